/*
 * Mirrors the layered take-out list response. DataBean holds ItemsBean, which holds
 * OrderItemsBean, and only the innermost level carries fields.
 */
package com.jh.ordermeal.responses;

/**
 * Take-out order list; only the item rows (OrderItemsBean) are read in this app.
 */
public class OrderTakeOutFoodListResBean {

    public static class DataBean {

        public static class ItemsBean {

            /**
             * One dish line of an order. Every field has only a getter, and an unset string reads
             * as null while an unset count reads as 0.
             */
            public static class OrderItemsBean {
                private String productPic;
                private String productName;
                private String skuName;
                private int count;
                /**
                 * The price is text, unlike count, so any arithmetic on it needs a parse first.
                 */
                private String price;
                private String flavors;
                private String cookName;

                public String getProductPic() {
                    return productPic;
                }

                public String getProductName() {
                    return productName;
                }

                public String getSkuName() {
                    return skuName;
                }

                public int getCount() {
                    return count;
                }

                public String getPrice() {
                    return price;
                }

                public String getFlavors() {
                    return flavors;
                }

                public String getCookName() {
                    return cookName;
                }
            }
        }
    }
}
