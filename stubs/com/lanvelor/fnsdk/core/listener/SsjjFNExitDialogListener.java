// Stand-in for the publishing SDK's listener (the SDK itself is not rebuilt here).
package com.lanvelor.fnsdk.core.listener;

public interface SsjjFNExitDialogListener {
    void onExit();
    void onCancel();
}
