/*
 * Shows full-screen images in a ViewPager, one RemoteImageView per page, from a list of SliderItem
 * objects taken from the arguments. The adapter is an inner class that reads the fragment's items
 * field on every call. This lets onViewCreated set the adapter first, swap in the argument list
 * afterwards and then call notifyDataSetChanged.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import app.navigation.BackHandler;
import app.navigation.BaseFragment;
import app.views.RemoteImageView;
import tm.malbazar.R;
import tm.malbazar.activities.HomeActivity;
import tm.malbazar.models.SliderItem;
import tm.malbazar.utils.HackyViewPager;

/**
 * Full-screen image pager over the SliderItem items passed in as "data", opened at "position".
 */
public class PhotoViewerFragment extends BaseFragment implements BackHandler {
    private ViewPager pager;
    /**
     * Starts empty so the adapter has a list to count before the arguments are read; it is later
     * replaced by the "data" list.
     */
    public ArrayList<SliderItem> items = new ArrayList<>();
    private int position;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        return inflater.inflate(R.layout.fr_view_pager, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle state) {
        super.onViewCreated(view, state);
        setHasOptionsMenu(true);
        pager = (ViewPager) view.findViewById(R.id.view_pager);

        FloatingActionButton fab_miniCreateListing = ((HomeActivity) getActivity()).getFloatingActionButton();
        if (fab_miniCreateListing != null) {
            fab_miniCreateListing.hide();
        }
        PagerAdapter adapter = new PhotoPagerAdapter();
        pager.setAdapter(adapter);

        if (getArguments() != null) {
            position = getArguments().getInt("position", 0);
            // Replaces the list the adapter reads from, then selects the page at "position", which
            // defaults to 0.
            items = getArguments().getParcelableArrayList("data");
            pager.setCurrentItem(position);
        }
        // Tells the pager that the page count and pages changed after the list swap.
        adapter.notifyDataSetChanged();


        // The lock state is restored only from a saved state bundle; on first creation the pager
        // keeps its default.
        if (state != null) {
            boolean isLocked = state.getBoolean("isLocked", false);
            ((HackyViewPager) pager).setLocked(isLocked);
        }


    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.action_search).setVisible(false);
    }

    @Override
    protected String getFragmentTitle() {
        return "";
    }


    @Override
    public boolean handleBackPress() {
        return false;
    }

    /**
     * PhotoPagerAdapter
     * <p/>
     * PhotoViewPager Adapter
     */
    public class PhotoPagerAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * Creates a new image view for each page, sized to fill the pager, and returns the view
         * itself as the page key.
         */
        @Override
        public View instantiateItem(ViewGroup container, int position) {
            RemoteImageView imageView = new RemoteImageView(container.getContext());
            imageView.setImageUri(items.get(position).getUrl());
            container.addView(imageView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The identity comparison works because instantiateItem returns the view as its key;
            // destroyItem relies on the same fact to remove it.
            return view == object;
        }
    }

}
