/*
 * Binds order entries for an order-management list in one of two layouts, picked by the layType
 * given to the constructor. With layType 0 a row shows a table and price summary plus a nested
 * RecyclerView of dishes. Any other value gives each row one inflated view for the base order,
 * followed by one view per add-dish sub-order. Each of those views shows either a single-dish
 * detail card or a strip of thumbnails. Both layouts then rebuild the bottom operation buttons
 * from the item's operation list. Clicks go to the host through two listener interfaces, and
 * thumbnail taps also open the order details screen.
 */
package com.jh.ordermeal.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jh.jhpicture.imageload.loader.JHImageLoader;
import com.jh.ordermeal.R;
import com.jh.ordermeal.activity.OrderDetailsActivity;
import com.jh.ordermeal.enums.PayState;
import com.jh.ordermeal.responses.FoodInfoItemBean;
import com.jh.ordermeal.responses.OrderListBean;
import com.jh.ordermeal.utils.DateUtils;
import com.jh.ordermeal.utils.Utils;
import com.jh.qgp.dto.OperationsBean;
import com.jh.qgp.utils.SpanUtils;
import com.jh.qgp.utils.ViewUtils;
import com.jh.util.DensityUtil;

import java.util.List;

public class OrderManagerListAdapter
        extends BaseQuickAdapter<OrderListBean.ItemsBean, BaseViewHolder> {

    /**
     * Layout selector: 0 picks the first layout and any other value the second. It is only set in
     * the constructor, so every row of one adapter uses the same layout.
     */
    private int layType = 0;
    private Context context;
    /**
     * Thumbnail edge in pixels, 21% of the width from ViewUtils.getWidth. For example, a width of
     * 1080 gives (int) 226.8 = 226.
     */
    private int imgSize;

    /**
     * The list becomes the base adapter's data. The context is kept for inflating the dish views
     * and loading their images.
     */
    public OrderManagerListAdapter(List<OrderListBean.ItemsBean> list, Context context, int layType) {
        super(R.layout.item_order_manager_list, list);
        this.context = context;
        this.layType = layType;
        this.imgSize = (int) (ViewUtils.getWidth(context) * 0.21);
    }

    /**
     * Each branch sets the visibility of both ll_lay1 and ll_lay2, so a recycled holder always
     * shows exactly the section that belongs to this adapter's layType.
     */
    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.ItemsBean item) {
        if (layType == 0) {
            helper.setGone(R.id.ll_lay1, true);
            helper.setGone(R.id.ll_lay2, false);
            helper.setText(R.id.tv_ding_name, item.getCatering().getDiningTableName());
            helper.setText(R.id.tv_desk_no, item.getCatering().getDiningTableNo());
            // The status text joins the order state name and a pay-state title with "/". The title
            // is found by passing the numeric payment state as a string to
            // PayState.getPayStateWithState.
            helper.setText(R.id.tv_order_status, item.getStateName() + "/" + PayState.getPayStateWithState(String.valueOf(item.getPaymentState())).getTitle());
            helper.setText(R.id.tv_print_count, "打印次数：" + item.getCatering().getPrintCount());
            helper.setText(R.id.tv_order_time, DateUtils.dateStrRemove_T_and_ss(item.getSubTime()));
            helper.setText(R.id.tv_goods_num, "共" + item.getProductCount() + "件商品");
            // A real amount of zero or less is shown as "0.00". A positive one is formatted to two
            // decimals, so 12.5 becomes "¥ 12.50".
            helper.setText(R.id.tv_total_price, "¥ " + (item.getRealAmount().doubleValue() > 0.0 ? String.format("%.2f", item.getRealAmount()) : "0.00"));
            // The null and size checks run first, so Utils.isAddFood is only called with a
            // non-empty list.
            if (item.getSubOrderAddDishs() != null && item.getSubOrderAddDishs().size() > 0 && Utils.isAddFood(item.getSubOrderAddDishs(),"0")) {
                // The tip shows only when the add-dish list is non-empty and Utils.isAddFood
                // returns true for it with "0". In every other case it is hidden, which also
                // clears a state left over from a recycled row.
                helper.getView(R.id.tv_addfood_tip).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_addfood_tip).setVisibility(View.GONE);
            }
            setItemChildClickListen(helper);
            // A new dish adapter is built on every bind. The touch forwarding is installed after
            // the list is set up, so taps on the dishes act as taps on the whole row.
            initRlv(helper, item.getmFoodInfoItemBeanList());
            setChildClickNull(helper);
        } else {
            // The container is emptied first, because a recycled holder would otherwise keep the
            // previous order's views and stack the new ones below them.
            LinearLayout ll = helper.getView(R.id.ll_add_dishes);
            ll.removeAllViews();
            // The base order view goes first, then one view per add-dish sub-order in list order.
            // Both get this row's layout position as it is at bind time.
            ll.addView(handleOriMealDishesView(item,helper.getLayoutPosition()));
            if(item.getSubOrderAddDishs() != null && item.getSubOrderAddDishs().size() > 0) {
                for (int i = 0; i < item.getSubOrderAddDishs().size(); i++) {
                    // Each add-dish view gets the parent order's id, so its thumbnail taps open
                    // the parent order rather than the sub-order.
                    ll.addView(handleAddMealDishesView(item.getSubOrderAddDishs().get(i),item.getId(),helper.getLayoutPosition()));
                }
            }

            helper.setGone(R.id.ll_lay1, false);
            helper.setGone(R.id.ll_lay2, true);

            helper.setText(R.id.tv_time, DateUtils.dateStrRemove_T_and_ss(item.getSubTime()));
            helper.setText(R.id.tv_count, "共" + item.getProductCount() + "件");
            // The label and the amount get two different colours. Unlike the first layout, the
            // amount is not clamped at zero, so it is formatted exactly as it comes.
            SpanUtils.with((TextView) helper.getView(R.id.tv_real_amount))
                    .append("实付款：").setForegroundColor(Color.parseColor("#2f3856"))
                    .append("¥ " + String.format("%.2f", item.getRealAmount())).setForegroundColor(Color.parseColor("#F76B2D"))
                    .create();
        }
        // This runs for both layouts, so the operation buttons are rebuilt on every bind.
        showOperationButton(helper, item.getOperations());
    }

    /**
     * Builds the base order's block: it shows the ll_lay1 header with the table name and number
     * joined with no separator, and the combined order and pay status. The pos value is captured
     * by the thumbnail click listeners, so it stays the position from bind time.
     */
    private ViewGroup handleOriMealDishesView(OrderListBean.ItemsBean oriItemsBean, int pos) {
        ViewGroup viewItem;
        // The view is inflated with a null parent, so the root's layout attributes from the XML
        // are not applied, and ll_add_dishes gives it LinearLayout's default parameters.
        viewItem = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.lay_smart_meal_dishes_item1, null);
        final TextView tv_name = viewItem.findViewById(R.id.tv_name);
        final TextView tv_add_dish_tip = viewItem.findViewById(R.id.tv_add_dish_tip);
        final TextView tv_state_name = viewItem.findViewById(R.id.tv_state_name);
        LinearLayout ll_lay1 = viewItem.findViewById(R.id.ll_lay1);
        LinearLayout ll_lay2 = viewItem.findViewById(R.id.ll_lay2);
        LinearLayout ll_add_item2 = viewItem.findViewById(R.id.ll_add_item2);
        LinearLayout ll_add_item1 = viewItem.findViewById(R.id.ll_add_item1);
        if (oriItemsBean.getSubOrderAddDishs() != null && oriItemsBean.getSubOrderAddDishs().size() > 0) {
            // The tip is made INVISIBLE rather than GONE when there are no add-dish sub-orders, so
            // the header keeps the same width either way.
            tv_add_dish_tip.setVisibility(View.VISIBLE);
        } else {
            tv_add_dish_tip.setVisibility(View.INVISIBLE);
        }
        ll_lay1.setVisibility(View.VISIBLE);
        ll_lay2.setVisibility(View.GONE);
        tv_name.setText(oriItemsBean.getCatering().getDiningTableName() + oriItemsBean.getCatering().getDiningTableNo());
        tv_state_name.setText(oriItemsBean.getStateName() + "/" + PayState.getPayStateWithState(String.valueOf(oriItemsBean.getPaymentState())).getTitle());

        //-----goods
        if (oriItemsBean.getItems() != null && oriItemsBean.getItems().size() > 0) {
            // More than one dish gives a thumbnail strip with counts, and exactly one gives a
            // detail card. For a null or empty list neither container's visibility is set, so the
            // layout's XML defaults apply.
            if (oriItemsBean.getItems().size() > 1) {
                ll_add_item2.setVisibility(View.VISIBLE);
                ll_add_item1.setVisibility(View.GONE);
                for (int i = 0; i < oriItemsBean.getItems().size(); i++) {
                    View dishView = LayoutInflater.from(context).inflate(R.layout.lay_pic_hall_food_more, null);
                    ll_add_item2.addView(dishView);
                    ImageView iv_img = dishView.findViewById(R.id.iv_img);
                    RelativeLayout rl_lay1 = dishView.findViewById(R.id.rl_lay1);
                    TextView tv_num = dishView.findViewById(R.id.tv_num);
                    ViewUtils.setViewSize(iv_img,imgSize,imgSize);
                    // The tap area is imgSize high and imgSize plus DensityUtil.dip2px(context,
                    // 10) wide, so it is a little wider than the square image inside it.
                    ViewUtils.setViewSize(rl_lay1,imgSize+DensityUtil.dip2px(context,10),imgSize);
                    JHImageLoader.with(context).url(oriItemsBean.getItems().get(i).getProductPicture()).rectRoundCorner(6).into(iv_img);
                    tv_num.setText(oriItemsBean.getItems().get(i).getCount()+"");
                    rl_lay1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The more-listener is optional and gets the row position. The details
                            // screen opens for this order with true and "OrderManagerActivity"
                            // whether or not a listener is set.
                            if (mOnItemMoreLayClickListener != null) {
                                // 如果有点击更多
                                mOnItemMoreLayClickListener.onPop(pos);
                            }
                            OrderDetailsActivity.startOrderDetailsActivity(OrderManagerListAdapter.this.context, oriItemsBean.getId(), true, "OrderManagerActivity");
                        }
                    });

                }
            }else {
                ll_add_item1.setVisibility(View.VISIBLE);
                ll_add_item2.setVisibility(View.GONE);
                View dishView = LayoutInflater.from(context).inflate(R.layout.lay_pic_hall_food_single, null);
                ImageView iv_img = dishView.findViewById(R.id.iv_img);
                TextView tv_good_name = dishView.findViewById(R.id.tv_good_name);
                TextView tv_good_sku = dishView.findViewById(R.id.tv_good_sku);
                TextView tv_good_flavors = dishView.findViewById(R.id.tv_good_flavors);
                TextView tv_good_cook = dishView.findViewById(R.id.tv_good_cook);
                TextView tv_good_num = dishView.findViewById(R.id.tv_good_num);
                TextView tv_good_price = dishView.findViewById(R.id.tv_good_price);

                ViewUtils.setViewSize(iv_img,imgSize,imgSize);
                JHImageLoader.with(context).url(oriItemsBean.getItems().get(0).getProductPicture()).rectRoundCorner(6).into(iv_img);
                tv_good_name.setText(oriItemsBean.getItems().get(0).getProductName());
                tv_good_num.setText("x "+oriItemsBean.getItems().get(0).getCount());
                // The price string is parsed to a double and formatted to two decimals, so "8.5"
                // becomes "¥ 8.50". A price that is not a number throws NumberFormatException.
                tv_good_price.setText("¥ "+String.format("%.2f",Double.valueOf(oriItemsBean.getItems().get(0).getPrice())));
                // The sku, flavors and cook labels are each hidden when their value is null or
                // empty, so the card shrinks to the fields it has.
                if (TextUtils.isEmpty(oriItemsBean.getItems().get(0).getSkuName())) {
                    tv_good_sku.setVisibility(View.GONE);
                }else {
                    tv_good_sku.setVisibility(View.VISIBLE);
                    tv_good_sku.setText(oriItemsBean.getItems().get(0).getSkuName());
                }
                if (TextUtils.isEmpty(oriItemsBean.getItems().get(0).getFlavors())) {
                    tv_good_flavors.setVisibility(View.GONE);
                }else {
                    tv_good_flavors.setVisibility(View.VISIBLE);
                    tv_good_flavors.setText(oriItemsBean.getItems().get(0).getFlavors());
                }
                if (TextUtils.isEmpty(oriItemsBean.getItems().get(0).getCookName())) {
                    tv_good_cook.setVisibility(View.GONE);
                }else {
                    tv_good_cook.setVisibility(View.VISIBLE);
                    tv_good_cook.setText(oriItemsBean.getItems().get(0).getCookName());
                }
                ll_add_item1.addView(dishView);
            }
        }
        return viewItem;
    }

    /**
     * Builds one add-dish block from the same layout as the base order. It hides the base header
     * and the v_line1 divider, and it shows the ll_lay2 header with "#" plus the sort number and
     * the add-dish label. Taps use the parent order's id and row position, not the sub-order's.
     */
    private ViewGroup handleAddMealDishesView(OrderListBean.ItemsBean.SubOrderAddDishsBean1 subOrderAddDishsBean, String oriOrderId,int oriPos) {
        ViewGroup viewItem;
        viewItem = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.lay_smart_meal_dishes_item1, null);
        final TextView tv_add_name = viewItem.findViewById(R.id.tv_add_name);
        final TextView tv_state_name = viewItem.findViewById(R.id.tv_state_name1);
        LinearLayout ll_lay1 = viewItem.findViewById(R.id.ll_lay1);
        LinearLayout ll_lay2 = viewItem.findViewById(R.id.ll_lay2);
        LinearLayout ll_add_item2 = viewItem.findViewById(R.id.ll_add_item2);
        LinearLayout ll_add_item1 = viewItem.findViewById(R.id.ll_add_item1);
        View v_line1 = viewItem.findViewById(R.id.v_line1);
        // A sub-order whose state is "4" is drawn at 60% opacity, and any other state at full
        // opacity.
        if ("4".equals(subOrderAddDishsBean.getOrderState())) {
            viewItem.setAlpha(0.6f);
        } else {
            viewItem.setAlpha(1.0f);
        }
        v_line1.setVisibility(View.GONE);
        ll_lay1.setVisibility(View.GONE);
        ll_lay2.setVisibility(View.VISIBLE);
        tv_add_name.setText("#" + subOrderAddDishsBean.getSortNo() + "加菜");
        tv_state_name.setText(subOrderAddDishsBean.getStateName());
        //-----goods
        if (subOrderAddDishsBean.getOrderItems() != null && subOrderAddDishsBean.getOrderItems().size() > 0) {
            if (subOrderAddDishsBean.getOrderItems().size() > 1) {
                ll_add_item2.setVisibility(View.VISIBLE);
                ll_add_item1.setVisibility(View.GONE);
                // Same thumbnail strip as the base order, but built from this sub-order's order
                // items.
                for (int i = 0; i < subOrderAddDishsBean.getOrderItems().size(); i++) {
                    View dishView = LayoutInflater.from(context).inflate(R.layout.lay_pic_hall_food_more, null);
                    ll_add_item2.addView(dishView);
                    ImageView iv_img = dishView.findViewById(R.id.iv_img);
                    RelativeLayout rl_lay1 = dishView.findViewById(R.id.rl_lay1);
                    TextView tv_num = dishView.findViewById(R.id.tv_num);
                    ViewUtils.setViewSize(iv_img,imgSize,imgSize);
                    ViewUtils.setViewSize(rl_lay1,imgSize+DensityUtil.dip2px(context,10),imgSize);
                    JHImageLoader.with(context).url(subOrderAddDishsBean.getOrderItems().get(i).getProductPicture()).rectRoundCorner(6).into(iv_img);
                    tv_num.setText(subOrderAddDishsBean.getOrderItems().get(i).getCount()+"");
                    rl_lay1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnItemMoreLayClickListener != null) {
                                // 如果有点击更多
                                mOnItemMoreLayClickListener.onPop(oriPos);
                            }
                            OrderDetailsActivity.startOrderDetailsActivity(OrderManagerListAdapter.this.context, oriOrderId, true, "OrderManagerActivity");
                        }
                    });

                }
            }else {
                ll_add_item1.setVisibility(View.VISIBLE);
                ll_add_item2.setVisibility(View.GONE);
                View dishView = LayoutInflater.from(context).inflate(R.layout.lay_pic_hall_food_single, null);
                ImageView iv_img = dishView.findViewById(R.id.iv_img);
                TextView tv_good_name = dishView.findViewById(R.id.tv_good_name);
                TextView tv_good_sku = dishView.findViewById(R.id.tv_good_sku);
                TextView tv_good_flavors = dishView.findViewById(R.id.tv_good_flavors);
                TextView tv_good_cook = dishView.findViewById(R.id.tv_good_cook);
                TextView tv_good_num = dishView.findViewById(R.id.tv_good_num);
                TextView tv_good_price = dishView.findViewById(R.id.tv_good_price);

                ViewUtils.setViewSize(iv_img,imgSize,imgSize);
                JHImageLoader.with(context).url(subOrderAddDishsBean.getOrderItems().get(0).getProductPicture()).rectRoundCorner(6).into(iv_img);
                tv_good_name.setText(subOrderAddDishsBean.getOrderItems().get(0).getProductName());
                tv_good_num.setText("x "+subOrderAddDishsBean.getOrderItems().get(0).getCount());
                // Double.parseDouble gives the same result as the Double.valueOf used for the base
                // order, and the same exception for a price that is not a number.
                tv_good_price.setText("¥ "+String.format("%.2f",Double.parseDouble(subOrderAddDishsBean.getOrderItems().get(0).getPrice())));
                if (TextUtils.isEmpty(subOrderAddDishsBean.getOrderItems().get(0).getSkuName())) {
                    tv_good_sku.setVisibility(View.GONE);
                }else {
                    tv_good_sku.setVisibility(View.VISIBLE);
                    tv_good_sku.setText(subOrderAddDishsBean.getOrderItems().get(0).getSkuName());
                }
                if (TextUtils.isEmpty(subOrderAddDishsBean.getOrderItems().get(0).getFlavors())) {
                    tv_good_flavors.setVisibility(View.GONE);
                }else {
                    tv_good_flavors.setVisibility(View.VISIBLE);
                    tv_good_flavors.setText(subOrderAddDishsBean.getOrderItems().get(0).getFlavors());
                }
                if (TextUtils.isEmpty(subOrderAddDishsBean.getOrderItems().get(0).getCookName())) {
                    tv_good_cook.setVisibility(View.GONE);
                }else {
                    tv_good_cook.setVisibility(View.VISIBLE);
                    tv_good_cook.setText(subOrderAddDishsBean.getOrderItems().get(0).getCookName());
                }
                ll_add_item1.addView(dishView);
            }
        }
        return viewItem;
    }

    /**
     * The inner list's touches go to the row's own onTouchEvent. When that returns true, the
     * listener consumes the event, so the RecyclerView's own touch handling is skipped and the row
     * gets the tap.
     */
    private void setChildClickNull(BaseViewHolder helper) {
        helper.getView(R.id.rlv_dishes).setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));
    }

    /**
     * Each bind replaces both the layout manager and the adapter. LinearLayoutManager built from a
     * context alone is vertical.
     */
    private void initRlv(BaseViewHolder helper, List<FoodInfoItemBean> mList) {
        OrderManagerDishesAdapter adapter =  new OrderManagerDishesAdapter(mList);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        ((RecyclerView) helper.getView(R.id.rlv_dishes)).setLayoutManager(manager);
        ((RecyclerView) helper.getView(R.id.rlv_dishes)).setAdapter(adapter);
    }
    /**
     * Clears the button container, hides it when there are no operations, and adds one inflated
     * text button per operation in list order.
     */
    private void showOperationButton(final BaseViewHolder helper, List<OperationsBean> operationList) {
        LinearLayout ll_bottom_state = helper.getView(R.id.ll_bottom_state);
        ll_bottom_state.removeAllViews();
        if (operationList.size() > 0) {
            ll_bottom_state.setVisibility(View.VISIBLE);
        } else {
            ll_bottom_state.setVisibility(View.GONE);
        }
        for (int i = 0; i < operationList.size(); i++) {
            View buttonView = LayoutInflater.from(mContext).inflate(R.layout.lay_order_meal_text_item, null);
            final TextView tv = buttonView.findViewById(R.id.tv_operation_name);
            tv.setText(operationList.get(i).getName());
            // The operation type is stored as the button's tag and read back as a String on click,
            // so the listener gets the type without the list needing to be looked up again.
            tv.setTag(operationList.get(i).getType());
            final String hint = operationList.get(i).getHint();
            // Only a button type of exactly "primary" gets the highlighted text colour and
            // outlined background. Any other value, including null, gets the gray style.
            if ("primary".equals(operationList.get(i).getButtonType())) {
                tv.setTextColor(mContext.getResources().getColor(R.color.color_f76b2d));
                tv.setBackgroundResource(R.drawable.shape_solid_ffffff_stroke1_f76b2d_corner_4);
            } else {
                tv.setTextColor(mContext.getResources().getColor(R.color.black_333));
                tv.setBackgroundResource(R.drawable.shape_order_manager_button_bg_gray);
            }
            // The listener is checked when the row is bound. Buttons bound before
            // setOnItemChildClickListener is called get no click handler until their row is bound
            // again.
            if (onItemChildClickListener != null) {
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the button is clicked, so it reflects any
                        // moves since binding, unlike the bind-time position the thumbnails use.
                        onItemChildClickListener.onItemChildClick(tv, helper.getLayoutPosition(), (String) tv.getTag(), hint);
                    }
                });
            }

            ll_bottom_state.addView(buttonView);
        }
    }

    /**
     * Set by setOnItemChildClickListener, and only read when operation buttons are built.
     */
    private OnItemChildClickListener onItemChildClickListener;

    private void setItemChildClickListen(final BaseViewHolder helper){
    }
    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    /**
     * Gets the tapped button, the row's current layout position, the operation type and its hint.
     */
    public interface OnItemChildClickListener {
        void onItemChildClick(TextView view, int position, String type,String hint);
    }

    /**
     * Optional. When set, it is called before the details screen opens for a thumbnail tap in the
     * second layout.
     */
    private OnItemMoreLayClickListener mOnItemMoreLayClickListener;

    public interface OnItemMoreLayClickListener {
        /**
         * Gets the row's layout position as it was when the row was bound.
         */
        void onPop(int position);
    }
    public void setOnItemMoreLayClickListener(OnItemMoreLayClickListener mOnItemMoreLayClickListener) {
        this.mOnItemMoreLayClickListener = mOnItemMoreLayClickListener;
    }

}
