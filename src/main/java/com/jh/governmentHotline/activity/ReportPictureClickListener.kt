package com.jh.governmentHotline.activity

import android.view.View
import com.jh.common.image.imageswitch.ImageShowActivity
import kotlin.jvm.internal.Ref

internal class ReportPictureClickListener(
    private val outer: ReportDetailCallback,
    private val resultPaths: Ref.ObjectRef<MutableList<String>?>,
    private val item: String
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // resultPaths.element must be set before any click, and it is copied into a fresh
        // ArrayList on each click.
        ImageShowActivity.startViewPic(
            outer.activity, ArrayList(resultPaths.element!!),
            item, true, "report", "上报"
        )
    }
}
