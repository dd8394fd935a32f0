// Stand-in for the cross-promotion ad SDK, an ad service: where its files are kept.
package com.dalvedor3d.client.utils;

import android.content.Context;

import java.io.File;

public class FileUtils {
	private final Context context;

	public FileUtils(Context context) {
		this.context = context;
	}

	public String getFilePath(String name) {
		return new File(context.getFilesDir(), name).getPath();
	}
}
