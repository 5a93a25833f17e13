// Stand-in for the publishing SDK's listener (the SDK itself is not rebuilt here).
package com.lanvelor.fnsdk.core.listener;

public interface SsjjFNExitListener {
    void onCompleted();
}
