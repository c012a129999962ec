/*
 * Saves a captured camera frame as a JPEG in the public Pictures directory under MI-Photo, named
 * after the barcode it belongs to. After a successful write it sends the optional handler a
 * message whose bundle carries "photoPath" and "barcode".
 */
package com.evnovo.evnevia.recipe;

import android.content.Context;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import evnevia.core.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;

public class PhotoHandler implements Camera.PictureCallback {
	private static final String TAG = PhotoHandler.class.getSimpleName();
	private final Context context;
	private final String barcode;
	private Handler handler;

	public PhotoHandler(Context context, Handler handler, String barcode) {
		this.context = context;
		this.barcode = barcode;
		this.handler = handler;
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		File pictureFileDir = getDir();
		// If the directory is missing and cannot be created, the user gets a long toast and no
		// file or message is produced.
		if (!pictureFileDir.exists() && !pictureFileDir.mkdirs()) {
			LogUtil.e("Can't create directory to saveCooker image.");
			Toast.makeText(context, "Can't create directory to saveCooker image.",
					Toast.LENGTH_LONG).show();
			return;
		}

		// The name depends only on the barcode, so a second photo for the same code overwrites the
		// first.
		String photoFile = "Picture_" + barcode + ".jpg";
		String filename = pictureFileDir.getPath() + File.separator + photoFile;
		File pictureFile = new File(filename);

		try {
			FileOutputStream fos = new FileOutputStream(pictureFile);
			try {
				fos.write(data);
			} finally {
				fos.close();
			}
			// The message is sent only after the stream is closed without error; any exception is
			// logged and no message goes out.
			if (handler != null) {
				Message msg = new Message();
				Bundle data_ = new Bundle();
				data_.putString("photoPath", pictureFile.getAbsolutePath());
				data_.putString("barcode", barcode);
				msg.setData(data_);
				handler.sendMessage(msg);
			}
		} catch (Exception error) {
			LogUtil.e("File" + filename + "not saved: "
					+ error.getMessage());
		}
	}

	private File getDir() {
		File sdDir = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		return new File(sdDir, "MI-Photo");
	}
}
