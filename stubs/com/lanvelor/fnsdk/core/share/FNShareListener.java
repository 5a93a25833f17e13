// Stand-in for the publishing SDK's share listener (the SDK itself is not rebuilt here).
package com.lanvelor.fnsdk.core.share;

public interface FNShareListener {
    void onSucceed(FNShareItem item);
    void onFail(FNShareItem item, String errMsg);
    void onCancel(FNShareItem item);
}
