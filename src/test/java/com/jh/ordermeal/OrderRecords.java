/*
 * Builds order JSON records for stub-server tests, finds stored orders on a StubServer, and
 * searches Android view trees by text. order produces one record string that tests splice into
 * their records() JSON. stored reads that record back from the server's "orders" list after the
 * app has acted on it. texts and allText walk a view hierarchy depth-first so tests can assert on
 * what a screen shows.
 */
package com.jh.ordermeal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Order records for the tests, in the shape OrderRoutes documents, and view lookups. */
public final class OrderRecords {

    private OrderRecords() {
    }

    /**
     * Each dish becomes an item with id "<id>-<i>", productId "p<i>", skuId "k<i>", price 12.50
     * and count i+1. Two dishes therefore give counts 1 and 2, which is 3 pieces and 12.50 × 3 =
     * 37.50. The record always has type 3, paymentType "10" and printCount 0, and with no dishes
     * items is an empty array.
     */
    public static String order(String id, int state, int paymentState, String table, String time, String... dishes) {
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < dishes.length; i++) {
            items.append(i == 0 ? "" : ",").append("{\"id\":\"").append(id).append('-').append(i).append("\",\"productId\":\"p").append(i).append("\",\"skuId\":\"k").append(i)
                    .append("\",\"productName\":\"").append(dishes[i]).append("\",\"price\":\"12.50\",\"count\":").append(i + 1).append('}');
        }
        return "{\"id\":\"" + id + "\",\"billNo\":\"B" + id + "\",\"type\":3,\"state\":" + state + ",\"paymentState\":" + paymentState
                + ",\"paymentType\":\"10\",\"subTime\":\"" + time + "\",\"memberMobile\":\"13800000002\""
                + ",\"catering\":{\"diningTableName\":\"大厅\",\"diningTableNo\":\"" + table + "\",\"printCount\":0}"
                + ",\"items\":[" + items + "]}";
    }

    /**
     * Linear search of the server's "orders" list by id. It returns the list element it finds,
     * which the tests also change in place, or null when no order has that id.
     */
    public static JsonObject stored(StubServer server, String id) {
        for (int i = 0; i < server.list("orders").size(); i++) {
            JsonObject o = server.list("orders").get(i).getAsJsonObject();
            if (id.equals(o.get("id").getAsString())) {
                return o;
            }
        }
        return null;
    }

    /** The TextViews under a view whose text is exactly the given one. */
    public static List<TextView> texts(View root, String text) {
        List<TextView> found = new ArrayList<>();
        // The whole text must match exactly. The method then recurses into every child, so matches
        // come in depth-first order and nested matches are all kept.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            found.add((TextView) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) root).getChildAt(i), text));
            }
        }
        return found;
    }

    /** All text under a view, joined. */
    public static String allText(View root) {
        StringBuilder s = new StringBuilder();
        // Only the TextView's own visibility is checked, not its parents'. Every text is followed
        // by '|', which lets tests match neighbouring labels such as "大厅|B2|".
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE) {
            s.append(((TextView) root).getText()).append('|');
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                s.append(allText(((ViewGroup) root).getChildAt(i)));
            }
        }
        return s.toString();
    }
}
