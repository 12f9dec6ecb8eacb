/*
 * Shows a centred, full-width notice that only its tv_use_car_ok text can close; no result is
 * reported to the caller.
 */
package com.jh.hardware.bluetooth.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jh.hardware.bluetooth.R;

public class OpenFailDialog extends Dialog implements View.OnClickListener {
    private final Context context;

    public OpenFailDialog(Context context) {
        super(context, R.style.commonDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open_fail);

        TextView text = findViewById(R.id.tv_use_car_ok);

        // Not cancelable, so back presses and taps outside are ignored.
        setCancelable(false);

        //设置dialog居中显示以及占满宽度
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        text.setOnClickListener(this);
    }

    /**
     * The OK text is the only view given this listener, so any click here closes the dialog.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }
}
