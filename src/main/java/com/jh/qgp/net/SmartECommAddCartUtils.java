/*
 * Runs the add-to-cart and buy-now flows for one product from static helpers. The entry method
 * checks login, then either posts the item straight to the cart or fetches product details and
 * opens a SKU dialog. In that dialog, button type 2 re-enters the cart post and type 3 starts
 * buy-now. Each request first gets a JWT from RefreshTokenHelper.refreshToken and then sends its
 * HTTP call with headers from SetRequestHeaderHelper. Buy-now fills the static mListOrderItem,
 * validates the item through checkPro, then loads promotion info, caches the order as JSON and
 * opens the checkout web page. Static fields carry the progress dialog, request tasks, special
 * prices and product details between these asynchronous steps.
 */
package com.jh.qgp.net;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.jh.app.util.BaseToast;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.jhtool.netwok.CommonHttpGetTask;
import com.jh.jhtool.netwok.CommonHttpTask;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.qgp.dto.ProductDetailsBean;
import com.jh.qgp.dto.RealPromotionBean;
import com.jh.qgp.dto.ResponseBean;
import com.jh.qgp.dto.SmartECommCheckProBean;
import com.jh.qgp.dto.SmartECommOrderItemsBean;
import com.jh.qgp.dto.SmartECommSkuBean;
import com.jh.qgp.dto.SmartResponseBean;
import com.jh.qgp.dto.SmartSpecialBean;
import com.jh.qgp.utils.GoToWebviewUtil;
import com.jh.qgp.utils.SmartECommDataInfoUtils;
import com.jh.qgp.view.SelectProSkuDialogImpl2;
import com.jh.qgp.view.TipDialog;
import com.jh.system.application.AppSystem;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 加入购物车，获取商品详情，立即购买请求工具类
 */
public class SmartECommAddCartUtils {

    /**
     * Shared by every flow in this class. Each showProgress call dismisses the dialog still shown
     * before replacing this reference, so no dialog is left on screen.
     */
    private static ProgressDialog mProgressDialog;

    /**
     * Last add-to-cart request; its fail callback reads the HTTP code from here and hands the task
     * back to RefreshTokenHelper.refreshToken.
     */
    private static CommonHttpTask mAddCartGoodTask;

    /**
     * Last product-details request; the details fail callback passes it to
     * RefreshTokenHelper.refreshToken.
     */
    private static CommonHttpGetTask mSmartECommProductDetailsTask;

    /**
     * Request body reused by every add-to-cart call; it is cleared and refilled each time, so
     * fields from an earlier call never carry over.
     */
    private static ArrayMap<String, Object> mMap;

    /**
     * Special-price products keyed by SKU id and passed to the SKU dialog. It is refilled by
     * handleSpecialMap, and cleared for a product without special prices.
     */
    private static ArrayMap specialMap = new ArrayMap();

    /**
     * Last promotion-info request; its fail callback reads the code from it for the second toast.
     */
    private static CommonHttpGetTask mRealPromotionTask;

    /**
     * Order items for the buy-now flow. The buy-now branch clears it and adds one store holding
     * one product, and immediatelyBuy and getRealPromotionInfo read index 0 of both lists.
     */
    private static List<SmartECommOrderItemsBean> mListOrderItem = new ArrayList<>();

    /**
     * Last checkPro request; its fail callback picks the toast text from this task's HTTP code.
     */
    private static SmartCommonHttpTask mCheckProTask;

    /**
     * Details from the latest successful fetch. The buy-now branch reads shop info, id, name and
     * activity type from here, not from the callback argument.
     */
    private static ProductDetailsBean tempProductDetailsBean;

    /**
     * Public entry point. The dialog path ignores productNumber and pic, because quantity and
     * picture come from the SKU the user picks; the direct path sends them as given.
     */
    public static void addSmartECommAddCart(final Context mContext,
                                            final boolean isShowSkuDialog,
                                            final String productId, final int productNumber,
                                            final String skuId, final String pic,
                                            final int smartECommType, final ICallBack mICallBack) {

        // When nobody is logged in, the login screen opens and neither method of mICallBack is
        // called.
        if (!ILoginService.getIntance().isUserLogin()) {
            //未登录 唤醒登陆页面
            LoginActivity.startLogin(mContext);
            return;
        }
        // true fetches details and shows the SKU dialog; false posts to the cart at once with the
        // given SKU.
        if (isShowSkuDialog) {
            getProDetails(mContext, productId, skuId, mICallBack);
        } else {
            addCartGoods(mContext, productId, productNumber, skuId, pic, mICallBack);
        }
    }

    /**
     * 加入购物车
     */
    private static void addCartGoods(final Context mContext,
                                     final String productId, final int productNumber,
                                     final String skuId, final String pic, final ICallBack mICallBack) {
        // The spinner is shown before the token refresh, and every outcome below, success or
        // either failure, hides it again.
        showProgress(mContext);
        RefreshTokenHelper.refreshToken(new ICallBack<String>() {
            @Override
            public void success(String jwtToken) {
                // Created lazily on the first add-to-cart call and kept for later calls.
                if (mMap == null) {
                    mMap = new ArrayMap<>();
                }
                mMap.clear();
                mMap.put("picture", pic);
                mMap.put("productId", productId);
                // A quantity of 0 is sent as 1, e.g. 0 becomes 1 while 3 stays 3; other values,
                // negatives included, pass through unchanged.
                mMap.put("productNumber", productNumber == 0 ? 1 : productNumber);
                mMap.put("productSkuId", skuId);
                // Posts the map to Conf.addCartGoods() and parses the reply as ResponseBean.
                mAddCartGoodTask = HttpRequestUtils.postHttpData(mMap, SetRequestHeaderHelper.getJHRequestSetting(jwtToken), Conf.addCartGoods(), new ICallBack<ResponseBean>() {
                    @Override
                    public void success(ResponseBean obj) {
                        hideProgress();
                        // Only a non-null body with isSuccess reports success(true); every other
                        // case reports fail with isNetError false.
                        if (obj != null) {
                            if (obj.isSuccess()) {
                                mICallBack.success(true);
                                BaseToast.getInstance(mContext, "加入购物车成功").show();
                            } else {//服务器出错  显示服务器给出的错误提示
                                // An empty server message falls back to the fixed failure text,
                                // and the same text goes to both the toast and the callback.
                                if (TextUtils.isEmpty(obj.getMessage())) {
                                    BaseToast.getInstance(mContext, "加入购物车失败").show();
                                    mICallBack.fail("加入购物车失败", false);
                                } else {
                                    BaseToast.getInstance(mContext, obj.getMessage()).show();
                                    mICallBack.fail(obj.getMessage(), false);
                                }
                            }
                        } else {
                            // A null body is reported as a data error rather than a network error.
                            BaseToast.getInstance(mContext, "数据返回错误").show();
                            mICallBack.fail("数据返回错误", false);
                        }
                    }

                    @Override
                    public void fail(String errorMsg, boolean isNetError) {
                        hideProgress();
                        // The HTTP code comes from the task, so the toast and callback read
                        // "code--errorMsg".
                        BaseToast.getInstance(mContext, mAddCartGoodTask.getCode() + "--" + errorMsg).show();
                        mICallBack.fail(mAddCartGoodTask.getCode() + "--" + errorMsg, false);
                        // After the user and caller are told, the failed task is passed to
                        // RefreshTokenHelper.refreshToken.
                        RefreshTokenHelper.refreshToken(mAddCartGoodTask);
                    }
                }, ResponseBean.class);
            }

            @Override
            public void fail(String errorMsg, boolean isNetError) {
                // Token failure: the toast adds a prefix, but the callback gets the raw errorMsg.
                hideProgress();
                BaseToast.getInstance(mContext, "error信息:" + errorMsg).show();
                mICallBack.fail(errorMsg, false);
            }
        });

    }

    /**
     * 获取商品详情
     *
     * @param proId 商品id
     */
    private static void getProDetails(final Context mContext, final String proId, final String skuid, ICallBack mICallBack) {
        // Spinner covers token refresh plus details request; each callback below hides it.
        showProgress(mContext);
        RefreshTokenHelper.refreshToken(new ICallBack<String>() {
            @Override
            public void success(String jwtToken) {
                // The URL is built from the product id and the requested SKU id.
                mSmartECommProductDetailsTask = HttpRequestUtils.getHttpData(SetRequestHeaderHelper.getJHRequestSetting(jwtToken),
                        Conf.getProductDetailsUrl(proId, skuid), new ICallBack<ProductDetailsBean>() {
                            @Override
                            public void success(ProductDetailsBean t) {
                                hideProgress();
                                if (t != null) {
                                    // Kept so the dialog's buy-now branch can still read the
                                    // product after this callback returns.
                                    tempProductDetailsBean = t;
                                    //构建 specialMap
                                    if (t.getSpecial() != null && t.getSpecial().getProducts().size() > 0) {
                                        handleSpecialMap(t.getSpecial());
                                    } else {
                                        specialMap.clear();
                                    }
                                    SelectProSkuDialogImpl2 skuDialog;
                                    // The dialog gets the SKUs, specs and default SKU id, the
                                    // minimum order quantity twice, the special map, and the
                                    // user-auth enabled flag, which is false when getUserAuthDto
                                    // is null.
                                    skuDialog = new SelectProSkuDialogImpl2(mContext, t.getSkus(), t.getSkuSpecs(), t.getSkuId()
                                            , t.getMiniOrderQuantity(), t.getMiniOrderQuantity(), specialMap, t.getUserAuthDto() != null ? t.getUserAuthDto().getEnabled() : false
                                            , new SelectProSkuDialogImpl2.OnClickTagListener() {
                                        @Override
                                        public void onItemClick(SmartECommSkuBean skuBeanItem, int number, int type) {
                                            //加入购物车
                                            if (type == 2) {
                                                addCartGoods(mContext, proId, number, skuBeanItem.getId(),
                                                        skuBeanItem.getPicture(), new ICallBack<Boolean>() {
                                                            @Override
                                                            public void success(Boolean t) {
                                                                mICallBack.success(t);
                                                            }

                                                            @Override
                                                            public void fail(String errorMsg, boolean isNetError) {
                                                                mICallBack.fail(errorMsg, isNetError);
                                                            }
                                                        });
                                            } else if (type == 3) {//立即购买
                                                //拼接购买参数 ，开始结算
                                                SmartECommOrderItemsBean mItemsBean =
                                                        new SmartECommOrderItemsBean();
                                                // Type 3, buy now: one order item is built from the
                                                // cached details plus the selected SKU, and the
                                                // store name and id come from the shop info.
                                                mItemsBean.setStoreName(tempProductDetailsBean.getShopInfo().getName());
                                                mItemsBean.setStoreId(tempProductDetailsBean.getShopInfo().getId());
                                                List<SmartECommOrderItemsBean.ProductListBean> mListProduct =
                                                        new ArrayList<>();
                                                SmartECommOrderItemsBean.ProductListBean bean = new
                                                        SmartECommOrderItemsBean.ProductListBean();
                                                // The product's appId is the shop id, the same value
                                                // as the store id above.
                                                bean.setAppId(tempProductDetailsBean.getShopInfo().getId());

                                                bean.setDiscountPrice(skuBeanItem.getDiscountPrice());
                                                // The quantity is stored as text here;
                                                // immediatelyBuy and its confirm dialog parse it
                                                // back with Integer.parseInt.
                                                bean.setProductNumber(number + "");
                                                bean.setPicture(skuBeanItem.getPicture());
                                                bean.setPrice(skuBeanItem.getPrice());
                                                bean.setProductId(tempProductDetailsBean.getId());
                                                bean.setProductName(tempProductDetailsBean.getName());
                                                bean.setProductSkuId(skuBeanItem.getId());
                                                bean.setProductSkuName(skuBeanItem.getName());
                                                bean.setCouponPrice(skuBeanItem.getCouponPrice());
                                                bean.setCouponRemainPrice(skuBeanItem.getCouponRemainPrice());
                                                bean.setExchangePrice(skuBeanItem.getExchangePrice());

                                                mListProduct.add(bean);
                                                mItemsBean.setProductList(mListProduct);
                                                // Cleared first, so the list holds only this
                                                // purchase; later steps read element 0.
                                                mListOrderItem.clear();
                                                mListOrderItem.add(mItemsBean);

                                                // The validation payload is a separate bean list;
                                                // its quantity stays an int, and activity type comes
                                                // from the product details.
                                                List<SmartECommCheckProBean> mListPro = new ArrayList<>();
                                                //商品结算需要的数据
                                                SmartECommCheckProBean mSmartECommCheckProBean = new SmartECommCheckProBean();
                                                mSmartECommCheckProBean.setActivityType(tempProductDetailsBean
                                                        .getActivityType());
                                                mSmartECommCheckProBean.setAppId(tempProductDetailsBean.getShopInfo().getId());
                                                mSmartECommCheckProBean.setDiscountPrice(skuBeanItem.getDiscountPrice());
                                                mSmartECommCheckProBean.setId(tempProductDetailsBean.getId());
                                                mSmartECommCheckProBean.setName(tempProductDetailsBean.getName());
                                                mSmartECommCheckProBean.setNumber(number);
                                                mSmartECommCheckProBean.setPrice(skuBeanItem.getPrice());
                                                mSmartECommCheckProBean.setSkuId(skuBeanItem.getId());
                                                mListPro.add(mSmartECommCheckProBean);
                                                //校验商品是否合法 成功后，跳转结算页面 失败提示
                                                immediatelyBuy(mContext, mListPro);
                                            }
                                        }
                                    }, null);
                                    // The dialog is shown only for a non-null body; a null body
                                    // gives a toast and no callback to the caller.
                                    skuDialog.show();
                                } else {
                                    BaseToast.getInstance(mContext, "获取商品信息失败").show();
                                }
                            }

                            @Override
                            public void fail(String errorMsg, boolean isNetError) {
                                // A details failure hides the spinner and shows a toast, but
                                // mICallBack is not called.
                                hideProgress();
                                BaseToast.getInstance(mContext, "获取商品信息失败").show();
                                RefreshTokenHelper.refreshToken(mSmartECommProductDetailsTask);
                            }
                        }, ProductDetailsBean.class);
            }

            @Override
            public void fail(String errorMsg, boolean isNetError) {
                // Token failure here also leaves mICallBack uncalled.
                hideProgress();
                BaseToast.getInstance(mContext, "获取商品信息失败").show();
            }
        });
    }

    /**
     * Rebuilds specialMap from the special products, keyed by SKU id. An empty SKU id is stored
     * under one fixed placeholder key, so among several such entries only the last stays. The same
     * holds for duplicate SKU ids, where the later entry replaces the earlier one.
     */
    public static void handleSpecialMap(SmartSpecialBean special) {
        specialMap.clear();
        int length = special.getProducts().size();
        for (int i = 0; i < length; i++) {
            SmartSpecialBean.ProductsBean specialPrice = special.getProducts().get(i);
            String key = TextUtils.isEmpty(specialPrice.getSkuId()) ? "00000000-0000-0000-0000-000000000000" : specialPrice.getSkuId();
            specialMap.put(key, specialPrice);
        }
    }


    private static void showProgress(Context mContext) {
        // A new dialog is created on every call; the previous one is dismissed first.
        hideProgress();
        mProgressDialog = new ProgressDialog(mContext, "加载中...", true);
        mProgressDialog.show();
    }

    /**
     * Dismisses only a dialog that is showing; the reference stays set and is replaced by the next
     * showProgress.
     */
    private static void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }


    /**
     * 校验商品是否合法，成功后跳转结算页面
     */
    private static void immediatelyBuy(Context mContext, List<SmartECommCheckProBean> mListPro) {
        // Spinner covers token refresh plus checkPro; each callback hides it, and
        // getRealPromotionInfo shows none.
        showProgress(mContext);
        RefreshTokenHelper.refreshToken(new ICallBack<String>() {
            @Override
            public void success(String jwtToken) {
                // Posts the check list to Conf.checkPro() through SmartHttpResUtils and parses the
                // reply as SmartResponseBean.
                mCheckProTask = SmartHttpResUtils.postHttpData(mListPro, SetRequestHeaderHelper.getJHRequestSetting(jwtToken), Conf.checkPro(), new ICallBack<SmartResponseBean>() {

                    @Override
                    public void success(SmartResponseBean mResponseBean) {
                        hideProgress();
                        // A null response only hides the spinner; nothing else is shown and the
                        // flow stops.
                        if (mResponseBean != null) {
                            // On success the first product of the one-item order list drives the
                            // promotion lookup.
                            if (mResponseBean.isSuccess()) {//订单校验成功  跳转结算页面
                                //查询促销价格，结算数据拼接等
                                SmartECommOrderItemsBean.ProductListBean productListBean =
                                        mListOrderItem.get(0).getProductList().get(0);
                                // This reads the single buy-now product. The quantity string set
                                // in the buy-now branch is parsed back to an int, for example "2"
                                // becomes 2.
                                getRealPromotionInfo(mContext, productListBean.getProductId()
                                        , productListBean.getProductSkuId(), Integer.parseInt(productListBean.getProductNumber()));
                            } else {
                                // Code 200 without success means the server returned updated
                                // product data; a confirm dialog shows it, and an empty data list
                                // shows nothing at all.
                                if (mResponseBean.getCode() == 200) {//200 dialog 提示
                                    if (mResponseBean.getData() != null && mResponseBean.getData().size() > 0) {

                                        //弹框提示重新获取结算参数
                                        TipDialog dialog = new TipDialog(mContext) {
                                            @Override
                                            public void onSureClick() {//用接口返回的最新价格更新结算商品
                                                // Each returned entry overwrites price and discount
                                                // price in matching order items. Example: entry id P
                                                // with SKU S updates only products with id P and SKU
                                                // id S, while entry id P with no SKU updates every
                                                // product with id P.
                                                int length = mResponseBean.getData().size();
                                                //同步更新结算列表中的商品信息
                                                for (int i = 0; i < length; i++) {
                                                    String productId = mResponseBean.getData().get(i).getId();
                                                    // An empty SKU id becomes null, which the
                                                    // TextUtils.isEmpty check below treats as having no
                                                    // SKU.
                                                    String skuId = TextUtils.isEmpty(mResponseBean.getData().get(i).getSkuId()) ? null : mResponseBean.getData().get(i).getSkuId();
                                                    String price = mResponseBean.getData().get(i).getPrice();
                                                    String discountPrice = mResponseBean.getData().get(i).getDiscountPrice();
                                                    int storeSize = mListOrderItem.size();
                                                    for (int j = 0; j < storeSize; j++) {
                                                        int itemSize = mListOrderItem.get(j).getProductList().size();
                                                        for (int k = 0; k < itemSize; k++) {
                                                            if (productId.equals(mListOrderItem.get(j).getProductList().get(k).getProductId())) {
                                                                if (!TextUtils.isEmpty(skuId)) {//有SKUid判断skuid是否相等  再赋值
                                                                    if (skuId.equals(mListOrderItem.get(j).getProductList().get(k).getProductSkuId())) {
                                                                        mListOrderItem.get(j).getProductList().get(k).setDiscountPrice(discountPrice);
                                                                        mListOrderItem.get(j).getProductList().get(k).setPrice(price);
                                                                    }
                                                                } else {//无SKUid 直接赋值
                                                                    mListOrderItem.get(j).getProductList().get(k).setDiscountPrice(discountPrice);
                                                                    mListOrderItem.get(j).getProductList().get(k).setPrice(price);
                                                                }
                                                            }
                                                        }
                                                    }

                                                }
                                                //查询促销价格，结算数据拼接等
                                                SmartECommOrderItemsBean.ProductListBean productListBean =
                                                        mListOrderItem.get(0).getProductList().get(0);
                                                // With prices updated, the flow continues like the
                                                // success branch, using the first product and its
                                                // parsed quantity.
                                                getRealPromotionInfo(mContext, productListBean.getProductId()
                                                        , productListBean.getProductSkuId()
                                                        , Integer.parseInt(productListBean.getProductNumber()));

                                            }

                                            @Override
                                            public void setMsgToTip(TextView textView) {
                                                // The tip text is the message of the first returned
                                                // entry only.
                                                textView.setText(mResponseBean.getData().get(0).getMessage());
                                            }
                                        };
                                        dialog.show();
                                    }
                                } else { //其他状态码，直接提示
                                    // For other codes, the first data entry's message is preferred
                                    // and the top-level message is used when that is missing or
                                    // empty.
                                    if (mResponseBean.getData() != null && mResponseBean.getData().size() > 0 &&
                                            !TextUtils.isEmpty(mResponseBean.getData().get(0).getMessage())) {
                                        BaseToast.getInstance(mContext, mResponseBean.getData().get(0).getMessage()).show();
                                    } else {
                                        BaseToast.getInstance(mContext, mResponseBean.getMessage()).show();
                                    }
                                }

                            }
                        }
                    }

                    @Override
                    public void fail(String errorMsg, boolean isNetError) {
                        hideProgress();
                        // The codes are read from the task, not from errorMsg. 422 means the
                        // purchase limit has been reached, and 400 means self-operated and
                        // third-party products cannot be settled together.
                        if (422 == mCheckProTask.getCode()) {//422 商品达到限购数量
                            BaseToast.getInstance(mContext, "您已达到限购数量").show();
                        } else if (400 == mCheckProTask.getCode()) {
                            BaseToast.getInstance(mContext, "自营商品与第三方商品不能同时结算，请分开结算")
                                    .show();
                        } else {
                            BaseToast.getInstance(mContext, mCheckProTask.getCode() + "--"
                                    + errorMsg).show();
                        }
                        // After the toast, the failed check task is passed to
                        // RefreshTokenHelper.refreshToken.
                        RefreshTokenHelper.refreshToken(mCheckProTask);
                    }
                }, SmartResponseBean.class);
            }

            @Override
            public void fail(String errorMsg, boolean isNetError) {
                // Token failure: the toast shows the error with a prefix, and the flow stops.
                hideProgress();
                BaseToast.getInstance(mContext, "error信息:" + errorMsg).show();
            }
        });
    }

    /**
     * 获取 查询促销价格 的数据
     *
     * @param productId     商品id
     * @param productSkuId  sku id
     * @param productNumber 商品数量
     */
    private static void getRealPromotionInfo(final Context mContext, final String productId,
                                             final String productSkuId, final int productNumber) {
        // Runs after a passed or confirmed check; mListOrderItem must already hold the buy-now
        // item, because both callbacks read its first product.
        RefreshTokenHelper.refreshToken(new ICallBack<String>() {
            @Override
            public void success(String jwtToken) {
                // The URL carries product id, SKU id and quantity, so the promotion applies to the
                // chosen amount.
                mRealPromotionTask = HttpRequestUtils.getHttpData(SetRequestHeaderHelper
                        .getJHRequestSetting(jwtToken), Conf.getRealPromotionInfo(productId
                        , productSkuId, productNumber), new ICallBack<RealPromotionBean>() {
                    @Override
                    public void success(RealPromotionBean t) {
                        //应用返回的信息
                        SmartECommOrderItemsBean.ProductListBean productListBean =
                                mListOrderItem.get(0).getProductList().get(0);
                        // Promotions are written onto the cached product; a null result or empty
                        // list sets them to null.
                        if (t != null && t.getPromotions() != null && t.getPromotions().size() > 0) {
                            productListBean.setPromotions(t.getPromotions());
                        } else {
                            productListBean.setPromotions(null);
                        }
                        //商品信息缓存
                        SmartECommDataInfoUtils.setSmartOrderItemJson(GsonUtil.toJson(mListOrderItem, false));
                        //跳转到结算页
                        String checkOutPageUrl = Conf.getH5MainUrl() + "order/create?appId="
                                + AppSystem.getInstance().getAppId() + "&fromApp=1";
                        // The order list is serialized into SmartECommDataInfoUtils before the
                        // checkout page opens. That page's URL is built from the H5 base URL plus
                        // the app id and fromApp=1, and it is opened with an empty second
                        // argument.
                        GoToWebviewUtil.goToWebview(mContext, checkOutPageUrl, "");
                    }

                    @Override
                    public void fail(String errorMsg, boolean isNetError) {
                        // A failure shows two toasts, first the bare errorMsg and then
                        // "code--errorMsg".
                        BaseToast.getInstance(mContext, errorMsg).show();
                        // The task is handed to RefreshTokenHelper.refreshToken between the two
                        // toasts, and the checkout page is not opened.
                        RefreshTokenHelper.refreshToken(mRealPromotionTask);
                        BaseToast.getInstance(mContext, mRealPromotionTask.getCode() + "--" + errorMsg).show();
                    }
                }, RealPromotionBean.class);
            }

            @Override
            public void fail(String errorMsg, boolean isNetError) {
                // Token failure shows the raw error only, and the checkout page is not opened.
                BaseToast.getInstance(mContext, errorMsg).show();
            }
        });
    }
}
