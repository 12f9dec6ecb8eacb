/*
 * Holds one store's checkout lines. They are built with setters and kept as JSON for the checkout
 * page through SmartECommDataInfoUtils.setSmartOrderItemJson. Only the product list, product id,
 * sku id and quantity can be read back. That is enough to match a line with a
 * SmartResponseBean.Item by id and sku id.
 */
package com.jh.qgp.dto;

import java.util.List;

/** One store's lines of a checkout, as the checkout page reads them (JSON). */
public class SmartECommOrderItemsBean {
    private String storeName;
    private String storeId;
    /**
     * Null until setProductList. The list object is kept as passed, so later changes made through
     * the caller's reference show up here.
     */
    private List<ProductListBean> productList;

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductListBean> productList) {
        this.productList = productList;
    }

    /**
     * One product line. The price fields and productNumber are strings, so they go into the JSON
     * exactly as set, with no number formatting. SmartECommCheckProBean, by contrast, holds the
     * quantity as an int.
     */
    public static class ProductListBean {
        private String appId;
        private String productId;
        private String productName;
        private String productSkuId;
        private String productSkuName;
        private String picture;
        private String price;
        private String discountPrice;
        private String productNumber;
        /**
         * couponPrice, couponRemainPrice and exchangePrice share their names with
         * SmartECommSkuBean's getters, so a line can be filled from the chosen sku one value at a
         * time.
         */
        private String couponPrice;
        private String couponRemainPrice;
        private String exchangePrice;
        /**
         * Same untyped list type as RealPromotionBean.getPromotions, so promotions can be passed
         * through without conversion.
         */
        private List<Object> promotions;

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductSkuId() {
            return productSkuId;
        }

        public void setProductSkuId(String productSkuId) {
            this.productSkuId = productSkuId;
        }

        public void setProductSkuName(String productSkuName) {
            this.productSkuName = productSkuName;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }

        public String getProductNumber() {
            return productNumber;
        }

        public void setProductNumber(String productNumber) {
            this.productNumber = productNumber;
        }

        public void setCouponPrice(String couponPrice) {
            this.couponPrice = couponPrice;
        }

        public void setCouponRemainPrice(String couponRemainPrice) {
            this.couponRemainPrice = couponRemainPrice;
        }

        public void setExchangePrice(String exchangePrice) {
            this.exchangePrice = exchangePrice;
        }

        public void setPromotions(List<Object> promotions) {
            this.promotions = promotions;
        }
    }
}
