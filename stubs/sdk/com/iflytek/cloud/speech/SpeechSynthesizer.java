// Stand-in for the iFlytek MSC speech SDK: speaks without sound, reporting begin, progress and
// completion of each text to its listener on the main thread; a new text or stopSpeaking ends
// the current one silently.
package com.iflytek.cloud.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechSynthesizer {
	private static SpeechSynthesizer instance;
	private final Handler main = new Handler(Looper.getMainLooper());
	/** The text being spoken, null when silent. */
	private Object speaking;

	private SpeechSynthesizer() {
	}

	public static synchronized SpeechSynthesizer createSynthesizer(Context context) {
		if (instance == null) {
			instance = new SpeechSynthesizer();
		}
		return instance;
	}

	public synchronized void startSpeaking(final String text, final SynthesizerListener listener) {
		final Object turn = new Object();
		speaking = turn;
		main.post(new Runnable() {
			@Override
			public void run() {
				synchronized (SpeechSynthesizer.this) {
					if (speaking != turn) {
						return;
					}
					speaking = null;
				}
				listener.onSpeakBegin();
				// Progress is reported once, at 100 percent over the whole text, where the SDK
				// reports it in steps while speaking.
				listener.onSpeakProgress(100, 0, text.length());
				listener.onCompleted(null);
			}
		});
	}

	public synchronized void stopSpeaking() {
		speaking = null;
	}

	public boolean destroy() {
		stopSpeaking();
		synchronized (SpeechSynthesizer.class) {
			instance = null;
		}
		return true;
	}
}
