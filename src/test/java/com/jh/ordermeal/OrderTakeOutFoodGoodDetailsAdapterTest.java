/*
 * Binds one dish row of OrderTakeOutFoodGoodDetailsAdapter under Robolectric and checks what the
 * row shows. A dish parsed with Gson is given to the adapter with a width of 1080. A view holder
 * is created inside a bare FrameLayout and bound at position 0, and the test then reads the price,
 * count, option labels and image width from the holder.
 */
package com.jh.ordermeal;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.jh.ordermeal.adapter.OrderTakeOutFoodGoodDetailsAdapter;
import com.jh.ordermeal.responses.OrderTakeOutFoodListResBean.DataBean.ItemsBean.OrderItemsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OrderTakeOutFoodGoodDetailsAdapterTest {

    @Test
    public void rowShowsTheLineTotalAndHidesEmptyOptions() {
        // Price 0.1 times count 3 must be shown as ¥0.30. The empty skuName and the absent cook
        // value are hidden, while the flavors value stays visible.
        OrderItemsBean item = new Gson().fromJson(
                "{\"productName\":\"酸菜鱼\",\"skuName\":\"\",\"count\":3,\"price\":\"0.1\",\"flavors\":\"微辣\"}", OrderItemsBean.class);
        OrderTakeOutFoodGoodDetailsAdapter adapter = new OrderTakeOutFoodGoodDetailsAdapter(Arrays.asList(item), 1080);
        BaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("¥0.30", ((TextView) holder.getView(R.id.mv_good_price)).getText().toString());
        assertEquals("X3", ((TextView) holder.getView(R.id.tv_good_num)).getText().toString());
        assertEquals(View.GONE, holder.getView(R.id.tv_good_sku).getVisibility());
        assertEquals(View.GONE, holder.getView(R.id.tv_good_cook).getVisibility());
        assertEquals(View.VISIBLE, holder.getView(R.id.tv_good_flavors).getVisibility());
        // The image is a quarter of the 1080 width passed to the constructor.
        assertEquals(270, holder.getView(R.id.iv_img).getLayoutParams().width);
    }
}
