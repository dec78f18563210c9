/*
 * Empties the .czj folder under the app's external path on a background thread. It then posts 200,
 * or 500 when an exception escapes, to activity.clearCacheHandler.
 */
package com.ellavel.czj.activity;

import android.os.Message;

import com.ellavel.czj.utils.Utils;

import java.io.File;

// 清除缓存目录（外部存储下的.czj）中的文件的线程
class SettingClearCacheTask implements Runnable {
    final SettingActivity activity;

    SettingClearCacheTask(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            deleteContents(new File(Utils.getExternalPath(activity.getApplicationContext()) + "/.czj"));
            msg.what = 200;
        } catch (Exception e) {
            msg.what = 500;
        }
        activity.clearCacheHandler.sendMessage(msg);
    }

    /**
     * Recurses depth-first, so each subdirectory is emptied before delete is called on it, because
     * a non-empty directory cannot be removed. The folder passed in is itself kept. listFiles
     * returns null when the path is missing or is not a directory, which quietly ends that branch.
     */
    private void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
