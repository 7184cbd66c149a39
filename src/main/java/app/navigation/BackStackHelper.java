package app.navigation;

import android.util.Log;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import tm.malbazar.R;

/**
 * BackStackHelper manages the Fragment Stack so that we can keep track of what Fragments the user
 * has been to.
 */
public class BackStackHelper
{
    /**
     * The helper keeps no stack of its own; every answer is read from this manager.
     */
    private final FragmentManager fragmentManager;

    public BackStackHelper(FragmentManager fragmentManager)
    {
        this.fragmentManager = fragmentManager;
    }

    /**
     * @return The fragment on top of the back stack, or null if the back stack is empty.
     */
    public BaseFragment getTopFragment()
    {
        // Guards the lookup below, which reads entry fragmentManager.getBackStackEntryCount() - 1 and would ask for
        // index -1 here.
        if (fragmentManager.getBackStackEntryCount() == 0)
        {
            return null;
        }
        // The entry name is used as a tag. This only finds the fragment because replaceFragment
        // passes getFragmentTitle() as both tag and entry name.
        String fragmentTag = fragmentManager
                .getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1)
                .getName();
        return (BaseFragment) fragmentManager.findFragmentByTag(fragmentTag);
    }

    /**
     * Replace the content of the frame layout with the given fragment and add it to the backstack.
     */
    public void replaceFragment(BaseFragment fragment)
    {
        BaseFragment topFragment = getTopFragment();
        // Compares only the class, so a fragment is never stacked directly on one of its own type,
        // even with different arguments.
        if (topFragment != null && topFragment.getClass() == fragment.getClass())
        {
            Log.w("Fragment Manager", "Tried to add a fragment of the same type to the backstack. "
                    + "This may be done on purpose in some circumstances but generally should be avoided.");
            return;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.sliding_in_left, R.anim.sliding_out_right,
            android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        // The tag and back stack name must stay equal for getTopFragment to resolve the top
        // fragment.
        transaction.replace(R.id.content_frame, fragment, fragment.getFragmentTitle());
        transaction.addToBackStack(fragment.getFragmentTitle());
        transaction.commit();
    }
}
