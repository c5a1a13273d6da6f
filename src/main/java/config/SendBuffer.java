package config;

/**
 * Payload of a 296-byte channel record write.
 */
public class SendBuffer {
	public static int[] data = new int[296];
}
