/*
 * Serializable public-field record of one image: id, thumbnail path and full path, plus a
 * selection flag that defaults to false.
 */
package com.belrano.baoliao.bean;

import java.io.Serializable;

public class ImageItem implements Serializable{
	public String imageId; // 图片id
	public String thumbnailPath; // 图片缩略图路径
	public String imagePath; // 图片路径
	public boolean isSelected = false; // 是否是选中显示的图片

}
