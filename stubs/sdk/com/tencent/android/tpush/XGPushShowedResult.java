// Stand-in for the Tencent XG push SDK: XGPushShowedResult, passed to the receiver; the stand-in posts no notifications, so it never sends one.
package com.tencent.android.tpush;

public class XGPushShowedResult {
}
