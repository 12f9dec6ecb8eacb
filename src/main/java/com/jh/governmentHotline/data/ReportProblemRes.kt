package com.jh.governmentHotline.data

data class ReportProblemRes(
    var Message: String?,
    var IsSuccess: Boolean,
    var Content: List<ReportProblem>?
)
