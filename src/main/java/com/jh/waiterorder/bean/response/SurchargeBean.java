package com.jh.waiterorder.bean.response;

/**
 * Shop settings for an order: a surcharge per diner, the packing charge and the service phone.
 */
public class SurchargeBean {

    private String surchargeName;
    private double surcharge;
    private double packingCharge;
    private String kfPhone;

    public String getSurchargeName() {
        return surchargeName;
    }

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
