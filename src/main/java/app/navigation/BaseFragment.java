package app.navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Use this Fragment as the base for any Fragment you create.
 */
public abstract class BaseFragment extends Fragment
{
    private BackStackHelper backStackHelper;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Created before super.onCreate runs. showFragment throws NullPointerException if it is called
        // before this point.
        backStackHelper = new BackStackHelper(getActivity().getSupportFragmentManager());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    /**
     * This method should only be called by sub fragments that want to display another fragment.
     *
     * @param fragment Fragment to be shown.
     */
    public void showFragment(BaseFragment fragment)
    {
        backStackHelper.replaceFragment(fragment);
    }

    /**
     * Returns the tag and back stack name used when the fragment is shown.
     */
    protected abstract String getFragmentTitle();

}
