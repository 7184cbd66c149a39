/*
 * Builds the home screen: a banner slider, fading ticker texts and two horizontal lists of ads.
 * onViewCreated finds the views and configures both lists. It then starts four independent
 * requests whose callbacks (BannersCallback, VipAdsCallback, LatestAdsCallback, TickerCallback)
 * receive the replies. The slider auto-cycles only between onResume and onPause. The fragment
 * needs a HomeActivity host and arguments holding "action_bar_title" and "bildirisderejesi".
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.slider.library.SliderLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tomer.fadingtextview.FadingTextView;

import java.util.ArrayList;
import java.util.List;

import app.ads.HomeAdsAdapter;
import app.api.ApiClient;
import app.navigation.BackHandler;
import app.navigation.BaseFragment;
import tm.malbazar.R;
import tm.malbazar.activities.HomeActivity;
import tm.malbazar.models.Advertisement;
import tm.malbazar.utils.UserSessionManager;

public class HomeFragment extends BaseFragment implements BackHandler {
    /**
     * Reset to an empty list in each onViewCreated, before any request is sent.
     */
    public List<Advertisement> items;
    RecyclerView latestRecycler, vipRecycler;
    HomeAdsAdapter latestAdapter, vipAdapter;
    ProgressBar progressBar;
    FadingTextView leftFadingText, rightFadingText;
    SliderLayout homeSlider;
    /**
     * Holds the default banner slide that setupSlider adds first.
     */
    private com.daimajia.slider.library.SliderTypes.DefaultSliderView bannerAdapter;
    LinearLayout fadeLayout;


    @Override
    public void onPause() {
        // homeSlider is found in onViewCreated, which runs before onResume and onPause. Cycling
        // stops while the screen is not in front, and onResume restarts it.
        homeSlider.stopAutoCycle();
        super.onPause();
    }

    @Override
    public void onResume() {
        homeSlider.startAutoCycle();
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fr_home_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title comes from the "action_bar_title" argument, so the fragment must be created
        // with arguments.
        getActivity().setTitle(getArguments().getString("action_bar_title"));
        // The cast fails unless getActivity() returns a HomeActivity. A null button is skipped.
        FloatingActionButton floatingActionButton = ((HomeActivity) getActivity()).getFloatingActionButton();
        if (floatingActionButton != null)
            floatingActionButton.show();
        homeSlider = view.findViewById(R.id.homeSlider);
        fadeLayout = view.findViewById(R.id.fadeLinearLayout);
        vipRecycler = view.findViewById(R.id.vipRecycler);
        // A fixed size lets the RecyclerView skip re-measuring itself when only its contents
        // change.
        vipRecycler.setHasFixedSize(true);
        // Both lists scroll horizontally and are not reversed. The latest list below is configured
        // the same way.
        vipRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        vipRecycler.setItemAnimator(new DefaultItemAnimator());
        latestRecycler = view.findViewById(R.id.latestRecycler);
        latestRecycler.setHasFixedSize(true);
        latestRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        latestRecycler.setItemAnimator(new DefaultItemAnimator());
        progressBar = view.findViewById(R.id.progresBarBildirisler);
        leftFadingText = view.findViewById(R.id.fadeTextLeft);
        rightFadingText = view.findViewById(R.id.fadeTextRight);
        // Created before any request is started.
        items = new ArrayList<>();
        // setupSlider must run after homeSlider is found, since it adds the default slide to it.
        // The other loaders use only the service and the arguments.
        setupSlider();
        loadVipAds();
        loadLatestItems();
        loadFadingTexts();
        view.findViewById(R.id.hemmesiniGorkez).setOnClickListener(new HomeMenuClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean handleBackPress() {
        return false;
    }

    @Override
    protected String getFragmentTitle() {
        return "Demo Market";
    }


    public void loadFadingTexts() {
        ApiClient.getService().getFadeBanners().enqueue(new TickerCallback(this));
    }

    public void loadLatestItems() {
        // Asks for 30 home-page ads at the stored user's level, with "1" as the third argument.
        // getUser() is dereferenced, so a user must be saved in UserSessionManager.
        ApiClient.getService().getHomepageAds("30", UserSessionManager.getInstance(getActivity()).getUser().getUser_level(), "1")
                .enqueue(new LatestAdsCallback(this));
    }


    public void setupSlider() {
        bannerAdapter = new com.daimajia.slider.library.SliderTypes.DefaultSliderView(getContext());
        // The bundled default image is added as a slide before the banner request is sent, so the
        // slider is never empty while it waits.
        bannerAdapter.image(R.mipmap.defaultbanner);
        homeSlider.addSlider(bannerAdapter);
        ApiClient.getService().getBanners().enqueue(new BannersCallback(this));
        // The page indicator sits at the bottom left.
        homeSlider.setPresetIndicator(SliderLayout.PresetIndicators.Left_Bottom);
    }

    public void loadVipAds() {
        // The ad level to fetch comes from the "bildirisderejesi" argument.
        ApiClient.getService().getAdsByDerejesi(getArguments().getString("bildirisderejesi")).enqueue(new VipAdsCallback(this));
    }
}
