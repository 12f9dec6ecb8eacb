/*
 * Keeps the dish-search history and runs dish searches and cart actions for a
 * MealShopListSearchView. History lives in one preferences string joined with newlines; every
 * history method reads it, changes it and hands the whole list back to the view. Searches and cart
 * checks go through the model asynchronously, turning the view's loading state on before the call
 * and off in both callbacks. Dish taps and cart checks are passed on to HandleButtonListenerUtils,
 * which does the cart work.
 */
package com.jh.waiterorder.mvp.presenterimpl;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jh.basic.BasePresenter;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.util.GsonUtil;
import com.jh.utils.HandleButtonListenerUtils;
import com.jh.utils.HandleMealShopListAdapterData;
import com.jh.waiterorder.bean.response.CanSureOrderBean;
import com.jh.waiterorder.bean.response.MealShopListBean;
import com.jh.waiterorder.mvp.imodel.MealShopListSearchModel;
import com.jh.waiterorder.mvp.iview.MealShopListSearchView;
import com.jh.waiterorder.ui.adapter.MealShopListDishesAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Dish search: the search itself, the search history (kept in preferences, newest first, at most
 * 10) and the cart actions, which go to HandleButtonListenerUtils.
 */
public class MealShopListSearchPresenterImpl extends BasePresenter<MealShopListSearchModel, MealShopListSearchView> {

    private static final int MAX_HISTORY = 10;
    public MealShopListSearchPresenterImpl(Activity activity) {
    }

    /**
     * All history methods share this private preferences file; the whole list is kept under the
     * key "keys".
     */
    private static SharedPreferences history(Context context) {
        return context.getSharedPreferences("waiter_search_history", Context.MODE_PRIVATE);
    }

    /**
     * Splits the stored string on newlines, so "a\nb" gives [a, b]. The result is wrapped in an
     * ArrayList because the list from Arrays.asList cannot grow or shrink, and callers remove and
     * insert items. Nothing stored gives a new empty list.
     */
    private static List<String> readHistory(Context context) {
        String saved = history(context).getString("keys", "");
        return TextUtils.isEmpty(saved) ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(saved.split("\n")));
    }

    public void getLatelyKeyWord(Context context) {
        getView().handleLatelyKeyWord(readHistory(context));
    }

    /**
     * Moves a key to the front without duplicates and then drops the oldest. With ten stored keys
     * [a..j], "k" gives [k, a..i] and j is dropped; "c" gives [c, a, b, d..j].
     */
    public void handleLatelyKeyWord(Context context, String key) {
        List<String> keys = readHistory(context);
        keys.remove(key);
        keys.add(0, key);
        while (keys.size() > MAX_HISTORY) {
            keys.remove(keys.size() - 1);
        }
        // apply() writes in the background, so the view is handed the in-memory list rather than
        // waiting for a re-read.
        history(context).edit().putString("keys", TextUtils.join("\n", keys)).apply();
        getView().handleLatelyKeyWord(keys);
    }

    public void clearLatelyKeyWord(Context context) {
        history(context).edit().remove("keys").apply();
        getView().handleLatelyKeyWord(new ArrayList<String>());
    }

    /**
     * The raw JSON result is parsed into a list of MealShopListBean and turned into adapter rows
     * for tableId before the view gets it. showLoad(false) runs on both paths, so the spinner
     * never stays up.
     */
    public void getMealShopListSearch(String key, final String tableId, MealShopListDishesAdapter adapter, final Context context) {
        getView().showLoad(true);
        model.getMealShopListSearch(key, new ICallBack<String>() {
            @Override
            public void success(String result) {
                getView().showLoad(false);
                List<MealShopListBean> list = GsonUtil.parseList(result, MealShopListBean.class);
                getView().getMealShopListSearch(HandleMealShopListAdapterData.getAdapterData(list, tableId, "", context));
            }

            @Override
            public void fail(String msg, boolean isNoNetWork) {
                getView().showLoad(false);
                getView().getMealShopListSearchFail(msg);
            }
        });
    }

    public void handleButtonListener(int position, View view, Context context, String tableId, String orderId, String key, MealShopListDishesAdapter adapter) {
        HandleButtonListenerUtils.getInstance(context, adapter).handleButtonListener(position, view, tableId);
    }

    /**
     * The button stays disabled until the server answers, which blocks repeated taps; both
     * callbacks enable it again. showLoad(false) also runs when isShowLoad was false.
     */
    public void isCanSureOrder(final TextView tvSure, final Context context, final String tableId, final String tableName, final String peopleNum,
                               boolean isShowLoad, final String orderId, final int dineWay, final MealShopListDishesAdapter adapter) {
        tvSure.setEnabled(false);
        if (isShowLoad) {
            getView().showLoad(true);
        }
        model.isCanSureOrder(HandleButtonListenerUtils.getCartRequest(context, tableId), new ICallBack<List<CanSureOrderBean>>() {
            @Override
            public void success(List<CanSureOrderBean> result) {
                getView().showLoad(false);
                tvSure.setEnabled(true);
                HandleButtonListenerUtils.getInstance(context, adapter).handleCanSureOrder(result, tvSure, tableId, tableName, peopleNum, orderId, dineWay);
            }

            @Override
            public void fail(String msg, boolean isNoNetWork) {
                getView().showLoad(false);
                tvSure.setEnabled(true);
                getView().showToast(msg);
            }
        });
    }

    /** The back key closes the open cart first. */
    public boolean handleReturnKey(Context context, MealShopListDishesAdapter adapter) {
        // Returning true tells the caller the back key was used up; false lets normal back
        // handling run.
        if (HandleButtonListenerUtils.isCartShowing()) {
            HandleButtonListenerUtils.dismissCart();
            return true;
        }
        return false;
    }
}
