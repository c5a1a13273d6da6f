package command.packet;

/**
 * Header of the frame being built or last received, by frame byte: A2 A2 A2 A3, command, version,
 * channel, type, parameter, index, reserved1, reserved2, length (2 bytes), payload, checksum,
 * tail (0xAA).
 */
public class CommandParams {
	/** Byte 4: 0xB3 write, 0xB4 read; replies 0x64 ack, 0x65 nak, 0x66 data. */
	public static int command;
	/** Byte 5: 1. */
	public static int version;
	/** Byte 6: channel / preset slot. */
	public static int channel;
	/** Byte 7: 3 channel record, 4 settings, 5 media. */
	public static int type;
	/** Byte 8: parameter id, or the channel for type 3. */
	public static int parameter;
	/** Byte 9: filter / page index. */
	public static int index;
	/** Byte 10. */
	public static int reserved1;
	/** Byte 11. */
	public static int reserved2;
	/** Bytes 12-13: payload length. */
	public static int length;
	public static int checksum;
	public static int tail;
}
