package app.dialog;

/**
 * The delete listener of the preset delete dialog: with it set, a deleted name is also cleared
 * on the amplifier (see DeleteConfirmListener).
 */
public final class UserGroupDeleteHandler implements UserGroupDeleteDialog.DeleteListener {
    public static final UserGroupDeleteHandler INSTANCE = new UserGroupDeleteHandler();
}
