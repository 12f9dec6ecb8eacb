/*
 * Exercises SmartECommAddCartUtils.addSmartECommAddCart against one stub product. It covers a
 * direct add, a refused quantity, SKU choice in the selection dialog, buy-now after a price
 * change, per-product special prices and two overlapping requests. With the flag false the call
 * goes straight to the server; with true it opens SelectProSkuDialogImpl2, which the test drives
 * by clicking texts in its window. Results arrive through an Outcome callback, and the tests read
 * the server's carts and products and the shared preferences to see what was sent.
 */
package com.jh.qgp.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.qgp.view.SelectProSkuDialogImpl2;
import com.jh.qgp.view.TipDialog;
import com.jh.ordermeal.R;
import com.jh.testsupport.StubServerTest;
import com.jh.webviewinterface.JHWebViewActivity;
import com.jh.webviewinterface.dto.JHWebViewData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SmartECommAddCartUtilsTest extends StubServerTest {

    /**
     * Only the side that answered is set, so tests wait on obj or msg becoming non-null.
     */
    static class Outcome implements ICallBack<Object> {
        Object obj;
        String msg;

        @Override
        public void success(Object obj) {
            this.obj = obj;
        }

        @Override
        public void fail(String msg, boolean isNetError) {
            this.msg = msg;
        }
    }

    @Override
    protected String records() {
        // One product p1 with SKUs k1 (stock 3) and k2 (stock 5), one spec, and a promotion with
        // minNumber 2.
        return "{\"products\":[{\"id\":\"p1\",\"name\":\"牛排\",\"skuId\":\"k1\",\"miniOrderQuantity\":1,\"skuSpecs\":[\"份量\"],"
                + "\"skus\":[{\"id\":\"k1\",\"name\":\"小份\",\"price\":\"20\",\"discountPrice\":\"18\",\"stock\":3},"
                + "{\"id\":\"k2\",\"name\":\"大份\",\"price\":\"30\",\"discountPrice\":\"28\",\"stock\":5}],"
                + "\"shopInfo\":{\"id\":\"s1\",\"name\":\"老王餐厅\"},\"promotions\":[{\"name\":\"满2件9折\",\"minNumber\":2}]}]}";
    }

    /**
     * Clicks every TextView in the tree whose whole text matches, not just the first, and does
     * nothing when none matches. Labels must be given exactly, spaces included.
     */
    private static void click(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                click(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    @Test
    public void addsToCartRefusesOverStockAndPicksSkuInDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Outcome added = new Outcome();
        SmartECommAddCartUtils.addSmartECommAddCart(activity, false, "p1", 0, "k1", "pic", 0, added);
        idleUntil(() -> added.obj != null);
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        // With 0 as the fourth argument, the stored cart line holds productNumber 1.
        assertEquals(1, server.list("carts").get(0).getAsJsonObject().get("productNumber").getAsInt());

        Outcome refused = new Outcome();
        SmartECommAddCartUtils.addSmartECommAddCart(activity, false, "p1", 3, "k1", "pic", 0, refused);
        idleUntil(() -> refused.msg != null);
        // Asking with 3 for k1, whose stock is 3, is refused with 库存不足 through fail.
        assertEquals("库存不足", refused.msg);

        Outcome picked = new Outcome();
        SmartECommAddCartUtils.addSmartECommAddCart(activity, true, "p1", 1, "k1", "pic", 0, picked);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SelectProSkuDialogImpl2);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Picks the larger SKU k2 at ¥30, raises the count from 1 to 2, then adds. The result is
        // the second cart line, after the one the first call stored.
        click(dialog, "大份  ¥30");
        click(dialog, " + ");
        click(dialog, "加入购物车");
        idleUntil(() -> picked.obj != null);
        JsonObject line = server.list("carts").get(1).getAsJsonObject();
        assertEquals("k2", line.get("productSkuId").getAsString());
        assertEquals(2, line.get("productNumber").getAsInt());
    }

    @Test
    public void buyNowConfirmsChangedPriceThenOpensCheckout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SmartECommAddCartUtils.addSmartECommAddCart(activity, true, "p1", 1, "k1", "pic", 0, new Outcome());
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SelectProSkuDialogImpl2);
        Dialog skuDialog = ShadowDialog.getLatestDialog();
        // The price changes on the server after the dialog has loaded. The dialog still shows the
        // old price, so buying must notice the difference.
        server.list("products").get(0).getAsJsonObject().getAsJsonArray("skus").get(0).getAsJsonObject().addProperty("price", "22");
        click(skuDialog.getWindow().getDecorView(), " + ");
        click(skuDialog.getWindow().getDecorView(), "立即购买");
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof TipDialog);
        Dialog tip = ShadowDialog.getLatestDialog();
        // The tip dialog names the product and the new price, and confirming it continues the
        // purchase.
        assertEquals("牛排价格已变动为¥22,是否继续结算?", ((TextView) tip.findViewById(R.id.tv_dialog_msg)).getText().toString());
        tip.findViewById(R.id.tv_dialog_sure).performClick();

        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(JHWebViewActivity.class.getName(), intent.getComponent().getClassName());
        // Checkout opens in JHWebViewActivity at an order/create address, while the items go into
        // the smart_ecomm preferences.
        assertTrue(((JHWebViewData) intent.getSerializableExtra("jhWebViewData")).getUrl().contains("order/create?appId="));
        String json = activity.getSharedPreferences("smart_ecomm", Context.MODE_PRIVATE).getString("smartOrderItemJson", "");
        // The stored items carry the new price, the promotion name, and the count as the string
        // "2".
        assertTrue(json, json.contains("\"price\":\"22\"") && json.contains("满2件9折") && json.contains("\"productNumber\":\"2\""));
    }

    @Test
    public void skuDialogShowsOnlyItsOwnProductsSpecialPrices() {
        JsonObject p1 = server.list("products").get(0).getAsJsonObject();
        // The copy is made before p1 gets its special list, so p2 has none and shows the SKU's own
        // price.
        JsonObject p2 = p1.deepCopy();
        p2.addProperty("id", "p2");
        server.list("products").add(p2);
        p1.add("special", JsonParser.parseString("{\"products\":[{\"skuId\":\"k1\",\"price\":\"15\"}]}"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (String id : new String[]{"p1", "p2"}) {
            SmartECommAddCartUtils.addSmartECommAddCart(activity, true, id, 1, "k1", "pic", 0, new Outcome());
            Dialog previous = ShadowDialog.getLatestDialog();
            // Waiting for a dialog other than the previous one stops the second round from
            // accepting the first round's dialog.
            idleUntil(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog() instanceof SelectProSkuDialogImpl2);
            String texts = shadowOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).innerText();
            // Only p1's k1 shows the special ¥15, while p2 shows the list price ¥20.
            assertTrue(texts, texts.contains(id.equals("p1") ? "小份  ¥15" : "小份  ¥20"));
        }
    }

    @Test
    public void twoQuickRequestsLeaveNoProgressDialogShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Outcome first = new Outcome();
        Outcome second = new Outcome();
        SmartECommAddCartUtils.addSmartECommAddCart(activity, false, "p1", 1, "k1", "pic", 0, first);
        SmartECommAddCartUtils.addSmartECommAddCart(activity, false, "p1", 1, "k1", "pic", 0, second);
        // Both calls start before either answers. Once both have succeeded, no dialog shown along
        // the way may still be showing.
        idleUntil(() -> first.obj != null && second.obj != null);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }
}
