/** Stand-in for the ad mediation SDK (no registry serves it): plain local ads that let the app run. */
package com.bytedance.msdk.api.v2;

import org.json.JSONObject;

public class GMAdConfig {
    public static class Builder {
        public Builder setAppId(String appId) { return this; }
        public Builder setAppName(String appName) { return this; }
        public Builder setDebug(boolean debug) { return this; }
        public Builder setPrivacyConfig(GMPrivacyConfig config) { return this; }
        public Builder setCustomLocalConfig(JSONObject config) { return this; }
        public GMAdConfig build() { return new GMAdConfig(); }
    }
}
