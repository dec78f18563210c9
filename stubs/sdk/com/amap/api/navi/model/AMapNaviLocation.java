// Stand-in for the AMap navigation SDK (old API): AMapNaviLocation, passed to listeners; the stand-in never sends one.
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
