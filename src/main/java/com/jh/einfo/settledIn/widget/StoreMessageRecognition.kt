/*
 * Shows one of two modal dialogs and reports the user's choice through an IDialogInterface
 * callback. The success dialog counts down and calls continueCommit after five seconds unless its
 * button was tapped first. The failure dialog offers returnEditOperate or continueCommit. Both
 * methods create an AlertDialog, show it, and then replace its window content with an inflated
 * binding 285 dp wide.
 */
package com.jh.einfo.settledIn.widget

import android.app.AlertDialog
import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.jh.einfo.R
import com.jh.einfo.databinding.StoreMessageRecognitionBinding
import com.jh.einfo.databinding.StoreMessageRecognitionFailBinding
import com.jh.einfo.utils.DeviceUtils

class StoreMessageRecognition(dialogClickInter: IDialogInterface) {

    private lateinit var bindingSuccess: StoreMessageRecognitionBinding
    private lateinit var bindingFail: StoreMessageRecognitionFailBinding

    var dialogClickInter: IDialogInterface = dialogClickInter

    /**
     * The nullable copy of the constructor listener that both methods call; the public
     * dialogClickInter is not read here.
     */
    private var dialogClick: IDialogInterface? = dialogClickInter

    fun storeMessageRecognitionSuccess(context: Context) {
        val builder = AlertDialog.Builder(context)
        val view = LayoutInflater.from(context).inflate(R.layout.store_message_recognition, null)
        bindingSuccess = StoreMessageRecognitionBinding.bind(view)
        // Set when the user taps, so that onFinish does not call continueCommit a second time.
        var isClick = false
        val dialog = builder.create()
        dialog.show()
        bindingSuccess.tvCommitTimer.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
                if (dialogClick != null) {
                    dialogClick!!.continueCommit()
                    isClick = true
                }
            }

        })
        // Continues the commit automatically after 5 seconds unless the user already did
        object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The value is rounded up to whole seconds; for example, 4999 ms left gives 4 + 1
                // = 5.
                bindingSuccess.tvCommitTimer.text =
                    "继续提交（${millisUntilFinished / 1000 + 1}）"
            }

            override fun onFinish() {
                dialog.dismiss()
                if (dialogClick != null && !isClick) {
                    dialogClick!!.continueCommit()
                }

            }
        }.start()

        // The content is set after show() because AlertDialog fills in its own layout when first
        // shown, which would override an earlier setContentView. Clearing this flag lets the
        // dialog window take input-method focus.
        dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        dialog.window!!.setContentView(bindingSuccess.root)
        // 285 dp is converted to pixels for the width, and the height wraps the content.
        dialog.window!!.setLayout(DeviceUtils.dip2px(context, 285f), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun storeMessageRecognitionFail(context: Context) {
        val builder = AlertDialog.Builder(context)
        val view = LayoutInflater.from(context).inflate(R.layout.store_message_recognition_fail, null)
        bindingFail = StoreMessageRecognitionFailBinding.bind(view)
        val dialog = builder.create()

        // This dialog has no timer, so it closes only through one of its two buttons.
        bindingFail.tvReturnEdit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (dialogClick != null) {
                    dialogClick!!.returnEditOperate()
                    dialog.dismiss()
                }
            }

        })
        bindingFail.tvCommit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (dialogClick != null) {
                    dialogClick!!.continueCommit()
                    dialog.dismiss()
                }
            }

        })
        dialog.show()
        dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        dialog.window!!.setContentView(bindingFail.root)
        dialog.window!!.setLayout(DeviceUtils.dip2px(context, 285f), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    interface IDialogInterface {
        fun continueCommit()

        fun returnEditOperate()
    }

}
