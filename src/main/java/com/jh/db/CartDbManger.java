/*
 * Keeps each table's cart in one SQLite table, cart. A row is one dish variant, keyed by tableId,
 * productId, skuId and flavor, with a count in num. addCartData adds one at a time, delCartData
 * takes away or clears, getNum reads one count, and getCartData lists a table's rows. All methods
 * go through the one helper instance, which SQLiteOpenHelper backs with a single database
 * connection.
 */
package com.jh.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jh.waiterorder.bean.MealShopCartBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The waiter's local cart: dishes chosen per table, kept in SQLite until the order is placed.
 */
public class CartDbManger extends SQLiteOpenHelper {

    private static CartDbManger instance;
    private final Context context;

    private CartDbManger(Context context) {
        super(context, "waiter_cart.db", null, 1);
        this.context = context;
    }

    public static synchronized CartDbManger getInstance(Context context) {
        // The helper is tied to the application context. A different one rebuilds it; otherwise
        // the same instance is returned.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new CartDbManger(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table has no key or unique constraint. One row per variant holds only because
        // addCartData merges before inserting.
        db.execSQL("CREATE TABLE cart (tableId TEXT, productId TEXT, skuId TEXT, flavor TEXT, name TEXT, sku TEXT, price TEXT, num INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Null and "" are stored and matched as the same key.
     */
    private static String key(String value) {
        return value == null ? "" : value;
    }

    /** Adds one of the dish to the table's cart. */
    public void addCartData(String tableId, String productId, String skuId, String flavor, String name, String sku, String price) {
        SQLiteDatabase db = getWritableDatabase();
        String[] args = {key(tableId), key(productId), key(skuId), key(flavor)};
        // Merges repeat additions. Adding the same variant twice gives one row with num 2. The
        // name, sku and price of the first addition are kept.
        if (getNum(tableId, productId, skuId, flavor) > 0) {
            db.execSQL("UPDATE cart SET num = num + 1 WHERE tableId = ? AND productId = ? AND skuId = ? AND flavor = ?", args);
        } else {
            ContentValues values = new ContentValues();
            values.put("tableId", args[0]);
            values.put("productId", args[1]);
            values.put("skuId", args[2]);
            values.put("flavor", args[3]);
            values.put("name", name);
            values.put("sku", sku);
            values.put("price", price);
            values.put("num", 1);
            db.insert("cart", null, values);
        }
    }

    /**
     * Takes num of the matching dishes out of the cart; num -1 removes the rows whole. A null
     * argument matches every value, so all nulls and -1 clear the cart.
     */
    public void delCartData(String tableId, String productId, String skuId, String flavor, int num) {
        // "1 = 1" lets every condition be added as " AND …". With all arguments null, nothing is
        // added and every row matches.
        StringBuilder where = new StringBuilder("1 = 1");
        List<String> args = new ArrayList<>();
        String[] names = {"tableId", "productId", "skuId", "flavor"};
        String[] values = {tableId, productId, skuId, flavor};
        for (int i = 0; i < names.length; i++) {
            // Unlike addCartData and getNum, null here means "any value", not "". To match rows
            // stored with an empty key, pass "".
            if (values[i] != null) {
                where.append(" AND ").append(names[i]).append(" = ?");
                args.add(values[i]);
            }
        }
        SQLiteDatabase db = getWritableDatabase();
        // The array is taken before the amount is put in front, so the delete below binds only the
        // key values.
        String[] whereArgs = args.toArray(new String[0]);
        if (num > 0) {
            // The amount fills the first placeholder, SET num = num - ?. For example, num 3 on a
            // row holding 2 leaves -1, and the next line removes that row.
            args.add(0, String.valueOf(num));
            db.execSQL("UPDATE cart SET num = num - ? WHERE " + where, args.toArray());
            db.delete("cart", where + " AND num <= 0", whereArgs);
        } else {
            // Any num of zero or less, not just -1, removes the matching rows.
            db.delete("cart", where.toString(), whereArgs);
        }
    }

    public int getNum(String tableId, String productId, String skuId, String flavor) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT num FROM cart WHERE tableId = ? AND productId = ? AND skuId = ? AND flavor = ?",
                new String[]{key(tableId), key(productId), key(skuId), key(flavor)})) {
            // Returns the first match's count, or 0 when the variant is not in the cart.
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    /** The table's cart rows in the order they were added. */
    public List<MealShopCartBean> getCartData(String tableId) {
        List<MealShopCartBean> list = new ArrayList<>();
        // Ordering by rowid gives insertion order; updating num keeps a row in its place.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT productId, skuId, flavor, name, sku, price, num FROM cart WHERE tableId = ? ORDER BY rowid",
                new String[]{key(tableId)})) {
            while (c.moveToNext()) {
                MealShopCartBean bean = new MealShopCartBean();
                bean.setProductId(c.getString(0));
                bean.setSkuId(c.getString(1));
                bean.setFlavor(c.getString(2));
                // The dish name is put into shopInfo.
                bean.setShopInfo(c.getString(3));
                bean.setSku(c.getString(4));
                bean.setPrice(c.getString(5));
                bean.setNum(c.getInt(6));
                list.add(bean);
            }
        }
        return list;
    }
}
