package com.jh.governmentHotline.data

/**
 * The outcome of assigning a report: resutl is true when the server took it, msg tells why not.
 */
data class AssignReportResult(var resutl: Boolean, var msg: Any?)
