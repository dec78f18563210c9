/*
 * Reads the default display width on the first call and caches it in a static field, so later
 * calls skip the system lookup. cachedHeight is never read or written.
 */
package com.ellavel.czj.utils;

import android.content.Context;
import android.view.WindowManager;

public class ScreenInfo {
    private static int cachedHeight = 0;
    private static int screenWidth = 0;
    
    public static int getScreenWidth(Context c) {
        // 0 means not yet looked up. After the first call, the cached width is returned even if
        // the display later changes.
        if (screenWidth == 0) {
            WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
            screenWidth = wm.getDefaultDisplay().getWidth();
        }
        return screenWidth;
    }
    
}
