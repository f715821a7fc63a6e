/*
 * Defines the string names that Lua and the native side use to identify calls in both directions.
 * NativeLuaEvent matches incoming names against these values with equals, so the value, not the
 * field name, is what a call must use: L2J_MakeFolder is sent as "MakeFolder" and
 * L2J_StartVoiceService as "initVoice".
 */
package com.lanveria.TVGames.NativeLuaEvent;

/**
 * 账号原生<->lua调用
 * 
 */
public class NativeCMD {
	
	// ============================lua请求java方法===========================
	/** 下载图片 */
	public static final String HttpDownloadImage = "HttpDownloadImage";
	
	/** 获取设备信息 */
	public static final String getDeviceInfo = "getDeviceInfo";
	/** 是否是手机设备 */
	public static final String isMobileDevice = "isMobileDevice";
	
	/** 获取系统时间 */
	public static final String getSystemTime = "getSystemTime";
	
	/** 退出应用 */
	public static final String ExitApp = "ExitApp";
	
	/** 上报错误 */
	public static final String reportError = "reportError";
	/** 上报事件 */
	public static final String reportEvent = "reportEvent";
	/** 关闭启动画面 */
	public static final String CloseStartScreen = "CloseStartScreen";
	
	/** 获取第一次加载的情况 */
	public static final String getGameFirstLoadStatus = "getGameFirstLoadStatus";
	
	/** 检测覆盖安装状态 */
	public static final String getCheckOverInstallStatus = "getCheckOverInstallStatus";

	/** 检测目录是否存在 */
	public static final String isDirExists = "isDirExists";

	/** 创建目录 */
	public static final String createDirectory = "createDirectory";
	
	/** 创建目录 */
	public static final String L2J_MakeFolder = "MakeFolder";

	/** 获取存储空间信息 */
	public static final String getStorageInfo = "getStorageInfo";
	
	/**
	 * Handled only when the call is synchronous; the answer is the stored string itself rather
	 * than JSON.
	 */
	public static final String L2J_LoadDict = "LoadDict";
	
	public static final String L2J_SaveDict = "SaveDict";
	
	/**
	 * Serves two roles: it is the request name, accepted in both the synchronous and asynchronous
	 * branches, and it is the name of the completion callback that the asynchronous copy sends
	 * through GameHelp.onLuaJCall.
	 */
	public static final String L2J_CopyFolder = "CopyFolder";
	
	/**
	 * Same two roles as CopyFolder, here for deleting a directory.
	 */
	public static final String L2J_DeleteFolder = "DeleteFolder";
	
	/**
	 * Only the synchronous branch answers this name, with {"result": true|false}.
	 */
	public static final String L2J_HasVoiceService = "HasVoiceService";
	
	/**
	 * Accepted only asynchronously; a caller must send "initVoice" to reach it.
	 */
	public static final String L2J_StartVoiceService = "initVoice";
	
	/** 停止补丁更新线程 */
	public static final String L2J_StopTaskThread = "StopTaskThread";
	
	/** 下载文件 */
	public static final String httpGetFile = "httpGetFile";
	/** 取消下载文件 */
	public static final String httpFileCancel = "httpFileCancel";
	
	// ============================java请求lua方法===========================
	/** 创建二维码图片(lua请求java) */
	public static final String L2J_CreateQRImage = "CreateQRImage";
	/** 二维码生成完成 */
	public static final String J2L_OnCreateQRImageResponse = "OnCreateQRImageResponse";
	/** 显示内存容量lua调用 */
	public static final String OnTotalMemory = "OnTotalMemory";
	/** SDK登录 */
	static public final String OnSDKLoginResult = "onSDKLoginResult_";
	/** SDK支付 */
	static public final String OnPayResult = "onPayResult_";
	/** 登录成功 */
	static public final String ILUA_LOGIN_SUCCESS = "onLoginSuccess";
	// java activity被关闭
	public static final String IJAVA_ACTIVITY_CLOSED = "onActivityClosed";
	// java activity被打开
	public static final String ILUA_ACTIVITY_START = "activityStart";
	// java activity的消息
	public static final String IJAVA_ACTIVITY_EVENT = "onActivityEvent";
	// 处理第三方activity返回的返回值回调
	public static final String onActivityResult = "onActivityResult";
	// 获取用户信息
	public static final String kGetUserInfo = "GetUserInfo";
	
	public static final String L2J_SetProxy = "SetProxy";
	
	public static final String L2J_GetProxyConfig = "GetProxyConfig";
}
