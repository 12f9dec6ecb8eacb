/*
 * Shows a sort picker anchored to the bottom of the screen from the dialog_sort_order layout and
 * reports the choice through IDialogInterface. selectSortDialog binds the layout and maps each
 * option view to a fixed code and label pair. It then shows the dialog and restyles its window.
 * Picking either option or cancelling dismisses the dialog.
 */
package com.jh.governmentHotline.widget

import android.app.AlertDialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.jh.supervisecom.R
import com.jh.supervisecom.databinding.DialogSortOrderBinding

class SortOrderDialogUtils {
    private lateinit var bindingSortOrder: DialogSortOrderBinding
    fun selectSortDialog(context: Context, dialogClick: IDialogInterface) {
        val builder = AlertDialog.Builder(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_sort_order, null)
        bindingSortOrder = DialogSortOrderBinding.bind(view)
        val dialog = builder.create()
        bindingSortOrder.tvSortTime.setOnClickListener {
            dialogClick?.let {
                // Code "1", with a label saying most recent first, selects time ordering; the
                // listener receives both strings unchanged.
                it.dialogSortConfirm("1", "按时间由近到远排列")
                dialog.dismiss()
            }
        }
        bindingSortOrder.tvSortDistance.setOnClickListener {
            dialogClick?.let {
                // Code "0", with a label saying nearest first, selects distance ordering.
                it.dialogSortConfirm("0", "按距离由近到远排列")
                dialog.dismiss()
            }
        }
        bindingSortOrder.tvSortCancel.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        // No setLayout call follows, unlike in the report dialog, so the width is left to the
        // dialog theme.
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setContentView(bindingSortOrder.root)


    }

    interface IDialogInterface {
        fun dialogSortConfirm(sortOrder: String, sortOrderText: String)
    }
}
