package app.dialog;

import android.content.Intent;
import android.view.View;

import data.ChannelStore;

/**
 * Sets the tapped input source (the button's tag, setting01), asks the screens to show it
 * (notify 4, source changed) and closes the dialog.
 */
public final class InputSourceClickListener implements View.OnClickListener {
    public final InputSourceDialog owner;

    public InputSourceClickListener(InputSourceDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        ChannelStore.playSettings.setting01 = (Integer) v.getTag();
        Intent intent = new Intent();
        intent.setAction("freshen_BroadcastReceiver");
        intent.putExtra("notify", 4);
        owner.context.sendBroadcast(intent);
        owner.getDialog().cancel();
    }
}
