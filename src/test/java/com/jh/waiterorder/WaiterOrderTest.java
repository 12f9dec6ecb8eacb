/*
 * Walks the waiter ordering flow against the stub server. It covers the table list and its release
 * mode, the diner count that selects a table, the menu with its cart and stock checks, dish search
 * with history, and order confirmation through to payment and order management. Each test builds
 * screens with Robolectric from the intents the previous screen started, and waits on the server's
 * answers with idleUntil. It then checks both the views and the server records the app changed.
 * The cart lives in CartDbManger, keyed by table, product and SKU, which is how the menu, search
 * and confirm screens share it.
 */
package com.jh.waiterorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jh.component.getImpl.ImplerControl;
import com.jh.db.CartDbManger;
import com.jh.jhpay.ui.activitys.PayCodeScanModeInfoActivity;
import com.jh.ordermeal.OrderRecords;
import com.jh.ordermeal.R;
import com.jh.ordermeal.activity.OrderManagerActivity;
import com.jh.ordermealinterface.contstants.OrderMealContstants;
import com.jh.ordermealinterface.interfaces.IOpenOrderMealInterface;
import com.jh.testsupport.StubServerTest;
import com.jh.utils.HandleButtonListenerUtils;
import com.jh.waiterorder.ui.activity.ConfirmOrderActivity;
import com.jh.waiterorder.ui.activity.HaveMealPeopleNumActivity;
import com.jh.waiterorder.ui.activity.MealShopListActivity;
import com.jh.waiterorder.ui.activity.MealShopListSearchActivity;
import com.jh.waiterorder.ui.activity.TableListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WaiterOrderTest extends StubServerTest {

    /**
     * Table ids, used both as server record ids and as the tableId extras the screens pass on.
     */
    private static final String T1 = "7d1c0b52-3a61-4f0e-9a57-2f4b8e1c6d01";
    private static final String T2 = "7d1c0b52-3a61-4f0e-9a57-2f4b8e1c6d02";
    private static final String T3 = "7d1c0b52-3a61-4f0e-9a57-2f4b8e1c6d03";

    @Override
    protected String records() {
        // A01 is free (status 0), A02 is shown as 点餐中 (status 1), and B01 has status 2. p2 has a
        // stock of 1. The settings add a surcharge of 3, and the coupons and the gift need 100 or
        // 500.
        return "{\"tables\":["
                + "{\"id\":\"" + T1 + "\",\"tableLogo\":\"A01\",\"capacity\":4,\"status\":0},"
                + "{\"id\":\"" + T2 + "\",\"tableLogo\":\"A02\",\"capacity\":6,\"status\":1},"
                + "{\"id\":\"" + T3 + "\",\"tableLogo\":\"B01\",\"capacity\":2,\"status\":2}],"
                + "\"dishes\":["
                + "{\"id\":\"p1\",\"name\":\"酸菜鱼\",\"skuId\":\"s1\",\"skuName\":\"大份\",\"price\":58.0,\"stock\":10},"
                + "{\"id\":\"p2\",\"name\":\"水煮鱼片\",\"skuId\":\"s2\",\"skuName\":\"\",\"price\":46.5,\"stock\":1},"
                + "{\"id\":\"p3\",\"name\":\"米饭\",\"skuId\":\"s3\",\"skuName\":\"\",\"price\":2.0,\"stock\":100}],"
                + "\"waiterSettings\":[{\"surchargeName\":\"茶位费\",\"surcharge\":3.0,\"packingCharge\":0,"
                + "\"kfPhone\":\"4008001234\",\"bookingInterval\":30,\"tip\":\"菜品以实物为准\",\"payModes\":[{\"paymentMode\":10,\"name\":\"微信支付\",\"account\":\"wx-1\"}]}],"
                + "\"coupons\":[{\"id\":\"c1\",\"name\":\"满100减10\",\"amount\":10,\"threshold\":100},"
                + "{\"id\":\"c2\",\"name\":\"满500减80\",\"amount\":80,\"threshold\":500}],"
                + "\"giftActivities\":[{\"activityId\":\"g1\",\"requiredAmount\":100,"
                + "\"products\":[{\"productId\":\"p9\",\"productName\":\"酸梅汤\",\"count\":1,\"price\":6}]}]}";
    }

    private static void layout(View view) {
        // The width is exact but the height is at most 5000, so the view is laid out at its own
        // measured height.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** The item view of a RecyclerView row, laid out. */
    private static View row(RecyclerView rv, int position) {
        layout(rv);
        // A holder exists only for bound rows, so the list is laid out first. A position outside
        // the laid-out rows gives null here.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The same linear id search as OrderRecords.stored, but for any collection. Tests change the
     * returned object to alter what the server holds, and get null for an unknown id.
     */
    private static JsonObject record(String collection, String id) {
        for (com.google.gson.JsonElement e : server.list(collection)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static Intent next(Activity activity) {
        // Removes the intent it returns, so each call yields the next started activity and null
        // once none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void workbenchEntryOpensTablesAndReleasesChosenTables() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The waiter entry is reached through the component lookup by name.
        IOpenOrderMealInterface impl = (IOpenOrderMealInterface) ImplerControl.getInstance()
                .getImpl(OrderMealContstants.ORDER_MEAL_COMPONENT_NAME, "IOpenOrderMealInterface", null);
        impl.openWaiterOrdersActivity(host);
        Intent intent = next(host);
        assertEquals(TableListActivity.class.getName(), intent.getComponent().getClassName());

        TableListActivity tables = Robolectric.buildActivity(TableListActivity.class, intent).setup().get();
        RecyclerView rv = tables.findViewById(R.id.rv_tables);
        // Rows come from the server, so the test waits until all three tables are listed.
        idleUntil(() -> rv.getAdapter().getItemCount() == 3);
        View a02 = row(rv, 1);
        assertEquals("A02", ((TextView) a02.findViewById(R.id.tv_table_no)).getText().toString());
        // A02's capacity 6 is shown as 6人.
        assertEquals("6人", ((TextView) a02.findViewById(R.id.tv_people_num)).getText().toString());
        assertEquals("点餐中", ((TextView) a02.findViewById(R.id.tv_table_state)).getText().toString());

        // choose A02 and B01, then release them
        tables.findViewById(R.id.tv_title_bar_right).performClick();
        row(rv, 1).performClick();
        row(rv, 2).performClick();
        // While choosing, a row tap only marks the table and starts nothing.
        assertNull(next(tables));
        tables.findViewById(R.id.tv_title_bar_right).performClick();
        idleUntil(() -> record("tables", T3).get("status").getAsInt() == 0);
        // Both chosen tables end up free: T3 from status 2 and T2 from status 1.
        assertEquals(0, record("tables", T2).get("status").getAsInt());
        // The list reloads after the release, so B01's row turns to 空闲中.
        idleUntil(() -> "空闲中".equals(((TextView) row(rv, 2).findViewById(R.id.tv_table_state)).getText().toString()));

        // out of choosing, a tap opens the diner count for the table
        row(rv, 0).performClick();
        // The intent carries the table's id and name to the diner count screen.
        Intent people = next(tables);
        assertEquals(HaveMealPeopleNumActivity.class.getName(), people.getComponent().getClassName());
        assertEquals(T1, people.getStringExtra("tableId"));
        assertEquals("A01", people.getStringExtra("tableName"));
    }

    @Test
    public void dinerCountSelectsTheTableThenOpensTheMenu() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HaveMealPeopleNumActivity.openHaveMealPeopleNumActivity(host, T1, "A01", false);
        Intent intent = next(host);
        HaveMealPeopleNumActivity activity = Robolectric.buildActivity(HaveMealPeopleNumActivity.class, intent).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_people_num);
        // Thirty choices are offered, and the confirm button stays disabled until one is picked.
        assertEquals(30, rv.getAdapter().getItemCount());
        View sure = activity.findViewById(R.id.btn_sure);
        assertFalse(sure.isEnabled());
        // Row 3 stands for 4 diners, as the peopleNum extra below shows.
        row(rv, 3).performClick();
        assertTrue(sure.isEnabled());
        sure.performClick();
        // Confirming first selects the table on the server, moving T1 from status 0 to status 1.
        idleUntil(() -> record("tables", T1).get("status").getAsInt() == 1);
        Intent menu = null;
        // The menu is started only after the selection answer. The loop therefore keeps idling in
        // 50 ms steps and polling for up to 5 s.
        for (long end = System.currentTimeMillis() + 5000; menu == null && System.currentTimeMillis() < end; ) {
            idleFor(50);
            menu = next(activity);
        }
        assertEquals(MealShopListActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals("4", menu.getStringExtra("peopleNum"));
        assertEquals(T1, menu.getStringExtra("tableId"));
    }

    @Test
    public void anOccupiedTableIsRefusedAndStaysOnTheDinerCount() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HaveMealPeopleNumActivity.class)
                .putExtra("tableId", T2).putExtra("tableName", "A02");
        HaveMealPeopleNumActivity activity = Robolectric.buildActivity(HaveMealPeopleNumActivity.class, intent).setup().get();
        // Row 1 stands for 2 diners.
        row(activity.findViewById(R.id.rv_people_num), 1).performClick();
        activity.findViewById(R.id.btn_sure).performClick();
        // The refusal names the table, and the screen neither starts the menu nor closes.
        idleUntil(() -> "A02已被占用".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(next(activity));
        assertFalse(activity.isFinishing());
        // once the table is free, the same tap selects it on the server
        record("tables", T2).addProperty("status", 0);
        // No new choice is needed: the earlier pick is kept, and the retry moves T2 back to status
        // 1.
        activity.findViewById(R.id.btn_sure).performClick();
        idleUntil(() -> record("tables", T2).get("status").getAsInt() == 1);
    }

    @Test
    public void dinerCountForAResultAnswers888OrGoesOnWithoutATable() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HaveMealPeopleNumActivity.openHaveMealPeopleNumActivityForResult(host, 5, ConfirmOrderActivity.class.getName(), "2");
        HaveMealPeopleNumActivity forResult = Robolectric.buildActivity(HaveMealPeopleNumActivity.class, next(host)).setup().get();
        row(forResult.findViewById(R.id.rv_people_num), 5).performClick();
        forResult.findViewById(R.id.btn_sure).performClick();
        // Row 5 gives 6 diners, which are sent back in the peopleNum extra under result code 888
        // instead of going on.
        assertEquals(888, shadowOf(forResult).getResultCode());
        assertEquals("6", shadowOf(forResult).getResultIntent().getStringExtra("peopleNum"));

        // no source and no table id: the shop list opens without selecting a table
        HaveMealPeopleNumActivity.openHaveMealPeopleNumActivityForResult(host, 5, null, null);
        HaveMealPeopleNumActivity noTable = Robolectric.buildActivity(HaveMealPeopleNumActivity.class, next(host)).setup().get();
        row(noTable.findViewById(R.id.rv_people_num), 0).performClick();
        noTable.findViewById(R.id.btn_sure).performClick();
        // Here the start is immediate, so next is read without waiting for any answer.
        assertEquals(MealShopListActivity.class.getName(), next(noTable).getComponent().getClassName());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Opens the menu for A01 with 2 diners and waits until all three dishes are listed.
     */
    private static MealShopListActivity openMenu() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MealShopListActivity.class)
                .putExtra("tableId", T1).putExtra("peopleNum", "2").putExtra("tableName", "A01");
        MealShopListActivity menu = Robolectric.buildActivity(MealShopListActivity.class, intent).setup().get();
        RecyclerView rv = menu.findViewById(R.id.rv_dishes);
        idleUntil(() -> rv.getAdapter().getItemCount() == 3);
        return menu;
    }

    @Test
    public void menuCartValidationRefusesASoldOutDishThenConfirms() {
        MealShopListActivity menu = openMenu();
        RecyclerView rv = menu.findViewById(R.id.rv_dishes);
        // The confirm button is disabled while the cart is empty.
        assertFalse(menu.findViewById(R.id.tv_sure).isEnabled());
        row(rv, 0).findViewById(R.id.iv_add_dishes).performClick();
        row(rv, 0).findViewById(R.id.iv_add_dishes).performClick();
        // Two of p1 and one of p2 go into the cart.
        row(rv, 1).findViewById(R.id.iv_add_dishes).performClick();
        // the stock of p2 is 1: a second one is refused here
        row(rv, 1).findViewById(R.id.iv_add_dishes).performClick();
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        // Badge 3 and a total of 2 × 58 + 46.5 = 162.50; the refused tap changed neither.
        assertEquals("3", text(menu, R.id.tv_badge_num));
        assertEquals("¥ 162.50", text(menu, R.id.tv_tip_and_price));
        assertEquals("2", ((TextView) row(rv, 0).findViewById(R.id.tv_dishes_num)).getText().toString());

        // p2 sells out meanwhile: the validation refuses it and the cart shows why
        record("dishes", "p2").addProperty("stock", 0);
        // Confirming validates the cart on the server. With p2 now sold out, it opens the cart
        // instead of the confirm screen.
        menu.findViewById(R.id.tv_sure).performClick();
        idleUntil(HandleButtonListenerUtils::isCartShowing);
        assertNull(next(menu));
        View cart = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView invalid = cart.findViewById(R.id.rv_cart_invalid);
        // The refused dish is listed among the invalid lines with 已售罄. Deleting it there leaves
        // the two p1 in the cart.
        View refused = row(invalid, 0);
        assertEquals("已售罄", ((TextView) refused.findViewById(R.id.tv_price_or_status)).getText().toString());
        refused.findViewById(R.id.iv_del).performClick();
        assertEquals("2", text(menu, R.id.tv_badge_num));

        // the back key closes the cart first
        assertTrue(menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(HandleButtonListenerUtils.isCartShowing());

        // With only valid dishes left, confirming opens ConfirmOrderActivity with the menu's diner
        // count.
        menu.findViewById(R.id.tv_sure).performClick();
        idleUntil(() -> shadowOf(menu).peekNextStartedActivity() != null);
        Intent confirm = next(menu);
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("2", confirm.getStringExtra("peopleNum"));
    }

    @Test
    public void searchFindsDishesAddsThemAndKeepsHistory() {
        // Preloads one history key, 米饭, committed at once so the search screen reads it when it
        // starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("waiter_search_history", 0).edit().putString("keys", "米饭").commit();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MealShopListSearchActivity.openMealShopListSearchActivity(host, T1, "2", "A01", null, 10);
        MealShopListSearchActivity search = Robolectric.buildActivity(MealShopListSearchActivity.class, next(host)).setup().get();
        android.widget.EditText edit = search.findViewById(R.id.edt_search);
        RecyclerView rv = search.findViewById(R.id.rv_list);
        edit.setText("鱼");
        // 鱼 matches 酸菜鱼 and 水煮鱼片, so there are two rows.
        idleUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("酸菜鱼", ((TextView) row(rv, 0).findViewById(R.id.tv_name)).getText().toString());
        row(rv, 1).findViewById(R.id.iv_add_dishes).performClick();
        assertEquals("1", text(search, R.id.tv_badge_num));
        // The add goes into the shared cart under table T1, product p2 and SKU s2.
        assertEquals(1, CartDbManger.getInstance(search).getNum(T1, "p2", "s2", null));

        // a whole dish name, sent percent-encoded like every non-ASCII key
        edit.setText("酸菜鱼");
        idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("酸菜鱼", ((TextView) row(rv, 0).findViewById(R.id.tv_name)).getText().toString());

        // nothing found: the empty layout with the model's text
        edit.setText("xyz");
        // Nothing matches xyz, so the empty layout appears and the list has no rows.
        idleUntil(() -> search.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, rv.getAdapter().getItemCount());
        // the same key found later from the keyboard's search action shows the list again
        JsonObject soup = record("dishes", "p3").deepCopy();
        soup.addProperty("id", "p4");
        soup.addProperty("name", "xyz汤");
        // A new dish p4 named xyz汤 is added on the server, so the same key now finds something.
        server.list("dishes").add(soup);
        // The keyboard's search action repeats the search with the text already in the box.
        edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, rv.getVisibility());

        // an empty key shows the history; a tag searches again
        edit.setText("");
        // An empty box shows the history area, and its first tag is the preloaded 米饭.
        assertEquals(View.VISIBLE, search.findViewById(R.id.rl_search).getVisibility());
        android.view.ViewGroup tags = search.findViewById(R.id.stf_history);
        tags.getChildAt(0).performClick();
        // Tapping the tag fills the box and searches, and only 米饭 matches.
        assertEquals("米饭", edit.getText().toString());
        idleUntil(() -> rv.getAdapter().getItemCount() == 1);

        // clearing the history asks first
        edit.setText("");
        search.findViewById(R.id.iv_del).performClick();
        // The confirm dialog must be accepted before the history is cleared. Afterwards the area
        // is hidden but keeps its space, and the tags are gone.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure).performClick();
        assertEquals(View.INVISIBLE, search.findViewById(R.id.rl_search).getVisibility());
        assertEquals(0, tags.getChildCount());

        // the cart opens from the bar and the back key closes it
        search.findViewById(R.id.ll_lay1).performClick();
        assertTrue(HandleButtonListenerUtils.isCartShowing());
        assertTrue(search.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(HandleButtonListenerUtils.isCartShowing());
    }

    private static ConfirmOrderActivity openConfirm() {
        // Fills the cart for T1 with two 酸菜鱼 at 58.0 and one 米饭 at 2.0, which is 118 in dishes.
        CartDbManger cart = CartDbManger.getInstance(RuntimeEnvironment.getApplication());
        cart.addCartData(T1, "p1", "s1", null, "酸菜鱼", "大份", "58.0");
        cart.addCartData(T1, "p1", "s1", null, "酸菜鱼", "大份", "58.0");
        cart.addCartData(T1, "p3", "s3", null, "米饭", "", "2.0");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ConfirmOrderActivity.openConfirmOrderActivity(host, T1, "A01", "2", "", 10);
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, next(host)).setup().get();
        // The coupon is chosen once the server answers: 118 reaches 满100减10 but not 满500减80.
        idleUntil(() -> text(confirm, R.id.tv_coupon).startsWith("满100减10"));
        return confirm;
    }

    @Test
    public void confirmSteppersChangeTheCartAndTheAmounts() {
        ConfirmOrderActivity confirm = openConfirm();
        // 118 + 3 × 2 − 10 = 114.
        idleUntil(() -> text(confirm, R.id.tv_real_amount).equals("¥ 114.00"));
        RecyclerView rv = confirm.findViewById(R.id.rv_dishes);
        // Adding a rice here writes through to the cart database.
        row(rv, 1).findViewById(R.id.iv_add_dishes).performClick();
        assertEquals(2, CartDbManger.getInstance(confirm).getNum(T1, "p3", "s3", null));
        assertEquals("2", ((TextView) row(rv, 1).findViewById(R.id.tv_dishes_num)).getText().toString());
        // 2 × 58 + 2 × 2 + 3 × 2 − 10 = 116.
        idleUntil(() -> text(confirm, R.id.tv_real_amount).equals("¥ 116.00"));
        // one 酸菜鱼 less: 58 + 4 no longer reaches the coupon
        row(rv, 0).findViewById(R.id.iv_sub_dishes).performClick();
        assertEquals(1, CartDbManger.getInstance(confirm).getNum(T1, "p1", "s1", null));
        // 58 + 4 + 6 = 68, with no coupon.
        idleUntil(() -> text(confirm, R.id.tv_real_amount).equals("¥ 68.00"));
        assertEquals("暂无可用优惠券", text(confirm, R.id.tv_coupon));
    }

    @Test
    public void confirmPlacesTheOrderForOrderManagementAndGoesOnToPayment() {
        // T1 is marked taken beforehand, as the diner count screen leaves it; after the order it
        // must be 2.
        record("tables", T1).addProperty("status", 1);
        ConfirmOrderActivity confirm = openConfirm();
        // 2 x 58 + 2, the surcharge 3 per diner, coupon 10
        idleUntil(() -> text(confirm, R.id.tv_real_amount).equals("¥ 114.00"));
        // The dishes reach the gift activity's 100, so its drink is shown.
        assertEquals("赠 酸梅汤x1", text(confirm, R.id.tv_gift));
        idleUntil(() -> text(confirm, R.id.tv_tip).equals("菜品以实物为准"));
        // The tip and the 30-minute booking interval come from the waiter settings.
        idleUntil(() -> text(confirm, R.id.tv_booking).equals("预约需提前30分钟"));

        ((TextView) confirm.findViewById(R.id.edt_phone)).setText("13900001111");
        confirm.findViewById(R.id.tv_get_code).performClick();
        // The button is disabled once the code has been sent. The code itself is read back from
        // the server's smsCodes.
        idleUntil(() -> !confirm.findViewById(R.id.tv_get_code).isEnabled());
        String code = server.list("smsCodes").get(0).getAsJsonObject().get("code").getAsString();

        // a wrong code is refused and nothing is stored
        ((TextView) confirm.findViewById(R.id.edt_code)).setText(code.equals("0000") ? "1111" : "0000");
        confirm.findViewById(R.id.tv_place_order).performClick();
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.list("orders").size());

        ((TextView) confirm.findViewById(R.id.edt_code)).setText(code);
        confirm.findViewById(R.id.tv_place_order).performClick();
        idleUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent pay = next(confirm);
        assertEquals(PayCodeScanModeInfoActivity.class.getName(), pay.getComponent().getClassName());
        // The payment screen is told it came from the table flow, and it gets the new order's id.
        assertEquals("TableListActivity", pay.getStringExtra("pathSource"));
        JsonObject order = server.list("orders").get(0).getAsJsonObject();
        assertEquals(order.get("id").getAsString(), pay.getStringExtra("businessOrderId"));
        // 124 is 118 in dishes plus the 3 × 2 surcharge, before the coupon of 10. The payment
        // order then asks for 114.00.
        assertEquals(124.0, order.get("totalAmount").getAsDouble(), 0.001);
        assertEquals(10.0, order.get("couponAmount").getAsDouble(), 0.001);
        // the dishes; the surcharge is the order's own, not a dish
        assertEquals(2, order.getAsJsonArray("items").size());
        assertEquals("114.00", server.list("payOrders").get(0).getAsJsonObject().get("price").getAsString());
        // Placing the order moves T1 to status 2, takes 2 off p1's stock of 10, and empties the
        // table's cart.
        assertEquals(2, record("tables", T1).get("status").getAsInt());
        assertEquals(8, record("dishes", "p1").get("stock").getAsInt());
        assertTrue(CartDbManger.getInstance(confirm).getCartData(T1).isEmpty());
        // order management lists it
        OrderManagerActivity orders = Robolectric.buildActivity(OrderManagerActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.rv_orders);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        String listed = OrderRecords.allText(row(list, 0));
        // The listed order shows the table, 3 pieces (2 + 1) and the paid amount.
        assertTrue(listed, listed.contains("|A01|") && listed.contains("共3件") && listed.contains("实付款：¥ 114.00"));
        // the payment screen takes the order
        PayCodeScanModeInfoActivity payment = Robolectric.buildActivity(PayCodeScanModeInfoActivity.class, pay).setup().get();
        // The payment screen, built from the same intent, loads the order and shows 114.00.
        idleUntil(() -> text(payment, R.id.tv_price).equals("¥ 114.00"));
    }
}
