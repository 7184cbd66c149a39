/*
 * Shows a search screen: a text field, a search button and a list of matching ads. onViewCreated
 * wires SearchEditorActionListener and SearchClickListener, which both save the query and call
 * search, and SearchFocusListener, which hides the keyboard. search sends the query with the
 * user's level. SearchResultCallback then hides the progress bar and either calls showResults or
 * clears the list. When the PREVIOUS_FRAGMENT_SEARCH preference reads "true", the saved query is
 * rerun once on open.
 */
package app.screens;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.joanzapata.iconify.widget.IconButton;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdsAdapter;
import app.api.ApiClient;
import app.navigation.BackHandler;
import app.navigation.BaseFragment;
import tm.malbazar.R;
import tm.malbazar.activities.HomeActivity;
import tm.malbazar.models.Advertisement;
import tm.malbazar.utils.AppUtils;
import tm.malbazar.utils.UserSessionManager;

public class SearchFragment extends BaseFragment implements BackHandler {
    /**
     * Replaced by showResults with the list from the latest non-empty reply.
     */
    public List<Advertisement> results;
    public EditText searchInput;
    public IconButton searchButton;
    RecyclerView resultRecycler;
    private RecyclerView.Adapter resultAdapter;
    ProgressBar progressBar;
    /**
     * SearchFocusListener also uses this to hide the keyboard. It is set before that listener is
     * attached.
     */
    InputMethodManager inputMethodManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fr_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        getActivity().setTitle(getResources().getString(R.string.gozle));
        // The host must be a HomeActivity, and the floating button is hidden on this screen.
        FloatingActionButton floatingActionButton = ((HomeActivity) getActivity()).getFloatingActionButton();
        if (floatingActionButton != null)
            floatingActionButton.hide();
        searchButton = (IconButton) view.findViewById(R.id.gozleIconButton);
        resultRecycler = (RecyclerView) view.findViewById(R.id.recyclerViewBildirisler);
        resultRecycler.setHasFixedSize(true);
        resultRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        progressBar = (ProgressBar) view.findViewById(R.id.progresBarBildirisler);
        results = new ArrayList<>();
        searchInput = (EditText) view.findViewById(R.id.gozleEditText);
        // Requested focus plus an always-visible soft input mode open the keyboard when the screen
        // appears.
        searchInput.requestFocus();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(searchInput, InputMethodManager.SHOW_IMPLICIT);
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchInput.setOnFocusChangeListener(new SearchFocusListener(this));
        // The saved query is rerun and the flag is reset to "false", so the rerun happens once for
        // each time the flag is set. The keyboard is hidden because results are on their way.
        if (AppUtils.getPreference("PREVIOUS_FRAGMENT_SEARCH", "PREVIOUS_FRAGMENT_SEARCH", getActivity()).equals("true")) {
            search(AppUtils.getPreference("SEARCHED_TEXT", "query", getActivity()));
            AppUtils.savePreference("PREVIOUS_FRAGMENT_SEARCH", "PREVIOUS_FRAGMENT_SEARCH", "false", getContext());
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        searchButton.setOnClickListener(new SearchClickListener(this));
    }

    public void showResults(List<Advertisement> notifications) {
        results = notifications;
        // A new adapter is built for each reply instead of updating the old one. It gets the
        // activity's support FragmentManager.
        resultAdapter = new AdsAdapter(results, getActivity(), getActivity().getSupportFragmentManager());
        resultRecycler.setAdapter(resultAdapter);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides the toolbar search item, since this screen is the search itself.
        menu.findItem(R.id.action_search).setVisible(false);
    }

    public void search(String search) {
        // The progress bar is shown before the request. SearchResultCallback hides it on failure
        // and on every reply.
        progressBar.setVisibility(View.VISIBLE);
        // getUser() is dereferenced for the level, so a user must be saved in UserSessionManager.
        ApiClient.getService().searchAds(search, UserSessionManager.getInstance(getActivity()).getUser().getUser_level())
                .enqueue(new SearchResultCallback(this));
    }

    @Override
    public boolean handleBackPress() {
        return false;
    }

    @Override
    public String getFragmentTitle() {
        return "Gozle";
    }

}
