/*
 * Builds a new TextView on each call. The 120 vertical padding is in raw pixels, so it does not
 * scale with screen density.
 */
package com.jh.qgp.utils

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView

/** The empty-list view: the message centred in grey. */
fun getEmptyLay(context: Context, msg: String): View = TextView(context).apply {
    text = msg
    gravity = Gravity.CENTER
    setTextColor(Color.parseColor("#999999"))
    setPadding(0, 120, 0, 120)
}
