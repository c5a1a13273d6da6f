package fragment.home;

import app.dialog.SourceLevelDialog;

/** Home side of the source level dialog; the dialog only checks that one is set. */
public class SourceLevelChangeListener implements SourceLevelDialog.SourceLevelListener {
}
