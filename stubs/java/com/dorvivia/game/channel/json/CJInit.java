// Stand-in for the host SDK (com.dorvivia.game): the channel's init config (GET v2/channel/init), loaded by the host at start.
package com.dorvivia.game.channel.json;

import com.dorvivia.game.jackson.Jackson;

public class CJInit extends Jackson {

    public CJInit() {
    }

    public boolean needRealName() {
        return get(false, "data", "needRealName");
    }

    public boolean forceRealName() {
        return get(false, "data", "forceRealName");
    }

    public String getTargetVersionDownload() {
        return get("", "data", "package", "url");
    }

    public int getTargetVersionCode() {
        return get(0, "data", "package", "versionCode");
    }

    public String getUserProtocalUrl() {
        return get("", "data", "userProtocolUrl");
    }

    /** Analysis settings under data.analysis.{reyun,gdt,toutiao}. */
    public Analysis getAnalysis() {
        return new Analysis(this);
    }

    public static class Analysis {
        private final CJInit mInit;

        Analysis(CJInit init) {
            mInit = init;
        }

        private <T> T read(T def, String platform, String key) {
            return mInit.get(def, "data", "analysis", platform, key);
        }

        /** Absent means disabled. */
        public boolean isDisableReyun() {
            return read(true, "reyun", "disable");
        }

        public String getReyunAppKey() {
            return read("", "reyun", "appKey");
        }

        public boolean isDisableGdt() {
            return read(true, "gdt", "disable");
        }

        public String getGdtAccountId() {
            return read("", "gdt", "accountId");
        }

        public String getGdtAccessToken() {
            return read("", "gdt", "accessToken");
        }

        public String getGdtUserSetId() {
            return read("", "gdt", "userSetId");
        }

        public String getGdtAppSecretKey() {
            return read("", "gdt", "appSecretKey");
        }

        public boolean isDisableToutiao() {
            return read(true, "toutiao", "disable");
        }

        public String getToutiaoAppId() {
            return read("", "toutiao", "appId");
        }

        public String getToutiaoAppKey() {
            return read("", "toutiao", "appKey");
        }
    }
}
