package com.jh.governmentHotline.data

import com.google.gson.annotations.SerializedName

data class ReportTags(
    @SerializedName("ReportState") var reportState: Int,
    @SerializedName("ReportStateRemark") var reportStateRemark: String,
    @SerializedName("ReportNum") var reportNum: Int
)
