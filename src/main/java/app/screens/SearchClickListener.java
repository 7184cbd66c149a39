package app.screens;

import android.view.View;

import tm.malbazar.utils.AppUtils;

class SearchClickListener implements View.OnClickListener {
    final SearchFragment owner;

    SearchClickListener(SearchFragment searchFragment) {
        this.owner = searchFragment;
    }

    public void onClick(View view) {
        // Follows the same path as the keyboard action: save the trimmed query, search, then drop
        // focus. Blank input does nothing.
        String trim = owner.searchInput.getText().toString().trim();
        if (!trim.equals("")) {
            AppUtils.savePreference("SEARCHED_TEXT", "query", trim, owner.getContext());
            owner.search(trim);
            owner.searchInput.clearFocus();
        }
    }
}
