/*
 * Shows a short toast by posting it to the main looper, so a caller on any thread can use it; the
 * toast appears only once that looper runs the post.
 */
package ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class DialogUtil {

	/** Shows a toast; callable from any thread. */
	public static void showMessage(final Context context, final String message) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
