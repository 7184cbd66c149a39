package app.navigation;

import android.os.Bundle;

import b.j.a.h;

/**
 * Use this Fragment as the base for any Fragment you create.
 */
public abstract class BaseFragment extends h
{
    private BackStackHelper backStackHelper;

    @Override
    public void c(Bundle savedInstanceState)
    {
        // Created before super.c runs. showFragment throws NullPointerException if it is called
        // before this point.
        backStackHelper = new BackStackHelper(e().e());
        super.c(savedInstanceState);
    }

    @Override
    public void P()
    {
        super.P();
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
