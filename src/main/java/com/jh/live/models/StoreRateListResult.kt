/*
 * Reply read by RiskLevelModel, which posts data when it has items and message otherwise. formId
 * and businessId default to empty strings, and the other text fields default to null.
 */
package com.jh.live.models

class StoreRateListResult {
    var message: String? = null
    var data: List<Data>? = null

    /** One rating of a store; rateType 1 and 5 are rated on a form (formId, businessId), others at link. */
    class Data {
        var rateType: Int = 0
        var rateTypeName: String? = null
        var rateLevel: String? = null
        var rateTime: String? = null
        var formId: String = ""
        var businessId: String = ""
        var link: String? = null
    }
}
