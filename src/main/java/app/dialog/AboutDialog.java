package app.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import config.AppConfig;

import com.dsp.DL_PA8_10.R;

/** AboutDialog — Shows device, software and Bluetooth version information. */
public class AboutDialog extends DialogFragment {
    /**
     * Hard-coded software version shown after the localized label; it is a constant, so it changes
     * only when this value is edited.
     */
    private static final String APP_VERSION = "V1.0.9";

    // ─── Info TextView fields ────────────────────────────────────────────────
    public TextView deviceVersionView;
    public TextView softwareVersionView;
    public TextView copyrightView;
    public TextView bluetoothVersionView;
    public Button okButton;

    // ─── Lifecycle ───────────────────────────────────────────────────────────

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The transparent background lets the layout's own shape show without the default dialog
        // frame. Both window calls come before the view is inflated and returned, because the
        // title feature can only be requested before the dialog's content is set.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.clb_dialog_about, container, false);

        okButton = view.findViewById(R.id.id_b_about_ok);
        deviceVersionView = view.findViewById(R.id.id_tv_device_version);
        softwareVersionView = view.findViewById(R.id.id_tv_soft_version);
        copyrightView = view.findViewById(R.id.id_tv_copyright);
        bluetoothVersionView = view.findViewById(R.id.id_tv_bt_version);

        deviceVersionView.setText(getResources().getString(R.string.device_version) + getResources().getString(R.string.app_name));
        softwareVersionView.setText(getResources().getString(R.string.Software_version) + APP_VERSION);
        copyrightView.setText("Copyright© 2025 Example.ALL Rights Reserved");
        // AppConfig.versionString is read only here, so a version that arrives after the dialog
        // opens is not shown until the dialog is created again.
        bluetoothVersionView.setText(getResources().getString(R.string.BT_version) + AppConfig.versionString);

        okButton.setOnClickListener(new CancelClickListener(this));

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
