/*
 * Binds menu rows: a square picture, the name with the first match of the search key colored, the
 * price with two decimals, and add and remove buttons. Both buttons share one listener that
 * reports the row's layout position and the tapped view, so the receiver tells add from remove by
 * the view's id. setNewData(data, key) stores the key before rebinding, so every row is redrawn
 * with the new highlight.
 */
package com.jh.waiterorder.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jh.ordermeal.R;
import com.jh.waiterorder.bean.adapterdata.MealShopListDishesAdapterBean;

import java.util.List;

/**
 * Menu rows with a stepper; the search key is highlighted in the dish name.
 */
public class MealShopListDishesAdapter extends BaseQuickAdapter<MealShopListDishesAdapterBean, BaseViewHolder> {

    public interface OnViewItemClick {
        void onViewItemClick(int position, View view);
    }

    private Context context;
    private int imgWidth;
    private String key;
    private OnViewItemClick onViewItemClick;

    public MealShopListDishesAdapter(Context context, List<MealShopListDishesAdapterBean> data, int imgWidth, String key) {
        super(R.layout.lay_dishes_item, data);
        this.context = context;
        this.imgWidth = imgWidth;
        this.key = key;
    }

    public void setOnViewItemClick(OnViewItemClick onViewItemClick) {
        this.onViewItemClick = onViewItemClick;
    }

    public void setNewData(List<MealShopListDishesAdapterBean> data, String key) {
        this.key = key;
        setNewData(data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MealShopListDishesAdapterBean item) {
        // Width and height both take imgWidth, so the picture is always square whatever the layout
        // declares.
        helper.getView(R.id.iv_pic).getLayoutParams().width = imgWidth;
        helper.getView(R.id.iv_pic).getLayoutParams().height = imgWidth;
        SpannableString name = new SpannableString(item.getName());
        // Only the first occurrence is colored, and an empty or null key skips the search.
        // Example: name "Fried rice" with key "rice" gives start 6 and colors characters 6 to 9.
        int start = TextUtils.isEmpty(key) ? -1 : item.getName().indexOf(key);
        if (start >= 0) {
            name.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_f76b2d)), start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        helper.setText(R.id.tv_name, name);
        // Example: a price of 12.5 shows as "¥ 12.50".
        helper.setText(R.id.tv_price, "¥ " + String.format("%.2f", item.getPrice()));
        helper.setText(R.id.tv_dishes_num, "" + item.getCartNum());
        // setGone shows the view when the condition holds, so the minus button and the count
        // appear only once the dish has at least one in the cart.
        helper.setGone(R.id.iv_sub_dishes, item.getCartNum() > 0);
        helper.setGone(R.id.tv_dishes_num, item.getCartNum() > 0);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onViewItemClick != null) {
                    // The position is read at tap time, not at bind time, so it stays right after
                    // rows move.
                    onViewItemClick.onViewItemClick(helper.getLayoutPosition(), v);
                }
            }
        };
        helper.getView(R.id.iv_add_dishes).setOnClickListener(listener);
        helper.getView(R.id.iv_sub_dishes).setOnClickListener(listener);
    }
}
