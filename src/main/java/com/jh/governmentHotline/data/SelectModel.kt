/*
 * Pairs a mutable selection flag with a position index.
 */
package com.jh.governmentHotline.data

data class SelectModel(var isSelect: Boolean, var position: Int)
