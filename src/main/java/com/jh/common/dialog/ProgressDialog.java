/*
 * Builds its content in code: a vertical, centred layout with a spinner, and below it a text when
 * message is non-null. The one-argument constructor gives no message and a dialog the user can
 * cancel.
 */
package com.jh.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A loading dialog: a spinner and an optional message. */
public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context) {
        this(context, null, true);
    }

    public ProgressDialog(Context context, String message, boolean cancelable) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // The padding is 16 dp converted to pixels using the screen density, for example 32 px at
        // density 2.0; the cast truncates any fraction.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        if (message != null) {
            TextView text = new TextView(context);
            text.setText(message);
            layout.addView(text);
        }
        setContentView(layout);
        setCancelable(cancelable);
    }
}
