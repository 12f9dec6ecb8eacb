/*
 * Entry points that start the waiter-ordering screens from a Context. The last one also takes a
 * table id, a table name and the retried flag.
 */
package com.jh.ordermealinterface.interfaces;

import android.content.Context;

/** Opens the waiter-ordering screens (registered in ImplerControl by the program). */
public interface IOpenOrderMealInterface {
    void openWaiterOrdersActivity(Context context);

    void openSingleWaiterOrderTableActivity(Context context);

    void openSingleHaveMealPeopleNumActivity(Context context, String tableId, String tableName, boolean retried);
}
