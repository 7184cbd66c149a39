/*
 * Stores the chosen category id in Bedt.categoryIndex. The first selection event while isFirstLoad
 * is set takes the id from the main_cat_id extra instead of the spinner item, so the ad's stored
 * category wins over the item the spinner shows first.
 */
package tm.malbazar.activities;

import android.view.View;
import android.widget.AdapterView;

import tm.malbazar.models.CategoryData;

class CategorySpinnerListener implements AdapterView.OnItemSelectedListener {
    final Bedt activity;

    CategorySpinnerListener(Bedt activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (activity.isFirstLoad) {
            activity.isFirstLoad = false;
            // A missing or non-numeric main_cat_id extra makes parseInt throw
            // NumberFormatException.
            activity.categoryIndex = Integer.parseInt(activity.intent.getStringExtra("main_cat_id"));
        } else {
            activity.categoryIndex = ((CategoryData) parent.getItemAtPosition(position)).getCat_id();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
