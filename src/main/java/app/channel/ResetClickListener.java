package app.channel;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.dialog.ResetDialog2;

/**
 * Asks for confirmation before the playlist is walked again: the player page reloads it from the
 * device, the now-playing page clears the saved list first.
 */
public final class ResetClickListener implements View.OnClickListener {
    public final Fragment owner;
    public final ResetDialog2.ConfirmListener confirmListener;

    public ResetClickListener(PlayerFragment owner) {
        this.owner = owner;
        this.confirmListener = ResetConfirmListener.INSTANCE;
    }

    public ResetClickListener(MusicInfoFragment owner) {
        this.owner = owner;
        this.confirmListener = ClearDataConfirmListener.INSTANCE;
    }

    @Override
    public final void onClick(View v) {
        ResetDialog2 dialog = new ResetDialog2();
        dialog.listener = this.confirmListener;
        dialog.show(this.owner.getActivity().getFragmentManager(), "resetDialog2");
    }
}
