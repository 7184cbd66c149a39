/*
 * Shows a swipeable row of listing tabs, each one a NotificationsFragment configured only through
 * its arguments Bundle. onCreateView inflates fr_tab, and onViewCreated finds the pager and
 * TabLayout in it. populateTabs then fills a TabPagerAdapter with twenty-five fragments and their
 * resource titles, the TabLayout is linked to the pager, and the tab whose index comes in the
 * "tab_id" argument is selected. Index 0 carries a "limit" of "60", and index k, for k from 1 to
 * 24, carries "main_cat" equal to k as a string. So a caller can pass the category number as
 * tab_id.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.ads.TabPagerAdapter;
import app.navigation.BackHandler;
import app.navigation.BaseFragment;
import tm.malbazar.R;

/**
 * Holds no state beyond the two view references, and implements BackHandler only to return false
 * from handleBackPress.
 */
public class CategoryTabsFragment extends BaseFragment implements BackHandler {
    /**
     * Set in onViewCreated; if the inflated layout has no R.id.viewpager it is null, and no tabs
     * are built.
     */
    private ViewPager pager;
    /**
     * Its tabs and titles are generated from the pager's adapter by setupWithViewPager, so they
     * mirror the order in which populateTabs adds fragments.
     */
    private TabLayout tabLayout;

    /**
     * The order of the addFragment calls defines the tab indices. Position 0 is the limit tab, and
     * positions 1 to 24 hold main_cat "1" to "24" in ascending order; for example, the fragment at
     * position 5 gets main_cat "5" and the R.string.geci title. Inserting or reordering a call
     * shifts every later index and changes which tab a given tab_id selects. The parameter shadows
     * the field, and the caller passes the same object.
     */
    private void populateTabs(ViewPager pager) {
        // Uses the child fragment manager because the tab fragments are nested inside this
        // fragment, so they are attached and restored along with it rather than directly with the
        // activity.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());


        // The first tab gets no "main_cat" key at all, only a "limit" of "60", so its arguments
        // differ from every other tab's.
        Fragment latestTab = new NotificationsFragment();
        Bundle latestArgs = new Bundle();
        latestArgs.putString("limit", "60");
        latestArgs.putString("action_bar_title", "Mal Bazar");

        latestTab.setArguments(latestArgs);
        adapter.addFragment(latestTab,getResources().getString(R.string.sonky_gosulanlar));
        Fragment duyeTab = new NotificationsFragment();
        Bundle duyeArgs = new Bundle();
        // From here on, each tab repeats the same four steps with the next main_cat value. Every
        // tab also gets the same "action_bar_title" that onViewCreated sets as the activity title.
        duyeArgs.putString("main_cat", "1");
        duyeArgs.putString("action_bar_title", "Mal Bazar");
        duyeTab.setArguments(duyeArgs);
        adapter.addFragment(duyeTab,getResources().getString(R.string.duye));
        Fragment sygyrTab = new NotificationsFragment();
        Bundle sygyrArgs = new Bundle();
        sygyrArgs.putString("main_cat", "2");
        sygyrArgs.putString("action_bar_title", "Mal Bazar");
        sygyrTab.setArguments(sygyrArgs);
        adapter.addFragment(sygyrTab,getResources().getString(R.string.sygyr));
        Fragment okuzTab = new NotificationsFragment();
        Bundle okuzArgs = new Bundle();
        okuzArgs.putString("main_cat", "3");
        okuzArgs.putString("action_bar_title", "Mal Bazar");
        okuzTab.setArguments(okuzArgs);
        adapter.addFragment(okuzTab,getResources().getString(R.string.okuz));
        Fragment goyunTab = new NotificationsFragment();
        Bundle goyunArgs = new Bundle();
        goyunArgs.putString("main_cat", "4");
        goyunArgs.putString("action_bar_title", "Mal Bazar");
        goyunTab.setArguments(goyunArgs);
        adapter.addFragment(goyunTab,getResources().getString(R.string.goyun));

        Fragment geciTab = new NotificationsFragment();
        Bundle geciArgs = new Bundle();
        geciArgs.putString("main_cat", "5");
        geciArgs.putString("action_bar_title", "Mal Bazar");
        geciTab.setArguments(geciArgs);
        adapter.addFragment(geciTab,getResources().getString(R.string.geci));

        Fragment atTab = new NotificationsFragment();
        Bundle atArgs = new Bundle();
        atArgs.putString("main_cat", "6");
        atArgs.putString("action_bar_title", "Mal Bazar");
        atTab.setArguments(atArgs);
        adapter.addFragment(atTab,getResources().getString(R.string.at));
        Fragment esekTab = new NotificationsFragment();
        Bundle esekArgs = new Bundle();
        esekArgs.putString("main_cat", "7");
        esekArgs.putString("action_bar_title", "Mal Bazar");
        esekTab.setArguments(esekArgs);
        adapter.addFragment(esekTab,getResources().getString(R.string.esek));
        Fragment towsanTab = new NotificationsFragment();
        Bundle towsanArgs = new Bundle();
        towsanArgs.putString("main_cat", "8");
        towsanArgs.putString("action_bar_title", "Mal Bazar");
        towsanTab.setArguments(towsanArgs);
        adapter.addFragment(towsanTab,getResources().getString(R.string.towsan));
        Fragment itTab = new NotificationsFragment();
        Bundle itArgs = new Bundle();
        itArgs.putString("main_cat", "9");
        itArgs.putString("action_bar_title", "Mal Bazar");
        itTab.setArguments(itArgs);
        adapter.addFragment(itTab,getResources().getString(R.string.it));
        Fragment pisikTab = new NotificationsFragment();
        Bundle pisikArgs = new Bundle();
        pisikArgs.putString("main_cat", "10");
        pisikArgs.putString("action_bar_title", "Mal Bazar");
        pisikTab.setArguments(pisikArgs);
        adapter.addFragment(pisikTab,getResources().getString(R.string.pisik));
        Fragment donuzTab = new NotificationsFragment();
        Bundle donuzArgs = new Bundle();
        donuzArgs.putString("main_cat", "11");
        donuzArgs.putString("action_bar_title", "Mal Bazar");
        donuzTab.setArguments(donuzArgs);
        adapter.addFragment(donuzTab,getResources().getString(R.string.donuz));
        Fragment towukTab = new NotificationsFragment();
        Bundle towukArgs = new Bundle();
        towukArgs.putString("main_cat", "12");
        towukArgs.putString("action_bar_title", "Mal Bazar");
        towukTab.setArguments(towukArgs);
        adapter.addFragment(towukTab,getResources().getString(R.string.towuk));
        Fragment ordekTab = new NotificationsFragment();
        Bundle ordekArgs = new Bundle();
        ordekArgs.putString("main_cat", "13");
        ordekArgs.putString("action_bar_title", "Mal Bazar");
        ordekTab.setArguments(ordekArgs);
        adapter.addFragment(ordekTab,getResources().getString(R.string.ordek));
        Fragment gazTab = new NotificationsFragment();
        Bundle gazArgs = new Bundle();
        gazArgs.putString("main_cat", "14");
        gazArgs.putString("action_bar_title", "Mal Bazar");
        gazTab.setArguments(gazArgs);
        adapter.addFragment(gazTab,getResources().getString(R.string.gaz));
        Fragment indyukTab = new NotificationsFragment();
        Bundle indyukArgs = new Bundle();
        indyukArgs.putString("main_cat", "15");
        indyukArgs.putString("action_bar_title", "Mal Bazar");
        indyukTab.setArguments(indyukArgs);
        adapter.addFragment(indyukTab,getResources().getString(R.string.indyuk));
        Fragment bedeneTab = new NotificationsFragment();
        Bundle bedeneArgs = new Bundle();
        bedeneArgs.putString("main_cat", "16");
        bedeneArgs.putString("action_bar_title", "Mal Bazar");
        bedeneTab.setArguments(bedeneArgs);
        adapter.addFragment(bedeneTab,getResources().getString(R.string.bedene));
        Fragment kepderiTab = new NotificationsFragment();
        Bundle kepderiArgs = new Bundle();
        kepderiArgs.putString("main_cat", "17");
        kepderiArgs.putString("action_bar_title", "Mal Bazar");
        kepderiTab.setArguments(kepderiArgs);
        adapter.addFragment(kepderiTab,getResources().getString(R.string.kepderi));
        Fragment sulgunTab = new NotificationsFragment();
        Bundle sulgunArgs = new Bundle();
        sulgunArgs.putString("main_cat", "18");
        sulgunArgs.putString("action_bar_title", "Mal Bazar");
        sulgunTab.setArguments(sulgunArgs);
        adapter.addFragment(sulgunTab,getResources().getString(R.string.sulgun));
        Fragment kakilikTab = new NotificationsFragment();
        Bundle kakilikArgs = new Bundle();
        kakilikArgs.putString("main_cat", "19");
        kakilikArgs.putString("action_bar_title", "Mal Bazar");
        kakilikTab.setArguments(kakilikArgs);
        adapter.addFragment(kakilikTab,getResources().getString(R.string.kakilik));
        Fragment tawusgusTab = new NotificationsFragment();
        Bundle tawusgusArgs = new Bundle();
        tawusgusArgs.putString("main_cat", "20");
        tawusgusArgs.putString("action_bar_title", "Mal Bazar");
        tawusgusTab.setArguments(tawusgusArgs);
        adapter.addFragment(tawusgusTab,getResources().getString(R.string.tawusgus));
        Fragment induatkaTab = new NotificationsFragment();
        Bundle induatkaArgs = new Bundle();
        induatkaArgs.putString("main_cat", "21");
        induatkaArgs.putString("action_bar_title", "Mal Bazar");
        induatkaTab.setArguments(induatkaArgs);
        adapter.addFragment(induatkaTab,getResources().getString(R.string.induatka));
        Fragment sesarkaTab = new NotificationsFragment();
        Bundle sesarkaArgs = new Bundle();
        sesarkaArgs.putString("main_cat", "22");
        sesarkaArgs.putString("action_bar_title", "Mal Bazar");
        sesarkaTab.setArguments(sesarkaArgs);
        adapter.addFragment(sesarkaTab,getResources().getString(R.string.sesarka));
        Fragment iymlerTab = new NotificationsFragment();
        Bundle iymlerArgs = new Bundle();
        iymlerArgs.putString("main_cat", "23");
        iymlerArgs.putString("action_bar_title", "Mal Bazar");
        iymlerTab.setArguments(iymlerArgs);
        adapter.addFragment(iymlerTab,getResources().getString(R.string.iymler));
        // The last tab, main_cat "24", sits at index 24, the highest index tab_id can select.
        Fragment basgalarTab = new NotificationsFragment();
        Bundle basgalarArgs = new Bundle();
        basgalarArgs.putString("main_cat", "24");
        basgalarArgs.putString("action_bar_title", "Mal Bazar");
        basgalarTab.setArguments(basgalarArgs);
        adapter.addFragment(basgalarTab,getResources().getString(R.string.basgalar));

        // The adapter is set only after all twenty-five fragments are added, so the pager sees the
        // full count and all titles from the start.
        pager.setAdapter(adapter);
    }

    /**
     * Returns the view unattached (attachToRoot false) because the fragment manager adds it to the
     * container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fr_tab, container, false);
    }

    /**
     * Runs each time the view is recreated, building a fresh adapter and fresh tab fragments;
     * nothing is reused from an earlier view.
     */
    @Override
    public void onViewCreated(View view, Bundle state) {
        super.onViewCreated(view, state);
        // Sets the activity title directly; getFragmentTitle returns the same text separately.
        getActivity().setTitle("Mal Bazar");
        pager = (ViewPager)view.findViewById(R.id.viewpager);
        tabLayout = (TabLayout)view.findViewById(R.id.tabLayout);
        // Only the pager lookup is checked: without a pager, no adapter is built and no tab is
        // selected.
        if (pager!=null) {
            populateTabs(pager);
            // Must come after populateTabs, because setupWithViewPager builds its tabs from the
            // adapter already set on the pager.
            tabLayout.setupWithViewPager(pager);
            // Selects by index only after the tabs exist. A missing "tab_id" key makes getInt
            // return 0, which opens the limit tab; tab_id 3 opens the main_cat "3" tab titled
            // R.string.okuz.
            tabLayout.getTabAt(getArguments().getInt("tab_id")).select();
        }


    }


    /**
     * Fixed text, the same as the setTitle call and every tab's action_bar_title argument.
     */
    @Override
    public String getFragmentTitle() {
        return "Mal Bazar";
    }



    /**
     * Always returns false and changes no state.
     */
    @Override
    public boolean handleBackPress() {
        return false;
    }
}
