// Stand-in for the ad SDK (an ad service, not rebuilt): only what IronSourceManager calls.
package com.ironsource.adapters.supersonicads;

import android.util.Log;

public class SupersonicConfig {
    private static final SupersonicConfig CONFIG = new SupersonicConfig();

    public static SupersonicConfig getConfigObj() {
        return CONFIG;
    }

    public void setClientSideCallbacks(boolean clientSideCallbacks) {
        Log.d("IronSource", "setClientSideCallbacks " + clientSideCallbacks);
    }
}
