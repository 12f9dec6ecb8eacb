/*
 * The defaults let PatrolViewModel build a failed result from just a flag and a message.
 */
package com.jh.live.governance.model

class SpDetailResult(var result: Boolean = false, var msg: String? = null, var data: List<StoreDetail>? = null)
