/*
 * Loads one image for MultiImageActivity on its own thread. The bytes come from a file in the
 * external chezhijian/cache folder, or from activity.downloadImage when no such file exists and
 * the network is up. The decoded bitmap, or the no_image drawable when no bytes were obtained, is
 * stored with cacheImage and sent to activity.handler with the position in arg1. The thread stops
 * without sending anything when the URL is null, external storage is not mounted, or the cache
 * folder cannot be created.
 */
package com.ellavel.czj.activity;

import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Message;
import android.util.Log;

import com.ellavel.czj.R;
import com.ellavel.czj.utils.CommonUtils;
import com.ellavel.czj.utils.UrlFileNames;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Thread for downloading an image asynchronously.
 */
class ImageDownloadThread extends Thread {
    final MultiImageActivity activity;
    private final String url;
    private final int position;

    ImageDownloadThread(MultiImageActivity multiImageActivity, final String imageUrl, final int imagePosition) {
        super();
        activity = multiImageActivity;
        url = imageUrl;
        position = imagePosition;
    }

    @Override
    public void run() {
        byte[] tmp = null;
        if (url != null) {
            try {
                Log.e("downLoadImage", "position = " + position);

                // The cache file is looked up by a name derived from the URL.
                String destinationFileName = UrlFileNames.getFileName(url);

                if (!CommonUtils.isExternalStorageMounted()
                        || !CommonUtils.makeDirs(Environment.getExternalStorageDirectory()
                        + "/chezhijian/cache")) {
                    return;
                }

                File destinationFile = new File(Environment
                        .getExternalStorageDirectory()
                        + "/chezhijian/cache", destinationFileName);
                if (destinationFile != null && destinationFile.exists()) {
                    // 读取本地缓存文件
                    try {
                        FileInputStream fis = new FileInputStream(destinationFile
                                .getPath());
                        // The buffer is sized by available() and filled by a single read. Any IO
                        // error leaves tmp null, so the no_image fallback below is used.
                        byte[] fileData = new byte[fis.available()];
                        fis.read(fileData);
                        fis.close();
                        tmp = fileData;
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Without a connection, tmp stays null and the placeholder image is sent
                    // instead.
                    if (CommonUtils.isNetworkConnected(activity.context)) {
                        tmp = activity.downloadImage(new URL(url), destinationFile, position);
                    }
                }
                try {
                    Message msg = new Message();
                    if (tmp != null) {
                        // The bitmap is wrapped in a SoftReference, so the cache entry can be
                        // cleared under memory pressure. The code therefore falls back to a fresh
                        // decode when the cached reference is missing or already cleared.
                        activity.cacheImage(position, new SoftReference<>(BitmapFactory.decodeByteArray(tmp, 0, tmp.length)));
                        if (activity.imageCache.get(position) != null && activity.imageCache.get(position).get() != null) {
                            msg.obj = activity.imageCache.get(position).get();
                        } else {
                            msg.obj = BitmapFactory.decodeByteArray(tmp, 0, tmp.length);
                        }
                    } else {
                        // 没有图片数据时使用默认图
                        activity.cacheImage(position, new SoftReference<>(BitmapFactory.decodeResource(activity.getResources(), R.drawable.no_image)));
                        if (activity.imageCache.get(position) != null && activity.imageCache.get(position).get() != null) {
                            msg.obj = activity.imageCache.get(position).get();
                        } else {
                            msg.obj = BitmapFactory.decodeResource(activity.getResources(), R.drawable.no_image);
                        }
                    }
                    System.gc();
                    msg.arg1 = position;
                    // what is 11110, which is the value activity.handler has to match for this
                    // message.
                    msg.what = 1111 * 10;
                    activity.handler.sendMessage(msg);
                } catch (OutOfMemoryError e) {
                    Log.e("BookDetail", "Out of Memory");
                    e.printStackTrace();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
