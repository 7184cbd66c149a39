package app.screens;

import android.view.View;

import tm.malbazar.R;

/**
 * Opens RulesFragment in content_frame from the settings screen. It passes the app's slide
 * animations and then the platform slide animations, and uses the fragment title twice.
 */
class OpenFragmentClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    OpenFragmentClickListener(SettingsFragment fragment) {
        this.settingsFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        RulesFragment slideFragment = new RulesFragment();
        b.j.a.B fragmentTransaction = settingsFragment.q().a();

        fragmentTransaction.a(
                R.anim.sliding_in_left,
                R.anim.sliding_out_right,
                android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
        fragmentTransaction.b(R.id.content_frame, slideFragment, slideFragment.getFragmentTitle());
        fragmentTransaction.a(slideFragment.getFragmentTitle());
        fragmentTransaction.a();
    }
}
