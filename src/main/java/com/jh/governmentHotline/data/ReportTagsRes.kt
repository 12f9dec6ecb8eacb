package com.jh.governmentHotline.data

data class ReportTagsRes(
    var Message: String?,
    var IsSuccess: Boolean,
    var Content: List<ReportTags>?
)
