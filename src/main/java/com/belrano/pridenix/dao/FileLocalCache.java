/*
 * Derives cache file names from an API name plus parameters, and writes reply text under the
 * cache's http folder.
 */
package com.belrano.pridenix.dao;

import com.belrano.pridenix.config.SinoApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.TreeMap;

/**
 * 接口返回数据的本地文件缓存
 */
public class FileLocalCache {

	/** 接口名加排好序的参数，作为缓存文件名 */
	public static String getFileName(String name, Map<String, Object> params) {
		StringBuilder sb = new StringBuilder(name == null ? "" : name);
		if (params != null) {
			// TreeMap sorts the keys, so the same params in any insertion order give one name;
			// e.g. "list" with page=1, id=3 becomes "list_id=3_page=1" before hashing.
			for (Map.Entry<String, Object> e : new TreeMap<String, Object>(params).entrySet()) {
				sb.append('_').append(e.getKey()).append('=').append(e.getValue());
			}
		}
		return Integer.toHexString(sb.toString().hashCode());
	}

	public static void saveFile(String fileName, String content) {
		File dir = new File(SinoApplication.getInstance().getCacheDir(), "http");
		dir.mkdirs();
		try {
			// Overwrites any file of that name; failures are only printed.
			FileOutputStream out = new FileOutputStream(new File(dir, fileName));
			out.write(content.getBytes("UTF-8"));
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
