/*
 * A confirm dialog built entirely in the constructor: it sets dialog_smart_inquiry_info, shows msg
 * and wires both buttons, so a subclass only supplies onSure.
 */
package com.jh.qgp.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.jh.ordermeal.R;

/** Asks the user to confirm msg; 确定 runs onSure(), both buttons close the dialog. */
public abstract class SmartInquiryInfoDialog extends Dialog {

    public SmartInquiryInfoDialog(Context context, String msg) {
        super(context);
        setContentView(R.layout.dialog_smart_inquiry_info);
        ((TextView) findViewById(R.id.tv_inquiry_msg)).setText(msg);
        findViewById(R.id.tv_inquiry_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_inquiry_sure).setOnClickListener(v -> {
            // Dismissed first, so the dialog is already closed when onSure runs.
            dismiss();
            onSure();
        });
    }

    public abstract void onSure();
}
