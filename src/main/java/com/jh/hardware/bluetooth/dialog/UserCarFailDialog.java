/*
 * Shows a modal, full-width dialog with two choices after a failure: retry, or change to another
 * one. The choice goes to an optional UseCarFailInterface, set through setUseCarFailInterface
 * before the user taps, and the dialog then closes itself.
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

public class UserCarFailDialog extends Dialog implements View.OnClickListener {

    private final Context context;
    UseCarFailInterface useCarFailInterface;

    public interface UseCarFailInterface {
        void clickRetry();

        void clickChangeOne();
    }

    public UserCarFailDialog(Context context) {
        super(context, R.style.commonDialogStyle);
        this.context = context;
    }

    /**
     * Can be called before or after show(), because the listener is read at click time; a null
     * listener means a click only closes the dialog.
     */
    public void setUseCarFailInterface(UseCarFailInterface useCarFailInterface) {
        this.useCarFailInterface = useCarFailInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ble_use_car_fail);

        TextView retry = findViewById(R.id.tv_ble_dialog_car_use_fail_retry);
        TextView changeOne = findViewById(R.id.tv_ble_dialog_car_use_fail_change_one);

        setCancelable(false);

        //设置dialog居中显示以及占满宽度
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        retry.setOnClickListener(this);
        changeOne.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Here the callback runs before dismiss(), the reverse of the trip-recover dialog, so the
        // listener runs while the dialog is still showing.
        if (v.getId() == R.id.tv_ble_dialog_car_use_fail_retry) {//重试
            if (useCarFailInterface != null)
                useCarFailInterface.clickRetry();
            dismiss();
        } else if (v.getId() == R.id.tv_ble_dialog_car_use_fail_change_one) {//换一车
            if (useCarFailInterface != null)
                useCarFailInterface.clickChangeOne();
            dismiss();
        }
    }

}
