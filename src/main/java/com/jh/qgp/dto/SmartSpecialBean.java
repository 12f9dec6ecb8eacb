/*
 * Special prices, one ProductsBean per sku id. SelectProSkuDialogImpl2.priceOf finds them by sku
 * id in a map, and a match overrides both price and discount price.
 */
package com.jh.qgp.dto;

import java.util.List;

/** A product's special prices, by sku. */
public class SmartSpecialBean {
    private List<ProductsBean> products;

    public List<ProductsBean> getProducts() {
        return products;
    }

    public static class ProductsBean {
        private String skuId;
        private String price;

        public String getSkuId() {
            return skuId;
        }

        public String getPrice() {
            return price;
        }
    }
}
