/*
 * Table record whose server fields are read-only. Only selected has a setter, holding local
 * selection state.
 */
package com.jh.waiterorder.bean.response;

/**
 * One table. status: 0 free, 1 ordering, 2 dining, 3 free with a booking.
 */
public class TableListBean {

    private String id;
    private String tableLogo;
    private int capacity;
    private int status;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getTableLogo() {
        return tableLogo;
    }

    public int getCapacity() {
        return capacity;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
