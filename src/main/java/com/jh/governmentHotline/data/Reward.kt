package com.jh.governmentHotline.data

/**
 * Every field is a non-null var, and equality compares all five properties.
 */
data class Reward(
    var RewardType: String,
    var RewardTypeRemark: String,
    var RewardAmount: Int,
    var RewardRelation: String,
    var RewardGetState: Int
)
