package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import common.GlobalConfig;
import common.SendBuffer;
import data.ChannelStore;
import protocol.frame.FrameHeader;
import service.comm.io.send.DataSender;

import java.io.UnsupportedEncodingException;

/**
 * Writes the edited name into the current user group slot. If a save listener is attached, it
 * sends the name frame and all ten output channel frames, then broadcasts a refresh. The dialog
 * closes only for a valid name.
 */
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
        // Only characters at or above '!' count. An empty name, or one made only of spaces or
        // control characters, is rejected and leaves the dialog open with no message.
        for (int i = 0; i < nameText.length(); i++) {
            if (nameText.charAt(i) >= '!') {
                isValid = true;
            }
        }
        if (isValid) {
            int userIndex = GlobalConfig.USER_INDEX;
            String name = String.valueOf(dialog.nameEdit.getText());
            byte[] nameBytes;
            try {
                // GBK keeps ASCII at one byte and Chinese characters at two, so the byte count can
                // exceed the character count.
                nameBytes = name.getBytes("GBK");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                nameBytes = null;
            }
            // The first 15 slots are cleared so a shorter name leaves nothing of the previous one
            // behind.
            for (int i = 0; i < 15; i++) {
                ChannelStore.PlaySettings.userGroupNames[userIndex][i] = 0;
            }
            // Names longer than 13 bytes are cut to 13, which leaves slots 13 and 14 zero.
            if (nameBytes.length > 13) {
                int wideByteCount = 0;
                for (int i = 0; i < 13; i++) {
                    // Casting a negative byte to char sign-extends it, so byte 0xB0 is stored as
                    // 0xFFB0. Any byte of 0x80 or more therefore passes the >= 160 test below.
                    ChannelStore.PlaySettings.userGroupNames[userIndex][i] = (char) nameBytes[i];
                    if ((nameBytes[i] & 0xff) >= 160) {
                        wideByteCount++;
                    }
                }
                // Drop a double-byte character that was cut in half by the truncation
                if (wideByteCount % 2 == 1) {
                    // Example: "ab" plus six Chinese characters is 14 bytes. Its first 13 bytes
                    // hold 11 high bytes, an odd count, so slot 12 holds a lone lead byte and is
                    // cleared.
                    int[][] names = ChannelStore.PlaySettings.userGroupNames;
                    if (names[userIndex][12] >= 160) {
                        names[userIndex][12] = 0;
                    }
                }
            } else {
                for (int i = 0; i < nameBytes.length; i++) {
                    ChannelStore.PlaySettings.userGroupNames[userIndex][i] = (char) nameBytes[i];
                }
            }
            if (dialog.listener != null) {
                UserGroupSaveHandler saveHandler = (UserGroupSaveHandler) dialog.listener;
                int groupIndex = GlobalConfig.USER_INDEX;
                // This is the static context captured in GroupSettingsDialog.onCreateView, so it
                // is null until that dialog has created its view.
                Context context = GroupSettingsDialog.appContext;
                GlobalConfig.isSendingData = true;
                // Send the user group name
                FrameHeader.head = 179;
                FrameHeader.deviceId = 1;
                FrameHeader.userGroup = groupIndex;
                FrameHeader.dataType = 4;
                FrameHeader.channelId = 134;
                FrameHeader.dataIndex = 0;
                FrameHeader.reserved = 0;
                FrameHeader.spare = 0;
                FrameHeader.dataLength = 16;
                // The header fields are static and shared, so every frame rewrites all of them
                // before sending instead of relying on values left from the last frame.
                DataSender.send(false);
                // Send the settings of every output channel
                for (int channel = 0; channel < 10; channel++) {
                    FrameHeader.head = 179;
                    FrameHeader.deviceId = 1;
                    FrameHeader.userGroup = groupIndex;
                    FrameHeader.dataType = 3;
                    FrameHeader.channelId = channel;
                    FrameHeader.dataIndex = 0;
                    FrameHeader.reserved = 0;
                    FrameHeader.spare = 0;
                    FrameHeader.dataLength = 296;
                    // Each band takes 8 bytes (31 × 8 = 248), followed by 40 per-channel bytes, so
                    // indexes 0..287 are written for every channel.
                    int pos = 0;
                    for (int band = 0; band < 31; band++) {
                        // Sixteen-bit fields are written low byte first, then the value shifted
                        // right by 8.
                        SendBuffer.data[pos++] = ChannelStore.outputs[channel].eqBands[band].freq;
                        SendBuffer.data[pos++] = ChannelStore.outputs[channel].eqBands[band].freq >> 8;
                        SendBuffer.data[pos++] = ChannelStore.outputs[channel].eqBands[band].level;
                        SendBuffer.data[pos++] = ChannelStore.outputs[channel].eqBands[band].level >> 8;
                        SendBuffer.data[pos++] = ChannelStore.outputs[channel].eqBands[band].bandwidth;
                        SendBuffer.data[pos++] = ChannelStore.outputs[channel].eqBands[band].bandwidth >> 8;
                        SendBuffer.data[pos++] = ChannelStore.outputs[channel].eqBands[band].shape;
                        SendBuffer.data[pos++] = ChannelStore.outputs[channel].eqBands[band].bypass;
                    }
                    SendBuffer.data[pos++] = ChannelStore.outputs[channel].eqMode;
                    SendBuffer.data[pos++] = ChannelStore.outputs[channel].polarity;
                    SendBuffer.data[pos++] = ChannelStore.outputs[channel].gain;
                    SendBuffer.data[pos++] = ChannelStore.outputs[channel].gain >> 8;
                    SendBuffer.data[pos++] = ChannelStore.outputs[channel].delay;
                    SendBuffer.data[pos++] = ChannelStore.outputs[channel].delay >> 8;
                    SendBuffer.data[pos++] = ChannelStore.outputs[channel].highPassFreq;
                    SendBuffer.data[pos++] = ChannelStore.outputs[channel].highPassFreq >> 8;
                    SendBuffer.data[pos++] = ChannelStore.outputs[channel].lowPassFreq;
                    SendBuffer.data[pos++] = ChannelStore.outputs[channel].lowPassFreq >> 8;
                    SendBuffer.data[pos++] = ChannelStore.outputs[channel].highPassType;
                    SendBuffer.data[pos++] = ChannelStore.outputs[channel].lowPassType;
                    SendBuffer.data[pos++] = ChannelStore.outputs[channel].limiterLevel;
                    SendBuffer.data[pos++] = ChannelStore.outputs[channel].limiterLevel >> 8;
                    SendBuffer.data[pos++] = ChannelStore.outputs[channel].mute;
                    SendBuffer.data[pos++] = ChannelStore.outputs[channel].linkGroup;
                    SendBuffer.data[pos++] = ChannelStore.outputs[channel].mixInput1;
                    SendBuffer.data[pos++] = ChannelStore.outputs[channel].mixInput2;
                    SendBuffer.data[pos++] = ChannelStore.outputs[channel].mixInput3;
                    SendBuffer.data[pos++] = ChannelStore.outputs[channel].mixInput4;
                    SendBuffer.data[pos++] = ChannelStore.outputs[channel].mixInput5;
                    SendBuffer.data[pos++] = ChannelStore.outputs[channel].mixInput6;
                    SendBuffer.data[pos++] = ChannelStore.outputs[channel].mixInput7;
                    SendBuffer.data[pos++] = ChannelStore.outputs[channel].mixInput8;
                    SendBuffer.data[pos++] = ChannelStore.outputs[channel].mixInput9;
                    SendBuffer.data[pos++] = ChannelStore.outputs[channel].mixInput10;
                    SendBuffer.data[pos++] = ChannelStore.outputs[channel].mixInput11;
                    SendBuffer.data[pos++] = ChannelStore.outputs[channel].mixInput12;
                    SendBuffer.data[pos++] = ChannelStore.outputs[channel].mixInput13;
                    SendBuffer.data[pos++] = ChannelStore.outputs[channel].mixInput14;
                    SendBuffer.data[pos++] = ChannelStore.outputs[channel].mixInput15;
                    SendBuffer.data[pos++] = ChannelStore.outputs[channel].mixInput16;
                    SendBuffer.data[pos++] = ChannelStore.outputs[channel].mixInput17;
                    SendBuffer.data[pos++] = ChannelStore.outputs[channel].mixInput18;
                    SendBuffer.data[pos++] = ChannelStore.outputs[channel].mixInput19;
                    SendBuffer.data[pos++] = ChannelStore.outputs[channel].mixInput20;
                    SendBuffer.data[pos++] = ChannelStore.outputs[channel].mixInput21;
                    SendBuffer.data[pos++] = ChannelStore.outputs[channel].mixInput22;
                    SendBuffer.data[pos++] = ChannelStore.outputs[channel].mixInput23;
                    SendBuffer.data[pos] = ChannelStore.outputs[channel].mixInput24;
                    DataSender.send(false);
                }
                Intent intent = new Intent();
                // Two broadcasts go out on the same action, notify 0 and then notify 1, in that
                // order.
                intent.setAction("freshen_BroadcastReceiver");
                intent.putExtra("notify", 0);
                context.sendBroadcast(intent);
                Intent refreshIntent = new Intent();
                refreshIntent.setAction("freshen_BroadcastReceiver");
                refreshIntent.putExtra("notify", 1);
                context.sendBroadcast(refreshIntent);
            }
            // Reached only for a valid name, whether or not a listener was attached.
            dialog.getDialog().cancel();
        }
    }
}
