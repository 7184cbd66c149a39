package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.ads.TabPagerAdapter;
import app.navigation.BackHandler;
import app.navigation.BaseFragment;
import tm.malbazar.R;

/**
 * Hosts one listing page per category in a single ViewPager, plus a leading tab of recent
 * listings, all titled "Mal Bazar".
 */
public class CategoryTabsFragment extends BaseFragment implements BackHandler {
    private ViewPager pager;
    private TabLayout tabLayout;

    /**
     * Tab index equals the order of the addFragment calls. Index 0 is the recent-listings page and
     * category "N" sits at index N, so reordering or inserting a block shifts every index a caller
     * passes as "tab_id".
     */
    private void populateTabs(ViewPager pager) {
        TabPagerAdapter adapter = new TabPagerAdapter(k());


        b.j.a.h latestTab = new NotificationsFragment();
        Bundle latestArgs = new Bundle();
        // This tab carries "limit" instead of "main_cat", so its page is not tied to one category.
        // The limit travels as the string "60", not an int.
        latestArgs.putString("limit", "60");
        latestArgs.putString("action_bar_title", "Mal Bazar");

        latestTab.m(latestArgs);
        adapter.addFragment(latestTab,v().getString(R.string.sonky_gosulanlar));
        b.j.a.h duyeTab = new NotificationsFragment();
        Bundle duyeArgs = new Bundle();
        // Category ids are strings "1" to "24", added in the same order as the tabs. For example,
        // "main_cat" "4" lands at tab index 4.
        duyeArgs.putString("main_cat", "1");
        duyeArgs.putString("action_bar_title", "Mal Bazar");
        duyeTab.m(duyeArgs);
        adapter.addFragment(duyeTab,v().getString(R.string.duye));
        b.j.a.h sygyrTab = new NotificationsFragment();
        Bundle sygyrArgs = new Bundle();
        sygyrArgs.putString("main_cat", "2");
        sygyrArgs.putString("action_bar_title", "Mal Bazar");
        sygyrTab.m(sygyrArgs);
        adapter.addFragment(sygyrTab,v().getString(R.string.sygyr));
        b.j.a.h okuzTab = new NotificationsFragment();
        Bundle okuzArgs = new Bundle();
        okuzArgs.putString("main_cat", "3");
        okuzArgs.putString("action_bar_title", "Mal Bazar");
        okuzTab.m(okuzArgs);
        adapter.addFragment(okuzTab,v().getString(R.string.okuz));
        b.j.a.h goyunTab = new NotificationsFragment();
        Bundle goyunArgs = new Bundle();
        goyunArgs.putString("main_cat", "4");
        goyunArgs.putString("action_bar_title", "Mal Bazar");
        goyunTab.m(goyunArgs);
        adapter.addFragment(goyunTab,v().getString(R.string.goyun));

        b.j.a.h geciTab = new NotificationsFragment();
        Bundle geciArgs = new Bundle();
        geciArgs.putString("main_cat", "5");
        geciArgs.putString("action_bar_title", "Mal Bazar");
        geciTab.m(geciArgs);
        adapter.addFragment(geciTab,v().getString(R.string.geci));

        b.j.a.h atTab = new NotificationsFragment();
        Bundle atArgs = new Bundle();
        atArgs.putString("main_cat", "6");
        atArgs.putString("action_bar_title", "Mal Bazar");
        atTab.m(atArgs);
        adapter.addFragment(atTab,v().getString(R.string.at));
        b.j.a.h esekTab = new NotificationsFragment();
        Bundle esekArgs = new Bundle();
        esekArgs.putString("main_cat", "7");
        esekArgs.putString("action_bar_title", "Mal Bazar");
        esekTab.m(esekArgs);
        adapter.addFragment(esekTab,v().getString(R.string.esek));
        b.j.a.h towsanTab = new NotificationsFragment();
        Bundle towsanArgs = new Bundle();
        towsanArgs.putString("main_cat", "8");
        towsanArgs.putString("action_bar_title", "Mal Bazar");
        towsanTab.m(towsanArgs);
        adapter.addFragment(towsanTab,v().getString(R.string.towsan));
        b.j.a.h itTab = new NotificationsFragment();
        Bundle itArgs = new Bundle();
        itArgs.putString("main_cat", "9");
        itArgs.putString("action_bar_title", "Mal Bazar");
        itTab.m(itArgs);
        adapter.addFragment(itTab,v().getString(R.string.it));
        b.j.a.h pisikTab = new NotificationsFragment();
        Bundle pisikArgs = new Bundle();
        pisikArgs.putString("main_cat", "10");
        pisikArgs.putString("action_bar_title", "Mal Bazar");
        pisikTab.m(pisikArgs);
        adapter.addFragment(pisikTab,v().getString(R.string.pisik));
        b.j.a.h donuzTab = new NotificationsFragment();
        Bundle donuzArgs = new Bundle();
        donuzArgs.putString("main_cat", "11");
        donuzArgs.putString("action_bar_title", "Mal Bazar");
        donuzTab.m(donuzArgs);
        adapter.addFragment(donuzTab,v().getString(R.string.donuz));
        b.j.a.h towukTab = new NotificationsFragment();
        Bundle towukArgs = new Bundle();
        towukArgs.putString("main_cat", "12");
        towukArgs.putString("action_bar_title", "Mal Bazar");
        towukTab.m(towukArgs);
        adapter.addFragment(towukTab,v().getString(R.string.towuk));
        b.j.a.h ordekTab = new NotificationsFragment();
        Bundle ordekArgs = new Bundle();
        ordekArgs.putString("main_cat", "13");
        ordekArgs.putString("action_bar_title", "Mal Bazar");
        ordekTab.m(ordekArgs);
        adapter.addFragment(ordekTab,v().getString(R.string.ordek));
        b.j.a.h gazTab = new NotificationsFragment();
        Bundle gazArgs = new Bundle();
        gazArgs.putString("main_cat", "14");
        gazArgs.putString("action_bar_title", "Mal Bazar");
        gazTab.m(gazArgs);
        adapter.addFragment(gazTab,v().getString(R.string.gaz));
        b.j.a.h indyukTab = new NotificationsFragment();
        Bundle indyukArgs = new Bundle();
        indyukArgs.putString("main_cat", "15");
        indyukArgs.putString("action_bar_title", "Mal Bazar");
        indyukTab.m(indyukArgs);
        adapter.addFragment(indyukTab,v().getString(R.string.indyuk));
        b.j.a.h bedeneTab = new NotificationsFragment();
        Bundle bedeneArgs = new Bundle();
        bedeneArgs.putString("main_cat", "16");
        bedeneArgs.putString("action_bar_title", "Mal Bazar");
        bedeneTab.m(bedeneArgs);
        adapter.addFragment(bedeneTab,v().getString(R.string.bedene));
        b.j.a.h kepderiTab = new NotificationsFragment();
        Bundle kepderiArgs = new Bundle();
        kepderiArgs.putString("main_cat", "17");
        kepderiArgs.putString("action_bar_title", "Mal Bazar");
        kepderiTab.m(kepderiArgs);
        adapter.addFragment(kepderiTab,v().getString(R.string.kepderi));
        b.j.a.h sulgunTab = new NotificationsFragment();
        Bundle sulgunArgs = new Bundle();
        sulgunArgs.putString("main_cat", "18");
        sulgunArgs.putString("action_bar_title", "Mal Bazar");
        sulgunTab.m(sulgunArgs);
        adapter.addFragment(sulgunTab,v().getString(R.string.sulgun));
        b.j.a.h kakilikTab = new NotificationsFragment();
        Bundle kakilikArgs = new Bundle();
        kakilikArgs.putString("main_cat", "19");
        kakilikArgs.putString("action_bar_title", "Mal Bazar");
        kakilikTab.m(kakilikArgs);
        adapter.addFragment(kakilikTab,v().getString(R.string.kakilik));
        b.j.a.h tawusgusTab = new NotificationsFragment();
        Bundle tawusgusArgs = new Bundle();
        tawusgusArgs.putString("main_cat", "20");
        tawusgusArgs.putString("action_bar_title", "Mal Bazar");
        tawusgusTab.m(tawusgusArgs);
        adapter.addFragment(tawusgusTab,v().getString(R.string.tawusgus));
        b.j.a.h induatkaTab = new NotificationsFragment();
        Bundle induatkaArgs = new Bundle();
        induatkaArgs.putString("main_cat", "21");
        induatkaArgs.putString("action_bar_title", "Mal Bazar");
        induatkaTab.m(induatkaArgs);
        adapter.addFragment(induatkaTab,v().getString(R.string.induatka));
        b.j.a.h sesarkaTab = new NotificationsFragment();
        Bundle sesarkaArgs = new Bundle();
        sesarkaArgs.putString("main_cat", "22");
        sesarkaArgs.putString("action_bar_title", "Mal Bazar");
        sesarkaTab.m(sesarkaArgs);
        adapter.addFragment(sesarkaTab,v().getString(R.string.sesarka));
        b.j.a.h iymlerTab = new NotificationsFragment();
        Bundle iymlerArgs = new Bundle();
        iymlerArgs.putString("main_cat", "23");
        iymlerArgs.putString("action_bar_title", "Mal Bazar");
        iymlerTab.m(iymlerArgs);
        adapter.addFragment(iymlerTab,v().getString(R.string.iymler));
        b.j.a.h basgalarTab = new NotificationsFragment();
        Bundle basgalarArgs = new Bundle();
        basgalarArgs.putString("main_cat", "24");
        basgalarArgs.putString("action_bar_title", "Mal Bazar");
        basgalarTab.m(basgalarArgs);
        adapter.addFragment(basgalarTab,v().getString(R.string.basgalar));

        // Set only after every page is added, so the adapter already reports its final 25 pages
        // when the pager first asks for the count.
        pager.setAdapter(adapter);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle state) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fr_tab, container, false);
    }

    @Override
    public void a(View view, Bundle state) {
        super.a(view, state);
        e().setTitle("Mal Bazar");
        pager = (ViewPager)view.findViewById(R.id.viewpager);
        tabLayout = (TabLayout)view.findViewById(R.id.tabLayout);
        // Tab setup runs only when the layout has a viewpager; otherwise the fragment shows the
        // bare layout.
        if (pager!=null) {
            populateTabs(pager);
            // setupWithViewPager rebuilds the tabs from the adapter's page titles, so it must come
            // after populateTabs.
            tabLayout.setupWithViewPager(pager);
            // getInt yields 0 when "tab_id" is absent, which selects the recent-listings tab. Any
            // value outside 0..24 has no tab, and getTabAt returns null for it.
            tabLayout.getTabAt(j().getInt("tab_id")).select();
        }


    }


    @Override
    public String getFragmentTitle() {
        return "Mal Bazar";
    }



    /**
     * Returning false leaves back handling to the caller.
     */
    @Override
    public boolean handleBackPress() {
        return false;
    }
}
