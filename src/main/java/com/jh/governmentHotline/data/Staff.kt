package com.jh.governmentHotline.data

/**
 * isSelect takes part in equals and hashCode, so toggling it changes equality between copies.
 */
data class Staff(var Account: String,
                 var Name: String,
                 var DepartmentName: String,
                 var DepartmentId: String,
                 var Remarks: String,
                 var Tel: String,
                 var UserId: String, var isSelect: Boolean)
