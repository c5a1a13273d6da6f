/*
 * Shows and edits the settings of one output channel, chosen by the static AppConfig.channelIndex,
 * whose values live in ChannelStore.bands. onCreateView inflates the layout, binds the controls,
 * hands this fragment to each listener and then calls refreshUi, which redraws every control from
 * the selected band. The listeners reach back through the public fields and update methods.
 * adjustOutputValue and the update helpers change the shared band data or the views, and refreshUi
 * must run after onCreateView has bound the views.
 */
package app.channel;

import CustomView.HorizontalProgressSeekBar;
import CustomView.LongClickButton;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import config.AppConfig;
import app.equalizer.EqualizerUtils;
import com.dsp.DL_PA8_10.R;
import data.ChannelStore;
import androidx.fragment.app.Fragment;

public class LinkFragment extends Fragment {
	public TextView                   val;
	public ImageView                  mute_icon;
	public LinearLayout               mute_lay;
	/**
	 * Ten entries, matching the ten channel buttons in the layout; AppConfig.channelNames and
	 * ChannelStore.bands are read with the same indices.
	 */
	public Button[]                   chSource        = new Button[10];
	public Button[]                   linkTypeButtons = new Button[9];
	public Button                     spk, polar, phase, link, reset;
	public Button						highFilterTypeBtn,highFreqBtn, lowFilterTypeBtn,lowFreqBtn;
	public Button						highSlopeBtn, lowSlopeBtn;
	public Button                     solo;
	public LongClickButton            plus, subt;
	public HorizontalProgressSeekBar sb;
	public Context                    con;
	public static final int		   DEFAULT_INDEX = 0;

	@Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
		// The application context is kept for colour lookups in refreshUi and updateSpkTypeState;
		// getActivity() is non-null here only while the fragment is attached.
		con = getActivity().getApplicationContext();
		View v;

		v           = inflater.inflate(R.layout.fragment_output, container, false);
		reset       = v.findViewById(R.id.id_b_reset);
		link        = v.findViewById(R.id.id_b_link);

		phase       = v.findViewById(R.id.id_b_outpolar);
		mute_icon   = v.findViewById(R.id.id_b_mute);
		mute_lay    = v.findViewById(R.id.id_b_ly_mute);
		highFilterTypeBtn   = v.findViewById(R.id.id_btn_high_fiter);
		highSlopeBtn = v.findViewById(R.id.id_btn_high_oct);
		highFreqBtn      = v.findViewById(R.id.id_btn_high_freq);
		lowFilterTypeBtn = v.findViewById(R.id.id_btn_low_fiter);
		lowSlopeBtn = v.findViewById(R.id.id_btn_low_oct);
		lowFreqBtn = v.findViewById(R.id.id_btn_low_freq);
		spk         = v.findViewById(R.id.id_b_spktype);
		chSource[0] = v.findViewById(R.id.id_b_channel18_0);
		chSource[1] = v.findViewById(R.id.id_b_channel18_1);
		chSource[2] = v.findViewById(R.id.id_b_channel18_2);
		chSource[3] = v.findViewById(R.id.id_b_channel18_3);
		chSource[4] = v.findViewById(R.id.id_b_channel18_4);
		chSource[5] = v.findViewById(R.id.id_b_channel18_5);
		chSource[6] = v.findViewById(R.id.id_b_channel18_6);
		chSource[7] = v.findViewById(R.id.id_b_channel18_7);
		chSource[8] = v.findViewById(R.id.id_b_channel18_8);
		chSource[9] = v.findViewById(R.id.id_b_channel18_9);

		val         = v.findViewById(R.id.id_b_output_val);
		sb        = v.findViewById( R.id.id_sb_val );
		plus        = v.findViewById(R.id.id_output_val_inc);
		subt        = v.findViewById(R.id.id_output_val_sub);
		polar       = v.findViewById(R.id.id_ch_polar);
		solo        = v.findViewById(R.id.id_solo);
		// The maximum is set before refreshUi runs, so setProgress(volume) lands in the range 0 to
		// outputValueMax.
		sb.setProgressMax( AppConfig.outputValueMax );

        for( int i=0; i<chSource.length; i++ )
        {
            // Each button's tag is its array index, 0 to 9.
            chSource[i].setTag( i );
            chSource[i].setText( AppConfig.channelNames[i] );
        }

		reset.setOnClickListener(new OutputResetClickListener(this));
		link.setOnClickListener(new LinkTypePopupListener(this));

		sb.setOnTouchListener(SeekBarTouchListener.INSTANCE);
		sb.setOnSeekBarChangeListener(new OutputSeekBarListener(this));

		phase.setOnClickListener(new PhaseClickListener(this));

		solo.setOnClickListener(new SoloClickListener(this));

		highSlopeBtn.setOnClickListener(new HighSlopeClickListener(this));

		for( int i=0; i<chSource.length; i++ )
		{
			chSource[i].setTag( i );
		}

		for( int i=0; i<chSource.length; i++ )
		{
			// Each channel button gets its own listener instance bound to this fragment.
			chSource[i].setOnClickListener(new OutputChannelClickListener(this));
		}
		polar.setOnClickListener(new PolarClickListener(this));

		mute_lay.setOnClickListener(new OutputMuteClickListener(this));

		// holding the button repeats the step at the configured interval
		IncreaseRepeatListener plusRepeat = new IncreaseRepeatListener(this);
		// While the button is held, the repeat listener fires every repeatInterval; a single tap
		// goes through the click listener below.
		plus.repeatListener = plusRepeat;
		plus.repeatInterval = AppConfig.repeatInterval;
		plus.setOnClickListener(new IncreaseClickListener(this));

		DecreaseRepeatListener subtRepeat = new DecreaseRepeatListener(this);
		subt.repeatListener = subtRepeat;
		subt.repeatInterval = AppConfig.repeatInterval;
		subt.setOnClickListener(new DecreaseClickListener(this));


		highFilterTypeBtn.setOnClickListener(new HighFilterTypeClickListener(this));
		highFreqBtn.setOnClickListener(new HighFreqClickListener(this));
		spk.setOnClickListener(new SpeakerTypeClickListener(this));
		lowFilterTypeBtn.setOnClickListener(new LowFilterTypeClickListener(this));
		lowSlopeBtn.setOnClickListener(new LowSlopeClickListener(this));
		lowFreqBtn.setOnClickListener(new LowFreqClickListener(this));

        // This runs last because refreshUi reads every view bound above.
        refreshUi();
		return v;
	}

	/**
	 * Redraws every control from the current channel's stored settings. AppConfig.channelIndex
	 * must be a valid index into chSource and ChannelStore.bands.
	 */
	public void refreshUi() {
		// spk is null until onCreateView has run, so a call made earlier returns without touching
		// any view.
		if(spk==null)return;
		spk.setText(EqualizerUtils.getSpeakerLabel(con, EqualizerUtils.getChannelSetting(AppConfig.channelIndex)));
		// Every button is reset to white text, and unlinked channels get the normal background;
		// linked channels keep whatever background they already had.
		for (int i = 0; i < chSource.length; i++) {
			chSource[i].setTextColor(con.getResources().getColor(R.color.white));
			if (ChannelStore.bands[i].linkGroup == AppConfig.unlinkedGroup) {
				chSource[i].setBackgroundResource(R.drawable.btn_output_bg_normal);
			}
			// This sits inside the loop, so it runs ten times, but it always targets the selected
			// channel, leaving its text black.
			chSource[AppConfig.channelIndex].setTextColor(con.getResources().getColor(R.color.black));
		}
		// A selected unlinked channel turns white on the pressed background, so black text stays
		// only when the selected channel is linked.
		if (ChannelStore.bands[AppConfig.channelIndex].linkGroup == AppConfig.unlinkedGroup) {
			chSource[AppConfig.channelIndex].setTextColor(con.getResources().getColor(R.color.white));
			chSource[AppConfig.channelIndex].setBackgroundResource(R.drawable.btn_output_bg_press);
		}


		// The flag is true when the band's linkGroup differs from unlinkedGroup, which greys out
		// and disables the speaker-type button.
		updateSpkTypeState(ChannelStore.bands[AppConfig.channelIndex].linkGroup != AppConfig.unlinkedGroup);
		updatePhaseState(ChannelStore.bands[AppConfig.channelIndex].polarity);
		updateMuteState(ChannelStore.bands[AppConfig.channelIndex].muteState);

		// This uses the same mapping as setSoloBackground: 0 gives the normal background, and any
		// other value gives the pressed one.
		if (ChannelStore.bands[AppConfig.channelIndex].solo == 0) {
			solo.setBackgroundResource(R.drawable.user_normal_matrix);
		} else {
			solo.setBackgroundResource(R.drawable.user_press_matrix);
		}


		updateHighFilter();

		updateLowFilter();
		sb.setProgress(ChannelStore.bands[AppConfig.channelIndex].volume);
		// Volume is stored in tenths and shown as a decimal, so 125 becomes 125.0/10 and shows as
		// "12.5".
		val.setText(String.valueOf(Double.valueOf(ChannelStore.bands[AppConfig.channelIndex].volume)/10));


		// The high-filter frequency button shows minFreq and the low-filter button shows maxFreq,
		// each with an "Hz" suffix.
		highFreqBtn.setText(Integer.toString(ChannelStore.bands[AppConfig.channelIndex].minFreq)+"Hz");
		lowFreqBtn.setText(Integer.toString(ChannelStore.bands[AppConfig.channelIndex].maxFreq)+"Hz");
		// A stored polar of 180 displays as "180°".
		polar.setText(String.valueOf(ChannelStore.bands[AppConfig.channelIndex].polar) + "°");
	}

	/**
	 * Steps the selected channel's volume by one stored unit, which is 0.1 on screen, and clamps
	 * it to the range 0 to outputValueMax. For example, plus at the maximum leaves it unchanged,
	 * and minus at 0 leaves it at 0.
	 */
	public final void adjustOutputValue(boolean plusAction) {
		int nVal = ChannelStore.bands[AppConfig.channelIndex].volume;

		if (plusAction) {
			nVal++;
			if (nVal > AppConfig.outputValueMax) {
				nVal = AppConfig.outputValueMax;
			}
		} else {
			nVal--;
			if (nVal < 0) {
				nVal = 0;
			}
		}

		// The new value is written before syncLinkedBands(7) runs, and refreshUi then redraws from
		// the stored value.
		ChannelStore.bands[AppConfig.channelIndex].volume = nVal;
		EqualizerUtils.syncLinkedBands(7);
		refreshUi();
	}

	/**
	 * Values 0 to 7 map to strings in 6 dB steps, so 0 gives Otc6dB and 3 gives Otc24dB. Any other
	 * value, including negatives, falls through to OtcOFF.
	 */
	public final String getSlopeText(int value){
		switch(value){
			case 0:
				return getResources().getString(R.string.Otc6dB);
			case 1:
				return getResources().getString(R.string.Otc12dB);
			case 2:
				return getResources().getString(R.string.Otc18dB);
			case 3:
				return getResources().getString(R.string.Otc24dB);
			case 4:
				return getResources().getString(R.string.Otc30dB);
			case 5:
				return getResources().getString(R.string.Otc36dB);
			case 6:
				return getResources().getString(R.string.Otc42dB);
			case 7:
				return getResources().getString(R.string.Otc48dB);

		}

		return getResources().getString(R.string.OtcOFF);
	}

	/**
	 * Filter types 0, 1 and 2 set the button text, and any other type leaves the previous text in
	 * place. The slope text is updated in every case.
	 */
	public final void updateHighFilter(){
		switch(ChannelStore.bands[AppConfig.channelIndex].highFilterType){
			case 0:
				highFilterTypeBtn.setText(getResources().getString(R.string.FilterLR));
				break;
			case 1:
				highFilterTypeBtn.setText(getResources().getString(R.string.FilterB));
				break;
			case 2:
				highFilterTypeBtn.setText(getResources().getString(R.string.FilterBW));
				break;
		}

		highSlopeBtn.setText(getSlopeText(ChannelStore.bands[AppConfig.channelIndex].highSlope));
	}

	/**
	 * Mirrors updateHighFilter, but reads lowFilterType and lowSlope and writes to the low-filter
	 * buttons.
	 */
	public final void updateLowFilter(){
		switch(ChannelStore.bands[AppConfig.channelIndex].lowFilterType){
			case 0:
				lowFilterTypeBtn.setText(getResources().getString(R.string.FilterLR));
				break;
			case 1:
				lowFilterTypeBtn.setText(getResources().getString(R.string.FilterB));
				break;
			case 2:
				lowFilterTypeBtn.setText(getResources().getString(R.string.FilterBW));
				break;
		}

		lowSlopeBtn.setText(getSlopeText(ChannelStore.bands[AppConfig.channelIndex].lowSlope));
	}

	/**
	 * A muteState of 0 shows the pressed icon and background, and any nonzero value shows the
	 * normal ones.
	 */
	public final void updateMuteState(int muteState){
		if( muteState == 0 ) {
			mute_icon.setImageResource(R.mipmap.output_mute_press);
			mute_lay.setBackgroundResource(R.drawable.user_press_bl);
		}
		else                {
			mute_lay.setBackgroundResource(R.drawable.user_normal_bl);
			mute_icon.setImageResource(R.mipmap.output_mute_normal);
		}
	}

	/**
	 * True marks the link button as pressed and disables the speaker-type button in grey; false
	 * restores white text and enables it.
	 */
	public final void updateSpkTypeState(boolean link_state) {
		link.setBackgroundResource(link_state?R.drawable.btn_press_r:R.drawable.btn_normal_r);

		if (link_state) {
			spk.setEnabled(false);
			spk.setTextColor(con.getResources().getColor(R.color.color_7e7e7e));
		} else {
			spk.setEnabled(true);
			spk.setTextColor(con.getResources().getColor(R.color.white));
		}
	}

	/**
	 * A phase_state of 0 shows the normal-phase text and background, and any nonzero value shows
	 * the opposition text with the pressed background.
	 */
	public final void updatePhaseState(int phase_state) {
		if( phase_state == 0 ) {
			phase.setText(getResources().getString(R.string.normal_phase));
			phase.setBackgroundResource(R.drawable.user_normal_br);
		} else{
			phase.setText(getResources().getString(R.string.opposition));
			phase.setBackgroundResource(R.drawable.user_press_br);
		}
	}

	/**
	 * This is static and takes the fragment explicitly, and instance.solo must already be bound by
	 * onCreateView.
	 */
	public static void setSoloBackground(LinkFragment instance, int state){
		if(state == 0) {
			instance.solo.setBackgroundResource(R.drawable.user_normal_matrix);
		}else{
			instance.solo.setBackgroundResource(R.drawable.user_press_matrix);
		}
	}

	/** SubPolarDialog's owner refresh: redraws the polar button with the others. */
	public void refreshPolar() {
		refreshUi();
	}

	/** Tells the other screens whether any channel is in a link group. */
	public void setLinkedState(boolean linked) {
		// Only the shared flag is written here; no view on this screen is redrawn.
		AppConfig.isLinked = linked;
	}
}
