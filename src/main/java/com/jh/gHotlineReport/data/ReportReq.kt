package com.jh.gHotlineReport.data

/**
 * The body of api/Report/Report: who reports, what and where.
 */
data class ReportReq(
    var ServiceType: String,
    var AppId: String,
    var UserId: String,
    var UserName: String,
    var Content: String,
    var Address: String
)
