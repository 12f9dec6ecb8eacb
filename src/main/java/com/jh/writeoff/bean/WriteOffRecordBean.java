/*
 * Mirrors one page of records as returned by the server: data holds total and items, and each item
 * holds its codes, product details, verifier and gifts. Only canCancel has a setter, because
 * WriteOffRecordActivity flips it after a cancellation. Every other field is filled when the
 * response is parsed.
 */
package com.jh.writeoff.bean;

import java.util.List;

/**
 * One page of the store's write-off records.
 */
public class WriteOffRecordBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Count of records across all pages; WriteOffRecordActivity disables loading more once its
         * list reaches it.
         */
        private int total;
        /**
         * May be null, in which case WriteOffRecordActivity treats the page as empty.
         */
        private List<ItemsBean> items;

        public int getTotal() {
            return total;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            private boolean canCancel;
            /**
             * The whole list is sent to cancelWriteOff when the row's cancel view is tapped.
             */
            private List<String> codes;
            private int productType;
            private double purchasePrice;
            private double exchangeAmount;
            private String verificationTime;
            private String productName;
            private String verificationUserName;
            private List<GiftsBean> gifts;

            public boolean isCanCancel() {
                return canCancel;
            }

            /**
             * Set to false once a cancellation succeeds, so the rebound row reflects it without
             * reloading the page.
             */
            public void setCanCancel(boolean canCancel) {
                this.canCancel = canCancel;
            }

            public List<String> getCodes() {
                return codes;
            }

            public int getProductType() {
                return productType;
            }

            public double getPurchasePrice() {
                return purchasePrice;
            }

            public double getExchangeAmount() {
                return exchangeAmount;
            }

            public String getVerificationTime() {
                return verificationTime;
            }

            public String getProductName() {
                return productName;
            }

            public String getVerificationUserName() {
                return verificationUserName;
            }

            public List<GiftsBean> getGifts() {
                return gifts;
            }

            public static class GiftsBean {

                private String name;
                private int count;
                private List<String> codes;

                public String getName() {
                    return name;
                }

                public int getCount() {
                    return count;
                }

                public List<String> getCodes() {
                    return codes;
                }
            }
        }
    }
}
