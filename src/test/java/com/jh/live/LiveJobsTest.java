/*
 * Robolectric tests for the live-store screens against a stub server seeded from records(). They
 * cover the risk-level page, the patrol summary adapter and the patrol detail page with its paging
 * and date-range dialog, the per-store video list, and the video wall with snapping, players,
 * voice calls and search. The failure tests point the "address.server" system property at a closed
 * loopback port, wait for the error toast, then restore the property and expect the same page to
 * load. The helpers build JSON rows, lay out lists at a fixed size so view holders exist, start
 * activities from intents, and read the web-page intent a click starts.
 */
package com.jh.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jh.live.activitys.LiveStoreVideoListActivity;
import com.jh.live.activitys.StoreRiskLevelActivity;
import com.jh.live.governance.activity.PatrolRecordDetailActivity;
import com.jh.live.governance.adapter.PatrolRecordAdapter;
import com.jh.live.governance.model.SpStoreData;
import com.jh.live.govervideo.activity.GoverLiveActivity;
import com.jh.publicintelligentsupersion.tkrefreshlayout.TwinklingRefreshLayout;
import com.jh.publicintelligentsupersion.views.PbDateSelectorDialog;
import com.jh.publicintelligentsupersion.views.PbWheelView;
import com.jh.testsupport.StubServerTest;
import com.jh.webviewinterface.JHWebViewActivity;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.commonlib.livecom.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;

public class LiveJobsTest extends StubServerTest {

    /**
     * Taken once for the class, so every patrol date and every date assertion is relative to the
     * same day.
     */
    private static final LocalDate TODAY = LocalDate.now();

    /**
     * 东城店 (s1): two ratings, twelve patrol records in the last days and one a year ago, two cameras;
     * 西城店 (s2): an offline camera, then a voice camera without a web RTC URL; 南城店 (s3), 北城店 (s4): one camera
     * each, no ratings.
     */
    @Override
    protected String records() {
        // There are 13 patrol rows in all: one a year back, today's (125 seconds, two problems),
        // yesterday's (0 seconds, none), and ten more. The tests expect 12 under the default
        // listing and 13 only after the date range reaches back a year.
        StringBuilder patrols = new StringBuilder(patrol(TODAY.minusYears(1), "0", "")).append(',')
                .append(patrol(TODAY, "125", "未戴口罩,地面湿滑")).append(',').append(patrol(TODAY.minusDays(1), "0", ""));
        // i runs from 2 to 11, which gives ten rows at 45 seconds each, so s1 has twelve records
        // within the last twelve days.
        for (int i = 2; i < 12; i++) {
            patrols.append(',').append(patrol(TODAY.minusDays(i), "45", ""));
        }
        // Row order matters. For s2 the offline camera comes first, yet the wall test expects the
        // second, online one (后厨摄像头) on that store's row. s1 and s2 each have a camera with
        // rtcType "1", but only s1's carries a web RTC URL.
        return "{\"liveStores\":[" + store("s1", "东城店") + "," + store("s2", "西城店") + "," + store("s3", "南城店") + ","
                + store("s4", "北城店") + "],"
                + "\"liveStoreRates\":[{\"storeId\":\"s1\",\"rateType\":1,\"rateTypeName\":\"食品安全风险等级\",\"rateLevel\":\"B级\","
                + "\"rateTime\":\"2026-11-20\",\"formId\":\"f1\",\"businessId\":\"b1\"},"
                + "{\"storeId\":\"s1\",\"rateType\":2,\"rateTypeName\":\"量化分级\",\"rateLevel\":\"良好\",\"rateTime\":\"2026-06-01\","
                + "\"formId\":\"\",\"businessId\":\"\",\"link\":\"https://rating.example/s1\"}],"
                + "\"patrolRecords\":[" + patrols + "],"
                + "\"liveCameras\":[" + camera("s1", "后厨摄像头", "SN-1", 1, "1", "https://rtc.example/SN-1") + ","
                + camera("s1", "大厅摄像头", "SN-2", 0, "0", "") + "," + camera("s2", "大厅摄像头", "SN-6", 0, "0", "") + ","
                + camera("s2", "后厨摄像头", "SN-3", 1, "1", "") + ","
                + camera("s3", "门口摄像头", "SN-4", 1, "0", "") + "," + camera("s4", "门口摄像头", "SN-5", 1, "0", "") + "]}";
    }

    /**
     * Every store gets the same level and areaCode, so the stores differ only by id and name.
     */
    private static String store(String id, String name) {
        return "{\"storeId\":\"" + id + "\",\"storeName\":\"" + name + "\",\"level\":1,\"areaCode\":\"110101\"}";
    }

    /**
     * Always belongs to store s1 at 09:30 on the given day. The seconds value becomes inspectTime:
     * "125" shows as 2.1 minutes (125 / 60 ≈ 2.08), and "0" hides the duration. The problem text
     * is comma-separated, and the test expects one tag per entry, which marks the row as 不合格.
     */
    private static String patrol(LocalDate day, String seconds, String problems) {
        return "{\"storeId\":\"s1\",\"subTime\":\"" + day + " 09:30:00\",\"picTypeName\":\"后厨\",\"showTitle\":\"明厨亮灶\","
                + "\"inspectTime\":\"" + seconds + "\",\"auditUserName\":\"赵巡查\",\"attrTxt\":\"" + problems + "\"}";
    }

    /**
     * state is written as a bare JSON number, and rtcType and url as strings. The wall test
     * expects the voice button to be hidden when rtcType is "0", and a voice camera with an empty
     * URL to give the "unsupported" toast.
     */
    private static String camera(String store, String name, String sn, int state, String rtc, String url) {
        return "{\"storeId\":\"" + store + "\",\"equipmentName\":\"" + name + "\",\"liveCode\":\"" + sn + "\",\"equipmentState\":"
                + state + ",\"rtcType\":\"" + rtc + "\",\"webRtcUrl\":\"" + url + "\"}";
    }

    /**
     * Measures and lays out the list at exactly 1080×1000. Without a layout pass no rows are
     * bound, and findViewHolderForAdapterPosition would return null.
     */
    private static RecyclerView list(Activity a, int id) {
        RecyclerView rcy = a.findViewById(id);
        rcy.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rcy.layout(0, 0, 1080, 1000);
        return rcy;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Changes the given intent by setting its component. setup() then runs the activity through to
     * resumed and visible.
     */
    private static <T extends Activity> T start(Intent intent, Class<T> cls) {
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /**
     * Consumes the next started activity, so successive calls read successive launches. The page
     * data comes from the "jhWebViewData" serializable extra.
     */
    private static JHWebViewData webPage(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(JHWebViewActivity.class.getName(), next.getComponent().getClassName());
        return (JHWebViewData) next.getSerializableExtra("jhWebViewData");
    }

    /**
     * s1's first rating has formId and businessId, so a click opens the server's form page built
     * from those ids plus storeId and userId. The second rating has only a link, so a click opens
     * that link unchanged.
     */
    @Test
    public void riskLevelsListAndOpenTheirRecords() {
        StoreRiskLevelActivity a = start(new Intent().putExtra("storeId", "s1"), StoreRiskLevelActivity.class);
        // Waits for both ratings to load before laying out the list, because the rows bind only
        // after the data arrives.
        idleUntil(() -> a.getLevelList().size() == 2);
        RecyclerView rcy = list(a, R.id.rcy_risk_level);
        View first = rcy.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("B级", text(first, R.id.tv_risk_level));
        assertEquals("食品安全风险等级", text(first, R.id.tv_risk_type));
        assertEquals(View.GONE, a.findViewById(R.id.cl_level_no_data).getVisibility());

        first.performClick();
        JHWebViewData form = webPage(a);
        assertEquals("评定记录", form.getTitle());
        assertTrue(form.getUrl(), form.getUrl().startsWith(server.url() + "jc6/OAPlus/view/JForm/form.html?businessId=b1&formId=f1&"));
        assertTrue(form.getUrl().contains("&storeId=s1&userId=8f14e45f-ceea-467f-a0e6-1f0b2c3d4e5a&"));
        rcy.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("https://rating.example/s1", webPage(a).getUrl());
    }

    @Test
    public void storeWithoutRatingsShowsNoData() {
        // s3 has no ratings, so the test expects the no-data panel to show and the adapter to be
        // empty.
        StoreRiskLevelActivity a = start(new Intent().putExtra("storeId", "s3"), StoreRiskLevelActivity.class);
        idleUntil(() -> a.findViewById(R.id.cl_level_no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, list(a, R.id.rcy_risk_level).getAdapter().getItemCount());
    }

    @Test
    public void storeSummaryRowsOpenThePatrolRecords() {
        // Hosts the adapter in a bare activity, so the rows are checked without any network load.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rcy = new RecyclerView(host);
        rcy.setId(R.id.recycler_view);
        rcy.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(rcy);
        PatrolRecordAdapter adapter = new PatrolRecordAdapter(host);
        rcy.setAdapter(adapter);
        ArrayList<SpStoreData> stores = new ArrayList<>();
        // Two copies of the same store that differ only in business status. They show the raw
        // names 营业 and 停业 mapped to 正常营业 and 暂时歇业.
        for (String status : new String[]{"营业", "停业"}) {
            SpStoreData store = new SpStoreData();
            store.setStore_id("s1");
            store.setStore_name("东城店");
            store.setQualified_times(5);
            store.setUnqualified_times(2);
            store.setBusiness_status_name(status);
            store.setOperate_name("餐饮");
            stores.add(store);
        }
        adapter.setData(stores);
        list(host, R.id.recycler_view);
        View open = rcy.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("5次", text(open, R.id.tv_store_item_check));
        assertEquals("2次", text(open, R.id.tv_store_item_self_check));
        assertEquals("正常营业", text(open, R.id.business_status_name));
        assertEquals("暂时歇业", text(rcy.findViewHolderForAdapterPosition(1).itemView, R.id.business_status_name));
        // The badge colours are compared as full ARGB values read from the rows' GradientDrawable
        // backgrounds.
        assertEquals(0xFF04A174, ((GradientDrawable) open.findViewById(R.id.business_status_name).getBackground()).getColor().getDefaultColor());
        assertEquals(0xFFFCB91F, ((GradientDrawable) open.findViewById(R.id.operate_name).getBackground()).getColor().getDefaultColor());

        open.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(PatrolRecordDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("东城店", next.getStringExtra("storeName"));
        assertEquals("s1", next.getStringExtra("storeId"));
    }

    /** Drags a wheel of the date dialog by rows (positive: later). */
    private static void drag(PbWheelView wheel, int rows) {
        // A row is taken as 40 dp, and the finger ends at 500 − rows·40·density. At density 1,
        // rows = −1 gives y = 540, a drag 40 px down that moves to the earlier year.
        float y = 500 - rows * 40 * wheel.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
    }

    @Test
    public void patrolRecordsPageRefreshAndNarrowToADateRange() {
        PatrolRecordDetailActivity a = start(new Intent().putExtra("storeName", "东城店").putExtra("storeId", "s1"),
                PatrolRecordDetailActivity.class);
        RecyclerView rcy = a.findViewById(R.id.recycler_view);
        // The first page holds 10 of the 12 recent records, newest first, so position 0 is today's
        // record.
        idleUntil(() -> rcy.getAdapter().getItemCount() == 10);
        list(a, R.id.recycler_view);
        View newest = rcy.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(TODAY.getYear() + "年" + String.format("%02d月%02d日", TODAY.getMonthValue(), TODAY.getDayOfMonth()), text(newest, R.id.tv_date));
        assertEquals("后厨(明厨亮灶)", text(newest, R.id.tv_store_name));
        assertEquals("巡查时长：2.1分钟", text(newest, R.id.tv_inspect_time));
        assertEquals("检查人员：赵巡查", text(newest, R.id.tv_sub_person));
        assertEquals("不合格", text(newest, R.id.store_item_status));
        assertEquals(2, ((android.view.ViewGroup) newest.findViewById(R.id.tag_mark)).getChildCount());
        View passed = rcy.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("合格", text(passed, R.id.store_item_status));
        assertEquals(View.GONE, passed.findViewById(R.id.tv_inspect_time).getVisibility());

        TwinklingRefreshLayout refresh = a.findViewById(R.id.tl_refresh);
        // Loading more adds the remaining 2 recent records. A refresh then drops back to the first
        // page of 10.
        refresh.startLoadMore();
        idleUntil(() -> rcy.getAdapter().getItemCount() == 12);
        refresh.startRefresh();
        idleUntil(() -> rcy.getAdapter().getItemCount() == 10);

        a.findViewById(R.id.iv_title_bar_right).performClick();
        PbDateSelectorDialog dialog = (PbDateSelectorDialog) ShadowDialog.getLatestDialog();
        // Confirming with no start date is refused with a toast.
        dialog.tvConfirm.performClick();
        assertEquals("选择开始时间", ShadowToast.getTextOfLatestToast());
        dialog.time_status.performClick();
        // With the start field chosen, moving the year wheel back one row sets the start to the
        // same day a year earlier.
        drag(dialog.mViewYear, -1);
        assertEquals(TODAY.minusYears(1).toString(), dialog.time_status.getText().toString());
        dialog.time_end.performClick();
        // The end date is typed in directly as tomorrow. Confirm rejects it with a toast and keeps
        // the dialog open.
        dialog.time_end.setText(TODAY.plusDays(1).toString());
        dialog.tvConfirm.performClick();
        assertEquals("结束时间请选择今天（包括）之前的日期", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // Moving the year wheel forward rewrites the end field. The range label then shows it as
        // today, so confirm is accepted.
        drag(dialog.mViewYear, 1);
        dialog.tvConfirm.performClick();
        assertEquals("当前显示" + TODAY.minusYears(1) + "至" + TODAY + "的巡查记录", text(a.getWindow().getDecorView(), R.id.tv_select_days));
        // The widened range now holds all 13 records: a first page of 10, and loading more brings
        // in the year-old one.
        idleUntil(() -> rcy.getAdapter().getItemCount() == 10);
        refresh.startLoadMore();
        idleUntil(() -> rcy.getAdapter().getItemCount() == 13);
    }

    /** The label of a row's player stand-in (its playing state). */
    private static String state(View player) {
        return ((TextView) ((android.view.ViewGroup) player).getChildAt(1)).getText().toString();
    }

    /**
     * The player is the first child of the row's rl_video container.
     */
    private static View player(RecyclerView rcy, int position) {
        return ((android.view.ViewGroup) rcy.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rl_video)).getChildAt(0);
    }

    /** Drags the list up by dy pixels, slowly enough that it does not fling, then lets it settle. */
    private static void dragUp(RecyclerView rcy, int dy) {
        long t = SystemClock.uptimeMillis();
        rcy.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 900, 0));
        for (int i = 1; i <= 10; i++) {
            rcy.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 500, 900 - dy * i / 10f, 0));
        }
        // The last move comes 1000 ms after the first, which brings the release velocity close to
        // zero so the list doesn't fling. Idling 2 seconds lets the snap finish.
        rcy.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 500, 900 - dy, 0));
        rcy.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 500, 900 - dy, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    @Test
    public void videoWallListsStoresPlaysSnappedRowsAndOpensStoreVideosAndVoiceCalls() {
        GoverLiveActivity a = Robolectric.buildActivity(GoverLiveActivity.class).setup().get();
        RecyclerView rcy = a.findViewById(R.id.recycler_view);
        // There are four stores, and the wall shows one row per store.
        idleUntil(() -> rcy.getAdapter().getItemCount() == 4);
        list(a, R.id.recycler_view);
        View first = rcy.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("东城店", text(first, R.id.tv_name));
        assertEquals("后厨摄像头", text(first, R.id.tv_device_name));
        assertEquals(View.GONE, rcy.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.img_voice).getVisibility());

        first.findViewById(R.id.img_voice).performClick();
        // The call page is started asynchronously, so the test waits for it before reading the
        // intent.
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        JHWebViewData call = webPage(a);
        assertEquals("https://rtc.example/SN-1", call.getUrl());
        assertEquals("语音通话", call.getTitle());
        // s2's voice camera has no URL, so the test expects a toast instead of a new page.
        rcy.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_voice).performClick();
        idleUntil(() -> "暂不支持此功能".equals(ShadowToast.getTextOfLatestToast()));

        // Clicking a row passes the store id on. The video list started from that intent shows
        // s1's two cameras: the first live, the second offline.
        first.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("s1", next.getStringExtra("storeId"));
        LiveStoreVideoListActivity videos = start(next, LiveStoreVideoListActivity.class);
        RecyclerView cameras = videos.findViewById(R.id.rcy_live_video);
        idleUntil(() -> cameras.getAdapter().getItemCount() == 2);
        list(videos, R.id.rcy_live_video);
        assertEquals("大厅摄像头", text(cameras.findViewHolderForAdapterPosition(1).itemView, R.id.tv_name));
        assertEquals("直播中", state(player(cameras, 0)));
        assertEquals("设备离线", state(player(cameras, 1)));

        // Captured before the drag, because row 0's holder may be recycled once it scrolls away.
        View eastPlayer = player(rcy, 0);
        // Drags 1.25 row heights. Snapping must settle on row 1 at the top, pause row 0's player,
        // and leave rows 1 and 2 playing.
        dragUp(rcy, first.getHeight() + first.getHeight() / 4);
        int snapped = ((LinearLayoutManager) rcy.getLayoutManager()).findFirstVisibleItemPosition();
        assertEquals(1, snapped);
        assertEquals(0, rcy.findViewHolderForAdapterPosition(1).itemView.getTop());
        assertEquals("已暂停", state(eastPlayer));
        assertEquals("直播中", state(player(rcy, 1)));
        assertEquals("直播中", state(player(rcy, 2)));

        EditText search = a.findViewById(R.id.et_gover_search);
        search.setText("西城");
        // Searching 西城 from the keyboard action narrows the wall to s2 alone.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> rcy.getAdapter().getItemCount() == 1);
    }

    @Test
    public void videoWallListsOneRowPerStoreEachWithItsOwnPlayer() {
        GoverLiveActivity a = Robolectric.buildActivity(GoverLiveActivity.class).setup().get();
        RecyclerView rcy = a.findViewById(R.id.recycler_view);
        idleUntil(() -> rcy.getAdapter().getItemCount() > 0);
        assertEquals(4, rcy.getAdapter().getItemCount());
        list(a, R.id.recycler_view);
        View west = rcy.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("西城店", text(west, R.id.tv_name));
        assertEquals("后厨摄像头", text(west, R.id.tv_device_name));
        assertEquals("直播中", state(player(rcy, 1)));
        // Each row has its own player instance, not one shared view.
        assertNotSame(player(rcy, 0), player(rcy, 1));
        View west0 = player(rcy, 1);
        ((TwinklingRefreshLayout) a.findViewById(R.id.refresh)).startRefresh();
        // The pause is checked without idling, so the refresh must pause the player straight away.
        assertEquals("已暂停", state(west0));
    }

    @Test
    public void failedWallPageStopsTheSpinnerAndIsAskedAgain() {
        // Adds nine stores with cameras, 13 in all, so after a first page of 10 there is a second
        // page of 3.
        for (int i = 0; i < 9; i++) {
            server.list("liveStores").add(com.google.gson.JsonParser.parseString(store("s9" + i, "新店" + i)));
            server.list("liveCameras").add(com.google.gson.JsonParser.parseString(camera("s9" + i, "摄像头", "SN-9" + i, 1, "0", "")));
        }
        GoverLiveActivity a = Robolectric.buildActivity(GoverLiveActivity.class).setup().get();
        RecyclerView rcy = a.findViewById(R.id.recycler_view);
        idleUntil(() -> rcy.getAdapter().getItemCount() == 10);
        TwinklingRefreshLayout refresh = a.findViewById(R.id.refresh);
        int toasts = ShadowToast.shownToastCount();
        // The request address is read from this property when the request is built, so a closed
        // loopback port makes load-more fail. The wait is for a new toast, counted against the
        // total from before.
        System.setProperty("address.server", "http://127.0.0.1:1/");
        refresh.startLoadMore();
        idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        System.setProperty("address.server", server.url());
        refresh.startLoadMore();
        // After the property is restored, the same page is requested again and brings in the three
        // missing rows rather than being skipped.
        idleUntil(() -> rcy.getAdapter().getItemCount() == 13);
    }

    @Test
    public void failedPatrolPageStopsTheSpinner() {
        PatrolRecordDetailActivity a = start(new Intent().putExtra("storeName", "东城店").putExtra("storeId", "s1"),
                PatrolRecordDetailActivity.class);
        RecyclerView rcy = a.findViewById(R.id.recycler_view);
        idleUntil(() -> rcy.getAdapter().getItemCount() == 10);
        TwinklingRefreshLayout refresh = a.findViewById(R.id.tl_refresh);
        int toasts = ShadowToast.shownToastCount();
        System.setProperty("address.server", "http://127.0.0.1:1/");
        // A failed refresh must also end with a toast. The later refresh reloads the first page of
        // 10.
        refresh.startRefresh();
        idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        System.setProperty("address.server", server.url());
        refresh.startRefresh();
        idleUntil(() -> rcy.getAdapter().getItemCount() == 10);
    }
}
