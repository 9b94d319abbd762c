/** Stand-in for the ad mediation SDK (no registry serves it): plain local ads that let the app run. */
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotNative {
    public final int width;
    public final int height;
    public final int adCount;

    GMAdSlotNative(Builder b) {
        width = b.width;
        height = b.height;
        adCount = b.adCount;
    }

    public static class Builder {
        private int width;
        private int height;
        private int adCount = 1;

        /**
         * Unlike the real SDK, which uses these settings, this stub ignores them; only image size
         * and ad count reach the slot.
         */
        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) { return this; }
        public Builder setAdmobNativeAdOptions(GMAdmobNativeAdOptions options) { return this; }
        public Builder setAdStyleType(int type) { return this; }
        public Builder setImageAdSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }
        public Builder setAdCount(int count) {
            adCount = count;
            return this;
        }
        public GMAdSlotNative build() { return new GMAdSlotNative(this); }
    }
}
