/*
 * Runs as an Android service that owns one Bluetooth LE link to a device whose replies carry
 * channel filter, playback and track data, and drives a request and acknowledge protocol over it.
 * A broadcast to ConnectReceiver opens the link with receiveHandler attached. Link-status messages
 * on receiveHandler are passed to commandHandler, which either tears the link down or queues the
 * start-up read requests and sets AppState.running. The worker thread started in onCreate sends
 * the head of queueA, then of queueB, or else a status poll, and waits until the frame parser in
 * receiveHandler sets AppState.replyState or errorFlag. Parsed values land in static ChannelStore
 * and AppConfig fields, and changes reach listeners as freshen_BroadcastReceiver intents carrying
 * a notify code.
 */
package Valritix;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import state.AppState;
import bluetooth.ConnectCallback;
import bluetooth.Connection;
import bluetooth.ConnectionManager;

import config.AppConfig;
import config.music.MusicItem;
import config.music.PlaylistEntry;

import app.bluetooth.EqualizerUtils;

import app.equalizer.InfoLogger;
import command.packet.CommandParams;

import data.BandState;
import data.BandFilter;
import data.ChannelStore;

import ui.DialogUtil;

import com.dsp.DL_PA8_10.R;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;

/**
 * @explain 核心服务类
 */
public class ValriTix extends Service {

    /**
     * Shared by the whole process: replaced in ConnectReceiver on each connect request and set to
     * null by disconnect; sendPacket sends nothing while it is null.
     */
    public static Connection connection;

    /**
     * Set in onCreate; the static commandHandler and disconnect use it for broadcasts, toasts and
     * string resources, so they need the service to have been created first.
     */
    public static Context appContext;

    /**
     * Returned to every client from onBind; LocalBinder declares no members of its own, so a bound
     * client only receives a plain Binder, and state is shared through the static fields and
     * broadcasts.
     */
    public final IBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.i("ContentValues", "onUnbind()");
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("ContentValues", "onDestroy()");
        // The worker thread checks this flag only at the top of its outer loop, so a wait loop
        // already in progress runs to its own end before the thread returns.
        destroyed = true;
        unregisterReceiver(receiver);
    }

    /**
     * @explain 接收数据处理
     */
    @SuppressLint("HandlerLeak")
    public final Handler receiveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The Connection built in ConnectReceiver is given this handler: what 1 carries a link
            // status in arg1, what 2 carries received bytes in obj with their count in arg1. Built
            // with the no-argument Handler constructor, it runs on the Looper of the thread that
            // constructs the service.
            switch (msg.what) {
                case 1: {
                    Message message = null;
                    // Link status arg1 0 becomes commandHandler what 2, which queues the start-up
                    // reads; arg1 1 becomes what 1, which disconnects; any other arg1 leaves
                    // message null and posts nothing.
                    switch (msg.arg1) {

                        case 0: {
                            message = Message.obtain();
                            message.what = 2;
                            break;
                        }

                        case 1: {
                            message = Message.obtain();
                            message.what = 1;
                            break;
                        }
                    }

                    if (message != null) {
                        commandHandler.sendMessage(message);
                    }
                    break;
                }
                // Frames are reassembled across calls: AppState keeps the sync count, whether a
                // header was seen and the write position, so one frame may span several messages
                // and one message may hold several frames.
                case 2: {
                    byte[] readBuf = (byte[]) msg.obj;
                    int length = msg.arg1;
                    // Every frame is copied into this one shared array from index 0, so each
                    // completed frame overwrites the last one and the cases below read their
                    // fields from it at fixed offsets.
                    int[] buffer = ChannelStore.buffer;

                    for (int dataIndex = 0; dataIndex < length; dataIndex++) {
                        // Masking with 0xff turns Java's signed bytes into 0..255, so a received
                        // 0xAA compares equal to the 0xaa tail test and the two-byte sums below
                        // stay non-negative.
                        int dataValue = readBuf[dataIndex] & 0xff;
                        // Inside a frame each byte is stored at byteIndex; outside one the else
                        // branch hunts for the sync marker instead.
                        if (AppState.headerFound) {
                            AppState.syncByteCount = 0;
                            // Guards the array write: a position outside the buffer abandons the
                            // frame and raises errorFlag, so the worker resends its current
                            // request.
                            if (AppState.byteIndex < 0 || AppState.byteIndex >= buffer.length) {
                                AppState.headerFound = false;
                                AppState.byteIndex = 0;
                                AppState.errorFlag = true;
                                continue;
                            }
                            buffer[AppState.byteIndex] = dataValue;
                            AppState.byteIndex++;
                            // A frame is complete after length + 12 stored bytes: ten header
                            // bytes, the payload, checksum and tail, the four sync bytes not being
                            // stored. Before byte 9 arrives the test may read a stale length from
                            // the previous frame, but the bound is always at least 12 so it cannot
                            // fire early. Example: bytes 8 and 9 of 8 and 0 complete the frame at
                            // byteIndex 20.
                            if (AppState.byteIndex >= (buffer[8] + buffer[9] * 0x100 + 0x10 - 0x4)) {
                                AppState.headerFound = false;
                                // The header is unpacked into the shared CommandParams fields,
                                // which the worker and commandHandler also fill before building
                                // requests, so parsing here overwrites whatever they last set.
                                // Bytes 8 and 9 form the little-endian payload length.
                                CommandParams.command = buffer[0x0];
                                CommandParams.version = buffer[0x1];
                                CommandParams.channel = buffer[0x2];
                                CommandParams.type = buffer[0x3];
                                CommandParams.parameter = buffer[0x4];
                                CommandParams.index = buffer[0x5];
                                CommandParams.reserved1 = buffer[0x6];
                                CommandParams.reserved2 = buffer[0x7];
                                CommandParams.length = buffer[0x8] + buffer[0x9] * 256;
                                // Checksum and tail sit right after the payload: with length 8 the
                                // checksum is buffer[18] and the tail buffer[19].
                                CommandParams.checksum = buffer[CommandParams.length + 16 - 6];
                                CommandParams.tail = buffer[CommandParams.length + 16 - 5];
                                // XOR of every header and payload byte, indices 0 to length + 9;
                                // it must equal the checksum byte and the tail must be 0xaa,
                                // otherwise the frame is dropped and errorFlag is raised.
                                int xorResult = 0;
                                for (int index = 0; index < (CommandParams.length + 16 - 6); index++) {
                                    xorResult ^= buffer[index];
                                }
                                if ((CommandParams.tail == 0xaa) && (xorResult == CommandParams.checksum)) {
                                    // Only command 0x66 carries data and is decoded by type and
                                    // parameter; after decoding it reaches replyState = 1 below,
                                    // just like a bare 0x64 acknowledgement.
                                    if (CommandParams.command == 0x66) {
                                        switch (CommandParams.type) {
                                            // Type 3 holds the full state of one channel, its
                                            // number in the parameter byte; commandHandler
                                            // requests parameters 0 to 9.
                                            case 0x3: {
                                                // The payload starts at offset 10, right after the
                                                // header. Each of the 31 filters takes 8 bytes:
                                                // frequency, gain and bandwidth as little-endian
                                                // pairs, then filter type and enabled flag, so the
                                                // filters end at 10 + 31 * 8 = 258.
                                                int offset = 0xa;
                                                int channelNumber = CommandParams.parameter;
                                                for (int filterIndex = 0; filterIndex < 31; filterIndex++) {
                                                    BandState band = ChannelStore.bands[channelNumber];
                                                    BandFilter filter = band.filters[filterIndex];
                                                    // Java evaluates the left operand first, so
                                                    // buffer[offset] is the low byte and
                                                    // buffer[++offset] the high byte; bytes 0xE8 and
                                                    // 0x03 give 1000. The offset++ after the enabled
                                                    // byte moves to the next filter.
                                                    filter.frequency = buffer[offset] + buffer[++offset] * 256;
                                                    filter.gain = buffer[++offset] + buffer[++offset] * 256;
                                                    filter.bandwidth = buffer[++offset] + buffer[++offset] * 256;
                                                    filter.filterType = buffer[++offset];
                                                    filter.enabled = buffer[++offset];
                                                    offset++;
                                                }
                                                // Per-channel fields follow the filters: param02 at
                                                // 258, polarity 259, volume 260-261, delay 262-263,
                                                // minFreq 264-265, maxFreq 266-267, slopes 268 and
                                                // 269, param11 270-271, muteState 272, linkGroup 273
                                                // and mix1 to mix24 at 274 to 297, so this reply
                                                // needs a payload of at least 288 bytes.
                                                BandState band = ChannelStore.bands[channelNumber];
                                                band.param02 = buffer[offset];
                                                offset++;
                                                band.polarity = buffer[offset];
                                                offset++;
                                                band.volume = buffer[offset] + buffer[++offset] * 256;
                                                band.delay = buffer[++offset] + buffer[++offset] * 256;
                                                band.minFreq = buffer[++offset] + buffer[++offset] * 256;
                                                band.maxFreq = buffer[++offset] + buffer[++offset] * 256;
                                                band.highSlope = buffer[++offset];
                                                band.lowSlope = buffer[++offset];
                                                band.param11 = buffer[++offset] + buffer[++offset] * 256;
                                                band.muteState = buffer[++offset];
                                                band.linkGroup = buffer[++offset];
                                                // One byte per mix entry, 24 in sequence; each
                                                // ++offset advances exactly one byte.
                                                band.mix1 = buffer[++offset];
                                                band.mix2 = buffer[++offset];
                                                band.mix3 = buffer[++offset];
                                                band.mix4 = buffer[++offset];
                                                band.mix5 = buffer[++offset];
                                                band.mix6 = buffer[++offset];
                                                band.mix7 = buffer[++offset];
                                                band.mix8 = buffer[++offset];
                                                band.mix9 = buffer[++offset];
                                                band.mix10 = buffer[++offset];
                                                band.mix11 = buffer[++offset];
                                                band.mix12 = buffer[++offset];
                                                band.mix13 = buffer[++offset];
                                                band.mix14 = buffer[++offset];
                                                band.mix15 = buffer[++offset];
                                                band.mix16 = buffer[++offset];
                                                band.mix17 = buffer[++offset];
                                                band.mix18 = buffer[++offset];
                                                band.mix19 = buffer[++offset];
                                                band.mix20 = buffer[++offset];
                                                band.mix21 = buffer[++offset];
                                                band.mix22 = buffer[++offset];
                                                band.mix23 = buffer[++offset];
                                                band.mix24 = buffer[++offset];
                                                break;
                                            }
                                            // Type 5 replies carry the version triple, one entry
                                            // of the device's file list, or the media name.
                                            case 0x5: {
                                                switch (CommandParams.parameter) {
                                                    case 0x30: {
                                                        int major = buffer[10];
                                                        int minor = buffer[11];
                                                        int patch = buffer[12];
                                                        // Bytes 10 to 12 are joined with dots: 1, 4 and 2
                                                        // give "1.4.2".
                                                        AppConfig.versionString = String.valueOf(major) + "." +
                                                                String.valueOf(minor) + "." + String.valueOf(patch);
                                                        break;
                                                    }
                                                    case 0x83: {
                                                        // While skipRest is set the entry is not parsed;
                                                        // instead the same fileIndex is requested again, and
                                                        // after more than three such replies skipRest is
                                                        // cleared and retryCount reset so the next reply is
                                                        // parsed.
                                                        if (!AppConfig.skipRest) {
                                                            // Little-endian pairs: position 10-11, duration
                                                            // 12-13, selectedIndex 14-15, trackCount 16-17 and
                                                            // bandIndex 18-19; fileIndex follows bandIndex so
                                                            // the listing continues from the entry just
                                                            // received. Byte 20 is not read.
                                                            ChannelStore.trackInfo.position = buffer[0xa] + buffer[0xb] * 256;
                                                            ChannelStore.trackInfo.duration = buffer[0xc] + buffer[0xd] * 256;
                                                            ChannelStore.trackInfo.selectedIndex = buffer[0xe] + buffer[0xf] * 256;
                                                            ChannelStore.trackInfo.trackCount = buffer[0x10] + buffer[0x11] * 256;
                                                            ChannelStore.trackInfo.bandIndex = buffer[0x12] + buffer[0x13] * 256;
                                                            AppConfig.fileIndex = ChannelStore.trackInfo.bandIndex;
                                                            ChannelStore.trackInfo.playState = buffer[0x15];
                                                            ChannelStore.trackInfo.mediaReady = buffer[0x16];
                                                            // Folder name: its length at byte 23 and that many
                                                            // bytes from 24; the file name length comes right
                                                            // after, then its bytes. Example: folder length 4
                                                            // puts the folder bytes at 24-27, the file length at
                                                            // 28 and the file bytes from 29.
                                                            ChannelStore.trackInfo.folderNameLength = buffer[0x17];
                                                            for (int i = 0; i < ChannelStore.trackInfo.folderNameLength; i++) {
                                                                ChannelStore.trackInfo.folderNameChars[i] = buffer[24 + i];
                                                            }
                                                            ChannelStore.trackInfo.folderName = InfoLogger.bytesToUnicodeString(
                                                                    ChannelStore.trackInfo.folderNameLength, ChannelStore.trackInfo.folderNameChars);
                                                            ChannelStore.trackInfo.fileNameLength = buffer[0x18 + ChannelStore.trackInfo.folderNameLength];
                                                            for (int i = 0; i < ChannelStore.trackInfo.fileNameLength; i++) {
                                                                ChannelStore.trackInfo.fileNameChars[i] = buffer[i + (0x19 + ChannelStore.trackInfo.folderNameLength)];
                                                            }
                                                            ChannelStore.trackInfo.fileName = InfoLogger.bytesToUnicodeString(
                                                                    ChannelStore.trackInfo.fileNameLength, ChannelStore.trackInfo.fileNameChars);
                                                            // Entries build the playlist only while setting01,
                                                            // the current source, equals AppConfig.listSource;
                                                            // on other sources they are parsed and nothing more
                                                            // happens.
                                                            if (ChannelStore.playSettings.setting01 == AppConfig.listSource) {
                                                                // An empty folder name makes the same fileIndex be
                                                                // requested again; a non-empty one with mediaReady
                                                                // other than 1 ends here without a new request.
                                                                if (buffer[0x17] > 0) {
                                                                    if (ChannelStore.trackInfo.mediaReady == 1) {
                                                                        // pollCount is shared with the status poll reply; on
                                                                        // every fourth increment a changed selectedIndex is
                                                                        // recorded as lastTrackIndex and currentIndex and
                                                                        // sendResetCommand runs.
                                                                        AppConfig.pollCount++;
                                                                        if (AppConfig.pollCount > 3) {
                                                                            AppConfig.pollCount = 0;
                                                                            if (AppConfig.lastTrackIndex != ChannelStore.trackInfo.selectedIndex) {
                                                                                AppConfig.lastTrackIndex = ChannelStore.trackInfo.selectedIndex;
                                                                                ChannelStore.trackInfo.currentIndex = AppConfig.lastTrackIndex;
                                                                                EqualizerUtils.sendResetCommand();
                                                                            }
                                                                        }
                                                                        // While fileIndex is within trackCount the entry is
                                                                        // recorded and the next one requested; past the end
                                                                        // queueA is cleared instead.
                                                                        if (AppConfig.fileIndex <= ChannelStore.trackInfo.trackCount) {
                                                                            // A new folder name saves the open PlaylistEntry and
                                                                            // opens a fresh one added to
                                                                            // InfoLogger.playlistEntries, so consecutive files
                                                                            // of one folder share one entry.
                                                                            if (!AppConfig.lastFolderName.equals(ChannelStore.trackInfo.folderName)) {
                                                                                AppConfig.lastFolderName = ChannelStore.trackInfo.folderName;
                                                                                if (InfoLogger.lastEntry != null) {
                                                                                    InfoLogger.saveInfo(InfoLogger.lastEntry);
                                                                                }
                                                                                InfoLogger.lastEntry = new PlaylistEntry();
                                                                                InfoLogger.lastEntry.name = ChannelStore.trackInfo.folderName;
                                                                                InfoLogger.playlistEntries.add(InfoLogger.lastEntry);
                                                                            }
                                                                            // A file name that differs from the previous one
                                                                            // becomes a MusicItem holding the name in its artist
                                                                            // field and the bandIndex; a repeated name is not
                                                                            // added twice.
                                                                            if ((InfoLogger.lastEntry != null) && (!AppConfig.lastFileName.equals(ChannelStore.trackInfo.fileName))) {
                                                                                MusicItem track = new MusicItem();
                                                                                AppConfig.lastFileName = track.artist = ChannelStore.trackInfo.fileName;
                                                                                track.bandIndex = ChannelStore.trackInfo.bandIndex;
                                                                                InfoLogger.lastEntry.musicList.add(track);
                                                                                // At the last index the open entry is saved and
                                                                                // trackCount is kept both in savedTrackCount and
                                                                                // under key "0" of the private MusicDL_PA8_10ID
                                                                                // preferences.
                                                                                if (AppConfig.fileIndex == ChannelStore.trackInfo.trackCount) {
                                                                                    InfoLogger.saveInfo(InfoLogger.lastEntry);
                                                                                    AppConfig.savedTrackCount = ChannelStore.trackInfo.trackCount;
                                                                                    SharedPreferences sharedPreferences = InfoLogger.context.getSharedPreferences("MusicDL_PA8_10ID", Context.MODE_PRIVATE);
                                                                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                                                                    editor.putInt("0", ChannelStore.trackInfo.trackCount);
                                                                                    editor.apply();
                                                                                }
                                                                            }
                                                                            // The pre-increment moves to the next entry and
                                                                            // requests it while in range, so each reply pulls
                                                                            // the next entry; with trackCount 3, a reply
                                                                            // carrying bandIndex 3 saves the entry, moves
                                                                            // fileIndex to 4 and requests nothing more.
                                                                            if (++AppConfig.fileIndex <= ChannelStore.trackInfo.trackCount) {
                                                                                EqualizerUtils.requestFileInfo(AppConfig.fileIndex);
                                                                            }
                                                                            // notify 6 is broadcast after each entry in range,
                                                                            // the same code the status poll and commandHandler
                                                                            // what 8 send.
                                                                            Intent intent = new Intent();
                                                                            intent.setAction("freshen_BroadcastReceiver");
                                                                            intent.putExtra("notify", 6);
                                                                            InfoLogger.context.sendBroadcast(intent);
                                                                        } else {
                                                                            AppState.queueA.clear();
                                                                        }
                                                                    }
                                                                } else {
                                                                    EqualizerUtils.requestFileInfo(AppConfig.fileIndex);
                                                                }
                                                            }
                                                        } else {
                                                            AppConfig.retryCount++;
                                                            EqualizerUtils.requestFileInfo(AppConfig.fileIndex);
                                                            if (AppConfig.retryCount > 3) {
                                                                AppConfig.skipRest = false;
                                                                AppConfig.retryCount = 0;
                                                            }
                                                        }
                                                        break;
                                                    }
                                                    case 0x85: {
                                                        // Media name: its length at byte 10 and that many
                                                        // bytes from 11, decoded by
                                                        // InfoLogger.bytesToUnicodeString and copied into
                                                        // AppConfig.mediaName.
                                                        ChannelStore.trackInfo.mediaNameLength = buffer[0xa];
                                                        for (int i = 0; i < ChannelStore.trackInfo.mediaNameLength; i++) {
                                                            ChannelStore.trackInfo.mediaNameChars[i] = buffer[i + 0xb];
                                                        }
                                                        ChannelStore.trackInfo.mediaName = InfoLogger.bytesToUnicodeString(
                                                                ChannelStore.trackInfo.mediaNameLength, ChannelStore.trackInfo.mediaNameChars);
                                                        if (AppConfig.mediaName != ChannelStore.trackInfo.mediaName) {
                                                            AppConfig.mediaName = ChannelStore.trackInfo.mediaName;
                                                        }
                                                        break;
                                                    }
                                                }
                                                break;
                                            }
                                            // Type 4 replies carry groups of settings, preset
                                            // names, the periodic status and the device name.
                                            case 0x4: {
                                                switch (CommandParams.parameter) {
                                                    case 0x90: {
                                                        // Settings 01 to 07 come from offsets 10 to 17, all
                                                        // single bytes except setting03, a little-endian
                                                        // pair at 12-13. setting01 holds the source that the
                                                        // status poll also writes and that the list handling
                                                        // compares with AppConfig.listSource.
                                                        ChannelStore.playSettings.setting01 = buffer[0xa];
                                                        ChannelStore.playSettings.setting02 = buffer[0xb];
                                                        ChannelStore.playSettings.setting03 = buffer[0xc] + buffer[0xd] * 256;
                                                        ChannelStore.playSettings.setting04 = buffer[0xe];
                                                        System.out.println("BUG " + "这个的值我饿>>>" + ChannelStore.playSettings.setting04);
                                                        ChannelStore.playSettings.setting05 = buffer[0xf];
                                                        ChannelStore.playSettings.setting06 = buffer[0x10];
                                                        ChannelStore.playSettings.setting07 = buffer[0x11];
                                                        break;
                                                    }
                                                    case 0x91: {
                                                        // Settings 08 to 39, one byte each, taken in order
                                                        // from offsets 10 to 41.
                                                        ChannelStore.playSettings.setting08 = buffer[0xa];
                                                        ChannelStore.playSettings.setting09 = buffer[0x0b];
                                                        ChannelStore.playSettings.setting10 = buffer[0xc];
                                                        ChannelStore.playSettings.setting11 = buffer[0xd];
                                                        ChannelStore.playSettings.setting12 = buffer[0xe];
                                                        ChannelStore.playSettings.setting13 = buffer[0xf];
                                                        ChannelStore.playSettings.setting14 = buffer[0x10];
                                                        ChannelStore.playSettings.setting15 = buffer[0x11];
                                                        ChannelStore.playSettings.setting16 = buffer[0x12];
                                                        ChannelStore.playSettings.setting17 = buffer[0x13];
                                                        ChannelStore.playSettings.setting18 = buffer[0x14];
                                                        ChannelStore.playSettings.setting19 = buffer[0x15];
                                                        ChannelStore.playSettings.setting20 = buffer[0x16];
                                                        ChannelStore.playSettings.setting21 = buffer[0x17];
                                                        ChannelStore.playSettings.setting22 = buffer[0x18];
                                                        ChannelStore.playSettings.setting23 = buffer[0x19];
                                                        ChannelStore.playSettings.setting24 = buffer[0x1a];
                                                        ChannelStore.playSettings.setting25 = buffer[0x1b];
                                                        ChannelStore.playSettings.setting26 = buffer[0x1c];
                                                        ChannelStore.playSettings.setting27 = buffer[0x1d];
                                                        ChannelStore.playSettings.setting28 = buffer[0x1e];
                                                        ChannelStore.playSettings.setting29 = buffer[0x1f];
                                                        ChannelStore.playSettings.setting30 = buffer[0x20];
                                                        ChannelStore.playSettings.setting31 = buffer[0x21];
                                                        ChannelStore.playSettings.setting32 = buffer[0x22];
                                                        ChannelStore.playSettings.setting33 = buffer[0x23];
                                                        ChannelStore.playSettings.setting34 = buffer[0x24];
                                                        ChannelStore.playSettings.setting35 = buffer[0x25];
                                                        ChannelStore.playSettings.setting36 = buffer[0x26];
                                                        ChannelStore.playSettings.setting37 = buffer[0x27];
                                                        ChannelStore.playSettings.setting38 = buffer[0x28];
                                                        ChannelStore.playSettings.setting39 = buffer[0x29];
                                                        for (int i = 0; i < 0x12; i++) {
                                                            System.out.println("BUG 这个的值为>>ddd>" + i + "====" + buffer[(i + 0xa)]);
                                                        }
                                                        System.out.println("BUG 嘿嘿嘿>>>>" + ChannelStore.playSettings.setting39);
                                                        break;
                                                    }
                                                    case 0x92: {
                                                        // Settings 40 to 47, one byte each from offsets 10
                                                        // to 17.
                                                        ChannelStore.playSettings.setting40 = buffer[0xa];
                                                        ChannelStore.playSettings.setting41 = buffer[0xb];
                                                        ChannelStore.playSettings.setting42 = buffer[0xc];
                                                        ChannelStore.playSettings.setting43 = buffer[0xd];
                                                        ChannelStore.playSettings.setting44 = buffer[0xe];
                                                        ChannelStore.playSettings.setting45 = buffer[0xf];
                                                        ChannelStore.playSettings.setting46 = buffer[0x10];
                                                        ChannelStore.playSettings.setting47 = buffer[0x11];
                                                        break;
                                                    }
                                                    case 0x97: {
                                                        ChannelStore.playSettings.setting56 = buffer[0xa];
                                                        ChannelStore.playSettings.setting57 = buffer[0xb];
                                                        ChannelStore.playSettings.setting58 = buffer[0xc];
                                                        ChannelStore.playSettings.setting59 = buffer[0xd];
                                                        // setting60 is a 32-bit little-endian value from
                                                        // bytes 14 to 17; a top byte of 0x80 or more makes
                                                        // the int negative, which still leaves the non-zero
                                                        // test that sets hasData correct.
                                                        ChannelStore.playSettings.setting60 = buffer[0xe] + buffer[0xf] * 256 + buffer[0x10] * 256 * 256 + buffer[0x11] * 256 * 256 * 256;
                                                        if (ChannelStore.playSettings.setting60 != 0) {
                                                            AppConfig.hasData = true;
                                                        } else {
                                                            AppConfig.hasData = false;
                                                        }
                                                        break;
                                                    }
                                                    case 0x96: {
                                                        // Settings 48 to 55, one byte each from offsets 10
                                                        // to 17; this case follows 0x97 in the switch, but
                                                        // case order has no effect on matching.
                                                        ChannelStore.playSettings.setting48 = buffer[0xa];
                                                        ChannelStore.playSettings.setting49 = buffer[0xb];
                                                        ChannelStore.playSettings.setting50 = buffer[0xc];
                                                        ChannelStore.playSettings.setting51 = buffer[0xd];
                                                        ChannelStore.playSettings.setting52 = buffer[0xe];
                                                        ChannelStore.playSettings.setting53 = buffer[0xf];
                                                        ChannelStore.playSettings.setting54 = buffer[0x10];
                                                        ChannelStore.playSettings.setting55 = buffer[0x11];
                                                        break;
                                                    }
                                                    case 0x86: {
                                                        // Sixteen bytes from offset 10 become the name of
                                                        // the preset numbered by the header channel byte;
                                                        // commandHandler requests channels 1 to 6, so
                                                        // presetNames must have at least 7 rows.
                                                        ChannelStore.playSettings.presetNames[CommandParams.channel][0] = (char) buffer[0xa];
                                                        ChannelStore.playSettings.presetNames[CommandParams.channel][1] = (char) buffer[0xb];
                                                        ChannelStore.playSettings.presetNames[CommandParams.channel][2] = (char) buffer[0xc];
                                                        ChannelStore.playSettings.presetNames[CommandParams.channel][3] = (char) buffer[0xd];
                                                        ChannelStore.playSettings.presetNames[CommandParams.channel][4] = (char) buffer[0xe];
                                                        ChannelStore.playSettings.presetNames[CommandParams.channel][5] = (char) buffer[0xf];
                                                        ChannelStore.playSettings.presetNames[CommandParams.channel][6] = (char) buffer[0x10];
                                                        ChannelStore.playSettings.presetNames[CommandParams.channel][7] = (char) buffer[0x11];
                                                        ChannelStore.playSettings.presetNames[CommandParams.channel][8] = (char) buffer[0x12];
                                                        ChannelStore.playSettings.presetNames[CommandParams.channel][9] = (char) buffer[0x13];
                                                        ChannelStore.playSettings.presetNames[CommandParams.channel][10] = (char) buffer[0x14];
                                                        ChannelStore.playSettings.presetNames[CommandParams.channel][11] = (char) buffer[0x15];
                                                        ChannelStore.playSettings.presetNames[CommandParams.channel][12] = (char) buffer[0x16];
                                                        ChannelStore.playSettings.presetNames[CommandParams.channel][13] = (char) buffer[0x17];
                                                        ChannelStore.playSettings.presetNames[CommandParams.channel][14] = (char) buffer[0x18];
                                                        ChannelStore.playSettings.presetNames[CommandParams.channel][15] = (char) buffer[0x19];
                                                        break;
                                                    }
                                                    // Reply to the status poll the worker sends when
                                                    // both queues are empty: source at 10, volume 11-12,
                                                    // mute 13, then track fields from 14 to 24.
                                                    case 0x03: {
                                                        // A changed source is copied to setting01 and
                                                        // status.source and announced with notify 4; an
                                                        // unchanged source broadcasts nothing.
                                                        if (AppConfig.lastSource != buffer[0xa]) {
                                                            AppConfig.lastSource = buffer[0xa];
                                                            ChannelStore.playSettings.setting01 = AppConfig.lastSource;
                                                            ChannelStore.status.source = AppConfig.lastSource;
                                                            Intent intent = new Intent();
                                                            intent.setAction("freshen_BroadcastReceiver");
                                                            intent.putExtra("notify", 4);
                                                            InfoLogger.context.sendBroadcast(intent);
                                                        }
                                                        // While volumeTouched is set the reported volume is
                                                        // ignored for four replies; on the fifth the flag
                                                        // clears and the value is compared and applied as in
                                                        // the else branch.
                                                        if (AppConfig.volumeTouched) {
                                                            AppConfig.volumeHoldCount++;
                                                            if (AppConfig.volumeHoldCount >= 5) {
                                                                AppConfig.volumeHoldCount = 0;
                                                                AppConfig.volumeTouched = false;
                                                                if (AppConfig.lastVolume != (buffer[0xb] + buffer[0xc] * 256)) {
                                                                    AppConfig.lastVolume = buffer[0xb] + buffer[0xc] * 256;
                                                                    ChannelStore.playSettings.setting03 = AppConfig.lastVolume;
                                                                    ChannelStore.status.volume = AppConfig.lastVolume;
                                                                    Intent intent = new Intent();
                                                                    intent.setAction("freshen_BroadcastReceiver");
                                                                    intent.putExtra("notify", 5);
                                                                    InfoLogger.context.sendBroadcast(intent);
                                                                }
                                                            }
                                                        } else {
                                                            // Volume is the little-endian pair at bytes 11-12; a
                                                            // change updates lastVolume, setting03 and
                                                            // status.volume and sends notify 5.
                                                            if (AppConfig.lastVolume != (buffer[0xb] + buffer[0xc] * 256)) {
                                                                AppConfig.lastVolume = buffer[0xb] + buffer[0xc] * 256;
                                                                ChannelStore.playSettings.setting03 = AppConfig.lastVolume;
                                                                ChannelStore.status.volume = AppConfig.lastVolume;
                                                                Intent intent = new Intent();
                                                                intent.setAction("freshen_BroadcastReceiver");
                                                                intent.putExtra("notify", 5);
                                                                InfoLogger.context.sendBroadcast(intent);
                                                            }
                                                        }
                                                        // Mute uses the same five-reply hold as volume, with
                                                        // muteTouched and muteHoldCount, and a change also
                                                        // sends notify 5.
                                                        if (AppConfig.muteTouched) {
                                                            AppConfig.muteHoldCount++;
                                                            if (AppConfig.muteHoldCount >= 5) {
                                                                AppConfig.muteHoldCount = 0;
                                                                AppConfig.muteTouched = false;
                                                                if (AppConfig.lastMute != buffer[0xd]) {
                                                                    AppConfig.lastMute = buffer[0xd];
                                                                    ChannelStore.playSettings.setting05 = AppConfig.lastMute;
                                                                    ChannelStore.status.mute = AppConfig.lastMute;
                                                                    Intent intent = new Intent();
                                                                    intent.setAction("freshen_BroadcastReceiver");
                                                                    intent.putExtra("notify", 5);
                                                                    InfoLogger.context.sendBroadcast(intent);
                                                                }
                                                            }
                                                        } else {
                                                            if (AppConfig.lastMute != buffer[0xd]) {
                                                                AppConfig.lastMute = buffer[0xd];
                                                                ChannelStore.playSettings.setting05 = AppConfig.lastMute;
                                                                ChannelStore.status.mute = AppConfig.lastMute;
                                                                Intent intent = new Intent();
                                                                intent.setAction("freshen_BroadcastReceiver");
                                                                intent.putExtra("notify", 5);
                                                                InfoLogger.context.sendBroadcast(intent);
                                                            }
                                                        }
                                                        // Track fields are little-endian pairs except the
                                                        // single bytes mediaReady, playMode and playState.
                                                        ChannelStore.trackInfo.currentIndex = buffer[0xe] + buffer[0xf] * 256;
                                                        ChannelStore.trackInfo.trackCount = buffer[0x10] + buffer[0x11] * 256;
                                                        ChannelStore.trackInfo.position = buffer[0x12] + buffer[0x13] * 256;
                                                        ChannelStore.trackInfo.duration = buffer[0x14] + buffer[0x15] * 256;
                                                        ChannelStore.trackInfo.mediaReady = buffer[0x16];
                                                        ChannelStore.trackInfo.playMode = buffer[0x17];
                                                        ChannelStore.trackInfo.playState = buffer[0x18];
                                                        // Every fourth status reply, a new currentIndex with
                                                        // media ready on the list source triggers
                                                        // sendResetCommand; pollCount is shared with the
                                                        // file-entry path, so both reply kinds advance the
                                                        // same counter.
                                                        AppConfig.pollCount++;
                                                        if (AppConfig.pollCount > 3) {
                                                            AppConfig.pollCount = 0;
                                                            if (AppConfig.lastTrackIndex != ChannelStore.trackInfo.currentIndex) {
                                                                if (ChannelStore.trackInfo.mediaReady == 1) {
                                                                    if (ChannelStore.playSettings.setting01 == AppConfig.listSource) {
                                                                        AppConfig.lastTrackIndex = ChannelStore.trackInfo.currentIndex;
                                                                        EqualizerUtils.sendResetCommand();
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        // On the list source each status reply calls
                                                        // deleteInfoFile, and notify 6 goes out for every
                                                        // status reply whether or not anything changed.
                                                        if (ChannelStore.playSettings.setting01 == AppConfig.listSource) {
                                                            EqualizerUtils.deleteInfoFile();
                                                        }
                                                        Intent intent = new Intent();
                                                        intent.setAction("freshen_BroadcastReceiver");
                                                        intent.putExtra("notify", 6);
                                                        InfoLogger.context.sendBroadcast(intent);
                                                        break;
                                                    }
                                                    case 0x88: {
                                                        char[] chars = new char[17];
                                                        chars[16] = '\0';
                                                        // The device name is built from the 17 characters at
                                                        // offsets 10 to 26.
                                                        for (int i = 0; i < 17; i++) {
                                                            chars[i] = (char) buffer[i + 10];
                                                        }
                                                        AppConfig.deviceName = String.valueOf(chars);
                                                        System.out.println("BUG " + "zhge de zhi we>>>>>>" + AppConfig.deviceName);
                                                        // The continue resumes the outer byte loop and so
                                                        // skips replyState = 1 below: the worker's wait loop
                                                        // times out, resends the request and disconnects
                                                        // once its retry limit is reached.
                                                        if (!AppConfig.deviceName.contains("CHV-800-31EQ-V")) {
                                                            // unsupported device: leave the request unacknowledged
                                                            continue;
                                                        }
                                                        // pendingSync makes the worker post commandHandler
                                                        // what 4 once queueA has drained, which finishes the
                                                        // sync; notify 0 is broadcast right away.
                                                        AppConfig.pendingSync = true;
                                                        Intent intent = new Intent();
                                                        intent.setAction("freshen_BroadcastReceiver");
                                                        intent.putExtra("notify", 0);
                                                        InfoLogger.context.sendBroadcast(intent);
                                                        break;
                                                    }
                                                }
                                                break;
                                            }
                                        }
                                    } else if (CommandParams.command != 0x64) {
                                        // Other commands are not acknowledged: 0x65 raises
                                        // errorFlag so the worker resends, and anything else is
                                        // ignored while the wait goes on.
                                        if (CommandParams.command == 0x65) {
                                            AppState.errorFlag = true;
                                            AppState.replyState = 0;
                                        }
                                        continue;
                                    }
                                    // Acknowledges the current request; the worker's wait loop
                                    // ends once it sees replyState 1.
                                    AppState.replyState = 1;
                                } else {
                                    // Bad tail or checksum: the frame is dropped and errorFlag
                                    // makes the worker resend.
                                    AppState.errorFlag = true;
                                }
                            }
                        } else {
                            // The sync marker is exactly three 0xa2 bytes followed by 0xa3. Each
                            // 0xa2 counts up, so a fourth 0xa2 makes the count 4 and the following
                            // 0xa3 no longer matches; any other byte resets the count.
                            if (dataValue == 0xa2) {
                                AppState.syncByteCount++;
                            } else if (dataValue == 0xa3 && AppState.syncByteCount == 3) {
                                AppState.headerFound = true;
                            } else {
                                AppState.syncByteCount = 0;
                            }
                            // Every byte outside a frame resets the write position, so storage
                            // begins at index 0 with the first byte after the marker.
                            AppState.byteIndex = 0;
                        }
                    }
                    // Logs this message's raw bytes as lower-case hex with a space after every
                    // fourth byte except the last: 0a ff 00 01 02 prints ",Data<0aff0001 02".
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(",Data<");
                    for (int i = 0; i < length; i++) {
                        String tmp = Integer.toHexString(readBuf[i] & 0xff).toLowerCase();
                        if (tmp.length() == 1) {
                            tmp = "0" + tmp;
                        }
                        if ((i + 1) % 4 == 0 && (i + 1) != length) {
                            stringBuilder.append(tmp + " ");
                        } else {
                            stringBuilder.append(tmp);
                        }
                    }
                    System.out.println("DEBUG " + "接收的值为>>>" + stringBuilder.toString());
                    break;
                }
            }

        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Must be set before any commandHandler message or disconnect call, since both use
        // appContext directly.
        appContext = getApplicationContext();
        receiver = new ConnectReceiver();
        IntentFilter intentFilter = new IntentFilter(); //创建IntentFilter对象
        intentFilter.addAction("valriTix_broadcastReceiver");
        // Registers for valriTix_broadcastReceiver intents; ConnectReceiver acts only on the
        // notify value BoardCast_ConnectToDevice.
        registerReceiver(receiver, intentFilter); //把广播注册到系统中
        // One worker thread per service instance, running until onDestroy sets destroyed.
        new Thread(workRunnable).start();
    }

    /**
     * 核心实现
     */
    public Runnable workRunnable = new Runnable() {
        @Override
        public void run() {
            // Each pass serves queueA first, then queueB, and only when both are empty sends a
            // status poll, each time blocking until the parser acknowledges, an error forces a
            // resend or a timeout limit disconnects. While AppState.running is false the pass only
            // sleeps 10 ms.
            while (true) {
                if (destroyed) {
                    return;
                }
                if (AppState.running) {
                    // queueA has priority: one head request is sent and awaited per pass before
                    // queueB or the status poll is considered.
                    if (!EqualizerUtils.isQueueAEmpty()) {
                        // Counters and replyState are cleared before sending so that an earlier
                        // acknowledgement or an old timeout count cannot end this wait.
                        AppState.timeoutCount = 0;
                        AppState.retryCount = 0;
                        AppState.phase = 0;
                        AppState.replyState = 0;
                        if (!EqualizerUtils.isQueueAEmpty()) {
                            // The head is read with get(0) and removed only after the wait, so
                            // every resend inside the wait repeats the same packet.
                            EqualizerUtils.sendInChunks(AppState.queueA.get(0), AppState.queueA.get(0).length);
                        }
                        // Polls every 10 ms; the wait ends when the parser sets replyState, or
                        // when running turns false, which disconnect does while also setting
                        // replyState to 1.
                        while (AppState.replyState == 0 && AppState.running) {
                            try {
                                Thread.sleep(10);
                            } catch (InterruptedException e) {
                            }
                            // A bad frame or a 0x65 reply resends the head at once; the flag is
                            // cleared first so one error causes one resend.
                            if (AppState.errorFlag) {
                                AppState.errorFlag = false;
                                if (!EqualizerUtils.isQueueAEmpty()) {
                                    EqualizerUtils.sendInChunks(AppState.queueA.get(0), AppState.queueA.get(0).length);
                                }
                            }
                            AppState.timeoutCount++;
                            // 300 polls of 10 ms, about 3 s without a reply, trigger a resend; the
                            // fifth such timeout reports state false with notify 2 and
                            // disconnects.
                            if (AppState.timeoutCount > 300) {
                                AppState.timeoutCount = 0;
                                if (!EqualizerUtils.isQueueAEmpty()) {
                                    EqualizerUtils.sendInChunks(AppState.queueA.get(0), AppState.queueA.get(0).length);
                                }
                                AppState.retryCount++;
                                if (AppState.retryCount >= 5) {
                                    AppState.retryCount = 0;
                                    Intent intent = new Intent();
                                    intent.setAction("freshen_BroadcastReceiver");
                                    intent.putExtra("notify", 2);
                                    intent.putExtra("state", false);
                                    EqualizerUtils.appContext.sendBroadcast(intent);
                                    disconnect();
                                    break;
                                }
                            }
                        }
                        // The head is removed whether it was acknowledged or the wait was
                        // abandoned; after a disconnect the queue is already empty, hence the
                        // check.
                        if (!EqualizerUtils.isQueueAEmpty()) {
                            AppState.queueA.remove(0);
                        }
                        // pendingSync is set by the 0x88 device-name reply; it is cleared before
                        // posting what 4 so the sync completes only once.
                        if (EqualizerUtils.isQueueAEmpty()) {
                            if (AppConfig.pendingSync) {
                                AppConfig.pendingSync = false;
                                Message message = Message.obtain();
                                message.what = 4;
                                commandHandler.sendMessage(message);
                            }
                        }
                    } else {
                        // After the sync, settingsSent makes syncSettings(true) run on each pass
                        // where queueA is empty, before queueB is served.
                        if (AppConfig.settingsSent) {
                            EqualizerUtils.syncSettings(true);
                        }
                        // queueB and the status poll run only while phase is 0.
                        if (AppState.phase == 0) {
                            // queueB is served like queueA but allows eight timeouts, calls
                            // resetCounters before each resend, and pauses 150 ms before removing
                            // the head; continue restarts the outer loop so queueA is checked
                            // first again.
                            if (!EqualizerUtils.isQueueBEmpty()) {
                                AppState.phase = 0;
                                AppState.replyState = 0;
                                AppState.timeoutCount = 0;
                                AppState.retryCount = 0;
                                if (!EqualizerUtils.isQueueBEmpty()) {
                                    EqualizerUtils.sendInChunks(AppState.queueB.get(0), AppState.queueB.get(0).length);
                                }
                                while (AppState.replyState == 0 && AppState.running) {
                                    try {
                                        Thread.sleep(10);
                                    } catch (InterruptedException e) {
                                    }
                                    if (AppState.errorFlag) {
                                        EqualizerUtils.resetCounters();
                                        if (!EqualizerUtils.isQueueBEmpty()) {
                                            EqualizerUtils.sendInChunks(AppState.queueB.get(0), AppState.queueB.get(0).length);
                                        }
                                    }
                                    AppState.timeoutCount++;
                                    if (AppState.timeoutCount > 300) {
                                        AppState.timeoutCount = 0;
                                        EqualizerUtils.resetCounters();
                                        if (!EqualizerUtils.isQueueBEmpty()) {
                                            EqualizerUtils.sendInChunks(AppState.queueB.get(0), AppState.queueB.get(0).length);
                                        }
                                        AppState.retryCount++;
                                        // The eighth timeout, roughly 8 x 3 s without a reply,
                                        // reports state false with notify 2 and disconnects.
                                        if (AppState.retryCount >= 8) {
                                            Intent intent = new Intent();
                                            intent.setAction("freshen_BroadcastReceiver");
                                            intent.putExtra("notify", 2);
                                            intent.putExtra("state", false);
                                            EqualizerUtils.appContext.sendBroadcast(intent);
                                            disconnect();
                                            break;
                                        }
                                    }
                                }
                                // A 150 ms pause follows every queueB exchange before its head is
                                // removed.
                                try {
                                    Thread.sleep(150);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                if (!EqualizerUtils.isQueueBEmpty()) {
                                    AppState.queueB.remove(0);
                                }
                                continue;
                            }
                            // Status poll header: command 0xb4, type 4, parameter 3, index 2, no
                            // payload; its reply is the 0x66, type 4, parameter 3 frame decoded in
                            // receiveHandler. The fields are set in the shared CommandParams
                            // immediately before buildAndQueuePacket(true).
                            CommandParams.command = 0xb4;
                            CommandParams.version = 0x1;
                            CommandParams.channel = 0x0;
                            CommandParams.type = 0x4;
                            CommandParams.parameter = 0x3;
                            CommandParams.index = 0x2;
                            CommandParams.reserved1 = 0;
                            CommandParams.reserved2 = 0;
                            CommandParams.length = 0;
                            AppState.phase = 0;
                            AppState.replyState = 0;
                            AppState.timeoutCount = 0;
                            AppState.retryCount = 0;
                            EqualizerUtils.buildAndQueuePacket(true);
                            // Waits in 50 ms steps; 150 steps, about 7.5 s, without a reply resend
                            // the poll, and the fifth such timeout reports state false and
                            // disconnects.
                            while (AppState.replyState == 0 && AppState.running) {
                                try {
                                    Thread.sleep(50);
                                } catch (InterruptedException e) {
                                }
                                if (AppState.errorFlag) {
                                    AppState.errorFlag = false;
                                    EqualizerUtils.resetCounters();
                                    EqualizerUtils.buildAndQueuePacket(true);
                                }
                                AppState.timeoutCount++;
                                if (AppState.timeoutCount > 150) {
                                    AppState.timeoutCount = 0;
                                    EqualizerUtils.resetCounters();
                                    EqualizerUtils.buildAndQueuePacket(true);
                                    if (++AppState.retryCount >= 5) {
                                        Intent intent = new Intent();
                                        intent.setAction("freshen_BroadcastReceiver");
                                        intent.putExtra("notify", 2);
                                        intent.putExtra("state", false);
                                        EqualizerUtils.appContext.sendBroadcast(intent);
                                        disconnect();
                                        break;
                                    }
                                }
                            }
                            // The 500 ms pause after each poll limits idle polling to at most
                            // about two per second, fewer when replies are slow.
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // not connected: wait without holding a core
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                    }
                }
            }

        }

    };

    /**
     * @explain 接受命令
     */
    @SuppressLint("HandlerLeak")
    public static Handler commandHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Intent intent;
            // Built with the no-argument Handler constructor, so it runs on the Looper of the
            // thread that first loads this class; it receives link events from receiveHandler and
            // what 4 from the worker thread.
            switch (msg.what) {
                case 1:
                    disconnect();
                    break;
                // Start-up sequence after the link comes up: clears settingsSent and both queues,
                // queues the read requests whose replies fill ChannelStore and AppConfig, and only
                // then sets running so the worker starts sending.
                case 2: {
                    AppConfig.settingsSent = false;
                    AppState.queueA.clear();
                    AppState.queueB.clear();

                    // 180 is 0xb4, the request command; parameter 136 is 0x88, the device-name
                    // read whose reply checks the model and sets pendingSync. It is queued first.
                    CommandParams.command = 180;
                    CommandParams.version = 1;
                    CommandParams.channel = 0;
                    CommandParams.type = 4;
                    CommandParams.parameter = 136;
                    CommandParams.index = 119;
                    CommandParams.reserved1 = 0;
                    CommandParams.reserved2 = 0;
                    CommandParams.length = 0;
                    EqualizerUtils.buildAndQueuePacket(false);

                    // The decimal values match the hex cases in receiveHandler: type 5 parameter
                    // 48 is 0x30, the version, and type 4 parameters 146, 144 and 145 are the
                    // 0x92, 0x90 and 0x91 settings groups.
                    CommandParams.command = 180;
                    CommandParams.version = 1;
                    CommandParams.channel = 0;
                    CommandParams.type = 5;
                    CommandParams.parameter = 48;
                    CommandParams.index = 0;
                    CommandParams.reserved1 = 0;
                    CommandParams.reserved2 = 0;
                    CommandParams.length = 8;
                    EqualizerUtils.buildAndQueuePacket(false);

                    CommandParams.command = 180;
                    CommandParams.version = 1;
                    CommandParams.channel = 0;
                    CommandParams.type = 4;
                    CommandParams.parameter = 146;
                    CommandParams.index = 0;
                    CommandParams.reserved1 = 0;
                    CommandParams.reserved2 = 0;
                    CommandParams.length = 8;
                    EqualizerUtils.buildAndQueuePacket(false);

                    CommandParams.command = 180;
                    CommandParams.version = 1;
                    CommandParams.channel = 0;
                    CommandParams.type = 4;
                    CommandParams.parameter = 144;
                    CommandParams.index = 0;
                    CommandParams.reserved1 = 0;
                    CommandParams.reserved2 = 0;
                    CommandParams.length = 8;
                    EqualizerUtils.buildAndQueuePacket(false);

                    CommandParams.command = 180;
                    CommandParams.version = 1;
                    CommandParams.channel = 0;
                    CommandParams.type = 4;
                    CommandParams.parameter = 145;
                    CommandParams.index = 0;
                    CommandParams.reserved1 = 0;
                    CommandParams.reserved2 = 0;
                    CommandParams.length = 0;
                    EqualizerUtils.buildAndQueuePacket(false);

                    // Channel state for channels 0 to 9, each answered by a type 3 reply decoded
                    // into ChannelStore.bands at that index.
                    for (int index = 0; index < 10; index++) {
                        CommandParams.command = 180;
                        CommandParams.version = 1;
                        CommandParams.channel = 0;
                        CommandParams.type = 3;
                        CommandParams.parameter = index;
                        CommandParams.index = 0;
                        CommandParams.reserved1 = 0;
                        CommandParams.reserved2 = 0;
                        CommandParams.length = 8;
                        EqualizerUtils.buildAndQueuePacket(false);
                    }

                    // Preset names for channels 1 to 6; command and version are assigned before
                    // the exit test, so when the loop breaks at i = 7 they still hold 0xb4 and 1
                    // for the 0x97 request that follows, which does not set them itself.
                    for (int i = 1; ; i++) {
                        CommandParams.command = 0xb4;
                        CommandParams.version = 0x1;
                        if (i > 0x6) {
                            break;
                        } else {
                            CommandParams.channel = i;
                            CommandParams.type = 0x4;
                            CommandParams.parameter = 0x86;
                            CommandParams.index = 0x0;
                            CommandParams.reserved1 = 0x0;
                            CommandParams.reserved2 = 0x0;
                            CommandParams.length = 0x0;
                            EqualizerUtils.buildAndQueuePacket(false);
                        }
                    }
                    CommandParams.channel = 0x0;
                    CommandParams.type = 0x4;
                    CommandParams.parameter = 0x97;
                    CommandParams.index = 0x0;
                    CommandParams.reserved1 = 0x0;
                    CommandParams.reserved2 = 0x0;
                    CommandParams.length = 0x0;
                    EqualizerUtils.buildAndQueuePacket(false);
                    CommandParams.command = 0xb4;
                    CommandParams.version = 0x1;
                    CommandParams.channel = 0x0;
                    CommandParams.type = 0x4;
                    CommandParams.parameter = 0x96;
                    CommandParams.index = 0x0;
                    CommandParams.reserved1 = 0x0;
                    CommandParams.reserved2 = 0x0;
                    CommandParams.length = 0x0;
                    EqualizerUtils.buildAndQueuePacket(false);
                    // running is set only after every request is queued, so the worker never
                    // starts on a partly built sequence.
                    AppState.running = true;
                    DialogUtil.showMessage(appContext, appContext.getResources().getString(R.string.try_connect));
                    break;
                }
                // The remaining codes are forwarded as broadcasts: 3 to notify 0, 6 to 4, 7, 9 and
                // 10 to 5, 8 to 6 and 11 to 8; code 5 and any other value are ignored.
                case 3:
                    intent = new Intent();
                    intent.setAction("freshen_BroadcastReceiver");
                    intent.putExtra("notify", 0);
                    appContext.sendBroadcast(intent);
                    break;
                // Posted by the worker once queueA drains with pendingSync set: shows the success
                // toast, sets settingsSent, clears queueA, calls syncSettings(false) and
                // broadcasts state true with notify 2, then notify 1.
                case 4: {
                    DialogUtil.showMessage(appContext, appContext.getString(R.string.data_success));
                    AppConfig.settingsSent = true;
                    AppState.queueA.clear();
                    EqualizerUtils.syncSettings(false);
                    Intent stateIntent = new Intent();
                    stateIntent.setAction("freshen_BroadcastReceiver");
                    stateIntent.putExtra("notify", 2);
                    stateIntent.putExtra("state", true);
                    appContext.sendBroadcast(stateIntent);

                    Intent update = new Intent();
                    update.setAction("freshen_BroadcastReceiver");
                    update.putExtra("notify", 1);
                    appContext.sendBroadcast(update);
                    // sendResetCommand and deleteInfoFile are called only when media is ready and
                    // the source equals AppConfig.listSource.
                    if (ChannelStore.trackInfo.mediaReady == 1) {
                        if (ChannelStore.playSettings.setting01 == AppConfig.listSource) {
                            EqualizerUtils.sendResetCommand();
                            EqualizerUtils.deleteInfoFile();
                        }
                    }
                    break;
                }
                case 6:
                    intent = new Intent();
                    intent.setAction("freshen_BroadcastReceiver");
                    intent.putExtra("notify", 4);
                    appContext.sendBroadcast(intent);
                    break;
                case 7:
                case 9:
                case 10:
                    intent = new Intent();
                    intent.setAction("freshen_BroadcastReceiver");
                    intent.putExtra("notify", 5);
                    appContext.sendBroadcast(intent);
                    break;
                case 8:
                    intent = new Intent();
                    intent.setAction("freshen_BroadcastReceiver");
                    intent.putExtra("notify", 6);
                    appContext.sendBroadcast(intent);
                    break;
                case 11:
                    intent = new Intent();
                    intent.setAction("freshen_BroadcastReceiver");
                    intent.putExtra("notify", 8);
                    appContext.sendBroadcast(intent);
                    break;
            }
        }
    };

    /**
     * Created and registered in onCreate and unregistered in onDestroy.
     */
    public ConnectReceiver receiver;

    /** Set when the service is destroyed; its worker thread then ends. */
    public volatile boolean destroyed;

    /**
     * @explain 连接广播
     */
    public class ConnectReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            // The notify extra is compared as a string; only BoardCast_ConnectToDevice starts a
            // connection.
            String notify = bundle.get("notify").toString();
            if (notify.equals("BoardCast_ConnectToDevice")) {
                String address = intent.getStringExtra("address");
                // Any existing link is disconnected and dropped first, so only one Connection is
                // held at a time.
                if (connection != null) {
                    if (connection.address != null) {
                        ConnectionManager.instance().disconnect(connection.address);
                    }
                    connection = null;
                }
                // The new Connection is given receiveHandler, the path by which link status and
                // received bytes reach the parser.
                connection = new Connection(address, receiveHandler);
                BleConnectOptions.Builder builder = new BleConnectOptions.Builder();
                // Connect and service discovery each allow 3 retries with a 5000 ms timeout.
                builder.setConnectRetry(3);
                builder.setConnectTimeout(5000);
                builder.setServiceDiscoverRetry(3);
                builder.setServiceDiscoverTimeout(5000);
                BleConnectOptions options = new BleConnectOptions(builder);
                // ConnectCallback wraps the same Connection, and connection.endpoint is registered
                // for status changes of this address.
                ConnectionManager.instance().connect(connection.address, options, new ConnectCallback(connection));
                ConnectionManager.instance().registerConnectStatusListener(connection.address, connection.endpoint);
            }
        }
    }

    public static void sendPacket(byte[] data) {
        // Writes one packet to the current link and then blocks the calling thread for 80 ms,
        // pacing consecutive writes; with no connection it returns at once without sending or
        // waiting.
        if (connection != null) {
            try {
                // Exceptions from the write are printed and not rethrown, so the caller gets no
                // error and the packet is still logged and the pause still taken.
                ConnectionManager.instance().write(connection.address,
                        connection.port, connection.mode, data, connection.callbackHandler);
            } catch (Exception e) {
                System.out.println("BUG " + "错误的方法为--->" + e);
            }
            // Logs the packet as upper-case hex pairs without separators.
            StringBuilder builder = new StringBuilder();
            for (byte b : data) {
                builder.append(String.format("%02x", b).toUpperCase());
            }
            System.out.println("DEBUG " + "发送了值>>>" + builder.toString());
            try {
                Thread.sleep(80);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public static void disconnect() {
        // Resets the session and closes the link; it is reached from commandHandler what 1 and
        // from the worker thread's timeout limits.
        AppConfig.deviceName = "";
        AppConfig.pendingSync = false;
        AppState.running = false;
        // replyState 1 and running false end whichever wait loop the worker is in.
        AppState.replyState = 1;
        AppState.phase = 0;
        // Both queues are emptied, so requests queued before the drop are never sent; a new link
        // starts over from commandHandler what 2.
        AppState.queueA.clear();
        AppState.queueB.clear();
        Intent intent = new Intent();
        intent.setAction("freshen_BroadcastReceiver");
        intent.putExtra("notify", 2);
        intent.putExtra("state", false);
        // The worker's timeout paths broadcast state false before calling here too, so listeners
        // can receive it twice.
        appContext.sendBroadcast(intent);
        DialogUtil.showMessage(appContext, appContext.getResources().getString(R.string.disconnect));
        // Closes the link by address and drops the Connection, after which sendPacket sends
        // nothing.
        if (connection != null) {
            if (connection.address != null) {
                ConnectionManager.instance().disconnect(connection.address);
            }
            connection = null;
        }
    }

}
