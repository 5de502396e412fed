/*
 * Stand-in for com.ibm.util.CoordinateConversion, which no package registry serves. It holds only
 * the member the project calls; the projection itself is done by proj4j.
 */
package com.ibm.util;

import java.util.Locale;

import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.CoordinateReferenceSystem;
import org.locationtech.proj4j.CoordinateTransformFactory;
import org.locationtech.proj4j.ProjCoordinate;

public class CoordinateConversion {

    private static final CRSFactory CRS = new CRSFactory();
    private static final CoordinateReferenceSystem WGS84 =
            CRS.createFromParameters("WGS84", "+proj=longlat +datum=WGS84 +no_defs");
    /** Latitude bands from 80 S, 8 degrees each; X reaches up to 84 N. */
    private static final String BAENDER = "CDEFGHJKLMNPQRSTUVWX";

    /**
     * Converts a WGS84 position into UTM in the position's own zone.
     *
     * @return "zone band easting northing", separated by single spaces, easting and northing in
     *         metres
     */
    public String latLon2UTM(double latitude, double longitude) {
        int zone = (int) Math.floor((longitude + 180) / 6) + 1;
        char band = BAENDER.charAt(Math.min(BAENDER.length() - 1, (int) Math.floor((latitude + 80) / 8)));
        String sued = latitude < 0 ? " +south" : "";
        CoordinateReferenceSystem utm = CRS.createFromParameters("UTM" + zone,
                "+proj=utm +zone=" + zone + sued + " +datum=WGS84 +units=m +no_defs");
        ProjCoordinate ziel = new ProjCoordinate();
        new CoordinateTransformFactory().createTransform(WGS84, utm)
                .transform(new ProjCoordinate(longitude, latitude), ziel);
        return String.format(Locale.ROOT, "%d %c %.2f %.2f", zone, band, ziel.x, ziel.y);
    }
}
