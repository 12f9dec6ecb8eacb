/*
 * Shows a confirm/cancel dialog from the dialog_report layout and, on confirm, passes the given id
 * back through IDialogInterface. reportDialog binds the layout, wires both buttons to the dialog
 * it creates, shows it, and only then styles the window.
 */
package com.jh.governmentHotline.widget

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import com.jh.supervisecom.R
import com.jh.supervisecom.databinding.DialogReportBinding
import com.jh.supervisecom.util.ViewUtils

class DialogUtils {
    /**
     * Overwritten on every reportDialog call, so it holds the views of the most recently built
     * dialog.
     */
    private lateinit var bindingReport: DialogReportBinding
    fun reportDialog(context: Context, dialogClick: IDialogInterface, id: String) {
        val builder = AlertDialog.Builder(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_report, null)
        bindingReport = DialogReportBinding.bind(view)
        val dialog = builder.create()
        bindingReport.tvConfirm.setOnClickListener {
            dialogClick?.let {
                it.dialogConfirm(id)
                dialog.dismiss()
            }
        }
        bindingReport.tvCancel.setOnClickListener {
            dialog.dismiss()
        }

        // The window styling follows show(), and setContentView puts the bound layout straight
        // into the window in place of AlertDialog's own content.
        dialog.show()
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        dialog.window?.setContentView(bindingReport.root)
        //设置Dialog宽度
        dialog.window?.setLayout(ViewUtils.dp2px(context, 295f), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    interface IDialogInterface {
        fun dialogConfirm(id: String)
    }
}
