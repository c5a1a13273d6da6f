package command.packet;

/**
 * Header of the frame being built or last received, by frame byte: A2 A2 A2 A3, group, version,
 * channel, type, parameter, index, reserved1, reserved2, length (2 bytes), payload, checksum,
 * tail (0xAA). Also named FrameHeader.
 */
public class CommandParams {
	/** Byte 4: 0xB3 write, 0xB4 read; replies 0x64 ack, 0x65 nak, 0x66 data (also named cmd, command, frameType, head). */
	public static int group;
	/** Byte 5: 1 (also named flag, mode, count, deviceId). */
	public static int version;
	/** Byte 6: channel / preset slot (also named source, groupIndex, userGroup). */
	public static int channel;
	/** Byte 7: 3 channel record, 4 settings, 5 media (also named cmdType, dataType). */
	public static int type;
	/** Byte 8: parameter id, or the channel for type 3 (also named param, commandId, channelId). */
	public static int parameter;
	/** Byte 9: filter / page index (also named param2, offset, startIndex, dataIndex). */
	public static int index;
	/** Byte 10 (also named valueHigh, reserved). */
	public static int reserved1;
	/** Byte 11 (also named valueLow, extra, spare). */
	public static int reserved2;
	/** Bytes 12-13: payload length (also named dataLength). */
	public static int length;
	public static int checksum;
	public static int tail;
}
