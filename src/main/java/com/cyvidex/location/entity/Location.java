/*
 * Mutable holder for one location fix, built by the clients and NativeLocationListener from
 * Android or Play services fixes and then handed to listeners. Numeric fields start at zero, so an
 * unset value looks the same as a real zero reading. lastLocation can point to an earlier fix,
 * which forms a chain that toString does not follow.
 */
package com.cyvidex.location.entity;

public class Location {

    private double latitude = 0d;//纬度
    private double longitude = 0d;//经度
    private double bearing = 0d;//方向
    private double altitude = 0d;//高度
    private double speed = 0d;//速度
    private long time;//时间
    private double battery = 0d;//电量
    /**
     * Name of the Android provider that produced the fix, as copied by NativeLocationListener;
     * serviceProvider instead holds the client tag, such as "google" or "native".
     */
    private String provider;
    private String serviceProvider;//定位服务提供商
    private double lastLocationDistance;//距离
    private com.cyvidex.location.entity.Location lastLocation;


    public double getAltitude() {
        return altitude;
    }

    public double getBattery() {
        return battery;
    }

    public double getBearing() {
        return bearing;
    }

    public com.cyvidex.location.entity.Location getLastLocation() {
        return lastLocation;
    }

    /**
     * Boxes a primitive field, so the result is never null; it is 0.0 when no distance was set.
     */
    public Double getLastLocationDistance() {
        return lastLocationDistance;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvider() {
        return provider;
    }

    public String getServiceProvider() {
        return serviceProvider;
    }

    public double getSpeed() {
        return speed;
    }

    public long getTime() {
        return time;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setBattery(double battery) {
        this.battery = battery;
    }

    public void setBearing(double bearing) {
        this.bearing = bearing;
    }

    public void setLastLocation(Location lastLocation) {
        this.lastLocation = lastLocation;
    }

    public void setLastLocationDistance(double lastLocationDistance) {
        this.lastLocationDistance = lastLocationDistance;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setServiceProvider(String serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setTime(long time) {
        this.time = time;
    }


    @Override
    public String toString() {
        return "Location{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", bearing=" + bearing +
                ", altitude=" + altitude +
                ", speed=" + speed +
                ", time=" + time +
                ", provider='" + provider + '\'' +
                ", serviceProvider='" + serviceProvider + '\'' +
                ", lastLocationDistance=" + lastLocationDistance +
                '}';
    }
}
