/*
 * Names an image URL's cache file with the image loader's MD5 name generator, so equal URLs share
 * a name.
 */
package com.ellavel.czj.utils;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

/**
 * 图片地址对应的缓存文件名
 */
public class UrlFileNames {

	public static String getFileName(String url) {
		return new Md5FileNameGenerator().generate(url);
	}
}
