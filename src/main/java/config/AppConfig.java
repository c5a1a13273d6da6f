/*
 * Holds process-wide app state as public static fields with no accessors or locking, so every
 * class that uses it reads and writes the same values directly. Several arrays are sized to the
 * ranges documented on the index fields, such as 10 channels by 31 bands for eqTable and
 * savedGains. Reference arrays such as channelNames start with null entries, and int arrays start
 * at 0 unless an initializer or the static block sets them.
 */
package config;

public class AppConfig {
	public static String lastMessage = "";

	public  static int  currentBank = 1;
	/**
	 * PollTask sets fileIndex back to 1, and loadingStep and lastFolderName back to their
	 * defaults, before each new file-info request.
	 */
	public  static int  fileIndex = 1;
	public  static  boolean  isScanning = false;
	public static  int scanCount = 0;
	public static boolean isReady=false;
	public static int loadingStep=0;

    public static int selectedChannel = 0;
	public static int channelCount = 1;
    public static int presetIndex = 0;
    public static int volumeStep = 0;
    public static int subVolumeMax = 600;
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

    public static int byteMask = 0xFF;

    public static int maxVolume = 100;

	public static int bandCount = 1;

	/** The output channel being edited, 0..9. */
	public static int channelIndex;

	/** The EQ band being edited, 0..30. */
	public static int bandIndex = 0;

	public static int highPassScrollType = 1;
	public static int lowPassScrollType = 2;
	public static int bandTagOffset = 3;
	public static int stepTag = 0;
	public static int bandParamType = 0;

	/** Speaker type per output channel, 0..26. */
	public static int[] settingValues = new int[10];

	/** linkGroup of an unlinked channel; groups are 0..5. */
	public static int unlinkedGroup = 6;

	/** Largest delay in 1/48 ms steps. */
	public static int maxDelay = 960;

	/**
	 * One slot per output channel, all 0 at start.
	 */
	public static int[] savedDelays = new int[10];

	public static int outputValueMax = 600;
	public static int polarMax = 180;
	public static boolean isLinked = false;
	public static int[] usedTypes = new int[10];
	public static int[] groupMatches = new int[13];

	/**
	 * The entries start as null, so an entry must be filled before its text is used.
	 */
	public static String[] channelNames = new String[24];
	public static String[] inputLabels = new String[16];
	public static String[] speakerLabels = new String[6];

	/** Set after the init read; then the worker sends what changed. */
	public static boolean settingsSent = false;
	public static boolean pendingSync = false;
	public static String versionString = "";
	public static long longClickDelay = 100;
	public static String mediaName = "";
	public static String lastFileName = "";
	public static boolean skipRest = false;
	public static boolean hasData = false;
	public static boolean volumeTouched = false;
	public static boolean muteTouched = false;
	public static int pollCount = 0;
	public static int lastTrackIndex = 0;
	/** trackCount of the file list saved last; 0 asks for a new walk. */
	public static int savedTrackCount = 0;
	public static boolean reloading = false;
	public static int maxTitleLength = 128;
	public static int selectedIndex = 0;
	public static int folderRefreshPending = 0;
	public static int listSource = 5;
	public static int playlistPosition = 0;
	public static int lastSource = 0;
	public static int volumeHoldCount = 0;
	public static int lastVolume = 0;
	public static int muteHoldCount = 0;
	public static int lastMute = 0;

	/** User preset slot 1..6. */
	public static int USER_INDEX = 1;
	public static long repeatInterval = 100;
	/** The password lock: true while a password is set (EQ, delay, output overlays shown). */
	public static boolean isDecryptMode = false;
	/**
	 * Six bytes, all zero at start.
	 */
	public static byte[] passwordArray = new byte[6];
	public static boolean isSendingData = false;

	public static  int rotationDegrees = 360;


    public static String  currentFile="";
    public static int progress=0;

    public static boolean recording = false;

    public static String sessionId = "";

    public static int pendingCount = 0;

    public static int offset = 0;

    public static int[] outputTypes = new int[28];

    /**
     * Eighteen zeros; valueBuffer below has the same length.
     */
    public static int[] frequencyBuffer = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Twelve entries, the same count as the rows of groupMemberTypes.
     */
    public static int[] groupMasterTypes = new int[]{4, 5, 6, 10, 11, 12, 15, 18, 21, 32, 4, 10};

    public static int[] valueBuffer = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Rows differ in length, from one entry ({5}, {11}) to five ({1, 2, 3, 4, 5}), so code that
     * walks a row must use that row's own length.
     */
    public static int[][] groupMemberTypes = new int[][]{{1, 2}, {2, 3}, {1, 2, 3, 4, 5}, {7, 8}, {8, 9}, {7, 8, 9, 10, 11}, {13, 14}, {16, 17}, {19, 20}, {30, 31}, {5}, {11}};

    public static int lastResult = 0;

    public static int bufferSize = 128;

    public static int [] stateBuffer = new int [4];
    public static int selectedMode;
    public static int[] levelValues = new int[10];

    /**
     * Ten rows by 31 columns, matching channelIndex 0..9 and bandIndex 0..30; every cell starts at
     * 0.
     */
    public static int[][] eqTable =new int[10][31];
	/**
	 * Sixteen rows of twelve, all 0 at start.
	 */
	public static int[][] spectrumTable = new int [16][12];

    public static String lastFolderName ="";
	public static String  [] menuLabels =new String [10];
    public static int pageIndex = 0;
    public static String[] presetNames = new String[24];
    public static String [] modeNames = new String [6];

    public static int[] menuIds = new int[10];

    /**
     * Seven rows, each pairing a view id with a string resource for the same input; row order is
     * the only index.
     */
    public static int[][] channelPairs = new int[][]{{com.dsp.DL_PA8_10.R.id.id_high, com.dsp.DL_PA8_10.R.string.hi_level}, {com.dsp.DL_PA8_10.R.id.id_aux, com.dsp.DL_PA8_10.R.string.aux}, {com.dsp.DL_PA8_10.R.id.id_bt, com.dsp.DL_PA8_10.R.string.bluetooth}, {com.dsp.DL_PA8_10.R.id.id_optical, com.dsp.DL_PA8_10.R.string.optical}, {com.dsp.DL_PA8_10.R.id.id_coaxial, com.dsp.DL_PA8_10.R.string.coaxial}, {com.dsp.DL_PA8_10.R.id.id_player, com.dsp.DL_PA8_10.R.string.player}, {com.dsp.DL_PA8_10.R.id.id_usb_audio, com.dsp.DL_PA8_10.R.string.usb_dac}};

    public static int screenWidth = 960;

    public static int screenHeight = 600;

    /** EQ page: a band's gain before its reset icon flattened it; 600 when none. */
    public static int[][] savedGains = new int[10][31];
    static {
        for (int[] row : savedGains) {
            java.util.Arrays.fill(row, 600);
        }
    }
}
