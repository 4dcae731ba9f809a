/*
 * Serializable holder of public, directly assigned share fields: URLs, message title and text,
 * title, path, description, thumbnail as Bitmap or file path, cover and user name.
 */
package cn.talbenia.cytevia.lib.common.share;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * 分享外部数据类
 */
public class ShareInfoHolder implements Serializable {
	private static final long serialVersionUID = 7952535182241488252L;

	public String url;
	public String webpageUrl;
	public String msgTitle;
	public String msgText;
	public String title;
	public String path;
	public String description;
	public Bitmap thumbBitmap;
	public String thumbPath;
	public String cover;
	public String userName;
}
