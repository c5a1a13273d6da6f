package data;

/**
 * One output channel: the 288-byte channel record the device sends for a type 3 read and
 * takes in type 3 writes (31 filters, then the fields below in wire order), plus a few values
 * the app keeps for itself.
 */
public class BandState {
	public BandFilter[] filters = new BandFilter[31];

	/** EQ mode. */
	public int param02;
	/** Polarity 0/1. */
	public int polarity;
	/** Output volume 0..600 in 0.1 dB. */
	public int volume;
	/** Delay in 1/48 ms steps, 0..AppConfig.maxDelay. */
	public int delay;
	/** High-pass frequency in Hz. */
	public int minFreq;
	/** Low-pass frequency in Hz. */
	public int maxFreq;
	/** High-pass slope 0..7, 8 = off. */
	public int highSlope;
	/** Low-pass slope 0..7, 8 = off. */
	public int lowSlope;
	/** Limiter level. */
	public int param11;
	/** Mute. */
	public int muteState;
	/** Link group 0..5, or AppConfig.unlinkedGroup. */
	public int linkGroup;
	/** Mix level of inputs 1..24, 0..100. */
	public int mix1;
	public int mix2;
	public int mix3;
	public int mix4;
	public int mix5;
	public int mix6;
	public int mix7;
	public int mix8;
	public int mix9;
	public int mix10;
	public int mix11;
	public int mix12;
	public int mix13;
	public int mix14;
	public int mix15;
	public int mix16;
	public int mix17;
	public int mix18;
	public int mix19;
	public int mix20;
	public int mix21;
	public int mix22;
	public int mix23;
	public int mix24;

	/** Kept in the app only, not in the channel record. */
	public int level;
	public int phase;
	public int enabled;
	public int balance;
	/** High-pass and low-pass filter type 0..2: Linkwitz-Riley, Bessel, Butterworth. */
	public int highFilterType;
	public int lowFilterType;
	/** Solo 0/1, and the polar trim in degrees 0..AppConfig.polarMax. */
	public int solo;
	public int polar;

	public BandState() {
		for (int i = 0; i < filters.length; i++) {
			filters[i] = new BandFilter();
		}
	}
}
