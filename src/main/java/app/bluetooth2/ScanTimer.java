/*
 * Counts down a Bluetooth scan and shows the seconds left in scanItem's title. When time runs out
 * and at least one device was found, it connects to the first device found, stops scanning and
 * cancels itself.
 */
package app.bluetooth2;

import android.bluetooth.BluetoothDevice;
import android.os.CountDownTimer;

import bt.BTScanitem;

import com.dsp.DL_PA8_10.R;

public class ScanTimer extends CountDownTimer{
	public final BTScanitem scanItem;

	public ScanTimer(BTScanitem scanItem, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
        this.scanItem = scanItem;
	}

	@Override
	public void onFinish() {
		if(scanItem.devices.size() > 0) {
			/** Should connect first devices item once scanning task has been finished. **/
			BluetoothDevice device= scanItem.devices.get(0).device;

			System.out.println( "这个的实在是 >>> "+  device);

			scanItem.connectToDevice( device);
			scanItem.stopScanning();
			this.cancel();
		}
		// Runs whether or not a device was found, and drops the seconds suffix from the title.
		scanItem.title.setText( scanItem.context.getResources().getString(R.string.scanning));
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Seconds are rounded up, so 4500 ms left shows "(5)" and 200 ms left shows "(1)".
		scanItem.title.setText( scanItem.context.getResources().getString(R.string.scanning) + " (" + (millisUntilFinished / 1000 + 1) + ")");
	}

}
