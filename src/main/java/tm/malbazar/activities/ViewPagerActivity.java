/*
 * Full-screen image pager. onCreate reads a list of SliderItem and a start index from the
 * launching intent, and ImagePagerAdapter shows one RemoteImageView per item. On KitKat and later
 * the system bars are hidden. The HackyViewPager lock flag is written in onSaveInstanceState and
 * read back in onCreate, so it survives recreation.
 */
package tm.malbazar.activities;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import app.views.RemoteImageView;
import tm.malbazar.R;
import tm.malbazar.models.SliderItem;
import tm.malbazar.utils.HackyViewPager;

public class ViewPagerActivity extends Activity {

    /**
     * Read live by ImagePagerAdapter. After the list is replaced from the intent,
     * notifyDataSetChanged tells the pager the count changed.
     */
    public ArrayList<SliderItem> items = new ArrayList<>();
    private ViewPager pager;
    private int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fr_view_pager);
        // The view_pager view must be a HackyViewPager, or this cast throws ClassCastException.
        pager = (HackyViewPager) findViewById(R.id.view_pager);
        setContentView(pager);
        ImagePagerAdapter adapter = new ImagePagerAdapter();
        pager.setAdapter(adapter);
        if(getIntent()!=null) {
            // The start index defaults to 0. The URL is printed only when the index lies inside
            // the list: index 5 with 3 items prints nothing, but setCurrentItem is still called.
            position = getIntent().getIntExtra("position", 0);
            items = getIntent().getParcelableArrayListExtra("data");
            if (position < items.size()) {
                System.out.println(items.get(position).getUrl());
            }
            pager.setCurrentItem(position);
        }
        adapter.notifyDataSetChanged();
        if (savedInstanceState != null) {
            // Restores the lock written by onSaveInstanceState, or false when none was saved.
            boolean isLocked = savedInstanceState.getBoolean("isLocked", false);
            ((HackyViewPager) pager).setLocked(isLocked);
        }
        int uiOptions = 0;
        // The immersive flags need KitKat or later; older versions return here with the system
        // bars untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
        } else {
            return;
        }
        final View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(uiOptions);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The lock is saved only when the pager exists and is a HackyViewPager.
        if (isLockablePager()) {
            outState.putBoolean("isLocked", ((HackyViewPager) pager).isLocked());
        }
        super.onSaveInstanceState(outState);
    }

    private boolean isLockablePager() {
        return pager != null && pager instanceof HackyViewPager;
    }

    /**
     * Each page's key object is the view itself, which is why isViewFromObject compares by
     * identity and destroyItem removes that object from the container.
     */
    class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // A new view is built for each page shown and added so that it fills the container.
            RemoteImageView view = new RemoteImageView(container.getContext());
            view.setImageUri(items.get(position).getUrl());
            container.addView(view, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
            return view;
        }
    }
}
