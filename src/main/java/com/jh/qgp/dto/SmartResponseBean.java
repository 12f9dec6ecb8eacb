/*
 * Read-only answer of the checkout check: a success flag, a numeric code, a message and a list of
 * items. Each Item names a product by id and skuId, so it can be matched against the lines sent.
 * Each also carries its current price, its discount price and a message of its own.
 */
package com.jh.qgp.dto;

import java.util.List;

/** Answer of the checkout check: on a change, the changed products with their new prices. */
public class SmartResponseBean {
    private boolean isSuccess;
    private int code;
    private String message;
    /**
     * Null or empty when the answer carries no product changes.
     */
    private List<Item> data;

    public boolean isSuccess() {
        return isSuccess;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Item> getData() {
        return data;
    }

    public static class Item {
        private String id;
        private String skuId;
        private String price;
        private String discountPrice;
        /**
         * Message for this one product, separate from the answer's top-level message.
         */
        private String message;

        public String getId() {
            return id;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getPrice() {
            return price;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public String getMessage() {
            return message;
        }
    }
}
