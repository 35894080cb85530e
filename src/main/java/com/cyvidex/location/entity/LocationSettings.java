/*
 * Holds a single integer interval, set through the constructor or the nested Builder, and is
 * passed to ILocationClient.registerLocationListener; this code does not fix the interval's unit.
 */
package com.cyvidex.location.entity;

public class LocationSettings {

    private int locationInterval;

    public LocationSettings(int locationInterval) {
        this.locationInterval = locationInterval;
    }

    public int getLocationInterval() {
        return locationInterval;
    }

    public void setLocationInterval(int locationInterval) {
        this.locationInterval = locationInterval;
    }

    public static class Builder {
        private int locationInterval;
        public Builder() {
        }

        public Builder setLocationInterval(int locationInterval) {
            this.locationInterval = locationInterval;
            return this;
        }

        /**
         * If setLocationInterval was never called, the interval keeps the int default of 0.
         */
        public LocationSettings build() {
            return new LocationSettings(locationInterval);
        }
    }
}
