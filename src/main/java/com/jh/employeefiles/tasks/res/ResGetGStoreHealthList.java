/*
 * One page of stores; each HealthListBean carries a store's ids, name and the two counts the check
 * adapter shows. The flag and message mirror BaseHealthRes, but the class does not extend it, so
 * the success getter is isIsSuccess.
 */
package com.jh.employeefiles.tasks.res;

import java.util.List;

public class ResGetGStoreHealthList {

    private boolean isSuccess;
    private String message;
    private DataBean data;

    public boolean isIsSuccess() {
        return isSuccess;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<HealthListBean> healthList;

        public List<HealthListBean> getHealthList() {
            return healthList;
        }

        /**
         * One store with the numbers of its valid and invalid (expired) certificates.
         */
        public static class HealthListBean {

            private String storeId;
            private String orgId;
            private String storeName;
            /**
             * These ints read 0 when the response leaves them out.
             */
            private int validCount;
            private int invalidCount;

            public String getStoreId() {
                return storeId;
            }

            public String getOrgId() {
                return orgId;
            }

            public String getStoreName() {
                return storeName;
            }

            public int getValidCount() {
                return validCount;
            }

            public int getInvalidCount() {
                return invalidCount;
            }
        }
    }
}
