package app.channel;

import android.os.Bundle;
import android.view.View;

import app.dialog.InputSourceDialog;
import data.ChannelStore;

/**
 * Opens the input source dialog with the current source marked. The pick is shown through the
 * "source changed" refresh (notify 4) that the dialog sends.
 */
public final class InputSourceClickListener implements View.OnClickListener {
    public final HomeFragment owner;

    public InputSourceClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("ST_DataOPT", ChannelStore.playSettings.setting01);
        owner.inputSourceDialog = new InputSourceDialog();
        owner.inputSourceDialog.setArguments(bundle);
        owner.inputSourceDialog.show(owner.getActivity().getFragmentManager(), "inputSourceDialogFragment");
    }
}
