package com.Welvebex.welvebex.youtubevideos.Adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.Welvebex.welvebex.youtubevideos.Fragment.AllVideos;
import com.Welvebex.welvebex.youtubevideos.Fragment.Favourite;
import com.Welvebex.welvebex.youtubevideos.Fragment.WatchLater;

import java.util.List;

/**
 * The three tab pages: 0 All Videos, 1 Favourite, 2 Watch Later, titled from the list MainActivity
 * hands in. FragmentPagerAdapter tags them "android:switcher:<pager id>:<position>".
 */
public class SampleFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<String> tabTitles;

    public SampleFragmentPagerAdapter(FragmentManager fm, List<String> tabTitles) {
        super(fm);
        this.tabTitles = tabTitles;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return new Favourite();
            case 2:
                return new WatchLater();
            default:
                return new AllVideos();
        }
    }

    @Override
    public int getCount() {
        return tabTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles.get(position);
    }
}
