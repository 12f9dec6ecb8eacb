/*
 * A mutable holder with no logic: the names stay null and both times counts stay zero until they
 * are set.
 */
package com.jh.live.governance.model

/** A store's patrol summary. */
class SpStoreData {
    var store_id: String? = null
    var store_name: String? = null
    var store_address: String? = null
    var qualified_times: Int = 0
    var unqualified_times: Int = 0
    var business_status_name: String? = null
    var operate_name: String? = null
}
