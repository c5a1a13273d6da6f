package config.music;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of the player's file list; InfoLogger writes it as JSON.
 */
public class PlaylistEntry {
	/** Folder name. */
	public String name;
	/** Files of the folder. */
	public List<MusicItem> musicList = new ArrayList<MusicItem>();
}
