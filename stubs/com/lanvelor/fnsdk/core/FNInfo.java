// Stand-in for the publishing SDK's build info (the SDK itself is not rebuilt here).
package com.lanvelor.fnsdk.core;

import com.lanvelor.fnsdk.platform.FNConfig;

public class FNInfo {

    public static String getRawFNPid() {
        return FNConfig.fn_platformId;
    }
}
