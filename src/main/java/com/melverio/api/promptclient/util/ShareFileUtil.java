package com.melverio.api.promptclient.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ShareFileUtil {

	private static final String TAG = "ShareFileUtil";

	/**
	 * Copies the asset to the external cache folder, where other apps can read it.
	 * @return the copy, or null when it can't be made
	 */
	public static File getShareFileFromAsset(Context context, String name) {
		File dir = context.getExternalCacheDir();
		if (dir == null) {
			return null;
		}
		File file = new File(dir, name);
		try (InputStream in = context.getAssets().open(name);
				OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) > 0) {
				out.write(buffer, 0, count);
			}
			return file;
		} catch (IOException e) {
			Log.w(TAG, "can't copy asset " + name, e);
			return null;
		}
	}
}
