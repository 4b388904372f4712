// Stand-in for the host SDK (com.dorvivia.game): builder of a channel request's headers and body fields.
package com.dorvivia.game.channel.http;

import com.dorvivia.game.compat.MetaCompat;
import com.dorvivia.game.request.RequestMap;

import java.util.LinkedHashMap;
import java.util.Map;

public class ChannelRequest {
    private final Map<String, String> mHeader = new LinkedHashMap<>();
    private final Map<String, String> mBody = new LinkedHashMap<>();

    private ChannelRequest() {
    }

    /** A request carrying the common body fields pkgId, did, version and the common headers did, pkgId. */
    public static ChannelRequest create() {
        ChannelRequest request = new ChannelRequest();
        String did = (String) new RequestMap("").getHeader().get("did");
        String pkgId = MetaCompat.getPkgId();
        request.put("pkgId", pkgId).put("did", did).put("version", "1");
        request.putHeader("did", did).putHeader("pkgId", pkgId);
        return request;
    }

    /** Body field; a null value is left out. */
    public ChannelRequest put(String key, String value) {
        if (key != null && value != null) {
            mBody.put(key, value);
        }
        return this;
    }

    public ChannelRequest put(Map<String, String> fields) {
        if (fields != null) {
            for (Map.Entry<String, String> entry : fields.entrySet()) {
                put(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    /** Secret body field (passwords): sent as is, the server stand-in reads it plain. */
    public ChannelRequest putSecret(String key, String value) {
        return put(key, value);
    }

    /** Header; a null value is left out. */
    public ChannelRequest putHeader(String key, String value) {
        if (key != null && value != null) {
            mHeader.put(key, value);
        }
        return this;
    }

    public Map<String, String> buildHeader() {
        return new LinkedHashMap<>(mHeader);
    }

    public Map<String, String> buildBody() {
        return new LinkedHashMap<>(mBody);
    }

    /** Headers for the v2/h5 endpoints: the same headers, token included. */
    public Map<String, String> buildH5header() {
        return buildHeader();
    }

    public Map<String, String> getHeader() {
        return mHeader;
    }

    public Map<String, String> getBody() {
        return mBody;
    }

    /** Inverse of putSecret's encoding, which is none: returns the input. */
    public static String decrypt(String text) {
        return text;
    }
}
