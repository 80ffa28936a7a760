/*
 * Stand-in for ACache of the com.abel helper library, which no registry serves: a small file
 * cache of Serializable objects in the app's cache folder, with only the members the app calls.
 */
package com.abel.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ACache {

	private final File mDir;

	private ACache(File dir) {
		mDir = dir;
	}

	public static ACache get(Context context) {
		File dir = new File(context.getCacheDir(), "ACache");
		dir.mkdirs();
		return new ACache(dir);
	}

	public void put(String key, Serializable value) {
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(mDir, key)))) {
			out.writeObject(value);
		} catch (IOException e) {
			new File(mDir, key).delete();
		}
	}

	/** The object stored under key, or null when there is none or it can't be read. */
	public Object getAsObject(String key) {
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(mDir, key)))) {
			return in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			return null;
		}
	}
}
