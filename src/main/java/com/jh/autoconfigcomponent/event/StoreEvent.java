/*
 * Immutable message posted through EventControler when a store's use changes; the fields are set
 * once and only read afterwards. AcMostCommonUsedActivity posts types "1" and "2" with the same
 * bean it has just updated.
 */
package com.jh.autoconfigcomponent.event;

import com.jh.precisecontrolinterface.model.ResChangeStore;

/**
 * A change to the stores in use: type "1" turns the store storeId on, "2" turns it off, "3"
 * selects item.
 */
public class StoreEvent {
    private final String type;
    private final String storeId;
    private final ResChangeStore.DataBean item;

    public StoreEvent(String type, String storeId, ResChangeStore.DataBean item) {
        this.type = type;
        this.storeId = storeId;
        this.item = item;
    }

    public String getType() {
        return type;
    }

    public String getStoreId() {
        return storeId;
    }

    public ResChangeStore.DataBean getItem() {
        return item;
    }
}
