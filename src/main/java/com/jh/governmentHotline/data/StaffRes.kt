/*
 * Response wrapper whose Content lists Staff entries in an ArrayList.
 */
package com.jh.governmentHotline.data

data class StaffRes(
    var Message: String,
    var Code: String,
    var Detail: String,
    var Data: String,
    var IsSuccess: Boolean,
    var Content: ArrayList<Staff>
)
