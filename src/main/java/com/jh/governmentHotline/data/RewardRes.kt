/*
 * Response wrapper whose Content holds a RewardBean with totals and details.
 */
package com.jh.governmentHotline.data

data class RewardRes(
    var Message: String,
    var Code: String,
    var Detail: String,
    var Data: String,
    var IsSuccess: Boolean,
    var Content: RewardBean
)
