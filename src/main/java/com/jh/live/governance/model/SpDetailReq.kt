/*
 * Body of the request PatrolViewModel.getSpDetail posts, always with pageSize set to PAGE_SIZE.
 */
package com.jh.live.governance.model

class SpDetailReq(val storeId: String, val pageNo: Int, val pageSize: Int, val startDate: String, val endDate: String)
