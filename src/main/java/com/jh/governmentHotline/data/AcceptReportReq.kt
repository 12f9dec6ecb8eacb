package com.jh.governmentHotline.data

/**
 * The body of AcceptReportProblem: the report, who accepts it and the department that handles it.
 */
data class AcceptReportReq(
    var Id: String?,
    var NickName: String,
    var UserName: String,
    var HandlingMainBodyType: Int,
    var HandlingMainBodyId: String?,
    var HandlingMainBody: String?,
    var ServiceType: String,
    var OrgId: String,
    var AppId: String,
    var UserId: String
)
