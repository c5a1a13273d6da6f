package app.dialog;

import android.view.View;

/**
 * Steps the volume of the row whose index the tapped button carries as its tag.
 */
public final class SourceVolumeIncClickListener implements View.OnClickListener {
    public final SourceVolumeDialog owner;

    public SourceVolumeIncClickListener(SourceVolumeDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.changeVolume(true, (Integer) v.getTag());
    }
}
