/*
 * A layout row that shows Bluetooth scan status with a title, a rounded image that spins while
 * scanning, and a 5-second ScanTimer. startScanning and stopScanning change the title text, image
 * visibility, timer and animation together, and stopScanning also empties the device list.
 * connectToDevice drops the current ConnectionManager link, broadcasts the chosen device address
 * and closes the hosting Activity, so the context is expected to be an Activity.
 */
package bt;

import anim.RotationUpdateListener;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.bluetooth2.ScanTimer;

import bluetooth.ConnectionManager;
import bluetooth.model.BtDeviceEntry;

import com.dsp.DL_PA8_10.R;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class BTScanitem extends RelativeLayout {

    public TextView title;
    /**
     * setDeviceList replaces this by reference, so the clear in stopScanning also empties the list
     * the caller passed in.
     */
    public List<BtDeviceEntry> devices = new ArrayList<>();
    public CountDownTimer timer;
    public Context context;
    public SimpleDraweeView image;
    public ObjectAnimator rotationAnimator;
    public RotationUpdateListener updateListener;

    public BTScanitem(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.clb_viewitem_scaningitem, this);
        title = findViewById(R.id.id_title);
        // The timer runs 5000 ms in total and ticks every 1000 ms, giving five ticks per scan;
        // startScanning cancels and restarts it.
        timer = new ScanTimer(this, 5000L, 1000L); // 5s timer

        image = findViewById(R.id.my_image);
        RoundingParams roundingParams = new RoundingParams();
        // The dimension comes back as whole pixels and is widened to float for the rounding
        // params.
        float radius = context.getResources().getDimensionPixelOffset(R.dimen.space_13);
        // Every corner is rounded alike.
        roundingParams.setCornersRadius(radius);
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources()).build();
        hierarchy.setRoundingParams(roundingParams);

        image.setHierarchy(hierarchy);

        TimeInterpolator interpolator = new LinearInterpolator();

        // Turning 0 to 180 degrees in 2000 ms at a linear rate is 90 degrees per second; RESTART
        // with INFINITE repeats jumps back to 0 on each cycle. The animator is started here, so
        // the image spins from construction until stopScanning cancels it.
        rotationAnimator = ObjectAnimator.ofFloat(image, "rotation", new float[]{0f, 180f});
        rotationAnimator.setDuration(2000);
        rotationAnimator.setInterpolator(interpolator);// 设置变化率
        rotationAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        updateListener = new RotationUpdateListener(rotationAnimator);
        rotationAnimator.addUpdateListener(updateListener);
        rotationAnimator.start();
    }

    public void startScanning() {
        image.setVisibility(VISIBLE);
        title.setText(context.getResources().getString(R.string.scanning));
        // Cancelling first drops any countdown still running, so a repeated call restarts the full
        // 5 seconds.
        timer.cancel();
        timer.start();

        rotationAnimator.start();
    }

    public void stopScanning() {
        image.setVisibility(GONE);
        title.setText(context.getResources().getString(R.string.spp_le_button_scan));
        devices.clear();
        timer.cancel();
        rotationAnimator.cancel();
    }

    @SuppressLint("MissingPermission")
    public final void connectToDevice(BluetoothDevice device) {
        try {
            // The current connection is dropped before the broadcast asks for the new address.
            ConnectionManager.getInstance().disconnect();

            Intent intent = new Intent();
            intent.setAction("valriTix_broadcastReceiver");
            intent.putExtra("notify", "BoardCast_ConnectToDevice");
            intent.putExtra("address", device.getAddress());

            // The broadcast goes out before finish(); if the context is not an Activity, the cast
            // throws ClassCastException, which the catch only prints after the broadcast has
            // already been sent.
            context.sendBroadcast(intent);
            ((Activity) context).finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDeviceList(List<BtDeviceEntry> list) {
        this.devices = list;
    }
}
