/*
 * Shows a modal, full-width success notice. Tapping its OK text closes it, notifies an optional
 * UserCarSuccessInterface and then finishes the host screen.
 */
package com.jh.hardware.bluetooth.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jh.hardware.bluetooth.R;

public class UserCarSuccessDialog extends Dialog implements View.OnClickListener {
    private final Context context;
    UserCarSuccessInterface userCarSuccessInterface;

    public interface UserCarSuccessInterface {
        void onClickIKnow();
    }

    /**
     * The context must be an Activity, because onClick casts it to Activity in order to finish it.
     */
    public UserCarSuccessDialog(Context context) {
        super(context, R.style.commonDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ble_use_car_success);

        TextView text = findViewById(R.id.tv_use_car_ok);

        setCancelable(false);

        //设置dialog居中显示以及占满宽度
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        text.setOnClickListener(this);
    }

    /**
     * The order is dismiss, then the optional callback, then finish(), so the callback runs while
     * the Activity is still alive. A non-Activity context makes the cast throw ClassCastException.
     */
    @Override
    public void onClick(View v) {
        dismiss();
        if (userCarSuccessInterface != null)
            userCarSuccessInterface.onClickIKnow();
        ((Activity) context).finish();
    }

    /**
     * The listener is read at click time; leaving it unset is allowed and only skips the callback.
     */
    public void setUserCarSuccessInterface(UserCarSuccessInterface userCarSuccessInterface) {
        this.userCarSuccessInterface = userCarSuccessInterface;
    }
}
