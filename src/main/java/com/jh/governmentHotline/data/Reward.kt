/*
 * Gson fills one reward entry; unannotated RewardType and RewardRelation match JSON keys by their
 * exact property names.
 */
package com.jh.governmentHotline.data

import com.google.gson.annotations.SerializedName

data class Reward(
    var RewardType: String,
    @SerializedName("RewardTypeRemark") var rewardTypeRemark: String,
    @SerializedName("RewardAmount") var rewardAmount: Int,
    var RewardRelation: String,
    @SerializedName("RewardGetState") var rewardGetState: Int
)
