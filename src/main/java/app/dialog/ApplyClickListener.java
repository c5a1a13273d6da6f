/*
 * Recalls the user preset on the device when the apply button of a group settings dialog is
 * pressed, then closes that dialog. onClick marks the user preset as selected, clears cached data
 * and sets the pending-sync flag. It then queues the overall settings with setting03 forced to 0,
 * queues ten per-parameter commands for that preset, and resends the overall settings with
 * setting03 restored. Every packet is built from the static CommandParams fields, so all of them
 * are set again before each buildAndQueuePacket call. It ends by sending two refresh broadcasts
 * through the group dialog's shared context.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;

import config.AppConfig;
import command.packet.CommandParams;
import data.ChannelStore;
import state.AppState;
import app.bluetooth.EqualizerUtils;

/**
 * 应用按钮监听
 */
public final class ApplyClickListener implements View.OnClickListener {

	/**
	 * Keeps the dialog so onClick can cancel it after the packets are queued.
	 */
	public ApplyClickListener(GroupSettingsDialog dialog) {
		owner = dialog;
	}

	@Override
	public final void onClick(View v) {
		// Chained assignment: the play settings and the local copy both take the preset being
		// recalled.
		int source = ChannelStore.playSettings.selectedPreset = AppConfig.USER_INDEX; //设置当前源

		// 清除缓存
		AppState.dataList.clear();

		AppConfig.pendingSync = true;

		// 复制总数据，音量置零
		ChannelStore.lastSettings.setting01 = ChannelStore.playSettings.setting01;
		ChannelStore.lastSettings.setting02 = ChannelStore.playSettings.setting02;
		ChannelStore.lastSettings.setting04 = ChannelStore.playSettings.setting04;
		ChannelStore.lastSettings.setting06 = ChannelStore.playSettings.setting06;
		// This is the only field that differs from playSettings in this copy. The restore block
		// below copies all seven fields unchanged, so setting03 is 0 on the device only while the
		// ten per-parameter commands are queued.
		ChannelStore.lastSettings.setting03 = 0;
		ChannelStore.lastSettings.setting07 = ChannelStore.playSettings.setting07;
		ChannelStore.lastSettings.setting05 = ChannelStore.playSettings.setting05;

		// 发送总设置指令
		CommandParams.command = 0xB3;
		CommandParams.version = 0x01;
		CommandParams.channel = 0;
		CommandParams.type = 0x04;
		CommandParams.parameter = 0x90;
		CommandParams.index = 0;
		CommandParams.reserved1 = 0;
		CommandParams.reserved2 = 0;
		CommandParams.length = 0x08;
		EqualizerUtils.buildAndQueuePacket(false);

		// c runs from 0 to 9 inclusive, so ten packets are queued, all on channel source, the
		// preset index chosen on the first line.
		for (int c = 0; c <= 9; c++) {
			CommandParams.command = 0xB4;
			CommandParams.version = 0x01;
			CommandParams.channel = source;
			CommandParams.type = 0x03;
			CommandParams.parameter = c;
			CommandParams.index = 0;
			CommandParams.reserved1 = 0;
			CommandParams.reserved2 = 0;
			CommandParams.length = 0;
			EqualizerUtils.buildAndQueuePacket(false);
		}

		// 恢复总数据
		ChannelStore.lastSettings.setting01 = ChannelStore.playSettings.setting01;
		ChannelStore.lastSettings.setting02 = ChannelStore.playSettings.setting02;
		ChannelStore.lastSettings.setting04 = ChannelStore.playSettings.setting04;
		ChannelStore.lastSettings.setting06 = ChannelStore.playSettings.setting06;
		ChannelStore.lastSettings.setting03 = ChannelStore.playSettings.setting03;
		ChannelStore.lastSettings.setting07 = ChannelStore.playSettings.setting07;
		ChannelStore.lastSettings.setting05 = ChannelStore.playSettings.setting05;

		// 再次发送总设置指令
		CommandParams.command = 0xB3;
		CommandParams.version = 0x01;
		CommandParams.channel = 0;
		CommandParams.type = 0x04;
		CommandParams.parameter = 0x90;
		CommandParams.index = 0;
		CommandParams.reserved1 = 0;
		CommandParams.reserved2 = 0;
		CommandParams.length = 0x08;
		EqualizerUtils.buildAndQueuePacket(false);

		// Both broadcasts use the same action and differ only in the "notify" extra, 0 first and
		// then 1. GroupSettingsDialog.appContext must be set before a click, or these calls throw.
		Intent intent1 = new Intent();
        intent1.setAction("freshen_BroadcastReceiver");
        intent1.putExtra("notify", 0);
        GroupSettingsDialog.appContext.sendBroadcast(intent1);		
		
		Intent intent = new Intent();
        intent.setAction("freshen_BroadcastReceiver");
        intent.putExtra("notify", 1);
        GroupSettingsDialog.appContext.sendBroadcast(intent);
		
		owner.getDialog().cancel();
	}

	public final GroupSettingsDialog owner;
}
