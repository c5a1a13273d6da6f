package app.dialog;

import android.text.InputFilter;
import android.text.Spanned;

import java.nio.charset.Charset;

/**
 * Keeps a typed preset name within the 13 GBK bytes a preset slot holds: of the typed text, only
 * the characters that still fit are taken.
 */
public final class NameInputFilter implements InputFilter {
    public final UserGroupDialog owner;

    public NameInputFilter(UserGroupDialog owner) {
        this.owner = owner;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Charset gbk = Charset.forName("GBK");
        String kept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length());
        int room = 13 - kept.getBytes(gbk).length;
        int i = start;
        while (i < end && room >= String.valueOf(source.charAt(i)).getBytes(gbk).length) {
            room -= String.valueOf(source.charAt(i)).getBytes(gbk).length;
            i++;
        }
        return i == end ? null : source.subSequence(start, i);
    }
}
