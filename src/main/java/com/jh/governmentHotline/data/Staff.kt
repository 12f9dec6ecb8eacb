/*
 * Holds one staff member's account, name, department, remarks, phone and ids, plus a mutable
 * isSelect flag.
 */
package com.jh.governmentHotline.data

import com.google.gson.annotations.SerializedName

/**
 * Gson matches unannotated Account, DepartmentId, UserId and isSelect by their exact property
 * names.
 */
data class Staff(var Account: String,
                 @SerializedName("Name") var name: String,
                 @SerializedName("DepartmentName") var departmentName: String,
                 var DepartmentId: String,
                 @SerializedName("Remarks") var remarks: String,
                 @SerializedName("Tel") var tel: String,
                 var UserId: String, var isSelect: Boolean)
