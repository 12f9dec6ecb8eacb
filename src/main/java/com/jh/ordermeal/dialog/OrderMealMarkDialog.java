/*
 * A Dialog with an edit box, set up in onCreate on the first show. The text is passed exactly as
 * typed, with no trimming or empty check, so an empty box submits an empty string.
 */
package com.jh.ordermeal.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import com.jh.ordermeal.R;

/**
 * Takes a remark; submit hands its text and the edit box to sumbitMark and closes the dialog.
 */
public abstract class OrderMealMarkDialog extends Dialog {

    public OrderMealMarkDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_meal_mark);
        EditText etMark = findViewById(R.id.et_dialog_mark);
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_dialog_sure).setOnClickListener(v -> {
            dismiss();
            // The text is read when submit is tapped, not when the dialog opens.
            sumbitMark(etMark.getText().toString(), etMark);
        });
    }

    public abstract void sumbitMark(String mark, EditText editMark);
}
