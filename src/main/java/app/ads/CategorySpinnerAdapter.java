/*
 * Supplies a Spinner with one text row per CategoryData, showing its category name. getView
 * inflates the spinner_list layout once per row view and keeps its TextView in a tag-stored
 * holder, so reused views only get new text. BaseAdapter's default getDropDownView calls getView,
 * so the open drop-down uses the same layout.
 */
package app.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.util.List;

import tm.malbazar.R;
import tm.malbazar.models.CategoryData;

public class CategorySpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<CategoryData> categories;

    public CategorySpinnerAdapter(Context c, List<CategoryData> catList){
        context = c;
        // The inflater is fetched once from the given context and reused for every row.
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The list is kept by reference. Count, items and row text all read it directly.
        categories = catList;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int location) {
        return categories.get(location);
    }

    @Override
    public long getItemId(int location) {
        // Every row reports id 0, so a selected item must be identified by position or by getItem,
        // not by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder holder;

        // A null convertView means there is no view to reuse: a row is inflated and its TextView
        // looked up once. Otherwise the holder is taken from the view's tag.
        if (convertView == null) {
            holder = new CategoryViewHolder();
            //inflate layout xml file
            convertView = inflater.inflate(R.layout.spinner_list, parent, false);

            holder.nameView = (TextView) convertView.findViewById(R.id.spinner_list_item);

            // Storing the holder in the tag is what lets the else branch skip findViewById on
            // reuse.
            convertView.setTag(holder);
        } else {
            //view already defined, retrieve view holder
            holder = (CategoryViewHolder) convertView.getTag();
        }
        //set text for textview
        holder.nameView.setText(categories.get(position).getCat_name());

        return convertView;
    }

    class CategoryViewHolder {
        TextView nameView;
    }

}
