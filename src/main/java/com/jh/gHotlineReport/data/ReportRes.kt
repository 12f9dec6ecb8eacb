/*
 * Gson response wrapper whose JSON "Content" field is mapped to the Report held in content.
 */
package com.jh.gHotlineReport.data

import com.google.gson.annotations.SerializedName

data class ReportRes(
    var Message: String,
    var Code: String,
    var Detail: String,
    var Data: String,
    var IsSuccess: Boolean,
    @SerializedName("Content") var content: Report

)
