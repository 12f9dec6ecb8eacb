/*
 * Holds one action entry parsed from the sign-success JSON list.
 */
package com.jh.workbench.bean

data class SignOperationBean(
    //链接地址
    val link: String,
    //图片地址
    val picture: String,
    val title: String,
    //操作类型
    val type: Int
)
