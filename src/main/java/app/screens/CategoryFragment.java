/*
 * Shows the categories in a ListView and opens a category when one is tapped. onCreateView loads
 * the categories from AppUtils, binds them through the inner adapter and installs
 * CategoryClickListener, which sets selectedFragment and shows it. Each row shows the category's
 * image and name, then sends a request for that category's ad count. AdCountCallback fills the
 * row's counter from the reply. Back presses are not consumed here.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import retrofit2.Call;

import app.api.ApiClient;
import app.network.response.TextResponse;
import app.navigation.BackHandler;
import app.navigation.BaseFragment;
import tm.malbazar.R;
import tm.malbazar.custom.MyTextView_Roboto_Medium;
import tm.malbazar.models.CategoryData;
import tm.malbazar.utils.AppUtils;

public class CategoryFragment extends BaseFragment implements BackHandler {
    /**
     * Set by CategoryClickListener just before it is shown, and null until the first tap.
     */
    CategoryTabsFragment selectedFragment;
    /**
     * Loaded again on every onCreateView. The adapter reads this field directly, so it must be
     * filled before the adapter is attached to the list.
     */
    private ArrayList<CategoryData> categories;

    public static CategoryFragment newInstance() {
        return new CategoryFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        getActivity().setTitle(getResources().getString(R.string.nav_kategoriyalar));

        // Inflated with no parent, so the root tag's layout params are not resolved against the
        // container.
        View rootView = inflater.inflate(R.layout.category_list,
                null);
        categories = AppUtils.getAnimalCategories(false);
        ListView listView = (ListView) rootView.findViewById(R.id.category_list);
        CategoryAdapter topicAdapter = new CategoryAdapter();
        listView.setAdapter(topicAdapter);
        listView.setOnItemClickListener(new CategoryClickListener(this));
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public boolean handleBackPress() {
        // Returning false reports that this screen did not handle Back.
        return false;
    }

    @Override
    public String getFragmentTitle() {
        return "Kategoriýalar";
    }

    class CategoryAdapter extends BaseAdapter {

        private CategoryAdapter() {
        }

        // Lets callbacks of this adapter reach the owning fragment.
        CategoryFragment getFragment() {
            return CategoryFragment.this;
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public CategoryData getItem(int i) {
            return categories.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the id, so ids are not stable across data changes.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            CategoryData ac;
            // Recycled rows are reused, and only a fresh row is inflated. Every field below is
            // rewritten, so no old category shows through.
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(
                        R.layout.item_main, null);
            }
            ac = getItem(i);
            ((ImageView) view.findViewById(R.id.cat_image)).setImageResource(
                    ac.getImage());
            ((MyTextView_Roboto_Medium) view.findViewById(R.id.cat_name)).setText(ac.getCat_name());
            TextView textView = (TextView) view.findViewById(R.id.bildirisSanyByMainCatId);
            // A count request is sent every time getView runs. Its reply writes into this row's
            // TextView only while the row still waits for it, not once the row shows another category.
            Call<TextResponse> countCall = ApiClient.getService().getAdCount(String.valueOf(ac.getCat_id()));
            // A recycled row gets a newer call as its tag here, and that is what makes the older
            // reply stale.
            textView.setTag(countCall);
            countCall.enqueue(new AdCountCallback(this, textView));
            return view;
        }
    }
}
