/*
 * Opens a full-screen photo viewer when a slide of a banner slider is clicked. The listener keeps
 * the callback whose fragment supplies the FragmentManager, and the list that goes to the viewer
 * whole. The clicked slide's position goes with the list, so the viewer can start on that item.
 */
package app.screens;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import java.util.ArrayList;

import tm.malbazar.R;

class BannerClickListener implements BaseSliderView.OnSliderClickListener {
    final SliderResponseCallback owner;
    final ArrayList imageUrls;

    BannerClickListener(SliderResponseCallback sliderResponseCallback, ArrayList arrayList) {
        this.owner = sliderResponseCallback;
        this.imageUrls = arrayList;
    }

    @Override
    public void onSliderClick(BaseSliderView baseSliderView) {
        PhotoViewerFragment photoViewerFragment = new PhotoViewerFragment();
        Bundle bundle = new Bundle();
        // The slide's own bundle must carry a "position" int. Bundle.getInt returns 0 when the key
        // is absent, so such a slide would open the viewer at the first item.
        bundle.putInt("position", baseSliderView.getBundle().getInt("position"));
        bundle.putParcelableArrayList("data", this.imageUrls);
        photoViewerFragment.setArguments(bundle);
        FragmentTransaction beginTransaction = this.owner.fragment.getFragmentManager().beginTransaction();
        // The first pair animates this transaction's enter and exit. The second pair plays when
        // the back stack pops it.
        beginTransaction.setCustomAnimations(R.anim.sliding_in_left, R.anim.sliding_out_right, android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
        beginTransaction.replace(R.id.content_frame, photoViewerFragment,
                photoViewerFragment.getFragmentTitle());
        // Adding to the back stack lets Back return to the slider screen instead of leaving it.
        beginTransaction.addToBackStack(photoViewerFragment.getFragmentTitle());
        beginTransaction.commit();
    }
}
