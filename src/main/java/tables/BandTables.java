package tables;

import config.AppConfig;

/**
 * The default 288-byte channel record (layout as in EqualizerUtils.loadBandTables): 31 flat
 * filters on the 1/3-octave centres with a 1/3-octave bandwidth, volume 600, no delay, no
 * crossover, not muted, not linked, no mix.
 */
public class BandTables {

	public static int[] values = new int[288];

	static {
		int[] centres = {20, 25, 32, 40, 50, 63, 80, 100, 125, 160, 200, 250, 315, 400, 500, 630, 800,
				1000, 1250, 1600, 2000, 2500, 3150, 4000, 5000, 6300, 8000, 10000, 12500, 16000, 20000};
		int index = 0;
		for (int i = 0; i < 31; i++) {
			index = put16(index, centres[i]);
			index = put16(index, 600);
			index = put16(index, 28);
			values[index++] = 0;
			values[index++] = 0;
		}
		values[index++] = 0;
		values[index++] = 0;
		index = put16(index, 600);
		index = put16(index, 0);
		index = put16(index, 20);
		index = put16(index, 20000);
		values[index++] = 8;
		values[index++] = 8;
		index = put16(index, 0);
		values[index++] = 1;
		values[index] = AppConfig.unlinkedGroup;
	}

	static int put16(int index, int value) {
		values[index] = value & 0xFF;
		values[index + 1] = (value >> 8) & 0xFF;
		return index + 2;
	}
}
