/*
 * The wallet component's entry point: opens the corporate wallet screen.
 */
package com.jh.electronicwalletcomponentinterface.callback;

import android.content.Context;

public interface IOpenMyWalletActivity {
    void openCorporateWalletActivity(Context context);
}
