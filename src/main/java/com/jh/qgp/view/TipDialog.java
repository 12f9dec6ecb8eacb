/*
 * Adds no behaviour: the constructor only passes the context up, and the class is abstract, so
 * callers must subclass it.
 */
package com.jh.qgp.view;

import android.content.Context;

import com.jh.ordermeal.dialog.OrderMealAskDialog;

/**
 * The mall's confirm dialog: the order screens' ask dialog under the name the mall code uses.
 */
public abstract class TipDialog extends OrderMealAskDialog {

    public TipDialog(Context context) {
        super(context);
    }
}
