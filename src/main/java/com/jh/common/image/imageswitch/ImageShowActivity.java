/*
 * A full-screen picture pager built in code: black frame, a ViewPager of URL-loaded images, and a
 * bottom "n/total" counter. startViewPic passes the URL list and a start index as intent extras.
 * onCreate reads them back, treats a missing list as empty and clamps the index into range. The
 * adapter makes one ImageView per page and loads its URL through JHImageLoader. A page-change
 * listener keeps the counter in step with the visible page.
 */
package com.jh.common.image.imageswitch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jh.jhpicture.imageload.loader.JHImageLoader;

import java.util.ArrayList;

/** Shows the given pictures full screen, one per page, starting at the chosen one; a tap closes it. */
public class ImageShowActivity extends Activity {

    private static final String EXTRA_URLS = "urls";
    private static final String EXTRA_INDEX = "index";

    /**
     * Any Context may start it. Without an Activity there is no task to join, so a new task is
     * requested.
     */
    public static void startViewPic(Context context, ArrayList<String> urls, int index) {
        Intent intent = new Intent(context, ImageShowActivity.class);
        intent.putStringArrayListExtra(EXTRA_URLS, urls);
        intent.putExtra(EXTRA_INDEX, index);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Starts at the picture current; the other arguments name the calling module. */
    public static void startViewPic(Context context, ArrayList<String> urls, String current, boolean b,
                                    String module, String moduleName) {
        // indexOf gives -1 when current is not in the list, and max turns that into 0. For
        // example, urls [a, b, c] with current "x" opens at a.
        startViewPic(context, urls, Math.max(0, urls.indexOf(current)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra becomes an empty list. The pager then has zero pages and the counter
        // stays blank.
        final ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_URLS) != null
                ? getIntent().getStringArrayListExtra(EXTRA_URLS) : new ArrayList<String>();
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        // Views without an id do not save their state, so the pager gets a generated one.
        pager.setId(View.generateViewId());
        root.addView(pager);
        final TextView tvIndex = new TextView(this);
        tvIndex.setTextColor(Color.WHITE);
        // The bottom padding, in pixels, lifts the counter off the bottom edge.
        tvIndex.setPadding(0, 0, 0, 48);
        root.addView(tvIndex, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);

        // instantiateItem returns the ImageView itself as the page key. isViewFromObject can
        // therefore compare identities, and destroyItem removes that same view.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(ImageShowActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Tapping any picture closes the viewer.
                image.setOnClickListener(v -> finish());
                JHImageLoader.with(ImageShowActivity.this).url(urls.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are 0-based and the counter is 1-based. Position 2 of five URLs shows
                // "3/5".
                tvIndex.setText((position + 1) + "/" + urls.size());
            }
        });
        // Clamps the index into 0..size-1. With five URLs, 7 becomes 4 and -3 becomes 0. An empty
        // list gives 0.
        int index = Math.min(Math.max(0, getIntent().getIntExtra(EXTRA_INDEX, 0)), Math.max(0, urls.size() - 1));
        pager.setCurrentItem(index, false);
        // The counter is set here because staying on page 0 is not a page change and fires no
        // onPageSelected. An empty list shows nothing.
        tvIndex.setText(urls.isEmpty() ? "" : (index + 1) + "/" + urls.size());
    }
}
