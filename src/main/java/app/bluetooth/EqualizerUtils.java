/*
 * Groups static helpers of three kinds: drawable and image-header utilities, argument checks with
 * a small string builder, and the framing of commands for the device. The command path runs
 * through shared statics. A caller sets every CommandParams field, then buildAndQueuePacket frames
 * a packet whose payload it reads from ChannelStore, and either sends it at once in chunks through
 * ValriTix.sendPacket or appends it to AppState.queueA. syncSettings compares edited values with
 * the last sent copies and queues one frame per changed group, and loadBandTables seeds the bands
 * from BandTables. CommandParams is global, so one command's field setup and build must not
 * interleave with another's.
 */
package app.bluetooth;

import Valritix.ValriTix;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.Pair;

import com.dsp.DL_PA8_10.R;

import app.equalizer.PollTask;
import command.packet.CommandParams;
import config.AppConfig;
import config.SendBuffer;
import com.facebook.drawee.drawable.ArrayDrawable;
import com.facebook.drawee.drawable.DrawableParent;
import com.facebook.drawee.drawable.DrawableProperties;
import com.facebook.drawee.drawable.ScaleTypeDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.drawable.TransformAwareDrawable;
import com.facebook.drawee.drawable.TransformCallback;
import data.ChannelStore;
import state.AppState;
import app.storage.FileConstants;
import tables.BandTables;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;

public final class EqualizerUtils {

    /**
     * Public and static, it holds whatever Context setContext stored last, or null before any
     * call.
     */
    public static Context context;

    /**
     * Public and static, it holds whatever Context setAppContext stored last, or null before any
     * call.
     */
    public static Context appContext;

    /**
     * Copies bounds, the changing-configuration mask, level, visibility and state from src to dst,
     * so a replacement drawable matches the one it stands in for. It does nothing when dst is null
     * or is the same object as src. src must be non-null whenever dst is set.
     */
    public static void copyDrawableState(Drawable dst, Drawable src) {
        if ((dst != null) && (dst != src)) {
            dst.setBounds(src.getBounds());
            dst.setChangingConfigurations(src.getChangingConfigurations());
            dst.setLevel(src.getLevel());
            // The second argument, false, asks setVisible only to match src's visibility and not
            // to restart any animation.
            dst.setVisible(src.isVisible(), false);
            dst.setState(src.getState());
        }
    }

    /**
     * Applies only the properties that were set: alpha, colour filter, dither and bitmap filtering.
     */
    public static void applyPaintState(Drawable drawable, DrawableProperties paint) {
        // With either argument null the call returns without touching the drawable.
        if ((drawable != null) && (paint != null)) {
            paint.applyTo(drawable);
        }
    }

    /**
     * A null drawable is ignored. callback is set even when null, which clears the drawable's
     * callback; callbacks is passed on only when the drawable is a TransformAwareDrawable.
     */
    public static void setCallbackSafely(Drawable drawable, @Nullable Drawable.Callback callback, @Nullable TransformCallback callbacks) {
        if (drawable == null) {
            return;
        }
        // This runs before the instanceof check, so a plain Drawable still gets its callback; only
        // the transform callback depends on the type.
        drawable.setCallback(callback);
        if ((drawable instanceof TransformAwareDrawable)) {
            ((TransformAwareDrawable) drawable).setTransformCallback(callbacks);
        }
    }

    /**
     * Depth-first search that returns the first ScaleTypeDrawable it finds: the drawable itself,
     * then the child of a DrawableParent, then each layer of an ArrayDrawable in index order.
     * Returns null when none is found or the drawable is null.
     */
    @Nullable
    public static ScaleTypeDrawable findScaleTypeDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if ((drawable instanceof ScaleTypeDrawable)) {
            return (ScaleTypeDrawable) drawable;
        }
        if ((drawable instanceof DrawableParent)) {
            // An object that is both a DrawableParent and an ArrayDrawable is searched only
            // through its single child. A null result from that child is returned as is, without
            // trying the layers.
            return findScaleTypeDrawable(((DrawableParent) drawable).getDrawable());
        }
        if ((drawable instanceof ArrayDrawable)) {
            ArrayDrawable cd = (ArrayDrawable) drawable;
            int count = cd.getNumberOfLayers();
            for (int i = 0; i < count; i++) {
                // Layers may themselves be parents or arrays. Recursion stops at the first hit, so
                // an earlier layer wins over a later one.
                ScaleTypeDrawable scaleTypeDrawable = findScaleTypeDrawable(cd.getDrawable(i));
                if (scaleTypeDrawable != null) {
                    return scaleTypeDrawable;
                }
            }
        }
        return null;
    }

    /**
     * Builds strings of the form Name{key=value, ...} from pairs kept in a singly linked list. For
     * example, new ToStringHelper("Point").addUnchecked("x", 1).addBoolean("ok", true).toString()
     * gives Point{x=1, ok=true}.
     */
    public static final class ToStringHelper
    {
        /**
         * Sentinel node. It holds no key or value and is never printed; real entries start at
         * head.next.
         */
        public ValueHolder head;
        /**
         * The chained assignment creates one node and makes it both head and tail, so the first
         * add links directly after the sentinel.
         */
        public ValueHolder tail = head = new ValueHolder();
        public final String name;

        /**
         * A null name fails here with NullPointerException rather than later in toString.
         */
        public ToStringHelper(final String name) {
            Objects.requireNonNull(name);
            this.name = name;
        }

        /**
         * Appends a node at tail and returns this for chaining. Entries keep insertion order, and
         * a repeated key is kept and printed again. A null value prints as null.
         */
        public final ToStringHelper addUnchecked(final String name, @Nullable final Object value) {
            final ValueHolder valueHolder = new ValueHolder();
            this.tail.next = valueHolder;
            this.tail = valueHolder;
            valueHolder.value = value;
            Objects.requireNonNull(name);
            valueHolder.key = name;
            return this;
        }

        /**
         * The boolean is stored as the String "true" or "false", so it prints exactly as the
         * primitive would.
         */
        public ToStringHelper addBoolean(final String s, final boolean b) {
            this.addUnchecked(s, String.valueOf(b));
            return this;
        }

        @Override
        public String toString() {
            // 32 is only a starting capacity; the builder grows for longer output.
            final StringBuilder sb = new StringBuilder(32);
            sb.append(this.name);
            sb.append('{');
            // The separator is empty for the first entry and ", " after it, so no leading comma
            // appears. With no entries the result is just Name{}.
            String separator = "";
            for (ValueHolder holder = this.head.next; holder != null; holder = holder.next) {
                sb.append(separator);
                separator = ", ";
                // A node with a null key prints its value alone, without the equals sign.
                if (holder.key != null) {
                    sb.append(holder.key);
                    sb.append('=');
                }
                sb.append(holder.value);
            }
            return sb.append('}').toString();
        }

        /**
         * One link of the list. next is null on the last node, which ends the loop in toString.
         */
        public static final class ValueHolder
        {
            @Nullable
            public String key;
            @Nullable
            public Object value;
            public ValueHolder next;
        }
    }

    /**
     * Reads two bytes as an unsigned little-endian value from 0 to 65535. Bytes 0x34 then 0x12
     * give 0x1234, which is 4660. At end of stream read() returns -1, which masks to 0xFF, so no
     * exception signals the short read.
     */
    public static int readInt16(InputStream inputStream)
            throws IOException
    {
        short b0 = (short)inputStream.read();
        short b1 = (short)inputStream.read();
        return b0 & 0xFF | (b1 & 0xFF) << 8;
    }

    /**
     * Reads three bytes, little-endian, giving 0 to 16777215. Bytes 0x01, 0x00, 0x01 give 1 +
     * 65536 = 65537.
     */
    public static int readInt24(InputStream inputStream)
            throws IOException
    {
        short b0 = (short)inputStream.read();
        short b1 = (short)inputStream.read();
        short b2 = (short)inputStream.read();
        return b0 & 0xFF | (b1 & 0xFF) << 8 | (b2 & 0xFF) << 16;
    }

    /**
     * Reads four bytes, little-endian, as a signed int. A last byte of 0x80 or above makes the
     * result negative, so bytes 0x00 0x00 0x00 0x80 give -2147483648.
     */
    public static int readInt32(InputStream inputStream)
            throws IOException
    {
        short b0 = (short)inputStream.read();
        short b1 = (short)inputStream.read();
        short b2 = (short)inputStream.read();
        short b3 = (short)inputStream.read();
        return b0 & 0xFF | (b1 & 0xFF) << 8 | (b2 & 0xFF) << 16 | (b3 & 0xFF) << 24;
    }


    /**
     * Compares each byte with the char at the same position, treating the byte as signed. A byte
     * of 0x80 or more sign-extends to a negative int and can never equal a char, so only chars 0
     * to 127 can match. Lengths are compared first. Null arguments throw NullPointerException.
     */
    public static boolean bytesEqualString(byte[] bytes, String text) {
        if (bytes.length != text.length()) {
            return false;
        }

        for (int i = 0; i < bytes.length; i++) {
            if (text.charAt(i) != bytes[i]) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns the width and height that follow the start code, each read as a little-endian 16-bit
     * value, or null when the start code does not match. The caller must position the stream seven
     * bytes before the start code. The bytes skipped and read are consumed either way.
     */
    public static Pair<Integer, Integer> readWebpImageSize(InputStream is) throws IOException {
        // Skip to the three-byte start code
        is.skip(7L);

        // Each byte is masked before the comparison, so -1 at end of stream becomes 0xFF and fails
        // the match instead of throwing.
        short first = (short) (is.read() & 0xFF);
        short second = (short) (is.read() & 0xFF);
        short third = (short) (is.read() & 0xFF);

        if ((first == 0x9d) && (second == 0x01) && (third == 0x2a)) {
            // These are the raw 16-bit fields in that order. Bytes 0x80 0x02 0xE0 0x01 give 640
            // and 480.
            int width = readInt16(is);
            int height = readInt16(is);

            return new Pair<>(width, height);
        } else {
            return null;
        }
    }

    /**
     * Reads the four-byte field at the current position and discards it, checks the next byte
     * against the signature byte, then unpacks the size from the four bytes after that. Returns
     * null when the signature byte differs. The five bytes up to that point are consumed either
     * way.
     */
    public static Pair<Integer, Integer> readWebpLosslessSize(InputStream is) throws IOException {
        // Only advances the stream; the value is not used.
        readInt32(is);
        if ((is.read() & 0xFF) != 0x2f) {
            return null;
        }

        // 14-bit width and height, each stored minus one
        int b0 = (is.read() & 0xFF);
        int b1 = (is.read() & 0xFF);
        int b2 = (is.read() & 0xFF);
        int b3 = (is.read() & 0xFF);
        // w takes b0 and the low six bits of b1. h gathers the top two bits of b1, all of b2 and
        // the low four bits of b3. With b0 0xFF, b1 0x41, b2 0x02 and b3 0x00, w is 0x1FF = 511
        // and h is 1 + (2 << 2) = 9, so the returned pair is 512 by 10.
        int w = ((b1 & 0x3f) << 8) | b0;
        int h = ((b3 & 0x0f) << 10) | (b2 << 2) | ((b1 & 0xc0) >> 6);

        return new Pair<>(w + 1, h + 1);
    }

    /**
     * Returns color with its alpha byte multiplied by alpha/255, leaving the red, green and blue
     * bytes alone. alpha is expected in 0 to 255. The two ends return early, so their results are
     * exact and need no arithmetic.
     */
    public static int applyAlpha(int color, int alpha) {
        if (alpha == 255) {
            return color;
        }
        if (alpha == 0) {
            return color & 0xFFFFFF;
        }
        // The unsigned shift gives the alpha byte as 0 to 255, not a negative number, even when
        // the top bit of color is set.
        int c = color >>> 24;
        // Multiplying by alpha + (alpha >> 7) and shifting right by 8 approximates dividing by
        // 255, because alpha >> 7 adds one for alpha of 128 or more. An opaque colour with alpha
        // 128 gives 255 * 129 >> 8 = 128; with alpha 100 it gives 25500 >> 8 = 99.
        c = (c * (alpha + (alpha >> 7))) >> 8;

        return c << 24 | color & 0xFFFFFF;
    }

    /** Loads a {@link Drawable} related to the given attribute. */
    @Nullable
    public static Drawable getDrawableFromAttr(
            Context context, TypedArray attributes, int index) {
        // getResourceId returns the default 0 when the attribute is absent or not a resource
        // reference, so null is returned without a lookup.
        int id = attributes.getResourceId(index, 0);
        if (id != 0) {
            // Uses the single-argument Resources.getDrawable, which applies no theme.
            return context.getResources().getDrawable(id);
        } else {
            return null;
        }
    }

    /** Maps the given attribute to a scale type. */
    @Nullable
    public static ScalingUtils.ScaleType toScaleType(TypedArray attributes, int index) {
        // -2 is the default for a missing attribute and matches no case, so an unset attribute
        // ends at the exception below. An explicit -1 yields null.
        int value = attributes.getInt(index, -2);
        switch (value) {
            case -1:
                return null;
            case 0:
                return ScalingUtils.ScaleType.FIT_XY;
            case 1:
                return ScalingUtils.ScaleType.FIT_START;
            case 2:
                return ScalingUtils.ScaleType.FIT_CENTER;
            case 3:
                return ScalingUtils.ScaleType.FIT_END;
            case 4:
                return ScalingUtils.ScaleType.CENTER;
            case 5:
                return ScalingUtils.ScaleType.CENTER_INSIDE;
            case 6:
                return ScalingUtils.ScaleType.CENTER_CROP;
            case 7:
                return ScalingUtils.ScaleType.FOCUS_CROP;
            case 8:
                return ScalingUtils.ScaleType.FIT_BOTTOM_START;
        }
        // Any value outside -1 to 8, including the default -2, reaches here.
        throw new RuntimeException("XML attribute not specified!");
    }

    /**
     * Fills all ten bands from BandTables.values, then snapshots their filters into savedBands and
     * backupBands. Each band consumes 288 table entries. The 31 filters take 8 entries each
     * (frequency, gain and bandwidth as two entries apiece, then filterType and enabled), which
     * makes 248, and param02 to mix24 take the other 40.
     */
    public static void loadBandTables() {
        int index;
        int filter;
        int band;
        // These two playSettings fields are set here but not copied to lastSettings. A later
        // syncSettings therefore sends them whenever lastSettings holds other values.
        ChannelStore.playSettings.setting05 = 1;
        ChannelStore.playSettings.setting03 = 60;

        for (band = 0; band < 10; band++) {
            // index restarts at 0 for every band, so all ten bands read the same entries 0 to 287.
            // They differ only where the default crossover and mix calls below make them differ.
            index = 0;

            for (filter = 0; filter < 31; filter++) {
                // Each two-entry value is low + 256 * high. Java evaluates the left index++ first,
                // which keeps the low entry first, so entries 32 and 3 give 32 + 768 = 800.
                ChannelStore.bands[band].filters[filter].frequency = BandTables.values[index++] + 256 * BandTables.values[index++];
                ChannelStore.bands[band].filters[filter].gain = BandTables.values[index++] + 256 * BandTables.values[index++];
                ChannelStore.bands[band].filters[filter].bandwidth = BandTables.values[index++] + 256 * BandTables.values[index++];
                ChannelStore.bands[band].filters[filter].filterType = BandTables.values[index++];
                ChannelStore.bands[band].filters[filter].enabled = BandTables.values[index++];
            }
            // After the 31 filters, index is 248. param02 reads entry 248 and polarity 249. volume
            // takes 250-251, delay 252-253, minFreq 254-255 and maxFreq 256-257. The slopes take
            // 258-259, param11 260-261, muteState 262 and linkGroup 263. mix1 to mix24 then take
            // 264 to 287.
            ChannelStore.bands[band].param02 = BandTables.values[index++];
            ChannelStore.bands[band].polarity = BandTables.values[index++];
            ChannelStore.bands[band].volume = BandTables.values[index++] + 256 * BandTables.values[index++];
            ChannelStore.bands[band].delay = BandTables.values[index++] + 256 * BandTables.values[index++];
            ChannelStore.bands[band].minFreq = BandTables.values[index++] + 256 * BandTables.values[index++];
            ChannelStore.bands[band].maxFreq = BandTables.values[index++] + 256 * BandTables.values[index++];
            ChannelStore.bands[band].highSlope = BandTables.values[index++];
            ChannelStore.bands[band].lowSlope = BandTables.values[index++];
            ChannelStore.bands[band].param11 = BandTables.values[index++] + 256 * BandTables.values[index++];
            ChannelStore.bands[band].muteState = BandTables.values[index++];
            ChannelStore.bands[band].linkGroup = BandTables.values[index++];
            ChannelStore.bands[band].mix1 = BandTables.values[index++];
            ChannelStore.bands[band].mix2 = BandTables.values[index++];
            ChannelStore.bands[band].mix3 = BandTables.values[index++];
            ChannelStore.bands[band].mix4 = BandTables.values[index++];
            ChannelStore.bands[band].mix5 = BandTables.values[index++];
            ChannelStore.bands[band].mix6 = BandTables.values[index++];
            ChannelStore.bands[band].mix7 = BandTables.values[index++];
            ChannelStore.bands[band].mix8 = BandTables.values[index++];
            ChannelStore.bands[band].mix9 = BandTables.values[index++];
            ChannelStore.bands[band].mix10 = BandTables.values[index++];
            ChannelStore.bands[band].mix11 = BandTables.values[index++];
            ChannelStore.bands[band].mix12 = BandTables.values[index++];
            ChannelStore.bands[band].mix13 = BandTables.values[index++];
            ChannelStore.bands[band].mix14 = BandTables.values[index++];
            ChannelStore.bands[band].mix15 = BandTables.values[index++];
            ChannelStore.bands[band].mix16 = BandTables.values[index++];
            ChannelStore.bands[band].mix17 = BandTables.values[index++];
            ChannelStore.bands[band].mix18 = BandTables.values[index++];
            ChannelStore.bands[band].mix19 = BandTables.values[index++];
            ChannelStore.bands[band].mix20 = BandTables.values[index++];
            ChannelStore.bands[band].mix21 = BandTables.values[index++];
            ChannelStore.bands[band].mix22 = BandTables.values[index++];
            ChannelStore.bands[band].mix23 = BandTables.values[index++];
            // The last read has no increment, so index ends at 287 before it is reset for the next
            // band.
            ChannelStore.bands[band].mix24 = BandTables.values[index];

            // The helper is the class of the same simple name in app.equalizer, hence the fully
            // qualified call. Both calls run after the table values are in place, so anything they
            // write replaces what was just read for this band.
            app.equalizer.EqualizerUtils.applyDefaultCrossover(band);

            app.equalizer.EqualizerUtils.applyDefaultGains(band);
        }
        // Runs after every band is filled and adjusted. Only the five filter fields are copied
        // into savedBands and backupBands; param02 to mix24 are in neither snapshot.
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 31; j++) {
                ChannelStore.savedBands[i].filters[j].frequency = ChannelStore.bands[i].filters[j].frequency;
                ChannelStore.savedBands[i].filters[j].gain = ChannelStore.bands[i].filters[j].gain;
                ChannelStore.savedBands[i].filters[j].bandwidth = ChannelStore.bands[i].filters[j].bandwidth;
                ChannelStore.savedBands[i].filters[j].filterType = ChannelStore.bands[i].filters[j].filterType;
                ChannelStore.savedBands[i].filters[j].enabled = ChannelStore.bands[i].filters[j].enabled;

                ChannelStore.backupBands[i].filters[j].frequency = ChannelStore.bands[i].filters[j].frequency;
                ChannelStore.backupBands[i].filters[j].gain = ChannelStore.bands[i].filters[j].gain;
                ChannelStore.backupBands[i].filters[j].bandwidth = ChannelStore.bands[i].filters[j].bandwidth;
                ChannelStore.backupBands[i].filters[j].filterType = ChannelStore.bands[i].filters[j].filterType;
                ChannelStore.backupBands[i].filters[j].enabled = ChannelStore.bands[i].filters[j].enabled;
            }
        }

    }

    /**
     * Stores value in hardwareConfig.value, builds the 0x83 frame inline and appends it to queueB
     * rather than queueA. Only the low 16 bits of value reach the frame, low byte first. The
     * inline builder reads the same statics as buildAndQueuePacket, so nothing may change them
     * while this runs.
     */
    public static void requestFileInfo(int value) {
        // Stored first because the payload below reads the value back from hardwareConfig, not
        // from the parameter. For value 0x1234, byte 14 is 0x34 and byte 15 is 0x12.
        ChannelStore.hardwareConfig.value = value;

        CommandParams.command = 0xb4;
        CommandParams.version = 1;
        CommandParams.channel = 0;
        CommandParams.type = 5;
        CommandParams.parameter = 0x83;
        CommandParams.index = 0;
        CommandParams.reserved1 = 0;
        CommandParams.reserved2 = 0;
        CommandParams.length = 0x08;

        // 816 bytes leaves room for a length of up to 800. Only the first length + 16 bytes, 24
        // here, are kept.
        byte[] frame = new byte[816];

        // Frame layout: four sync bytes; then command, version, channel, type, parameter, index,
        // two reserved bytes and a little-endian length at 12-13; then the payload from byte 14, a
        // checksum and the end byte.
        frame[0] = (byte) 0xA2;
        frame[1] = (byte) 0xA2;
        frame[2] = (byte) 0xA2;
        frame[3] = (byte) 0xA3;
        frame[4] = (byte) (CommandParams.command & 0xFF);
        frame[5] = (byte) (CommandParams.version & 0xFF);
        frame[6] = (byte) (CommandParams.channel & 0xFF);
        frame[7] = (byte) (CommandParams.type & 0xFF);
        frame[8] = (byte) (CommandParams.parameter & 0xFF);
        frame[9] = (byte) (CommandParams.index & 0xFF);
        frame[10] = (byte) (CommandParams.reserved1 & 0x00FF);
        frame[11] = (byte) (CommandParams.reserved2 & 0x00FF);
        frame[12] = (byte) (CommandParams.length & 0xFF);
        frame[13] = (byte) ((CommandParams.length >> 8) & 0xFF);


        // Always true here, because type and parameter were just set. The test is the same one
        // buildAndQueuePacket makes.
        if (CommandParams.type == 5 && CommandParams.parameter == 0x83) {
            frame[14] = (byte) (ChannelStore.hardwareConfig.value & 0xFF);
            frame[15] = (byte) ((ChannelStore.hardwareConfig.value >> 8) & 0xFF);
        }
        //calculate checksum
        byte checksum = frame[4];
        // XORs byte 4 with bytes 5 to length + 13, which is bytes 4 to 21 for length 8. The result
        // goes in byte 22 and the end byte in 23.
        for (int i = 0; i < CommandParams.length + 9; i++) {
            checksum = (byte) (checksum ^ frame[i + 5]);
        }
        frame[CommandParams.length + 16 - 2] = checksum;
        //0xAA end byte
        frame[CommandParams.length + 16 - 1] = (byte) 0xAA;

        // A new array of exactly length + 16 bytes is queued, so queueB never holds the unused
        // tail of the 816-byte buffer.
        byte[] command = new byte[CommandParams.length+16];
        for(int k=0; k<CommandParams.length+16; k++) {
            command[k] = frame[k];
        }
        AppState.queueB.add(command);

    }

    /**
     * Drops every frame still waiting in queueA. It then builds an 0xB3, type 4, parameter 0x89,
     * index 0x77 frame and sends it directly instead of queueing it. Parameter 0x89 matches none
     * of the type 4 payload branches in buildAndQueuePacket, so its eight payload bytes are zero.
     */
    public static void resetAndSendSettings() {
        AppState.queueA.clear();
        CommandParams.command = 0xb3;
        CommandParams.version = 1;
        CommandParams.channel = 0;
        CommandParams.type = 4;
        CommandParams.parameter = 0x89;
        CommandParams.index = 0x77;
        CommandParams.reserved1 = 0;
        CommandParams.reserved2 = 0;
        CommandParams.length = 0x08;

        buildAndQueuePacket(true);
    }

    /**
     * Copies setting08 to setting17 into settingValues[0] to [9] in order; settingValues needs at least
     * 10 entries.
     */
    public static  void loadInputSettings()
    {
        // Each pass matches exactly one of the ten tests, so index i gets the i-th of setting08 to
        // setting17 in name order.
        for (int i = 0; i < 10; i++)
        {
            if (i == 0)
                AppConfig.settingValues[i] = ChannelStore.playSettings.setting08;
            if (i == 1)
                AppConfig.settingValues[i] = ChannelStore.playSettings.setting09;
            if (i == 2)
                AppConfig.settingValues[i] = ChannelStore.playSettings.setting10;
            if (i == 3)
                AppConfig.settingValues[i] = ChannelStore.playSettings.setting11;
            if (i == 4)
                AppConfig.settingValues[i] = ChannelStore.playSettings.setting12;
            if (i == 5)
                AppConfig.settingValues[i] = ChannelStore.playSettings.setting13;
            if (i == 6)
                AppConfig.settingValues[i] =  ChannelStore.playSettings.setting14;
            if (i == 7)
                AppConfig.settingValues[i] =  ChannelStore.playSettings.setting15;
            if (i == 8)
                AppConfig.settingValues[i] = ChannelStore.playSettings.setting16;
            if (i == 9)
                AppConfig.settingValues[i] = ChannelStore.playSettings.setting17;
        }
    }

    /**
     * Queues an 0xB4, type 5, parameter 0x85 frame with an all-zero payload. Only command 0xB3
     * fills payload from state, and 0x85 is not the 0x83 case, so nothing is written after the
     * header.
     */
    public static void sendResetCommand() {
        CommandParams.command = 0xB4;
        CommandParams.version = 1;
        CommandParams.channel = 0;
        CommandParams.type = 5;
        CommandParams.parameter = 0x85;
        CommandParams.index = 0;
        CommandParams.reserved1 = 0;
        CommandParams.reserved2 = 0;
        CommandParams.length = 0x08;

        buildAndQueuePacket(false);

    }
    /**
     * Only when playSettings.setting01 is 5 does it store index and value in trackInfo and queue
     * an 0xB3, type 5, parameter 0x84 frame. Otherwise it does nothing and trackInfo keeps its old
     * values. The builder sends the low byte of index, then value as two little-endian bytes:
     * index 3 and value 300 give 0x03, 0x2C, 0x01.
     */
    public static void sendPlayerCommand(int index, int value) {
        if (ChannelStore.playSettings.setting01 == 5) {
            // Stored in trackInfo because buildAndQueuePacket reads the payload from there, not
            // from these parameters.
            ChannelStore.trackInfo.bandIndex = index;
            ChannelStore.trackInfo.bandValue = value;
            CommandParams.command = 0xb3;
            CommandParams.version = 1;
            CommandParams.channel = 0;
            CommandParams.type = 5;
            CommandParams.parameter = 0x84;
            CommandParams.index = 0;
            CommandParams.reserved1 = 0;
            CommandParams.reserved2 = 0;
            CommandParams.length = 0x08;


            buildAndQueuePacket(false);
        }
    }

    /**
     * Builds one frame from the current CommandParams fields and the state they select. It sends
     * the frame at once when sendNow is true and otherwise appends a copy to queueA. The caller
     * must set every CommandParams field first, because values left from the previous command are
     * used as they stand. The frame is length + 16 bytes, so length must not exceed 800.
     */
    public static void buildAndQueuePacket(boolean sendNow) {
        // The buffer starts zeroed, so payload bytes that no branch writes go out as zero.
        byte[] packet = new byte[816];

        packet[0] = (byte) 0xA2;
        packet[1] = (byte) 0xA2;
        packet[2] = (byte) 0xA2;
        packet[3] = (byte) 0xA3;

        packet[4] = (byte) (CommandParams.command & 0xFF);
        packet[5] = (byte) (CommandParams.version & 0xFF);
        packet[6] = (byte) (CommandParams.channel & 0xFF);
        packet[7] = (byte) (CommandParams.type & 0xFF);
        packet[8] = (byte) (CommandParams.parameter & 0xFF);
        packet[9] = (byte) (CommandParams.index & 0xFF);
        packet[10] = (byte) (CommandParams.reserved1 & 0x00FF);
        packet[11] = (byte) (CommandParams.reserved2 & 0x00FF);
        packet[12] = (byte) (CommandParams.length & 0xFF);
        packet[13] = (byte) ((CommandParams.length >> 8) & 0xFF);

        // This does not depend on command: any frame of type 5 with parameter 0x83 carries
        // hardwareConfig.value, low byte first.
        if (CommandParams.type == 5 && CommandParams.parameter == 0x83) {
            packet[14] = (byte) (ChannelStore.hardwareConfig.value & 0xFF);
            packet[15] = (byte) ((ChannelStore.hardwareConfig.value >> 8) & 0xFF);
        }

        // Only command 0xB3 takes further payload from state. Type 3 carries band data, type 4
        // settings groups and type 5 the player value. Any other combination keeps a zero payload.
        if (CommandParams.command == 0xB3) {
            if (CommandParams.type == 3) {
                // A length of 296 sends SendBuffer.data bytes 0 to 295 as the payload at bytes 14
                // to 309, whatever index holds.
                if (CommandParams.length == 296) {
                    for (int i = 0; i < 296; i++) {
                        packet[i + 14] = (byte) (SendBuffer.data[i] & 0xFF);
                    }
                } else if (CommandParams.index < 31) {
                    // Each 16-bit field goes out low byte first: a frequency of 1000 (0x03E8)
                    // gives 0xE8, 0x03.
                    packet[14] = (byte) (ChannelStore.currentBands[CommandParams.parameter].filters[CommandParams.index].frequency & 0xFF);
                    packet[15] = (byte) ((ChannelStore.currentBands[CommandParams.parameter].filters[CommandParams.index].frequency >> 8) & 0xFF);
                    packet[16] = (byte) (ChannelStore.currentBands[CommandParams.parameter].filters[CommandParams.index].gain & 0xFF);
                    packet[17] = (byte) ((ChannelStore.currentBands[CommandParams.parameter].filters[CommandParams.index].gain >> 8) & 0xFF);
                    packet[18] = (byte) (ChannelStore.currentBands[CommandParams.parameter].filters[CommandParams.index].bandwidth & 0xFF);
                    packet[19] = (byte) ((ChannelStore.currentBands[CommandParams.parameter].filters[CommandParams.index].bandwidth >> 8) & 0xFF);
                    packet[20] = (byte) (ChannelStore.currentBands[CommandParams.parameter].filters[CommandParams.index].filterType & 0xFF);
                    packet[21] = (byte) (ChannelStore.currentBands[CommandParams.parameter].filters[CommandParams.index].enabled & 0xFF);
                } else if (CommandParams.index == 31) {
                    packet[14] = (byte) (ChannelStore.currentBands[CommandParams.parameter].param02 & 0xFF);
                    packet[15] = (byte) (ChannelStore.currentBands[CommandParams.parameter].polarity & 0xFF);
                    packet[16] = (byte) (ChannelStore.currentBands[CommandParams.parameter].volume & 0xFF);
                    packet[17] = (byte) ((ChannelStore.currentBands[CommandParams.parameter].volume >> 8) & 0xFF);
                    packet[18] = (byte) (ChannelStore.currentBands[CommandParams.parameter].delay & 0xFF);
                    packet[19] = (byte) ((ChannelStore.currentBands[CommandParams.parameter].delay >> 8) & 0xFF);
                    packet[20] = (byte) (ChannelStore.currentBands[CommandParams.parameter].minFreq & 0xFF);
                    packet[21] = (byte) ((ChannelStore.currentBands[CommandParams.parameter].minFreq >> 8) & 0xFF);
                } else if (CommandParams.index == 32) {
                    packet[14] = (byte) (ChannelStore.currentBands[CommandParams.parameter].maxFreq & 0xFF);
                    packet[15] = (byte) ((ChannelStore.currentBands[CommandParams.parameter].maxFreq >> 8) & 0xFF);
                    packet[16] = (byte) (ChannelStore.currentBands[CommandParams.parameter].highSlope & 0xFF);
                    packet[17] = (byte) (ChannelStore.currentBands[CommandParams.parameter].lowSlope & 0xFF);
                    packet[18] = (byte) (ChannelStore.currentBands[CommandParams.parameter].param11 & 0xFF);
                    packet[19] = (byte) ((ChannelStore.currentBands[CommandParams.parameter].param11 >> 8) & 0xFF);
                    packet[20] = (byte) (ChannelStore.currentBands[CommandParams.parameter].muteState & 0xFF);
                    packet[21] = (byte) (ChannelStore.currentBands[CommandParams.parameter].linkGroup & 0xFF);
                } else if (CommandParams.index == 33) {
                    packet[14] = (byte) (ChannelStore.currentBands[CommandParams.parameter].mix1 & 0xFF);
                    packet[15] = (byte) (ChannelStore.currentBands[CommandParams.parameter].mix2 & 0xFF);
                    packet[16] = (byte) (ChannelStore.currentBands[CommandParams.parameter].mix3 & 0xFF);
                    packet[17] = (byte) (ChannelStore.currentBands[CommandParams.parameter].mix4 & 0xFF);
                    packet[18] = (byte) (ChannelStore.currentBands[CommandParams.parameter].mix5 & 0xFF);
                    packet[19] = (byte) (ChannelStore.currentBands[CommandParams.parameter].mix6 & 0xFF);
                    packet[20] = (byte) (ChannelStore.currentBands[CommandParams.parameter].mix7 & 0xFF);
                    packet[21] = (byte) (ChannelStore.currentBands[CommandParams.parameter].mix8 & 0xFF);
                } else if (CommandParams.index == 34) {
                    packet[14] = (byte) (ChannelStore.currentBands[CommandParams.parameter].mix9 & 0xFF);
                    packet[15] = (byte) (ChannelStore.currentBands[CommandParams.parameter].mix10 & 0xFF);
                    packet[16] = (byte) (ChannelStore.currentBands[CommandParams.parameter].mix11 & 0xFF);
                    packet[17] = (byte) (ChannelStore.currentBands[CommandParams.parameter].mix12 & 0xFF);
                    packet[18] = (byte) (ChannelStore.currentBands[CommandParams.parameter].mix13 & 0xFF);
                    packet[19] = (byte) (ChannelStore.currentBands[CommandParams.parameter].mix14 & 0xFF);
                    packet[20] = (byte) (ChannelStore.currentBands[CommandParams.parameter].mix15 & 0xFF);
                    packet[21] = (byte) (ChannelStore.currentBands[CommandParams.parameter].mix16 & 0xFF);
                } else if (CommandParams.index == 35) {
                    packet[14] = (byte) (ChannelStore.currentBands[CommandParams.parameter].mix17 & 0xFF);
                    packet[15] = (byte) (ChannelStore.currentBands[CommandParams.parameter].mix18 & 0xFF);
                    packet[16] = (byte) (ChannelStore.currentBands[CommandParams.parameter].mix19 & 0xFF);
                    packet[17] = (byte) (ChannelStore.currentBands[CommandParams.parameter].mix20 & 0xFF);
                    packet[18] = (byte) (ChannelStore.currentBands[CommandParams.parameter].mix21 & 0xFF);
                    packet[19] = (byte) (ChannelStore.currentBands[CommandParams.parameter].mix22 & 0xFF);
                    packet[20] = (byte) (ChannelStore.currentBands[CommandParams.parameter].mix23 & 0xFF);
                    packet[21] = (byte) (ChannelStore.currentBands[CommandParams.parameter].mix24 & 0xFF);
                }
            }
            else if (CommandParams.type == 4) {
                // Type 4 payloads are read from lastSettings, not playSettings, so syncSettings
                // copies each group into lastSettings before building its frame.
                if (CommandParams.parameter == 0x90)
                {
                    packet[14] = (byte) (ChannelStore.lastSettings.setting01 & 0xFF);
                    packet[15] = (byte) (ChannelStore.lastSettings.setting02 & 0xFF);
                    packet[16] = (byte) (ChannelStore.lastSettings.setting03 & 0xFF);
                    // setting03 is the only value in this group sent as two bytes; 60 gives 0x3C,
                    // 0x00.
                    packet[17] = (byte) ((ChannelStore.lastSettings.setting03 >> 8) & 0xFF);
                    packet[18] = (byte) (ChannelStore.lastSettings.setting04 & 0xFF);
                    packet[19] = (byte) (ChannelStore.lastSettings.setting05 & 0xFF);
                    packet[20] = (byte) (ChannelStore.lastSettings.setting06 & 0xFF);
                    packet[21] = (byte) (ChannelStore.lastSettings.setting07 & 0xFF);
                }
                else if (CommandParams.parameter == 0x86)
                {
                    // Writes 16 characters of the name row selected by CommandParams.channel into
                    // bytes 14 to 29. Each char is cast to byte, which keeps only its low 8 bits.
                    for (int i = 0; i < 16; i++) {
                        packet[i + 14] = (byte) ChannelStore.playSettings.presetNames[CommandParams.channel][i];
                    }
                }
                else if (CommandParams.parameter == 0x91)
                {
                    // Thirty-two one-byte settings fill bytes 14 to 45, which is why syncSettings
                    // sets length 0x20 for this group.
                    packet[14] = (byte) (ChannelStore.lastSettings.setting08 & 0xFF);
                    packet[15] = (byte) (ChannelStore.lastSettings.setting09 & 0xFF);
                    packet[16] = (byte) (ChannelStore.lastSettings.setting10 & 0xFF);
                    packet[17] = (byte) (ChannelStore.lastSettings.setting11 & 0xFF);
                    packet[18] = (byte) (ChannelStore.lastSettings.setting12 & 0xFF);
                    packet[19] = (byte) (ChannelStore.lastSettings.setting13 & 0xFF);
                    packet[20] = (byte) (ChannelStore.lastSettings.setting14 & 0xFF);
                    packet[21] = (byte) (ChannelStore.lastSettings.setting15 & 0xFF);
                    packet[22] = (byte) (ChannelStore.lastSettings.setting16 & 0xFF);
                    packet[23] = (byte) (ChannelStore.lastSettings.setting17 & 0xFF);
                    packet[24] = (byte) (ChannelStore.lastSettings.setting18 & 0xFF);
                    packet[25] = (byte) (ChannelStore.lastSettings.setting19 & 0xFF);
                    packet[26] = (byte) (ChannelStore.lastSettings.setting20 & 0xFF);
                    packet[27] = (byte) (ChannelStore.lastSettings.setting21 & 0xFF);
                    packet[28] = (byte) (ChannelStore.lastSettings.setting22 & 0xFF);
                    packet[29] = (byte) (ChannelStore.lastSettings.setting23 & 0xFF);
                    packet[30] = (byte) (ChannelStore.lastSettings.setting24 & 0xFF);
                    packet[31] = (byte) (ChannelStore.lastSettings.setting25 & 0xFF);
                    packet[32] = (byte) (ChannelStore.lastSettings.setting26 & 0xFF);
                    packet[33] = (byte) (ChannelStore.lastSettings.setting27 & 0xFF);
                    packet[34] = (byte) (ChannelStore.lastSettings.setting28 & 0xFF);
                    packet[35] = (byte) (ChannelStore.lastSettings.setting29 & 0xFF);
                    packet[36] = (byte) (ChannelStore.lastSettings.setting30 & 0xFF);
                    packet[37] = (byte) (ChannelStore.lastSettings.setting31 & 0xFF);
                    packet[38] = (byte) (ChannelStore.lastSettings.setting32 & 0xFF);
                    packet[39] = (byte) (ChannelStore.lastSettings.setting33 & 0xFF);
                    packet[40] = (byte) (ChannelStore.lastSettings.setting34 & 0xFF);
                    packet[41] = (byte) (ChannelStore.lastSettings.setting35 & 0xFF);
                    packet[42] = (byte) (ChannelStore.lastSettings.setting36 & 0xFF);
                    packet[43] = (byte) (ChannelStore.lastSettings.setting37 & 0xFF);
                    packet[44] = (byte) (ChannelStore.lastSettings.setting38 & 0xFF);
                    packet[45] = (byte) (ChannelStore.lastSettings.setting39 & 0xFF);
                }
                else if (CommandParams.parameter == 0x92)
                {
                    packet[14] = (byte) (ChannelStore.lastSettings.setting40 & 0xFF);
                    packet[15] = (byte) (ChannelStore.lastSettings.setting41 & 0xFF);
                    packet[16] = (byte) (ChannelStore.lastSettings.setting42 & 0xFF);
                    packet[17] = (byte) (ChannelStore.lastSettings.setting43 & 0xFF);
                    packet[18] = (byte) (ChannelStore.lastSettings.setting44 & 0xFF);
                    packet[19] = (byte) (ChannelStore.lastSettings.setting45 & 0xFF);
                    packet[20] = (byte) (ChannelStore.lastSettings.setting46 & 0xFF);
                    packet[21] = (byte) (ChannelStore.lastSettings.setting47 & 0xFF);
                }
                else if (CommandParams.parameter == 0x96)
                {
                    packet[14] = (byte) (ChannelStore.lastSettings.setting48 & 0xFF);
                    packet[15] = (byte) (ChannelStore.lastSettings.setting49 & 0xFF);
                    packet[16] = (byte) (ChannelStore.lastSettings.setting50 & 0xFF);
                    packet[17] = (byte) (ChannelStore.lastSettings.setting51 & 0xFF);
                    packet[18] = (byte) (ChannelStore.lastSettings.setting52 & 0xFF);
                    packet[19] = (byte) (ChannelStore.lastSettings.setting53 & 0xFF);
                    packet[20] = (byte) (ChannelStore.lastSettings.setting54 & 0xFF);
                    packet[21] = (byte) (ChannelStore.lastSettings.setting55 & 0xFF);
                }
                else if (CommandParams.parameter == 0x97)
                {
                    packet[14] = (byte) (ChannelStore.lastSettings.setting56 & 0xFF);
                    packet[15] = (byte) (ChannelStore.lastSettings.setting57 & 0xFF);
                    packet[16] = (byte) (ChannelStore.lastSettings.setting58 & 0xFF);
                    packet[17] = (byte) (ChannelStore.lastSettings.setting59 & 0xFF);
                    // setting60 goes out as four little-endian bytes at 18 to 21, so the value
                    // 0x01020304 gives 0x04, 0x03, 0x02, 0x01.
                    packet[18] = (byte) (ChannelStore.lastSettings.setting60 & 0xFF);
                    packet[19] = (byte) ((ChannelStore.lastSettings.setting60 >> 8) & 0xFF);
                    packet[20] = (byte) ((ChannelStore.lastSettings.setting60 >> 16) & 0xFF);
                    packet[21] = (byte) ((ChannelStore.lastSettings.setting60 >> 24) & 0xFF);
                }
            }
            else if (CommandParams.type == 5) {
                if (CommandParams.parameter == 0x84)
                {
                    // bandIndex goes out as one byte, then bandValue as two little-endian bytes;
                    // byte 17 onward stays zero.
                    packet[14] = (byte) (ChannelStore.trackInfo.bandIndex & 0xFF);
                    packet[15] = (byte) (ChannelStore.trackInfo.bandValue & 0xFF);
                    packet[16] = (byte) ((ChannelStore.trackInfo.bandValue >> 8) & 0xFF);
                }
            }
        }

        // XOR checksum over the header and payload
        byte checksum = packet[4];
        // With length 8 the loop runs i from 0 to 16, so the checksum covers bytes 4 to 21 and
        // leaves out sync bytes 0 to 3. The checksum lands at length + 14 and the 0xAA end byte at
        // length + 15.
        for (int i = 0; i < CommandParams.length + 9; i++) {
            checksum = (byte) (checksum ^ packet[i + 5]);
        }

        packet[CommandParams.length + 16 - 2] = checksum;
        packet[CommandParams.length + 16 - 1] = (byte) 0xAA;

        // The direct path sends only length + 16 bytes of the 816-byte buffer. The queued path
        // copies exactly that many into a new array, so each queue entry is independent of later
        // builds.
        if (sendNow) {
            sendInChunks(packet, CommandParams.length + 16);
        } else {
            byte[] command = new byte[CommandParams.length + 16];
            for (int k = 0; k < CommandParams.length + 16; k++) {
                command[k] = packet[k];
            }

            AppState.queueA.add(command);
        }
    }

    /**
     * Compares each group of playSettings and bands against the last values sent, held in
     * lastSettings and currentBands. For every group that differs, it copies the new values across
     * and, when send is true, queues one command for that group. With send false the copies still
     * happen, so the groups count as sent although nothing is queued. Frames are queued in a fixed
     * order: the five setting groups, then for each band its changed filters followed by parameter
     * pages 31-35.
     */
    public static void syncSettings(boolean send) {
        // Group 1, setting01 to setting07, goes out as type 4, parameter 0x90. A difference in any
        // single field resends the whole group.
        if ((ChannelStore.lastSettings.setting01 != ChannelStore.playSettings.setting01) || (ChannelStore.lastSettings.setting02 != ChannelStore.playSettings.setting02) ||
                (ChannelStore.lastSettings.setting03 != ChannelStore.playSettings.setting03) || (ChannelStore.lastSettings.setting04 != ChannelStore.playSettings.setting04) ||
                (ChannelStore.lastSettings.setting05 != ChannelStore.playSettings.setting05) || (ChannelStore.lastSettings.setting06 != ChannelStore.playSettings.setting06) ||
                (ChannelStore.lastSettings.setting07 != ChannelStore.playSettings.setting07)) {
            // Copied before building because buildAndQueuePacket reads lastSettings; building
            // first would send the old values.
            ChannelStore.lastSettings.setting01 = ChannelStore.playSettings.setting01;
            ChannelStore.lastSettings.setting02 = ChannelStore.playSettings.setting02;
            ChannelStore.lastSettings.setting03 = ChannelStore.playSettings.setting03;
            ChannelStore.lastSettings.setting04 = ChannelStore.playSettings.setting04;
            ChannelStore.lastSettings.setting05 = ChannelStore.playSettings.setting05;
            ChannelStore.lastSettings.setting06 = ChannelStore.playSettings.setting06;
            ChannelStore.lastSettings.setting07 = ChannelStore.playSettings.setting07;

            if (send) {
                CommandParams.command = 0xb3;
                CommandParams.version = 1;
                CommandParams.channel = 0;
                CommandParams.type = 4;
                CommandParams.parameter = 0x90;
                CommandParams.index = 0;
                CommandParams.reserved1 = 0;
                CommandParams.reserved2 = 0;
                CommandParams.length = 0x08;

                // Set to 1 before every queued frame in this method and never reset here.
                AppState.commandPending = 1;
                buildAndQueuePacket(false);
            }
        }


        // Group 2, setting08 to setting39, holds 32 values and is sent as parameter 0x91.
        if ((ChannelStore.lastSettings.setting08 != ChannelStore.playSettings.setting08) || (ChannelStore.lastSettings.setting09 != ChannelStore.playSettings.setting09) ||
                (ChannelStore.lastSettings.setting10 != ChannelStore.playSettings.setting10) || (ChannelStore.lastSettings.setting11 != ChannelStore.playSettings.setting11) ||
                (ChannelStore.lastSettings.setting12 != ChannelStore.playSettings.setting12) || (ChannelStore.lastSettings.setting13 != ChannelStore.playSettings.setting13) ||
                (ChannelStore.lastSettings.setting14 != ChannelStore.playSettings.setting14) || (ChannelStore.lastSettings.setting15 != ChannelStore.playSettings.setting15) ||
                (ChannelStore.lastSettings.setting16 != ChannelStore.playSettings.setting16) || (ChannelStore.lastSettings.setting17 != ChannelStore.playSettings.setting17) ||
                (ChannelStore.lastSettings.setting18 != ChannelStore.playSettings.setting18) || (ChannelStore.lastSettings.setting19 != ChannelStore.playSettings.setting19) ||
                (ChannelStore.lastSettings.setting20 != ChannelStore.playSettings.setting20) || (ChannelStore.lastSettings.setting21 != ChannelStore.playSettings.setting21) ||
                (ChannelStore.lastSettings.setting22 != ChannelStore.playSettings.setting22) || (ChannelStore.lastSettings.setting23 != ChannelStore.playSettings.setting23) ||
                (ChannelStore.lastSettings.setting24 != ChannelStore.playSettings.setting24) || (ChannelStore.lastSettings.setting25 != ChannelStore.playSettings.setting25) ||
                (ChannelStore.lastSettings.setting26 != ChannelStore.playSettings.setting26) || (ChannelStore.lastSettings.setting27 != ChannelStore.playSettings.setting27) ||
                (ChannelStore.lastSettings.setting28 != ChannelStore.playSettings.setting28) || (ChannelStore.lastSettings.setting29 != ChannelStore.playSettings.setting29) ||
                (ChannelStore.lastSettings.setting30 != ChannelStore.playSettings.setting30) || (ChannelStore.lastSettings.setting31 != ChannelStore.playSettings.setting31) ||
                (ChannelStore.lastSettings.setting32 != ChannelStore.playSettings.setting32) || (ChannelStore.lastSettings.setting33 != ChannelStore.playSettings.setting33) ||
                (ChannelStore.lastSettings.setting34 != ChannelStore.playSettings.setting34) || (ChannelStore.lastSettings.setting35 != ChannelStore.playSettings.setting35) ||
                (ChannelStore.lastSettings.setting36 != ChannelStore.playSettings.setting36) || (ChannelStore.lastSettings.setting37 != ChannelStore.playSettings.setting37) ||
                (ChannelStore.lastSettings.setting38 != ChannelStore.playSettings.setting38) || (ChannelStore.lastSettings.setting39 != ChannelStore.playSettings.setting39)) {
            ChannelStore.lastSettings.setting08 = ChannelStore.playSettings.setting08;
            ChannelStore.lastSettings.setting09 = ChannelStore.playSettings.setting09;
            ChannelStore.lastSettings.setting10 = ChannelStore.playSettings.setting10;
            ChannelStore.lastSettings.setting11 = ChannelStore.playSettings.setting11;
            ChannelStore.lastSettings.setting12 = ChannelStore.playSettings.setting12;
            ChannelStore.lastSettings.setting13 = ChannelStore.playSettings.setting13;
            ChannelStore.lastSettings.setting14 = ChannelStore.playSettings.setting14;
            ChannelStore.lastSettings.setting15 = ChannelStore.playSettings.setting15;
            ChannelStore.lastSettings.setting16 = ChannelStore.playSettings.setting16;
            ChannelStore.lastSettings.setting17 = ChannelStore.playSettings.setting17;
            ChannelStore.lastSettings.setting18 = ChannelStore.playSettings.setting18;
            ChannelStore.lastSettings.setting19 = ChannelStore.playSettings.setting19;
            ChannelStore.lastSettings.setting20 = ChannelStore.playSettings.setting20;
            ChannelStore.lastSettings.setting21 = ChannelStore.playSettings.setting21;
            ChannelStore.lastSettings.setting22 = ChannelStore.playSettings.setting22;
            ChannelStore.lastSettings.setting23 = ChannelStore.playSettings.setting23;
            ChannelStore.lastSettings.setting24 = ChannelStore.playSettings.setting24;
            ChannelStore.lastSettings.setting25 = ChannelStore.playSettings.setting25;
            ChannelStore.lastSettings.setting26 = ChannelStore.playSettings.setting26;
            ChannelStore.lastSettings.setting27 = ChannelStore.playSettings.setting27;
            ChannelStore.lastSettings.setting28 = ChannelStore.playSettings.setting28;
            ChannelStore.lastSettings.setting29 = ChannelStore.playSettings.setting29;
            ChannelStore.lastSettings.setting30 = ChannelStore.playSettings.setting30;
            ChannelStore.lastSettings.setting31 = ChannelStore.playSettings.setting31;
            ChannelStore.lastSettings.setting32 = ChannelStore.playSettings.setting32;
            ChannelStore.lastSettings.setting33 = ChannelStore.playSettings.setting33;
            ChannelStore.lastSettings.setting34 = ChannelStore.playSettings.setting34;
            ChannelStore.lastSettings.setting35 = ChannelStore.playSettings.setting35;
            ChannelStore.lastSettings.setting36 = ChannelStore.playSettings.setting36;
            ChannelStore.lastSettings.setting37 = ChannelStore.playSettings.setting37;
            ChannelStore.lastSettings.setting38 = ChannelStore.playSettings.setting38;
            ChannelStore.lastSettings.setting39 = ChannelStore.playSettings.setting39;
            if (send) {
                CommandParams.command = 0xb3;
                CommandParams.version = 1;
                CommandParams.channel = 0;
                CommandParams.type = 4;
                CommandParams.parameter = 0x91;
                CommandParams.index = 0;
                CommandParams.reserved1 = 0;
                CommandParams.reserved2 = 0;
                // 0x20 matches the 32 payload bytes this group fills, giving a 48-byte frame.
                CommandParams.length = 0x20;

                AppState.commandPending = 1;
                buildAndQueuePacket(false);
            }
        }

        // Group 3, setting40 to setting47, is sent as parameter 0x92.
        if ((ChannelStore.lastSettings.setting40 != ChannelStore.playSettings.setting40) || (ChannelStore.lastSettings.setting41 != ChannelStore.playSettings.setting41) ||
                (ChannelStore.lastSettings.setting42 != ChannelStore.playSettings.setting42) || (ChannelStore.lastSettings.setting43 != ChannelStore.playSettings.setting43) ||
                (ChannelStore.lastSettings.setting44 != ChannelStore.playSettings.setting44) || (ChannelStore.lastSettings.setting45 != ChannelStore.playSettings.setting45) ||
                (ChannelStore.lastSettings.setting46 != ChannelStore.playSettings.setting46) || (ChannelStore.lastSettings.setting47 != ChannelStore.playSettings.setting47)) {
            ChannelStore.lastSettings.setting40 = ChannelStore.playSettings.setting40;
            ChannelStore.lastSettings.setting41 = ChannelStore.playSettings.setting41;
            ChannelStore.lastSettings.setting42 = ChannelStore.playSettings.setting42;
            ChannelStore.lastSettings.setting43 = ChannelStore.playSettings.setting43;
            ChannelStore.lastSettings.setting44 = ChannelStore.playSettings.setting44;
            ChannelStore.lastSettings.setting45 = ChannelStore.playSettings.setting45;
            ChannelStore.lastSettings.setting46 = ChannelStore.playSettings.setting46;
            ChannelStore.lastSettings.setting47 = ChannelStore.playSettings.setting47;
            if (send) {
                CommandParams.command = 0xb3;
                CommandParams.version = 1;
                CommandParams.channel = 0;
                CommandParams.type = 4;
                CommandParams.parameter = 0x92;
                CommandParams.index = 0;
                CommandParams.reserved1 = 0;
                CommandParams.reserved2 = 0;
                CommandParams.length = 0x08;

                AppState.commandPending = 1;
                buildAndQueuePacket(false);
            }
        }

        // Group 4, setting48 to setting55, is sent as parameter 0x96.
        if ((ChannelStore.lastSettings.setting48 != ChannelStore.playSettings.setting48) || (ChannelStore.lastSettings.setting49 != ChannelStore.playSettings.setting49) ||
                (ChannelStore.lastSettings.setting50 != ChannelStore.playSettings.setting50) || (ChannelStore.lastSettings.setting51 != ChannelStore.playSettings.setting51) ||
                (ChannelStore.lastSettings.setting52 != ChannelStore.playSettings.setting52) || (ChannelStore.lastSettings.setting53 != ChannelStore.playSettings.setting53) ||
                (ChannelStore.lastSettings.setting54 != ChannelStore.playSettings.setting54) || (ChannelStore.lastSettings.setting55 != ChannelStore.playSettings.setting55)) {
            ChannelStore.lastSettings.setting48 = ChannelStore.playSettings.setting48;
            ChannelStore.lastSettings.setting49 = ChannelStore.playSettings.setting49;
            ChannelStore.lastSettings.setting50 = ChannelStore.playSettings.setting50;
            ChannelStore.lastSettings.setting51 = ChannelStore.playSettings.setting51;
            ChannelStore.lastSettings.setting52 = ChannelStore.playSettings.setting52;
            ChannelStore.lastSettings.setting53 = ChannelStore.playSettings.setting53;
            ChannelStore.lastSettings.setting54 = ChannelStore.playSettings.setting54;
            ChannelStore.lastSettings.setting55 = ChannelStore.playSettings.setting55;
            if (send) {
                CommandParams.command = 0xb3;
                CommandParams.version = 1;
                CommandParams.channel = 0;
                CommandParams.type = 4;
                CommandParams.parameter = 0x96;
                CommandParams.index = 0;
                CommandParams.reserved1 = 0;
                CommandParams.reserved2 = 0;
                CommandParams.length = 0x08;

                AppState.commandPending = 1;
                buildAndQueuePacket(false);
            }
        }

        // Group 5, setting56 to setting60, is sent as parameter 0x97; setting60 alone fills four
        // payload bytes.
        if ((ChannelStore.lastSettings.setting56 != ChannelStore.playSettings.setting56) || (ChannelStore.lastSettings.setting57 != ChannelStore.playSettings.setting57) ||
                (ChannelStore.lastSettings.setting58 != ChannelStore.playSettings.setting58) || (ChannelStore.lastSettings.setting59 != ChannelStore.playSettings.setting59) ||
                (ChannelStore.lastSettings.setting60 != ChannelStore.playSettings.setting60)) {
            ChannelStore.lastSettings.setting56 = ChannelStore.playSettings.setting56;
            ChannelStore.lastSettings.setting57 = ChannelStore.playSettings.setting57;
            ChannelStore.lastSettings.setting58 = ChannelStore.playSettings.setting58;
            ChannelStore.lastSettings.setting59 = ChannelStore.playSettings.setting59;
            ChannelStore.lastSettings.setting60 = ChannelStore.playSettings.setting60;

            if (send) {
                CommandParams.command = 0xb3;
                CommandParams.version = 1;
                CommandParams.channel = 0;
                CommandParams.type = 4;
                CommandParams.parameter = 0x97;
                CommandParams.index = 0;
                CommandParams.reserved1 = 0;
                CommandParams.reserved2 = 0;
                CommandParams.length = 0x08;

                AppState.commandPending = 1;
                buildAndQueuePacket(false);
            }
        }

        // Each band is compared with currentBands, the copy last sent. Every changed filter is
        // copied and sent as its own frame, with parameter set to the band and index to the
        // filter. If only the gain of band 2's filter 5 changed, exactly one filter frame,
        // parameter 2 and index 5, is queued.
        for (int i = 0; i < 10; i++) {
            int j = 0;
            for (j = 0; j < 31; j++) {
                if ((ChannelStore.currentBands[i].filters[j].frequency != ChannelStore.bands[i].filters[j].frequency) || (ChannelStore.currentBands[i].filters[j].gain != ChannelStore.bands[i].filters[j].gain) ||
                        (ChannelStore.currentBands[i].filters[j].bandwidth != ChannelStore.bands[i].filters[j].bandwidth) || (ChannelStore.currentBands[i].filters[j].filterType != ChannelStore.bands[i].filters[j].filterType) ||
                        (ChannelStore.currentBands[i].filters[j].enabled != ChannelStore.bands[i].filters[j].enabled)) {
                    // The copy must come before the build, since buildAndQueuePacket reads the
                    // filter from currentBands.
                    ChannelStore.currentBands[i].filters[j].frequency = ChannelStore.bands[i].filters[j].frequency;
                    ChannelStore.currentBands[i].filters[j].gain = ChannelStore.bands[i].filters[j].gain;
                    ChannelStore.currentBands[i].filters[j].bandwidth = ChannelStore.bands[i].filters[j].bandwidth;
                    ChannelStore.currentBands[i].filters[j].filterType = ChannelStore.bands[i].filters[j].filterType;
                    ChannelStore.currentBands[i].filters[j].enabled = ChannelStore.bands[i].filters[j].enabled;

                    if (send) {
                        CommandParams.command = 0xb3;
                        CommandParams.version = 1;
                        CommandParams.channel = 0;
                        CommandParams.type = 3;
                        CommandParams.parameter = i;
                        CommandParams.index = j;
                        CommandParams.reserved1 = 0;
                        CommandParams.reserved2 = 0;
                        CommandParams.length = 0x08;
                        AppState.commandPending = 1;
                        buildAndQueuePacket(false);
                    }

                }
            }

            // Page 31 group: param02, polarity, volume, delay and minFreq, resent together when
            // any of them changes.
            if ((ChannelStore.currentBands[i].param02 != ChannelStore.bands[i].param02) || (ChannelStore.currentBands[i].polarity != ChannelStore.bands[i].polarity) ||
                    (ChannelStore.currentBands[i].volume != ChannelStore.bands[i].volume) || (ChannelStore.currentBands[i].delay != ChannelStore.bands[i].delay) ||
                    (ChannelStore.currentBands[i].minFreq != ChannelStore.bands[i].minFreq)) {
                ChannelStore.currentBands[i].param02 = ChannelStore.bands[i].param02;
                ChannelStore.currentBands[i].polarity = ChannelStore.bands[i].polarity;
                ChannelStore.currentBands[i].volume = ChannelStore.bands[i].volume;
                ChannelStore.currentBands[i].delay = ChannelStore.bands[i].delay;
                ChannelStore.currentBands[i].minFreq = ChannelStore.bands[i].minFreq;
                if (send) {
                    CommandParams.command = 0xb3;
                    CommandParams.version = 1;
                    CommandParams.channel = 0;
                    CommandParams.type = 3;
                    CommandParams.parameter = i;
                    CommandParams.index = 31;
                    CommandParams.reserved1 = 0;
                    CommandParams.reserved2 = 0;
                    CommandParams.length = 0x08;

                    AppState.commandPending = 1;
                    buildAndQueuePacket(false);
                }
            }

            // Page 32 group: maxFreq, both slopes, param11, muteState and linkGroup.
            if ((ChannelStore.currentBands[i].maxFreq != ChannelStore.bands[i].maxFreq) ||
                    (ChannelStore.currentBands[i].highSlope != ChannelStore.bands[i].highSlope) ||
                    (ChannelStore.currentBands[i].lowSlope != ChannelStore.bands[i].lowSlope) ||
                    (ChannelStore.currentBands[i].param11 != ChannelStore.bands[i].param11) ||
                    (ChannelStore.currentBands[i].muteState != ChannelStore.bands[i].muteState) ||
                    (ChannelStore.currentBands[i].linkGroup != ChannelStore.bands[i].linkGroup)) {
                ChannelStore.currentBands[i].maxFreq = ChannelStore.bands[i].maxFreq;
                ChannelStore.currentBands[i].highSlope = ChannelStore.bands[i].highSlope;
                ChannelStore.currentBands[i].lowSlope = ChannelStore.bands[i].lowSlope;
                ChannelStore.currentBands[i].param11 = ChannelStore.bands[i].param11;
                ChannelStore.currentBands[i].muteState = ChannelStore.bands[i].muteState;
                ChannelStore.currentBands[i].linkGroup = ChannelStore.bands[i].linkGroup;

                if (send) {
                    CommandParams.command = 0xb3;
                    CommandParams.version = 1;
                    CommandParams.channel = 0;
                    CommandParams.type = 3;
                    CommandParams.parameter = i;
                    CommandParams.index = 32;
                    CommandParams.reserved1 = 0;
                    CommandParams.reserved2 = 0;
                    CommandParams.length = 0x08;

                    AppState.commandPending = 1;
                    buildAndQueuePacket(false);
                }
            }

            // Pages 33 to 35 split the 24 mix values into three groups of eight, and each group is
            // resent whole when any member changes.
            if ((ChannelStore.currentBands[i].mix1 != ChannelStore.bands[i].mix1) ||
                    (ChannelStore.currentBands[i].mix2 != ChannelStore.bands[i].mix2) ||
                    (ChannelStore.currentBands[i].mix3 != ChannelStore.bands[i].mix3) ||
                    (ChannelStore.currentBands[i].mix4 != ChannelStore.bands[i].mix4) ||
                    (ChannelStore.currentBands[i].mix5 != ChannelStore.bands[i].mix5) ||
                    (ChannelStore.currentBands[i].mix6 != ChannelStore.bands[i].mix6) ||
                    (ChannelStore.currentBands[i].mix7 != ChannelStore.bands[i].mix7) ||
                    (ChannelStore.currentBands[i].mix8 != ChannelStore.bands[i].mix8)) {
                ChannelStore.currentBands[i].mix1 = ChannelStore.bands[i].mix1;
                ChannelStore.currentBands[i].mix2 = ChannelStore.bands[i].mix2;
                ChannelStore.currentBands[i].mix3 = ChannelStore.bands[i].mix3;
                ChannelStore.currentBands[i].mix4 = ChannelStore.bands[i].mix4;
                ChannelStore.currentBands[i].mix5 = ChannelStore.bands[i].mix5;
                ChannelStore.currentBands[i].mix6 = ChannelStore.bands[i].mix6;
                ChannelStore.currentBands[i].mix7 = ChannelStore.bands[i].mix7;
                ChannelStore.currentBands[i].mix8 = ChannelStore.bands[i].mix8;

                if (send) {
                    CommandParams.command = 0xb3;
                    CommandParams.version = 1;
                    CommandParams.channel = 0;
                    CommandParams.type = 3;
                    CommandParams.parameter = i;
                    CommandParams.index = 33;
                    CommandParams.reserved1 = 0;
                    CommandParams.reserved2 = 0;
                    CommandParams.length = 0x08;

                    AppState.commandPending = 1;
                    buildAndQueuePacket(false);
                }
            }

            if ((ChannelStore.currentBands[i].mix9 != ChannelStore.bands[i].mix9) ||
                    (ChannelStore.currentBands[i].mix10 != ChannelStore.bands[i].mix10) ||
                    (ChannelStore.currentBands[i].mix11 != ChannelStore.bands[i].mix11) ||
                    (ChannelStore.currentBands[i].mix12 != ChannelStore.bands[i].mix12) ||
                    (ChannelStore.currentBands[i].mix13 != ChannelStore.bands[i].mix13) ||
                    (ChannelStore.currentBands[i].mix14 != ChannelStore.bands[i].mix14) ||
                    (ChannelStore.currentBands[i].mix15 != ChannelStore.bands[i].mix15) ||
                    (ChannelStore.currentBands[i].mix16 != ChannelStore.bands[i].mix16)) {
                ChannelStore.currentBands[i].mix9 = ChannelStore.bands[i].mix9;
                ChannelStore.currentBands[i].mix10 = ChannelStore.bands[i].mix10;
                ChannelStore.currentBands[i].mix11 = ChannelStore.bands[i].mix11;
                ChannelStore.currentBands[i].mix12 = ChannelStore.bands[i].mix12;
                ChannelStore.currentBands[i].mix13 = ChannelStore.bands[i].mix13;
                ChannelStore.currentBands[i].mix14 = ChannelStore.bands[i].mix14;
                ChannelStore.currentBands[i].mix15 = ChannelStore.bands[i].mix15;
                ChannelStore.currentBands[i].mix16 = ChannelStore.bands[i].mix16;

                if (send) {
                    CommandParams.command = 0xb3;
                    CommandParams.version = 1;
                    CommandParams.channel = 0;
                    CommandParams.type = 3;
                    CommandParams.parameter = i;
                    CommandParams.index = 34;
                    CommandParams.reserved1 = 0;
                    CommandParams.reserved2 = 0;
                    CommandParams.length = 0x08;

                    AppState.commandPending = 1;
                    buildAndQueuePacket(false);
                }
            }
            if ((ChannelStore.currentBands[i].mix17 != ChannelStore.bands[i].mix17) ||
                    (ChannelStore.currentBands[i].mix18 != ChannelStore.bands[i].mix18) ||
                    (ChannelStore.currentBands[i].mix19 != ChannelStore.bands[i].mix19) ||
                    (ChannelStore.currentBands[i].mix20 != ChannelStore.bands[i].mix20) ||
                    (ChannelStore.currentBands[i].mix21 != ChannelStore.bands[i].mix21) ||
                    (ChannelStore.currentBands[i].mix22 != ChannelStore.bands[i].mix22) ||
                    (ChannelStore.currentBands[i].mix23 != ChannelStore.bands[i].mix23) ||
                    (ChannelStore.currentBands[i].mix24 != ChannelStore.bands[i].mix24)) {
                ChannelStore.currentBands[i].mix17 = ChannelStore.bands[i].mix17;
                ChannelStore.currentBands[i].mix18 = ChannelStore.bands[i].mix18;
                ChannelStore.currentBands[i].mix19 = ChannelStore.bands[i].mix19;
                ChannelStore.currentBands[i].mix20 = ChannelStore.bands[i].mix20;
                ChannelStore.currentBands[i].mix21 = ChannelStore.bands[i].mix21;
                ChannelStore.currentBands[i].mix22 = ChannelStore.bands[i].mix22;
                ChannelStore.currentBands[i].mix23 = ChannelStore.bands[i].mix23;
                ChannelStore.currentBands[i].mix24 = ChannelStore.bands[i].mix24;

                if (send) {
                    CommandParams.command = 0xb3;
                    CommandParams.version = 1;
                    CommandParams.channel = 0;
                    CommandParams.type = 3;
                    CommandParams.parameter = i;
                    CommandParams.index = 35;
                    CommandParams.reserved1 = 0;
                    CommandParams.reserved2 = 0;
                    CommandParams.length = 0x08;

                    AppState.commandPending = 1;
                    buildAndQueuePacket(false);
                }
            }
        }
    }

    /**
     * Acts only when the device's trackCount differs from AppConfig.savedTrackCount (the count of the
     * list saved last) and is positive, playSettings.setting01 is 5 and no PollTask is still
     * waiting to start the walk (loadingStep 1). In that case the PollTask thread is started
     * whether or not the file existed or could be deleted.
     */
    public static void deleteInfoFile()
    {
        // loadingStep must be 0. It is set to 1 below before the thread starts, so a repeated call
        // returns early until something sets it back to 0.
        if (ChannelStore.trackInfo.trackCount != AppConfig.savedTrackCount && AppConfig.loadingStep == 0) {
            if (ChannelStore.playSettings.setting01 == 5 && ChannelStore.trackInfo.trackCount > 0) {
                String filename = "musicixDL_PA8_10Info.txt";
                try {
                    // The directory is joined to "musicology" by plain concatenation, so any
                    // separator must come from getRootPath().
                    File file = new File(FileConstants.getRootPath() + "musicology", filename);
                    if (file.exists() && file.isFile()) {
                        file.delete();
                        Log.e(FileConstants.TAG, " file  deleted !");
                    } else {
                        Log.e(FileConstants.TAG, " file  not exists or is not a file !");
                    }
                } catch (Exception e) {
                    // Any exception from building the path or deleting is printed and swallowed,
                    // so the steps below still run.
                    e.printStackTrace();
                }
                AppConfig.loadingStep = 1;
                new Thread(new PollTask()).start();
            }
        }
    }

    /**
     * Puts the four AppState fields back to their starting values: headerFound and errorFlag
     * false, byteIndex and timeoutCount 0.
     */
    public static void resetCounters()
    {
        AppState.headerFound = false;
        AppState.byteIndex = 0;
        AppState.timeoutCount = 0;
        AppState.errorFlag = false;
    }

    /**
     * Returns false only when queueA holds at least one entry; every other path returns true. For
     * a non-null queue the result equals queueA.isEmpty().
     */
    public static boolean isQueueAEmpty() {
        if (AppState.queueA.size() != 0) {
            if (AppState.queueA != null) {
                if (!AppState.queueA.isEmpty()) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * The same test as isQueueAEmpty, applied to queueB, which requestFileInfo feeds.
     */
    public static boolean isQueueBEmpty() {
        if (AppState.queueB.size() != 0) {
            if (AppState.queueB != null) {
                if (!AppState.queueB.isEmpty()) {
                    return false;
                }
            }
        }
        return true;

    }
    /**
     * Sends the first len bytes of data in pieces of AppState.chunkSize bytes, then any remainder as
     * one shorter piece. With len 24 and chunkSize 20 that is one 20-byte piece and one 4-byte piece;
     * with len 40 it is two pieces and no remainder. chunkSize must be positive, and data must hold
     * at least len bytes.
     */
    public static void sendInChunks(byte[] data, int len) {
        int i = 0;
        // One buffer is allocated for the full pieces and refilled for each of them. The remainder
        // gets its own array of the exact remaining size.
        byte[] tempData = new byte[AppState.chunkSize];
        int loops = len / AppState.chunkSize;

        if (loops > 0) {
            for (int x = 0; x < loops; x++) {
                for (int y = 0; y < AppState.chunkSize; y++) {
                    tempData[y] = data[(AppState.chunkSize * x) + y];
                }
                // Each full piece is passed to sendPacket as soon as it is filled, so pieces are
                // handed over in byte order.
                ValriTix.sendPacket(tempData);
            }
        }
        // A len smaller than chunkSize skips the loop above and goes out here as a single piece.
        int remainder = len % AppState.chunkSize;
        // With a remainder of 0 this array has no elements and is never sent.
        byte[] remainderData = new byte[remainder];
        if (remainder > 0) {
            while (i < remainder) {
                remainderData[i] = data[(AppState.chunkSize * loops) + i];
                i++;
            }
            ValriTix.sendPacket(remainderData);
        }

    }

    /**
     * Throws IllegalArgumentException with no message when expression is false, and returns
     * normally otherwise.
     */
    public  static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * The message is converted with String.valueOf only on failure. A null message gives the text
     * "null", and a costly toString runs only when the check fails.
     */
    public static void checkArgumentWithMessage(boolean expression, @Nullable Object message) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    /**
     * Returns reference unchanged, so the check can be used inline in an assignment. A null
     * reference throws NullPointerException carrying String.valueOf(message).
     */
    public static <T> T checkNotNull(T reference, @Nullable Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    /**
     * Like checkArgument, but throws IllegalStateException without a message.
     */
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }


    /**
     * Message handling matches checkArgumentWithMessage, but the exception is
     * IllegalStateException.
     */
    public static void checkStateWithMessage(boolean expression, @Nullable Object message) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }


    /**
     * True when both are the same reference, which covers both being null. Otherwise it is
     * a.equals(b) when a is non-null; a null a with a non-null b gives false without calling
     * equals.
     */
    @CheckReturnValue
    public static boolean equalsObjects(@Nullable Object a, @Nullable Object b) {
        return (a == b) || ((a != null) && (a.equals(b)));
    }

    /**
     * Derives a short name from the runtime class. A "$" followed by digits becomes a bare "$",
     * then the text after the last "$" is kept, or after the last "." when there is none.
     * a.b.Outer$Inner gives Inner, a.b.Outer$1$Inner gives Inner, and a.b.Plain gives Plain. A
     * null object throws NullPointerException.
     */
    public static ToStringHelper toStringHelper(Object object) {
        // In the replacement string, \\$ stands for a literal dollar sign, since a bare $ would
        // start a group reference.
        String className = object.getClass().getName().replaceAll("\\$[0-9]+", "\\$");
        int start = className.lastIndexOf('$');
        if (start == -1) {
            start = className.lastIndexOf('.');
        }
        return new ToStringHelper(className.substring(start + 1));
    }

    /**
     * Replaces each %s in template, left to right, with the next argument; no other format
     * specifier is interpreted. Unused placeholders stay in the text, and leftover arguments are
     * appended in square brackets. ("a=%s b=%s", 1) gives "a=1 b=%s", and ("x %s", 1, 2, 3) gives
     * "x 1 [2, 3]".
     */
    public static String formatMessage(@Nullable String template, @Nullable Object... args) {
        // A null template becomes the text "null".
        template = String.valueOf(template);
        // The capacity allows 16 characters per argument as a starting guess; the builder grows
        // past it when needed.
        StringBuilder builder = new StringBuilder(template.length() + (16 * args.length));
        int templateStart = 0;
        int i = 0;
        while (i < args.length) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template.substring(templateStart, placeholderStart));
            builder.append(args[i]);
            // Moves past the two characters of %s, so the next search starts after this
            // placeholder.
            templateStart = placeholderStart + 2;
            i++;
        }
        builder.append(template.substring(templateStart));
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i]);
            for (i++; i < args.length; i++) {
                builder.append(", ");
                builder.append(args[i]);
            }
            builder.append(']');
        }
        return builder.toString();
    }

    /**
     * Stores the Context in the public static appContext, replacing any earlier one.
     */
    public static void setAppContext(Context context) {
        EqualizerUtils.appContext = context;
    }

    /**
     * Builds and queues the same 0xB4, type 5, parameter 0x85 frame with a zero payload as
     * sendResetCommand, field for field.
     */
    public static void sendStateRequest() {
        CommandParams.command = 0xB4;
        CommandParams.version = 1;
        CommandParams.channel = 0;
        CommandParams.type = 5;
        CommandParams.parameter = 0x85;
        CommandParams.index = 0;
        CommandParams.reserved1 = 0;
        CommandParams.reserved2 = 0;
        CommandParams.length = 0x08;

        buildAndQueuePacket(false);
    }

    /**
     * Fills inputLabels[0] to [15] from string resources in a fixed order. The array needs at
     * least 16 entries, and context must be non-null.
     */
    public static void loadInputLabels(Context context){

        AppConfig.inputLabels[0]=context.getResources().getString(R.string.IN1);
        AppConfig.inputLabels[1]=context.getResources().getString(R.string.IN2);
        AppConfig.inputLabels[2]=context.getResources().getString(R.string.IN3);
        AppConfig.inputLabels[3]=context.getResources().getString(R.string.IN4);
        AppConfig.inputLabels[4]=context.getResources().getString(R.string.IN5);
        AppConfig.inputLabels[5]=context.getResources().getString(R.string.IN6);
        AppConfig.inputLabels[6]=context.getResources().getString(R.string.IN7);
        AppConfig.inputLabels[7]=context.getResources().getString(R.string.IN8);
        AppConfig.inputLabels[8]=context.getResources().getString(R.string.rca1);
        AppConfig.inputLabels[9]=context.getResources().getString(R.string.rca2);
        AppConfig.inputLabels[10]=context.getResources().getString(R.string.bluetooh1);
        AppConfig.inputLabels[11]=context.getResources().getString(R.string.bluetooh2);
        AppConfig.inputLabels[12]=context.getResources().getString(R.string.opticalplayerl);
        AppConfig.inputLabels[13]=context.getResources().getString(R.string.opticalplayerr);
        AppConfig.inputLabels[14]=context.getResources().getString(R.string.otgl);
        AppConfig.inputLabels[15]=context.getResources().getString(R.string.otgr);
    }
    /**
     * speakerLabels must hold at least 6 entries.
     */
    public static void loadLevelLabels(Context context){

        AppConfig.speakerLabels[0]=context.getResources().getString(R.string.hi_level);
        AppConfig.speakerLabels[1]=context.getResources().getString(R.string.aux);
        AppConfig.speakerLabels[2]=context.getResources().getString(R.string.bluetooth);
        AppConfig.speakerLabels[3]=context.getResources().getString(R.string.opticalplayer);
        AppConfig.speakerLabels[4]=context.getResources().getString(R.string.player);
        AppConfig.speakerLabels[5]=context.getResources().getString(R.string.usb_dac);
    }

    /**
     * Names every slot by its one-based position: index 0 becomes CH1 and index 7 becomes CH8. The
     * array's own length sets the count, so the array must already be allocated.
     */
    public static void fillChannelNames() {
        for (int i = 0; i < AppConfig.channelNames.length; i++) {
            AppConfig.channelNames[i] = "CH" + (i + 1);
        }
    }

    /**
     * Stores the Context in the public static context field, replacing any earlier one.
     */
    public static void setContext(Context context) {
        EqualizerUtils.context = context;
    }
}
