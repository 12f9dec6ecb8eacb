/*
 * Each property reads one view of the activity_meal_shop_list_search layout from the receiving
 * activity by id. The getter calls findViewById on every read and caches nothing, so repeated
 * reads repeat the tree search. The generic call takes its type from the declared property type,
 * so a view of another class under that id fails with ClassCastException at the read.
 */
package kotlinx.android.synthetic.main.activity_meal_shop_list_search

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jh.ordermeal.R
import com.jh.qgp.view.flowlayout.SmartTagFlowLayout

val Activity.iv_back: View get() = findViewById(R.id.iv_back)
/**
 * Typed as EditText, so callers can read and set the search text without a cast.
 */
val Activity.edt_search: EditText get() = findViewById(R.id.edt_search)
val Activity.tv_search: View get() = findViewById(R.id.tv_search)
val Activity.ll_history: View get() = findViewById(R.id.ll_history)
val Activity.rl_search: View get() = findViewById(R.id.rl_search)
val Activity.iv_del: View get() = findViewById(R.id.iv_del)
val Activity.stf_history: SmartTagFlowLayout get() = findViewById(R.id.stf_history)
val Activity.rv_list: RecyclerView get() = findViewById(R.id.rv_list)
val Activity.ll_empty: LinearLayout get() = findViewById(R.id.ll_empty)
val Activity.ll_pr_load: LinearLayout get() = findViewById(R.id.ll_pr_load)
val Activity.ll_lay1: View get() = findViewById(R.id.ll_lay1)
val Activity.iv_shop_cart: View get() = findViewById(R.id.iv_shop_cart)
val Activity.tv_badge_num: TextView get() = findViewById(R.id.tv_badge_num)
val Activity.tv_tip_and_price: TextView get() = findViewById(R.id.tv_tip_and_price)
val Activity.tv_sure: TextView get() = findViewById(R.id.tv_sure)
