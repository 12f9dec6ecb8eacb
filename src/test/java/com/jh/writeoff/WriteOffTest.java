/*
 * Covers the write-off screens against a stub server seeded with one user, one unused code A100
 * with a gift, and twelve older write-off records. WriteOffActivity redeems a code typed into its
 * field, which redeem() drives. Its title-bar action opens WriteOffRecordActivity, whose list
 * loads ten records per page, newest first. list() waits for an expected item count, then lays the
 * RecyclerView out on a fixed area so the loaded rows exist as views. The collection-code test
 * stands alone: it opens SmartCollectionCodeActivity from a local PNG and checks the window
 * settings across resume and pause.
 */
package com.jh.writeoff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jh.ordermeal.R;
import com.jh.publicintelligentsupersion.tkrefreshlayout.TwinklingRefreshLayout;
import com.jh.qgp.view.flowlayout.SmartTagFlowLayout;
import com.jh.testsupport.StubServerTest;
import com.jh.writeoff.ui.SmartCollectionCodeActivity;
import com.jh.writeoff.ui.WriteOffActivity;
import com.jh.writeoff.ui.WriteOffRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import com.google.gson.JsonObject;

public class WriteOffTest extends StubServerTest {

    private static final String STORE = "a87ff679-a2f3-4e1c-9d8b-7c6e5f4a3b2c";

    @Override
    protected String records() {
        // Builds twelve records R1 to R12. Record i has exchange amount i and verification day 10
        // + i, so R12 is the newest, and none of them can be cancelled.
        StringBuilder records = new StringBuilder();
        for (int i = 1; i <= 12; i++) {
            records.append(i > 1 ? "," : "").append("{\"storeId\":\"" + STORE + "\",\"codes\":[\"R" + i
                    + "\"],\"productName\":\"旧券" + i + "\",\"productType\":1,\"exchangeAmount\":" + i
                    + ",\"verificationTime\":\"2026-11-" + (10 + i) + "T09:00:00.5\",\"verificationUserName\":\"李四\",\"canCancel\":false}");
        }
        // A100 is a set meal bought for 128 with a gift of two drinks, codes G1 and G2; redeeming
        // it adds a thirteenth record.
        return "{\"users\":[{\"id\":\"8f14e45f-ceea-467f-a0e6-1f0b2c3d4e5a\",\"name\":\"王明\"}],"
                + "\"writeOffCodes\":["
                + "{\"code\":\"A100\",\"storeId\":\"" + STORE + "\",\"productName\":\"双人套餐\",\"productType\":0,\"purchasePrice\":128,"
                + "\"gifts\":[{\"name\":\"可乐\",\"count\":2,\"codes\":[\"G1\",\"G2\"]}]}],"
                + "\"writeOffRecords\":[" + records + "]}";
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static TextView redeem(WriteOffActivity activity, String code) {
        TextView result = activity.findViewById(R.id.tv_result);
        ((TextView) activity.findViewById(R.id.et_code)).setText(code);
        // Types the code, presses write-off and waits until the result line has text, then returns
        // that line for the caller to read.
        activity.findViewById(R.id.btn_write_off).performClick();
        idleUntil(() -> result.getText().length() > 0);
        return result;
    }

    private static RecyclerView list(WriteOffRecordActivity activity, int count) {
        RecyclerView rv = activity.findViewById(R.id.rv_list);
        idleUntil(() -> rv.getAdapter().getItemCount() == count);
        // An exact 1080 by 20000 layout gives the list a tall area, so findViewByPosition can
        // reach the rows the tests read, not just the first few.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    @Test
    public void collectionCodeShowsTheCodeBrightWhileResumed() throws Exception {
        // A 20 by 20 PNG written to a temp file gives the screen a real image to load from a local
        // path.
        File png = File.createTempFile("code", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SmartCollectionCodeActivity.openSmartCollectionCodeActivity(caller, png.getPath(), "扫码付款给服务员", "");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ActivityController<SmartCollectionCodeActivity> controller = Robolectric.buildActivity(SmartCollectionCodeActivity.class, intent).setup();
        SmartCollectionCodeActivity activity = controller.get();
        ImageView img = activity.findViewById(R.id.iv_img);
        idleUntil(() -> img.getDrawable() != null);
        assertEquals("扫码付款给服务员", text(activity.getWindow().getDecorView(), R.id.tv_des));
        // The image is sized to 90% of the screen width, truncated to whole pixels.
        int side = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.9);
        assertEquals(side, img.getLayoutParams().width);
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        // While resumed, the window keeps the screen on and forces full brightness.
        assertTrue((attrs.flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(1f, attrs.screenBrightness, 0f);
        // After pause, the keep-on flag is cleared and brightness goes back to a negative value,
        // so the window no longer overrides it.
        controller.pause();
        attrs = activity.getWindow().getAttributes();
        assertEquals(0, attrs.flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertTrue(attrs.screenBrightness < 0);
    }

    @Test
    public void redeemedCodeShowsFirstInTheRecordsAndCanBeCancelledOnce() {
        WriteOffActivity activity = Robolectric.buildActivity(WriteOffActivity.class).setup().get();
        // A successful redeem names the product and clears the input field.
        assertEquals("核销成功：双人套餐", redeem(activity, "A100").getText().toString());
        assertEquals("", text(activity.getWindow().getDecorView(), R.id.et_code));

        activity.findViewById(R.id.tv_title_bar_right).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WriteOffRecordActivity.class.getName(), intent.getComponent().getClassName());
        WriteOffRecordActivity records = Robolectric.buildActivity(WriteOffRecordActivity.class, intent).setup().get();
        // With thirteen records the first page holds ten, and the record just redeemed comes
        // first.
        RecyclerView rv = list(records, 10);
        View row = rv.getLayoutManager().findViewByPosition(0);
        assertEquals("双人套餐", text(row, R.id.tv_name));
        // The purchase price of 128 shows as ¥128.00, and the exchange-amount row is hidden for
        // this record.
        assertEquals("¥128.00", text(row, R.id.tv_amount));
        assertEquals(View.GONE, row.findViewById(R.id.ll_exchange_amount).getVisibility());
        assertEquals("王明", text(row, R.id.tv_people));
        // The server's ISO time is shown reformatted, without its T separator.
        assertFalse(text(row, R.id.tv_time).contains("T"));
        // Each code is shown as a tag with a dot prefix; gift codes follow the same pattern, so G2
        // is the second gift tag.
        assertEquals("· A100", ((TextView) ((SmartTagFlowLayout) row.findViewById(R.id.stf_code)).getChildAt(0)).getText().toString());
        View gift = ((LinearLayout) row.findViewById(R.id.ll_gift_info)).getChildAt(0);
        assertEquals("可乐", text(gift, R.id.tv_gift_name));
        assertEquals("x 2", text(gift, R.id.tv_gift_num));
        SmartTagFlowLayout giftCodes = gift.findViewById(R.id.stf_code);
        assertEquals("· G2", ((TextView) giftCodes.getChildAt(1)).getText().toString());
        // Seeded records are not cancellable, so their cancel button is hidden but still takes up
        // space.
        assertEquals(View.INVISIBLE, rv.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_cancel).getVisibility());

        // Cancelling reloads the list, and afterwards the new record is no longer cancellable.
        row.findViewById(R.id.tv_cancel).performClick();
        idleUntil(() -> "已取消核销".equals(ShadowToast.getTextOfLatestToast()));
        list(records, 10);
        assertEquals(View.INVISIBLE, rv.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_cancel).getVisibility());
        // The new record was appended after the twelve seeded ones, so it sits at index 12 on the
        // server.
        JsonObject record = server.list("writeOffRecords").get(12).getAsJsonObject();
        assertFalse(record.get("canCancel").getAsBoolean());
        // the cancelled code is usable again
        assertEquals("核销成功：双人套餐", redeem(activity, "A100").getText().toString());
    }

    @Test
    public void refusedCodesShowTheServersReason() {
        WriteOffActivity activity = Robolectric.buildActivity(WriteOffActivity.class).setup().get();
        redeem(activity, "A100");
        TextView result = redeem(activity, "A100");
        // Reusing a code is refused with the reason and the code, in a distinct text color; an
        // unknown code is reported the same way.
        assertEquals("核销码已使用：A100", result.getText().toString());
        assertEquals(0xFFE53935, result.getCurrentTextColor());
        assertEquals("核销码不存在：NOPE", redeem(activity, "NOPE").getText().toString());
        // Only the first redeem added a record.
        assertEquals(1, server.list("writeOffRecords").size() - 12);
    }

    @Test
    public void recordsLoadPageByPageUntilTheLast() {
        WriteOffRecordActivity activity = Robolectric.buildActivity(WriteOffRecordActivity.class).setup().get();
        // The first page shows ten of twelve, newest first, so 旧券12 leads with its exchange amount
        // of 12 shown as ¥12.00.
        RecyclerView rv = list(activity, 10);
        assertEquals("旧券12", text(rv.getLayoutManager().findViewByPosition(0), R.id.tv_name));
        assertEquals("¥12.00", text(rv.getLayoutManager().findViewByPosition(0), R.id.tv_exchange_amount));
        TwinklingRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        // Loading more appends the remaining two, and the list ends with the oldest record.
        refresh.startLoadMore();
        rv = list(activity, 12);
        assertEquals("旧券1", text(rv.getLayoutManager().findViewByPosition(11), R.id.tv_name));
        // A further load-more finds nothing, and the count stays at twelve.
        refresh.startLoadMore();
        idleFor(300);
        assertEquals(12, rv.getAdapter().getItemCount());
        // Refreshing goes back to the first page only.
        refresh.startRefresh();
        list(activity, 10);
    }
}
