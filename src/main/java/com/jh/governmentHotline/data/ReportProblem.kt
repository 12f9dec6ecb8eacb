package com.jh.governmentHotline.data

/**
 * A reported problem as the handlers see it; Pictures are the photo URLs.
 */
data class ReportProblem(
    var Id: String,
    var Content: String,
    var Address: String?,
    var ReportTime: String?,
    var ReportState: Int,
    var ReportStateRemark: String?,
    var ReportUserName: String?,
    var HandlerName: String?,
    var Pictures: List<String>?
)
