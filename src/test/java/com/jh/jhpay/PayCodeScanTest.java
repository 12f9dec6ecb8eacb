/*
 * Robolectric tests of the payee-code payment flow against the stub server, which holds one order
 * with two pay modes. The mode screen loads the order, lets the cashier pick a mode and opens the
 * code screen with that mode's payee code. The code screen polls the order every three seconds and
 * also checks on demand, showing a tip dialog for each payment state; marking the order paid
 * settles it. customerPays plays the payer by posting a new paymentState to the stub, and order()
 * edits the stub's live record so later responses change.
 */
package com.jh.jhpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jh.component.getImpl.ImplerControl;
import com.jh.jhpay.ui.activitys.PayCodeScanInfoActivity;
import com.jh.jhpay.ui.activitys.PayCodeScanModeInfoActivity;
import com.jh.jhpay.view.PayStatusTipDialog;
import com.jh.ordermealinterface.contstants.OrderMealContstants;
import com.jh.testsupport.StubServerTest;
import com.jh.waiterorder.ui.activity.HaveMealPeopleNumActivity;
import com.jh.waiterorder.ui.activity.TableListActivity;
import com.pelmedor.commonlib.paymentcomponent.R;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

public class PayCodeScanTest extends StubServerTest {

    /**
     * Order id shared by the stub record, the screens' extras and customerPays.
     */
    private static final String ORDER = "3f2b8c1e-6a4d-4e9b-b7c2-1d5e8f9a0b3c";

    @Override
    protected String records() {
        // Pay modes 10 and 20 sit at rows 0 and 1, and paymentState 0 is the unpaid starting
        // state.
        return "{\"payOrders\":[{\"id\":\"" + ORDER + "\",\"price\":\"36.5\",\"paymentState\":0,\"stateName\":\"待结账\","
                + "\"payModes\":[{\"paymentMode\":10,\"name\":\"微信支付\",\"account\":\"wx-1609\"},"
                + "{\"paymentMode\":20,\"name\":\"支付宝\",\"account\":\"2088-6219\"}],"
                + "\"operations\":[{\"name\":\"结账\",\"type\":\"Settlement\"},{\"name\":\"打印\",\"type\":\"Print\"}]}]}";
    }

    /** The payer's side: moves the order's pay status, as the customer's app would. */
    private static void customerPays(int paymentState) throws Exception {
        // The stub's CustomerPay endpoint sets the order's paymentState; any answer other than 200
        // fails the test at once.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "pay/api/OrderPay/CustomerPay?orderId=" + ORDER
                + "&paymentState=" + paymentState).openConnection();
        c.setRequestMethod("POST");
        assertEquals(200, c.getResponseCode());
    }

    private static PayCodeScanModeInfoActivity modes(String pathSource) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The static opener fills the intent from a throwaway caller, and the screen is then built
        // from that intent as the system would build it.
        PayCodeScanModeInfoActivity.openPayCodeScanModeInfoActivity(caller, ORDER, pathSource, "shop-1");
        PayCodeScanModeInfoActivity activity = Robolectric.buildActivity(PayCodeScanModeInfoActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // Returns only after the confirm button becomes enabled, which these tests take as the
        // sign that the order and its modes have loaded.
        idleUntil(() -> activity.findViewById(R.id.btn_sure).isEnabled());
        return activity;
    }

    private static View row(PayCodeScanModeInfoActivity activity, int position) {
        RecyclerView rv = activity.findViewById(R.id.rv_pay_mode);
        // Exact measure specs give the RecyclerView a real size, so its rows get laid out and
        // findViewByPosition doesn't return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 2000);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    private static JsonObject order() {
        return server.list("payOrders").get(0).getAsJsonObject();
    }

    /** The payee code screen of an order whose code was issued for payMode. */
    private static PayCodeScanInfoActivity scanInfo(int payMode) {
        // The code screen's status checks read back the stored payMode, so it is set before the
        // screen opens.
        order().addProperty("payMode", payMode);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PayCodeScanInfoActivity.Companion.openPayCodeScanInfoActivity(caller, ORDER, "36.5", "TableListActivity", "shop-1", "", payMode);
        return Robolectric.buildActivity(PayCodeScanInfoActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    private static String tip(Dialog previous) {
        // Waits for a tip dialog other than previous, so a stale dialog from an earlier check is
        // never read; pass null when no dialog has been shown yet.
        idleUntil(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog() instanceof PayStatusTipDialog);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString();
    }

    /** Runs the poller's next tick (3 s on) and lets its request answer. */
    private static void tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Gives real time for the HTTP answer to come back after the tick fired the request.
        idleFor(500);
    }

    @Test
    public void tappedModeIsConfirmedAndItsPayeeCodeShown() {
        PayCodeScanModeInfoActivity activity = modes("TableListActivity");
        assertEquals("¥ 36.5", ((TextView) activity.findViewById(R.id.tv_price)).getText().toString());
        // Row 1 is mode 20, named 支付宝.
        assertEquals("支付宝", ((TextView) row(activity, 1).findViewById(R.id.tv_pay_mode_name)).getText().toString());
        row(activity, 1).performClick();
        ImageView selected = row(activity, 1).findViewById(R.id.iv_select_img);
        // The tapped row now shows the selected icon.
        assertEquals(R.drawable.icon_payment_select, shadowOf(selected.getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.btn_sure).performClick();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Confirming carries the chosen mode, the price and a non-empty payee code to the code
        // screen.
        assertEquals(20, intent.getIntExtra("payMode", 0));
        assertEquals("36.5", intent.getStringExtra("price"));
        assertFalse(intent.getStringExtra("scanInfo").isEmpty());
        PayCodeScanInfoActivity info = Robolectric.buildActivity(PayCodeScanInfoActivity.class, intent).setup().get();
        assertEquals("支付宝支付", ((TextView) info.findViewById(R.id.tv_pay_type)).getText().toString());
        assertNotNull(((ImageView) info.findViewById(R.id.iv_qr_code)).getDrawable());
        // Confirming also writes the chosen mode back to the order.
        assertEquals(20, order().get("payMode").getAsInt());
    }

    @Test
    public void blankPayeeCodeIsRefused() {
        // Mode 20 now has a blank account, so confirming it must show a toast and open nothing.
        order().getAsJsonArray("payModes").get(1).getAsJsonObject().addProperty("account", "");
        PayCodeScanModeInfoActivity activity = modes("TableListActivity");
        row(activity, 1).performClick();
        activity.findViewById(R.id.btn_sure).performClick();
        idleUntil(() -> "收款码获取失败,请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void closingAsPaidSettlesTheOrderAndReturnsToOrdering() {
        PayCodeScanModeInfoActivity activity = modes("HaveMealPeopleNumActivity");
        // The title-bar action asks for confirmation before marking the order paid.
        activity.findViewById(com.jh.ordermeal.R.id.tv_title_bar_right).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(activity::isFinishing);
        assertEquals("标记已收款完成", ShadowToast.getTextOfLatestToast());
        Intent people = shadowOf(activity).getNextStartedActivity();
        // With HaveMealPeopleNumActivity as the path source, the flow returns to that screen.
        assertEquals(HaveMealPeopleNumActivity.class.getName(), people.getComponent().getClassName());
        assertEquals("00000000-0000-0000-0000-000000000000", people.getStringExtra("tableId"));
        // Marking the order paid sets paymentState 20, the same state the payer reports when paid.
        assertEquals(20, order().get("paymentState").getAsInt());
    }

    @Test
    public void pollerWaitsWhilePendingThenReturnsToOrderingWhenPaid() throws Exception {
        PayCodeScanModeInfoActivity modes = modes("TableListActivity");
        modes.findViewById(R.id.btn_sure).performClick();
        idleUntil(() -> shadowOf(modes).peekNextStartedActivity() != null);
        PayCodeScanInfoActivity activity = Robolectric.buildActivity(PayCodeScanInfoActivity.class,
                shadowOf(modes).getNextStartedActivity()).setup().get();
        // Holds whatever dialog exists now, so later checks can tell whether the poller showed a
        // new one.
        Dialog before = ShadowDialog.getLatestDialog();
        // States 0 (unpaid) and 10 (paying) must not raise a dialog; only state 20 does.
        tick();
        customerPays(10);
        tick();
        assertEquals(before, ShadowDialog.getLatestDialog());
        customerPays(20);
        tick();
        assertEquals("顾客支付成功了", tip(before));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // Confirming the paid tip opens the path-source screen and finishes both payment screens.
        assertEquals(TableListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(modes.isFinishing());
    }

    @Test
    public void manualCheckTellsEachStatus() throws Exception {
        PayCodeScanInfoActivity activity = scanInfo(10);
        assertEquals("微信支付", ((TextView) activity.findViewById(R.id.tv_pay_type)).getText().toString());
        TextView check = activity.findViewById(R.id.tv_verification);
        check.performClick();
        assertEquals("顾客待付款", tip(null));
        // Each paymentState the payer posts maps to its own message: 10 is paying, 30 is refund
        // and 20 is paid.
        String[] expected = {"顾客支付中", "处于退款状态的订单", "顾客支付成功了"};
        int[] states = {10, 30, 20};
        for (int i = 0; i < states.length; i++) {
            customerPays(states[i]);
            Dialog previous = ShadowDialog.getLatestDialog();
            check.performClick();
            assertEquals(expected[i], tip(previous));
        }
        // With the order gone, the check gets no state and must say so.
        server.list("payOrders").remove(0);
        Dialog previous = ShadowDialog.getLatestDialog();
        check.performClick();
        assertEquals("未获取到支付状态,请稍后重试", tip(previous));
    }

    @Test
    public void emptyPayModeListLeavesTheButtonInert() {
        // With no modes, nothing is selected, so confirming must do nothing.
        order().add("payModes", new JsonArray());
        PayCodeScanModeInfoActivity activity = modes("TableListActivity");
        activity.findViewById(R.id.btn_sure).performClick();
        idleFor(300);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void paidWithoutTheOrderingComponentStillCloses() throws Exception {
        // Registering the ordering component's interface with null leaves no way back to ordering;
        // both screens must still close without starting anything.
        ImplerControl.getInstance().register(OrderMealContstants.ORDER_MEAL_COMPONENT_NAME, "IOpenOrderMealInterface", null);
        PayCodeScanModeInfoActivity modes = modes("TableListActivity");
        modes.findViewById(com.jh.ordermeal.R.id.tv_title_bar_right).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(modes::isFinishing);
        assertNull(shadowOf(modes).getNextStartedActivity());

        // The order was just marked paid (state 20), so a manual check on the code screen reports
        // success.
        PayCodeScanInfoActivity info = scanInfo(10);
        info.findViewById(R.id.tv_verification).performClick();
        assertEquals("顾客支付成功了", tip(null));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertTrue(info.isFinishing());
    }

    @Test
    public void leavingByTheTitleBarStopsThePolling() throws Exception {
        // Same setup as scanInfo(10), but the controller is kept so that the screen can be
        // destroyed.
        order().addProperty("payMode", 10);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PayCodeScanInfoActivity.Companion.openPayCodeScanInfoActivity(caller, ORDER, "36.5", "TableListActivity", "shop-1", "", 10);
        ActivityController<PayCodeScanInfoActivity> screen = Robolectric.buildActivity(PayCodeScanInfoActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup();
        Dialog before = ShadowDialog.getLatestDialog();
        customerPays(20);
        // the poll's request is sent, then the screen is left before it answers (the server
        // answers each request holding its own lock)
        synchronized (server) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            screen.get().findViewById(com.jh.ordermeal.R.id.iv_return).performClick();
            screen.pause().stop().destroy();
        }
        // Once the lock is released, the held answer arrives after the screen is gone and must not
        // show a tip.
        idleFor(800);
        assertEquals(before, ShadowDialog.getLatestDialog());
    }
}
