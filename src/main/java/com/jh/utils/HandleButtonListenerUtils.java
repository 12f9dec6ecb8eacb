/*
 * Keeps a table's cart, stored through CartDbManger, in step with the dish list, the bottom bar
 * and a cart popup. Every change goes to the store first, and the screen is then redrawn from the
 * store. The popup and the refused rows are static, so every helper shares them, while getInstance
 * makes a new helper on each call. handleCanSureOrder fills the refused rows from a validation
 * result, and fillCart uses them to split the cart into valid and refused lists.
 */
package com.jh.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jh.db.CartDbManger;
import com.jh.ordermeal.R;
import com.jh.waiterorder.bean.MealShopCartBean;
import com.jh.waiterorder.bean.adapterdata.MealShopListDishesAdapterBean;
import com.jh.waiterorder.bean.request.IsCanSureOrderBean;
import com.jh.waiterorder.bean.response.CanSureOrderBean;
import com.jh.waiterorder.mvp.iview.MealShopListSearchView;
import com.jh.waiterorder.ui.activity.ConfirmOrderActivity;
import com.jh.waiterorder.ui.adapter.MealShopListDishesAdapter;
import com.jh.waiterorder.ui.adapter.ShopCartAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The cart logic the menu and the search screen share: adding and removing dishes, the bottom bar,
 * the cart popup and what the server's validation of the cart leads to. The context is the screen,
 * which is a MealShopListSearchView. The confirm screen's steppers use changeCartRow too.
 */
public class HandleButtonListenerUtils {

    /**
     * showCart closes the previous popup before storing a new one, so at most one popup is
     * tracked.
     */
    private static PopupWindow cartPopup;
    /** Rows the last validation refused, by productId/skuId, with the reason. */
    private static final Map<String, String> invalidRows = new HashMap<>();

    private final Context mContext;
    private final MealShopListDishesAdapter mAdapter;
    private final MealShopListSearchView mView;

    private HandleButtonListenerUtils(Context context, MealShopListDishesAdapter adapter) {
        mContext = context;
        mAdapter = adapter;
        // The context must implement MealShopListSearchView or this cast throws; showCart also
        // needs it to be an Activity.
        mView = (MealShopListSearchView) context;
    }

    public static HandleButtonListenerUtils getInstance(Context context, MealShopListDishesAdapter adapter) {
        return new HandleButtonListenerUtils(context, adapter);
    }

    /**
     * Sums quantities, and quantity times price, over the table's cart, parsing each price from
     * text. Example: 2 at 12.5 and 1 at 8 give count 3 and amount 33.0.
     */
    public void handleBottomStatus(Context context, String tableId) {
        int count = 0;
        double amount = 0;
        for (MealShopCartBean bean : CartDbManger.getInstance(context).getCartData(tableId)) {
            count += bean.getNum();
            amount += bean.getNum() * Double.parseDouble(bean.getPrice());
        }
        mView.showBottomStatus(count, amount);
    }

    /** position -1 opens the cart; otherwise the tapped view is the row's add or remove button. */
    public void handleButtonListener(int position, View view, String tableId) {
        if (position < 0) {
            showCart(view, tableId);
            return;
        }
        MealShopListDishesAdapterBean item = mAdapter.getItem(position);
        CartDbManger cart = CartDbManger.getInstance(mContext);
        if (view.getId() == R.id.iv_add_dishes) {
            // The dish's cart count is capped at its stock: with stock 2 and 2 already in the
            // cart, the tap shows a toast and nothing changes.
            if (item.getCartNum() >= item.getStock()) {
                mView.showToast("库存不足");
                return;
            }
            // Rows added from the dish list get a null flavor and the price as text.
            cart.addCartData(tableId, item.getProductId(), item.getSkuId(), null, item.getName(), item.getSkuName(), String.valueOf(item.getPrice()));
            // The list item's count is kept in step by hand, since the list is not reloaded here.
            item.setCartNum(item.getCartNum() + 1);
        } else {
            cart.delCartData(tableId, item.getProductId(), item.getSkuId(), null, 1);
            item.setCartNum(item.getCartNum() - 1);
        }
        // Only the tapped row is redrawn; the bottom bar is recomputed from the store.
        mAdapter.notifyItemChanged(position);
        handleBottomStatus(mContext, tableId);
        if (view.getId() == R.id.iv_add_dishes) {
            mView.showAddCartAnim(view);
        }
    }

    public static boolean isCartShowing() {
        return cartPopup != null && cartPopup.isShowing();
    }

    public static void dismissCart() {
        if (isCartShowing()) {
            cartPopup.dismiss();
        }
    }

    /** The cart as rows for the validation and the order. */
    public static List<IsCanSureOrderBean> getCartRequest(Context context, String tableId) {
        List<IsCanSureOrderBean> list = new ArrayList<>();
        for (MealShopCartBean bean : CartDbManger.getInstance(context).getCartData(tableId)) {
            list.add(new IsCanSureOrderBean(bean.getProductId(), bean.getSkuId(), bean.getNum(), Double.parseDouble(bean.getPrice())));
        }
        return list;
    }

    /** All rows valid: on to the confirmation; otherwise the cart opens with the refused rows. */
    public void handleCanSureOrder(List<CanSureOrderBean> result, View anchor, String tableId, String tableName, String peopleNum, String orderId, int dineWay) {
        // Each result replaces the refused rows from scratch, so a row accepted now loses its old
        // reason.
        invalidRows.clear();
        for (CanSureOrderBean bean : result) {
            if (!bean.isEffective()) {
                invalidRows.put(bean.getProductId() + "/" + bean.getSkuId(), bean.getFailureReason());
            }
        }
        // Example: results where 12/3 is effective and 15/1 is not leave one entry, so the cart
        // opens instead of the confirm screen.
        if (invalidRows.isEmpty()) {
            dismissCart();
            ConfirmOrderActivity.openConfirmOrderActivity(mContext, tableId, tableName, peopleNum, orderId, dineWay);
        } else {
            mView.showToast("部分菜品无法下单,请调整购物车");
            showCart(anchor, tableId);
        }
    }

    private void showCart(View anchor, final String tableId) {
        dismissCart();
        // Inflated with no parent, so the root's layout params in lay_shop_cart are not applied;
        // the popup sets the size.
        View content = LayoutInflater.from(mContext).inflate(R.layout.lay_shop_cart, null);
        final RecyclerView rvEffective = content.findViewById(R.id.rv_cart_effective);
        final RecyclerView rvInvalid = content.findViewById(R.id.rv_cart_invalid);
        rvEffective.setLayoutManager(new LinearLayoutManager(mContext));
        rvInvalid.setLayoutManager(new LinearLayoutManager(mContext));
        content.findViewById(R.id.tv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clear button calls with null ids and -1, the count the delete icon also
                // passes, then forgets every refused reason.
                CartDbManger.getInstance(mContext).delCartData(tableId, null, null, null, -1);
                invalidRows.clear();
                afterCartChange(tableId, rvEffective, rvInvalid);
            }
        });
        cartPopup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        fillCart(tableId, rvEffective, rvInvalid);
        // Placed at the window's bottom and raised by twice the anchor's height: a 50 px anchor
        // leaves the popup's bottom 100 px above the window's.
        cartPopup.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, anchor.getHeight() * 2);
    }

    private void fillCart(final String tableId, final RecyclerView rvEffective, final RecyclerView rvInvalid) {
        List<MealShopCartBean> effective = new ArrayList<>();
        List<MealShopCartBean> invalid = new ArrayList<>();
        for (MealShopCartBean bean : CartDbManger.getInstance(mContext).getCartData(tableId)) {
            // A row counts as refused only when the map holds a non-null reason for its
            // productId/skuId; that reason, null for valid rows, is set on each row.
            String reason = invalidRows.get(bean.getProductId() + "/" + bean.getSkuId());
            bean.setFailure_reason(reason);
            (reason == null ? effective : invalid).add(bean);
        }
        // One listener serves both lists: it takes the row from whichever adapter was tapped,
        // changes the store, then rebuilds.
        BaseQuickAdapter.OnItemChildClickListener listener = new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                changeCartRow(mContext, tableId, (MealShopCartBean) adapter.getData().get(position), view);
                afterCartChange(tableId, rvEffective, rvInvalid);
            }
        };
        ShopCartAdapter effectiveAdapter = new ShopCartAdapter(effective, mContext, true);
        effectiveAdapter.setOnItemChildClickListener(listener);
        rvEffective.setAdapter(effectiveAdapter);
        ShopCartAdapter invalidAdapter = new ShopCartAdapter(invalid, mContext, false);
        invalidAdapter.setOnItemChildClickListener(listener);
        rvInvalid.setAdapter(invalidAdapter);
        ((View) rvInvalid.getParent()).findViewById(R.id.tv_invalid_title).setVisibility(invalid.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** A cart row's + adds one of its dish to the table's cart, - takes one out, the delete icon the row. */
    public static void changeCartRow(Context context, String tableId, MealShopCartBean bean, View view) {
        CartDbManger cart = CartDbManger.getInstance(context);
        if (view.getId() == R.id.iv_add_dishes) {
            cart.addCartData(tableId, bean.getProductId(), bean.getSkuId(), bean.getFlavor(), bean.getShopInfo(), bean.getSku(), bean.getPrice());
        } else {
            // The delete icon passes -1 and other removals pass 1; only the delete icon also drops
            // the row's refused reason.
            cart.delCartData(tableId, bean.getProductId(), bean.getSkuId(), bean.getFlavor(), view.getId() == R.id.iv_del ? -1 : 1);
            if (view.getId() == R.id.iv_del) {
                invalidRows.remove(bean.getProductId() + "/" + bean.getSkuId());
            }
        }
    }

    private void afterCartChange(String tableId, RecyclerView rvEffective, RecyclerView rvInvalid) {
        handleBottomStatus(mContext, tableId);
        mView.handleRefreshUI();
        // An emptied cart closes the popup; otherwise both lists get new adapters built from the
        // store.
        if (CartDbManger.getInstance(mContext).getCartData(tableId).isEmpty()) {
            dismissCart();
        } else {
            fillCart(tableId, rvEffective, rvInvalid);
        }
    }
}
