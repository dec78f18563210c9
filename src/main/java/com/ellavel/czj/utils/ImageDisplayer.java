/*
 * Wraps the Universal Image Loader singleton with one DisplayImageOptions built at construction:
 * memory and disk caching, RGB_565 bitmaps and optional placeholder images. A resource id of 0
 * means "no image", and the constructor picks one of three builder branches from the two ids.
 * Every display call then hands the url, view and these shared options to the loader.
 */
package com.ellavel.czj.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageDisplayer {
	
	/**
	 * Built once in the constructor and shared by every display call.
	 */
	DisplayImageOptions options;

    public ImageDisplayer(Context context, int defaultResId) {
    	// Uses the same resource for loading, empty url and failure.
    	this(context, defaultResId, defaultResId);
    }
    
    public ImageDisplayer(Context context, int defaultResId, int errorResId) {
    	// Both ids 0: no loading, empty-url or failure image at all. RGB_565 takes 2 bytes per
    	// pixel instead of 4, but has no alpha.
    	if (defaultResId == 0 && errorResId == 0) {
    		options = new DisplayImageOptions.Builder()
    			.cacheInMemory(true)
    			.cacheOnDisc(true)
    			.bitmapConfig(Bitmap.Config.RGB_565)
    			.build();
    	} else {
    		// Only an error id, e.g. (0, errorId): empty urls and failures show errorId, and
    		// nothing is shown while loading.
    		if (defaultResId == 0) {
    			options = new DisplayImageOptions.Builder()
    				.cacheInMemory(true)
    				.cacheOnDisc(true)
    				.showImageForEmptyUri(errorResId)
    				.showImageOnFail(errorResId)
    				.bitmapConfig(Bitmap.Config.RGB_565)
    				.build();
    		} else {
	    		options = new DisplayImageOptions.Builder()
	    			.cacheInMemory(true)
	    			.cacheOnDisc(true)
	    			.showImageOnLoading(defaultResId)
					.showImageForEmptyUri(errorResId)
					.showImageOnFail(errorResId)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.build();
    		}
    	}
    }
    
    public void display(Context context, ImageView view, String url) {
    	// context is not used; this forwards to displayImage with h 0.
    	displayImage(view, url, 0);
    }

    public void displayImage(ImageView imageView, String url, int h) {
    	// h is ignored; every load uses the shared options.
    	ImageLoader.getInstance().displayImage(url, imageView, options);
    }

}
