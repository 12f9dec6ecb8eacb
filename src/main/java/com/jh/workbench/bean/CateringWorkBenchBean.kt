package com.jh.workbench.bean

/**
 * A workbench menu entry: code picks the action on a tap, link is opened for codes without one.
 */
data class CateringWorkBenchBean(
    val code: Int,
    val name: String?,
    val icon: String?,
    val link: String?
)
