// Stand-in for the Umeng social SDK (old controller API): anything a controller can share.
package com.umeng.socialize.media;

public interface UMediaObject {
}
