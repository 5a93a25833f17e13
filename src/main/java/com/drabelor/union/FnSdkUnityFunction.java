/*
 * Holds string constants whose values equal their field names, giving one shared spelling for
 * event names such as login, payment, init and image upload results.
 */
package com.drabelor.union;

public class FnSdkUnityFunction {

    public static final String LoginOutSuccess = "LoginOutSuccess"; //注销成功
    public static final String LoginError = "LoginError"; //登录失败
    public static final String LoginComplete = "LoginComplete"; //登录成功
    public static final String FnSdkPaySuccess = "FnSdkPaySuccess"; //支付成功
    /**
     * At run time only the string value counts; renaming the field leaves the value unchanged.
     */
    public static final String FnSdkInitSupprotFunction = "FnSdkInitSupprotFunction";
    public static final String FnSdkInitFailed = "FnSdkInitFailed";
    public static final String FnSdkNotNewVersion = "FnSdkNotNewVersion";
    public static final String UploadImgFaildCallback = "UploadImgFaildCallback";
    public static final String PhotoHelperCallback = "PhotoHelperCallback";
    public static final String JoinQQFailed = "JoinQQFailed";
    public static final String BackPackageInfo = "BackPackageInfo";
    public static final String UploadImgSucceedCallback = "UploadImgSucceedCallback";
    public static final String SetOauthSucceedCallback = "SetOauthSucceedCallback";
  
    
}
