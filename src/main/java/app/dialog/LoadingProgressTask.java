package app.dialog;

import state.AppState;

/**
 * Reports the loading progress of a LoadingDialogFragment: how many of the frames counted at its
 * start have been answered and left AppState.queueA. It closes the dialog once the queue is empty.
 */
public final class LoadingProgressTask implements Runnable {
    public final LoadingDialogFragment owner;

    public LoadingProgressTask(LoadingDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        while (true) {
            int left = AppState.queueA.size();
            this.owner.messageHandler.obtainMessage(1, (this.owner.initialCount - left) + "/" + this.owner.totalCount).sendToTarget();
            if (left == 0) {
                this.owner.messageHandler.sendEmptyMessage(2);
                return;
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
