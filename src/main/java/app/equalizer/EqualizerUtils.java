/*
 * Static helpers that turn raw integer control values into display strings, look up labels and
 * group numbers for speaker settings, and edit the shared band state held in ChannelStore and
 * AppConfig. Linked editing works against baselines: saveDelays stores every band's delay in
 * AppConfig.savedDelays and backupSettings fills ChannelStore.snapshot. syncLinkedDelays and
 * syncLinkedBands take the change the band at AppConfig.channelIndex has made since that baseline,
 * apply it to every other band in the same linkGroup, then refresh the baseline. resetEqualizer
 * writes the ten per-channel speaker settings, then gives each of the 10 channels its default
 * crossover and mix values.
 */
package app.equalizer;

import android.content.Context;

import com.dsp.DL_PA8_10.R;

import common.text.format.helper.TextUtil;

import config.AppConfig;
import common.EqTables;
import config.SpeakerPresets;

import data.ChannelStore;

import java.text.DecimalFormat;

public class EqualizerUtils {
	
	// Formats the corresponding distance value
	public static String formatDistance(int distanceIndex) 
	{
		DecimalFormat df = new DecimalFormat("0");
		// The factor (331 + 0.6 * 25) / 1000 is 0.346, so this is 0.346 × distanceIndex / 48 ×
		// 1000 truncated to an int. The extra factor of 10 keeps one digit more than is shown so
		// the branch below can round it; e.g. 48 yields 346.
		int distanceCal = (int) ((float) (((331 + (0.6 * 25)) / 1000) * (float) (distanceIndex / 48.0)) * 100.0f * 10.0f);
		// Rounds half up on that last digit: 346 has remainder 6 and gives 35, and index 1 yields
		// 7, which also rounds up and gives 1. A negative index gives a negative remainder, so the
		// value is truncated instead.
		if (distanceCal % 10 >= 5)
		{
			distanceCal = (distanceCal / 10) + 1;
		}
		else
		{
			distanceCal = distanceCal / 10;
		}
		
		return "" + df.format(distanceCal);
	}
	
	// Formats the value divided by 48, rounded to three decimals
	public static String formatDelayMs(int distanceIndex) 
	{
		DecimalFormat df = new DecimalFormat("0.000");
		// Integer arithmetic: distanceIndex * 10000 / 48 drops its fraction before rounding,
		// keeping four decimals' worth of digits; e.g. 1 gives 208. The product overflows int once
		// distanceIndex exceeds 214748.
		double distanceCal = ((distanceIndex * 10000) / 48);
		// Rounds the fourth digit half up and drops it: 208 becomes 21, while 10000 from index 48
		// becomes 1000.
		if (((int)distanceCal % 10) >= 5)
		{
			distanceCal = ((((int)distanceCal) / 10) + 1);
		}
		else
		{
			distanceCal = (((int)distanceCal) / 10);
		}
		// Moves the three kept digits behind the decimal point: 21 becomes 0.021 and 1000 becomes
		// 1.0, which the pattern prints as 1.000.
		distanceCal = distanceCal / 1000;
		return "" + df.format(distanceCal);
	}
	
	// Formats the corresponding distance value in inches
	public static String formatDistanceInches(int distanceIndex) 
	{
		DecimalFormat df = new DecimalFormat("0");
		// Only when distanceIndex equals AppConfig.maxDelay is 331.4 used instead of 331.0. E.g. 48
		// gives 0.346 × 3.2808 × 12 ≈ 13.62, kept as 136 and rounded to 14.
		int distanceCal = (int) ((float) ((float) (((distanceIndex == AppConfig.maxDelay ? 331.4f : 331.0f) + (0.6 * 25)) / 1000
				* (float) (distanceIndex / 48.0)) * 3.2808 * 12) * 10.0f);
		
		// Same half-up rounding of the extra digit as formatDistance; anything below that digit
		// was already cut off by the int cast.
		if (distanceCal % 10 >= 5) {
			distanceCal = (distanceCal / 10) + 1;
		} else {
			distanceCal = distanceCal / 10;
		}

		return "" + df.format(distanceCal);
	}
	
	// Formats the attenuation value
	public static String formatAttenuation(int attenuationVal) 
	{
		DecimalFormat df = new DecimalFormat("0.0");
		// (200 - attenuationVal) is an int divided by 10.0, so tenths survive: 200 gives 0.0dB,
		// 150 gives -5.0dB, and inputs above 200 give positive values such as 1.0dB for 210.
		// TextUtil.concat joins the number and the unit.
		return TextUtil.concat(df.format(0-(200 - attenuationVal)/10.0), "dB");
	}

	// Formats the coefficient value
	public static String formatCoefficient(int coefficientVal) 
	{
		// Clamping to 4..295 keeps the table index coefficientVal - 4 within 0..291, so
		// out-of-range input shows the nearest end value; EqTables.coefficientTable needs at least
		// 292 entries.
		if (coefficientVal > 295) {
			coefficientVal = 295;
		} else if (coefficientVal < 4) {
			coefficientVal = 4;
		}
		DecimalFormat df = new DecimalFormat("0.000");
		return df.format(EqTables.coefficientTable[coefficientVal - 4]);
	}

	// Returns the speaker label for the given setting value
	public static String getSpeakerLabel(Context context, int setting) 
	{
		// Values 0 through 26 each map to one string resource; any other value, negatives
		// included, leaves the switch and gets the empty string below.
		switch (setting) {
			case 0: return context.getResources().getString(R.string.NULL);
			case 1: return context.getResources().getString(R.string.FL_high);
			case 2: return context.getResources().getString(R.string.FL_mid);
			case 3: return context.getResources().getString(R.string.FL_sub);
			case 4: return context.getResources().getString(R.string.FL_mid_high);
			case 5: return context.getResources().getString(R.string.FL_sub_high);
			case 6: return context.getResources().getString(R.string.FL_all);
			case 7: return context.getResources().getString(R.string.FR_high);
			case 8: return context.getResources().getString(R.string.FR_mid);
			case 9: return context.getResources().getString(R.string.FR_sub);
			case 10: return context.getResources().getString(R.string.FR_mid_high);
			case 11: return context.getResources().getString(R.string.FR_sub_high);
			case 12: return context.getResources().getString(R.string.FR_all);
			case 13: return context.getResources().getString(R.string.RL_high);
			case 14: return context.getResources().getString(R.string.RL_sub);
			case 15: return context.getResources().getString(R.string.RL_all);
			case 16: return context.getResources().getString(R.string.RR_high);
			case 17: return context.getResources().getString(R.string.RR_sub);
			case 18: return context.getResources().getString(R.string.RR_all);
			case 19: return context.getResources().getString(R.string.Mid_high);
			case 20: return context.getResources().getString(R.string.Mid_sub);
			case 21: return context.getResources().getString(R.string.Mid_all);			
			case 22: return context.getResources().getString(R.string.L_Sub);
			case 23: return context.getResources().getString(R.string.R_Sub);
			case 24: return context.getResources().getString(R.string.Sub);
			case 25: return context.getResources().getString(R.string.L_surround);
			case 26: return context.getResources().getString(R.string.R_surround);
		}
		return "";
	}

	// Finds the index of the frequency table range that contains the given frequency.
	// The first 241 entries of the table are searched.
	public static int findFrequencyIndex(int frequency)
	{
		// Stays 0 when no range matches; for an ascending table that is any frequency below
		// frequencies[0] or above frequencies[240].
		int frequencyIndex = 0;
		// The loop never stops at the first hit, so the last matching range wins: a frequency
		// equal to frequencies[5] matches i = 4 and i = 5 and returns 6. A result k means
		// frequencies[k - 1] <= frequency <= frequencies[k].
		for (int iIndex = 0; iIndex < 240; iIndex++)
		{
			if ((frequency >= EqTables.frequencies[iIndex]) && (frequency <= EqTables.frequencies[iIndex + 1]))
			{
				frequencyIndex = iIndex + 1;
			}
		}
		
		return frequencyIndex;
	}
	
	// Shifts the delays of all bands linked to the current band by the current band's change
	public static void syncLinkedDelays()
	{
		int delayDifference;
		// Only bands 0 to 9 are visited, and the delay difference is the same for each of them
		// since it depends only on the current band.
		for(int iIndex = 0; iIndex < 10; iIndex++)
		{
			// A linkGroup of AppConfig.unlinkedGroup means the current band is linked to nothing, and
			// no other band is touched.
			if(ChannelStore.bands[AppConfig.channelIndex].linkGroup != AppConfig.unlinkedGroup && ChannelStore.bands[iIndex].linkGroup == ChannelStore.bands[AppConfig.channelIndex].linkGroup)
			{
				// The current band is skipped; its delay is the value that was moved and stays as
				// set.
				if(iIndex != AppConfig.channelIndex)
				{
					// The current band's change since the last saveDelays call; e.g. saved
					// 50 and now 55 gives -5, so every other band in the link group rises by 5.
					// This relies on AppConfig.savedDelays still holding the values from before
					// the current band was moved.
					delayDifference = AppConfig.savedDelays[AppConfig.channelIndex] - ChannelStore.bands[AppConfig.channelIndex].delay;
					ChannelStore.bands[iIndex].delay = ChannelStore.bands[iIndex].delay - delayDifference;
					// Each linked band is clamped to 0..AppConfig.maxDelay on its own, so a band that
					// hits a limit loses the rest of the shift and no longer keeps its previous
					// distance to the current band.
					if(ChannelStore.bands[iIndex].delay > AppConfig.maxDelay)
					{
						ChannelStore.bands[iIndex].delay = AppConfig.maxDelay;
					}
					else if(ChannelStore.bands[iIndex].delay < 0)
					{
						ChannelStore.bands[iIndex].delay = 0;
					}
				}
			}
		}
		// Makes the present delays the new baseline, so the next call shifts only by the next
		// change; without it the same change would be applied again on every call.
		saveDelays();
	}
	
	// Copies or shifts the given parameter from the current band to the other bands of its group
	public static void syncLinkedBands(int param)
	{
		// param selects the field: 1 level, 2 highSlope, 4 phase and 5 lowSlope are copied, 13
		// copies all 31 filters, the rest are shifted by a delta; 8 or any unlisted value changes
		// no band. Bands are linked when they share a group other than AppConfig.unlinkedGroup.
		int difference;
		// Bands 0 to 9 are visited; one changes only if it shares the current band's linkGroup,
		// that group is not AppConfig.unlinkedGroup, and it is not the current band itself.
		for(int iIndex = 0; iIndex < 10; iIndex++)
		{
			if(ChannelStore.bands[AppConfig.channelIndex].linkGroup == ChannelStore.bands[iIndex].linkGroup)
			{
				if(ChannelStore.bands[AppConfig.channelIndex].linkGroup != AppConfig.unlinkedGroup)
				{
					if(AppConfig.channelIndex != iIndex)
					{
						// Cases 1, 2, 4 and 5 overwrite the linked band with the current value, so
						// both end equal; the delta cases below instead keep any offset the linked
						// band already had.
						if(param == 1)
						{
							ChannelStore.bands[iIndex].level = ChannelStore.bands[AppConfig.channelIndex].level;
						}
						else if(param == 2)
						{
							ChannelStore.bands[iIndex].highSlope = ChannelStore.bands[AppConfig.channelIndex].highSlope;
						}
						else if(param == 3)
						{
							// The delta is snapshot minus current: snapshot minFreq 100 and now
							// 120 gives -20, so each linked minFreq rises by 20. It is only right
							// if the snapshot was taken before this edit.
							difference = ChannelStore.snapshot[AppConfig.channelIndex].minFreq - ChannelStore.bands[AppConfig.channelIndex].minFreq;
							ChannelStore.bands[iIndex].minFreq = ChannelStore.bands[iIndex].minFreq - difference;
							// The shifted value is first capped at the band's own maxFreq, then
							// held inside 20..20000.
							if(ChannelStore.bands[iIndex].minFreq > ChannelStore.bands[iIndex].maxFreq)
							{
								ChannelStore.bands[iIndex].minFreq = ChannelStore.bands[iIndex].maxFreq;
							}
							if(ChannelStore.bands[iIndex].minFreq < 20)
							{
								ChannelStore.bands[iIndex].minFreq = 20;
							}
							if(ChannelStore.bands[iIndex].minFreq > 20000)
							{
								ChannelStore.bands[iIndex].minFreq = 20000;
							}
						}
						else if(param == 4)
						{
							ChannelStore.bands[iIndex].phase = ChannelStore.bands[AppConfig.channelIndex].phase;
						}
						else if(param == 5)
						{
							ChannelStore.bands[iIndex].lowSlope = ChannelStore.bands[AppConfig.channelIndex].lowSlope;
						}
						else if(param == 6)
						{
							// Same delta rule for maxFreq; the result may not fall below the
							// band's own minFreq and is then held inside 20..20000.
							difference = ChannelStore.snapshot[AppConfig.channelIndex].maxFreq - ChannelStore.bands[AppConfig.channelIndex].maxFreq;
							ChannelStore.bands[iIndex].maxFreq = ChannelStore.bands[iIndex].maxFreq - difference;
							if(ChannelStore.bands[iIndex].maxFreq < ChannelStore.bands[iIndex].minFreq)
							{
								ChannelStore.bands[iIndex].maxFreq = ChannelStore.bands[iIndex].minFreq;
							}
							if(ChannelStore.bands[iIndex].maxFreq < 20)
							{
								ChannelStore.bands[iIndex].maxFreq = 20;
							}
							if(ChannelStore.bands[iIndex].maxFreq > 20000)
							{
								ChannelStore.bands[iIndex].maxFreq = 20000;
							}
						}
						else if(param == 7)
						{
							// Volume moves by the current band's delta and is clamped to
							// 0..AppConfig.outputValueMax; e.g. snapshot 30 and now 25 lowers each
							// linked band by 5, so one at 3 ends at 0.
							difference = ChannelStore.snapshot[AppConfig.channelIndex].volume - ChannelStore.bands[AppConfig.channelIndex].volume;
							ChannelStore.bands[iIndex].volume = ChannelStore.bands[iIndex].volume - difference;
							if(ChannelStore.bands[iIndex].volume < 0)
							{
								ChannelStore.bands[iIndex].volume = 0;
							}
							if(ChannelStore.bands[iIndex].volume > AppConfig.outputValueMax)
							{
								ChannelStore.bands[iIndex].volume = AppConfig.outputValueMax;
							}
						}
						else if(param == 9)
						{
							// If the two bands' stored polarities differ, a nonzero polarity on
							// the current band is written as 0 and a zero one as 1; otherwise the value is
							// copied as is.
							if(ChannelStore.snapshot[AppConfig.channelIndex].polarity != ChannelStore.snapshot[iIndex].polarity)
							{
								// Both polarities come from the snapshot taken before the edit, so
								// a pair that was opposite stays opposite: snapshot 0 and 1 with
								// the current band now at 1 sets the linked band to 0.
								if(ChannelStore.bands[AppConfig.channelIndex].polarity != 0)
								{
									ChannelStore.bands[iIndex].polarity = 0;
								}
								else
								{
									ChannelStore.bands[iIndex].polarity = 1;
								}
							}
							else
							{
								ChannelStore.bands[iIndex].polarity = ChannelStore.bands[AppConfig.channelIndex].polarity;
							}
						}
						else if(param == 10)
						{
							// Filter edits apply to the same AppConfig.bandIndex index on
							// every linked band.
							difference = ChannelStore.snapshot[AppConfig.channelIndex].filters[AppConfig.bandIndex].bandwidth - ChannelStore.bands[AppConfig.channelIndex].filters[AppConfig.bandIndex].bandwidth;
							// Bandwidth of the filter at AppConfig.bandIndex shifts by the current
							// filter's delta and is clamped to 4..291.
							ChannelStore.bands[iIndex].filters[AppConfig.bandIndex].bandwidth = ChannelStore.bands[iIndex].filters[AppConfig.bandIndex].bandwidth - difference;
							if(ChannelStore.bands[iIndex].filters[AppConfig.bandIndex].bandwidth < 4)
							{
								ChannelStore.bands[iIndex].filters[AppConfig.bandIndex].bandwidth = 4;
							}
							if(ChannelStore.bands[iIndex].filters[AppConfig.bandIndex].bandwidth > 291)
							{
								ChannelStore.bands[iIndex].filters[AppConfig.bandIndex].bandwidth = 291;
							}
						}
						else if(param == 11)
						{
							difference = ChannelStore.snapshot[AppConfig.channelIndex].filters[AppConfig.bandIndex].frequency - ChannelStore.bands[AppConfig.channelIndex].filters[AppConfig.bandIndex].frequency;
							// Frequency of the same filter shifts by its delta and is clamped to
							// 20..20000; e.g. moving the current one from 1000 to 1100 raises a
							// linked filter at 2000 to 2100.
							ChannelStore.bands[iIndex].filters[AppConfig.bandIndex].frequency = ChannelStore.bands[iIndex].filters[AppConfig.bandIndex].frequency - difference;
							if(ChannelStore.bands[iIndex].filters[AppConfig.bandIndex].frequency < 20)
							{
								ChannelStore.bands[iIndex].filters[AppConfig.bandIndex].frequency = 20;
							}
							if(ChannelStore.bands[iIndex].filters[AppConfig.bandIndex].frequency > 20000)
							{
								ChannelStore.bands[iIndex].filters[AppConfig.bandIndex].frequency = 20000;
							}
							
							// A frequency edit (11) also carries over any gain change; 12
							// shifts gain alone. Gain stays within 400..20000.
							difference = ChannelStore.snapshot[AppConfig.channelIndex].filters[AppConfig.bandIndex].gain - ChannelStore.bands[AppConfig.channelIndex].filters[AppConfig.bandIndex].gain;
							ChannelStore.bands[iIndex].filters[AppConfig.bandIndex].gain = ChannelStore.bands[iIndex].filters[AppConfig.bandIndex].gain - difference;
							if(ChannelStore.bands[iIndex].filters[AppConfig.bandIndex].gain < 400)
							{
								ChannelStore.bands[iIndex].filters[AppConfig.bandIndex].gain = 400;
							}
							if(ChannelStore.bands[iIndex].filters[AppConfig.bandIndex].gain > 20000)
							{
								ChannelStore.bands[iIndex].filters[AppConfig.bandIndex].gain = 20000;
							}
						}
						else if(param == 12)
						{
							difference = ChannelStore.snapshot[AppConfig.channelIndex].filters[AppConfig.bandIndex].gain - ChannelStore.bands[AppConfig.channelIndex].filters[AppConfig.bandIndex].gain;
							ChannelStore.bands[iIndex].filters[AppConfig.bandIndex].gain = ChannelStore.bands[iIndex].filters[AppConfig.bandIndex].gain - difference;
							if(ChannelStore.bands[iIndex].filters[AppConfig.bandIndex].gain < 400)
							{
								ChannelStore.bands[iIndex].filters[AppConfig.bandIndex].gain = 400;
							}
							if(ChannelStore.bands[iIndex].filters[AppConfig.bandIndex].gain > 20000)
							{
								ChannelStore.bands[iIndex].filters[AppConfig.bandIndex].gain = 20000;
							}
						}
						else if(param == 13)
						{
							// All five fields of all 31 filters are copied outright, with no delta
							// and no clamping, so the linked band ends with the current band's
							// exact filter set.
							for(int fIndex = 0; fIndex < 31; fIndex++)
							{
								ChannelStore.bands[iIndex].filters[fIndex].frequency = ChannelStore.bands[AppConfig.channelIndex].filters[fIndex].frequency;
								ChannelStore.bands[iIndex].filters[fIndex].bandwidth = ChannelStore.bands[AppConfig.channelIndex].filters[fIndex].bandwidth;
								ChannelStore.bands[iIndex].filters[fIndex].gain = ChannelStore.bands[AppConfig.channelIndex].filters[fIndex].gain;
								ChannelStore.bands[iIndex].filters[fIndex].enabled = ChannelStore.bands[AppConfig.channelIndex].filters[fIndex].enabled;
								ChannelStore.bands[iIndex].filters[fIndex].filterType = ChannelStore.bands[AppConfig.channelIndex].filters[fIndex].filterType;
							}
						}
					}
				}
			}
		}
		// Runs for every param, even when no band was linked, so the snapshot matches the edited
		// values and the next call measures only the next change; without it the same delta would
		// be applied again.
		backupSettings();
	}
	
	// Copies the current band settings into the snapshot
	public static void backupSettings()
	{
		// delay, the mix values and the group fields are not copied; delays have
		// their own baseline in saveDelays.
		for(int iIndex = 0; iIndex < 10; iIndex++)
		{
			// Every one of the 10 × 31 snapshot filter objects must already exist, since values
			// are written into them field by field.
			for(int fIndex = 0; fIndex < 31; fIndex++)
			{
				ChannelStore.snapshot[iIndex].filters[fIndex].frequency = ChannelStore.bands[iIndex].filters[fIndex].frequency;
				ChannelStore.snapshot[iIndex].filters[fIndex].bandwidth = ChannelStore.bands[iIndex].filters[fIndex].bandwidth;
				ChannelStore.snapshot[iIndex].filters[fIndex].gain = ChannelStore.bands[iIndex].filters[fIndex].gain;
				ChannelStore.snapshot[iIndex].filters[fIndex].enabled = ChannelStore.bands[iIndex].filters[fIndex].enabled;
				ChannelStore.snapshot[iIndex].filters[fIndex].filterType = ChannelStore.bands[iIndex].filters[fIndex].filterType;
			}
			// These band-level values are what syncLinkedBands diffs against for minFreq, maxFreq
			// and volume and compares for polarity.
			ChannelStore.snapshot[iIndex].enabled = ChannelStore.bands[iIndex].enabled;
			ChannelStore.snapshot[iIndex].polarity = ChannelStore.bands[iIndex].polarity;
			ChannelStore.snapshot[iIndex].volume = ChannelStore.bands[iIndex].volume;
			ChannelStore.snapshot[iIndex].balance = ChannelStore.bands[iIndex].balance;
			ChannelStore.snapshot[iIndex].minFreq = ChannelStore.bands[iIndex].minFreq;
			ChannelStore.snapshot[iIndex].level = ChannelStore.bands[iIndex].level;
			ChannelStore.snapshot[iIndex].highSlope = ChannelStore.bands[iIndex].highSlope;
			ChannelStore.snapshot[iIndex].maxFreq = ChannelStore.bands[iIndex].maxFreq;
			ChannelStore.snapshot[iIndex].phase = ChannelStore.bands[iIndex].phase;
			ChannelStore.snapshot[iIndex].lowSlope = ChannelStore.bands[iIndex].lowSlope;
		}
	}
	
	// Maps the given index to its group number
	public static int getPresetGroup(int setting) 
	{
		// Settings 1..28 map to group numbers, several sharing one: 1 and 4 both give 1, and 9, 11
		// and 12 give 5. Zero, negatives and anything above 28 give 0.
		switch (setting) {
			case 1:
			case 4:
				return 1;
			case 2:
				return 21;
			case 3:
			case 5:
			case 6:
				return 2;
			case 7:
			case 10:
				return 4;
			case 8:
				return 22;
			case 9:
			case 11:
			case 12:
				return 5;
			case 13:
				return 6;
			case 14:
			case 15:
				return 7;
			case 16:
				return 8;
			case 17:
			case 18:
				return 9;
			case 19:
				return 10;
			case 20:
				return 11;
			case 21:
				return 15;
			case 22:
				return 12;
			case 23:
				return 13;
			case 24:
				return 14;
			case 25:
				return 23;
			case 26:
				return 24;
			case 27:
				return 17;
			case 28:
				return 18;
		}
		
		return 0;
	}
	
	// Gets the setting value for this channel
	public static int getChannelSetting(int iChannel)
	{
		// All ten entries of AppConfig.settingValues are refreshed from setting08..setting17 on
		// every call, so channel 0 reads setting08 and channel 9 setting17; iChannel must be 0..9
		// to get a refreshed value.
		AppConfig.settingValues[0] = ChannelStore.playSettings.setting08;
		AppConfig.settingValues[1] = ChannelStore.playSettings.setting09;
		AppConfig.settingValues[2] = ChannelStore.playSettings.setting10;
		AppConfig.settingValues[3] = ChannelStore.playSettings.setting11;
		AppConfig.settingValues[4] = ChannelStore.playSettings.setting12;
		AppConfig.settingValues[5] = ChannelStore.playSettings.setting13;
		AppConfig.settingValues[6] = ChannelStore.playSettings.setting14;
		AppConfig.settingValues[7] = ChannelStore.playSettings.setting15;
		AppConfig.settingValues[8] = ChannelStore.playSettings.setting16;
		AppConfig.settingValues[9] = ChannelStore.playSettings.setting17;
		return AppConfig.settingValues[iChannel];
	}
	
	// Returns true if any of the first 15 values is not zero
	public static boolean hasNonZero(int[] mix)
	{
		// Only indices 0..14 are read and the first nonzero value returns at once; entries after
		// 14 never matter, and a shorter array throws ArrayIndexOutOfBoundsException unless a
		// nonzero value comes before its end.
		for(int iIndex  = 0; iIndex < 15; iIndex++)
		{
			if(mix[iIndex] != 0)
			{
				return true;
			}
		}
		return false;
	}
	
	// reloads the default crossover values for a specific band
	public static void applyDefaultCrossover(int index)
	{
		// Level and phase are zeroed for every setting, even one that matches no preset list.
		ChannelStore.bands[index].level = 0;
		ChannelStore.bands[index].phase = 0;
		// AppConfig.settingValues[index] is read as it stands, not refreshed, so the caller must
		// fill it first, as getChannelSetting does. Each matching list overwrites range and
		// slopes, so when a setting is in several lists the last one checked wins.
		for(int iIndex = 0; iIndex < SpeakerPresets.presetA.length; iIndex++)
		{
			if(AppConfig.settingValues[index] == SpeakerPresets.presetA[iIndex])
			{
				ChannelStore.bands[index].minFreq = 4000;
				ChannelStore.bands[index].maxFreq = 20000;
				ChannelStore.bands[index].highSlope = 3;
				ChannelStore.bands[index].lowSlope = 8;
			}
		}
		for(int iIndex = 0; iIndex < SpeakerPresets.presetB.length; iIndex++)
		{
			if(AppConfig.settingValues[index] == SpeakerPresets.presetB[iIndex])
			{
				ChannelStore.bands[index].minFreq = 500;
				ChannelStore.bands[index].maxFreq = 3500;
				ChannelStore.bands[index].highSlope = 3;
				ChannelStore.bands[index].lowSlope = 3;
			}
		}
		for(int iIndex = 0; iIndex < SpeakerPresets.presetC.length; iIndex++)
		{
			if(AppConfig.settingValues[index] == SpeakerPresets.presetC[iIndex])
			{
				ChannelStore.bands[index].minFreq = 50;
				ChannelStore.bands[index].maxFreq = 400;
				ChannelStore.bands[index].highSlope = 3;
				ChannelStore.bands[index].lowSlope = 3;
			}
		}
		for(int iIndex = 0; iIndex < SpeakerPresets.presetD.length; iIndex++)
		{
			if(AppConfig.settingValues[index] == SpeakerPresets.presetD[iIndex])
			{
				ChannelStore.bands[index].minFreq = 500;
				ChannelStore.bands[index].maxFreq = 20000;
				ChannelStore.bands[index].highSlope = 3;
				ChannelStore.bands[index].lowSlope = 8;
			}
		}
		for(int iIndex = 0; iIndex < SpeakerPresets.presetE.length; iIndex++)
		{
			if(AppConfig.settingValues[index] == SpeakerPresets.presetE[iIndex])
			{
				ChannelStore.bands[index].minFreq = 60;
				ChannelStore.bands[index].maxFreq = 3000;
				ChannelStore.bands[index].highSlope = 2;
				ChannelStore.bands[index].lowSlope = 1;
			}
		}
		for(int iIndex = 0; iIndex < SpeakerPresets.presetF.length; iIndex++)
		{
			if(AppConfig.settingValues[index] == SpeakerPresets.presetF[iIndex])
			{
				ChannelStore.bands[index].minFreq = 20;
				ChannelStore.bands[index].maxFreq = 80;
				ChannelStore.bands[index].highSlope = 8;
				ChannelStore.bands[index].lowSlope = 3;
			}
		}
		for(int iIndex = 0; iIndex < SpeakerPresets.presetH.length; iIndex++)
		{
			if(AppConfig.settingValues[index] == SpeakerPresets.presetH[iIndex])
			{
				ChannelStore.bands[index].minFreq = 80;
				ChannelStore.bands[index].maxFreq = 20000;
				ChannelStore.bands[index].highSlope = 3;
				ChannelStore.bands[index].lowSlope = 8;
			}
		}
		// presetG is checked after presetH, so a setting in both ends with 5000..6000 and slopes 3
		// and 3.
		for(int iIndex = 0; iIndex < SpeakerPresets.presetG.length; iIndex++)
		{
			if(AppConfig.settingValues[index] == SpeakerPresets.presetG[iIndex])
			{
				ChannelStore.bands[index].minFreq = 5000;
				ChannelStore.bands[index].maxFreq = 6000;
				ChannelStore.bands[index].highSlope = 3;
				ChannelStore.bands[index].lowSlope = 3;
			}
		}
		// For 0 only the frequency range is set; highSlope and lowSlope keep their previous values.
		if(AppConfig.settingValues[index] == 0)
		{
			ChannelStore.bands[index].minFreq = 80;
			ChannelStore.bands[index].maxFreq = 20000;
		}
	}
	
	// Loads the default mix values for a channel based on its speaker setting
	public static void applyDefaultGains(int iChannel)
	{
		// getChannelSetting refreshes AppConfig.settingValues as a side effect before the switch
		// picks a pattern. Every setting 0..26 has a case; any other value hits default and leaves
		// all 24 mix fields as they were.
		switch (EqualizerUtils.getChannelSetting(iChannel))
		{
			case 0:
				ChannelStore.bands[iChannel].mix1 = 0;
				ChannelStore.bands[iChannel].mix2 = 0;
				ChannelStore.bands[iChannel].mix3 = 0;
				ChannelStore.bands[iChannel].mix4 = 0;
				ChannelStore.bands[iChannel].mix5 = 0;
				ChannelStore.bands[iChannel].mix6 = 0;
				ChannelStore.bands[iChannel].mix7 = 0;
				ChannelStore.bands[iChannel].mix8 = 0;
				ChannelStore.bands[iChannel].mix9 = 0;
				ChannelStore.bands[iChannel].mix10 = 0;
				ChannelStore.bands[iChannel].mix11 = 0;
				ChannelStore.bands[iChannel].mix12 = 0;
				ChannelStore.bands[iChannel].mix13 = 0;
				ChannelStore.bands[iChannel].mix14 = 0;
				ChannelStore.bands[iChannel].mix15 = 0;
				ChannelStore.bands[iChannel].mix16 = 0;
				ChannelStore.bands[iChannel].mix17 = 0;
				ChannelStore.bands[iChannel].mix18 = 0;
				ChannelStore.bands[iChannel].mix19 = 0;
				ChannelStore.bands[iChannel].mix20 = 0;
				ChannelStore.bands[iChannel].mix21 = 0;
				ChannelStore.bands[iChannel].mix22 = 0;
				ChannelStore.bands[iChannel].mix23 = 0;
				ChannelStore.bands[iChannel].mix24 = 0;
				break;
			// Sets mix1 and the odd fields mix9 to mix23 to 100 and the rest to 0; getSpeakerLabel
			// names these settings FL, RL_high, RL_sub, L_Sub and L_surround.
			case 25:
			case 13:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 14:
			case 22:
				ChannelStore.bands[iChannel].mix1 = 100;
				ChannelStore.bands[iChannel].mix2 = 0;
				ChannelStore.bands[iChannel].mix3 = 0;
				ChannelStore.bands[iChannel].mix4 = 0;
				ChannelStore.bands[iChannel].mix5 = 0;
				ChannelStore.bands[iChannel].mix6 = 0;
				ChannelStore.bands[iChannel].mix7 = 0;
				ChannelStore.bands[iChannel].mix8 = 0;
				ChannelStore.bands[iChannel].mix9 = 100;
				ChannelStore.bands[iChannel].mix10 = 0;
				ChannelStore.bands[iChannel].mix11 = 100;
				ChannelStore.bands[iChannel].mix12 = 0;
				ChannelStore.bands[iChannel].mix13 = 100;
				ChannelStore.bands[iChannel].mix14 = 0;
				ChannelStore.bands[iChannel].mix15 = 100;
				ChannelStore.bands[iChannel].mix16 = 0;
				ChannelStore.bands[iChannel].mix17 = 100;
				ChannelStore.bands[iChannel].mix18 = 0;
				ChannelStore.bands[iChannel].mix19 = 100;
				ChannelStore.bands[iChannel].mix20 = 0;
				ChannelStore.bands[iChannel].mix21 = 100;
				ChannelStore.bands[iChannel].mix22 = 0;
				ChannelStore.bands[iChannel].mix23 = 100;
				ChannelStore.bands[iChannel].mix24 = 0;
				break;
			// The mirror pattern, with mix2 and the even fields mix10 to mix24 at 100;
			// getSpeakerLabel names these settings FR, RR_high, RR_sub, R_Sub and R_surround.
			case 26:
			case 16:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 17:
			
			case 23:
				ChannelStore.bands[iChannel].mix1 = 0;
				ChannelStore.bands[iChannel].mix2 = 100;
				ChannelStore.bands[iChannel].mix3 = 0;
				ChannelStore.bands[iChannel].mix4 = 0;
				ChannelStore.bands[iChannel].mix5 = 0;
				ChannelStore.bands[iChannel].mix6 = 0;
				ChannelStore.bands[iChannel].mix7 = 0;
				ChannelStore.bands[iChannel].mix8 = 0;
				ChannelStore.bands[iChannel].mix9 = 0;
				ChannelStore.bands[iChannel].mix10 = 100;
				ChannelStore.bands[iChannel].mix11 = 0;
				ChannelStore.bands[iChannel].mix12 = 100;
				ChannelStore.bands[iChannel].mix13 = 0;
				ChannelStore.bands[iChannel].mix14 = 100;
				ChannelStore.bands[iChannel].mix15 = 0;
				ChannelStore.bands[iChannel].mix16 = 100;
				ChannelStore.bands[iChannel].mix17 = 0;
				ChannelStore.bands[iChannel].mix18 = 100;
				ChannelStore.bands[iChannel].mix19 = 0;
				ChannelStore.bands[iChannel].mix20 = 100;
				ChannelStore.bands[iChannel].mix21 = 0;
				ChannelStore.bands[iChannel].mix22 = 100;
				ChannelStore.bands[iChannel].mix23 = 0;
				ChannelStore.bands[iChannel].mix24 = 100;
				break;
				
			// Same odd-field pattern as the first group, but with mix3 at 100 instead of mix1.
			case 15:
				ChannelStore.bands[iChannel].mix1 = 0;
				ChannelStore.bands[iChannel].mix2 = 0;
				ChannelStore.bands[iChannel].mix3 = 100;
				ChannelStore.bands[iChannel].mix4 = 0;
				ChannelStore.bands[iChannel].mix5 = 0;
				ChannelStore.bands[iChannel].mix6 = 0;
				ChannelStore.bands[iChannel].mix7 = 0;
				ChannelStore.bands[iChannel].mix8 = 0;
				ChannelStore.bands[iChannel].mix9 = 100;
				ChannelStore.bands[iChannel].mix10 = 0;
				ChannelStore.bands[iChannel].mix11 = 100;
				ChannelStore.bands[iChannel].mix12 = 0;
				ChannelStore.bands[iChannel].mix13 = 100;
				ChannelStore.bands[iChannel].mix14 = 0;
				ChannelStore.bands[iChannel].mix15 = 100;
				ChannelStore.bands[iChannel].mix16 = 0;
				ChannelStore.bands[iChannel].mix17 = 100;
				ChannelStore.bands[iChannel].mix18 = 0;
				ChannelStore.bands[iChannel].mix19 = 100;
				ChannelStore.bands[iChannel].mix20 = 0;
				ChannelStore.bands[iChannel].mix21 = 100;
				ChannelStore.bands[iChannel].mix22 = 0;
				ChannelStore.bands[iChannel].mix23 = 100;
				ChannelStore.bands[iChannel].mix24 = 0;
				break;
				
			// Same even-field pattern as the second group, but with mix4 at 100 instead of mix2.
			case 18:
				ChannelStore.bands[iChannel].mix1 = 0;
				ChannelStore.bands[iChannel].mix2 = 0;
				ChannelStore.bands[iChannel].mix3 = 0;
				ChannelStore.bands[iChannel].mix4 = 100;
				ChannelStore.bands[iChannel].mix5 = 0;
				ChannelStore.bands[iChannel].mix6 = 0;
				ChannelStore.bands[iChannel].mix7 = 0;
				ChannelStore.bands[iChannel].mix8 = 0;
				ChannelStore.bands[iChannel].mix9 = 0;
				ChannelStore.bands[iChannel].mix10 = 100;
				ChannelStore.bands[iChannel].mix11 = 0;
				ChannelStore.bands[iChannel].mix12 = 100;
				ChannelStore.bands[iChannel].mix13 = 0;
				ChannelStore.bands[iChannel].mix14 = 100;
				ChannelStore.bands[iChannel].mix15 = 0;
				ChannelStore.bands[iChannel].mix16 = 100;
				ChannelStore.bands[iChannel].mix17 = 0;
				ChannelStore.bands[iChannel].mix18 = 100;
				ChannelStore.bands[iChannel].mix19 = 0;
				ChannelStore.bands[iChannel].mix20 = 100;
				ChannelStore.bands[iChannel].mix21 = 0;
				ChannelStore.bands[iChannel].mix22 = 100;
				ChannelStore.bands[iChannel].mix23 = 0;
				ChannelStore.bands[iChannel].mix24 = 100;
				break;
			
			// Splits evenly: 50 in mix1, mix2 and every field from mix17 to mix24, with mix3
			// through mix16 at 0.
			case 19:
			case 20:
			case 21:
			case 24:
				ChannelStore.bands[iChannel].mix1 = 50;
				ChannelStore.bands[iChannel].mix2 = 50;
				ChannelStore.bands[iChannel].mix3 = 0;
				ChannelStore.bands[iChannel].mix4 = 0;
				ChannelStore.bands[iChannel].mix5 = 0;
				ChannelStore.bands[iChannel].mix6 = 0;
				ChannelStore.bands[iChannel].mix7 = 0;
				ChannelStore.bands[iChannel].mix8 = 0;
				ChannelStore.bands[iChannel].mix9 = 0;
				ChannelStore.bands[iChannel].mix10 = 0;
				ChannelStore.bands[iChannel].mix11 = 0;
				ChannelStore.bands[iChannel].mix12 = 0;
				ChannelStore.bands[iChannel].mix13 = 0;
				ChannelStore.bands[iChannel].mix14 = 0;
				ChannelStore.bands[iChannel].mix15 = 0;
				ChannelStore.bands[iChannel].mix16 = 0;
				ChannelStore.bands[iChannel].mix17 = 50;
				ChannelStore.bands[iChannel].mix18 = 50;
				ChannelStore.bands[iChannel].mix19 = 50;
				ChannelStore.bands[iChannel].mix20 = 50;
				ChannelStore.bands[iChannel].mix21 = 50;
				ChannelStore.bands[iChannel].mix22 = 50;
				ChannelStore.bands[iChannel].mix23 = 50;
				ChannelStore.bands[iChannel].mix24 = 50;
				break;
			default:
				break;
		}
	}
	
	// Reloads default values back into all bands
	public static void resetEqualizer(Boolean useDefaults)
	{
		// useDefaults is a boxed Boolean, so null throws NullPointerException when it is unboxed
		// here.
		if(useDefaults)
		{
			// Channels 0..9 get settings 1, 7, 2, 8, 3, 9, 15, 18, 22, 23, so even channels take
			// the mix patterns led by mix1 or mix3 and odd channels those led by mix2 or mix4.
			ChannelStore.playSettings.setting08 = 1;
			ChannelStore.playSettings.setting09 = 7;
			ChannelStore.playSettings.setting10 = 2;
			ChannelStore.playSettings.setting11 = 8;
			ChannelStore.playSettings.setting12 = 3;
			ChannelStore.playSettings.setting13 = 9;
			ChannelStore.playSettings.setting14 = 15;
			ChannelStore.playSettings.setting15 = 18;
			ChannelStore.playSettings.setting16 = 22;
			ChannelStore.playSettings.setting17 = 23;
		}
		else
		{
			// With false every channel gets 0, which applyDefaultGains turns into all-zero mixes
			// and applyDefaultCrossover into a range of 80..20000 with level and phase 0.
			ChannelStore.playSettings.setting08 = 0;
			ChannelStore.playSettings.setting09 = 0;
			ChannelStore.playSettings.setting10 = 0;
			ChannelStore.playSettings.setting11 = 0;
			ChannelStore.playSettings.setting12 = 0;
			ChannelStore.playSettings.setting13 = 0;
			ChannelStore.playSettings.setting14 = 0;
			ChannelStore.playSettings.setting15 = 0;
			ChannelStore.playSettings.setting16 = 0;
			ChannelStore.playSettings.setting17 = 0;
		}
		
		// Called by its full name because the plain name EqualizerUtils would resolve to this
		// class.
		app.bluetooth.EqualizerUtils.loadInputSettings();
		for(int iChannel = 0; iChannel < 10; iChannel++)
		{
			// applyDefaultCrossover reads AppConfig.settingValues, which loadInputSettings above
			// refilled from playSettings.
			EqualizerUtils.applyDefaultCrossover(iChannel);
			// For each channel the crossover is set before the gains; applyDefaultGains re-reads
			// the setting itself through getChannelSetting.
			EqualizerUtils.applyDefaultGains(iChannel);
		}
	}
	
	// saves the current delays of all bands
	public static void saveDelays()
	{
		// This is the baseline that syncLinkedDelays measures the current band's change against.
		for(int iIndex = 0; iIndex < 10; iIndex++)
		{
			// Bands 0 to 9 are copied, the same ones syncLinkedDelays walks.
			AppConfig.savedDelays[iIndex] = ChannelStore.bands[iIndex].delay;
		}
	}

	// Formats the value using the given display mode
	public static String formatDistanceForMode(int mode, int progress)
	{
		// Mode 1 uses formatDistance, 2 formatDelayMs and 3 formatDistanceInches on the same
		// progress value; any other mode gives an empty string.
		switch (mode)
		{
			case 1:
				return EqualizerUtils.formatDistance(progress);
			case 2:
				return EqualizerUtils.formatDelayMs(progress);
			case 3:
				return EqualizerUtils.formatDistanceInches(progress);
			default:
				return "";
		}
	}
}
