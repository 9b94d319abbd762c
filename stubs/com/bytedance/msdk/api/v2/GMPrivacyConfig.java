/** Stand-in for the ad mediation SDK (no registry serves it): plain local ads that let the app run. */
package com.bytedance.msdk.api.v2;

import android.location.Location;

public abstract class GMPrivacyConfig {
    public boolean isCanUseLocation() { return false; }
    public Location getLocation() { return null; }
    public boolean isCanUsePhoneState() { return false; }
    public boolean isCanUseWriteExternal() { return false; }
    public GMLocation getTTLocation() { return null; }
    public boolean isCanUseMacAddress() { return false; }
}
