/*
 * A one-method contract: open a screen starting from the given context.
 */
package com.jh.smartecommhomecomponentinterface.callback;

import android.content.Context;

public interface IOpenSmartECommHome {
    void openSmartECommHomeActivity(Context context);
}
