/*
 * Implements IOpenOrderMealInterface by delegating each call to a static opener on
 * TableListActivity or HaveMealPeopleNumActivity. All arguments, including isMyRetryedOrder, are
 * passed through unchanged. This class holds no state, so any instance serves equally.
 */
package com.jh.waiterorder.impl;

import android.content.Context;

import com.jh.ordermealinterface.interfaces.IOpenOrderMealInterface;
import com.jh.waiterorder.ui.activity.HaveMealPeopleNumActivity;
import com.jh.waiterorder.ui.activity.TableListActivity;

/**
 * The waiter-ordering component's entry points, found by other components through ImplerControl.
 */
public class OpenOrderMealInterfaceImpl implements IOpenOrderMealInterface {

    @Override
    public void openWaiterOrdersActivity(Context context) {
        TableListActivity.openTableListActivity(context);
    }

    @Override
    public void openSingleWaiterOrderTableActivity(Context context) {
        TableListActivity.openSingleTableListActivity(context);
    }

    @Override
    public void openSingleHaveMealPeopleNumActivity(Context context, String tableId, String tableName, boolean isMyRetryedOrder) {
        HaveMealPeopleNumActivity.openSingleHaveMealPeopleNumActivity(context, tableId, tableName, isMyRetryedOrder);
    }
}
