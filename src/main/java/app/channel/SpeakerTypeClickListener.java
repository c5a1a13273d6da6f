package app.channel;

import android.view.View;

import app.dialog.OutputTypeDialog;

/**
 * Opens the output type dialog for the current channel; OutputTypeClickListener stores the pick
 * and redraws the owner.
 */
public final class SpeakerTypeClickListener implements View.OnClickListener, OutputTypeDialog.OutputTypeListener {
    public final LinkFragment owner;

    public SpeakerTypeClickListener(LinkFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        OutputTypeDialog dialog = new OutputTypeDialog();
        dialog.selectedText = owner.spk.getText().toString();
        dialog.listener = this;
        dialog.show(owner.getActivity().getFragmentManager(), "outputTypeDialog");
    }
}
