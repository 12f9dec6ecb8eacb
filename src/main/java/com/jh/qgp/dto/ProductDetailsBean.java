/*
 * Read-only product details; with no setters, a parsed response fills every field. skus, skuSpecs,
 * skuId, miniOrderQuantity and userAuthDto's flag match inputs that SelectProSkuDialogImpl2's
 * constructor takes. The special prices would first have to be put into a map keyed by sku id,
 * which is how priceOf looks them up.
 */
package com.jh.qgp.dto;

import java.util.List;

public class ProductDetailsBean {
    private String id;
    private String name;
    private String skuId;
    /**
     * Treated as 1 when it is 0 or less and given to the sku dialog as its minimum.
     */
    private int miniOrderQuantity;
    private int activityType;
    private List<SmartECommSkuBean> skus;
    private List<String> skuSpecs;
    private SmartSpecialBean special;
    private UserAuthDto userAuthDto;
    private ShopInfo shopInfo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSkuId() {
        return skuId;
    }

    public int getMiniOrderQuantity() {
        return miniOrderQuantity;
    }

    public int getActivityType() {
        return activityType;
    }

    public List<SmartECommSkuBean> getSkus() {
        return skus;
    }

    public List<String> getSkuSpecs() {
        return skuSpecs;
    }

    public SmartSpecialBean getSpecial() {
        return special;
    }

    public UserAuthDto getUserAuthDto() {
        return userAuthDto;
    }

    public ShopInfo getShopInfo() {
        return shopInfo;
    }

    /**
     * Holds the one flag that, in the sku dialog, lets a non-empty discount price replace a sku's
     * price.
     */
    public static class UserAuthDto {
        private boolean enabled;

        public boolean getEnabled() {
            return enabled;
        }
    }

    public static class ShopInfo {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
