// Stand-in for the publishing SDK's listener (the SDK itself is not rebuilt here).
package com.lanvelor.fnsdk.core.listener;

public interface SsjjFNInitListener {
    void onSucceed();
    void onFailed(String msg);
}
