/*
 * Read-only sku of a product, as listed by ProductDetailsBean.getSkus. Its prices are strings.
 * SelectProSkuDialogImpl2.priceOf shows a special price if one exists. Failing that, an authorised
 * user sees a non-empty discountPrice instead of price.
 */
package com.jh.qgp.dto;

public class SmartECommSkuBean {
    private String id;
    private String name;
    private String picture;
    private String price;
    private String discountPrice;
    private String couponPrice;
    private String couponRemainPrice;
    private String exchangePrice;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public String getCouponRemainPrice() {
        return couponRemainPrice;
    }

    public String getExchangePrice() {
        return exchangePrice;
    }
}
