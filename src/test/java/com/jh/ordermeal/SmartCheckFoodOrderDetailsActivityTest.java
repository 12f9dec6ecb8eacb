/*
 * Opens the smart-check order detail screen for a stub order and checks its content, the copy
 * button and three operations. The caller starts the activity through its static opener, the
 * started intent builds the real screen, and idleUntil waits for the stub server's answer to fill
 * it. A Subscriber registered on the default EventControler counts refresh events, so each
 * operation is checked both on the server record and on the events it posts.
 */
package com.jh.ordermeal;

import static com.jh.ordermeal.OrderManagerActivityTest.runOperation;
import static com.jh.ordermeal.OrderRecords.allText;
import static com.jh.ordermeal.OrderRecords.order;
import static com.jh.ordermeal.OrderRecords.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.jh.eventControler.EventControler;
import com.jh.ordermeal.activity.SmartCheckFoodOrderDetailsActivity;
import com.jh.ordermeal.responses.SmartCheckOrderEventRefreshBean;
import com.jh.testsupport.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SmartCheckFoodOrderDetailsActivityTest extends StubServerTest {

    /**
     * Counts SmartCheckOrderEventRefreshBean events delivered to onEventMainThread. The test reads
     * events to tell successful operations from refused ones.
     */
    public static class Subscriber {
        int events;

        public void onEventMainThread(SmartCheckOrderEventRefreshBean event) {
            events++;
        }
    }

    @Override
    protected String records() {
        String order = order("o1", 2, 1, "B2", "2026-12-15T12:30:45.123", "宫保鸡丁", "米饭");
        // Drops the order record's closing brace so extra fields can be appended: one pending
        // sub-order with orderState "0", and a gift with one product and one coupon.
        return "{\"orders\":[" + order.substring(0, order.length() - 1)
                + ",\"subOrderAddDishs\":[{\"id\":\"s1\",\"sortNo\":1,\"orderState\":\"0\",\"orderItems\":[]}]"
                + ",\"gift\":{\"products\":[{\"productName\":\"可乐\",\"count\":1,\"price\":3}],"
                + "\"coupons\":[{\"name\":\"满减券\",\"amount\":5}]}}]}";
    }

    /**
     * Measures and lays out the list at a fixed 1080 × 5000, so its rows exist as child views and
     * allText can read them.
     */
    private static View layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv;
    }

    @Test
    public void showsTheOrderCopiesItsNumberAndRunsOperations() {
        Application app = RuntimeEnvironment.getApplication();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SmartCheckFoodOrderDetailsActivity.openSmartCheckFoodOrderDetailsActivity(caller, 3, "o1", "shop-1");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        SmartCheckFoodOrderDetailsActivity activity =
                Robolectric.buildActivity(SmartCheckFoodOrderDetailsActivity.class, intent).setup().get();
        View content = activity.findViewById(android.R.id.content);
        // The state name 进行中 appears only once the order has loaded, so the later reads see the
        // full screen.
        idleUntil(() -> allText(content).contains("进行中"));
        String text = allText(content);
        // The two dishes have counts 1 and 2, which gives 3 pieces and 12.50 × 3 = 37.50.
        assertTrue(text, text.contains("大厅|B2|") && text.contains("共3件商品") && text.contains("¥ 37.50"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_gift).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.line_gift).getVisibility());
        assertTrue(allText(layout(activity.findViewById(R.id.rv_full_delivery))).contains("可乐"));
        RecyclerView info = activity.findViewById(R.id.rv_order_info);
        String infoText = allText(layout(info));
        // The order time is shown without the T separator and without the fraction of a second,
        // and paymentType "10" is shown as 微信.
        assertTrue(infoText, infoText.contains("下单时间：|2026-12-15 12:30:45|") && infoText.contains("微信"));

        // The copy button on the first info row puts the bill number on the clipboard, which is
        // "B" plus the order id.
        info.getChildAt(0).findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Bo1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());

        Subscriber subscriber = new Subscriber();
        EventControler.getDefault().register(subscriber);
        try {
            runOperation(content, "打印小票");
            // The print count starts at 0 in the record, so one print makes it 1次, and exactly one
            // refresh event follows.
            idleUntil(() -> allText(layout(info)).contains("打印次数：|1次|"));
            assertEquals(1, subscriber.events);

            // the add-dish is sent without a sub-order id: the order's pending one is confirmed
            runOperation(content, "同意加菜");
            idleUntil(() -> subscriber.events == 2);
            // Confirming moves the pending sub-order from "0" to "1" on the server.
            assertEquals("1", stored(server, "o1").getAsJsonArray("subOrderAddDishs").get(0).getAsJsonObject().get("orderState").getAsString());

            // State 4 is set directly on the server record while the screen is open. The void is
            // therefore refused, and no third refresh event is posted.
            stored(server, "o1").addProperty("state", 4);
            runOperation(content, "作废");
            idleUntil(() -> "当前订单状态不能进行此操作".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(2, subscriber.events);
        } finally {
            // Unregisters even when an assertion fails, so the default EventControler keeps no
            // subscriber from this test.
            EventControler.getDefault().unregister(subscriber);
        }
    }
}
