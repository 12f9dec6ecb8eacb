/*
 * Robolectric tests of the car-use record list screen against the stub server, which serves the
 * JSON that records() builds. The first test loads more than one page, removes the oldest record
 * and refreshes, then opens the newest row's detail screen from the intent the row fired. The
 * second walks through the empty, unreachable-server, retry and refresh-to-empty states of the
 * same screen. The count field decides how many of the current user's records records() writes, so
 * it must be set before each server.reset(records()).
 */
package com.jh.hardware.bluetooth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jh.common.bean.ContextDTO;
import com.jh.common.application.PublicApplication;
import com.jh.hardware.bluetooth.R;
import com.jh.jhtool.utils.JHSharedPreferencesUtils;
import com.jh.publicintelligentsupersion.tkrefreshlayout.TwinklingRefreshLayout;
import com.jh.publicintelligentsupersion.views.PbStateView;
import com.jh.testsupport.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BleCarUseRecordActivityTest extends StubServerTest {

    /**
     * Number of the signed-in user's records that records() writes; left at 0, it writes none of
     * theirs.
     */
    private int count;

    @Override
    protected String records() {
        // Each record carries the signed-in user id and the stored PageStoreId, so these are the
        // rows the screen should list; the trailing record with UserId "other" must never appear.
        String user = ContextDTO.getUserId();
        String store = JHSharedPreferencesUtils.init(PublicApplication.getInstance()).getString("PageStoreId");
        StringBuilder json = new StringBuilder("{\"bleCarUseRecords\":[");
        for (int i = 0; i < count; i++) {
            // The index i is zero-padded to five digits in StartTime, and the day field rises by
            // one every 100 records, so StartTime strings sort the same way as i. For example,
            // i=1000 gives day 11 and time 01000, the latest of the set.
            json.append(String.format("{\"Id\":\"r%d\",\"UserId\":\"%s\",\"StoreId\":\"%s\",\"CarName\":\"车%d\",\"CarCode\":\"A%d\",\"StartTime\":\"2026-12-%02d %05d\"},",
                    i, user, store, i, i, 1 + i / 100, i));
        }
        // This always closes the array, which absorbs the loop's trailing comma and keeps the JSON
        // valid; with count 0 the array holds only this foreign record.
        return json.append("{\"Id\":\"x\",\"UserId\":\"other\",\"StoreId\":\"").append(store).append("\",\"CarName\":\"别人\"}]}").toString();
    }

    private BleCarUseRecordActivity open() {
        return Robolectric.buildActivity(BleCarUseRecordActivity.class).setup().get();
    }

    @Test
    public void listsMyRecordsPageByPageAndARowOpensItsRecord() {
        // 1001 records is one more than a full page, so the first load shows 1000 and load-more
        // brings the last one.
        count = 1001;
        server.reset(records());
        BleCarUseRecordActivity page = open();
        RecyclerView list = page.findViewById(R.id.rv_user_car_record);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1000);
        TwinklingRefreshLayout refresh = page.findViewById(R.id.fresh_jh_car_use_record);
        refresh.startLoadMore();
        idleUntil(() -> list.getAdapter().getItemCount() == 1001);

        // Dropping record 0 leaves 1000; a refresh must replace the list rather than append to it,
        // so the count falls back to 1000.
        server.list("bleCarUseRecords").remove(0);
        refresh.startRefresh();
        idleUntil(() -> list.getAdapter().getItemCount() == 1000);

        // Measuring and laying out makes the RecyclerView bind view holders; without this,
        // findViewHolderForAdapterPosition(0) returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // Row 0 shows 车1000, the record with the latest StartTime, so the list runs newest first.
        assertEquals("车1000", ((TextView) row.findViewById(R.id.tv_ble_record_car_name)).getText().toString());
        row.performClick();
        // The row starts the detail screen for a result, and that intent alone must carry enough
        // for the detail screen to show the car's name and code.
        Intent detail = shadowOf(page).getNextStartedActivityForResult().intent;
        BleCarUsageRecordDetailActivity shown = Robolectric.buildActivity(BleCarUsageRecordDetailActivity.class, detail).setup().get();
        String text = ((TextView) shown.findViewById(R.id.tv_ble_record_detail)).getText().toString();
        assertTrue(text, text.contains("车辆名称：车1000") && text.contains("车辆编号：A1000"));
    }

    @Test
    public void anEmptyListShowsNoDataAndAFailedRequestNoNetworkWithRetry() {
        // count is 0 here, so only the other user's record exists and the screen has nothing of
        // its own to show.
        BleCarUseRecordActivity emptyPage = open();
        PbStateView empty = emptyPage.findViewById(R.id.jh_car_use_record_error);
        idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        // Child 1 of the state view holds its message and child 2 its retry button.
        assertEquals(emptyPage.getString(R.string.common_state_no_data), ((TextView) empty.getChildAt(1)).getText().toString());

        String address = System.getProperty("address.server");
        // Port 1 on loopback refuses the connection, so the request fails and the screen must show
        // the no-network state rather than no-data.
        System.setProperty("address.server", "http://127.0.0.1:1/");
        BleCarUseRecordActivity page = open();
        PbStateView state = page.findViewById(R.id.jh_car_use_record_error);
        idleUntil(() -> state.getVisibility() == View.VISIBLE);
        assertEquals(page.getString(R.string.common_state_no_network), ((TextView) state.getChildAt(1)).getText().toString());

        // The real address is restored before retrying, so the retry reaches the stub, finds three
        // records and hides the state view.
        System.setProperty("address.server", address);
        count = 3;
        server.reset(records());
        state.getChildAt(2).performClick();
        RecyclerView list = page.findViewById(R.id.rv_user_car_record);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, state.getVisibility());

        // Refreshing down to zero records must clear the adapter and show the state view again.
        count = 0;
        server.reset(records());
        ((TwinklingRefreshLayout) page.findViewById(R.id.fresh_jh_car_use_record)).startRefresh();
        idleUntil(() -> state.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
