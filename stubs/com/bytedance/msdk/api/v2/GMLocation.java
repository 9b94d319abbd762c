/** Stand-in for the ad mediation SDK (no registry serves it): plain local ads that let the app run. */
package com.bytedance.msdk.api.v2;

public class GMLocation {
}
