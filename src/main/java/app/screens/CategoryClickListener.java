/*
 * Opens a tabbed screen for the tapped row of the category list. It stores the new fragment on the
 * owning CategoryFragment, gives it a fixed title and the tapped category's id as arguments, and
 * asks the owner to show it.
 */
package app.screens;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import tm.malbazar.models.CategoryData;

class CategoryClickListener implements AdapterView.OnItemClickListener {
    final CategoryFragment owner;

    CategoryClickListener(CategoryFragment categoryFragment) {
        this.owner = categoryFragment;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long l) {

        owner.selectedFragment = new CategoryTabsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", "Demo Market");
        // The cast holds because CategoryFragment's adapter returns CategoryData from getItem,
        // which getItemAtPosition delegates to.
        CategoryData animalCategory = (CategoryData) adapterView.getItemAtPosition(position);
        bundle.putInt("tab_id", animalCategory.getCat_id());
        owner.selectedFragment.setArguments(bundle);

        owner.showFragment(owner.selectedFragment);

    }
}
