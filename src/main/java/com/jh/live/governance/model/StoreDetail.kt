/*
 * Items of SpDetailResult.data, which PatrolViewModel posts to spStoreDetailList. subDate defaults
 * to 0 and every text field to null until it is filled.
 */
package com.jh.live.governance.model

/** One patrol record of a store; subDate is epoch ms, inspectTime seconds, attrTxt the comma-separated problems. */
class StoreDetail {
    var subDate: Long = 0
    var subTime: String? = null
    var picture: String? = null
    var picTypeName: String? = null
    var showTitle: String? = null
    var inspectTime: String? = null
    var auditUserName: String? = null
    var attrTxt: String? = null
}
