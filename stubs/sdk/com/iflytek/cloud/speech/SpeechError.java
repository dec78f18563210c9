// Stand-in for the iFlytek MSC speech SDK: a failed speech operation; the stand-in never fails.
package com.iflytek.cloud.speech;

public class SpeechError extends Exception {
}
