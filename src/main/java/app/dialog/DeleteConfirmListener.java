/*
 * Handles the confirm tap of the user-group delete dialog. When a delete listener is set, it
 * zeroes the 16 name entries of the preset at AppConfig.USER_INDEX, fills the static CommandParams
 * fields, queues a packet built from them and broadcasts a refresh. The dialog is cancelled
 * whether or not a listener exists.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import command.packet.CommandParams;
import data.ChannelStore;
import config.AppConfig;
import app.bluetooth.EqualizerUtils;

public final class DeleteConfirmListener implements View.OnClickListener {
    public final UserGroupDeleteDialog owner;

    public DeleteConfirmListener(UserGroupDeleteDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        UserGroupDeleteDialog owner = this.owner;
        UserGroupDeleteDialog.DeleteListener deleteListener = owner.listener;
        if (deleteListener != null) {
            UserGroupDeleteHandler fragment = (UserGroupDeleteHandler) deleteListener;
            int grpIndex = AppConfig.USER_INDEX;

            Context ctx = GroupSettingsDialog.appContext;
            for (int i = 0; i < 16; i++) {
                ChannelStore.playSettings.presetNames[grpIndex][i] = 0;
            }

            // CommandParams is static shared state, so every field must be set before
            // buildAndQueuePacket reads them. The length of 16 matches the 16 name slots cleared
            // above.
            CommandParams.command = 179;
            CommandParams.version = 1;
            CommandParams.channel = grpIndex;
            CommandParams.type = 4;
            CommandParams.parameter = 134;
            CommandParams.index = 0;
            CommandParams.reserved1 = 0;
            CommandParams.reserved2 = 0;
            CommandParams.length = 16;

            EqualizerUtils.buildAndQueuePacket(false);

            // Receivers registered for this action string get notify set to 1, using the context
            // stored in GroupSettingsDialog.appContext.
            Intent reloadIntent = new Intent();
            reloadIntent.setAction("freshen_BroadcastReceiver");
            reloadIntent.putExtra("notify", 1);
            ctx.sendBroadcast(reloadIntent);
        }
        owner.getDialog().cancel();
    }
}
