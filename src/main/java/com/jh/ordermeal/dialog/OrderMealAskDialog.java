/*
 * A Dialog whose layout is set and wired in onCreate, which Android runs on the first show. The
 * message hook runs there, and the confirm button runs the action hook.
 */
package com.jh.ordermeal.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.jh.ordermeal.R;

/**
 * Asks to confirm: the subclass writes the question into the message view; confirm runs
 * onSureClick, either button closes the dialog.
 */
public abstract class OrderMealAskDialog extends Dialog {

    public OrderMealAskDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_meal_ask);
        // The message is written here, once, so a subclass must know its text by the time the
        // dialog is first shown.
        setMsgToTip((TextView) findViewById(R.id.tv_dialog_msg));
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_dialog_sure).setOnClickListener(v -> {
            // The dialog is closed first, so whatever onSureClick does happens after the dialog is
            // gone, including opening another dialog.
            dismiss();
            onSureClick();
        });
    }

    public abstract void onSureClick();

    public abstract void setMsgToTip(TextView msg);
}
