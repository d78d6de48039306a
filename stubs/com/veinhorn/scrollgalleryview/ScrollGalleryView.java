// Stand-in for ScrollGalleryView (com.veinhorn.scrollgalleryview, not served): a pager of images
// over a strip of their thumbnails; a thumbnail tap shows its image.
package com.veinhorn.scrollgalleryview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class ScrollGalleryView extends LinearLayout {
    private final List<MediaInfo> media = new ArrayList<>();
    private final HackyViewPager viewPager;
    private final HorizontalScrollView thumbnailsScroll;
    private final LinearLayout thumbnails;
    private ScreenSlidePagerAdapter pagerAdapter;
    private int thumbnailSize;
    private boolean zoom;

    public ScrollGalleryView(Context context) {
        this(context, null);
    }

    public ScrollGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        viewPager = new HackyViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        thumbnailsScroll = new HorizontalScrollView(context);
        thumbnails = new LinearLayout(context);
        thumbnailsScroll.addView(thumbnails);
        addView(thumbnailsScroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                View thumbnail = thumbnails.getChildAt(position);
                if (thumbnail != null) {
                    thumbnailsScroll.smoothScrollTo(thumbnail.getLeft() - (thumbnailsScroll.getWidth() - thumbnail.getWidth()) / 2, 0);
                }
            }
        });
    }

    /** Width and height of each thumbnail in pixels. */
    public ScrollGalleryView setThumbnailSize(int thumbnailSize) {
        this.thumbnailSize = thumbnailSize;
        return this;
    }

    public ScrollGalleryView setZoom(boolean zoom) {
        this.zoom = zoom;
        return this;
    }

    /** Creates the pager's adapter, so it comes after setZoom and before addMedia. */
    public ScrollGalleryView setFragmentManager(FragmentManager fragmentManager) {
        pagerAdapter = new ScreenSlidePagerAdapter(fragmentManager, media, zoom);
        viewPager.setAdapter(pagerAdapter);
        return this;
    }

    public ScrollGalleryView addMedia(MediaInfo mediaInfo) {
        List<MediaInfo> one = new ArrayList<>();
        one.add(mediaInfo);
        return addMedia(one);
    }

    public ScrollGalleryView addMedia(List<MediaInfo> infos) {
        for (MediaInfo info : infos) {
            final int position = media.size();
            media.add(info);
            final ImageView thumbnail = new ImageView(getContext());
            LayoutParams params = new LayoutParams(thumbnailSize, thumbnailSize);
            params.setMargins(10, 10, 10, 10);
            thumbnail.setScaleType(ImageView.ScaleType.CENTER);
            thumbnail.setOnClickListener(v -> viewPager.setCurrentItem(position, true));
            thumbnails.addView(thumbnail, params);
            info.getLoader().loadThumbnail(getContext(), thumbnail, () -> thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER));
        }
        pagerAdapter.notifyDataSetChanged();
        return this;
    }
}
