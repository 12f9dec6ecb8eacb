/*
 * Turns a tapped order operation into a presenter call, with or without a dialog first. run reads
 * the shop id once, then branches. Remark opens the text dialog, and the typed text goes out as
 * content. Sub-order operations first look up a sub-order id. Every other type is either confirmed
 * in the ask dialog or sent straight to handleOperation. defaultQuestion supplies the confirmation
 * text when the server sent no hint.
 */
package com.jh.ordermeal.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.jh.ordermeal.dialog.OrderMealAskDialog;
import com.jh.ordermeal.dialog.OrderMealMarkDialog;
import com.jh.ordermeal.mvp.orderdetails.OrderDetailsPresenter;
import com.jh.ordermeal.responses.OrderListBean;
import com.jh.qgp.utils.Utils;

/**
 * An order's operation button, as the order list and the order details run it (the way the
 * check-food details screen does): a remark is asked for in the remark dialog; complete, print,
 * cancel and reject are confirmed in the ask dialog (the server's hint, else a default question);
 * any other runs at once unless the server gives a hint to confirm. Operations go through the
 * presenter for the signed-in shop; accepting or rejecting added dishes concerns the first
 * sub-order still waiting.
 */
class OrderOperations {

    static void run(final Activity activity, final OrderDetailsPresenter presenter,
                    final OrderListBean.ItemsBean order, final String type, final String hint) {
        // Read once, before any dialog opens, so a dialog's callback sends the shop that was
        // signed in when run was called.
        final String shopId = Utils.getShopId();
        // Remark skips the hint and the ask dialog, because submitting the remark is itself the
        // confirmation; it always sends a null sub-order id.
        if ("Remark".equals(type)) {
            new OrderMealMarkDialog(activity) {
                @Override
                public void sumbitMark(String mark, EditText editMark) {
                    presenter.handleOperation(type, order.getId(), null, mark, shopId);
                }
            }.show();
            return;
        }
        // Stays null for every other type, and also when no sub-order is waiting; the operation is
        // then sent without a sub-order.
        String subOrderId = null;
        if (("AgreeSubOrder".equals(type) || "RejectSubOrder".equals(type)) && order.getSubOrderAddDishs() != null) {
            for (OrderListBean.ItemsBean.SubOrderAddDishsBean1 sub : order.getSubOrderAddDishs()) {
                // States are compared as text and the first match wins: for sub-orders in state
                // "1", "0", "0", the second one's id is used.
                if ("0".equals(sub.getOrderState())) {
                    subOrderId = sub.getId();
                    break;
                }
            }
        }
        // A final copy, because the anonymous dialog can only capture effectively final locals,
        // and subOrderId is reassigned in the loop.
        final String subId = subOrderId;
        // A null or empty hint falls back to the default: type "Print" with hint "" and no
        // catering gives the first-print question.
        String question = !TextUtils.isEmpty(hint) ? hint : defaultQuestion(type, order);
        // The question is null only when there is no hint and the type has no default question,
        // for example AgreeSubOrder; the call then runs at once.
        if (question == null) {
            presenter.handleOperation(type, order.getId(), subId, null, shopId);
            return;
        }
        new OrderMealAskDialog(activity) {
            @Override
            public void onSureClick() {
                presenter.handleOperation(type, order.getId(), subId, null, shopId);
            }

            @Override
            public void setMsgToTip(TextView msg) {
                msg.setText(question);
            }
        }.show();
    }

    /**
     * type must not be null here, because a switch on a null String throws NullPointerException.
     */
    private static String defaultQuestion(String type, OrderListBean.ItemsBean order) {
        switch (type) {
            case "Complete":
                return "确认完成此订单吗?";
            case "Print":
                // A null catering, or a printCount of 0 or less, asks to print; a printCount of 1
                // or more asks to print again.
                return order.getCatering() == null || order.getCatering().getPrintCount() <= 0 ? "确认打印小票吗?" : "确认再次打印小票吗?";
            case "Cancel":
                return "确认作废订单吗?";
            case "Reject":
                return "确认拒绝订单吗?";
            default:
                return null;
        }
    }
}
