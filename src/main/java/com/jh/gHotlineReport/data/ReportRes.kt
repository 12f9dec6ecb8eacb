package com.jh.gHotlineReport.data

/**
 * Every field is non-null, so Content is always a Report.
 */
data class ReportRes(
    var Message: String,
    var Code: String,
    var Detail: String,
    var Data: String,
    var IsSuccess: Boolean,
    var Content: Report

)
