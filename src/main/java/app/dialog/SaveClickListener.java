/*
 * Saves the name typed in UserGroupDialog into preset slot AppConfig.USER_INDEX and, when the
 * dialog has a listener, sends that group to the device. The name is GBK-encoded into at most 13
 * entries of ChannelStore.playSettings.presetNames. Then one packet carries the name and ten more
 * carry each output channel's band and channel values; each packet is built by filling the static
 * CommandParams and SendBuffer.data and then calling EqualizerUtils.buildAndQueuePacket. Two
 * refresh broadcasts follow through GroupSettingsDialog.appContext. If the name has no character
 * at or above '!', nothing is saved and the dialog stays open.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import config.AppConfig;
import command.packet.CommandParams;
import config.SendBuffer;
import data.ChannelStore;
import app.bluetooth.EqualizerUtils;

import java.io.UnsupportedEncodingException;

public final class SaveClickListener implements View.OnClickListener {
    public final UserGroupDialog dialog;

    public SaveClickListener(UserGroupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        String nameText = String.valueOf(dialog.nameEdit.getText());
        // The name must contain at least one visible character
        boolean isValid = false;
        for (int i = 0; i < nameText.length(); i++) {
            // Characters below '!' are the space and the control codes, so a name made only of
            // spaces leaves isValid false.
            if (nameText.charAt(i) >= '!') {
                isValid = true;
            }
        }
        if (isValid) {
            int userIndex = AppConfig.USER_INDEX;
            String name = String.valueOf(dialog.nameEdit.getText());
            byte[] nameBytes;
            try {
                // GBK encodes an ASCII character in one byte and a character such as a Chinese one
                // in two bytes, whose lead byte is 0x81 or above.
                nameBytes = name.getBytes("GBK");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                nameBytes = null;
            }
            // All 15 entries are cleared first, so a shorter new name leaves no tail of the old
            // one.
            for (int i = 0; i < 15; i++) {
                ChannelStore.playSettings.presetNames[userIndex][i] = 0;
            }
            // A name longer than 13 bytes is cut to its first 13. Bytes of 160 or above count as
            // halves of double-byte characters; the stored char is sign-extended from the byte, so
            // such an entry still reads 160 or more afterwards.
            if (nameBytes.length > 13) {
                int wideByteCount = 0;
                for (int i = 0; i < 13; i++) {
                    ChannelStore.playSettings.presetNames[userIndex][i] = (char) nameBytes[i];
                    if ((nameBytes[i] & 0xff) >= 160) {
                        wideByteCount++;
                    }
                }
                // Drop a double-byte character that was cut in half by the truncation
                if (wideByteCount % 2 == 1) {
                    // For example, seven double-byte characters give 14 bytes. Thirteen are kept
                    // and all 13 are counted, an odd number, and index 12 holds the lead byte of
                    // the seventh character, so it is cleared and six whole characters remain.
                    int[][] names = ChannelStore.playSettings.presetNames;
                    if (names[userIndex][12] >= 160) {
                        names[userIndex][12] = 0;
                    }
                }
            } else {
                // A shorter name is copied whole, and the cleared entries after it act as
                // terminators.
                for (int i = 0; i < nameBytes.length; i++) {
                    ChannelStore.playSettings.presetNames[userIndex][i] = (char) nameBytes[i];
                }
            }
            if (dialog.listener != null) {
                UserGroupSaveHandler saveHandler = (UserGroupSaveHandler) dialog.listener;
                int groupIndex = AppConfig.USER_INDEX;
                Context context = GroupSettingsDialog.appContext;
                // This method only raises the flag; it does not clear it.
                AppConfig.isSendingData = true;
                // Send the user group name
                CommandParams.command = 179;
                CommandParams.version = 1;
                CommandParams.channel = groupIndex;
                CommandParams.type = 4;
                CommandParams.parameter = 134;
                CommandParams.index = 0;
                CommandParams.reserved1 = 0;
                CommandParams.reserved2 = 0;
                CommandParams.length = 16;
                EqualizerUtils.buildAndQueuePacket(false);
                // Send the settings of every output channel
                for (int channel = 0; channel < 10; channel++) {
                    CommandParams.command = 179;
                    CommandParams.version = 1;
                    CommandParams.channel = groupIndex;
                    CommandParams.type = 3;
                    CommandParams.parameter = channel;
                    CommandParams.index = 0;
                    CommandParams.reserved1 = 0;
                    CommandParams.reserved2 = 0;
                    CommandParams.length = 296;
                    // Each of the 31 bands takes 8 entries, with two-byte values written as the
                    // value and then the value shifted right by 8: frequency, gain and bandwidth
                    // take two entries each, and filterType and enabled take one each. The bands
                    // fill indices 0 to 247.
                    int pos = 0;
                    for (int band = 0; band < 31; band++) {
                        SendBuffer.data[pos++] = ChannelStore.bands[channel].filters[band].frequency;
                        SendBuffer.data[pos++] = ChannelStore.bands[channel].filters[band].frequency >> 8;
                        SendBuffer.data[pos++] = ChannelStore.bands[channel].filters[band].gain;
                        SendBuffer.data[pos++] = ChannelStore.bands[channel].filters[band].gain >> 8;
                        SendBuffer.data[pos++] = ChannelStore.bands[channel].filters[band].bandwidth;
                        SendBuffer.data[pos++] = ChannelStore.bands[channel].filters[band].bandwidth >> 8;
                        SendBuffer.data[pos++] = ChannelStore.bands[channel].filters[band].filterType;
                        SendBuffer.data[pos++] = ChannelStore.bands[channel].filters[band].enabled;
                    }
                    // The channel fields take 40 more entries, 16 for the fields up to linkGroup
                    // and 24 for mix1 to mix24. The last write has no increment, so the buffer
                    // ends at index 287, giving 288 entries in all.
                    SendBuffer.data[pos++] = ChannelStore.bands[channel].param02;
                    SendBuffer.data[pos++] = ChannelStore.bands[channel].polarity;
                    SendBuffer.data[pos++] = ChannelStore.bands[channel].volume;
                    SendBuffer.data[pos++] = ChannelStore.bands[channel].volume >> 8;
                    SendBuffer.data[pos++] = ChannelStore.bands[channel].delay;
                    SendBuffer.data[pos++] = ChannelStore.bands[channel].delay >> 8;
                    SendBuffer.data[pos++] = ChannelStore.bands[channel].minFreq;
                    SendBuffer.data[pos++] = ChannelStore.bands[channel].minFreq >> 8;
                    SendBuffer.data[pos++] = ChannelStore.bands[channel].maxFreq;
                    SendBuffer.data[pos++] = ChannelStore.bands[channel].maxFreq >> 8;
                    SendBuffer.data[pos++] = ChannelStore.bands[channel].highSlope;
                    SendBuffer.data[pos++] = ChannelStore.bands[channel].lowSlope;
                    SendBuffer.data[pos++] = ChannelStore.bands[channel].param11;
                    SendBuffer.data[pos++] = ChannelStore.bands[channel].param11 >> 8;
                    SendBuffer.data[pos++] = ChannelStore.bands[channel].muteState;
                    SendBuffer.data[pos++] = ChannelStore.bands[channel].linkGroup;
                    SendBuffer.data[pos++] = ChannelStore.bands[channel].mix1;
                    SendBuffer.data[pos++] = ChannelStore.bands[channel].mix2;
                    SendBuffer.data[pos++] = ChannelStore.bands[channel].mix3;
                    SendBuffer.data[pos++] = ChannelStore.bands[channel].mix4;
                    SendBuffer.data[pos++] = ChannelStore.bands[channel].mix5;
                    SendBuffer.data[pos++] = ChannelStore.bands[channel].mix6;
                    SendBuffer.data[pos++] = ChannelStore.bands[channel].mix7;
                    SendBuffer.data[pos++] = ChannelStore.bands[channel].mix8;
                    SendBuffer.data[pos++] = ChannelStore.bands[channel].mix9;
                    SendBuffer.data[pos++] = ChannelStore.bands[channel].mix10;
                    SendBuffer.data[pos++] = ChannelStore.bands[channel].mix11;
                    SendBuffer.data[pos++] = ChannelStore.bands[channel].mix12;
                    SendBuffer.data[pos++] = ChannelStore.bands[channel].mix13;
                    SendBuffer.data[pos++] = ChannelStore.bands[channel].mix14;
                    SendBuffer.data[pos++] = ChannelStore.bands[channel].mix15;
                    SendBuffer.data[pos++] = ChannelStore.bands[channel].mix16;
                    SendBuffer.data[pos++] = ChannelStore.bands[channel].mix17;
                    SendBuffer.data[pos++] = ChannelStore.bands[channel].mix18;
                    SendBuffer.data[pos++] = ChannelStore.bands[channel].mix19;
                    SendBuffer.data[pos++] = ChannelStore.bands[channel].mix20;
                    SendBuffer.data[pos++] = ChannelStore.bands[channel].mix21;
                    SendBuffer.data[pos++] = ChannelStore.bands[channel].mix22;
                    SendBuffer.data[pos++] = ChannelStore.bands[channel].mix23;
                    SendBuffer.data[pos] = ChannelStore.bands[channel].mix24;
                    EqualizerUtils.buildAndQueuePacket(false);
                }
                // Two broadcasts on the same action go out in order, notify 0 first and then
                // notify 1.
                Intent intent = new Intent();
                intent.setAction("freshen_BroadcastReceiver");
                intent.putExtra("notify", 0);
                context.sendBroadcast(intent);
                Intent refreshIntent = new Intent();
                refreshIntent.setAction("freshen_BroadcastReceiver");
                refreshIntent.putExtra("notify", 1);
                context.sendBroadcast(refreshIntent);
            }
            // The dialog closes for any valid name, even when there is no listener and nothing was
            // sent.
            dialog.getDialog().cancel();
        }
    }
}
