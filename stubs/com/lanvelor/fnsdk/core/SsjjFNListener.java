// Stand-in for the publishing SDK's generic callback (the SDK itself is not rebuilt here).
package com.lanvelor.fnsdk.core;

public interface SsjjFNListener {
    void onCallback(int code, String msg, SsjjFNParams data);
}
