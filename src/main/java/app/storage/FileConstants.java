package app.storage;

import android.os.Environment;

import java.io.File;

public class FileConstants {

	public static String TAG = "FileConstants";

	/** Root of the app's files, ending with a separator. */
	public static String getRootPath() {
		return Environment.getExternalStorageDirectory().getPath() + File.separator;
	}
}
