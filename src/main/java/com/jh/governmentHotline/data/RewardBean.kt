package com.jh.governmentHotline.data

import com.google.gson.annotations.SerializedName

/**
 * Equality compares rewardDetails element by element, so list contents and order matter.
 */
data class RewardBean(
    @SerializedName("RewardAllAmount") var rewardAllAmount: Int,
    @SerializedName("RewardDetails") var rewardDetails: List<Reward>
)
