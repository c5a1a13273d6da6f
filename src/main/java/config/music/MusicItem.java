package config.music;

/**
 * A file of the player's file list.
 */
public class MusicItem {
	/** File name (also named name). */
	public String artist;
	/** Index of the file on the device (also named id). */
	public int bandIndex;
}
