/*
 * Wraps the switchable identities and stores in DataBean entries. Each entry is Serializable, so
 * it can be placed in an Intent or Bundle.
 */
package com.jh.precisecontrolinterface.model;

import java.io.Serializable;

/**
 * The user's identities and stores, as the identity switcher lists them.
 */
public class ResChangeStore {

    /**
     * One identity or store: status 3 the supervisor, 1 the personal user, any other a store.
     */
    public static class DataBean implements Serializable {
        private int status;
        /**
         * The selection mark is stored per entry, so keeping only one entry selected is up to the
         * code that calls setSelect.
         */
        private boolean select;
        private boolean appUserIsUseful;
        private String appUserStoreId;
        private String appUserStoreName;

        public int getStatus() {
            return status;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean getAppUserIsUseful() {
            return appUserIsUseful;
        }

        public void setAppUserIsUseful(boolean appUserIsUseful) {
            this.appUserIsUseful = appUserIsUseful;
        }

        public String getAppUserStoreId() {
            return appUserStoreId;
        }

        public String getAppUserStoreName() {
            return appUserStoreName;
        }
    }
}
