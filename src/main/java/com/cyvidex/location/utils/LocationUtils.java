/*
 * Computes the distance in metres between two Location points on an ellipsoid by iteration, and
 * builds new Location objects either from another Location or from an android.location.Location.
 * computeDistance keeps refining the longitude difference on the auxiliary sphere until it stops
 * changing, then turns the final arc into metres. The two copy methods move values field by field
 * and always return a fresh object.
 */
package com.cyvidex.location.utils;

import com.cyvidex.location.entity.Location;

public class LocationUtils {
    /**
     * 使用 Vincenty 反解公式计算两点间的距离
     *
     * @param location1 起点
     * @param location2 终点
     * @return 单位为m，出错时返回 -1
     * @Description: 使用WGS84地理坐标系
     */
    public static float computeDistance(Location location1, Location location2) {

        // Polar semi-axis b in metres; the result is b times A times the corrected arc, so the
        // distance comes out in metres.
        final double EARTH_RADIUS_POLAR = 6356752.3142;
        final double FLATTENING = 0.0033528106718309896;
        // Equals 1 - FLATTENING; it turns each geodetic latitude into a reduced latitude.
        final double ONE_MINUS_FLATTENING = 0.996647189328169;
        // (a² - b²) / b²
        final double SECOND_ECCENTRICITY_SQ = 0.006739496756586903;
        // Equals π/180 and converts degrees to radians.
        final double DEG_TO_RAD = 0.017453292519943295;
        // The loop stops once lambda changes by less than this fraction of its own size.
        final double EPS = 1e-12;
        try {
            // L is the longitude difference in radians; for 116° to 117° it is about 0.01745. It
            // is the first lambda, and every later lambda is L plus a correction.
            double L = (location2.getLongitude() * DEG_TO_RAD)
                    - (location1.getLongitude() * DEG_TO_RAD);
            // Reduced latitude U = atan((1 - f)·tan φ); on the equator φ = 0 gives U = 0.
            double U1 = Math.atan(ONE_MINUS_FLATTENING * Math.tan(location1.getLatitude() * DEG_TO_RAD));
            double U2 = Math.atan(ONE_MINUS_FLATTENING * Math.tan(location2.getLatitude() * DEG_TO_RAD));
            double sinU1 = Math.sin(U1);
            double sinU2 = Math.sin(U2);
            double cosU1 = Math.cos(U1);
            double cosU2 = Math.cos(U2);
            double cosU1cosU2 = cosU1 * cosU2;
            double sinU1sinU2 = sinU1 * sinU2;
            double A = 0.0;
            double sigma = 0.0;
            double deltaSigma = 0.0;
            double cosSqAlpha = 0.0;
            double cosSigma = 0.0;
            double cos2SM = 0.0;
            double sinSigma = 0.0;
            double lamda = L;
            // The loop runs at most 20 times; if lambda never settles under EPS, the values from
            // the last pass are used.
            for (int i = 0; i < 20; i++) {
                double sinLamda = Math.sin(lamda);
                double cosLamda = Math.cos(lamda);
                double sinSqSigma = (cosU2 * sinLamda) * (cosU2 * sinLamda)
                        + (cosU1 * sinU2 - sinU1 * cosU2 * cosLamda)
                        * (cosU1 * sinU2 - sinU1 * cosU2 * cosLamda);
                sinSigma = Math.sqrt(sinSqSigma);
                cosSigma = sinU1sinU2 + cosU1cosU2 * cosLamda;
                sigma = Math.atan2(sinSigma, cosSigma);
                // For coincident points sinSigma is 0, so sinAlpha is set to 0 to avoid dividing
                // by zero; identical inputs give L = lambda = sigma = deltaSigma = 0 and a
                // distance of 0.
                double sinAlpha = (sinSigma == 0.0) ? 0.0 : cosU1cosU2
                        * sinLamda / sinSigma;
                cosSqAlpha = 1.0 - sinAlpha * sinAlpha;
                // When both points lie on the equator, sinU is 0 and sinAlpha is ±1, so cosSqAlpha
                // is 0; cos2SM is then set to 0 instead of dividing by zero.
                cos2SM = (cosSqAlpha == 0.0) ? 0.0 : cosSigma - 2.0 * sinU1sinU2
                        / cosSqAlpha;
                // u² = cos²α·e′²; from it come A, which scales the arc, and B, which gives the
                // correction deltaSigma.
                double uSquared = cosSqAlpha * SECOND_ECCENTRICITY_SQ;
                A = 1 + (uSquared / 16384.0)
                        * (4096 + uSquared * (-768 + uSquared * (320 - 175 * uSquared)));
                double B = (uSquared / 1024.0)
                        * (256 + uSquared * (-128 + uSquared * (74 - 47 * uSquared)));
                double C = (FLATTENING / 16.0)
                        * cosSqAlpha
                        * (4.0 + FLATTENING * (4.0 - 3.0 * cosSqAlpha));
                double cos2SMSq = cos2SM * cos2SM;
                deltaSigma = B
                        * sinSigma
                        * (cos2SM + B
                        / 4.0
                        * (cosSigma * (-1.0 + 2.0 * cos2SMSq) - (B / 6.0 * cos2SM
                        * (-3.0 + 4.0 * sinSigma * sinSigma) * (-3.0 + 4.0 * cos2SMSq))));

                double lamdaOld = lamda;
                // The new lambda comes from the current sigma and alpha, and the next pass uses it
                // to recompute them.
                lamda = L
                        + (1.0 - C)
                        * FLATTENING
                        * sinAlpha
                        * (sigma + C * sinSigma
                        * (cos2SM + C * cosSigma * (-1.0 + 2.0 * cos2SM * cos2SM)));
                double delta = (lamda - lamdaOld) / lamda;
                if (Math.abs(delta) < EPS) {
                    break;
                }
            }
            // The cast to float keeps only about seven significant digits.
            float distance = (float) (EARTH_RADIUS_POLAR * A
                    * (sigma - deltaSigma));
            return distance;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }


    /**
     * Returns a new Location holding the argument's nine fields, so later setter calls on either
     * object do not change the other; a null argument is caught by nothing and throws
     * NullPointerException.
     */
    public static Location getLastLocation(Location location) {
        Location lastLocation = new Location();
        lastLocation.setLongitude(location.getLongitude());
        lastLocation.setLatitude(location.getLatitude());
        lastLocation.setAltitude(location.getAltitude());
        lastLocation.setBearing(location.getBearing());
        lastLocation.setSpeed(location.getSpeed());
        lastLocation.setTime(location.getTime());
        lastLocation.setProvider(location.getProvider());
        lastLocation.setServiceProvider(location.getServiceProvider());
        lastLocation.setLastLocationDistance(location.getLastLocationDistance());
        return lastLocation;
    }

    /**
     * Copies seven fields from the Android location into a new Location; serviceProvider and
     * lastLocationDistance are not set and keep the new object's initial values. A null argument
     * throws NullPointerException.
     */
    public static Location transformLocationEntity(android.location.Location location) {
        Location mLocation = new Location();
        mLocation.setLongitude(location.getLongitude());
        mLocation.setLatitude(location.getLatitude());
        mLocation.setAltitude(location.getAltitude());
        mLocation.setBearing(location.getBearing());
        mLocation.setSpeed(location.getSpeed());
        mLocation.setTime(location.getTime());
        mLocation.setProvider(location.getProvider());
        return mLocation;
    }

}
