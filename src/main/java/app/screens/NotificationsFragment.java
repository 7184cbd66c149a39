/*
 * A screen that shows a list of ads. It picks one of four API queries from its arguments and shows
 * the answer in a RecyclerView. Each query gets its own callback class, which runs later on the
 * response and reaches back into the package-private progressBar and into showNotifications. The
 * query needs the session user's level, so a user must be logged in before the view is created.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdsAdapter;
import app.api.ApiClient;
import app.navigation.BackHandler;
import app.navigation.BaseFragment;
import tm.malbazar.R;
import tm.malbazar.activities.HomeActivity;
import tm.malbazar.models.Advertisement;
import tm.malbazar.utils.UserSessionManager;

public class NotificationsFragment extends BaseFragment implements BackHandler {

    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;

    /**
     * Package-private so the callbacks in this package can hide it when an answer or failure
     * arrives.
     */
    ProgressBar progressBar;

    public List<Advertisement> notifications;

    private boolean isFirstLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_bildirisler, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments bundle is required, and action_bar_title must be set whenever user_id is
        // used, because it is also compared below.
        getActivity().setTitle(getArguments().getString("action_bar_title"));

        // The cast requires that the host activity is a HomeActivity. A null button is skipped.
        FloatingActionButton fab = ((HomeActivity) getActivity()).getFloatingActionButton();
        if (fab != null)
            fab.show();

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewBildirisler);
        // Content changes do not resize the list, so RecyclerView can skip measuring it again.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        progressBar = (ProgressBar) view.findViewById(R.id.progresBarBildirisler);

        // Starts empty so the field is non-null until a response replaces it.
        this.notifications = new ArrayList<>();

        // The order decides which query wins. main_cat comes first, so a bundle with both main_cat
        // and user_id loads by category. user_id then chooses between the user's own ads and the
        // favourites by matching the title against two string resources. limit is tried last. If
        // nothing matches, no request is sent.
        if (getArguments().getString("main_cat") != null)
            loadCategoryNotifications();

        else if (getArguments().getString("user_id") != null && getArguments().getString("action_bar_title").equals(getResources().getString(R.string.nav_bildirislerim)))
            loadUserNotifications();

        else if (getArguments().getString("user_id") != null && getArguments().getString("action_bar_title").equals(getResources().getString(R.string.nav_halanlarym)))
            loadFavoriteNotifications();

        else if (getArguments().getString("limit") != null)
            loadLimitedNotifications();
    }

    /**
     * Keeps the given list and builds a new adapter each time instead of updating the old one.
     */
    public void showNotifications(List<Advertisement> notifications) {
        this.notifications = notifications;
        adapter = new AdsAdapter(this.notifications, getActivity(), getActivity().getSupportFragmentManager());
        // Set before setAdapter, because RecyclerView does not allow changing stable IDs once the
        // adapter has observers.
        adapter.setHasStableIds(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean handleBackPress() {
        return false;
    }

    @Override
    protected String getFragmentTitle() {
        return "Bildirisler";
    }

    /**
     * Each load method sends an async call with the session user's level and hands the answer to a
     * callback bound to this fragment.
     */
    public void loadUserNotifications() {
        ApiClient.getService().getUserAds(getArguments().getString("user_id"), UserSessionManager.getInstance(getActivity()).getUser().getUser_level()).enqueue(new UserNotificationsCallback(this));
    }

    public void loadFavoriteNotifications() {
        ApiClient.getService().getFavoriteAds(getArguments().getString("user_id"), UserSessionManager.getInstance(getActivity()).getUser().getUser_level()).enqueue(new FavoriteNotificationsCallback(this));
    }

    public void loadLimitedNotifications() {
        // The limit argument is passed as a string, along with a fixed "1".
        ApiClient.getService().getHomepageAds(getArguments().getString("limit"), UserSessionManager.getInstance(getActivity()).getUser().getUser_level(), "1").enqueue(new LimitedNotificationsCallback(this));
    }

    public void loadCategoryNotifications() {
        ApiClient.getService().getAdsByCategory(getArguments().getString("main_cat"), UserSessionManager.getInstance(getActivity()).getUser().getUser_level()).enqueue(new CategoryNotificationsCallback(this));
    }

}
