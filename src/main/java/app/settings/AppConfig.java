package app.settings;

/**
 * Every field is static, process-wide state shared by all screens and threads, with no
 * synchronization around reads or writes.
 */
public class AppConfig {
	public static String lastMessage = "";

	public  static int  currentBank = 1;
	/**
	 * PollTask resets this to 1 before resending the band command; the file-list cursor that
	 * ValriTix steps up to trackCount.
	 */
	public  static int  activeSetting = 1;
	public  static  boolean  isScanning = false;
	public static  int scanCount = 0;
	public static boolean isReady=false;
	/** 1 from deleteInfoFile until its PollTask starts the file-list walk. */
	public static int loadingStep=0;

    /**
     * Zero-based: dialogs show it as CH(selectedChannel + 1), so 0 displays CH1.
     */
    public static int selectedChannel = 0;
	public static int channelCount = 1;
    public static int presetIndex = 0;
    public static int volumeStep = 0;
    /** Home screen: the sub volume dial's range (channels 9 and 10, 0.1 dB steps). */
    public static int subVolumeMax = 600;
    /** Read by the home screen's main dial range, which is 120 either way. */
    public static boolean enabled = false;
    public static int maxLevel = 2;
    public static int minLevel = 1;

    public static int selectedNoise = 100;
    public static boolean locked = false;
    public static boolean muted = false;
    public static boolean autoScan = false;

	public static String deviceName="";
	public static int retryCount = 0;
	public static int errorCode = 0;
	public static boolean debug = false;

    public static int pitchOffset = 33;

    /**
     * ANDing with 0xFF keeps only the low 8 bits, e.g. 0x1234 & 0xFF = 0x34.
     */
    public static int byteMask = 0xFF;

    public static int maxVolume = 100;

	public static int bandCount = 1;

	/**
	 * The output channel being edited, 0..9 (other names in the tree: currentChannel,
	 * selectedChannel, currentBand).
	 */
	public static int channelIndex;

	/**
	 * The EQ band being edited, 0..30 (also named selectedFilter).
	 */
	public static int bandIndex = 0;

	/**
	 * Manual EQ screen: its scrollType is 1 with the high-pass filter selected, 2 with the
	 * low-pass one, and bandTagOffset + band index with a band (also named highPassType,
	 * lowPassType; eqMode for band 0). stepTag is the adjust bar the last +/- tap stepped, and
	 * bandParamType what the step buttons change of a band: 0 frequency, 1 gain, 2 Q (also named
	 * bandParam).
	 */
	public static int highPassScrollType = 1;
	public static int lowPassScrollType = 2;
	public static int bandTagOffset = 3;
	public static int stepTag = 0;
	public static int bandParamType = 0;

	/**
	 * Speaker type per output channel, 0..26 (also named bandValues, channelTypes, presetIds,
	 * channelHorns, outputChannels).
	 */
	public static int[] settingValues = new int[10];

	/**
	 * ChannelStore.bands[].linkGroup of a channel that is linked to none; groups are 0..5 (also
	 * named NO_GROUP, noLinkGroup).
	 */
	public static int unlinkedGroup = 6;

	/**
	 * Largest delay in 1/48 ms steps (also named limit).
	 */
	public static int maxDelay = 960;

	public static int[] savedOffsets = new int[10];

	/** Output screen: volume range in 0.1 dB, the sub polar trim range in degrees. */
	public static int outputValueMax = 600;
	public static int polarMax = 180;
	/** True while some channel is in a link group. */
	public static boolean isLinked = false;
	/** Output type dialog: the types of the other channels, and its group matches. */
	public static int[] usedTypes = new int[10];
	public static int[] groupMatches = new int[13];

	public static String[] channelNames = new String[24];
	public static String[] inputLabels = new String[16];
	public static String[] speakerLabels = new String[6];

	public static int defaultState = 0;

	/**
	 * Set after the init read is done; from then on the worker sends what changed in ChannelStore.
	 */
	public static boolean settingsSent = false;
	public static boolean pendingSync = false;
	/**
	 * Firmware version "a.b.c" from the 0x30 reply (also named bluetoothVersion).
	 */
	public static String versionString = "";
	/** Repeat interval, in milliseconds, of the held +/- buttons (also named repeatInterval, longPressInterval). */
	public static long longClickDelay = 100;
	public static String mediaName = "";
	public static String currentArtist = "";
	public static boolean skipRest = false;
	public static boolean hasData = false;
	public static boolean modeA = false;
	public static boolean modeB = false;
	public static int counter = 0;
	public static int lastStateValue = 0;
	/**
	 * trackCount of the file list saved last; 0 asks for a new walk (also named loadedCount,
	 * defaultState).
	 */
	public static int lastIndex = 0;
	/** Set when the user asked to walk the file list again (also named dataCleared). */
	public static boolean reloading = false;
	/** A media name this long or longer is shown as unknown. */
	public static int maxTitleLength = 128;
	/** Folder, then track, the user picked last in the folder list. */
	public static int selectedIndex = 0;
	/** 1 asks the folder list to open the playing file's folder when listSource is the play source. */
	public static int folderRefreshPending = 0;
	public static int listSource = 5;
	/** Row the folder list scrolls to when it is shown again. */
	public static int playlistPosition = 0;
	public static int bandValue = 0;
	public static int countA = 0;
	public static int valueA = 0;
	public static int countB = 0;
	public static int valueB = 0;

	/*
	 * GlobalConfig's members live here too.
	 */
	/**
	 * User preset slot 1..6 being stored, recalled or deleted (also named groupIndex, currentGroup).
	 */
	public static int USER_INDEX = 1;
	/**
	 * Repeat interval of a held +/- button in ms (also named longPressInterval, longClickDelay,
	 * longClickInterval, longPressDelay).
	 */
	public static long repeatInterval = 100;
	/**
	 * The password lock: true while a password is set. The EQ, delay and output screens then show
	 * their overlays, and the password dialog asks for the password to unlock (also named
	 * isDecryptMode, encrypted, encryptVisible).
	 */
	public static boolean isPasswordSet = false;
	public static byte[] passwordArray = new byte[6];
	public static boolean isSendingData = false;

	public static  int rotationDegrees = 360;


    public static String  currentFile="";
    public static int progress=0;

    public static boolean recording = false;

    public static String sessionId = "";

    public static int pendingCount = 0;

    public static int offset = 0;

    /** Speaker types the output type dialog offers: type i, or 238 where it is taken. */
    public static int[] outputTypes = new int[28];

    public static int[] frequencyBuffer = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Twelve entries, the same count as the rows of groupMemberTypes.
     */
    public static int[] groupMasterTypes = new int[]{4, 5, 6, 10, 11, 12, 15, 18, 21, 32, 4, 10};

    public static int[] valueBuffer = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    public static int[][] groupMemberTypes = new int[][]{{1, 2}, {2, 3}, {1, 2, 3, 4, 5}, {7, 8}, {8, 9}, {7, 8, 9, 10, 11}, {13, 14}, {16, 17}, {19, 20}, {30, 31}, {5}, {11}};

    public static int lastResult = 0;

    public static int bufferSize = 128;

    public static int [] stateBuffer = new int [4];
    public static int selectedMode;
    public static int[] levelValues = new int[10];

    /**
     * Ten rows of 31 ints, all zero until filled.
     */
    public static int[][] eqTable =new int[10][31];
	public static int[][] spectrumTable = new int [16][12];

    /**
     * Folder name of the last 0x83 reply (also named currentTitle).
     */
    public static String lastDeviceName ="";
	public static String  [] menuLabels =new String [10];
    public static int pageIndex = 0;
    public static String[] presetNames = new String[24];
    public static String [] modeNames = new String [6];

    public static int[] menuIds = new int[10];

    /**
     * Each row pairs a view id with its label string resource, one row per input, seven rows in
     * all.
     */
    public static int[][] channelPairs = new int[][]{{com.dsp.DL_PA8_10.R.id.id_high, com.dsp.DL_PA8_10.R.string.hi_level}, {com.dsp.DL_PA8_10.R.id.id_aux, com.dsp.DL_PA8_10.R.string.aux}, {com.dsp.DL_PA8_10.R.id.id_bt, com.dsp.DL_PA8_10.R.string.bluetooth}, {com.dsp.DL_PA8_10.R.id.id_optical, com.dsp.DL_PA8_10.R.string.optical}, {com.dsp.DL_PA8_10.R.id.id_coaxial, com.dsp.DL_PA8_10.R.string.coaxial}, {com.dsp.DL_PA8_10.R.id.id_player, com.dsp.DL_PA8_10.R.string.player}, {com.dsp.DL_PA8_10.R.id.id_usb_audio, com.dsp.DL_PA8_10.R.string.usb_dac}};

    public static int screenWidth = 960;

    public static int screenHeight = 600;

    /**
     * EQ page: the gain a band had before its reset icon flattened it, per channel and band; 600
     * (flat) when there is none to bring back (also named bandGainCache, bandUpdateDelay).
     */
    public static int[][] savedGains = new int[10][31];
    static {
        for (int[] row : savedGains) {
            java.util.Arrays.fill(row, 600);
        }
    }
}
