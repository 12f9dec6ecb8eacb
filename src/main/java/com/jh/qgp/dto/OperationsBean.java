/*
 * Read-only holder of one order operation, such as those carried by EventBusOrderListRefreshBean.
 * It has no setters, so a parsed response fills its fields.
 */
package com.jh.qgp.dto;

/** One operation button of an order: name shown, type sent back, hint asked, button style. */
public class OperationsBean {

    private String name;
    private String type;
    private String hint;
    private String buttonType;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getHint() {
        return hint;
    }

    public String getButtonType() {
        return buttonType;
    }
}
