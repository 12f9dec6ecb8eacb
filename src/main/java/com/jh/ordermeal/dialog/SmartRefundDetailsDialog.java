/*
 * Refund dialog that reuses the ask dialog's layout, adding a visible title and its own confirm
 * label. The constructors only store their values. onCreate runs on the first show, builds the
 * message from msg and the refund bean, then wires cancel to close the dialog and confirm to close
 * it and run onSureClick.
 */
package com.jh.ordermeal.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.jh.ordermeal.R;
import com.jh.ordermeal.responses.RefundDetailBean;

/**
 * A dish refund's details (amount, time, reason) under a message; confirm runs onSureClick.
 */
public abstract class SmartRefundDetailsDialog extends Dialog {
    private final RefundDetailBean bean;
    private final String msg;
    private final String title;
    private final String sureText;

    public SmartRefundDetailsDialog(Context context, RefundDetailBean bean, String msg) {
        // The short form uses fixed texts for the title and the confirm button.
        this(context, bean, msg, "退款详情", "确定");
    }

    public SmartRefundDetailsDialog(Context context, RefundDetailBean bean, String msg, String title, String sureText) {
        super(context);
        this.bean = bean;
        this.msg = msg;
        this.title = title;
        this.sureText = sureText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the ask dialog's view ids, so the title, message and both buttons are found under
        // the same names.
        setContentView(R.layout.dialog_order_meal_ask);
        TextView tvTitle = findViewById(R.id.tv_dialog_title);
        tvTitle.setText(title);
        tvTitle.setVisibility(TextView.VISIBLE);
        // A null or empty msg starts the text empty. Each refund line begins with a newline, and
        // the final trim removes the leading one: with an empty msg, the text starts at the refund
        // amount. With no bean and no msg, the message is empty.
        StringBuilder text = new StringBuilder(TextUtils.isEmpty(msg) ? "" : msg);
        if (bean != null) {
            text.append("\n退款金额：").append(bean.getRefundAmount())
                    .append("\n退款时间：").append(bean.getRefundTime())
                    .append("\n退款原因：").append(bean.getReason());
        }
        ((TextView) findViewById(R.id.tv_dialog_msg)).setText(text.toString().trim());
        TextView tvSure = findViewById(R.id.tv_dialog_sure);
        // The confirm label comes from the constructor and replaces the layout's text.
        tvSure.setText(sureText);
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> dismiss());
        tvSure.setOnClickListener(v -> {
            dismiss();
            onSureClick();
        });
    }

    public abstract void onSureClick();
}
