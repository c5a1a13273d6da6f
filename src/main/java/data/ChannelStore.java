package data;

/**
 * Device state shared by the service and the screens. ValriTix fills it from the replies,
 * screens edit it, and EqualizerUtils.syncSettings(true) sends what differs from the copy last
 * sent (lastSettings, currentBands).
 */
public class ChannelStore {

	/** Frame being received, from frame byte 4 on. */
	public static int[] buffer = new int[816];

	/** The ten output channels. */
	public static BandState[] bands = newBands();
	/** Copy of bands last sent to the device. */
	public static BandState[] currentBands = newBands();
	public static BandState[] savedBands = newBands();
	public static BandState[] backupBands = newBands();
	/** Baseline of the linked-channel edits in app.equalizer.EqualizerUtils. */
	public static BandState[] snapshot = newBands();

	public static PlaySettings playSettings = new PlaySettings();
	/** Copy of playSettings last sent to the device. */
	public static PlaySettings lastSettings = new PlaySettings();

	public static TrackInfo trackInfo = new TrackInfo();

	public static BandStatus status = new BandStatus();

	public static HardwareConfig hardwareConfig = new HardwareConfig();

	static BandState[] newBands() {
		BandState[] list = new BandState[10];
		for (int i = 0; i < list.length; i++) {
			list[i] = new BandState();
		}
		return list;
	}

	/**
	 * Device settings by wire position. 0x90: setting01 source (5 = player), 02, 03 master
	 * level (16 bit), 04, 05 mute (1 = sound on), 06, 07. 0x91: setting08..17 speaker type of channels 1..10, then
	 * setting18..39. 0x92: setting40..47. 0x96: setting48..55. 0x97: setting56..59, setting60
	 * (32 bit).
	 */
	public static class PlaySettings {
		public int setting01;
		public int setting02;
		public int setting03;
		public int setting04;
		public int setting05;
		public int setting06;
		public int setting07;
		public int setting08;
		public int setting09;
		public int setting10;
		public int setting11;
		public int setting12;
		public int setting13;
		public int setting14;
		public int setting15;
		public int setting16;
		public int setting17;
		public int setting18;
		public int setting19;
		public int setting20;
		public int setting21;
		public int setting22;
		public int setting23;
		public int setting24;
		public int setting25;
		public int setting26;
		public int setting27;
		public int setting28;
		public int setting29;
		public int setting30;
		public int setting31;
		public int setting32;
		public int setting33;
		public int setting34;
		public int setting35;
		public int setting36;
		public int setting37;
		public int setting38;
		public int setting39;
		public int setting40;
		public int setting41;
		public int setting42;
		public int setting43;
		public int setting44;
		public int setting45;
		public int setting46;
		public int setting47;
		public int setting48;
		public int setting49;
		public int setting50;
		public int setting51;
		public int setting52;
		public int setting53;
		public int setting54;
		public int setting55;
		public int setting56;
		public int setting57;
		public int setting58;
		public int setting59;
		public int setting60;

		/** Settings dialogs of the menu; kept in the app only, no frame carries them. */
		public int bleMode;
		public int sensitivity;
		public int bootSource;
		public int mixerSource;
		public int modeSel;
		public static int dynamicBassLevel;
		public static int powerTime;
		public static int sourceLevel;
		public int cssSourceMask;
		public int hiLevelVolume;
		public int auxVolume;
		public int bluetoothVolume;
		public int spdifVolume;
		public int playerVolume;
		public int usbAudioVolume;
		/** The lock password as a number. */
		public static int password;
		/** Home screen: noise setting 0 (off)..9, and the preset recalled last, 1..6 (0 = none). */
		public int noiseType;
		public int selectedPreset;

		/** 0x86: a 16-byte name per preset slot 1..6. */
		public int[][] presetNames = new int[7][16];
	}

	public static class TrackInfo {
		public int position;
		public int duration;
		public int selectedIndex;
		public int trackCount;
		public int bandIndex;
		public int bandValue;
		public int playState;
		public int mediaReady;
		public int playMode;
		public int currentIndex;
		public int state;
		public int folderNameLength;
		public int fileNameLength;
		public int mediaNameLength;
		public int[] folderNameChars = new int[256];
		public int[] fileNameChars = new int[256];
		public int[] mediaNameChars = new int[256];
		public String folderName = "";
		public String fileName = "";
		public String mediaName = "";
	}

	public static class BandStatus {
		public int source;
		public int volume;
		public int mute;
	}

	public static class HardwareConfig {
		public int value;
	}
}
