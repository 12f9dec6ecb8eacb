package com.jh.governmentHotline.activity

import android.view.View
import com.jh.common.image.imageswitch.ImageShowActivity

internal class ReportPictureClickListener(
    private val outer: ReportDetailCallback,
    private val resultPaths: MutableList<String>,
    private val item: String
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // resultPaths is copied into a fresh ArrayList on each click.
        ImageShowActivity.startViewPic(
            outer.activity, ArrayList(resultPaths),
            item, true, "report", "上报"
        )
    }
}
