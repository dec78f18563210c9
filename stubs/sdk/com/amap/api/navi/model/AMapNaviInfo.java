// Stand-in for the AMap navigation SDK (old API): AMapNaviInfo, passed to listeners; the stand-in never sends one.
package com.amap.api.navi.model;

public class AMapNaviInfo {
}
