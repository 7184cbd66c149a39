/*
 * Runs a search from the search button. A non-empty trimmed query is saved as the last query and
 * searched. The field then loses focus, which lets SearchFocusListener hide the keyboard.
 */
package app.screens;

import android.view.View;

import tm.malbazar.utils.AppUtils;

class SearchClickListener implements View.OnClickListener {
    final SearchFragment owner;

    SearchClickListener(SearchFragment searchFragment) {
        this.owner = searchFragment;
    }

    public void onClick(View view) {
        String query = owner.searchInput.getText().toString().trim();
        if (!query.equals("")) {
            AppUtils.savePreference("SEARCHED_TEXT", "query", query, owner.getContext());
            owner.search(query);
            owner.searchInput.clearFocus();
        }
    }
}
