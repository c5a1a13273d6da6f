package data;

/**
 * One of the 31 EQ filters of an output channel, 8 bytes in the channel record.
 */
public class BandFilter {
	/** Hz, 20..20000 (also named freq, rangeStart). */
	public int frequency;
	/** Gain + 400 in 0.1 dB, 600 = 0 dB (also named level, rangeEnd). */
	public int gain;
	/** Q index 4..295 into EqTables.coefficientTable (also named q, bw, rangeMid). */
	public int bandwidth;
	/** Filter shape (also named type, shape, rangeStep). */
	public int filterType;
	/** Bypass flag (also named bypass, active, rangeMax). */
	public int enabled;
}
