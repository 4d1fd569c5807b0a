/*
 * Holds a location fix whose provider type and coordinates are fixed at construction. Place
 * details are added later through the package-private setAddress, and toJSONStr writes the result
 * as JSON. GEOUtils calls setAddress only when the geocoder returns a place; otherwise the place
 * fields keep 0 or null.
 */
package com.obravan.sdk.common.utils;

import android.location.Address;
import android.location.LocationManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A device location: where the fix came from, its coordinates and, where the geocoder knew them,
 * the city code (the area's numeric postal code, 0 when unknown), city, province and address.
 */
public class GEOInfo {
    public static final int TYPE_GPS = 1;
    public static final int TYPE_NETWORK = 2;
    public static final int TYPE_OTHER = 3;

    private final int geoType;
    private final double latitude;
    private final double longitude;
    private int cityCode = 0;
    private String cityName = null;
    private String provinceName = null;
    private String address = null;

    public GEOInfo(String provider, double latitude, double longitude) {
        // Any provider other than GPS and network, such as the passive provider, becomes
        // TYPE_OTHER.
        if (LocationManager.GPS_PROVIDER.equals(provider)) {
            geoType = TYPE_GPS;
        } else if (LocationManager.NETWORK_PROVIDER.equals(provider)) {
            geoType = TYPE_NETWORK;
        } else {
            geoType = TYPE_OTHER;
        }
        this.latitude = latitude;
        this.longitude = longitude;
    }

    void setAddress(Address place) {
        try {
            // parseInt throws NumberFormatException for a null postal code as well as for one with
            // letters, so both leave cityCode at 0.
            cityCode = Integer.parseInt(place.getPostalCode());
        } catch (NumberFormatException e) {
            cityCode = 0;
        }
        cityName = place.getLocality();
        provinceName = place.getAdminArea();
        address = place.getMaxAddressLineIndex() >= 0 ? place.getAddressLine(0) : null;
    }

    public int getGEOType() {
        return geoType;
    }

    public int getCityCode() {
        return cityCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCityName() {
        return cityName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getAddress() {
        return address;
    }

    /**
     * The location as JSON for the game's Lua; null if it cannot be written.
     */
    public String toJSONStr() {
        try {
            JSONObject json = new JSONObject();
            json.put("type", geoType);
            json.put("citycode", cityCode);
            json.put("latitude", latitude);
            json.put("longitude", longitude);
            // putOpt skips null values, so place fields that are not set are left out of the JSON
            // rather than written as null. type, citycode and the coordinates are always written.
            json.putOpt("city", cityName);
            json.putOpt("province", provinceName);
            json.putOpt("address", address);
            return json.toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
