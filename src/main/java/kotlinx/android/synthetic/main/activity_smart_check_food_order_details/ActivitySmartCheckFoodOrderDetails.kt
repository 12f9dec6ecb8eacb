/*
 * Suppressing ObjectPropertyName lets these properties keep the layout's snake_case ids as their
 * names. Each getter looks up its view on the receiving activity with findViewById at every read
 * and casts it to the declared type. The activity's content view must therefore already hold the
 * activity_smart_check_food_order_details ids before any property is read. Properties typed only
 * as View expose just View members, such as visibility, unless cast.
 */
@file:Suppress("ObjectPropertyName")

package kotlinx.android.synthetic.main.activity_smart_check_food_order_details

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jh.jhstyle.view.JHTitleBar
import com.jh.ordermeal.R

// The views of activity_smart_check_food_order_details, by id (stands in for the removed
// kotlin-android-extensions plugin).

val Activity.jh_title_bar: JHTitleBar get() = findViewById(R.id.jh_title_bar)
val Activity.tv_state_name: TextView get() = findViewById(R.id.tv_state_name)
val Activity.tv_ding_table_name: TextView get() = findViewById(R.id.tv_ding_table_name)
val Activity.tv_ding_table_no: TextView get() = findViewById(R.id.tv_ding_table_no)
val Activity.tv_all_amount: TextView get() = findViewById(R.id.tv_all_amount)
val Activity.tv_all_num: TextView get() = findViewById(R.id.tv_all_num)
val Activity.tv_good_price: TextView get() = findViewById(R.id.tv_good_price)
/**
 * Declared as TextView, so the view under R.id.rv_real_price must be a TextView or the read throws
 * ClassCastException.
 */
val Activity.rv_real_price: TextView get() = findViewById(R.id.rv_real_price)
val Activity.ll_check_food: View get() = findViewById(R.id.ll_check_food)
val Activity.line_gift: View get() = findViewById(R.id.line_gift)
val Activity.ll_full_delivery: View get() = findViewById(R.id.ll_full_delivery)
val Activity.ll_full_cumulative_delivery: View get() = findViewById(R.id.ll_full_cumulative_delivery)
val Activity.v_full_delivery: View get() = findViewById(R.id.v_full_delivery)
val Activity.v_full_cumulative_delivery: View get() = findViewById(R.id.v_full_cumulative_delivery)
/**
 * Each RecyclerView getter returns only the view itself; adapters and layout managers are whatever
 * the calling code set on it.
 */
val Activity.rv_check_food: RecyclerView get() = findViewById(R.id.rv_check_food)
val Activity.rv_full_delivery: RecyclerView get() = findViewById(R.id.rv_full_delivery)
val Activity.rv_full_coupon: RecyclerView get() = findViewById(R.id.rv_full_coupon)
val Activity.rv_full_cumulative_delivery: RecyclerView get() = findViewById(R.id.rv_full_cumulative_delivery)
val Activity.rv_full_cumulative_coupon: RecyclerView get() = findViewById(R.id.rv_full_cumulative_coupon)
val Activity.rv_order_info: RecyclerView get() = findViewById(R.id.rv_order_info)
val Activity.rv_coupon_info: RecyclerView get() = findViewById(R.id.rv_coupon_info)
val Activity.ll_gift: LinearLayout get() = findViewById(R.id.ll_gift)
val Activity.ll_bottom_state: LinearLayout get() = findViewById(R.id.ll_bottom_state)
