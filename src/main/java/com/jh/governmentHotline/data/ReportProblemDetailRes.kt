package com.jh.governmentHotline.data

data class ReportProblemDetailRes(
    var Message: String?,
    var IsSuccess: Boolean,
    var Content: ReportProblem?
)
