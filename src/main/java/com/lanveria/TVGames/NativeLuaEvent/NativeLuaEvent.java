/*
 * Receives named calls from Lua, runs the matching native action and answers with a JSON string or
 * a plain value. handleNativeEvent is the main entry. When isSyn is true, the result is computed
 * on the caller's thread and returned. When it is false, the work either runs at once with no
 * answer or is queued on GameTaskThread, and its outcome is pushed back later through
 * GameHelp.onLuaJCall. addNativeListener, called from init, registers further handlers on
 * NativeHandler that Lua reaches by name. Request parse failures are only printed, and the handler
 * then falls back to an empty or default answer.
 */
package com.lanveria.TVGames.NativeLuaEvent;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.format.Time;
import android.util.Log;

import com.lanveria.TVDownload.LanveriaTVDownload;
import com.lanveria.TVFramework.HttpDownloadImage;
import com.lanveria.TVFramework.NativeHandler;
import com.lanveria.application.FirstInstall;
import com.lanveria.application.GameHelp;
import com.lanveria.engine.Game;
import com.lanveria.engine.patchupdate.GameTaskThread;
import com.lanveria.sdk.thirdpart.Umen;
import com.lanveria.util.DeviceId;
import com.lanveria.util.JsonUtil;
import com.lanveria.util.NetworkUtil;
import com.lanveria.util.QREncodingHandler;
import com.lanveria.util.SimUtil;
import com.lanveria.util.TVFileUtil;
import com.lanveria.util.Utility;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class NativeLuaEvent {
	private final String TAG = "NativeLuaEvent";
	/**
	 * Gates only the httpGetFile log line; nothing in this class changes it.
	 */
	private boolean mDebug = true;
	static NativeLuaEvent mInstance = null;

	/**
	 * Creates the shared instance on the first call and returns that same object on later calls.
	 */
	public static NativeLuaEvent getInstance() {
		if (mInstance == null) {
			mInstance = new NativeLuaEvent();
		}
		return mInstance;
	}

	/**
	 * Queues the download on GameTaskThread so it runs off the calling thread; the empty string
	 * returned tells Lua nothing about the download's outcome.
	 */
	private String downLoadImage(final String jsonData) {
		GameTaskThread.getInstance().queueEvent(new Runnable() {

			@Override
			public void run() {
				HttpDownloadImage httpDownloadImage = new HttpDownloadImage();
				httpDownloadImage.startDownLoad(jsonData);
			}
		});
		return "";
	}

	/**
	 * The isSyn flag picks the branch before the name is compared, so CopyFolder and DeleteFolder
	 * map to different handlers depending on it. A name missing from the chosen branch falls
	 * through and returns null: for example, getDeviceInfo sent with isSyn false is not handled
	 * and yields null.
	 */
	public String handleNativeEvent(String name, String jsonStr, boolean isSyn) {
		Log.i("handleNativeEvent", "method " + name+",isSync="+isSyn);
		String toLuaRet = null;
		if (!isSyn) {
			// 异步回调
			if (name.equals(NativeCMD.CloseStartScreen)) {
				CloseStartScreen();

			} else if (name.equals(NativeCMD.ExitApp)) {
				ExitApp();

			} else if (name.equals(NativeCMD.reportError)) {
				reportError(jsonStr);

			} else if (name.equals(NativeCMD.reportEvent)) {
				reportEvent(jsonStr);

			} else if (name.equals(NativeCMD.HttpDownloadImage)) {
				/** 下载图片 */
				toLuaRet = downLoadImage(jsonStr);
			}else if(name.equals(NativeCMD.L2J_StopTaskThread)){
				toLuaRet = "";
			}else if(name.equals(NativeCMD.L2J_CopyFolder)){
				toLuaRet = onCopyFoler(jsonStr, false);
			}else if(name.equals(NativeCMD.L2J_DeleteFolder)){
				toLuaRet = onDeleteFoler(jsonStr, false);
			}else if(name.equals(NativeCMD.L2J_StartVoiceService)){
				toLuaRet = Game.getInstance().startVoiceService();
			}

		} else {
			// 同步回调

			if (name.equals(NativeCMD.getDeviceInfo)) {
				/** 获取设备信息 */
				toLuaRet = getDeviceInfo();
			} else if (name.equals(NativeCMD.isMobileDevice)) {
				/** 是否是手机设备 */
				toLuaRet = isMobileDevice();

			} else if (name.equals(NativeCMD.getSystemTime)) {
				/** 获取系统时间 */
				toLuaRet = getSystemTime(jsonStr);

			} else if (name.equals(NativeCMD.isDirExists)) {
				/** 检测目录是否存在 */
				toLuaRet = isDirExists(jsonStr);

			} else if (name.equals(NativeCMD.createDirectory)) {
				/** 创建目录 */
				toLuaRet = createDirectory(jsonStr);

			} else if (name.equals(NativeCMD.getStorageInfo)) {
				/** 获取存储空间信息 */
				toLuaRet = getStorageInfo(jsonStr);
			}else if(name.equals(NativeCMD.L2J_LoadDict)){
				toLuaRet = onLoadDict(jsonStr);
			}else if(name.equals(NativeCMD.L2J_SaveDict)){
				toLuaRet = onSaveDict(jsonStr);
			}else if(name.equals(NativeCMD.L2J_CopyFolder)){
				toLuaRet = onCopyFoler(jsonStr, true);
			}else if(name.equals(NativeCMD.L2J_DeleteFolder)){
				toLuaRet = onDeleteFoler(jsonStr, true);
			} else if (name.equals(NativeCMD.getGameFirstLoadStatus)) {
				toLuaRet = getGameFirstLoadStatus(jsonStr);
			} else if (name.equals(NativeCMD.getCheckOverInstallStatus)) {
				toLuaRet = getCheckOverInstallStatus(jsonStr);
			}else if(name.equals(NativeCMD.L2J_MakeFolder)){
				toLuaRet = onMakeFoler(jsonStr);
			}else if(name.equals(NativeCMD.L2J_HasVoiceService)){
				toLuaRet = onCheckVoiceService();
			}

		}
		return toLuaRet;
	}
	
	/**
	 * Answers {"result":true} or {"result":false}, taken from Game.hasVoiceService().
	 */
	private String onCheckVoiceService(){
		Map<String, Object> map = new HashMap<String, Object>();
		boolean bRet = Game.getInstance().hasVoiceService();
		map.put("result", bRet);
		JSONObject jsonObject = new JSONObject(map);
		return jsonObject.toString();
	}
	
	/**
	 * Saves value under key in the private SharedPreferences file named dictName. Returns
	 * {"result":0} when dictName or key is empty or the request does not parse, and {"result":1}
	 * otherwise; an absent value is stored as an empty string.
	 */
	private String onSaveDict(String dataJson){
		JSONObject jsonObj = null;
		int result = 1;
		try {
			jsonObj = new JSONObject(dataJson);
			String sFileName = jsonObj.optString("dictName", ""); 
			String sKey = jsonObj.optString("key", ""); 
			String sValue = jsonObj.optString("value", ""); 
			if(sFileName.isEmpty() || sKey.isEmpty()){
				return JsonUtil.getJsonString("result", 0);
			}
			SharedPreferences setting = Game.getInstance().getSharedPreferences(sFileName, Context.MODE_PRIVATE);
			SharedPreferences.Editor mEditor = setting.edit();
			mEditor.putString(sKey, sValue);
			// commit writes synchronously, so the write has finished before the answer goes back
			// to Lua.
			mEditor.commit();
		} catch (JSONException e) {
			e.printStackTrace();
			result = 0;
		}
		return JsonUtil.getJsonString("result", result);
	}
	
	/**
	 * Returns the stored string as-is, not wrapped in JSON. An empty dictName or key, a bad
	 * request and an absent key all give "", so Lua cannot tell a stored empty value from a
	 * missing one.
	 */
	private String onLoadDict(String dataJson){
		String sRet = "";
		try {
			JSONObject jsonObj = new JSONObject(dataJson);
			String sFileName = jsonObj.optString("dictName", ""); 
			String sKey = jsonObj.optString("key", ""); 
			if(sFileName.isEmpty() || sKey.isEmpty()){
				return "";
			}
			SharedPreferences setting = Game.getInstance().getSharedPreferences(sFileName, Context.MODE_PRIVATE);
			sRet = setting.getString(sKey, "");
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return sRet;
	}
	
	/**
	 * Copies srcDir to destDir. Called synchronously, it answers {"result":1} or {"result":0}.
	 * Called asynchronously, it returns "" at once and later calls back with the result plus both
	 * paths, which lets Lua match the callback to its request.
	 */
	private String onCopyFoler(String dataJson,boolean isSyn){
		String srcDir = "";
		String destDir = "";
		try {
			JSONObject jsonObj = new JSONObject(dataJson);
			srcDir = jsonObj.optString("srcDir", ""); 
			destDir = jsonObj.optString("destDir", ""); 
			
		} catch (JSONException e) {
			e.printStackTrace();
		}finally{
			// This check sits in finally, so a request that fails to parse also lands here: both
			// paths are still empty and the answer is {"result":0} in either mode, before anything
			// is queued.
			if(srcDir.isEmpty() || destDir.isEmpty()){
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("result", 0);
				JSONObject jsonObject = new JSONObject(map);
				return jsonObject.toString();
			}
		}
		if(isSyn == false){
			// The anonymous Runnable can capture only effectively final locals, hence these
			// copies.
			final String srcDirFinal = srcDir;
			final String destDirFinal = destDir;
			GameTaskThread.getInstance().queueEvent(new Runnable() {
				
				@Override
				public void run() {
					boolean bRet = TVFileUtil.copyFolder(srcDirFinal, destDirFinal);
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("result", bRet==true?1:0);
					map.put("srcDir", srcDirFinal);
					map.put("destDir", destDirFinal);
					// The callback reuses the request name CopyFolder, so Lua receives the answer
					// under the same name it called.
					GameHelp.getInstance().onLuaJCall(NativeCMD.L2J_CopyFolder, map);
				}
			});
			return "";
		}else{
			boolean bRet = TVFileUtil.copyFolder(srcDir, destDir);
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("result", bRet==true?1:0);
			JSONObject jsonObject = new JSONObject(map);
			return jsonObject.toString();
		}
	}
	
	/**
	 * Follows the same pattern as onCopyFoler for a single dir: missing or unparsable input gives
	 * {"result":0} immediately, the async mode returns "" and calls back with result and dir, and
	 * the sync mode returns the result directly.
	 */
	private String onDeleteFoler(String dataJson,boolean isSyn){
		String dir = "";
		try {
			JSONObject jsonObj = new JSONObject(dataJson);
			dir = jsonObj.optString("dir", ""); 
			
		} catch (JSONException e) {
			e.printStackTrace();
		}finally{
			if(dir.isEmpty()){
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("result", 0);
				JSONObject jsonObject = new JSONObject(map);
				return jsonObject.toString();
			}
		}
		if(isSyn == false){
			final String dirFinal = dir;
			GameTaskThread.getInstance().queueEvent(new Runnable() {
				
				@Override
				public void run() {
					boolean bRet = TVFileUtil.deleteFolder(dirFinal);
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("result", bRet==true?1:0);
					map.put("dir", dirFinal);
					GameHelp.getInstance().onLuaJCall(NativeCMD.L2J_DeleteFolder, map);
				}
			});
			return "";
		}else{
			boolean bRet = TVFileUtil.deleteFolder(dir);
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("result", bRet==true?1:0);
			JSONObject jsonObject = new JSONObject(map);
			return jsonObject.toString();
		}
	}
	
	/**
	 * Returns the request JSON with "ret" added, e.g. {"dir":"a/b"} becomes
	 * {"dir":"a/b","ret":true} when creation succeeds. Unlike copy and delete, there is no
	 * empty-path check, so an empty dir still goes to TVFileUtil.createDirectory; only a parse
	 * failure returns "".
	 */
	private String onMakeFoler(String dataJson){
		String sToLua = "";
		try {
			JSONObject jsonObj = new JSONObject(dataJson);
			String dir = jsonObj.optString("dir", "");
			boolean bRet = TVFileUtil.createDirectory(dir);
			jsonObj.put("ret", bRet);
			sToLua = jsonObj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.i("toLuaRet", "toLuaRet " + sToLua);
		return sToLua;
	}
	
	
	/**
	 * 初始化
	 */
	public void init() {
		// Registers the NativeHandler listeners first, then NativeTerminal's events.
		addNativeListener();
		NativeTerminal.getInstance().registerEvent();
	}

	/**
	 * 反初始化
	 */
	public void uninit() {
		// Only NativeTerminal is unregistered; the listeners that init added to NativeHandler are
		// not removed here.
		NativeTerminal.getInstance().unregisterEvent();
	}

	/** 添加原生接口到Lua */
	public void addNativeListener() {
		// The literal name equals NativeCMD.httpGetFile. The request is passed unchanged to
		// LanveriaTVDownload, and "" is returned immediately.
		NativeHandler.getInstance().addEventListener("httpGetFile",
				new NativeHandler.NativeFunc() {

					@Override
					public String run(String jsonStr) {
						if (mDebug) {
							Log.d(TAG, "httpGetFile" + " param=" + jsonStr);
						}
						LanveriaTVDownload.getInstance().startAFinalDownload(jsonStr);
						return "";
					}
				});

		NativeHandler.getInstance().addEventListener("httpFileCancel",
				new NativeHandler.NativeFunc() {

					@Override
					public String run(String jsonStr) {
						return "";
					}
				});
		
		// Draws str as a QR code of width by height pixels (200 by 200 when absent) and saves it
		// as a PNG at filePath. The answer is not the return value, which is null, but an
		// OnCreateQRImageResponse call carrying {"str", "result"}. Any exception, such as one from
		// an unwritable or empty filePath, leaves result false.
		NativeHandler.getInstance().addEventListener(NativeCMD.L2J_CreateQRImage,
				new NativeHandler.NativeFunc() {

					@Override
					public String run(String jsonStr) {
						HashMap<String, Object> map = new HashMap<String, Object>();
						boolean bResult = false;
						String str = "";
						try {
							JSONObject jsonData = new JSONObject(jsonStr);
							int w = jsonData.optInt("width", 200);
							int h = jsonData.optInt("height", 200);
							str  = jsonData.optString("str", "");
							String fileName  = jsonData.optString("filePath", "");
							Bitmap bm = QREncodingHandler.createQRCode(str,w,h);
							// try-with-resources closes the stream even if compress throws, and
							// does so before the bitmap is recycled.
							try (FileOutputStream out = new FileOutputStream(fileName)) {
								bm.compress(Bitmap.CompressFormat.PNG, 100, out);
								out.flush();
							}
							// Frees the bitmap's pixel memory once the PNG is written; this step
							// is skipped when writing throws.
							bm.recycle();
							System.gc();
							bResult = true;
						} catch (Exception e) {
							e.printStackTrace();
						}
						map.put("str", str);
						map.put("result", bResult);
						JSONObject jsonObject = new JSONObject(map);
						
						GameHelp.getInstance().onLuaJCall(NativeCMD.J2L_OnCreateQRImageResponse, jsonObject.toString());
						return null;
					}
				});
	}

	/**
	 * 关闭启动画面
	 * */
	public void CloseStartScreen() {
		// Posts an empty message with what = 1 to the game's Handler, which decides what that
		// message does; the call returns without waiting.
		Log.i("Time", "lua close start screen");
		Game.getInstance().getGameHandler().sendEmptyMessage(1);
	}

	/**
	 * 获取设备信息
	 * */
	public String getDeviceInfo() {
		// Collects app, OS, device and path details into one JSON object; if any put throws, the
		// keys added so far are still returned. deviceID and uuid come from the same
		// DeviceId.getGuid call with ".safe_uuid", and channelID and appID both hold getAppID().
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("packageName", GameHelp.getInstance().packageName);
			jsonObject.put("projectName", GameHelp.getInstance().projectName);
			jsonObject.put("targetPlatform",
					GameHelp.getInstance().targetPlatform);
			jsonObject.put("versionName", GameHelp.getInstance().versionName);
			jsonObject.put("versionCode", GameHelp.getInstance().versionCode);
			jsonObject.put("OSVersion", Build.VERSION.RELEASE);
			jsonObject.put("sdkVersion", Build.VERSION.SDK);
			String deviceID = DeviceId.getGuid(Game.getInstance(), ".safe_uuid");
			jsonObject.put("deviceID", deviceID);

			jsonObject.put("deviceName", Build.MODEL);
			String mac = DeviceId.getMacStr(Game.getInstance());

			jsonObject.put("mac", mac);
			String ipAddress = SimUtil.getLocalIpAddress();

			jsonObject.put("ipAddress", ipAddress);
			jsonObject.put("deviceImsi", "");
			jsonObject.put("channelID", GameHelp.getInstance().getAppID());
			jsonObject.put("appID", GameHelp.getInstance().getAppID());
			jsonObject.put("channelKey", GameHelp.getInstance().getAppKEY());
			jsonObject.put("writeablePath", TVFileUtil.getWriteablePath());
			jsonObject.put("logPath", TVFileUtil.getLogPath());
			jsonObject.put("hasSDcard", TVFileUtil.hasSDCard());
			String uuid = DeviceId.getGuid(Game.getInstance(), ".safe_uuid");
			jsonObject.put("uuid", uuid);
			jsonObject.put("newUuid", GameHelp.getInstance().mUUID);
			jsonObject.put("startTime", GameHelp.getInstance().mLoadStartTime);
            String localIp= NetworkUtil.getIpAddress();
            jsonObject.put("localIp", localIp);
            // True when total RAM is at most 1 GB.
            jsonObject.put("isNotAnimByMem", this.isNotAnimByMem());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObject.toString();
	}
	
	/**
	 * 是否关闭启动动画(依据内存是否不超过1GB)
	 */
	private boolean isNotAnimByMem(){
		// readTotalMemory gives total RAM in bytes as text, and dividing by 1024^3 turns it into
		// GiB. For example, 2147483648 bytes gives 2.0 and returns false, while 1073741824 gives
		// 1.0 and returns true.
		double tempMem = Double.parseDouble(this.readTotalMemory());
		double totalMem = (Double.parseDouble(this.readTotalMemory()) / (1024.0 * 1024 * 1024));
        Log.d("mem-->tempMem",String.valueOf(tempMem));
        Log.d("mem-->totalMem",String.valueOf(totalMem));
		return totalMem <= 1 ? true : false;
	}
	
	/**
	 * 获取内存总信息
	 */
	private String readTotalMemory() {
		// getMemory answers "avail/total", and the part after the slash is the total in bytes:
		// "512000000/2097152000" yields "2097152000". A null from getMemory returns null.
		String totalMem = null;
		String mem = getMemory();
		if (null != mem) {
			String[] tmp = mem.split("/");
			Log.i("totalMem", tmp[1]);
			totalMem = tmp[1];
		} else {
			Log.e(TAG, "Get null memory information");
		}
		return totalMem;
	}
	
	/**
	 * Builds "availMem/totalMem" in bytes. Available memory comes from ActivityManager.MemoryInfo
	 * and the total from the first line of /proc/meminfo. If reading the file fails, the total
	 * stays 0; if the ActivityManager service is unavailable, null is returned.
	 */
	public String getMemory() {
		 Context con = Game.getInstance();
		 ActivityManager am = (ActivityManager) con.getSystemService(Context.ACTIVITY_SERVICE);
		 ActivityManager.MemoryInfo mi = null;
		 String result = null;
		if (am != null) {
			mi = new ActivityManager.MemoryInfo();
			am.getMemoryInfo(mi);
			long totalMem = 0;
			long availMem = mi.availMem;
            FileReader fr = null;
            BufferedReader reader = null;
            try {
                    fr = new FileReader("/proc/meminfo");
                    reader = new BufferedReader(fr, 8192);
                    // 首行为 MemTotal，单位 kB
                    totalMem = Integer.parseInt(reader.readLine().split("\\s+")[1]) * 1024L;
                    reader.close();
            } catch (IOException e) {
                    e.printStackTrace();
            }
            Log.i(TAG, "meminfo total:" + totalMem + " avail:" + availMem);
			result = String.valueOf(availMem) + "/" + String.valueOf(totalMem);
		}
		return result;
	}

	/**
	 * 是否是手机设备
	 * */
	public String isMobileDevice() {
		// Wraps GameHelp's isMobileDevice flag as {"isMobileDevice": value}.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("isMobileDevice", GameHelp.getInstance().isMobileDevice);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}

	/**
	 * 获取系统时间
	 * */
	@SuppressLint("SimpleDateFormat")
	public String getSystemTime(String jsonStr) {
		/** 时间格式 */
		String formatStr = "";

		/** 格式化后的时间 */
		String formatTime = "";

		// A missing or unparsable request leaves formatStr empty, so only the numeric fields are
		// returned.
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			formatStr = jsonObject.optString("format", "");

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		/** 当前时间（毫秒） */
		long millisTime = System.currentTimeMillis();

		if (!formatStr.equals("")) {
			// format is a SimpleDateFormat pattern applied to millisTime; for example, "HH:mm"
			// yields hour and minute as two-digit fields separated by a colon.
			SimpleDateFormat formatter = new SimpleDateFormat(formatStr);
			Date curDate = new Date(millisTime);
			formatTime = formatter.format(curDate);
		}

		JSONObject jsonObject = new JSONObject();

		try {
			// android.text.format.Time fields follow that class's own ranges: month and yearDay
			// start at 0, and weekDay is 0 for Sunday, so month 0 is January.
			Time t = new Time();
			t.setToNow();
			
			/** 获取系统时间 */
			int year = t.year;
			int month = t.month;
			int day = t.monthDay;
			int hour = t.hour; // 0-23
			int min = t.minute;
			int sec = t.second;
			int yday = t.yearDay;
			int wday = t.weekDay;
			
			// formatTime is included only when a pattern was supplied and produced text.
			if (!formatStr.equals("") && !formatTime.equals("")) {
				
				jsonObject.put("formatTime", formatTime);

			}
			
			jsonObject.put("year", year);
			jsonObject.put("month", month);
			jsonObject.put("day", day);
			jsonObject.put("yday", yday);
			jsonObject.put("wday", wday);

			jsonObject.put("hour", hour);
			jsonObject.put("min", min);
			jsonObject.put("sec", sec);

			// This is the instant used for formatTime. The Time fields above are read from a
			// separate clock call made a little later, so the two can differ across a second
			// boundary.
			jsonObject.put("currentTimeMillis", millisTime);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObject.toString();
	}

	/** 退出应用 */
	public void ExitApp() {
		Utility.instance.exitApp();
	}

	/** 上报事件 */
	public void reportEvent(String jsonStr) {
		// Sends the msg field to Umen.event; a missing msg sends an empty string, and a request
		// that does not parse sends nothing.
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			String text = jsonObject.optString("msg", "");
			Log.i("reportError", "reportError " + text);
			Umen.event(text);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/** 上报错误 */
	public void reportError(String jsonStr) {
		// Same as reportEvent, but forwards msg to Umen.error.
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			String text = jsonObject.optString("msg", "");
			Log.i("reportError", "reportError " + text);
			Umen.error(text);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** 获取存储空间信息 */
	public String getStorageInfo(String jsonStr) {
		// The request is not read. Returns four sizes from TVFileUtil, in whatever unit it
		// reports, or "" if building the JSON fails.
		String toLuaPara = "";
		try {
			JSONObject object = new JSONObject();
			
			// SD大小
			long total = TVFileUtil.getSDTotalSize();
			object.put("SDTotalSize", total);

			// 可用SD大小
			long avail = TVFileUtil.getSDAvailableSize();
			object.put("SDAvailableSize", avail);

			// 内部存储器的大小
			long romTotal = TVFileUtil.getRomTotalSize();
			object.put("RomTotalSize", romTotal);

			// 内部可用存储空间
			long romAvail = TVFileUtil.getRomAvailableSize();
			object.put("RomAvailableSize", romAvail);
			toLuaPara = object.toString();

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return toLuaPara;
	}

	/** 目录是否存在 */
	public String isDirExists(String jsonStr) {
		// Echoes the request with "isExits" set to TVFileUtil.isDirExists(path); an unparsable
		// request returns "".
		String toLuaPara = "";
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			String path = jsonObject.optString("path", "");
			boolean isExits = TVFileUtil.isDirExists(path);
			jsonObject.put("isExits", isExits);
			toLuaPara = jsonObject.toString();

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return toLuaPara;
	}
	
	/** 创建目录 */
	public String createDirectory(String jsonStr) {
		// Echoes the request with the creation result under the same key "isExits" that
		// isDirExists uses, not "ret" as onMakeFoler does.
		String toLuaPara = "";
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			String path = jsonObject.optString("path", "");
			boolean isExits = TVFileUtil.createDirectory(path);
			jsonObject.put("isExits", isExits);
			toLuaPara = jsonObject.toString();

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return toLuaPara;
	}
	
	/** 获取第一次加载的情况 */
	public String getGameFirstLoadStatus(String jsonStr) {
		// Echoes the request with status from FirstInstall.load(name); what each status number
		// means is decided by FirstInstall.
		String toLuaPara = "";
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			String name = jsonObject.optString("name", "");
			int status = FirstInstall.getInstall().load(name);
			jsonObject.put("status", status);
			toLuaPara = jsonObject.toString();

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return toLuaPara;
	}
	
	/** 检测覆盖安装状态 */
	public String getCheckOverInstallStatus(String jsonStr) {
		// Like getGameFirstLoadStatus, but status comes from FirstInstall.checkOverInstall(name).
		String toLuaPara = "";
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			String name = jsonObject.optString("name", "");
			int status = FirstInstall.getInstall().checkOverInstall(name);
			jsonObject.put("status", status);
			toLuaPara = jsonObject.toString();

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return toLuaPara;
	}

}
