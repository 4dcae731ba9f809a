/*
 * Static helpers that start share activities in the com.tencent.mm package for local files.
 * shareImage and shareImageWithDescription route by share type to the friend or moments path. Both
 * paths build an explicit ACTION_SEND intent to a fixed activity, attach the file as EXTRA_STREAM
 * and start it with a new-task flag. The friend path checks only that the file exists, wraps the
 * intent in a chooser and logs any exception. The moments path first checks that the package is
 * installed and lets exceptions from startActivity propagate.
 */
package cn.talbenia.cytevia.lib.common.share;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import java.io.File;

import fileprovider.FileProviderUtils;

import app.common.Logger;

public abstract class ShareHelper {
	public static void shareFileToFriend(Context context, String description, String filePath, String type) {
		try {
			File f = new File(filePath);
			if (!f.exists()) {
				Toast.makeText(context, "文件不存在 path = " + filePath, Toast.LENGTH_LONG).show();
				return;
			}

			Intent intent = new Intent();
			ComponentName cop = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
			intent.setComponent(cop);

			intent.setAction(Intent.ACTION_SEND);
			intent.setType(type);

			intent.putExtra("Kdescription", description);

			if (Build.VERSION.SDK_INT >= 24){
				Uri uri = FileProviderUtils.getUriForFile(context,f);
				intent.putExtra(Intent.EXTRA_STREAM, uri);
			}else{
				intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
			}
			// setFlags replaces all flags, so it must come before the addFlags grants below;
			// reversing the order would drop the grants.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (Build.VERSION.SDK_INT >= 24){
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			}
			context.startActivity(Intent.createChooser(intent, "Share"));

		} catch (Exception e) {
			Logger.errorThrowable(e);
		}
	}

	public static void shareImage(int shareType, Context context, String filepath) {
		// Same as shareImageWithDescription with an empty description.
		shareImageWithDescription(shareType, context, filepath, "");
	}

	/**
	 * shareType 0 shares to a friend and 1 to moments. 2 and 4 do nothing, and any other value throws
	 * RuntimeException.
	 */
	public static void shareImageWithDescription(int shareType, Context context, String filepath, String desc) {
		switch (shareType) {
		case 0:
			shareImageToFriend(context, desc, filepath);
			break;
		case 1:
			shareImageToMoments(context, desc, filepath);
			break;
		case 2:
		case 4:
			break;
		default:
			throw new RuntimeException("不支持的分享类型");
		}
	}

	/**
	 * 微信好友分享
	 * 
	 * @param filepath 完整的文件路径
	 */
	public static void shareImageToFriend(Context context, String fileTitle, String filepath) {
		shareFileToFriend(context, fileTitle, filepath, "image/*");
	}

	/**
	 * 分享的是个路径 微信朋友圈分享
	 * 
	 * @param filepath 完整的文件路径
	 */
	public static void shareImageToMoments(Context context, String fileTitle, String filepath) {
		// Only the moments path checks installation; the friend path relies on its try/catch.
		if (!isPackageInstalled(context, "com.tencent.mm")) {
			Toast.makeText(context, "微信没有安装！", Toast.LENGTH_SHORT).show();
			return;
		}
		File f = new File(filepath);

		if (!f.exists()) {
			Toast.makeText(context, "文件不存在 path = " + filepath, Toast.LENGTH_LONG).show();
			return;
		}

		Intent intent = new Intent();
		ComponentName cop = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
		intent.setComponent(cop);

		intent.setAction(Intent.ACTION_SEND);
		intent.setType("image/*");

		intent.putExtra("Kdescription", fileTitle);

			if (Build.VERSION.SDK_INT >= 24){
				Uri uri = FileProviderUtils.getUriForFile(context,f);
				intent.putExtra(Intent.EXTRA_STREAM, uri);
			}else{
				intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
			}
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (Build.VERSION.SDK_INT >= 24){
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		}
		// Started directly, without a chooser and outside any try, so a launch failure reaches the
		// caller.
		context.startActivity(intent);
	}

	/**
	 * getPackageInfo throws NameNotFoundException for an absent package; the stack trace is
	 * printed and the method returns false.
	 */
	private static boolean isPackageInstalled(Context context, String packageName) {
		PackageManager pm = context.getPackageManager();
		try {
			if (pm.getPackageInfo(packageName, 0) != null) {
				return true;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}
}
