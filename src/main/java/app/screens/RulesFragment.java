/*
 * Static rules screen: inflates fr_duzgunler, sets the activity title and leaves back presses to
 * the activity.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.navigation.BackHandler;
import app.navigation.BaseFragment;

import tm.malbazar.R;

public class RulesFragment extends BaseFragment implements BackHandler
{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fr_duzgunler, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        getActivity().setTitle(getResources().getString(R.string.duzgunler));
    }

    @Override
    public boolean handleBackPress()
    {
        return false;
    }

    @Override
    protected String getFragmentTitle()
    {
        // This string becomes the fragment tag and the back stack name, and getTopFragment finds
        // fragments by this tag, so two screens with the same title would share it.
        return "Düzgünler";
    }

}
