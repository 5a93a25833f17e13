package com.drabelor.union;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.lanvelor.fnsdk.core.FNInfo;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.lanvelor.fnsdk.core.SsjjFNSpecial;
import com.lanvelor.fnsdk.core.SsjjFNSpecialAdapter;
import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.entity.SsjjFNTag;
import com.lanvelor.fnsdk.core.entity.SsjjFNUser;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUpdateListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;
import com.lanvelor.fnsdk.core.share.FNShare;
import com.lanvelor.fnsdk.core.share.FNShareFactory;
import com.lanvelor.fnsdk.core.share.FNShareItem;
import com.lanvelor.fnsdk.core.share.FNShareListener;
import com.lanvelor.fnsdk.platform.FNConfig;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.voice.VoiceHelper;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class MainActivity extends UnityPlayerActivity {

	public static Activity context;
	private static final String TAG = MainActivity.class.getSimpleName();
	private static final String Separator = Character.toString('\u0001');
	private Boolean mIsDebug = false;
	private Boolean mIsBatteryWifiCreated = false; 
	private String mUid;
	private VoiceHelper voiceHelper;
	private ChatInputField mChatInputField;
	private Boolean mIsSilenceEdition = false;//是否无感版本

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initFNSDK();
        FNShare.getInstance().init(UnityPlayer.currentActivity);
        startNotificationService();
        PhotoHelper.mainActivity = this;
        voiceHelper = new VoiceHelper(this);
        mChatInputField = new ChatInputField(this);
        context = this;
        intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        batteryReceiver = new BatteryReceiver();
		wifiChangeBroadcastReceiver = new WifiChangeBroadcastReceiver();
        MyListener = new MyPhoneStateListener();
        Tel = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        Tel.listen(MyListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);

        InitScreenData();
	}
	
	/**
	 * 设置是否设置调试模式，默认不调试。调试模式会输出调试信息，发布版本请务必关闭
	 * @param isDebug	true:开启调试，false:不开启调试
	 */	
	public void setDebug(String isDebug){
		if(isDebug.equalsIgnoreCase("true")){
			mIsDebug = true;		
		}else{
			mIsDebug = false;	
		}
	}

	/**
	 * 设置收到通知时android回调unity的游戏物件名称
	 * @param gameObjectName  物件名
	 */	
	public void setAndroidCallbackUnityObjectName(String gameObjectName){
		AndroidCallbackUnity.getInstance().Init(gameObjectName);
	}
	
	/**
	 * 初始化SDK
	 */	
	public void initFNSDK(){
		
		runOnUiThread(new Runnable() {		
			@Override
			public void run() {
				// 初始化，提供Activity给FNSDK
		        SsjjFNSDK.getInstance().init(UnityPlayer.currentActivity, new SsjjFNInitListener() {	
					@Override
					public void onSucceed() {	
						setUserListener();
						log("初始化成功");
						boolean result = isSurportFunc(SsjjFNTag.FUNC_showPlatformExitDialog);
						AndroidCallbackUnity.getInstance().Callback("BackPackageInfo", getVersionName() + "|" + getVersionCode() + "|@#" + result);
					}
					
					@Override
					public void onFailed(String msg) {
						AndroidCallbackUnity.getInstance().Callback("FnSdkInitFailed", msg);

						log("初始化失败");
					}	
				});
			}
		});
	}

	/**
	 * 设置登录监听
	 */	
	public void setUserListener(){
		runOnUiThread(new Runnable() {		
			@Override
			public void run() {
				// 设置登录监听
		        SsjjFNSDK.getInstance().setUserListener(new SsjjFNUserListener() {
					
					@Override
					public void onLoginSucceed(SsjjFNUser user) {
						AndroidCallbackUnity.getInstance().Callback("BackDeviceInfo", GetDeviceInfo());
						boolean result = isSurportFunc(SsjjFNTag.FUNC_showPlatformExitDialog);
						log("isSurportFunc FUNC_showPlatformExitDialog :" + result);
						AndroidCallbackUnity.getInstance().Callback("BackPackageInfo", getVersionName() + "|" + getVersionCode() + "|@#" + result);
						String msg = "";
						msg += "name = " + user.name;
						msg += Separator + "uid = " + user.uid;	
						msg += Separator + "ext = " + user.ext;
						msg += "\n\n 正在进行登录验证...";
						mUid = user.uid;
						setMsgText(msg);
						String info = "";
						info += user.uid;
						info += "|@#" + user.ext;
						info += "|@#" + FNConfig.fn_platformId;
						info += "|@#" + FNConfig.fn_platformTag;
						AndroidCallbackUnity.getInstance().Callback("BackUserName", user.name);
						AndroidCallbackUnity.getInstance().Callback("LoginComplete", info);
						
						log(msg);
						log(info);
					}
					
					@Override
					public void onLoginFailed(String msg) {						
						AndroidCallbackUnity.getInstance().Callback("LoginError", msg);
						// 登录失败
						setMsgText("登录失败");
					}
					
					@Override
					public void onLoginCancel() {
						AndroidCallbackUnity.getInstance().Callback("LoginCancel", "");
						setMsgText("登录取消");
						toast("登录取消");
						log("-------LoginCancel-------");
					}
					
					@Override
					public void onSwitchUser(SsjjFNUser user) {												
						AndroidCallbackUnity.getInstance().Callback("LoginOutSuccess", "注销成功");
						onLoginSucceed(user);						
					}
					
					@Override
					public void onLogout() {	
						log("-----onlogout------");
						AndroidCallbackUnity.getInstance().Callback("LoginOutSuccess", "注销成功");
		            	SsjjFNSDK.getInstance().login(UnityPlayer.currentActivity);

						setMsgText("注销成功");
						toast("注销成功");
					}
					
					@Override
					public void onLogoutException(String msg) {
						log("注销异常");
					}									
				});
			}
		});		
	}

	/**
	 * 登录
	 */	
	public void login(){
		runOnUiThread(new Runnable() {		
			@Override
			public void run() {
				log("-----login------");
				SsjjFNSDK.getInstance().login(UnityPlayer.currentActivity);
			}
		});
	}

	/**
	 * 查询4399用户功能接口
	 */	
	public void userSupports(){
		mIsSilenceEdition = FNInfo.getRawFNPid().equals("274");
		if(mIsSilenceEdition){
			SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "4399SenselessAccountSetFunc", null ,null);//无感用户管理页面，不监听回调
		}else{
			SsjjFNParams params = new SsjjFNParams();
			params.addObj("4399_api_assi_funcs",3001);
			SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "4399AssiSupportFunc", params ,new SsjjFNListener() {
		
				@Override
				public void onCallback(int code, String msg, SsjjFNParams data) {
					if (code == 0) {			
						log( "userSupports err:"+ msg);
					}
				}
			});
		}
	}
	
	public void customservice(){
		SsjjFNParams params = new SsjjFNParams();
		params.addObj("4399_api_assi_funcs", 2003);
		SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "4399AssiSupportFunc", params , new SsjjFNListener() {
			
			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				if (code == 0) {
					log( "customservice err:"+ msg);
				}
			}
		});				
	}

	/**
	 * 分享链接
	 * @param title 链接主题
	 * @param desc  链接内容
	 * @param link  链接地址
	 * @param thumbPath  图片地址
	 */
	public void shareLink(String title, String desc, String link, String thumbPath){
		FNShareItem item = FNShareFactory.createLink(title, desc, link, thumbPath);  
         
        // 分享结果监听  
        FNShareListener listener = new FNShareListener() {  
            @Override  
            public void onSucceed(FNShareItem item) {  
            	log("分享成功" + item.title);
            }  
              
            @Override  
            public void onFail(FNShareItem item, String errMsg) {  
            	log("分享失败" + item.title);
            }  
              
            @Override  
            public void onCancel(FNShareItem item) {  
            	log("分享取消" + item.title);
            }  
        };  
          
        // 分享到所有支持的平台
        List<String> shareToList = FNShare.getInstance().getSurportList();
        FNShare.getInstance().share(UnityPlayer.currentActivity, shareToList, item, listener);  
	}

	/**
	 * 更新uid(解决中途更改角色登录游戏)
	 * @param uid	4399为每位玩家分配的唯一用户账号
	 */	
	public void UpdateUid(String uid){
		log("-----UpdateUid------" + uid);
		mUid =uid;
	}

	/**
	 * 加入QQ群功能实现
	 */	
	public void joinQQGroup(){
		Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3DYOUR_QQ_GROUP_KEY"));
        try {
        	startActivity(intent);
        	log("-----joinQQGroup------Succeed");
        } catch (Exception e) {
        	AndroidCallbackUnity.getInstance().Callback("JoinQQFailed", "");
			log("-----joinQQGroup------Failed");
		}
	}

	/**
	 * 支付
	 * @param productName	产品名称
	 * @param productDesc	产品描述
	 * @param price	产品金额
	 * @param productCount	最多购买个数
	 * @param rate	兑换比例
	 * @param productId	元宝ID
	 * @param coinName	元宝名称
	 * @param serverId	充值角色的区服ID
	 * @param roleName	充值角色名称
	 * @param roleId	充值角色ID
	 * @param level	充值角色的等级
	 * @param callbackInfo      透传字段
	 */	
	public void koutou(final String productName, final String productDesc, final String price, final String productCount, final int rate,
               final String productId, final String coinName, final String serverId, final String roleName, final String roleId, final String level, final String callbackInfo){

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
		        final SsjjFNProduct info = new SsjjFNProduct();
		        info.uid = mUid;
		        info.productName = productName;                   //产品名称
		        info.productDesc = productDesc;                   //产品描述       
		        info.price = price;                               //产品金额
		        info.productCount = productCount;                 //最多购买个数
		        info.rate = rate;                                 //充值比例
		        info.productId = productId;                       //游戏内计费点ID
		        info.coinName = coinName;                         //游戏内货币单位
		        info.callbackInfo = callbackInfo;                 //透传字段
		        info.serverId = serverId;                         //充值角色的区服ID
		        info.roleName = roleName;                         //充值角色名称
		        info.roleId = roleId;                             //充值角色ID
		        info.level = level;                               //充值角色的等级

		        //设置支付监听
                SsjjFNSDK.getInstance().pay(UnityPlayer.currentActivity, info,new SsjjFNPayListener(){

		        	@Override
                    public void onSucceed(){
                        AndroidCallbackUnity.getInstance().Callback("FnSdkPaySuccess",info.callbackInfo);
		        		toast("订单成功");
                    }

                    @Override
                    public void onFailed(String errorMsg){
                    	toast("订单失败 " + errorMsg);
                    }

                    @Override
                    public void onCancel(){
                    	toast("订单取消 ");

                    }
                });
			}
		});
	}

	/**
	 * 显示账号中心
	 */	
	public void showUserCenter(){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SsjjFNSDK.getInstance().showUserCenter(UnityPlayer.currentActivity);
			}
		});
	}

	/**
	 * 论坛交流
	 */	
	public void showBBS(){		
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SsjjFNSDK.getInstance().showBBS(UnityPlayer.currentActivity);
			}
		});
	}

	/**
	 * 游戏推荐
	 */	
	public void showGameCenter(){
		runOnUiThread(new Runnable() {	
			@Override
			public void run() {
				SsjjFNSDK.getInstance().showGameCenter(UnityPlayer.currentActivity);
			}
		});
	}

	/**
	 * 创建浮标
	 */	
	public void showFloatBar(){
		runOnUiThread(new Runnable() {			
			@Override
			public void run() {
				SsjjFNSDK.getInstance().showFloatBar(UnityPlayer.currentActivity);
			}
		});
	}
	
	/**
	 * 删除浮标
	 */	
	public void hideFloatBar(){
		runOnUiThread(new Runnable() {			
			@Override
			public void run() {
				SsjjFNSDK.getInstance().hideFloatBar(UnityPlayer.currentActivity);
			}
		});
	}

	/**
	 * 注销接口
	 */	
	public void logout(){
		runOnUiThread(new Runnable() {	
			@Override
			public void run() {								
				log("-----logout------");
				SsjjFNSDK.getInstance().logout(UnityPlayer.currentActivity);
			}
		});
	}

	/**
	 * 切换帐号接口
	 */	
	public void switchUser(){
		runOnUiThread(new Runnable() {	
			@Override
			public void run() {		
				log("-----switchUser------");
				boolean isSupportSwitch = SsjjFNSDK.getInstance().isSurportFunc(SsjjFNTag.FUNC_switchUser);
				if(isSupportSwitch){
					log("-----isSupportSwitch------:true");
					SsjjFNSDK.getInstance().switchUser(UnityPlayer.currentActivity);
				} else{
					log("-----isSupportSwitch------:false");
					SsjjFNSDK.getInstance().logout(UnityPlayer.currentActivity);	
		        	SsjjFNSDK.getInstance().login(UnityPlayer.currentActivity);
				}
			}
		});
	}

	/**
	 * 退出应用接口
	 */	
	public void releaseSDKAndExitApp(){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {				
				SsjjFNSDK.getInstance().exit(new SsjjFNExitListener() {					
					@Override
					public void onCompleted() {
						// 游戏可以安全退出了。
						log("SDK释放完资源，游戏可以退出");
						
						FNShare.getInstance().release(UnityPlayer.currentActivity);
						
				        finish();
				        android.os.Process.killProcess(android.os.Process.myPid());
					}
				});					
			}
		});		
	}

	/**
	 * 退出应用提示框
	 */	
	public void showExitDialog(){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				boolean isSupport = isSurportFunc(SsjjFNTag.FUNC_showPlatformExitDialog);
				if(isSupport){
					SsjjFNSDK.getInstance().showPlatformExitDialog(new SsjjFNExitDialogListener() {
						@Override
						public void onExit() {
							releaseSDKAndExitApp();
						}

						@Override
						public void onCancel() {
						}
					});
				}else{
					AlertDialog.Builder builder = new AlertDialog.Builder(UnityPlayer.currentActivity);
					builder.setMessage("确定退出吗？");

					builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							releaseSDKAndExitApp();
						}
					});

					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});

					builder.show();
				}
			}
		});
	}

	/**
	 * 游戏获取token后传过来让中间层SDK保存
	 */	
	public void setOauth(String oauthJson){
		log("setOauth:" + oauthJson);
		SsjjFNSDK.getInstance().setOauthData(UnityPlayer.currentActivity,oauthJson);//游戏获取验证信息传输过来
		AndroidCallbackUnity.getInstance().Callback("SetOauthSucceedCallback", "succeed");
	}

	/**
	 * 上传图片
	 */	
	public void uploadImg(final String imagePath, final String loadingImg) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {

				log("UploadImg=" + imagePath + ",loadingImg=" + loadingImg);
				SsjjFNParams params = new SsjjFNParams();
				params.add("imagePath", imagePath);
				SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity, "uploadImage", params, new SsjjFNListener() {

					@Override
					public void onCallback(int code, String msg, SsjjFNParams data) {
						log("UploadImg onCallback code=" + code + ",msg=" + msg);

						if (code == 0) {

							String url = data.get("url"); //返回的图片地址
							AndroidCallbackUnity.getInstance().Callback("UploadImgSucceedCallback",
									url + "|@#" + imagePath);

						} else {
							AndroidCallbackUnity.getInstance().Callback("UploadImgFaildCallback",
									msg + "|@#" + imagePath);
						}
					}
				});
			}
		});
	}

	/**
	 * 检查更新
	 */
	public void checkUpdate(){
				//执行检查更新事件，传入SsjjFNUpdateListener监听，获取更新结果
		runOnUiThread(new Runnable() {		
			@Override
			public void run() {
				SsjjFNSDK.getInstance().checkAndUpdateVersion(UnityPlayer.currentActivity, mSsjjFNUpdateListener);
			}
		});
	}	
	
	/** 
	 * 监听检查更新回调
	 */
	private SsjjFNUpdateListener mSsjjFNUpdateListener = new SsjjFNUpdateListener() {
		
		@Override
		public void onNotSDCard() {
			String msg = "未发现SD卡";
			log(msg);
			toast(msg);
		}
		
		@Override
		public void onNotNewVersion() {
			String msg = "未发现新版本";
			AndroidCallbackUnity.getInstance().Callback("FnSdkNotNewVersion", msg);
			log(msg);
			toast(msg);
		}
		
		@Override
		public void onNormalUpdateLoading() {
			String msg = "普通更新加载中...";
			log(msg);
			toast(msg);
		}
		
		@Override
		public void onNetWorkError() {
			String msg = "检查更新网络错误";
			log(msg);
			toast(msg);
		}
		
		@Override
		public void onForceUpdateLoading() {
			String msg = "强制更新加载中...";
			log(msg);
			toast(msg);
		}
		
		@Override
		public void onException(String exception) {
			String msg = "更新异常";
			log(msg);
			toast(msg);
		}
		
		@Override
		public void onCheckVersionFailure() {
			String msg = "检测版本失败";
			log(msg);
			toast(msg);
		}
		
		@Override
		public void onCancelNormalUpdate() {
			String msg = "用户取消普通更新";
			log(msg);
			toast(msg);
		}
		
		@Override
		public void onCancelForceUpdate() {
			String msg = "用户取消强制更新";
			releaseSDKAndExitApp();
			
			log(msg);
			toast(msg);
		}
	};

    @Override  
    protected void onNewIntent(Intent intent) {  
            super.onNewIntent(intent);  
            SsjjFNSDK.getInstance().onNewIntent(intent);  
    }

    /**
	 * 处理onActivityResult
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		PhotoHelper.onActivityResult(requestCode, resultCode, data);
		SsjjFNSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}
	
    @Override
    protected void onStart() {		
		super.onStart();
        SsjjFNSDK.getInstance().onStart();  
	}
			
	/**
	 * 获取电量系统信息
	 */	
	@Override
	protected void onResume() {
		super.onResume();
		
		try {
			// 注册广播接收器
			if (batteryReceiver != null) {
				registerReceiver(batteryReceiver,intentFilter);
			}

			if (wifiChangeBroadcastReceiver != null) {
				IntentFilter wifiFilter = new IntentFilter(WifiManager.RSSI_CHANGED_ACTION);
				wifiFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
				registerReceiver(wifiChangeBroadcastReceiver,wifiFilter);
			}
			
			//检查wifi gsm
			CheckWifiState("");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		SsjjFNSDK.getInstance().onResume();
	}

	@Override
	protected void onStop() {
		mChatInputField.removeInputMethodWindow();
		super.onStop();
		SsjjFNSDK.getInstance().onStop();
		stopSleepTask();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		SsjjFNSDK.getInstance().onRestart();
	}
	
	/**
	 * 电量系统信息终止
	 */	
	@Override
	protected void onPause() {
		mChatInputField.removeInputMethodWindow();
		super.onPause();	
		try {
			// 注销广播接收器
			if (batteryReceiver != null) {
				unregisterReceiver(batteryReceiver);
			}
			
			if (wifiChangeBroadcastReceiver != null) {
				unregisterReceiver(wifiChangeBroadcastReceiver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		SsjjFNSDK.getInstance().onPause();
		stopSleepTask();
	}
	
	/**
	 * 释放SDK的资源
	 */
	@Override
	protected void onDestroy() {
		mChatInputField.removeInputMethodWindow();
		Tel.listen(MyListener, PhoneStateListener.LISTEN_NONE);
		super.onDestroy();
		SsjjFNSDK.getInstance().onDestroy();		
	}
	
	/**
	 * 登录完成后执行记录事件（登陆数据信息）
	 */	
	public void logLoginFinish(final String uid) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SsjjFNSDK.getInstance().logLoginFinish(uid);
			}
		});		
	}

	/**
	 * 选择服务器后执行记录事件(角色信息上传)
	 */	
	public void logSelectServer(final String roleLevel, final String userName, final String serverId) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SsjjFNSDK.getInstance().logSelectServer(roleLevel, userName, serverId);
			}
		});		
	}

	/**
	 * 创建角色后执行记录事件
	 */	
	public void logCreateRole(final String roleId, final String roleName, final String serverId, final String serverName) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SsjjFNSDK.getInstance().logCreateRole(roleId, roleName, serverId, serverName);
			}
		});		
	}

	/**
	 * 进入游戏后执行记录事件
	 */	
	public void logEnterGame(final String roleId, final String roleName, final String roleLevel, final String serverId, final String serverName) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SsjjFNSDK.getInstance().logEnterGame(roleId, roleName, roleLevel, serverId, serverName);
			}
		});		
	}

	/**
	 * 角色升级后执行记录事件
	 */	
	public void logRoleLevel(final String roleLevel, final String serverId) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SsjjFNSDK.getInstance().logRoleLevel(roleLevel, serverId);
			}
		});		
	}

	/**
	 * 更新UC角色信息
	 */	
	public void ucUpdateRoleInfo(String id, String name, String lv) {
		SsjjFNParams params = new SsjjFNParams();
		params.add("roleId", id);
		params.add("roleName", name);
		params.add("roleLevel", lv);
		SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "ucUpdateRoleInfo", params, new SsjjFNListener() {

			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				if (code == 10001) {
					log("ucUpdateRoleInfo 修改成功：" + msg );
				}
				else {
					log("ucUpdateRoleInfo 修改失败：" + msg);
				}
			}
		});
	}

	/**
	 * qihooRegRealName
	 */	
	public void qihooRegRealName() {
		runOnUiThread(new Runnable() {
			public void run() {
				if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_qihooRegRealName)) {
					SsjjFNSpecial.getInstance().qihooRegRealName(UnityPlayer.currentActivity, new SsjjFNSpecialAdapter.QihooRegRealNameListener() {

						@Override
						public void onCompleted(String value) {
						}
					});
				}
			}
		});		
	}

	public void qihooQueryAntiAddiction() {
		runOnUiThread(new Runnable() {
			public void run() {
				if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_qihooQueryAntiAddiction)) {
					SsjjFNSpecial.getInstance().qihooQueryAntiAddiction(UnityPlayer.currentActivity, new SsjjFNSpecialAdapter.QihooQueryAntiAddictionListener() {
						@Override
						public void onCompleted(String value) {
							if ("0".equals(value)) {
								// 不纳入防沉迷系统
							} else if ("1".equals(value)) {
								// 是小孩
							} else if ("2".equals(value)) {
								// 不是小孩
							}
						}
					});
				}
			}
		});
	}
	
	public void ucShowVipPage() {
		runOnUiThread(new Runnable() {
			public void run() {
				if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_ucShowVipPage)) {
					SsjjFNSpecial.getInstance().ucShowVipPage(UnityPlayer.currentActivity, new SsjjFNSpecialAdapter.UCShowVipPageListener() {
						
						@Override
						public void onFailed() {
						}
						
						@Override
						public void onExitPage() {
						}
					});
					
				}
			}
		});
	}
		
	public void momoGetFriendList() {
		runOnUiThread(new Runnable() {
			public void run() {
				if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoGetFriendList)) {
					final ProgressDialog dialog = ProgressDialog.show(UnityPlayer.currentActivity, "朋友信息", "正在获取朋友信息，请稍后...", true, false);
					int authType = 0;
					SsjjFNSpecial.getInstance().momoGetFriendList(authType, new SsjjFNSpecialAdapter.MomoFriendListListener() {

						@Override
						public void onFriendListFailed() {
							dialog.dismiss();
							
						}

						@Override
						public void onFriendListSuccess(ArrayList<SsjjFNSpecialAdapter.MomoUserInfo> friendList) {
							StringBuffer sb = new StringBuffer();
							for (SsjjFNSpecialAdapter.MomoUserInfo info : friendList) {
								sb.append(info.name).append("\n");
							}
							new AlertDialog.Builder(UnityPlayer.currentActivity).setTitle("朋友资料").setMessage(sb.toString()).show();
							dialog.dismiss();
						}
					});
				}
			}
		});
	}

	public void momoGetUserInfo() {
		runOnUiThread(new Runnable() {
			public void run() {
				if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoGetUserInfo)) {
					final ProgressDialog dialog = ProgressDialog.show(UnityPlayer.currentActivity, "信息", "正在获取信息，请稍后...", true, false);
					SsjjFNSpecial.getInstance().momoGetUserInfo(new SsjjFNSpecialAdapter.MomoGetUserInfoListener() {
						
						@Override
						public void onGetInfoSuccess(SsjjFNSpecialAdapter.MomoUserInfo userInfo) {
							new AlertDialog.Builder(UnityPlayer.currentActivity).setTitle("个人资料").setMessage(userInfo.toString()).show();
							dialog.dismiss();
						}
						
						@Override
						public void onGetInfoFailed() {
							Toast.makeText(UnityPlayer.currentActivity, "获取用户信息失败", Toast.LENGTH_SHORT).show();
							dialog.dismiss();
						}
					});
				}
			}
		});
	}
		
	public void momoGetUserInfo(final String otherUserId) {
		runOnUiThread(new Runnable() {
			public void run() {
				if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoGetUserInfo)) {
						
					if (otherUserId == null) {
						Toast.makeText(UnityPlayer.currentActivity, "请先获取好友列表资料。", Toast.LENGTH_SHORT).show();
					} else {
						final ProgressDialog dialog = ProgressDialog.show(UnityPlayer.currentActivity, "信息", "正在获取信息，请稍后...", true, false);
						SsjjFNSpecial.getInstance().momoGetUserInfo(otherUserId, new SsjjFNSpecialAdapter.MomoGetUserInfoListener() {
							
							@Override
							public void onGetInfoSuccess(SsjjFNSpecialAdapter.MomoUserInfo userInfo) {
								new AlertDialog.Builder(UnityPlayer.currentActivity).setTitle("他人资料").setMessage(userInfo.toString()).show();
								dialog.dismiss();
							}
							
							@Override
							public void onGetInfoFailed() {
								Toast.makeText(UnityPlayer.currentActivity, "获取用户信息失败", Toast.LENGTH_SHORT).show();
								dialog.dismiss();
							}
						});
					}
				}
			}
		});
	}
	
	public void momoGetShareWithUiItent() {
		runOnUiThread(new Runnable() {
			@SuppressLint("SdCardPath")
			public void run() {
				if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoGetShareWithUiItent)) {
					final ProgressDialog dialog = ProgressDialog.show(UnityPlayer.currentActivity, "分享", "正在分享，请稍后...", true, false);
					int type = 2;
					String content = "分享内容";
					String imageUrl = "/mnt/sdcard/test.png";
					String callbackId = "U678";
					SsjjFNSpecial.getInstance().momoGetShareWithUiItent(UnityPlayer.currentActivity, type, content, imageUrl, callbackId, new SsjjFNSpecialAdapter.MomoShareListener() {
						
						@Override
						public void onShareSuccess() {
							Toast.makeText(UnityPlayer.currentActivity, "分享成功", Toast.LENGTH_SHORT).show();
							dialog.dismiss();
						}
						
						@Override
						public void onShareFailed() {
							Toast.makeText(UnityPlayer.currentActivity, "分享失败", Toast.LENGTH_SHORT).show();
							dialog.dismiss();
						}
						
						@Override
						public void onShareCancel() {
							Toast.makeText(UnityPlayer.currentActivity, "分享取消", Toast.LENGTH_SHORT).show();
							dialog.dismiss();
						}
					});						
				}
			}
		});
	}
		
	public void momoShareToFeed() {
		runOnUiThread(new Runnable() {
			public void run() {
				if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoShareToFeed)) {
					final ProgressDialog dialog = ProgressDialog.show(UnityPlayer.currentActivity, "分享到留言板", "正在分享，请稍后...", true, false);
					String content = "分享内容";
					File imageFile = null;
					String callbackId = "U678";
					SsjjFNSpecial.getInstance().momoShareToFeed(UnityPlayer.currentActivity, content, imageFile, callbackId, new SsjjFNSpecialAdapter.MomoShareListener() {
						
						@Override
						public void onShareSuccess() {
							Toast.makeText(UnityPlayer.currentActivity, "分享成功", Toast.LENGTH_SHORT).show();
							dialog.dismiss();
						}
						
						@Override
						public void onShareFailed() {
							Toast.makeText(UnityPlayer.currentActivity, "分享失败", Toast.LENGTH_SHORT).show();
							dialog.dismiss();
						}
						
						@Override
						public void onShareCancel() {
							Toast.makeText(UnityPlayer.currentActivity, "分享取消", Toast.LENGTH_SHORT).show();
							dialog.dismiss();
						}
					});						
				}
			}
		});
	}
		
	public void momoShareToFriend() {
		runOnUiThread(new Runnable() {
			public void run() {
				if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoShareToFriend)) {
					final ProgressDialog dialog = ProgressDialog.show(UnityPlayer.currentActivity, "分享到好友", "正在分享，请稍后...", true, false);
					String friendId = "";
					String content = "分享内容";
					String callbackId = "U678";
					SsjjFNSpecial.getInstance().momoShareToFriend(UnityPlayer.currentActivity, friendId, content, callbackId, new SsjjFNSpecialAdapter.MomoShareListener() {
						
						@Override
						public void onShareSuccess() {
							Toast.makeText(UnityPlayer.currentActivity, "分享成功", Toast.LENGTH_SHORT).show();
							dialog.dismiss();
						}
						
						@Override
						public void onShareFailed() {
							Toast.makeText(UnityPlayer.currentActivity, "分享失败", Toast.LENGTH_SHORT).show();
							dialog.dismiss();
						}
						
						@Override
						public void onShareCancel() {
							Toast.makeText(UnityPlayer.currentActivity, "分享取消", Toast.LENGTH_SHORT).show();
							dialog.dismiss();
						}
					});						
				}
			}
		});
	}
		
	public void momoShowUserCenterLogo() {
		runOnUiThread(new Runnable() {
			public void run() {
				if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoShowUserCenterLogo)) {
						int position = 2;
					SsjjFNSpecial.getInstance().momoShowUserCenterLogo(UnityPlayer.currentActivity, position);
				}
			}
		});
	}
		
	public void momoHideUserCenterLogo() {
		runOnUiThread(new Runnable() {
			public void run() {
				if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoHideUserCenterLogo)) {
					SsjjFNSpecial.getInstance().momoHideUserCenterLogo(UnityPlayer.currentActivity);
				}
			}
		});
	}
	
	public void momoShowUserCenter() {
		runOnUiThread(new Runnable() {
			public void run() {
				if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoShowUserCenter)) {
					SsjjFNSpecial.getInstance().momoShowUserCenter(UnityPlayer.currentActivity);
				}
			}
		});
	}
	
	public void momoFeedback() {
		runOnUiThread(new Runnable() {
			public void run() {
				if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoFeedback)) {
					SsjjFNSpecial.getInstance().momoFeedback(UnityPlayer.currentActivity);
				}
			}
		});
	}

   /**
    * 功能查询
    */
    
	private boolean isSurportFunc(String funcName) {	
		return SsjjFNSDK.getInstance().isSurportFunc(funcName);
	}

    /**
	 * 功能状态回调信息
	 */	
	public void initSupportFuncCallBackUnity(){
		runOnUiThread(new Runnable() {			
			@Override
			public void run() {
				String[] funcs = new String[]{
						SsjjFNTag.FUNC_hideFloatBar,
						SsjjFNTag.FUNC_logout,
						SsjjFNTag.FUNC_showBBS,
						SsjjFNTag.FUNC_showFloatBar,
						SsjjFNTag.FUNC_showGameCenter,
						SsjjFNTag.FUNC_showPlatformExitDialog,
						SsjjFNTag.FUNC_showUserCenter,
						SsjjFNTag.FUNC_switchUser };
				String msg = "";
				boolean result;
				for (int i = 0; i < funcs.length - 1; i++) {
					result = SsjjFNSDK.getInstance().isSurportFunc(funcs[i]);
					if(result){
						msg += funcs[i] + Separator + "true" + Separator;
					}else{
						msg += funcs[i] + Separator + "false" + Separator;
					}
				}	
				result = SsjjFNSDK.getInstance().isSurportFunc(funcs[funcs.length - 1]);
				if(result){
					msg += funcs[funcs.length - 1] + Separator + "true";
				}else{
					msg += funcs[funcs.length - 1] + Separator + "false";
				}
				AndroidCallbackUnity.getInstance().Callback("FnSdkInitSupprotFunction", msg);
				log(msg);
			}
		});
	}

	/**
	 * 输出调试信息
	 * @param msg：要输出的调试信息
	 */
	
	private void log(String msg) {
		if(msg == null) msg = "null";
		msg = msg.replace("\n", "\n" + "fnsdk: [demo]: ");
		Log.i(TAG, "fnsdk: [demo]: " + msg);
	}
	
	private void toast(final String msg) {
		runOnUiThread(new Thread() {
			@Override
			public void run() {
				if(mIsDebug){
					Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();	
				}				
			}
		});
	}		
	
	private void setMsgText(final String msg) {
		runOnUiThread(new Thread() {
			@Override
			public void run() {
				
			}
		});
	}
	
	private String getCurMsg() {
		String msg = "";
		
		return msg;
	}

	private void testVerifyLogin(final SsjjFNUser user) {
		runOnUiThread(new Thread() {
			@Override
			public void run() {
				verifyLogin0(user);		
			}
		});
	}
	
	private void verifyLogin0(final SsjjFNUser user) {
		
		new AsyncTask<String, String, String>() {
			@Override
			protected String doInBackground(String... params) {
				String url =  "http://fnsdk.4399sy.com/sdk/api/login.php";
				url += "?";
				url += "name=" + URLEncoder.encode(user.name);
				url += "&uid=" + URLEncoder.encode(user.uid);
				url += "&ext=" + URLEncoder.encode(user.ext);
				log("ext = "+ user.ext);
				log(url);
						
				String ret = "";
				
				try {
					HttpGet httpGet = new HttpGet(url);		
					HttpClient httpclient = new DefaultHttpClient();
					HttpResponse httpResponse = httpclient.execute(httpGet);
	    			if (httpResponse.getStatusLine().getStatusCode() == 200) {      			
	    				ret = EntityUtils.toString(httpResponse.getEntity());
	    			}	
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				return ret;
			}
			
			@Override
			protected void onPostExecute(String result) {
				
				log("" + result);
				
				boolean isLoginOk = false;
				String msg = "";
				
				if(result!=null&&result.trim().length()>0){					
					try {
						JSONObject json = new JSONObject(result);
						int code = json.getInt("code");
						if(code == 1){					
							JSONObject content = new JSONObject(json.getString("content"));
							String uid = content.getString("uid");
							mUid = uid;	
								
							String name = content.getString("name");
							msg = "\nname = " + name;
							msg += "\nuid = " + uid;
								
							isLoginOk = true;
						}else{
							msg = "code = " + code + "\n" + json.getString("msg");
						}
					} catch (JSONException e) {
						e.printStackTrace();						
					}
				}
				
				String text;
				if(isLoginOk){
					text = getCurMsg() + "\n\n登录验证成功！\n" + msg;
				}else{
					text = getCurMsg() + "\n\n登录验证失败！\n" + msg;
				}
				setMsgText(text);
				log(msg);
			}
		}.execute();
	}

	/**
	 * 启动通知
	 */
    private void startNotificationService() {
        Log.i("Unity", "startNotificationService");
        AlarmManager am = (AlarmManager) getSystemService(Activity.ALARM_SERVICE);
        Intent intent = new Intent(this, NotificationService.class);
        PendingIntent sender = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 2 * 1000, sender);
    }
	
	/**
	 * 更新通知屏蔽设置
	 */
    public void updateShieldFile(int flag, boolean isShield) {
    	NotificationService.updateShieldFile(this, flag, isShield);
    }
    
	/**
	 * 自定义获取版本名称
	 */
	private String getVersionName() {
		String versionName = "";
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return versionName;
	}

	/**
	 * 自定义获取版本号
	 * @return
	 */
	private int getVersionCode() {
		int versionCode = 0;
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return versionCode;
	}

	/**
	 * 获取设备的基本信息
	 */
	private String GetDeviceInfo() {
		String deviceInfo = "";
		deviceInfo += Build.PRODUCT + "|";
		deviceInfo += Build.MODEL + "|";
		deviceInfo += Build.VERSION.RELEASE + "|";
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		if (telephonyManager != null) {
			deviceInfo += telephonyManager.getSimOperator() + " " + telephonyManager.getSimOperatorName() + "|";
		}

		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			if (networkInfo != null) {
				deviceInfo += networkInfo.getTypeName() + " " + networkInfo.getExtraInfo() + "|";
			}
		}
		return deviceInfo;
	}

	/**
	 * 拍照
	 */	
	public void TakePhoto(final String str) {

		runOnUiThread(new Runnable() {
		@Override
		public void run() {
				PhotoHelper.onHandPhoto(str);
			}
		});
		
	}

	/**
	 * 开始录音
	 */	
	public void startRecord() {
		voiceHelper.startRecord();
	}

	/**
	 * 停止录音
	 */	
	public void stopRecord() {
		voiceHelper.stopRecord();
	}

	/**
	 * 播放音频
	 */	
	public void playAudio(String path) {
		voiceHelper.playAudio(path);
	}

	/**
	 * 停止播放音频
	 */	
	public void stopAudio() {
		voiceHelper.stopAudio();
	}

	/**
	 * 设置音量
	 */	
	public void SetVoiceVolume(float volume) {
		voiceHelper.SetVoiceVolume(volume);
	}

	/**
	 * 显示输入法界面
	 */	
	public void ShowInputMethod(
	final float x,
	final float y,
	final float fontSize,
	final String text,
	final float touchRatio,
	final String colorText,
	final int width) 
	{
		runOnUiThread(new Runnable() {
			public void run() {
				mChatInputField.addInputMethodWindow(x, y, fontSize, text, touchRatio, colorText, width);
			}
	  	});
	}
	
	/**
	 * 重开游戏
	 */	
	public void reStart() {
		try {
			Context context = getBaseContext();
			Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			} else {
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}

			PendingIntent pendingIntent = PendingIntent.getActivity(context, 223344, intent, PendingIntent.FLAG_CANCEL_CURRENT);
			AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

			mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent);
			System.exit(0);
		} catch (Exception ex) {
			log("-----reStartError-----" + ex);
		}
	}

	/**
	 * 复制至粘贴板
	 */	
	public void copyToClipboard(final String text) {
		runOnUiThread(new Runnable() {
			@SuppressLint("NewApi")
			public void run() {
				try {
					if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
						@SuppressWarnings("deprecation")
						ClipboardManager cbm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
						cbm.setText(text);
					} else {
						android.content.ClipboardManager cbm = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
						ClipData cd = ClipData.newPlainText("invitation code", text);
						cbm.setPrimaryClip(cd);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 初始化屏幕参数
	 */	
	private void InitScreenData() {

		handler = new Handler(Looper.getMainLooper());
	}
	
	/**
	 * 设置屏幕亮度
	 */	
	private void SetLight(Activity context, int light) {
		currentLight = light;
		WindowManager.LayoutParams layoutParams = context.getWindow().getAttributes();
		layoutParams.screenBrightness = light / 255.0F;
		context.getWindow().setAttributes(layoutParams);
	}

	/**
	 * 获取屏幕亮度
	 */	
	private float GetLightness(Activity context) {
		WindowManager.LayoutParams layoutParams = context.getWindow().getAttributes();
		return layoutParams.screenBrightness;
	}
	//====================================================================================================

	float m_maxLight = 255f;
	float m_sleepLight = 10f;
    float currentLight = 10f;
    float desLight = 10f;
    boolean m_mainViewShow = false;
	long m_sleepTime = 5000;
    Handler handler;

	Runnable sleepWindowTask = new Runnable()
	{
		@Override
		public void run()
		{
			GetLightness(MainActivity.this);
			SetLight(MainActivity.this,(int) desLight);
			desLight = m_sleepLight;
			handler.removeCallbacks(sleepWindowTask);
			if (m_mainViewShow)
				handler.postDelayed(sleepWindowTask, m_sleepTime);
		}
	};
	
	/**
	 * C#调用， 设置休眠
	 */	
	public  void sleepTouchAwake(int sleepLight, int maxLight, int sleepTime, boolean mainViewShow) {
	    if (mainViewShow || m_mainViewShow) 
	    {
	    	m_sleepLight = sleepLight;
	    	m_maxLight = maxLight;
	    	m_sleepTime = sleepTime;
			m_mainViewShow = mainViewShow;
			startSleepTask();
	    }
	}

	/**
	 * touch事件
	 */	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}

	/**
	 * 休眠任务
	 */	
	public void startSleepTask()
	{
		desLight = m_maxLight;
		handler.removeCallbacks(sleepWindowTask);
		handler.postDelayed(sleepWindowTask, 10);
	}

	/**
	 * 暂停休眠任务
	 */	
	private void stopSleepTask()
	{
	    handler.removeCallbacks(sleepWindowTask);
	}
	//----------------------------------------------------------------------
    private BatteryReceiver batteryReceiver;
    IntentFilter intentFilter;
    /**
     * 电量接收
     */	
	private class BatteryReceiver extends BroadcastReceiver {

		public int batteryPercent = 0;
		@Override
		public void onReceive(Context context, Intent intent) {
			
			if(!mIsBatteryWifiCreated){				
				batteryPercent = GetBatteryPercent(intent);
				
				return;
			}
			
			batteryPercent = GetBatteryPercent(intent);
			

			try {
				UnityPlayer.UnitySendMessage("BatteryWifiMsgReceiver", "OnReturnBatteryMsg", String.valueOf(batteryPercent));

			} catch (Exception e) {
			}
		}

		private int GetBatteryPercent(Intent intent) {
			int current = intent.getExtras().getInt(BatteryManager.EXTRA_LEVEL);// 获得当前电量
			int total = intent.getExtras().getInt(BatteryManager.EXTRA_SCALE);// 获得总电量
			return current * 100 / total;
		}
	}
	
	WifiChangeBroadcastReceiver wifiChangeBroadcastReceiver;

    /**
     * wifi接收
     */	
	public class WifiChangeBroadcastReceiver extends BroadcastReceiver {
		private Context mContext;

		@Override
		public void onReceive(Context context, Intent intent) {
			mContext = context;
			
			if(mIsBatteryWifiCreated)
				getWifiInfo();
		}

		private void getWifiInfo() {
			
			try {
				WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				if (null != wifiInfo.getBSSID()) {
					
					int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 4);

					ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

					if (connectivityManager != null) {									    
						NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
						if (networkInfo != null && networkInfo.isConnected()) {

							UnityPlayer.UnitySendMessage("BatteryWifiMsgReceiver",
									"OnReturnWifiMsg", String.valueOf(level));
						}
					}
				}
			} catch (Exception e) {
			}

		}
	}

	/**
	 * 设置是否接收电量wifi消息
	 */	
	public void SetBatteryCreated(String err)
	{
		mIsBatteryWifiCreated = true;
	}

	/**
	 * 检测wifi状态
	 */	
	public void CheckWifiState(String err)
	{

		if(!mIsBatteryWifiCreated)
			return;
		String ConnectStr = String.valueOf(batteryReceiver.batteryPercent) + "|";

		try
		{

			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

			if (connectivityManager != null) {
				NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				if (networkInfo != null && networkInfo.isConnected()) {
					WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
					WifiInfo wifiInfo = wifiManager.getConnectionInfo();
					if (wifiInfo.getBSSID() != null) {

						int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 4);

						log("CheckWifiState OnReturnWifiMsg " + String.valueOf(level));

						UnityPlayer.UnitySendMessage("BatteryWifiMsgReceiver", "OnReturnBatteryWifiMsg",
								ConnectStr + String.valueOf(level));
						return;
					}
				}
			}

			if (Tel!= null) {
				int state = Tel.getSimState();

				if (TelephonyManager.SIM_STATE_ABSENT == state){
					UnityPlayer.UnitySendMessage("BatteryWifiMsgReceiver", "OnReturnBatteryGsmMsg", ConnectStr + "0");
				}

				else{
					UnityPlayer.UnitySendMessage("BatteryWifiMsgReceiver", "OnReturnBatteryGsmMsg", ConnectStr + String.valueOf(MyListener.gsmSignalStrength));
				}
			}
		}
		catch(Exception e)
		{
		}
		return;
		
	}

	TelephonyManager Tel;
	MyPhoneStateListener MyListener;

	private class MyPhoneStateListener extends PhoneStateListener {
		public int gsmSignalStrength = 12;

		@Override
		public void onSignalStrengthsChanged(SignalStrength signalStrength) {
			super.onSignalStrengthsChanged(signalStrength);

			if (!mIsBatteryWifiCreated)
				return;

			try {
				gsmSignalStrength = signalStrength.getGsmSignalStrength();

				log( "Go to Firstdroid!!! GSM Cinr = " + String.valueOf(signalStrength.getGsmSignalStrength()));

				if (Tel != null) {

					int state = Tel.getSimState();

					if (TelephonyManager.SIM_STATE_ABSENT != state) {

						ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
						if (connectivityManager != null) {
							NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
							if (networkInfo == null || !networkInfo.isConnected()) {
								UnityPlayer.UnitySendMessage("BatteryWifiMsgReceiver", "OnReturnGsmMsg", String.valueOf(gsmSignalStrength));
							}

						} else {
							UnityPlayer.UnitySendMessage("BatteryWifiMsgReceiver", "OnReturnGsmMsg", String.valueOf(gsmSignalStrength));
						}

					}
				}
			} catch (Exception e) {
			}
		}
	}

}
