/*
 * Hosts a two-page pager with LinkFragment on page 0 and MixerFragment on page 1, plus two tab
 * buttons and an encrypt button and overlay. A page change records currentPage, calls updatePage
 * and swaps the tab backgrounds. updatePage shows or hides the encrypt layout from
 * AppConfig.isDecryptMode and refreshes both child fragments.
 */
package app.channel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dsp.DL_PA8_10.R;

import java.util.ArrayList;
import java.util.List;

import adapters.ChannelPagerAdapter;
import config.AppConfig;
import util.noScrollViewPager;

public class OutputPagerFragment extends Fragment {
    public List<Fragment> fragments;
    public FragmentPagerAdapter pagerAdapter;
    public noScrollViewPager viewPager;

    /**
     * The pager position now in view, 0 for the link page and 1 for the mixer page.
     */
    public int currentPage = 0;
    public LinkFragment linkFragment = null;
    public MixerFragment mixerFragment = null;

    public Context context;
    public Button outputButton;
    public Button mixerButton;
    public Button encryptButton;
    public LinearLayout encryptLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.context = getActivity().getApplicationContext();
        View view = inflater.inflate(R.layout.clb_fragment_output_viewpage, container, false);
        this.viewPager = view.findViewById(R.id.viewPager);
        this.outputButton = view.findViewById(R.id.btn_view_page_output);
        this.mixerButton = view.findViewById(R.id.btn_view_page_mixer);
        this.encryptButton = view.findViewById(R.id.id_btn_encrypt);
        this.encryptLayout = view.findViewById(R.id.id_ly_encrypt);

        this.mixerFragment = new MixerFragment();
        this.linkFragment = new LinkFragment();

        // The order of this list is the page index, and onPageSelected assumes 0 is the link page
        // and 1 is the mixer page.
        this.fragments = new ArrayList<>();
        this.fragments.add(linkFragment);
        this.fragments.add(mixerFragment);
        this.pagerAdapter = new ChannelPagerAdapter(getChildFragmentManager(), this.fragments);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setCurrentItem(0);
        setupPager();

        setupPager();
        // At this point the child views are not built yet, so MixerFragment.refreshChannels
        // returns early because its mixerItems[0] is still null.
        updatePage();

        return view;
    }

    /**
     * Depends on the views found in onCreateView, so it must run after they are assigned.
     */
    public final void setupPager() {
        this.viewPager.addOnPageChangeListener(outputChangeListener);

        this.encryptButton.setOnClickListener(new EncryptClickListener(this));

        this.encryptLayout.setOnClickListener(EncryptLayoutClickListener.INSTANCE);

        this.outputButton.setOnClickListener(new TabFirstClickListener(this));

        this.mixerButton.setOnClickListener(new TabSecondClickListener(this));
    }

    private final ViewPager.OnPageChangeListener outputChangeListener = new ViewPager.OnPageChangeListener() {
        public void onPageSelected(int position) {
            currentPage = position;
            updatePage();
            if (currentPage == 0) {
                outputButton.setBackgroundResource(R.drawable.btn_press_l);
                mixerButton.setBackgroundResource(R.drawable.btn_normal_r);
            } else if (currentPage != 1) {
                return;
            } else {
                outputButton.setBackgroundResource(R.drawable.btn_normal_l);
                mixerButton.setBackgroundResource(R.drawable.btn_press_r);
            }
        }

        public void onPageScrollStateChanged(int state) {
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
    };

    public final void updatePage() {
        // outputButton is null until onCreateView runs, so calls that arrive earlier do nothing.
        if (outputButton == null) {
            return;
        }
        if (AppConfig.isDecryptMode) {
            encryptLayout.setVisibility(View.VISIBLE);
        } else {
            encryptLayout.setVisibility(View.GONE);
        }
        if (mixerFragment != null) {
            mixerFragment.refreshChannels();
        }
        if (linkFragment != null) {
            linkFragment.refreshUi();
        }
    }
}
