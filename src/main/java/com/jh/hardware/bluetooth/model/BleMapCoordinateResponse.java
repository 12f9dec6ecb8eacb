package com.jh.hardware.bluetooth.model;

import java.util.List;

/**
 * The positions and states of a store's cars.
 */
public class BleMapCoordinateResponse {
    private List<ContentDTO> content;

    public List<ContentDTO> getContent() {
        return content;
    }

    public static class ContentDTO {
        private String carId;
        private int state;
        private FenceCoordinateDTO fenceCoordinate;

        public String getCarId() {
            return carId;
        }

        public int getState() {
            return state;
        }

        public FenceCoordinateDTO getFenceCoordinate() {
            return fenceCoordinate;
        }

        public static class FenceCoordinateDTO {
            private double latitude;
            private double longitude;

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }
        }
    }
}
