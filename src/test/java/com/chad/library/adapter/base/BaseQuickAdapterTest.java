package com.chad.library.adapter.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 2.x meanings the adapters rely on: header shifts rows, clicks report data positions. */
@RunWith(RobolectricTestRunner.class)
public class BaseQuickAdapterTest {

    @Test
    public void headerShiftsRowsAndClicksReportDataPositions() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> data = new ArrayList<>(Arrays.asList("a", "b"));
        BaseQuickAdapter<String, BaseViewHolder> adapter =
                new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_2, data) {
                    @Override
                    protected void convert(BaseViewHolder helper, String item) {
                        helper.setText(android.R.id.text1, item)
                                .setGone(android.R.id.text2, "b".equals(item))
                                .addOnClickListener(android.R.id.text2);
                    }
                };
        assertSame(data, adapter.getData());
        adapter.setHeaderView(new TextView(activity));
        int[] clicked = {-1, -1};
        adapter.setOnItemClickListener((a, v, position) -> clicked[0] = position);
        adapter.setOnItemChildClickListener((a, v, position) -> clicked[1] = position);

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        assertEquals(3, adapter.getItemCount());
        View row = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("b", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(android.R.id.text2).getVisibility());
        row.performClick();
        row.findViewById(android.R.id.text2).performClick();
        assertEquals(1, clicked[0]);
        assertEquals(1, clicked[1]);

        List<String> next = new ArrayList<>(Arrays.asList("c"));
        adapter.setNewData(next);
        next.add("d");
        assertEquals(Arrays.asList("c", "d"), adapter.getData());
    }
}
