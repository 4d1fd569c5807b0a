/*
 * Picks the freshest cached fix across the enabled providers, without asking for new updates. It
 * wraps that fix in a GEOInfo and tries to add a place from a geocoder set to the Chinese locale.
 * A geocoding error only drops the place details; any other failure, such as denied location
 * access, gives null.
 */
package com.obravan.sdk.common.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import java.util.List;
import java.util.Locale;

public class GEOUtils {

    /**
     * The newest last-known location of the enabled providers, named by the geocoder where it
     * can; null when there is none or location access is denied.
     */
    public static GEOInfo getLatestLocation(Context context) {
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location latest = null;
            // getProviders(true) lists only enabled providers. Providers with no cached fix are
            // skipped.
            for (String provider : lm.getProviders(true)) {
                Location location = lm.getLastKnownLocation(provider);
                // The newest fix time wins. On a tie the strict > keeps the provider that came
                // first.
                if (location != null && (latest == null || location.getTime() > latest.getTime())) {
                    latest = location;
                }
            }
            if (latest == null) {
                return null;
            }
            GEOInfo info = new GEOInfo(latest.getProvider(), latest.getLatitude(), latest.getLongitude());
            try {
                List<Address> places = new Geocoder(context, Locale.CHINA)
                        .getFromLocation(latest.getLatitude(), latest.getLongitude(), 1);
                if (places != null && !places.isEmpty()) {
                    info.setAddress(places.get(0));
                }
            } catch (Exception ex) {
                Log.e("Landlord", "Geocoder Error => " + ex.getMessage());
            }
            return info;
        } catch (Throwable tr) {
            Log.e("Landlord", "Location Error => " + tr.getMessage());
            return null;
        }
    }
}
