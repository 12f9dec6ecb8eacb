/*
 * Drives the catering workbench screen against a stub server seeded by records(). Each test opens
 * the activity through open(), waits on visible results, then reads views or the intents the
 * screen started. The seed holds three orders, eight menu entries and one self-bill QR code, and
 * some tests reset or edit that data before acting. tap() and the activity's Robolectric shadow
 * turn clicks into started intents, and target() reduces each intent to a class name so every menu
 * position can be checked against its destination. Taps need laid-out grid entries, so the
 * screen-size config and the waits on the grid must come before any tap.
 */
package com.jh.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jh.ordermeal.R;
import com.jh.testsupport.StubServerTest;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.workbench.ui.SmartCateringWorkBenchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.CommonRoutes;

/**
 * The fixed screen size gives the menu grid room to lay out all eight entries as child views,
 * which the tap tests wait for before clicking.
 */
@Config(qualifiers = "w360dp-h720dp")
public class SmartCateringWorkBenchActivityTest extends StubServerTest {

    private static final String STORE = "a87ff679-a2f3-4e1c-9d8b-7c6e5f4a3b2c";
    /**
     * Two orders belong to STORE and one to another store; the statistics count only STORE's, so
     * 12.5 + 30 gives "42.50" and a count of 2, and the 99 order is left out.
     */
    private static final String ORDERS = "\"orders\":[{\"storeId\":\"" + STORE + "\",\"totalAmount\":12.5},"
            + "{\"storeId\":\"" + STORE + "\",\"totalAmount\":30},{\"storeId\":\"other\",\"totalAmount\":99}]";

    @Override
    protected String records() {
        // Menu order fixes adapter positions: codes 1, 5, 6, 8, 9, 10, 20 and 21 sit at positions
        // 0 to 7, which is how the tests pick an entry by index. Code 20 has a relative link and
        // code 21 an empty one.
        return "{" + ORDERS + ",\"menus\":["
                + "{\"code\":1,\"name\":\"订单管理\"},{\"code\":5,\"name\":\"服务员点菜\"},{\"code\":6,\"name\":\"核销\"},{\"code\":8,\"name\":\"对公钱包\"},"
                + "{\"code\":9,\"name\":\"收款码\"},{\"code\":10,\"name\":\"签到\"},"
                + "{\"code\":20,\"name\":\"经营报表\",\"link\":\"h5/report\"},{\"code\":21,\"name\":\"敬请期待\",\"link\":\"\"}],"
                + "\"selfBillQrCodes\":[{\"qrCodeUrl\":\"files/qr/selfbill.png\",\"description\":\"扫码买单\"}]}";
    }

    private SmartCateringWorkBenchActivity open(Intent intent) {
        SmartCateringWorkBenchActivity activity = Robolectric.buildActivity(SmartCateringWorkBenchActivity.class, intent).setup().get();
        // Lets the screen's first requests run before callers start waiting on specific results.
        idleFor(300);
        return activity;
    }

    private static String text(SmartCateringWorkBenchActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static RecyclerView grid(SmartCateringWorkBenchActivity activity) {
        return activity.findViewById(R.id.rv_list);
    }

    /** Taps the menu entry at position and returns the screen it started, if any. */
    private static Intent tap(SmartCateringWorkBenchActivity activity, int position) {
        // findViewHolderForAdapterPosition returns null for an entry that is not laid out, so
        // callers wait for the grid's children before tapping.
        grid(activity).findViewHolderForAdapterPosition(position).itemView.performClick();
        idleFor(200);
        // getNextStartedActivity removes the intent it returns, so each tap reports only what that
        // tap started, and null means nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void showsStoreStatisticsAndMenu() {
        SmartCateringWorkBenchActivity activity = open(new Intent());
        // The menu and the order statistics load separately, so the test waits for both before
        // reading any text.
        idleUntil(() -> grid(activity).getAdapter().getItemCount() == 8 && !text(activity, R.id.tv_all_num).isEmpty());
        assertEquals("餐饮工作台", text(activity, R.id.tv_title_bar_title));
        assertEquals("老王餐厅(中山路店)", text(activity, R.id.tv_store_name));
        assertEquals("42.50", text(activity, R.id.tv_all_price));
        assertEquals("2", text(activity, R.id.tv_all_num));

        // A shopName extra replaces the store name that is shown otherwise.
        SmartCateringWorkBenchActivity named = open(new Intent().putExtra("shopName", "老王餐厅(总店)"));
        idleUntil(() -> !text(named, R.id.tv_store_name).isEmpty());
        assertEquals("老王餐厅(总店)", text(named, R.id.tv_store_name));
    }

    @Test
    public void emptyMenuShowsTheCodesMessage() {
        // Keeps the orders but empties the menu, so only the menu reports a failure.
        server.reset("{" + ORDERS + ",\"menus\":[]}");
        SmartCateringWorkBenchActivity activity = open(new Intent());
        idleUntil(() -> "没有菜单,请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, grid(activity).getAdapter().getItemCount());
    }

    @Test
    public void menuEntriesReachTheirTargets() {
        SmartCateringWorkBenchActivity activity = open(new Intent());
        idleUntil(() -> grid(activity).getChildCount() == 8);

        assertEquals("com.jh.ordermeal.activity.OrderManagerActivity", target(tap(activity, 0)));
        assertEquals("com.jh.waiterorder.ui.activity.TableListActivity", target(tap(activity, 1)));
        assertEquals("com.jh.writeoff.ui.WriteOffActivity", target(tap(activity, 2)));
        // Code 8 starts nothing and explains why with a toast.
        assertNull(tap(activity, 3));
        assertEquals("不支持此功能", ShadowToast.getTextOfLatestToast());

        // Code 10 opens sign-up with the shop id, model "0" and the workbench class as the page to
        // return to.
        Intent signUp = tap(activity, 5);
        assertEquals("com.jh.workbench.ui.SmartSignUpActivity", target(signUp));
        assertEquals("e4da3b7f-bbce-4345-8d7c-6b5a4f3e2d1c", signUp.getStringExtra("shopId"));
        assertEquals("0", signUp.getStringExtra("signShopModel"));
        assertEquals(SmartCateringWorkBenchActivity.class.getName(), signUp.getStringExtra("homePage"));

        Intent web = tap(activity, 6);
        assertEquals("com.jh.webviewinterface.JHWebViewActivity", target(web));
        // The report link is relative and is resolved against the stub server's base URL.
        assertEquals(server.url() + "h5/report", ((JHWebViewData) web.getSerializableExtra("jhWebViewData")).getUrl());
        // An entry with an empty link starts nothing.
        assertNull(tap(activity, 7));

        // The total-price area is a second way into order management.
        activity.findViewById(R.id.ll_all_price).performClick();
        assertEquals("com.jh.ordermeal.activity.OrderManagerActivity", target(shadowOf(activity).getNextStartedActivity()));
    }

    @Test
    public void collectionCodeOpensItsScreenOrTellsWhyNot() {
        SmartCateringWorkBenchActivity activity = open(new Intent());
        idleUntil(() -> grid(activity).getChildCount() == 8);
        // This entry fetches the QR codes before starting anything, so the test polls with peek,
        // which leaves the intent in place for the assertions.
        grid(activity).findViewHolderForAdapterPosition(4).itemView.performClick();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent code = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.jh.writeoff.ui.SmartCollectionCodeActivity", target(code));
        // The QR path is relative and arrives prefixed with the server's base URL.
        assertEquals(server.url() + "files/qr/selfbill.png", code.getStringExtra("qrCodeUrl"));
        assertEquals("扫码买单", code.getStringExtra("description"));

        // With the only QR code removed on the server, the same tap ends in a toast and no screen.
        server.list("selfBillQrCodes").remove(0);
        grid(activity).findViewHolderForAdapterPosition(4).itemView.performClick();
        idleUntil(() -> "未开通自助买单收款码".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void refusedTokenIsRenewedForTheNextLoad() {
        SmartCateringWorkBenchActivity first = open(new Intent());
        idleUntil(() -> !text(first, R.id.tv_all_num).isEmpty());

        // From here the server refuses the token the app currently holds.
        CommonRoutes.expireTokens();
        int toasts = ShadowToast.shownToastCount();
        SmartCateringWorkBenchActivity refused = open(new Intent());
        idleUntil(() -> "登录信息已失效".equals(ShadowToast.getTextOfLatestToast()));
        idleFor(300);
        // both the statistics and the menu tell why they failed
        idleUntil(() -> ShadowToast.shownToastCount() == toasts + 2);
        // With both loads refused, the store name stays empty and the grid holds nothing.
        assertEquals("", text(refused, R.id.tv_store_name));
        assertEquals(0, grid(refused).getAdapter().getItemCount());

        // A fresh screen loads normally again, showing that the refused token was replaced and not
        // reused.
        SmartCateringWorkBenchActivity renewed = open(new Intent());
        idleUntil(() -> grid(renewed).getAdapter().getItemCount() == 8 && "2".equals(text(renewed, R.id.tv_all_num)));
    }
}
