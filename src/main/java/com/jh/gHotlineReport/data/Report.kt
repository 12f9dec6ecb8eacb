package com.jh.gHotlineReport.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A submitted report as the server stored it, with the reward it earned.
 */
data class Report(
    @SerializedName("RewardAmount") var rewardAmount: Int,
    @SerializedName("RewardTypeRemark") var rewardTypeRemark: String?,
    @SerializedName("RewardGetState") var rewardGetState: Int
) : Serializable
