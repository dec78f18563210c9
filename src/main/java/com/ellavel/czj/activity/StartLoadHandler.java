/*
 * Takes the start-page reply from StartBackgroundRunnable. When CommonUtils.handleStartPage
 * reports that the image should change, a new thread downloads it into the start-page folder on
 * external storage. saveStartPage records the bean only after a successful download, so the stored
 * start page changes only once its file exists.
 */
package com.ellavel.czj.activity;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.ellavel.czj.entity.StartPageBean;
import com.ellavel.czj.utils.CommonUtils;
import com.ellavel.czj.utils.PreferenceStore;

import java.io.File;
import java.net.URL;

// 启动页信息handler：启动页有更新时下载新图片，下次启动时显示
class StartLoadHandler extends Handler {
    final StartActivity activity;

    StartLoadHandler(StartActivity startActivity) {
        activity = startActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Failed requests and replies with a false success flag are dropped silently.
        if (msg.what != 200) {
            return;
        }
        Object[] data = (Object[]) msg.obj;
        if (!(Boolean) data[0]) {
            return;
        }
        final StartPageBean bean = (StartPageBean) data[2];
        // The thread captures the application context rather than the splash activity, so the
        // download does not hold the activity after it finishes.
        final Context context = activity.getApplicationContext();
        if (CommonUtils.handleStartPage(context, bean)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // 与StartActivity读取的目录一致
                        String dir = Environment.getExternalStorageDirectory() + "/CZJ/sartpage/";
                        CommonUtils.makeDirs(dir);
                        // The file name is the last path segment of startPageUrl; for example, a
                        // URL ending in /img/a.png is saved as a.png.
                        File file = new File(dir, bean.startPageUrl.substring(bean.startPageUrl.lastIndexOf('/') + 1));
                        if (CommonUtils.downloadFile(new URL(bean.startPageUrl), file)) {
                            PreferenceStore.saveStartPage(context, bean);
                        }
                    } catch (Exception e) {
                        // Errors are only printed, and the saved start page stays unchanged.
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }
}
