/*
 * Keeps Badd.categoryIndex in step with the category spinner. Each selection casts the adapter
 * item to CategoryData and stores its cat_id, and clearing the selection keeps the last stored
 * value.
 */
package tm.malbazar.activities;

import android.view.View;
import android.widget.AdapterView;

import tm.malbazar.models.CategoryData;

class CategorySelectListener implements AdapterView.OnItemSelectedListener {

	private final Badd badd;

	CategorySelectListener(Badd badd) {
		this.badd = badd;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
		CategoryData category = (CategoryData) adapterView.getItemAtPosition(position);
		badd.categoryIndex = category.getCat_id();
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {

	}
}
