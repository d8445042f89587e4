// Stand-in for the ad SDK (an ad service, not rebuilt): only what IronSourceManager calls.
package com.ironsource.mediationsdk;

public enum ISBannerSize {
    SMART
}
