package com.jh.governmentHotline.data

/**
 * The outcome of assigning a report: result is true when the server took it, msg tells why not.
 */
data class AssignReportResult(var result: Boolean, var msg: Any?)
