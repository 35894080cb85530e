/*
 * Coordinates are held as strings and must be parsed before use as numbers.
 */
package com.cyvidex.route.model;

/**
 * A point given as latitude and longitude in decimal degrees.
 */
public class LocationDTO {
    private String lat;
    private String lng;

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
