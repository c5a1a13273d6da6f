// Stand-in for the amplifier's media player (part of the device, not code we have): an Amplifier
// that also holds a folder and track list given by a test and answers the player's frames: 0x83
// list entries, 0x85 the playing file's name, the player bytes of the 0x03 status, and the 0x84
// commands 0xA1 play file, 0xA2 play (1) / pause (0), 0xA3 previous, 0xA4 next, 0xA5 play mode.
// It sends nothing unasked.
package standin;

import java.util.ArrayList;
import java.util.List;

public class MediaAmplifier extends Amplifier {

    /** Folder name and file name of files 1..n, in the order given. */
    public final List<String> folders = new ArrayList<String>(), files = new ArrayList<String>();
    /** Playing file (1..n), play state (1 playing), play mode (1..4), position and length in seconds. */
    public int current = 1, playState = 1, playMode = 1, position = 0, duration = 185;

    /** An amplifier on the player source (5) with the given folders: a folder name, then its files. */
    public MediaAmplifier(String[]... media) {
        for (String[] folder : media) {
            for (int i = 1; i < folder.length; i++) {
                folders.add(folder[0]);
                files.add(folder[i]);
            }
        }
        settings.get(0x90)[0] = 5;
    }

    @Override
    byte[] answer(byte[] frame) {
        if (frame[4] == (byte) 0xB4 && frame[7] == 5 && frame[8] == (byte) 0x83) {
            return build(0x66, 0, 5, 0x83, 0, entry((frame[14] & 0xFF) + (frame[15] & 0xFF) * 256));
        }
        return super.answer(frame);
    }

    /** 0x83 reply for list entry index: player state, then the entry's folder and file names. */
    int[] entry(int index) {
        List<Integer> data = new ArrayList<Integer>();
        for (int value : new int[]{position, duration, current, files.size(), index}) {
            data.add(value & 0xFF);
            data.add(value >> 8);
        }
        data.add(0);
        data.add(playState);
        data.add(files.isEmpty() ? 0 : 1);
        if (index >= 1 && index <= files.size()) {
            name(data, folders.get(index - 1));
            name(data, files.get(index - 1));
        } else {
            data.add(0);
        }
        return toArray(data);
    }

    /** A length byte, then the name in UTF-16LE. */
    static void name(List<Integer> data, String name) {
        data.add(name.length() * 2);
        for (char c : name.toCharArray()) {
            data.add(c & 0xFF);
            data.add(c >> 8);
        }
    }

    static int[] toArray(List<Integer> data) {
        int[] array = new int[data.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = data.get(i);
        }
        return array;
    }

    @Override
    protected int[] read(int type, int parameter, int channel, int index) {
        if (type == 4 && parameter == 0x03) {
            status[4] = current & 0xFF;
            status[5] = current >> 8;
            status[6] = files.size() & 0xFF;
            status[7] = files.size() >> 8;
            status[8] = position & 0xFF;
            status[9] = position >> 8;
            status[10] = duration & 0xFF;
            status[11] = duration >> 8;
            status[12] = files.isEmpty() ? 0 : 1;
            status[13] = playMode;
            status[14] = playState;
        }
        if (type == 5 && parameter == 0x85) {
            List<Integer> data = new ArrayList<Integer>();
            name(data, files.isEmpty() ? "" : files.get(current - 1));
            return toArray(data);
        }
        return super.read(type, parameter, channel, index);
    }

    @Override
    protected void write(int type, int parameter, int channel, int index, int[] payload) {
        super.write(type, parameter, channel, index, payload);
        if (type != 5 || parameter != 0x84) {
            return;
        }
        int value = payload[1] + payload[2] * 256;
        if (payload[0] == 0xA1) {
            current = value;
        } else if (payload[0] == 0xA2) {
            playState = value;
            return;
        } else if (payload[0] == 0xA3) {
            current = current > 1 ? current - 1 : files.size();
        } else if (payload[0] == 0xA4) {
            current = current < files.size() ? current + 1 : 1;
        } else if (payload[0] == 0xA5) {
            playMode = value;
            return;
        }
        playState = 1;
        position = 0;
    }
}
