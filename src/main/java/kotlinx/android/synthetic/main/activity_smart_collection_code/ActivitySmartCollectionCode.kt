/*
 * Reads the title bar, image and description views of activity_smart_collection_code from the
 * receiving activity, looking each up again on every access.
 */
package kotlinx.android.synthetic.main.activity_smart_collection_code

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.jh.jhstyle.view.JHTitleBar
import com.jh.ordermeal.R

val Activity.jh_title_bar: JHTitleBar get() = findViewById(R.id.jh_title_bar)
val Activity.iv_img: ImageView get() = findViewById(R.id.iv_img)
val Activity.tv_des: TextView get() = findViewById(R.id.tv_des)
