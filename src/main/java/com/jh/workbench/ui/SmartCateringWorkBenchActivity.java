/*
 * Activity showing a catering workbench for one shop: a header with shop name, sales total and
 * order count, and a three-column grid of menu entries below it. onCreate reads the shop id, name
 * and home page from the intent, binds and sets up the views, then asks the presenter for sales
 * info and the menu list. The presenter answers through handleShopSalesQuotaInfo and
 * handleMenuInfo. Tapping an entry dispatches on its numeric code to a screen of this module, to a
 * component found through ImplerControl, to a presenter request, or to the entry's link in a web
 * view. The activity is its own view, and the BaseActivity factory methods build its model and
 * presenter.
 */
package com.jh.workbench.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jh.app.util.BaseToast;
import com.jh.basic.BaseActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.electronicwalletcomponentinterface.Content;
import com.jh.electronicwalletcomponentinterface.callback.IOpenMyWalletActivity;
import com.jh.jhstyle.view.JHTitleBar;
import com.jh.net.HttpOperationHelperKt;
import com.jh.ordermeal.R;
import com.jh.ordermeal.activity.OrderManagerActivity;
import com.jh.ordermealinterface.contstants.OrderMealContstants;
import com.jh.ordermealinterface.interfaces.IOpenOrderMealInterface;
import com.jh.qgp.utils.Utils;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.webviewinterface.interfaces.IStartJHWebViewActivity;
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants;
import com.jh.workbench.adapter.CateringWorkBenchAdapter;
import com.jh.workbench.bean.CateringWorkBenchBean;
import com.jh.workbench.bean.ShopSalesQuotaInfoBean;
import com.jh.workbench.mvp.imodel.IWorkBenchModel;
import com.jh.workbench.mvp.iview.IWorkBenchView;
import com.jh.workbench.mvp.modelimpl.WorkBenchModelImpl;
import com.jh.workbench.mvp.presenterimpl.WorkBenchPresenterImpl;
import com.jh.writeoff.ui.SmartCollectionCodeActivity;
import com.jh.writeoff.ui.WriteOffActivity;

import java.util.List;

/**
 * 餐饮工作台
 */
public class SmartCateringWorkBenchActivity extends BaseActivity<IWorkBenchModel, IWorkBenchView, WorkBenchPresenterImpl>
        implements IWorkBenchView {
    private TextView tv_store_name;
    private TextView tv_all_price;
    private TextView tv_all_num;
    private RecyclerView rv_list;
    private JHTitleBar jh_title_bar;
    private LinearLayout ll_all_price;
    private CateringWorkBenchAdapter mAdapter;
    /**
     * shopId, shopName and homePage are intent extras and may be null or empty; the sign-in entry
     * and the header fall back to Utils values in that case.
     */
    private String shopId;
    private String shopName;
    private String homePage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_catering_work_bench);
        shopId = getIntent().getStringExtra("shopId");
        shopName = getIntent().getStringExtra("shopName");
        homePage = getIntent().getStringExtra("homePage");
        // initView must run before handleView, which uses the bound title bar, grid and price row.
        // Both run before the requests, so the adapter and text views exist when the callbacks
        // arrive.
        initView();
        handleView();
        // Each callback fills its own part of the screen, so the order in which the two results
        // arrive does not matter.
        presenter.getShopInfo(shopId);
        presenter.getMenuList(shopId);
    }

    @Override
    public void initView() {
        tv_store_name = findViewById(R.id.tv_store_name);
        tv_all_price = findViewById(R.id.tv_all_price);
        tv_all_num = findViewById(R.id.tv_all_num);
        rv_list = findViewById(R.id.rv_list);
        jh_title_bar = findViewById(R.id.jh_title_bar);
        ll_all_price = findViewById(R.id.ll_all_price);
    }

    @Override
    public void handleView() {
        jh_title_bar.setTitleText("餐饮工作台");
        jh_title_bar.setOnViewClick(new JHTitleBar.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onCenterClick() {

            }

            @Override
            public void onRightClick() {

            }
        });
        // Three entries per row.
        rv_list.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter starts with no data; handleMenuInfo fills it later.
        mAdapter = new CateringWorkBenchAdapter(this, null);
        rv_list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getData is the list last passed to setNewData, so position indexes the menu list
                // from the server.
                CateringWorkBenchBean item = (CateringWorkBenchBean) adapter.getData().get(position);
                // Codes without a case fall to default and depend on the entry's link; an entry
                // with an empty link does nothing when tapped.
                switch (item.getCode()) {
                    case 1://订单管理
                        OrderManagerActivity.startOrderManagerActivity(SmartCateringWorkBenchActivity.this);
                        break;
                    case 5://服务员点菜
                        // getImpl returns null when the component is not available, and a "not
                        // supported" toast is shown instead of a screen.
                        IOpenOrderMealInterface openOrderMealInterface = (IOpenOrderMealInterface) ImplerControl.getInstance().getImpl(OrderMealContstants.ORDER_MEAL_COMPONENT_NAME, "IOpenOrderMealInterface", null);
                        if (null != openOrderMealInterface) {
                            openOrderMealInterface.openWaiterOrdersActivity(SmartCateringWorkBenchActivity.this);
                        } else {
                            BaseToast.getInstance(SmartCateringWorkBenchActivity.this, "不支持此功能").show();
                        }
                        break;
                    case 6://核销
                        startActivity(new Intent(SmartCateringWorkBenchActivity.this, WriteOffActivity.class));
                        break;
                    case 9://收款码
                        // Nothing opens here directly: the success callback leads to
                        // handleCollectionCodeInfo, which opens the collection code screen.
                        presenter.getCollectionCode("");
                        break;
                    case 8://对公钱包
                        IOpenMyWalletActivity iOpenMyWalletActivity = (IOpenMyWalletActivity) ImplerControl.getInstance().getImpl(Content.COMPONENT_NAME, Content.INTERFACE_NAME, null);
                        if (iOpenMyWalletActivity != null) {
                            iOpenMyWalletActivity.openCorporateWalletActivity(SmartCateringWorkBenchActivity.this);
                        } else {
                            BaseToast.getInstance(SmartCateringWorkBenchActivity.this, "不支持此功能").show();
                        }
                        break;
                    case 10://签到
                        // With a null or empty shopId the id comes from Utils.getShopId(). With no
                        // homePage extra, this activity's fully qualified class name is passed in
                        // its place.
                        HttpOperationHelperKt.handleSignActivity(SmartCateringWorkBenchActivity.this, TextUtils.isEmpty(shopId) ? Utils.getShopId() : shopId, "", "0", TextUtils.isEmpty(homePage) ? "com.jh.workbench.ui.SmartCateringWorkBenchActivity" : homePage);
                        break;
                    default:
                        if (!TextUtils.isEmpty(item.getLink())) {
                            JHWebViewData jhWebViewData = new JHWebViewData();
                            jhWebViewData.setUrl(item.getLink());
                            jhWebViewData.setTitle("");
                            // The web view component is looked up the same way as the others, with
                            // an empty title and the entry's link as the url.
                            IStartJHWebViewActivity iStartJHWebViewActivity = (IStartJHWebViewActivity) ImplerControl
                                    .getInstance().getImpl(JHWebviewConstants.COMPONENTNAME, "IStartJHWebViewActivity", null);
                            if (iStartJHWebViewActivity != null) {
                                iStartJHWebViewActivity.startJHWebViewActivity(SmartCateringWorkBenchActivity.this, jhWebViewData, true);
                            }else {
                                BaseToast.getInstance(SmartCateringWorkBenchActivity.this, "暂不支持该功能").show();
                            }
                        }

                        break;
                }
            }
        });
        // Tapping the sales total row opens the same order management screen as code 1.
        ll_all_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderManagerActivity.startOrderManagerActivity(SmartCateringWorkBenchActivity.this);
            }
        });
    }

    @Override
    public IWorkBenchModel createModel() {
        return new WorkBenchModelImpl();
    }

    @Override
    public IWorkBenchView createView() {
        // Because the activity implements IWorkBenchView itself, the presenter's getView calls
        // land on the methods below.
        return this;
    }

    @Override
    public WorkBenchPresenterImpl createPresenter() {
        return new WorkBenchPresenterImpl();
    }

    @Override
    public void showToast(String error) {
        // Empty or null messages are dropped without a toast.
        if (!TextUtils.isEmpty(error)) {
            BaseToast.getInstance(this, error).show();
        }
    }

    @Override
    public void handleShopSalesQuotaInfo(ShopSalesQuotaInfoBean bean) {
        // The store name is set even when bean is null, using the intent name first.
        tv_store_name.setText(TextUtils.isEmpty(shopName) ? Utils.getStoreName() : shopName);
        if (null != bean) {
            // Double.valueOf normalises the amount before formatting, so for example 12.5 shows as
            // 12.50; the format uses the default locale.
            tv_all_price.setText(String.format("%.2f", Double.valueOf(bean.getTotalAmount())));
            tv_all_num.setText("" + bean.getTotalCount());
        } else {
            // With no bean, zeros are shown rather than leaving the fields blank.
            tv_all_price.setText("0.00");
            tv_all_num.setText("0");
        }
    }

    @Override
    public void handleCollectionCodeInfo(String qrCodeUrl, String description) {
        SmartCollectionCodeActivity.openSmartCollectionCodeActivity(this, qrCodeUrl, description, "");
    }

    @Override
    public void handleMenuInfo(List<CateringWorkBenchBean> beans) {
        // setNewData replaces the whole grid with the parsed menu list.
        mAdapter.setNewData(beans);
    }


}
