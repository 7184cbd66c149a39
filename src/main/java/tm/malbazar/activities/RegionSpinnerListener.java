/*
 * Does for Bedt what RegionSelectListener does for Badd. Each selection writes the chosen
 * CategoryData's cat_id into the activity's regionIndex, and an empty selection keeps the previous
 * value.
 */
package tm.malbazar.activities;

import android.view.View;
import android.widget.AdapterView;

import tm.malbazar.models.CategoryData;

class RegionSpinnerListener implements AdapterView.OnItemSelectedListener {
    final Bedt activity;

    RegionSpinnerListener(Bedt activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // regionIndex stores the selected item's cat_id, not its position in the list.
        activity.regionIndex = ((CategoryData) parent.getItemAtPosition(position)).getCat_id();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
