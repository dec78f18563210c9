/*
 * Speaks navigation prompts: as the navigation listener it receives text in onGetNavigationText
 * and passes it to the speech synthesizer, with itself as the synthesizer listener. One instance
 * is shared per process and keeps only the application context. init must run before anything is
 * spoken, because before init and after destroy playText drops the text without speaking it. All
 * other navigation and speech callbacks are left empty.
 */
package com.ellavel.czj.utils;

import android.content.Context;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.iflytek.cloud.speech.SpeechError;
import com.iflytek.cloud.speech.SpeechSynthesizer;
import com.iflytek.cloud.speech.SpeechUser;
import com.iflytek.cloud.speech.SynthesizerListener;

/**
 * 导航语音：把导航的提示交给讯飞语音合成播报
 */
public class TTSController implements AMapNaviListener, SynthesizerListener {
	private static TTSController instance;
	private final Context context;
	private SpeechSynthesizer synthesizer;

	private TTSController(Context context) {
		// Keeps the application context so the shared instance does not hold on to whichever
		// activity first asked for it.
		this.context = context.getApplicationContext();
	}

	/**
	 * Synchronized so that two threads cannot each create an instance; only the first call's
	 * context is used.
	 */
	public static synchronized TTSController getInstance(Context context) {
		if (instance == null) {
			instance = new TTSController(context);
		}
		return instance;
	}

	public void init() {
		SpeechUser.getUser().login(context, null, null, "appid=IFLYTEK_APP_ID", new TtsListener(this));
		// Created right after the login call is made, without waiting for the TtsListener
		// callback.
		synthesizer = SpeechSynthesizer.createSynthesizer(context);
	}

	private void playText(String text) {
		if (synthesizer != null) {
			synthesizer.startSpeaking(text, this);
		}
	}

	public void stopSpeaking() {
		if (synthesizer != null) {
			synthesizer.stopSpeaking();
		}
	}

	public void destroy() {
		if (synthesizer != null) {
			synthesizer.destroy();
			// Cleared so later playText and stopSpeaking calls do nothing until init creates a new
			// synthesizer.
			synthesizer = null;
		}
	}

	@Override
	public void onGetNavigationText(int type, String text) {
		playText(text);
	}

	@Override
	public void onArriveDestination() {
	}

	@Override
	public void onEndEmulatorNavi() {
	}

	@Override
	public void onCalculateRouteFailure(int errorCode) {
	}

	@Override
	public void onReCalculateRouteForYaw() {
	}

	@Override
	public void onReCalculateRouteForTrafficJam() {
	}

	@Override
	public void onInitNaviFailure() {
	}

	@Override
	public void onInitNaviSuccess() {
	}

	@Override
	public void onStartNavi(int naviType) {
	}

	@Override
	public void onTrafficStatusUpdate() {
	}

	@Override
	public void onLocationChange(AMapNaviLocation location) {
	}

	@Override
	public void onCalculateRouteSuccess() {
	}

	@Override
	public void onArrivedWayPoint(int wayPointIndex) {
	}

	@Override
	public void onGpsOpenStatus(boolean enabled) {
	}

	@Override
	@Deprecated
	public void onNaviInfoUpdated(AMapNaviInfo info) {
	}

	@Override
	public void onNaviInfoUpdate(NaviInfo info) {
	}

	@Override
	public void onSpeakBegin() {
	}

	@Override
	public void onSpeakProgress(int percent, int beginPos, int endPos) {
	}

	@Override
	public void onCompleted(SpeechError error) {
	}
}
