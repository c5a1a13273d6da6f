package config;

/**
 * Speaker types (the getSpeakerLabel codes) by default crossover: A tweeters 4-20 kHz, B mids
 * 500-3500 Hz, C woofers 50-400 Hz, D mid-high 500 Hz-20 kHz, E woofer-mid 60-3000 Hz, F subs
 * 20-80 Hz, G surround 5-6 kHz, H full range 80 Hz-20 kHz.
 */
public class SpeakerPresets {
	public static int[] presetA = {1, 7, 13, 16};
	public static int[] presetB = {2, 8};
	public static int[] presetC = {3, 9, 14, 17};
	public static int[] presetD = {4, 10, 19};
	public static int[] presetE = {5, 11, 20};
	public static int[] presetF = {22, 23, 24};
	public static int[] presetG = {25, 26};
	public static int[] presetH = {6, 12, 15, 18, 21};
}
