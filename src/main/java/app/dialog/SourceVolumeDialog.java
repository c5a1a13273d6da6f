/*
 * Shows six volume rows, one per input source, each with a seek bar, plus and minus buttons and a
 * value button, all reading and writing ChannelStore.playSettings directly. Row indices 0 to 5 map
 * to the hiLevel, aux, bluetooth, spdif, player and usbAudio volumes. The same order is used in
 * the findViewById calls, in both switches of changeVolume and in the two update methods.
 * onCreateView tags every child view with its row index, wires listeners for each row, then draws
 * the stored volumes. changeVolume steps one volume by 1 within 0 to 100 and redraws every row.
 */
package app.dialog;

import Item.SourceVolumeItem;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import config.AppConfig;
import data.ChannelStore;

import com.dsp.DL_PA8_10.R;

/**
 * 布局文件 clb_set_inputsource_dialog 
 * 音量设置界面
 */
@SuppressLint("NewApi")
public class SourceVolumeDialog extends DialogFragment {
	/*
	 * 不同输入源的音量控制
	 */
	public SourceVolumeItem[] volumeItems = new SourceVolumeItem[6]; 
	
	
	/**
	 * Can only be called after onCreateView has filled volumeItems; before that the entries are
	 * null and the first line throws.
	 */
	public final void updateVolumeLabels() {
		volumeItems[0].valueButton.setText(String.valueOf(ChannelStore.playSettings.hiLevelVolume));
		volumeItems[1].valueButton.setText(String.valueOf(ChannelStore.playSettings.auxVolume));
		volumeItems[2].valueButton.setText(String.valueOf(ChannelStore.playSettings.bluetoothVolume));
		volumeItems[3].valueButton.setText(String.valueOf(ChannelStore.playSettings.spdifVolume));
		volumeItems[4].valueButton.setText(String.valueOf(ChannelStore.playSettings.playerVolume));
		volumeItems[5].valueButton.setText(String.valueOf(ChannelStore.playSettings.usbAudioVolume));
	}

	public final void updateVolumeProgress() {
		volumeItems[0].volumeBar.setProgress(ChannelStore.playSettings.hiLevelVolume);
		volumeItems[1].volumeBar.setProgress(ChannelStore.playSettings.auxVolume);
		volumeItems[2].volumeBar.setProgress(ChannelStore.playSettings.bluetoothVolume);
		volumeItems[3].volumeBar.setProgress(ChannelStore.playSettings.spdifVolume);
		volumeItems[4].volumeBar.setProgress(ChannelStore.playSettings.playerVolume);
		volumeItems[5].volumeBar.setProgress(ChannelStore.playSettings.usbAudioVolume);
	}

	/**
	 * Reads the stored volume for the row, steps it, clamps it and writes it back. For example, an
	 * aux volume of 100 with inc becomes 101, is clamped to 100 and is stored unchanged. A
	 * position outside 0 to 5 matches no case, so nothing is stored and only the redraw runs.
	 */
	public final void changeVolume(boolean inc, int position) {
		int volume = 0;
		switch (position) {
		case 0:
			volume = ChannelStore.playSettings.hiLevelVolume;
			break;
		case 1:
			volume = ChannelStore.playSettings.auxVolume;
			break;
		case 2:
			volume = ChannelStore.playSettings.bluetoothVolume;
			break;			
		case 3:
			volume = ChannelStore.playSettings.spdifVolume;
			break;
		case 4:
			volume = ChannelStore.playSettings.playerVolume;
			break;	
		case 5:
			volume = ChannelStore.playSettings.usbAudioVolume;
			break;
		default:
		}
		if (inc) {
			volume += 1;
			if (volume > 100) {
				volume = 100;
			}
		} else {
			volume -= 1;
			if (volume < 0) {
				volume = 0;
			}
		}
		
		// This switch must use the same index-to-field mapping as the read switch above, or a step
		// on one row would land on another source.
		switch (position) {
		case 0:
			ChannelStore.playSettings.hiLevelVolume = volume;
			break;
		case 1:
			ChannelStore.playSettings.auxVolume = volume;
			break;
		case 2:
			ChannelStore.playSettings.bluetoothVolume = volume;
			break;			
		case 3:
			ChannelStore.playSettings.spdifVolume = volume;
			break;
		case 4:
			ChannelStore.playSettings.playerVolume = volume;
			break;	
		case 5:
			ChannelStore.playSettings.usbAudioVolume = volume;
			break;
		default:
		}
		
		// Redraws all six rows, not only the row that changed.
		updateVolumeProgress();
		updateVolumeLabels();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		//去除窗口默认边框黑线
		getDialog().getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		View view = inflater.inflate(R.layout.clb_set_inputsource_dialog,
				container, false);
		volumeItems[0] = view.findViewById(R.id.id_hi_level);
		volumeItems[1] = view.findViewById(R.id.id_aux_volume);
		volumeItems[2] = view.findViewById(R.id.id_bluetooth_volume);
		volumeItems[3] = view.findViewById(R.id.id_spdif_volume);
		volumeItems[4] = view.findViewById(R.id.id_player_volume);
		volumeItems[5] = view.findViewById(R.id.id_usb_audio_volume);
		for (int i = 0; i < volumeItems.length; i++) {
			// Every view in the row carries the same index, so whichever one fires a callback can
			// identify its row.
			volumeItems[i].setTag(Integer.valueOf(i));
			volumeItems[i].incButton.setTag(Integer.valueOf(i));
			volumeItems[i].subButton.setTag(Integer.valueOf(i));
			volumeItems[i].volumeBar.setTag(Integer.valueOf(i));
			volumeItems[i].channelText.setTag(Integer.valueOf(i));
			volumeItems[i].valueButton.setTag(Integer.valueOf(i));
			// AppConfig.speakerLabels needs at least six entries, in row order.
			volumeItems[i].channelText.setText(AppConfig.speakerLabels[i]);
			// A maximum of 100 matches the clamp in changeVolume.
			volumeItems[i].volumeBar.setProgressMax(100);
			volumeItems[i].layout.setTag(Integer.valueOf(i));
			volumeItems[i].layout.setBackgroundResource(R.color.transparent);
		}

		for (int i = 0; i < volumeItems.length; i++) {
			volumeItems[i].volumeBar.setOnSeekBarChangeListener(new SourceVolumeSeekBarListener(this));
			//长按重复的回调与间隔
			volumeItems[i].incButton.repeatListener = new SourceVolumeIncRepeatListener(this, i);
			volumeItems[i].incButton.repeatInterval = AppConfig.repeatInterval;
			volumeItems[i].incButton.setOnClickListener(new SourceVolumeIncClickListener(this));
			volumeItems[i].subButton.repeatListener = new SourceVolumeSubRepeatListener(this, i);
			volumeItems[i].subButton.repeatInterval = AppConfig.repeatInterval;
			volumeItems[i].subButton.setOnClickListener(new SourceVolumeSubClickListener(this));
		}
		
		// Draws the stored values once, after all listeners are in place.
		updateVolumeLabels();
		updateVolumeProgress();
		return view;
	}
}
