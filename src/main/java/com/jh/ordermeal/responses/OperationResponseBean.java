/*
 * isSuccess and message report the outcome, and data carries the order's state afterwards. An
 * instance made with no arguments, as the check-food presenter makes on failure, has isSuccess
 * false, message null and data null.
 */
package com.jh.ordermeal.responses;

/**
 * Answer to an operation; data is the order as the operation left it.
 */
public class OperationResponseBean {
    private boolean isSuccess;
    private String message;
    private DataBean data;

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Its four values match, in type and order, the arguments of updateAddFoodList in OrderScreen.
     */
    public static class DataBean {
        private int state;
        private String stateName;
        private int productCount;
        private double realAmount;

        public int getState() {
            return state;
        }

        public String getStateName() {
            return stateName;
        }

        public int getProductCount() {
            return productCount;
        }

        public double getRealAmount() {
            return realAmount;
        }
    }
}
