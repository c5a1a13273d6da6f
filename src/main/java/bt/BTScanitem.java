package bt;

import anim.RotationUpdateListener;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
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
import com.facebook.drawee.view.SimpleDraweeView;

import h.c.f.e.g_2;
import h.c.f.e.h_2;
import h.c.f.e.j_2;
import h.c.f.e.m_2;
import h.c.f.e.n_2;
import h.c.f.f.d_2;
import h.c.f.f.e_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Scan row with a spinning image, a title and a 5 s scan timer. The image starts spinning as soon
 * as the view is built, not only on startScanning().
 */
public class BTScanitem extends RelativeLayout {

    public TextView title;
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
        // Counts down 5000 ms with a tick every 1000 ms, so there are five ticks per scan.
        timer = new ScanTimer(this, 5000L, 1000L); // 5s timer

        image = findViewById(R.id.my_image);
        d_2 roundingParams = new d_2();
        float radius = context.getResources().getDimensionPixelOffset(R.dimen.space_13);
        // Arrays.fill needs an existing array. A null c would throw here, so it is created with 8
        // slots first.
        if (roundingParams.c == null) {
            roundingParams.c = new float[8];
        }
        // All 8 entries get the same radius, so every corner is rounded alike.
        Arrays.fill(roundingParams.c, radius);
        h.c.f.f.a_2 hierarchy = new h.c.f.f.b_2(context.getResources()).a();
        hierarchy.c = roundingParams;

        // apply the rounding to the top level drawable
        g_2 topLevel = hierarchy.d;
        Drawable current = topLevel.b;
        // Mode 1 rounds the top-level drawable itself. Otherwise any m_2 wrapper left from before
        // is removed.
        if (roundingParams.a == 1) {
            if (current instanceof m_2) {
                m_2 roundedCorners = (m_2) current;
                e_2.b(roundedCorners, roundingParams);
                roundedCorners.o = roundingParams.d;
                roundedCorners.invalidateSelf();
            } else {
                topLevel.n(e_2.d(topLevel.n(e_2.a), roundingParams));
            }
        } else if (current instanceof m_2) {
            m_2 roundedCorners = (m_2) current;
            Drawable empty = e_2.a;
            topLevel.n(roundedCorners.n(empty));
            // The shared e_2.a instance is used again below, so the callback the swap left on it
            // is cleared.
            empty.setCallback(null);
        }

        // apply the rounding to the leaf drawable of every layer
        for (int i = 0; i < hierarchy.e.d.length; i++) {
            h.c.f.e.b_2 layers = hierarchy.e;
            h.c.c.d.e_2.j(i >= 0);
            h.c.c.d.e_2.j(i < layers.e.length);
            h.c.f.e.d_2[] parents = layers.e;
            // Nodes are made on first use and cached in parents[i], so later passes reuse the same
            // one.
            if (parents[i] == null) {
                parents[i] = new h.c.f.e.a_2(layers, i);
            }
            h.c.f.e.d_2 drawableNode = parents[i];
            if (drawableNode.g() instanceof h_2) {
                drawableNode = (h_2) drawableNode.g();
            }
            if (drawableNode.g() instanceof n_2) {
                drawableNode = (n_2) drawableNode.g();
            }
            d_2 params = hierarchy.c;
            Resources resources = hierarchy.b;
            // Walks down to the innermost node. The self check stops the loop on a node that
            // returns itself as its child.
            while (true) {
                Drawable child = drawableNode.g();
                if (child == drawableNode || !(child instanceof h.c.f.e.d_2)) {
                    break;
                }
                drawableNode = (h.c.f.e.d_2) child;
            }
            Drawable child = drawableNode.g();
            // Mode 2 rounds each leaf. An existing j_2 is updated in place, and any other non-null
            // child is replaced by a rounded wrapper from e_2.a(child, ...).
            if (params != null && params.a == 2) {
                if (child instanceof j_2) {
                    e_2.b((j_2) child, params);
                } else if (child != null) {
                    // The slot is emptied before the wrapped child is put back.
                    drawableNode.b(e_2.a);
                    drawableNode.b(e_2.a(child, params, resources));
                }
            } else if (child instanceof j_2) {
                j_2 rounded = (j_2) child;
                rounded.j(false);
                rounded.c(0F);
                rounded.a(0, 0F);
                rounded.l(0F);
                rounded.i(false);
            }
        }

        // Set only after all rounding is applied, so the view gets the finished hierarchy.
        image.setHierarchy(hierarchy);

        TimeInterpolator interpolator = new LinearInterpolator();

        // Each 2000 ms cycle turns 0° to 180° and then restarts from 0°, endlessly, at a constant
        // rate.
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
        // Cancelling first makes a repeated call restart the full 5 s from now. Without it a
        // second chain of ticks would run.
        timer.cancel();
        timer.start();

        rotationAnimator.start();
    }

    /**
     * Hides the image and clears the device list. After setDeviceList(), this clears the caller's
     * own list, because only the reference is kept.
     */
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
            ConnectionManager.getInstance().disconnect();

            Intent intent = new Intent();
            intent.setAction("valriTix_broadcastReceiver");
            intent.putExtra("notify", "BoardCast_ConnectToDevice");
            intent.putExtra("address", device.getAddress());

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
