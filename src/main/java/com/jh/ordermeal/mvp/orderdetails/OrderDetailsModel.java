/*
 * Sends the order list, order detail and order action requests, and turns each parsed reply into
 * exactly one success or fail call on the caller's ICallBack. Each method builds its URL through
 * HttpUtils and sends a GET, POST or PUT through HttpRequestUtils with the class to parse the
 * reply into. A reply counts as success only when it passes that method's check: non-null for
 * loads and item operations, isSuccess() for handleOperation, a code of 200 for the rest. Any
 * other reply becomes a fail carrying the server's message with httpFlag false. The task fields
 * are only written, so calls can run in any order and overlap.
 */
package com.jh.ordermeal.mvp.orderdetails;

import android.net.Uri;

import com.jh.jhtool.netwok.CommonHttpGetTask;
import com.jh.jhtool.netwok.CommonHttpTask;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.ordermeal.mvp.OutMoudleRequestModel;
import com.jh.ordermeal.requsts.AllHandleAddFoodRequestBean;
import com.jh.ordermeal.requsts.OperationRequestBean;
import com.jh.ordermeal.requsts.OrderDetailsAddMarkRequest;
import com.jh.ordermeal.requsts.OrderDetailsPrintRequest;
import com.jh.ordermeal.requsts.OrderListRequest;
import com.jh.ordermeal.responses.AllHandleAddFoodResponseBean;
import com.jh.ordermeal.responses.OperationResponseBean;
import com.jh.ordermeal.responses.OrderListBean;
import com.jh.ordermeal.responses.OrderOperationResponse;
import com.jh.ordermeal.utils.HttpUtils;
import com.jh.qgp.dto.ResponseBean;
import com.jh.qgp.net.RefreshTokenHelper;
import com.jh.qgp.net.SetRequestHeaderHelper;

/**
 * Two login patterns are used here. Some methods first call RefreshTokenHelper.refreshToken and
 * build the headers from the token it returns, adding shopId where one is given. The others use
 * HttpUtils.getJHRequestSetting() and, on a 401, refresh through OutMoudleRequestModel and then
 * reissue the same call once; a 401 of the reissued call goes to the caller. A null parsed body is
 * always reported as a failure with httpFlag false.
 */
public class OrderDetailsModel implements IOrderDeatailsModel {
    /**
     * Each field keeps only the latest task of its operation. A newer call replaces the field, so
     * each fail handler reads the status code of its own task, kept in a one-element array that is
     * assigned before the request can report failure.
     */
    private CommonHttpGetTask loadOrderListDataNetHttpData;
    private CommonHttpGetTask loadOrderDetailsDataHttpData;
    private CommonHttpTask operationTask;
    private CommonHttpTask doMarkDataHttpTask;
    private CommonHttpTask completeOrderHttpTask;
    private CommonHttpTask voidOrderHttpTask;
    private CommonHttpTask cancelOrderHttpTask;
    private CommonHttpTask printTicketHttpTask;
    private CommonHttpTask receivingOrderHttpTask;
    /**
     * The batch accept or reject path stores its task here; the single child-order path uses
     * mSureAddFoodHttpTask.
     */
    private CommonHttpTask mAllSureAddFoodHttpTask;
    private CommonHttpTask mSureAddFoodHttpTask;
    private CommonHttpTask mFoodOperationTask;
    /** The callback of a call reissued after its 401: a further 401 is told to the caller. */
    private static class Reissued implements ICallBack {
        /**
         * Wrapping the caller's callback marks a call as already reissued. The fail handlers test
         * for this type to skip a second refresh, so one outside call sends at most two requests
         * of its operation. Callers outside this class cannot pass one in, because the type is
         * private.
         */
        private final ICallBack callback;

        Reissued(ICallBack callback) {
            this.callback = callback;
        }

        @Override
        public void success(Object obj) {
            callback.success(obj);
        }

        @Override
        public void fail(String msg, boolean isNetError) {
            callback.fail(msg, isNetError);
        }
    }

    @Override
    public void loadOrderListDataNet(OrderListRequest orderListRequest, final ICallBack callback) {

        // The token is fetched before anything is built. If fetching it fails, no request is sent
        // and the caller gets that failure.
        RefreshTokenHelper.refreshToken(new ICallBack<String>() {
            @Override
            public void success(String token) {
                // Example: page 1, limit 20, type 0, search text "abc" and state 0 give the order
                // list URL followed by "?Page=1&Limit=20&Type=0&SearchText=abc". State is left out
                // because it is not positive.
                StringBuffer url = new StringBuffer();
                url.append(HttpUtils.getOrderList());
                url.append("?Page=");
                url.append(orderListRequest.getPage());
                url.append("&Limit=");
                url.append(orderListRequest.getLimit());
                url.append("&Type=");
                url.append(orderListRequest.getType());
                // The search text is URL-encoded. A null search text is appended as the text
                // "null".
                url.append("&SearchText=");
                url.append(Uri.encode(orderListRequest.getSearchText()));
                // A state of zero or below leaves the State parameter out; only a positive state
                // filters the list.
                if (orderListRequest.getState()>0){
                    url.append("&State=");
                    url.append(orderListRequest.getState());
                }
                // The callback is created inside the same statement that yields the task, so it
                // cannot refer to a local that is still being assigned. An array element can be
                // read later, once the request is under way.
                final CommonHttpGetTask[] task = new CommonHttpGetTask[1];
                // The headers are built from the freshly fetched token, unlike the methods below
                // that use HttpUtils.getJHRequestSetting().
                loadOrderListDataNetHttpData = task[0] = HttpRequestUtils.getHttpData(SetRequestHeaderHelper.getJHRequestSetting(token), url.toString(), new ICallBack<OrderListBean>() {
                    @Override
                    public void success(OrderListBean orderListBean) {
                        if (orderListBean != null) {
                            callback.success(orderListBean);
                        } else {
                            callback.fail("网络异常", false);
                        }
                    }

                    @Override
                    public void fail(String errorMsg, boolean httpFlag) {
                        // Every failure, not only a 401, is forwarded first and then the failed
                        // task is handed to RefreshTokenHelper. loadOrderDetailsData and
                        // handleFoodOperation do these two steps in the opposite order.
                        callback.fail(errorMsg, httpFlag);
                        RefreshTokenHelper.refreshToken(task[0]);
                    }
                }, OrderListBean.class);
            }

            @Override
            public void fail(String errorMsg, boolean httpFlag) {
                callback.fail(errorMsg, httpFlag);
            }
        });
    }

    @Override
    public void loadOrderDetailsData(final String orderId, final String orderType, final String shopId, final ICallBack callback) {

        // Same token-first flow as loadOrderListDataNet. The order id goes into the path, and
        // orderType is appended unencoded, so a null orderType is sent as the text "null".
        RefreshTokenHelper.refreshToken(new ICallBack<String>() {
            @Override
            public void success(String token) {
                StringBuffer url = new StringBuffer();
                url.append(HttpUtils.getOrderDetails(orderId));
                url.append("?orderType=");
                url.append(orderType);
                final CommonHttpGetTask[] task = new CommonHttpGetTask[1];
                // shopId is passed into the headers as well as the token.
                loadOrderDetailsDataHttpData = task[0] = HttpRequestUtils.getHttpData(SetRequestHeaderHelper.getJHRequestSetting(token,shopId), url.toString(), new ICallBack<OrderListBean.ItemsBean>() {
                    @Override
                    public void success(OrderListBean.ItemsBean bean) {
                        if (bean != null) {
                            callback.success(bean);
                        } else {
                            callback.fail("网络异常", false);
                        }
                    }

                    @Override
                    public void fail(String errorMsg, boolean httpFlag) {
                        // Here the task is handed over before the caller hears of the failure.
                        RefreshTokenHelper.refreshToken(task[0]);
                        callback.fail(errorMsg, httpFlag);
                    }
                }, OrderListBean.ItemsBean.class);
            }

            @Override
            public void fail(String errorMsg, boolean httpFlag) {
                callback.fail(errorMsg, httpFlag);
            }
        });

    }

    @Override
    public void handleOperation(final OperationRequestBean requestBean,final String shopId, final ICallBack callback) {
        // The endpoint is chosen from requestBean.getOperationType(), and the same bean is posted
        // as the body with token and shopId headers.
        RefreshTokenHelper.refreshToken(new ICallBack<String>() {
            @Override
            public void success(String token) {
                final CommonHttpTask[] task = new CommonHttpTask[1];
                operationTask = task[0] = HttpRequestUtils.postHttpData(requestBean, SetRequestHeaderHelper.getJHRequestSetting(token,shopId),
                        HttpUtils.handleOperation(requestBean.getOperationType()), new ICallBack<OperationResponseBean>() {
                            @Override
                            public void success(OperationResponseBean responseBean) {
                                if (responseBean != null) {
                                    // A parsed reply that reports no success is still a failure.
                                    // The caller gets the server's message with httpFlag false, so
                                    // it can tell this apart from a transport error.
                                    if (responseBean.isSuccess()) {
                                        callback.success(responseBean);
                                    } else {
                                        callback.fail(responseBean.getMessage(), false);
                                    }
                                } else {
                                    callback.fail("网络异常", false);
                                }
                            }

                            @Override
                            public void fail(String errorMsg, boolean httpFlag) {
                                callback.fail(errorMsg, httpFlag);
                                RefreshTokenHelper.refreshToken(task[0]);
                            }
                        }, OperationResponseBean.class);
            }

            @Override
            public void fail(String errorMsg, boolean httpFlag) {
                callback.fail(errorMsg, httpFlag);
            }
        });

    }

    /**
     * Sends at once with HttpUtils.getJHRequestSetting() and no token fetch first, and refreshes
     * only after a 401.
     */
    @Override
    public void doMark(final OrderDetailsAddMarkRequest request, final ICallBack callback) {
        final CommonHttpTask[] task = new CommonHttpTask[1];
        doMarkDataHttpTask = task[0] = HttpRequestUtils.postHttpData(request, HttpUtils.getJHRequestSetting(),
                HttpUtils.markOrder(), new ICallBack<OrderOperationResponse>() {
                    @Override
                    public void success(OrderOperationResponse bean) {
                        if (bean != null) {
                            // The code is compared as a string, so a missing code fails with the
                            // server's message instead of throwing.
                            if ("200".equals(bean.getCode())) {
                                callback.success(bean);
                            } else {
                                callback.fail(bean.getMessage(), false);
                            }
                        } else {
                            callback.fail("网络异常", false);
                        }
                    }

                    @Override
                    public void fail(String errorMsg, boolean httpFlag) {
                        // On a 401 the first failure is not forwarded. The login is refreshed and
                        // doMark runs again once with the same request and callback, so the caller
                        // hears only the retried outcome, a second 401 included.
                        if(401 == task[0].getCode() && !(callback instanceof Reissued)){
                            // OutMoudleRequestModel.refreshToken takes the ICallBack of the
                            // ordermealinterface package, so the name is written out in full to
                            // tell it apart from the jhtool ICallBack imported above.
                            OutMoudleRequestModel.refreshToken( new com.jh.ordermealinterface.interfaces.ICallBack() {
                                @Override
                                public void success(Object o) {
                                    // The reissued call runs doMark from the top, so it replaces
                                    // doMarkDataHttpTask and gets its own task array. The fail
                                    // handler of that call therefore reads the code of the new
                                    // task.
                                    doMark(request,new Reissued(callback));
                                }
                                @Override
                                public void fail(String errorMsg, boolean httpFlag) {
                                    // When the refresh itself fails, the caller gets a fixed
                                    // login-expired message with httpFlag false, and the original
                                    // 401 message is dropped.
                                    callback.fail("登录信息已失效,请重试~", false);
                                }
                            });
                        } else {
                            callback.fail(errorMsg,httpFlag);
                        }
                    }
                }, OrderOperationResponse.class);
    }

    @Override
    public void printTicket(final OrderDetailsPrintRequest request, final ICallBack callback) {
        final CommonHttpTask[] task = new CommonHttpTask[1];
        printTicketHttpTask = task[0] = HttpRequestUtils.postHttpData(request, HttpUtils.getJHRequestSetting(),
                HttpUtils.printTicket(), new ICallBack<OrderOperationResponse>() {
                    @Override
                    public void success(OrderOperationResponse bean) {
                        if (bean != null) {
                            if ("200".equals(bean.getCode())) {
                                callback.success(bean);
                            } else {
                                callback.fail(bean.getMessage(), false);
                            }
                        } else {
                            callback.fail("网络异常", false);
                        }
                    }

                    @Override
                    public void fail(String errorMsg, boolean httpFlag) {
                        // The code is read from this call's own task, not from
                        // printTicketHttpTask, which a newer printTicket call may already have
                        // replaced.
                        if(401 == task[0].getCode() && !(callback instanceof Reissued)){
                            OutMoudleRequestModel.refreshToken( new com.jh.ordermealinterface.interfaces.ICallBack() {
                                @Override
                                public void success(Object o) {
                                    printTicket(request,new Reissued(callback));
                                }
                                @Override
                                public void fail(String errorMsg, boolean httpFlag) {
                                    callback.fail("登录信息已失效,请重试~", false);
                                }
                            });
                        } else {
                            callback.fail(errorMsg,httpFlag);
                        }
                    }
                }, OrderOperationResponse.class);
    }

    @Override
    public void completeOrder(final String orderId, final ICallBack callback) {
        final CommonHttpTask[] task = new CommonHttpTask[1];
        completeOrderHttpTask = task[0] = HttpRequestUtils.putHttpData(null, HttpUtils.getJHRequestSetting(),
                HttpUtils.comlpeteOrder(orderId), new ICallBack<OrderOperationResponse>() {
                    @Override
                    public void success(OrderOperationResponse bean) {
                        if (bean != null) {
                            if ("200".equals(bean.getCode())) {
                                callback.success(bean);
                            } else {
                                callback.fail(bean.getMessage(), false);
                            }
                        } else {
                            callback.fail("网络异常", false);
                        }
                    }

                    @Override
                    public void fail(String errorMsg, boolean httpFlag) {
                        if(401 == task[0].getCode() && !(callback instanceof Reissued)){
                            OutMoudleRequestModel.refreshToken( new com.jh.ordermealinterface.interfaces.ICallBack() {
                                @Override
                                public void success(Object o) {
                                    // The order id and the original callback are reused unchanged,
                                    // so the reissued request is identical apart from the
                                    // refreshed login.
                                    completeOrder(orderId,new Reissued(callback));
                                }
                                @Override
                                public void fail(String errorMsg, boolean httpFlag) {
                                    callback.fail("登录信息已失效,请重试~", false);
                                }
                            });
                        } else {
                            callback.fail(errorMsg,httpFlag);
                        }
                    }
                }, OrderOperationResponse.class);
    }

    @Override
    public void voidOrder(final String orderId, final ICallBack callback) {
        final CommonHttpTask[] task = new CommonHttpTask[1];
        voidOrderHttpTask = task[0] = HttpRequestUtils.putHttpData(null, HttpUtils.getJHRequestSetting(),
                HttpUtils.discardOrder(orderId), new ICallBack<OrderOperationResponse>() {
                    @Override
                    public void success(OrderOperationResponse bean) {
                        if (bean != null) {
                            if ("200".equals(bean.getCode())) {
                                callback.success(bean);
                            } else {
                                callback.fail(bean.getMessage(), false);
                            }
                        } else {
                            callback.fail("网络异常", false);
                        }
                    }

                    @Override
                    public void fail(String errorMsg, boolean httpFlag) {
                        if(401 == task[0].getCode() && !(callback instanceof Reissued)){
                            OutMoudleRequestModel.refreshToken( new com.jh.ordermealinterface.interfaces.ICallBack() {
                                @Override
                                public void success(Object o) {
                                    // The wrapper stops a second 401 here from starting another
                                    // refresh; that failure goes straight to the caller.
                                    voidOrder(orderId,new Reissued(callback));
                                }
                                @Override
                                public void fail(String errorMsg, boolean httpFlag) {
                                    callback.fail("登录信息已失效,请重试~", false);
                                }
                            });
                        } else {
                            callback.fail(errorMsg,httpFlag);
                        }
                    }
                }, OrderOperationResponse.class);
    }

    @Override
    public void cancelOrder(final String orderId, final ICallBack callback) {
        final CommonHttpTask[] task = new CommonHttpTask[1];
        cancelOrderHttpTask = task[0] = HttpRequestUtils.putHttpData(null, HttpUtils.getJHRequestSetting(),
                HttpUtils.cancelOrder(orderId), new ICallBack<OrderOperationResponse>() {
                    @Override
                    public void success(OrderOperationResponse bean) {
                        if (bean != null) {
                            if ("200".equals(bean.getCode())) {
                                callback.success(bean);
                            } else {
                                callback.fail(bean.getMessage(), false);
                            }
                        } else {
                            callback.fail("网络异常", false);
                        }
                    }

                    @Override
                    public void fail(String errorMsg, boolean httpFlag) {
                        // Failures other than a 401, and any failure of a reissued call, reach the
                        // caller unchanged through the else branch.
                        if(401 == task[0].getCode() && !(callback instanceof Reissued)){
                            OutMoudleRequestModel.refreshToken( new com.jh.ordermealinterface.interfaces.ICallBack() {
                                @Override
                                public void success(Object o) {
                                    cancelOrder(orderId,new Reissued(callback));
                                }
                                @Override
                                public void fail(String errorMsg, boolean httpFlag) {
                                    callback.fail("登录信息已失效,请重试~", false);
                                }
                            });
                        } else {
                            callback.fail(errorMsg,httpFlag);
                        }
                    }
                }, OrderOperationResponse.class);
    }

    @Override
    public void receivingOrder(final String orderId, final ICallBack callback) {
        final CommonHttpTask[] task = new CommonHttpTask[1];
        receivingOrderHttpTask = task[0] = HttpRequestUtils.putHttpData(null, HttpUtils.getJHRequestSetting(),
                HttpUtils.receiveOrder(orderId), new ICallBack<OrderOperationResponse>() {
                    @Override
                    public void success(OrderOperationResponse bean) {
                        if (bean != null) {
                            if ("200".equals(bean.getCode())) {
                                callback.success(bean);
                            } else {
                                callback.fail(bean.getMessage(), false);
                            }
                        } else {
                            callback.fail("网络异常", false);
                        }
                    }

                    @Override
                    public void fail(String errorMsg, boolean httpFlag) {
                        if(401 == task[0].getCode() && !(callback instanceof Reissued)){
                            OutMoudleRequestModel.refreshToken( new com.jh.ordermealinterface.interfaces.ICallBack() {
                                @Override
                                public void success(Object o) {
                                    // The refresh succeeded, so the order is sent once more under
                                    // the wrapped callback.
                                    receivingOrder(orderId,new Reissued(callback));
                                }
                                @Override
                                public void fail(String errorMsg, boolean httpFlag) {
                                    callback.fail("登录信息已失效,请重试~", false);
                                }
                            });
                        } else {
                            callback.fail(errorMsg,httpFlag);
                        }
                    }
                }, OrderOperationResponse.class);
    }

    @Override
    public void AllSureAddFoodMet(final AllHandleAddFoodRequestBean requestBean, final int orderState, final ICallBack callback) {
        String httpUrl = "";
        // state 10 accepts the added dishes, any other state rejects them
        if (orderState == 10) {
            httpUrl = HttpUtils.getBatchReceiveAddDish();
        } else {
            httpUrl = HttpUtils.getBatchRejectAddDish();
        }

        final CommonHttpTask[] task = new CommonHttpTask[1];
        mAllSureAddFoodHttpTask = task[0] = HttpRequestUtils.postHttpData(requestBean, HttpUtils.getJHRequestSetting(), httpUrl, new ICallBack<AllHandleAddFoodResponseBean>() {
            @Override
            public void success(AllHandleAddFoodResponseBean bean) {
                if (bean != null) {
                    // The code of this response type is compared as a number, not as the string
                    // "200" used by OrderOperationResponse.
                    if (bean.getCode() == 200) {
                        // The caller receives the boxed orderState instead of the response, which
                        // tells it whether accept or reject went through.
                        callback.success(orderState);
                    } else {
                        callback.fail(bean.getMessage(), false);
                    }
                } else {
                    callback.fail("网络异常", false);
                }
            }

            @Override
            public void fail(String errorMsg, boolean httpFlag) {
                if(401 == task[0].getCode() && !(callback instanceof Reissued)){
                    OutMoudleRequestModel.refreshToken( new com.jh.ordermealinterface.interfaces.ICallBack() {
                        @Override
                        public void success(Object o) {
                            // orderState is passed again, so the reissued call picks the same URL
                            // as the first one.
                            AllSureAddFoodMet(requestBean, orderState, new Reissued(callback));
                        }
                        @Override
                        public void fail(String errorMsg, boolean httpFlag) {
                            callback.fail("登录信息已失效,请重试~", false);
                        }
                    });
                } else {
                    callback.fail(errorMsg, httpFlag);
                }

            }
        }, AllHandleAddFoodResponseBean.class);
    }

    @Override
    public void SureAddFoodMet(final String childOrderId, final int orderState, final ICallBack callback) {
        String httpUrl = "";
        // state 10 accepts the added dishes, any other state rejects them
        if (orderState == 10) {
            httpUrl = HttpUtils.getReceiveAddDish(childOrderId);
        } else {
            httpUrl = HttpUtils.getRejectAddDish(childOrderId);
        }
        final CommonHttpTask[] task = new CommonHttpTask[1];
        mSureAddFoodHttpTask = task[0] = HttpRequestUtils.putHttpData(null, HttpUtils.getJHRequestSetting(), httpUrl, new ICallBack<AllHandleAddFoodResponseBean>() {
            @Override
            public void success(AllHandleAddFoodResponseBean bean) {
                if (bean != null) {
                    if (bean.getCode() == 200) {
                        callback.success(orderState);
                    } else {
                        callback.fail(bean.getMessage(), false);
                    }
                } else {
                    callback.fail("网络异常", false);
                }
            }

            @Override
            public void fail(String errorMsg, boolean httpFlag) {
                // Same one-time refresh and reissue as AllSureAddFoodMet, repeating childOrderId
                // and orderState.
                if(401 == task[0].getCode() && !(callback instanceof Reissued)){
                    OutMoudleRequestModel.refreshToken( new com.jh.ordermealinterface.interfaces.ICallBack() {
                        @Override
                        public void success(Object o) {
                            SureAddFoodMet(childOrderId,orderState,new Reissued(callback));
                        }
                        @Override
                        public void fail(String errorMsg, boolean httpFlag) {
                            callback.fail("登录信息已失效,请重试~", false);
                        }
                    });
                } else {
                    callback.fail(errorMsg, httpFlag);
                }
            }
        }, AllHandleAddFoodResponseBean.class);

    }

    @Override
    public void handleFoodOperation(final String itemType, final String itemId, final String shopId, final ICallBack callBack) {

        RefreshTokenHelper.refreshToken(new ICallBack<String>() {
            @Override
            public void success(String token) {
                final CommonHttpTask[] task = new CommonHttpTask[1];
                mFoodOperationTask = task[0] = HttpRequestUtils.putHttpData(null, SetRequestHeaderHelper.getJHRequestSetting(token,shopId), HttpUtils.handleFoodOperation(itemType,itemId), new ICallBack<ResponseBean>() {
                    @Override
                    public void success(ResponseBean bean) {
                        // Any non-null reply counts as success, with no code or success flag
                        // checked, so the caller must inspect the ResponseBean itself. A null
                        // reply fails with its own message, not "网络异常".
                        if (bean != null) {
                            callBack.success(bean);
                        } else {
                            callBack.fail("数据操作失败",false);
                        }
                    }

                    @Override
                    public void fail(String errorMsg, boolean httpFlag) {
                        // As in loadOrderDetailsData, the failed task is handed over first and
                        // then every failure is forwarded.
                        RefreshTokenHelper.refreshToken(task[0]);
                        callBack.fail(errorMsg,httpFlag);
                    }
                },ResponseBean.class);
            }

            @Override
            public void fail(String errorMsg, boolean httpFlag) {
                // A failed token fetch sends no request and forwards that failure unchanged.
                callBack.fail(errorMsg,httpFlag);
            }
        });
    }

}
