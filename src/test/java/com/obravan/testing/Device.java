/*
 * Prepares the Robolectric device for tests by granting the needed permissions and then setting
 * shadow values. insertSim sets the SIM's IMSI, ICCID and IMEI and clears MobileNetworkOperators'
 * cached SIM and carrier, so the next read sees the new card. locate enables GPS and sets its last
 * known fix. Call these before the code under test reads the device, since readers may keep what
 * they read.
 */
package com.obravan.testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.TelephonyManager;

import com.obravan.sdk.common.utils.MobileNetworkOperators;

import org.robolectric.RuntimeEnvironment;

/**
 * Gives the emulated device a SIM or a location, as a phone would have them.
 */
public class Device {

    /**
     * A SIM with these values; MobileNetworkOperators reads the SIM once, so its cache is emptied.
     */
    public static void insertSim(String imsi, String iccid, String imei) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted first so the reads below succeed; a test may revoke it
        // afterwards.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSubscriberId(imsi);
        shadowOf(tm).setSimSerialNumber(iccid);
        shadowOf(tm).setDeviceId(imei);
        // Reflection on the private field s_SimCard; if that field is renamed this throws
        // NoSuchFieldException.
        java.lang.reflect.Field cache = MobileNetworkOperators.class.getDeclaredField("s_SimCard");
        cache.setAccessible(true);
        cache.set(null, null);
        // Clears the stored carrier as well, so getCurrentCarrier works it out again from the new
        // SIM.
        MobileNetworkOperators.setCurrentCarrier(-1);
    }

    public static void locate(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Gives the fix the current time, so it is not left at time zero.
        location.setTime(System.currentTimeMillis());
        // The provider is enabled before the fix is set as its last known location.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }
}
