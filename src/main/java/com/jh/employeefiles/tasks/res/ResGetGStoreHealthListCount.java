/*
 * Response of the count request; its data fills the header view's four numbers.
 */
package com.jh.employeefiles.tasks.res;

public class ResGetGStoreHealthListCount {

    private boolean isSuccess;
    private String message;
    private DataBean data;

    public boolean isIsSuccess() {
        return isSuccess;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Totals over the filtered stores: valid certificates, overdue (expired) ones and valid ones
     * expiring within 30 days.
     */
    public static class DataBean {

        /**
         * The number of stores that match the filter.
         */
        private int storeCount;
        private int overdueCount;
        /**
         * Counts certificates that are still valid, so these are not part of overdueCount.
         */
        private int overdue30Count;
        private int validCount;

        public int getStoreCount() {
            return storeCount;
        }

        public int getOverdueCount() {
            return overdueCount;
        }

        public int getOverdue30Count() {
            return overdue30Count;
        }

        public int getValidCount() {
            return validCount;
        }
    }
}
