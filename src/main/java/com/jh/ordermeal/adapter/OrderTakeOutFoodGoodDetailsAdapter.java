/*
 * Binds the line items of a take-out order into rows with a square product image, the name, the
 * count and the line total, plus optional sku, flavors and cook labels. The image side is worked
 * out once in the constructor from the screen width the caller passes in, and it is applied to
 * each row when the row is bound.
 */
package com.jh.ordermeal.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jh.jhpicture.imageload.loader.JHImageLoader;
import com.jh.ordermeal.R;
import com.jh.ordermeal.responses.OrderTakeOutFoodListResBean;
import com.jh.ordermeal.utils.OperationUtils;
import com.jh.ordermeal.view.MoneyView;

import java.util.List;

public class OrderTakeOutFoodGoodDetailsAdapter extends BaseQuickAdapter
        <OrderTakeOutFoodListResBean.DataBean.ItemsBean.OrderItemsBean,BaseViewHolder> {
    /**
     * Image side in pixels, 25% of the screen width. For example, a screen width of 1080 gives
     * 270.
     */
    private int picSize;

    public OrderTakeOutFoodGoodDetailsAdapter(List<OrderTakeOutFoodListResBean.DataBean.ItemsBean.OrderItemsBean> list,int screenWidth) {
        super(R.layout.lay_take_out_food_details, list);
        picSize = (int) (screenWidth * 0.25);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderTakeOutFoodListResBean.DataBean.ItemsBean.OrderItemsBean item) {
        //设置商品图片大小
        ViewGroup.LayoutParams para = helper.getView(R.id.iv_img).getLayoutParams();
        // Width and height both get picSize, so the image is square whatever size the XML layout
        // sets.
        para.height = picSize;
        para.width = picSize;
        helper.getView(R.id.iv_img).setLayoutParams(para);
        JHImageLoader.with(mContext)
                .rectRoundCorner(6)
                .url(item.getProductPic())
                .into(helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_good_name,item.getProductName());
        // With setGone, false hides the view and true shows it. Sku, flavors and cook are each
        // hidden when null or empty, and shown with their text otherwise.
        if (TextUtils.isEmpty(item.getSkuName())) {
            helper.setGone(R.id.tv_good_sku,false);
        }else {
            helper.setGone(R.id.tv_good_sku,true);
            helper.setText(R.id.tv_good_sku,item.getSkuName());
        }
        // The count follows "X". On the next line the total is the unit price parsed from its
        // string times the count, via OperationUtils.mul, formatted to two decimals. A price of
        // "12.5" with count 3 shows "37.50".
        helper.setText(R.id.tv_good_num,"X"+item.getCount());
        ((MoneyView)helper.getView(R.id.mv_good_price)).setMoneyText(String.format("%.2f", OperationUtils.mul(Double.parseDouble(item.getPrice()), item.getCount())));
        if (TextUtils.isEmpty(item.getFlavors())) {
            helper.setGone(R.id.tv_good_flavors,false);
        }else {
            helper.setGone(R.id.tv_good_flavors,true);
            helper.setText(R.id.tv_good_flavors,item.getFlavors());
        }
        if (TextUtils.isEmpty(item.getCookName())) {
            helper.setGone(R.id.tv_good_cook,false);
        }else {
            helper.setGone(R.id.tv_good_cook,true);
            helper.setText(R.id.tv_good_cook,item.getCookName());
        }

    }
}
