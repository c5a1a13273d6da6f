package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.equalizer.command.CommandParams;
import app.data.ChannelStore;
import app.config.AppConfig;
import app.bluetooth.EqualizerUtils;

/**
 * Confirm action of the group delete dialog. It zeroes the 16 values of the current group, sends
 * them to the device and asks screens to refresh.
 */
public final class ResetConfirmListener implements View.OnClickListener {
    public final UserGroupDeleteDialog owner;

    public ResetConfirmListener(UserGroupDeleteDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        UserGroupDeleteDialog owner = this.owner;
        UserGroupDeleteDialog.DeleteListener deleteListener = owner.listener;
        if (deleteListener != null) {
            // The listener must be a UserGroupDeleteHandler; any other type throws
            // ClassCastException.
            UserGroupDeleteHandler fragment = (UserGroupDeleteHandler) deleteListener;
            int grpIndex = AppConfig.currentGroup;

            Context ctx = GroupSettingsDialog.appContext;
            for (int i = 0; i < 16; i++) {
                ChannelStore.data.groupValues[grpIndex][i] = 0;
            }

            // buildAndQueuePacket reads these static fields, so every one must be set before the
            // call.
            CommandParams.frameType = 179;
            CommandParams.count = 1;
            CommandParams.groupIndex = grpIndex;
            CommandParams.dataType = 4;
            CommandParams.commandId = 134;
            CommandParams.startIndex = 0;
            CommandParams.valueHigh = 0;
            CommandParams.valueLow = 0;
            CommandParams.dataLength = 16;

            EqualizerUtils.buildAndQueuePacket(false);

            Intent reloadIntent = new Intent();
            // The action string must match the one the receiving BroadcastReceiver registers.
            reloadIntent.setAction("freshen_BroadcastReceiver");
            reloadIntent.putExtra("notify", 1);
            ctx.sendBroadcast(reloadIntent);
        }
        // The dialog closes even when no listener is set.
        owner.getDialog().cancel();
    }
}
