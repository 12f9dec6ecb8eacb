/*
 * Holder for a server reply: a success flag, a message, and in data the code's image address and
 * its description. Only getters are declared, so instances are filled by writing the fields
 * directly.
 */
package com.jh.bean;

/** The store's collection QR code. */
public class SmartCollectionCodeBean {

    private boolean isSuccess;
    private String message;
    private DataBean data;

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String qrCodeUrl;
        private String description;

        public String getQrCodeUrl() {
            return qrCodeUrl;
        }

        public String getDescription() {
            return description;
        }
    }
}
