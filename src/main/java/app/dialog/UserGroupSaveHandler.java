package app.dialog;

/**
 * The save listener of the preset name dialog: with it set, a stored name is also sent to the
 * amplifier with the channels (see SaveClickListener).
 */
public final class UserGroupSaveHandler implements UserGroupDialog.SaveListener {
    public static final UserGroupSaveHandler INSTANCE = new UserGroupSaveHandler();
}
