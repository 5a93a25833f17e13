// Stand-in for the publishing SDK's signed-in user (the SDK itself is not rebuilt here).
package com.lanvelor.fnsdk.core.entity;

public class SsjjFNUser {
    public String name;
    public String uid;
    public String ext;
}
