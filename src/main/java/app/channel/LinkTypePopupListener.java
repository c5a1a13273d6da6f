package app.channel;

import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.dsp.DL_PA8_10.R;

/**
 * Opens the link-type popup just above the fragment's link button and wires up its nine choices.
 */
public final class LinkTypePopupListener implements View.OnClickListener {

    public final LinkFragment fragment;

    public LinkTypePopupListener(LinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        LinkFragment pairFragment = this.fragment;
        View inflate = pairFragment.getActivity().getLayoutInflater().inflate(R.layout.pop_view_link_type, null);
        // Each slot index becomes that choice's tag below, from 0 for cancel link to 8 for the
        // sixth link.
        pairFragment.linkTypeButtons[0] = inflate.findViewById(R.id.id_cancel_link);
        pairFragment.linkTypeButtons[1] = inflate.findViewById(R.id.id_cancel_all);
        pairFragment.linkTypeButtons[2] = inflate.findViewById(R.id.id_default_link);
        pairFragment.linkTypeButtons[3] = inflate.findViewById(R.id.id_link_1);
        pairFragment.linkTypeButtons[4] = inflate.findViewById(R.id.id_link_2);
        pairFragment.linkTypeButtons[5] = inflate.findViewById(R.id.id_link_3);
        pairFragment.linkTypeButtons[6] = inflate.findViewById(R.id.id_link_4);
        pairFragment.linkTypeButtons[7] = inflate.findViewById(R.id.id_link_5);
        pairFragment.linkTypeButtons[8] = inflate.findViewById(R.id.id_link_6);
        // The popup is as wide as the link button. -2 means WRAP_CONTENT height, and true makes
        // the popup focusable.
        PopupWindow popupWindow = new PopupWindow(inflate, pairFragment.link.getWidth(), -2, true);
        int[] location = new int[2];
        pairFragment.link.getLocationOnScreen(location);
        // Measuring with unspecified specs gives the popup's height before it is shown, which the
        // placement needs.
        inflate.measure(0, 0);
        // Show the popup directly above the link button
        popupWindow.showAtLocation(pairFragment.link, 0, location[0], location[1] - inflate.getMeasuredHeight());
        for (int i = 0; i < pairFragment.linkTypeButtons.length; i++) {
            pairFragment.linkTypeButtons[i].setTag(Integer.valueOf(i));
            pairFragment.linkTypeButtons[i].setOnClickListener(new LinkModeClickListener(pairFragment, popupWindow));
        }
    }
}
