/*
 * Stand-in for the device-identifier library (the device is not rebuilt here): it answers with
 * the OAID that the device holds in Settings.Secure under "oaid", never a made-up one.
 */
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.provider.Settings;

public final class DeviceID {
    private DeviceID() {
    }

    public static void getOAID(Context context, IGetter getter) {
        String oaid = Settings.Secure.getString(context.getContentResolver(), "oaid");
        if (oaid == null) {
            getter.onOAIDGetError(new UnsupportedOperationException("OAID is not supported on this device"));
        } else {
            getter.onOAIDGetComplete(oaid);
        }
    }
}
