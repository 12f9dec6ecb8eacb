package com.jh.hardware.bluetooth.model;

import java.util.List;

/**
 * A store's electronic fences, each an outline of points.
 */
public class BleMapResponse {
    private List<ContentDTO> content;

    public List<ContentDTO> getContent() {
        return content;
    }

    public static class ContentDTO {
        private String id;
        private List<ElectronicFenceDTO> electronicFence;

        public String getId() {
            return id;
        }

        public List<ElectronicFenceDTO> getElectronicFence() {
            return electronicFence;
        }

        public static class ElectronicFenceDTO {
            private Double latitude;
            private Double longitude;

            public Double getLatitude() {
                return latitude;
            }

            public Double getLongitude() {
                return longitude;
            }
        }
    }
}
