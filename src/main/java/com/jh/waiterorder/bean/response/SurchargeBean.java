/*
 * Read-only shop settings. ConfirmOrderPresenterImpl multiplies surcharge by the diner count (e.g.
 * 2.0 × 3 = 6.0) and passes packingCharge and kfPhone to the view.
 */
package com.jh.waiterorder.bean.response;

/**
 * Shop settings for an order: the surcharge per diner, the packing charge and the service phone.
 */
public class SurchargeBean {

    private double surcharge;
    private double packingCharge;
    private String kfPhone;

    public double getSurcharge() {
        return surcharge;
    }

    public double getPackingCharge() {
        return packingCharge;
    }

    public String getKfPhone() {
        return kfPhone;
    }
}
