/*
 * Looks up views of the activity_pay_code_scan_info layout on the receiving activity. Each read
 * runs findViewById again, and the declared property type decides the cast.
 */
package kotlinx.android.synthetic.main.activity_pay_code_scan_info

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.pelmedor.commonlib.paymentcomponent.R

val Activity.tv_verification: TextView get() = findViewById(R.id.tv_verification)
val Activity.iv_qr_code: ImageView get() = findViewById(R.id.iv_qr_code)
val Activity.tv_pay_type: TextView get() = findViewById(R.id.tv_pay_type)
val Activity.iv_pay_type: ImageView get() = findViewById(R.id.iv_pay_type)
val Activity.tv_real_pay_price: TextView get() = findViewById(R.id.tv_real_pay_price)
