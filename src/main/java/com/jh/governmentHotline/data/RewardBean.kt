package com.jh.governmentHotline.data

/**
 * Equality compares RewardDetails element by element, so list contents and order matter.
 */
data class RewardBean(
    var RewardAllAmount: Int,
    var RewardDetails: List<Reward>
)
