/*
 * Tests the order manager list and its details screen against a stub server whose records each
 * test sets through open(). The OrderRecords helpers build order JSON, gather the visible text,
 * find views by their text and read the order as the server stores it. runOperation presses an
 * operation button and confirms its ask dialog. The tests then check the new state both on screen
 * and in the server's stored order. Token expiry and order events posted from other screens are
 * also covered.
 */
package com.jh.ordermeal;

import static com.jh.ordermeal.OrderRecords.allText;
import static com.jh.ordermeal.OrderRecords.order;
import static com.jh.ordermeal.OrderRecords.stored;
import static com.jh.ordermeal.OrderRecords.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.jh.ordermeal.activity.OrderDetailsActivity;
import com.jh.ordermeal.activity.OrderManagerActivity;
import com.jh.ordermeal.adapter.OrderManagerListAdapter;
import com.jh.ordermeal.responses.OrderListBean;
import com.jh.eventControler.EventControler;
import com.jh.ordermeal.dialog.OrderMealAskDialog;
import com.jh.publicintelligentsupersion.tkrefreshlayout.TwinklingRefreshLayout;
import com.jh.qgp.dto.OrderOperation;
import com.jh.qgp.event.EventBusOrderListRefreshBean;
import com.jh.testsupport.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.CommonRoutes;

public class OrderManagerActivityTest extends StubServerTest {

    /**
     * Starts as an empty object. records() returns whatever open() last stored here.
     */
    private String records = "{}";

    @Override
    protected String records() {
        return records;
    }

    private OrderManagerActivity open(String json) throws Exception {
        // The records are assigned before startServer() so the server is seeded with this test's
        // orders.
        records = json;
        startServer();
        return Robolectric.buildActivity(OrderManagerActivity.class).setup().get();
    }

    private static RecyclerView list(OrderManagerActivity activity) {
        RecyclerView rv = activity.findViewById(R.id.rv_orders);
        // The 20000-pixel height lays out every row, so getChildAt and text searches can reach
        // them all.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    /**
     * Counts adapter items, not laid-out children, so it works before any layout pass.
     */
    private static int rows(OrderManagerActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.rv_orders)).getAdapter().getItemCount();
    }

    /** Opens the first row's order details, laid out on a phone's screen. */
    private static View details(OrderManagerActivity activity) {
        // findViewById returns the first match, so this clicks the first row. The details load
        // asynchronously, so the test waits until the 实付 total appears.
        activity.findViewById(R.id.rl_lay1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), intent.getComponent().getClassName());
        View content = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get().findViewById(android.R.id.content);
        idleUntil(() -> allText(laidOut(content)).contains("实付"));
        return content;
    }

    private static View laidOut(View content) {
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1920);
        return content;
    }

    /** Clicks the button with that text, then the confirm of the ask dialog it opens (if any). */
    static void runOperation(View root, String name) {
        texts(root, name).get(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may be one shown earlier, so the confirm is pressed only for an ask
        // dialog that is still showing.
        if (dialog instanceof OrderMealAskDialog && dialog.isShowing()) {
            dialog.findViewById(R.id.tv_dialog_sure).performClick();
        }
    }

    @Test
    public void listsFiltersSearchesAndPages() throws Exception {
        StringBuilder json = new StringBuilder("{\"orders\":[");
        for (int i = 1; i <= 12; i++) {
            // The second argument is the state: even orders get 2 and odd get 1, so six count as
            // 进行中. Later minutes go to later orders, which puts A12 at the top. Only A12's dish
            // name contains a space.
            json.append(i == 1 ? "" : ",").append(order("o" + i, i % 2 == 0 ? 2 : 1, 1, "A" + i,
                    String.format("2026-12-15T12:%02d:00", i), i == 12 ? "水煮鱼 片" : "宫保鸡丁"));
        }
        OrderManagerActivity activity = open(json.append("]}").toString());
        idleUntil(() -> rows(activity) == 10);
        assertTrue(allText(list(activity).getChildAt(0)).contains("大厅A12"));
        // The latest dialog here is the loading dialog of the first page.
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the first page's loading is hidden

        ((TwinklingRefreshLayout) activity.findViewById(R.id.trl_orders)).startLoadMore();
        idleUntil(() -> rows(activity) == 12);

        texts(activity.findViewById(R.id.ll_status), "进行中").get(0).performClick();
        idleUntil(() -> rows(activity) == 6);
        assertTrue(allText(list(activity).getChildAt(0)).contains("进行中/已支付"));

        ((EditText) activity.findViewById(R.id.et_search)).setText("水煮鱼 片");
        activity.findViewById(R.id.tv_search).performClick();
        idleUntil(() -> rows(activity) == 1);
        assertTrue(allText(list(activity).getChildAt(0)).contains("大厅A12"));

        // the compact rows (layType 0) bind an order sent without add-dish sub-orders
        OrderListBean.ItemsBean plain = new Gson().fromJson(order("o9", 1, 0, "A9", "2026-12-15T13:00:00", "米饭")
                .replaceFirst("\\{", "{\"realAmount\":12.5,\"operations\":[],"), OrderListBean.ItemsBean.class);
        RecyclerView compact = new RecyclerView(activity);
        compact.setLayoutManager(new LinearLayoutManager(activity));
        compact.setAdapter(new OrderManagerListAdapter(new ArrayList<>(List.of(plain)), activity, 0));
        assertTrue(allText(laidOut(compact)).contains("¥ 12.50"));
    }

    @Test
    public void operationChangesStateOnListAndDetails() throws Exception {
        String order = order("o1", 1, 1, "A1", "2026-12-15T12:00:00", "宫保鸡丁", "米饭");
        // Drops the order's closing brace and adds one pending add-dish (orderState "0") of two
        // rice at 12.50.
        OrderManagerActivity activity = open("{\"orders\":[" + order.substring(0, order.length() - 1)
                + ",\"subOrderAddDishs\":[{\"id\":\"s1\",\"sortNo\":1,\"orderState\":\"0\",\"orderItems\":"
                + "[{\"productName\":\"米饭\",\"price\":\"12.50\",\"count\":2}]}]}]}");
        idleUntil(() -> rows(activity) == 1);
        runOperation(list(activity), "接单");
        idleUntil(() -> allText(list(activity)).contains("进行中/已支付"));
        // The stored state moves from 1 to 2 after the order is accepted.
        assertEquals(2, stored(server, "o1").get("state").getAsInt());
        runOperation(list(activity), "同意加菜");
        idleUntil(() -> allText(list(activity)).contains("已确认"));
        assertTrue(allText(list(activity)).contains("共5件"));

        View content = details(activity);
        assertTrue(allText(content).contains("进行中/已支付") && allText(content).contains("共5件  实付：¥62.50"));

        runOperation(content, "完成");
        idleUntil(() -> allText(content).contains("已完成/已支付"));
        // Once an order is complete, only 退款 is offered and 完成 is gone.
        assertTrue(texts(content, "退款").size() == 1 && texts(content, "完成").isEmpty());
        // the list behind the details reads the order again
        idleUntil(() -> allText(list(activity)).contains("已完成/已支付"));
    }

    @Test
    public void dishRefundFromItsRowInDetails() throws Exception {
        String order = order("o1", 2, 1, "A1", "2026-12-15T12:00:00", "宫保鸡丁", "米饭");
        // Marks the dish with id o1-1 so the stub fails its refund. The test expects the first 退菜
        // to refund items[0] and the second to fail.
        OrderManagerActivity activity = open("{\"orders\":[" + order.replace("\"o1-1\"", "\"o1-1\",\"refundFails\":true") + "]}");
        idleUntil(() -> rows(activity) == 1);
        View content = details(activity);
        assertEquals(2, texts(content, "退菜").size());

        runOperation(content, "退菜");
        idleUntil(() -> texts(laidOut(content), "已退款").size() == 1);
        assertEquals("RefundedFood", stored(server, "o1").getAsJsonArray("items").get(0).getAsJsonObject().get("refundState").getAsString());

        // a dish whose refund fails shows so on its row, which offers the retry
        runOperation(content, "退菜");
        idleUntil(() -> texts(laidOut(content), "退款失败").size() == 1);
        texts(content, "退款失败").get(0).performClick();
        Dialog retry = ShadowDialog.getLatestDialog();
        assertEquals("重新发起退款", ((TextView) retry.findViewById(R.id.tv_dialog_sure)).getText().toString());
    }

    @Test
    public void failedOperationShowsTheServersMessage() throws Exception {
        OrderManagerActivity activity = open("{\"orders\":[" + order("o1", 1, 0, "A1", "2026-12-15T12:00:00", "宫保鸡丁") + "]}");
        idleUntil(() -> rows(activity) == 1);
        // The server's copy is moved to state 4 first, so the rejection is refused and the
        // server's message shows as a toast.
        stored(server, "o1").addProperty("state", 4);
        runOperation(list(activity), "拒单");
        idleUntil(() -> "当前订单状态不能进行此操作".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, stored(server, "o1").get("state").getAsInt());

        // an order closed on the payment screens: their event makes the list read it again
        EventControler.getDefault().post(new EventBusOrderListRefreshBean(OrderOperation.CLOSE_ACCOUNT, "o1"));
        idleUntil(() -> allText(list(activity)).contains("已作废"));
    }

    @Test
    public void emptyListThenExpiredTokenIsRenewed() throws Exception {
        // With no orders the state view shows and the list stays empty.
        OrderManagerActivity activity = open("{}");
        View stateView = activity.findViewById(R.id.psv_orders);
        idleUntil(() -> stateView.getVisibility() == View.VISIBLE);
        assertEquals(0, rows(activity));

        server.reset("{\"orders\":[" + order("o1", 1, 0, "A1", "2026-12-15T12:00:00", "宫保鸡丁") + "]}");
        // The next request uses an expired token, so the search shows the login-expired message
        // and still no rows. The search after that succeeds once the token has been renewed.
        CommonRoutes.expireTokens();
        activity.findViewById(R.id.tv_search).performClick();
        idleUntil(() -> allText(stateView).contains("登录信息已失效"));
        assertEquals(0, rows(activity));

        activity.findViewById(R.id.tv_search).performClick();
        idleUntil(() -> rows(activity) == 1);
        assertEquals(View.GONE, stateView.getVisibility());
    }
}
