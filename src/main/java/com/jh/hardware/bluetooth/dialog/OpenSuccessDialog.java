/*
 * Shows a centred, full-width success notice whose two-line message has some characters
 * recoloured, and closes only when its OK text is tapped. The message is built in code and
 * replaces whatever tv_content holds in the layout.
 */
package com.jh.hardware.bluetooth.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jh.hardware.bluetooth.R;

public class OpenSuccessDialog extends Dialog implements View.OnClickListener {
    private final Context context;

    public OpenSuccessDialog(Context context) {
        super(context, R.style.commonDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open_success);

        TextView text = findViewById(R.id.tv_use_car_ok);
        TextView tvContent=findViewById(R.id.tv_content);
        SpannableString spannableString
                = new SpannableString("若为油动车，此时可打火；\n若为纯电车，此时可踩踏板行走。");
        // Span ranges are character indexes with an exclusive end. The range 2–5 colours indexes
        // 2, 3 and 4 of the first line. The range 15–18 colours indexes 15–17, on the second line
        // after the newline at index 12. Changing the message text means recomputing both ranges.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F5AB00")),2,5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F5AB00")),15,18, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvContent.setText(spannableString);

        setCancelable(false);

        //设置dialog居中显示以及占满宽度
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        text.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        dismiss();
    }
}
