/*
 * The game's activity. onCreate times the load, publishes itself as the static instance, fills
 * GameHelp, lays a full-screen start image over the window, then starts NativeLuaEvent and
 * Templates. onDestroy calls NativeLuaEvent's uninit. The start image stays until message 1
 * reaches the main-looper handler, so removing it works whatever thread sends the message. The
 * activity also answers voice-recognition checks.
 */
package com.lanveria.engine;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.speech.SpeechRecognizer;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanveria.TVGames.NativeLuaEvent.NativeLuaEvent;
import com.lanveria.application.GameHelp;
import com.lanveria.application.ResManager;
import com.lanveria.pay.templates.Templates;
import com.lanveria.util.JsonUtil;

public class Game extends Activity {
	private static Game mInstance;
	private ImageView mStartScreen;
	private SpeechRecognizer mRecognizer;

	/** Message 1 removes the start screen. */
	private final Handler mGameHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// The parent check makes a repeated message 1 do nothing once the image is gone. Other
			// what values are ignored.
			if (msg.what == 1 && mStartScreen.getParent() != null) {
				((ViewGroup) mStartScreen.getParent()).removeView(mStartScreen);
			}
		}
	};

	public static Game getInstance() {
		return mInstance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Taken before super.onCreate so the measured load includes the activity's own setup.
		GameHelp.getInstance().mLoadStartTime = System.currentTimeMillis();
		super.onCreate(savedInstanceState);
		// Set before the init calls below, so code that uses Game.getInstance() during creation
		// sees this activity.
		mInstance = this;
		GameHelp.getInstance().init(this);
		mStartScreen = new ImageView(this);
		mStartScreen.setScaleType(ImageView.ScaleType.FIT_XY);
		mStartScreen.setImageResource(ResManager.getId("drawable", "start_screen"));
		addContentView(mStartScreen, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		NativeLuaEvent.getInstance().init();
		new Templates(this);
	}

	public Handler getGameHandler() {
		return mGameHandler;
	}

	public boolean hasVoiceService() {
		return SpeechRecognizer.isRecognitionAvailable(this);
	}

	public String startVoiceService() {
		if (!hasVoiceService()) {
			return JsonUtil.getJsonString("result", 0);
		}
		// Created once and reused on later calls. Result 1 therefore means recognition is
		// available and a recognizer exists.
		if (mRecognizer == null) {
			mRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
		}
		return JsonUtil.getJsonString("result", 1);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		NativeLuaEvent.getInstance().uninit();
	}
}
