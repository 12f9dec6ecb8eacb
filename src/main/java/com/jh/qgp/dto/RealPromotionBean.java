/*
 * Promotions are untyped objects, the same list type as ProductListBean's promotions, so no field
 * of them is read.
 */
package com.jh.qgp.dto;

import java.util.List;

/** The promotions that apply to a product line, passed on to the checkout page as they come. */
public class RealPromotionBean {
    private List<Object> promotions;

    public List<Object> getPromotions() {
        return promotions;
    }
}
