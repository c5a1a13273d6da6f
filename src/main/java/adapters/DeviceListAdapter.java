/*
 * Shows Bluetooth device entries as list rows of name and address, and on a row tap asks the
 * owning activity to connect to the device at that row's position. The listener field must hold a
 * DeviceClickHandler, because the click path reaches the activity through that handler.
 */
package adapters;

import activity.btlistactivity;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import bluetooth.model.BtDeviceEntry;

import com.dsp.DL_PA8_10.R;

import java.util.ArrayList;
import java.util.List;

import listeners.DeviceClickHandler;

public class DeviceListAdapter extends BaseAdapter {
    /**
     * Typed as the empty OnDeviceClickListener, but the click path casts it to DeviceClickHandler,
     * so any other implementation throws ClassCastException on tap; null means taps do nothing.
     */
    public OnDeviceClickListener listener;
    public List<BtDeviceEntry> items = new ArrayList<>();
    public LayoutInflater inflater;

    public interface OnDeviceClickListener {
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        // The ID is the entry's hashCode widened to long, so it depends on how BtDeviceEntry
        // defines hashCode.
        return this.items.get(position).hashCode();
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public int getCount() {
        return this.items.size();
    }

    @Override // android.widget.Adapter
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call; the view passed in for reuse is not used.
        View row = this.inflater.inflate(R.layout.clb_device_list_item, null);
        TextView nameText = row.findViewById(R.id.id_name);
        TextView addressText = row.findViewById(R.id.id_id);
        LinearLayout rowLayout = row.findViewById(R.id.id_ly);
        addressText.setText(this.items.get(position).device.getAddress());
        nameText.setText(this.items.get(position).device.getName());
        // The listener goes on the inner layout and captures the position from this call.
        rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                if (DeviceListAdapter.this.listener != null) {
                    DeviceClickHandler handler = (DeviceClickHandler) DeviceListAdapter.this.listener;
                    // the device is taken from the activity's own list
                    BluetoothDevice device = handler.activity.devices.get(position).device;
                    btlistactivity listActivity = handler.activity;
                    listActivity.connectDevice(device);
                }
            }
        });
        return row;
    }

    public DeviceListAdapter(Context context, List<BtDeviceEntry> list) {
        this.inflater = LayoutInflater.from(context);
        // Keeps the caller's list reference rather than a copy, so later edits to that list appear
        // after notifyDataSetChanged.
        this.items = list;
    }
}
