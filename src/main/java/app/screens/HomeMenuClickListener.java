/*
 * Opens the category tabs screen from the home screen, passing a fixed title and tab index 0 as
 * arguments and pushing it onto the back stack through the fragment's helper.
 */
package app.screens;

import android.os.Bundle;
import android.view.View;

class HomeMenuClickListener implements View.OnClickListener
{

    final HomeFragment homeFragment;

    HomeMenuClickListener(HomeFragment homeFragment)
    {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View v)
    {

        CategoryTabsFragment fragment = new CategoryTabsFragment();
        Bundle args = new Bundle();
        args.putString("title", "Mal Bazar");
        args.putInt("tab_id", 0);
        fragment.setArguments(args);
        homeFragment.showFragment(fragment);

    }

}
