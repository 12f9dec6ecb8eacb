/*
 * Shows a modal, full-width, centred dialog with a cancel button and a confirm button, and reports
 * which one was pressed to the TripClickListener given at construction. Pressing either button
 * closes the dialog first and then calls the matching listener method.
 */
package com.jh.hardware.bluetooth.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jh.hardware.bluetooth.R;

public class BleTripRecoverDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TripClickListener tripClickListener;

    /**
     * Callback contract: one button press runs exactly one of these two methods, after the dialog
     * has been dismissed.
     */
    public interface TripClickListener {
        void onCancelClick();

        void onEnsureClick();
    }

    public BleTripRecoverDialog(Context context, TripClickListener tripClickListener) {
        super(context, R.style.commonDialogStyle);
        this.context = context;
        this.tripClickListener = tripClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ble_trip_recover);

        // With cancelling off, the back key and taps outside do nothing, so the two buttons are
        // the only way to close the dialog.
        setCancelable(false);

        //设置dialog居中显示以及占满宽度
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        findViewById(R.id.tv_ble_dialog_car_recover_car_cancel).setOnClickListener(this);
        findViewById(R.id.tv_ble_dialog_car_recover_car_ensure).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A null listener is allowed; the dialog still closes but reports nothing.
        if (v.getId() == R.id.tv_ble_dialog_car_recover_car_cancel) {
            dismiss();
            if (tripClickListener != null) {
                tripClickListener.onCancelClick();
            }
        } else if (v.getId() == R.id.tv_ble_dialog_car_recover_car_ensure) {
            dismiss();
            if (tripClickListener != null) {
                tripClickListener.onEnsureClick();
            }
        }
    }
}
