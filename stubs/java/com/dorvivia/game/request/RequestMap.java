// Stand-in for the host SDK (com.dorvivia.game): the common request headers (device id "did", package id "pkgId").
package com.dorvivia.game.request;

import android.app.Application;

import com.dorvivia.game.Constants;
import com.dorvivia.game.compat.MetaCompat;
import com.dorvivia.game.preference.Preferences;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class RequestMap {
    private static final String KEY_DEVICE_ID = "dorvivia.device.id";
    private static String sMemoryDeviceId;

    /** url: the request the headers are for; the common headers are the same for every request. */
    public RequestMap(String url) {
    }

    public Map<String, String> getHeader() {
        Map<String, String> header = new LinkedHashMap<>();
        header.put("did", deviceId());
        header.put("pkgId", MetaCompat.getPkgId());
        return header;
    }

    /** A random id made once per installation and kept in the preferences. */
    private static synchronized String deviceId() {
        Application app = Constants.getApplication();
        if (app == null) {
            if (sMemoryDeviceId == null) {
                sMemoryDeviceId = UUID.randomUUID().toString();
            }
            return sMemoryDeviceId;
        }
        String did = Preferences.system().getString("", KEY_DEVICE_ID);
        if (did.isEmpty()) {
            did = UUID.randomUUID().toString();
            Preferences.system().setString(did, KEY_DEVICE_ID);
        }
        return did;
    }
}
