/*
 * After a 200 ms pause, resets AppConfig's loading fields, clears lastEntry, the InfoLogger lists
 * and AppState.dataList, and only then asks EqualizerUtils for file info at index 1. An interrupt
 * during the pause ends the task with a RuntimeException before anything is reset.
 */
package app.equalizer;

import app.bluetooth.EqualizerUtils;

import state.AppState;

import config.AppConfig;

public final class PollTask implements Runnable {


    @Override
    public void run() {

        try {
            Thread.sleep(200);
            AppConfig.loadingStep =0;
            AppConfig.fileIndex = 1;
            AppConfig.lastFolderName ="";
            InfoLogger.lastEntry = null;

            if (InfoLogger.entryList != null)
                InfoLogger.entryList.clear();

            InfoLogger.playlistEntries.clear();
            AppState.dataList.clear();

            EqualizerUtils.requestFileInfo(AppConfig.fileIndex);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
