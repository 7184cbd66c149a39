/*
 * Hides the soft keyboard when the search field loses focus. It logs the field text on every focus
 * change.
 */
package app.screens;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {
    final SearchFragment owner;

    SearchFocusListener(SearchFragment searchFragment) {
        this.owner = searchFragment;
    }

    public void onFocusChange(View view, boolean z) {
        if (z) {
            System.out.println("Got the focus: " + owner.searchInput.getText().toString());
            return;
        }
        System.out.println("Lost the focus: " + owner.searchInput.getText().toString());
        // The window token of the view that lost focus names the window whose keyboard is hidden.
        // Flag 0 adds no extra options.
        owner.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        owner.searchInput.clearFocus();
    }
}
