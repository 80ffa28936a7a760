/*
 * Stand-in for BitmapUtil of the com.abel helper library, which no registry serves: checkFile
 * copies a picture that is to be uploaded into the app's cache folder, under the given name.
 */
package com.abel.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class BitmapUtil {

	/** The cached copy of file, or file itself when it can't be copied. */
	public static File checkFile(Context context, File file, String name) {
		File copy = new File(context.getCacheDir(), "upload_" + name + "_" + file.getName());
		try {
			Files.copy(file.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return copy;
		} catch (IOException e) {
			return file;
		}
	}
}
