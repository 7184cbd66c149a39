/*
 * Spinner listener that keeps Badd's region choice in step with the spinner's current item.
 */
package tm.malbazar.activities;

import android.view.View;
import android.widget.AdapterView;

import tm.malbazar.models.CategoryData;

/**
 * Stores the selected item's cat_id into Badd.regionIndex. With no selection, the last value
 * stays.
 */
class RegionSelectListener implements AdapterView.OnItemSelectedListener {

	private final Badd badd;

	RegionSelectListener(Badd badd) {
		this.badd = badd;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
		// The cast requires the spinner's adapter to hold CategoryData items; any other item type
		// fails here with a ClassCastException.
		CategoryData subcategory = (CategoryData) adapterView.getItemAtPosition(position);
		badd.regionIndex = subcategory.getCat_id();
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {

	}
}
