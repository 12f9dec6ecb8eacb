/*
 * One top-level function that starts SmartSignUpActivity, putting each string parameter in as an
 * extra of the same name.
 */
package com.jh.net

import android.content.Context
import android.content.Intent
import com.jh.workbench.ui.SmartSignUpActivity

/**
 * Opens the merchant sign-up for the shop; homePage is the class name of the screen its
 * "进入工作台" cards return to.
 */
fun handleSignActivity(context: Context, shopId: String, discountOff: String, signShopModel: String, homePage: String) {
    // No FLAG_ACTIVITY_NEW_TASK is added, so the context should be an Activity.
    context.startActivity(
        Intent(context, SmartSignUpActivity::class.java)
            .putExtra("shopId", shopId)
            .putExtra("discountOff", discountOff)
            .putExtra("signShopModel", signShopModel)
            .putExtra("homePage", homePage)
    )
}
