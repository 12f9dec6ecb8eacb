/*
 * Screen contract for the search page: it receives result rows or an error message, recent
 * keywords, the bottom bar's item count and amount, the View to animate into the cart, a loading
 * flag and a refresh request.
 */
package com.jh.waiterorder.mvp.iview;

import android.view.View;

import com.jh.basic.IView;
import com.jh.waiterorder.bean.adapterdata.MealShopListDishesAdapterBean;

import java.util.List;

public interface MealShopListSearchView extends IView {

    public void getMealShopListSearch(List<MealShopListDishesAdapterBean> mList);

    public void getMealShopListSearchFail(String errorMsg);

    public void handleLatelyKeyWord(List<String> mList);

    public void showBottomStatus(int totalCount, double amount);

    public void showAddCartAnim(View view);

    public void showLoad(boolean isShow);

    public void handleRefreshUI();


}
