/*
 * A text view that puts ¥ in front of the given amount and shows it otherwise unformatted.
 */
package com.jh.ordermeal.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * An amount with its currency sign.
 */
public class MoneyView extends AppCompatTextView {

    public MoneyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMoneyText(String money) {
        // String concatenation turns a null amount into the text ¥null.
        setText("¥" + money);
    }
}
