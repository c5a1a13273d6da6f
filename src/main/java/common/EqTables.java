package common;

/**
 * The EQ grids. Seek bars and curves index frequencies 0..240; a filter's Q index q (4..295)
 * stands for a bandwidth of q / 100 + 0.05 octaves (EqualizerFragment draws it so), shown as the
 * Q in coefficientTable[q - 4].
 */
public class EqTables {

	/** 241 points from 20 Hz to 20 kHz, evenly spaced on a log scale. */
	public static int[] frequencies = new int[241];

	public static double[] coefficientTable = new double[292];

	static {
		for (int i = 0; i < frequencies.length; i++) {
			frequencies[i] = (int) Math.round(20 * Math.pow(1000.0, i / 240.0));
		}
		for (int i = 0; i < coefficientTable.length; i++) {
			double octaves = (i + 4) * 0.01 + 0.05;
			double ratio = Math.pow(2.0, octaves);
			coefficientTable[i] = Math.sqrt(ratio) / (ratio - 1);
		}
	}
}
