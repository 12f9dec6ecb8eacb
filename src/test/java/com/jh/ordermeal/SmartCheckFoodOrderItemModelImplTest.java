/*
 * Drives SmartCheckFoodOrderItemModelImpl against the stub server: a keyword listing, an empty
 * result, two state operations and a cancelled request. Each call reports through an Outcome
 * callback. idleUntil runs the main looper until that callback has fired, so the calls are made
 * and checked strictly one after another.
 */
package com.jh.ordermeal;

import static com.jh.ordermeal.OrderRecords.order;
import static com.jh.ordermeal.OrderRecords.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.ordermeal.mvp.checkfood.modelimpl.SmartCheckFoodOrderItemModelImpl;
import com.jh.ordermeal.responses.OperationResponseBean;
import com.jh.ordermeal.responses.OrderListBean;
import com.jh.qgp.net.RefreshTokenHelper;
import com.jh.testsupport.StubServerTest;

import org.junit.Test;

public class SmartCheckFoodOrderItemModelImplTest extends StubServerTest {

    /**
     * Keeps either the result or the failure message. done is set either way, so a test can wait
     * on it without knowing which side will answer.
     */
    static class Outcome<T> implements ICallBack<T> {
        T obj;
        String msg;
        boolean done;

        @Override
        public void success(T obj) {
            this.obj = obj;
            done = true;
        }

        @Override
        public void fail(String msg, boolean isNetError) {
            this.msg = msg;
            done = true;
        }
    }

    @Override
    protected String records() {
        // o1 has state 1 and paymentState 0, while o2 has state 2 and paymentState 1.
        return "{\"orders\":[" + order("o1", 1, 0, "A1", "2026-12-15T12:00:00", "宫保鸡丁") + ","
                + order("o2", 2, 1, "A2", "2026-12-15T12:05:00", "水煮鱼") + "]}";
    }

    @Test
    public void listsFiltersAndOperates() {
        SmartCheckFoodOrderItemModelImpl model = new SmartCheckFoodOrderItemModelImpl();
        Outcome<OrderListBean> paid = new Outcome<>();
        // The keyword 水煮鱼 matches only o2's dish, so exactly one item comes back.
        model.getOrderList("水煮鱼", 10, 1, 0, 3, 1, paid);
        idleUntil(() -> paid.done);
        assertEquals("o2", paid.obj.getItems().get(0).getId());
        assertEquals(1, paid.obj.getItems().size());

        Outcome<OrderListBean> none = new Outcome<>();
        model.getOrderList("", 10, 1, 3, 3, -1, none);
        idleUntil(() -> none.done);
        // An empty list is reported through fail with the message 无数据, not as a success.
        assertEquals("无数据", none.msg);

        Outcome<OperationResponseBean> done = new Outcome<>();
        // Processing moves o1 from state 1 to state 2, and the answer names the new state.
        model.handleOperation("Processing", "o1", null, null, done);
        idleUntil(() -> done.done);
        assertEquals("进行中", done.obj.getData().getStateName());
        assertEquals(2, stored(server, "o1").get("state").getAsInt());

        Outcome<OperationResponseBean> refused = new Outcome<>();
        // o1 is now in state 2, where a refund is refused.
        model.handleOperation("Refund", "o1", null, null, refused);
        idleUntil(() -> refused.done);
        assertEquals("当前订单状态不能进行此操作", refused.msg);

        // cancelled while the token is still being fetched: nothing is sent, nothing reported
        RefreshTokenHelper.resetToken();
        Outcome<OperationResponseBean> late = new Outcome<>();
        model.handleOperation("Complete", "o2", null, null, late);
        model.cancelRequest();
        // 1.5 s of idling gives a request time to arrive if one had been sent. o2 keeps state 2
        // and the callback stays silent.
        idleFor(1500);
        assertFalse(late.done);
        assertEquals(2, stored(server, "o2").get("state").getAsInt());
    }
}
