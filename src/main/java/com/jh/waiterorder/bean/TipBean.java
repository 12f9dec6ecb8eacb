package com.jh.waiterorder.bean;

public class TipBean {

    private String description;

    public String getDescription() {
        return description;
    }
}
