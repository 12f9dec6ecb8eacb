/*
 * Exercises the merchant sign-up screen against a stub server seeded with four operation cards and
 * one poster picture. open() starts the screen the way the workbench does, through
 * handleSignActivity with SHOP, model "0" and HOME, and then launches it with the captured intent
 * so its extras match real use. The first test walks the apply form's checks and the sign record
 * the server stores. The second seeds an existing sign so the cards appear at once, then clicks
 * each card button. Only the three cards whose signType matches model "0" are shown.
 */
package com.jh.workbench;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jh.net.HttpOperationHelperKt;
import com.jh.ordermeal.R;
import com.jh.testsupport.StubServerTest;
import com.jh.workbench.ui.SmartSignUpActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/**
 * The tall screen lets all three cards be laid out, which the tests wait for through the child
 * count.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class SmartSignUpActivityTest extends StubServerTest {

    private static final String SHOP = "e4da3b7f-bbce-4345-8d7c-6b5a4f3e2d1c";
    private static final String HOME = "com.jh.workbench.ui.SmartCateringWorkBenchActivity";
    /**
     * Card type decides the button: type 2 downloads the picture, 5 opens its link and 3 returns
     * to the workbench. The signType "1" card belongs to another model and never appears.
     */
    private static final String CARDS = "\"signOperations\":["
            + "{\"signType\":\"0\",\"type\":2,\"title\":\"海报\",\"picture\":\"files/poster.png\"},"
            + "{\"signType\":\"0\",\"type\":5,\"title\":\"设置\",\"picture\":\"files/poster.png\",\"link\":\"h5/setting\"},"
            + "{\"signType\":\"0\",\"type\":3,\"title\":\"开始\",\"picture\":\"files/poster.png\"},"
            + "{\"signType\":\"1\",\"type\":1,\"title\":\"其他活动\",\"picture\":\"files/poster.png\"}],"
            + "\"pictures\":[{\"path\":\"files/poster.png\",\"color\":\"#F76B2D\"}]";

    @Override
    protected String records() {
        return "{" + CARDS + "}";
    }

    /** The screen as the workbench's sign-up entry opens it. */
    private SmartSignUpActivity open() {
        // A bare activity acts as the caller, so the intent that handleSignActivity starts can be
        // taken from its shadow.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        HttpOperationHelperKt.handleSignActivity(from, SHOP, "", "0", HOME);
        Intent intent = shadowOf(from).getNextStartedActivity();
        SmartSignUpActivity activity = Robolectric.buildActivity(SmartSignUpActivity.class, intent).setup().get();
        idleFor(300);
        return activity;
    }

    private static RecyclerView cards(Activity activity) {
        return activity.findViewById(R.id.rv_list);
    }

    private static TextView button(Activity activity, int position) {
        // Each card's action button carries the label the tests compare.
        return cards(activity).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_operation_name);
    }

    @Test
    public void applyChecksTheFormThenSignsAndShowsTheCards() {
        SmartSignUpActivity activity = open();
        // No sign exists yet for SHOP, so no cards are shown before applying.
        assertEquals(0, cards(activity).getAdapter().getItemCount());
        TextView sure = activity.findViewById(R.id.tv_sure);

        // Applying before agreeing is refused with a toast that asks the user to agree and tick.
        sure.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("同意后并勾选"));
        activity.findViewById(R.id.iv_agree).performClick();
        activity.findViewById(R.id.cb_self_bill).performClick();
        // With self-bill ticked, an empty discount is refused and the button stays usable.
        sure.performClick();
        assertEquals("请输入优惠折扣", ShadowToast.getTextOfLatestToast());
        assertTrue(sure.isEnabled());

        ((EditText) activity.findViewById(R.id.et_discount)).setText("9.5");
        sure.performClick();
        // A valid apply disables the button at once, before the server answers.
        assertFalse(sure.isEnabled());
        idleUntil(() -> cards(activity).getChildCount() == 3);
        // The stored sign keeps the shop, model, self-bill choice and discount exactly as entered.
        JsonObject sign = server.list("merchantSigns").get(0).getAsJsonObject();
        assertEquals(SHOP, sign.get("shopId").getAsString());
        assertEquals("0", sign.get("type").getAsString());
        assertTrue(sign.get("isSelfBill").getAsBoolean());
        assertEquals("9.5", sign.get("discountOff").getAsString());
        assertEquals("下载图片", button(activity, 0).getText().toString());
        assertEquals("去设置", button(activity, 1).getText().toString());
        assertEquals("进入工作台", button(activity, 2).getText().toString());

        // A second apply for the same shop, with self-bill left unticked and no discount entered,
        // is turned down as already signed and adds no sign.
        SmartSignUpActivity again = open();
        again.findViewById(R.id.iv_agree).performClick();
        again.findViewById(R.id.tv_sure).performClick();
        idleUntil(() -> "该店铺已报名".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.list("merchantSigns").size());
    }

    @Test
    public void cardButtonsDownloadOpenTheLinkOrReturnHome() throws Exception {
        // Seeding a sign for SHOP makes the screen show its cards as soon as it opens.
        server.reset("{" + CARDS + ",\"merchantSigns\":[{\"shopId\":\"" + SHOP + "\",\"type\":\"0\"}]}");
        // Granting storage permission up front lets the download proceed without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SmartSignUpActivity activity = open();
        idleUntil(() -> cards(activity).getChildCount() == 3);

        button(activity, 0).performClick();
        // The download first asks whether to continue on a mobile network.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("您当前处于移动网络，是否继续下载？", ((TextView) ask.findViewById(R.id.tv_inquiry_msg)).getText().toString());
        ask.findViewById(R.id.tv_inquiry_sure).performClick();
        File dir = new File(Environment.getExternalStorageDirectory(), "jh_cak");
        // The download counts as done once exactly one file sits in jh_cak and the latest dialog
        // has closed.
        idleUntil(() -> dir.listFiles() != null && dir.listFiles().length == 1 && !ShadowDialog.getLatestDialog().isShowing());
        try (InputStream in = new URL(server.url() + "files/poster.png").openStream()) {
            // The saved file must match the served poster byte for byte.
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(dir.listFiles()[0].toPath()));
        }

        button(activity, 1).performClick();
        assertEquals("com.jh.webviewinterface.JHWebViewActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Returning to the workbench also finishes the sign-up screen.
        button(activity, 2).performClick();
        assertEquals(HOME, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
