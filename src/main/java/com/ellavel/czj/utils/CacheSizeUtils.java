/*
 * Sums file sizes under a directory recursively and formats the total in 1024-based units with two
 * decimals.
 */
package com.ellavel.czj.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 计算缓存目录的大小
 */
public class CacheSizeUtils {

	/**
	 * 目录(含子目录)中所有文件的大小，如"1.20MB"
	 */
	public static String formatSize(File dir) {
		long size = getSize(dir);
		DecimalFormat format = new DecimalFormat("0.00");
		// Example: 1258291 bytes is at least 1024*1024 and below 1024^3, so it prints as
		// 1258291/1048576 = 1.20MB; below 1024 bytes no decimals are shown.
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024 * 1024) {
			return format.format(size / 1024.0) + "KB";
		} else if (size < 1024 * 1024 * 1024) {
			return format.format(size / (1024.0 * 1024)) + "MB";
		}
		return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
	}

	private static long getSize(File file) {
		File[] children = file.listFiles();
		// listFiles returns null for a plain file or for an unreadable or missing path; only a
		// real file adds its length, and anything else counts 0.
		if (children == null) {
			return file.isFile() ? file.length() : 0;
		}
		long size = 0;
		for (File child : children) {
			size += getSize(child);
		}
		return size;
	}
}
