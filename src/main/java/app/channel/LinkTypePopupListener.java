/*
 * Opens a popup listing the nine link types directly above the fragment's link button and stores
 * its buttons in the fragment's linkTypeButtons. Each button gets its index as a tag and a
 * LinkModeClickListener holding the fragment and this popup. Every click inflates a fresh popup
 * and overwrites the array entries.
 */
package app.channel;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.dsp.DL_PA8_10.R;

public final class LinkTypePopupListener implements View.OnClickListener {

    public final LinkFragment fragment;

    public LinkTypePopupListener(LinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        View inflate = fragment.getActivity().getLayoutInflater().inflate(R.layout.pop_view_link_type, null);
        fragment.linkTypeButtons[0] = inflate.findViewById(R.id.id_cancel_link);
        fragment.linkTypeButtons[1] = inflate.findViewById(R.id.id_cancel_all);
        fragment.linkTypeButtons[2] = inflate.findViewById(R.id.id_default_link);
        fragment.linkTypeButtons[3] = inflate.findViewById(R.id.id_link_1);
        fragment.linkTypeButtons[4] = inflate.findViewById(R.id.id_link_2);
        fragment.linkTypeButtons[5] = inflate.findViewById(R.id.id_link_3);
        fragment.linkTypeButtons[6] = inflate.findViewById(R.id.id_link_4);
        fragment.linkTypeButtons[7] = inflate.findViewById(R.id.id_link_5);
        fragment.linkTypeButtons[8] = inflate.findViewById(R.id.id_link_6);
        // The popup is as wide as the link button and as tall as its content, and true makes
        // the popup focusable.
        PopupWindow popupWindow = new PopupWindow(inflate, fragment.link.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        int[] location = new int[2];
        fragment.link.getLocationOnScreen(location);
        // Measuring with unspecified specs gives the content height before the popup is shown,
        // which the position below needs. Example: a link button at y 900 and a popup measured 300
        // tall put the popup's top at y 600.
        inflate.measure(0, 0);
        // Show the popup directly above the link button
        popupWindow.showAtLocation(fragment.link, Gravity.NO_GRAVITY, location[0], location[1] - inflate.getMeasuredHeight());
        // Tags run 0 to 8 in the order the buttons were found above, starting with cancel link.
        for (int i = 0; i < fragment.linkTypeButtons.length; i++) {
            fragment.linkTypeButtons[i].setTag(Integer.valueOf(i));
            fragment.linkTypeButtons[i].setOnClickListener(new LinkModeClickListener(fragment, popupWindow));
        }
    }
}
