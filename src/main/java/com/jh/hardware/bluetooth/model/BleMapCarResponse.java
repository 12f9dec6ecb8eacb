package com.jh.hardware.bluetooth.model;

import java.util.List;

/**
 * One car's details for the map's bottom sheet.
 */
public class BleMapCarResponse {
    private ContentDTO content;

    public ContentDTO getContent() {
        return content;
    }

    public static class ContentDTO {
        private List<String> images;
        private String name;
        private String code;
        private String typeName;
        private int state;
        private List<String> warnImages;

        public List<String> getImages() {
            return images;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getTypeName() {
            return typeName;
        }

        public int getState() {
            return state;
        }

        public List<String> getWarnImages() {
            return warnImages;
        }
    }
}
