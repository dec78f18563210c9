/*
 * iFlytek SpeechListener whose callbacks all do nothing; it only keeps the TTSController it was
 * given.
 */
package com.ellavel.czj.utils;

import android.os.Bundle;

import com.iflytek.cloud.speech.SpeechError;
import com.iflytek.cloud.speech.SpeechListener;

class TtsListener implements SpeechListener {
	final TTSController controller;

	TtsListener(TTSController controller) {
		this.controller = controller;
	}

	@Override
	public void onEvent(int eventType, Bundle bundle) {

	}

	@Override
	public void onData(byte[] data) {

	}

	@Override
	public void onCompleted(SpeechError error) {

	}

}
