package data;

/**
 * One of the 31 EQ filters of an output channel, 8 bytes in the channel record.
 */
public class BandFilter {
	/** Hz, 20..20000. */
	public int frequency;
	/** Gain + 400 in 0.1 dB, 600 = 0 dB. */
	public int gain;
	/** Q index 4..295 into EqTables.coefficientTable. */
	public int bandwidth;
	/** Filter shape. */
	public int filterType;
	/** Bypass flag. */
	public int enabled;
}
