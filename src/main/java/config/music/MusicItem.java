package config.music;

/**
 * A file of the player's file list.
 */
public class MusicItem {
	/** File name. */
	public String artist;
	/** Index of the file on the device. */
	public int bandIndex;
}
