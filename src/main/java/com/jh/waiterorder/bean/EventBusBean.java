/*
 * Mutable event with a source label and a payload, both set after construction and null until
 * then.
 */
package com.jh.waiterorder.bean;

/**
 * Event posted between the ordering screens; dataSource names the screen that posted it.
 */
public class EventBusBean {

    private String dataSource;
    private EventBean eventBean;

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public EventBean getEventBean() {
        return eventBean;
    }

    public void setEventBean(EventBean eventBean) {
        this.eventBean = eventBean;
    }

    /**
     * Payload flag. ConfirmOrderPresenterImpl raises it after an order is placed, with dataSource
     * "ConfirmOrderActivity".
     */
    public static class EventBean {
        private boolean closeHaveMealPeopleNumActivity;

        public boolean isCloseHaveMealPeopleNumActivity() {
            return closeHaveMealPeopleNumActivity;
        }

        public void setCloseHaveMealPeopleNumActivity(boolean closeHaveMealPeopleNumActivity) {
            this.closeHaveMealPeopleNumActivity = closeHaveMealPeopleNumActivity;
        }
    }
}
