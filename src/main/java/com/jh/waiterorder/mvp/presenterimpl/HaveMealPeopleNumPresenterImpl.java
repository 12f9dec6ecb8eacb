/*
 * Drives the people-count screen: it builds the numbered choices for the adapter and handles the
 * confirm step, which may select the table on the server before MealShopListActivity opens. The
 * retried-order path and a successful server selection both post an EventBusBean tagged
 * "HaveMealPeopleNumActivity". When the view is destroyed, the model is told to cancel its
 * requests.
 */
package com.jh.waiterorder.mvp.presenterimpl;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.util.BaseToast;
import com.jh.base.BasePresenter;
import com.jh.eventControler.EventControler;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.waiterorder.bean.EventBusBean;
import com.jh.waiterorder.bean.response.SelectTableIdBean;
import com.jh.waiterorder.mvp.imodel.HaveMealPeopleNumModel;
import com.jh.waiterorder.mvp.iview.HaveMealPeopleNumView;
import com.jh.waiterorder.ui.activity.MealShopListActivity;
import com.jh.waiterorder.ui.adapter.HaveMealPeopleNumAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the people-count choices, then selects the table on the server before opening
 * MealShopListActivity. tempTableId remembers the last table id selected (it is cleared when the
 * selection fails), so tapping again with the same id skips the request.
 */
public class HaveMealPeopleNumPresenterImpl extends BasePresenter<HaveMealPeopleNumModel, HaveMealPeopleNumView> {

    /**
     * Entries are appended on every getPeopleNumListData call, and the same list is handed to the
     * adapter.
     */
    private List<String> mList = new ArrayList<>();
    private HaveMealPeopleNumAdapter peopleNumAdapter;
    private String tempTableId;

    //设置人数列表
    public void getPeopleNumListData(int totalPeopleNum, String selectPeopleNum, Context context) {

        //构建人数数据
        StringBuilder stringBuilder = new StringBuilder();
        // For a totalPeopleNum of 30 this yields "1" to "30"; a count of zero or less gives an
        // empty list.
        for (int i = 1; i <= totalPeopleNum; i++) {
            stringBuilder.delete(0, stringBuilder.length());
            stringBuilder.append(i);
            mList.add(stringBuilder.toString());
        }

        int position;
        if (!TextUtils.isEmpty(selectPeopleNum)) {
            // indexOf returns -1 when the text is not one of the numbers. For example, "4" maps to
            // position 3, but "0" or "31" map to -1, which the adapter receives just like an empty
            // selection.
            position = mList.indexOf(selectPeopleNum);
        } else {
            position = -1;
        }

        //设置就餐人数列表
        peopleNumAdapter = new HaveMealPeopleNumAdapter(mList, context, position);
        getView().getPeopleNumList(peopleNumAdapter);
    }

    public void selectTableId(String tableId, final String peopleNum, final String tableName, final Context mContext, boolean isRetryedOrder) {
        // A retried order opens the shop list without a server request, but still records the id
        // and posts the event.
        if (isRetryedOrder) {
            MealShopListActivity.openMealShopListActivity(mContext, tableId, peopleNum, tableName);
            tempTableId = tableId;
            EventBusBean eventBean = new EventBusBean();
            eventBean.setDataSource("HaveMealPeopleNumActivity");
            EventControler.getDefault().post(eventBean);
        } else {
            //当前桌台id跟上次不一样  需要切换状态
            if (TextUtils.equals(tableId, tempTableId)) {
                // The id matches the one last sent and not cleared by a failure, so no request is
                // made and the list opens directly.
                MealShopListActivity.openMealShopListActivity(mContext, tempTableId, peopleNum, tableName);
            } else if (!TextUtils.isEmpty(tableId) && !"00000000-0000-0000-0000-000000000000".equals(tableId)) {
                getView().showProgress();
                // tempTableId is set before the reply arrives, so a second tap with the same id
                // while the request is still running goes down the no-request branch.
                tempTableId = tableId;
                model.selectTableId(tempTableId, new ICallBack<SelectTableIdBean>() {
                    @Override
                    public void success(SelectTableIdBean response) {
                        getView().hideProgress();
                        // Only code 200 counts as success. Any other code clears tempTableId, so
                        // the next tap with this id sends the request again, and the server's
                        // message is shown.
                        if (response.getCode() == 200) {
                            EventBusBean eventBean = new EventBusBean();
                            eventBean.setDataSource("HaveMealPeopleNumActivity");
                            EventControler.getDefault().post(eventBean);
                            MealShopListActivity.openMealShopListActivity(mContext, tempTableId, peopleNum, tableName);
                        } else {
                            tempTableId = null;
                            BaseToast.getInstance(mContext, response.getMessage()).show();
                        }
                    }

                    @Override
                    public void fail(String error, boolean isNetError) {
                        getView().hideProgress();
                        tempTableId = null;
                        BaseToast.getInstance(mContext,error).show();
                    }
                });
            } else {
                // An empty or all-zero id skips the server selection and opens the list directly.
                MealShopListActivity.openMealShopListActivity(mContext, tableId, peopleNum, tableName);
            }
        }

    }

    @Override
    protected void onViewDestroy() {
        if (null != model) {
            model.cancelRequest();
        }
    }

}
