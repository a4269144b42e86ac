/*
 * Public-field group of images sharing a folder name; count starts at 0 and is not kept in step
 * with imageList by this class.
 */
package com.belrano.baoliao.bean;

import java.util.List;

public class ImageBucket {
	public int count = 0;
	public String bucketName; // 文件夹名称
	public List<ImageItem> imageList; // 文件夹内的图片路径列表
}
