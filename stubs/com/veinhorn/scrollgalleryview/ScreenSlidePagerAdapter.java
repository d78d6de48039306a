// Stand-in for ScreenSlidePagerAdapter of ScrollGalleryView (com.veinhorn.scrollgalleryview, not
// served): one ImageFragment per gallery item.
package com.veinhorn.scrollgalleryview;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

final class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
    private final List<MediaInfo> media;
    private final boolean zoom;

    ScreenSlidePagerAdapter(FragmentManager fragmentManager, List<MediaInfo> media, boolean zoom) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.media = media;
        this.zoom = zoom;
    }

    @Override
    public int getCount() {
        return media.size();
    }

    @Override
    public Fragment getItem(int position) {
        ImageFragment fragment = new ImageFragment();
        fragment.mediaInfo = media.get(position);
        fragment.zoom = zoom;
        return fragment;
    }
}
