/*
 * Shows the rules screen in place of the settings screen when its row is clicked, and keeps
 * settings on the back stack so Back returns to it.
 */
package app.screens;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import tm.malbazar.R;

class OpenFragmentClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    OpenFragmentClickListener(SettingsFragment fragment) {
        this.settingsFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        RulesFragment slideFragment = new RulesFragment();
        FragmentTransaction fragmentTransaction = settingsFragment.getFragmentManager().beginTransaction();

        // The four animations apply in order to entering, exiting, and then, on popping back,
        // re-entering and leaving.
        fragmentTransaction.setCustomAnimations(
                R.anim.sliding_in_left,
                R.anim.sliding_out_right,
                android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
        fragmentTransaction.replace(R.id.content_frame, slideFragment, slideFragment.getFragmentTitle());
        fragmentTransaction.addToBackStack(slideFragment.getFragmentTitle());
        fragmentTransaction.commit();
    }
}
