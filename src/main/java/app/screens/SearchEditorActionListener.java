/*
 * Runs a search when the keyboard's search action is pressed, the same way SearchClickListener
 * does. A non-empty trimmed query is saved under SEARCHED_TEXT and passed to
 * SearchFragment.search, and the field's focus is cleared.
 */
package app.screens;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import tm.malbazar.utils.AppUtils;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchFragment owner;

    SearchEditorActionListener(SearchFragment searchFragment) {
        this.owner = searchFragment;
    }

    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only the search action is handled. Others return false, so the default handling runs.
        if (i != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        String query = owner.searchInput.getText().toString().trim();
        if (!query.equals("")) {
            AppUtils.savePreference("SEARCHED_TEXT", "query", query, owner.getContext());
            owner.search(query);
            owner.searchInput.clearFocus();
        }
        // True even for an empty query, so the search key is consumed and does nothing.
        return true;
    }
}
