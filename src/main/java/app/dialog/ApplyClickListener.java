package app.dialog;

import android.content.Intent;
import android.view.View;

import comm.core.data.send.PacketSender;
import config.AppConfig;
import data.ChannelStore;
import state.AppState;
import util.command.CommandParams;

/**
 * 应用按钮监听
 */
public final class ApplyClickListener implements View.OnClickListener {

	public ApplyClickListener(GroupSettingsDialog dialog) {
		fParentDialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// Chained assignment: the play settings and the local copy both take the app's current
		// source.
		int source = ChannelStore.playSettings.currentSource = AppConfig.currentSource; //设置当前源

		// 清除缓存
		AppState.cache.clear();

		AppConfig.dataChanged = true;

		// 复制总数据，音量置零
		ChannelStore.masterBuffer.mode = ChannelStore.playSettings.mode;
		ChannelStore.masterBuffer.gain = ChannelStore.playSettings.gain;
		ChannelStore.masterBuffer.balance = ChannelStore.playSettings.balance;
		ChannelStore.masterBuffer.fader = ChannelStore.playSettings.fader;
		// The first master packet goes out with volume 0, so every channel packet below is queued
		// after a zero-volume master setting.
		ChannelStore.masterBuffer.volume = 0;
		ChannelStore.masterBuffer.delay = ChannelStore.playSettings.delay;
		ChannelStore.masterBuffer.mute = ChannelStore.playSettings.mute;

		// 发送总设置指令
		CommandParams.command = 0xB3;
		CommandParams.mode = 0x01;
		CommandParams.source = 0;
		CommandParams.dataType = 0x04;
		CommandParams.channel = 0x90;
		CommandParams.offset = 0;
		CommandParams.flag = 0;
		CommandParams.extra = 0;
		CommandParams.length = 0x08;
		PacketSender.buildAndQueuePacket(false);

		// Channels 0 to 9 inclusive, ten packets, each tagged with the current source.
		for (int c = 0; c <= 9; c++) {
			CommandParams.command = 0xB4;
			CommandParams.mode = 0x01;
			CommandParams.source = source;
			CommandParams.dataType = 0x03;
			CommandParams.channel = c;
			CommandParams.offset = 0;
			CommandParams.flag = 0;
			CommandParams.extra = 0;
			CommandParams.length = 0;
			PacketSender.buildAndQueuePacket(false);
		}

		// 恢复总数据
		ChannelStore.masterBuffer.mode = ChannelStore.playSettings.mode;
		ChannelStore.masterBuffer.gain = ChannelStore.playSettings.gain;
		ChannelStore.masterBuffer.balance = ChannelStore.playSettings.balance;
		ChannelStore.masterBuffer.fader = ChannelStore.playSettings.fader;
		// Volume is restored from the play settings only after all channel packets are queued.
		ChannelStore.masterBuffer.volume = ChannelStore.playSettings.volume;
		ChannelStore.masterBuffer.delay = ChannelStore.playSettings.delay;
		ChannelStore.masterBuffer.mute = ChannelStore.playSettings.mute;

		// 再次发送总设置指令
		CommandParams.command = 0xB3;
		CommandParams.mode = 0x01;
		CommandParams.source = 0;
		CommandParams.dataType = 0x04;
		CommandParams.channel = 0x90;
		CommandParams.offset = 0;
		CommandParams.flag = 0;
		CommandParams.extra = 0;
		CommandParams.length = 0x08;
		PacketSender.buildAndQueuePacket(false);

		// Two broadcasts on the same action, notify 0 first and then 1.
		Intent intent1 = new Intent();
        intent1.setAction("freshen_BroadcastReceiver");
        intent1.putExtra("notify", 0);
        GroupSettingsDialog.context.sendBroadcast(intent1);		
		
		Intent intent = new Intent();
        intent.setAction("freshen_BroadcastReceiver");
        intent.putExtra("notify", 1);
        GroupSettingsDialog.context.sendBroadcast(intent);
		
		// The dialog closes only after every packet has been queued.
		fParentDialog.getDialog().cancel();
	}

	public final GroupSettingsDialog fParentDialog;
}
