// Stand-in for the iFlytek MSC speech SDK: the listener of one spoken text.
package com.iflytek.cloud.speech;

public interface SynthesizerListener {
	void onSpeakBegin();

	void onSpeakProgress(int percent, int beginPos, int endPos);

	void onCompleted(SpeechError error);
}
