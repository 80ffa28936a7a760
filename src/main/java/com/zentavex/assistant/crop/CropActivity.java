/*
 * Decodes the image file named by the intent's Uri, cuts the centered square, writes it as JPEG to
 * the cache dir and returns that file's Uri.
 */
package com.zentavex.assistant.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁剪图片：取传入图片中间的正方形，写入文件，返回它的 Uri
 */
public class CropActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bitmap bitmap = BitmapFactory.decodeFile(getIntent().getData().getPath());
		// An undecodable file finishes with no result set, so the caller gets RESULT_CANCELED.
		if (bitmap != null) {
			// The side is the shorter edge; for 400x300, side is 300 and the crop starts at x 50,
			// y 0.
			int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
			Bitmap crop = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
					(bitmap.getHeight() - side) / 2, side, side);
			// The fixed name means each crop overwrites the previous one.
			File file = new File(getCacheDir(), "crop.jpg");
			try {
				FileOutputStream out = new FileOutputStream(file);
				crop.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.close();
				setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
			} catch (IOException e) {
				setResult(RESULT_CANCELED);
			}
		}
		finish();
	}
}
