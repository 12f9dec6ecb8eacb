/*
 * Shows a non-cancelable pay result with a coloured message and the price; the confirm button
 * dismisses the dialog and then calls the subclass's finish().
 */
package com.jh.jhpay.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import com.pelmedor.commonlib.paymentcomponent.R

/**
 * Tells the pay status: the message, the price, and a button that closes the dialog and calls
 * finish().
 */
abstract class PayStatusTipDialog(context: Context, private val msg: String, private val price: String, private val isSuccess: Boolean) : Dialog(context) {

    abstract fun finish()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_pay_status_tip)
        // Back presses and outside taps do not close it, so tv_sure is the user's way out.
        setCancelable(false)
        findViewById<TextView>(R.id.tv_msg).apply {
            text = msg
            // Green for success and orange otherwise.
            setTextColor(Color.parseColor(if (isSuccess) "#0DB10C" else "#f76b2d"))
        }
        findViewById<TextView>(R.id.tv_price).text = "¥ $price"
        findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            // Dismissed first, so the dialog is already closed when the subclass's finish() runs.
            dismiss()
            finish()
        }
    }
}
