// Stand-in for the DSP amplifier at the other end of the BLE link (a device, not code we have).
// It reassembles the frames written to it, keeps what B3 frames write and answers each B4 read
// with a 0x66 frame of the same type/parameter built from what it keeps, each B3 write with a
// 0x64 ack and a bad frame with a 0x65 nak; it sends nothing unasked. Requests it does not know
// (the player's 0x83/0x85/0x84) get a plain 0x64: override read()/write() to answer them.
package standin;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.inuker.bluetooth.library.BluetoothClient;

import tables.BandTables;

public class Amplifier implements BluetoothClient.Device {

    public static final String ADDRESS = "DC:0D:30:00:00:01";

    /** Channel record offsets (see EqualizerUtils.loadBandTables): filter f at f * 8 (freq, gain, Q, type, bypass). */
    public static final int EQ_MODE = 248, POLARITY = 249, VOLUME = 250, DELAY = 252, HP_FREQ = 254,
            LP_FREQ = 256, HP_SLOPE = 258, LP_SLOPE = 259, LIMITER = 260, MUTE = 262, LINK = 263, MIX = 264;

    public final String address;
    /** 0x88 model name, 17 characters. */
    public String name = "CHV-800-31EQ-V1.0";
    /** 0x30 firmware version. */
    public int[] version = {1, 0, 9};
    /** Type 3: the channel records of channels 0..9, 288 bytes each. */
    public int[][] bands = new int[10][];
    /** Type 4 payloads by parameter: 0x90 (8 bytes), 0x91 (32), 0x92, 0x96, 0x97 (8). */
    public Map<Integer, int[]> settings = new HashMap<Integer, int[]>();
    /** 0x86: a 16-byte name per preset slot 1..6. */
    public int[][] names = new int[7][16];
    /** 0x03 status bytes 4..14 (player); bytes 0..3 come from 0x90 (source, level, sliderStep). */
    public int[] status = new int[15];
    /** Other B3 writes, by "type/parameter/channel/index"; "3/ch/slot/0" is channel ch of preset slot 1..6. */
    public Map<String, int[]> kept = new HashMap<String, int[]>();
    /** Every whole frame received, in order. */
    public final List<byte[]> received = Collections.synchronizedList(new ArrayList<byte[]>());

    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

    public Amplifier() {
        this(ADDRESS);
    }

    public Amplifier(String address) {
        this.address = address;
        for (int i = 0; i < bands.length; i++) {
            bands[i] = BandTables.values.clone();
        }
        settings.put(0x90, new int[]{0, 0, 60, 0, 0, 1, 0, 0});
        settings.put(0x91, new int[32]);
        int[] types = {1, 7, 2, 8, 3, 9, 15, 18, 22, 23};
        System.arraycopy(types, 0, settings.get(0x91), 0, types.length);
        settings.put(0x92, new int[8]);
        settings.put(0x96, new int[8]);
        settings.put(0x97, new int[8]);
        BluetoothClient.devices.put(address, this);
    }

    /** Takes the amplifier out of range and drops its link. */
    public void remove() {
        BluetoothClient.devices.remove(address);
        BluetoothClient.lose(address);
    }

    /** 16-bit value of a channel record. */
    public int get16(int channel, int offset) {
        return bands[channel][offset] + bands[channel][offset + 1] * 256;
    }

    @Override
    public synchronized void onWrite(BluetoothClient client, String mac, byte[] value) {
        pending.write(value, 0, value.length);
        byte[] buf = pending.toByteArray();
        int start = 0;
        while (true) {
            int sync = find(buf, start);
            if (sync < 0 || buf.length - sync < 14) {
                start = sync < 0 ? Math.max(start, buf.length - 3) : sync;
                break;
            }
            int length = (buf[sync + 12] & 0xFF) + (buf[sync + 13] & 0xFF) * 256;
            if (buf.length - sync < length + 16) {
                start = sync;
                break;
            }
            byte[] frame = new byte[length + 16];
            System.arraycopy(buf, sync, frame, 0, frame.length);
            start = sync + frame.length;
            received.add(frame);
            byte[] reply = answer(frame);
            for (int i = 0; i < reply.length; i += 20) {
                byte[] piece = new byte[Math.min(20, reply.length - i)];
                System.arraycopy(reply, i, piece, 0, piece.length);
                BluetoothClient.deliver(mac, piece);
            }
        }
        pending.reset();
        pending.write(buf, start, buf.length - start);
    }

    static int find(byte[] buf, int from) {
        for (int i = from; i + 3 < buf.length; i++) {
            if (buf[i] == (byte) 0xA2 && buf[i + 1] == (byte) 0xA2 && buf[i + 2] == (byte) 0xA2 && buf[i + 3] == (byte) 0xA3) {
                return i;
            }
        }
        return -1;
    }

    byte[] answer(byte[] frame) {
        int length = frame.length - 16;
        int check = 0;
        for (int i = 4; i < length + 14; i++) {
            check ^= frame[i];
        }
        int group = frame[4] & 0xFF, channel = frame[6] & 0xFF, type = frame[7] & 0xFF;
        int parameter = frame[8] & 0xFF, index = frame[9] & 0xFF;
        if ((byte) check != frame[length + 14] || frame[length + 15] != (byte) 0xAA) {
            return build(0x65, channel, type, parameter, index, new int[0]);
        }
        int[] payload = new int[length];
        for (int i = 0; i < length; i++) {
            payload[i] = frame[14 + i] & 0xFF;
        }
        if (group == 0xB3) {
            write(type, parameter, channel, index, payload);
        } else if (group == 0xB4) {
            int[] data = read(type, parameter, channel, index);
            if (data != null) {
                return build(0x66, channel, type, parameter, index, data);
            }
        }
        return build(0x64, channel, type, parameter, index, new int[0]);
    }

    /** Keeps a B3 write. */
    protected void write(int type, int parameter, int channel, int index, int[] payload) {
        if (type == 3 && payload.length == 8 && parameter < 10 && index <= 35) {
            System.arraycopy(payload, 0, bands[parameter], index < 31 ? index * 8 : 248 + (index - 31) * 8, 8);
        } else if (type == 4 && parameter == 0x86 && channel < names.length) {
            System.arraycopy(payload, 0, names[channel], 0, Math.min(16, payload.length));
        } else if (type == 4 && settings.containsKey(parameter)) {
            int[] held = settings.get(parameter);
            System.arraycopy(payload, 0, held, 0, Math.min(held.length, payload.length));
        } else {
            kept.put(type + "/" + parameter + "/" + channel + "/" + index, payload);
        }
    }

    /** Payload answering a B4 read, or null for a plain 0x64. */
    protected int[] read(int type, int parameter, int channel, int index) {
        if (type == 3 && parameter < 10 && kept.containsKey("3/" + parameter + "/" + channel + "/0")) {
            // a stored preset's channel is loaded as it is read: it becomes the live record
            bands[parameter] = java.util.Arrays.copyOf(kept.get("3/" + parameter + "/" + channel + "/0"), 288);
            return bands[parameter].clone();
        }
        if (type == 3 && parameter < 10) {
            return bands[parameter].clone();
        }
        if (type == 4 && parameter == 0x88) {
            int[] data = new int[17];
            for (int i = 0; i < data.length && i < name.length(); i++) {
                data[i] = name.charAt(i);
            }
            return data;
        }
        if (type == 4 && parameter == 0x86 && channel < names.length) {
            return names[channel].clone();
        }
        if (type == 4 && parameter == 0x03) {
            int[] main = settings.get(0x90);
            int[] data = status.clone();
            data[0] = main[0];
            data[1] = main[2];
            data[2] = main[3];
            data[3] = main[5];
            return data;
        }
        if (type == 4 && settings.containsKey(parameter)) {
            return settings.get(parameter).clone();
        }
        if (type == 5 && parameter == 0x30) {
            return new int[]{version[0], version[1], version[2], 0, 0, 0, 0, 0};
        }
        return null;
    }

    static byte[] build(int group, int channel, int type, int parameter, int index, int[] payload) {
        byte[] frame = new byte[payload.length + 16];
        frame[0] = frame[1] = frame[2] = (byte) 0xA2;
        frame[3] = (byte) 0xA3;
        frame[4] = (byte) group;
        frame[5] = 1;
        frame[6] = (byte) channel;
        frame[7] = (byte) type;
        frame[8] = (byte) parameter;
        frame[9] = (byte) index;
        frame[12] = (byte) payload.length;
        frame[13] = (byte) (payload.length >> 8);
        for (int i = 0; i < payload.length; i++) {
            frame[14 + i] = (byte) payload[i];
        }
        byte check = 0;
        for (int i = 4; i < payload.length + 14; i++) {
            check ^= frame[i];
        }
        frame[payload.length + 14] = check;
        frame[payload.length + 15] = (byte) 0xAA;
        return frame;
    }
}
