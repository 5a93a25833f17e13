/*
 * Holds the platform identifiers and client credentials the SDK code reads; the login result
 * handed to Unity carries the platform id and tag back.
 */
package com.lanvelor.fnsdk.platform;

/**
 * These fields are public, static and not final, so any caller can reassign them at runtime.
 */
public class FNConfig
{
    /**
     * 4399配置文件
     */
    public static String fn_gameId = "YOUR_CLIENT_ID";// 游戏id
    public static String fn_platformId = "274";// 平台id
    public static String fn_platformTag = "4399jm";// 游戏标记
    public static String CLIENT_ID = "YOUR_CLIENT_ID"; // 分配的ClientId
    public static String CLIENT_KEY = "YOUR_CLIENT_KEY";// 分配的ClientKey



}
