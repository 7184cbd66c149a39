/*
 * Opens a single-choice dialog for picking the app language on the settings screen. The names and
 * codes arrays line up by index, and the row matching the fragment's stored languageCode starts
 * checked. The OK listener receives the codes so it can map the checked row back to a code and
 * restart the app, while taps on the rows themselves do nothing.
 */
package app.screens;

import android.view.View;

import java.util.Arrays;

import tm.malbazar.R;

class LanguageDialogOpener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    LanguageDialogOpener(SettingsFragment fragment) {
        this.settingsFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        CharSequence[] nativeLangNames = {settingsFragment.getResources().getString(R.string.turkmence), settingsFragment.getResources().getString(R.string.rusca)};
        String[] langCodes = {settingsFragment.getResources().getString(R.string.tm), settingsFragment.getResources().getString(R.string.ru)};
        String currentLang = settingsFragment.languageCode;
        // indexOf gives -1 for a code not in the list, and that value leaves every row unchecked.
        int preselected = Arrays.asList(langCodes).indexOf(currentLang);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(settingsFragment.getContext());
        builder.setTitle(settingsFragment.getResources().getString(R.string.dil_sayla));
        builder.setSingleChoiceItems(nativeLangNames, preselected, new LanguageItemListener(this));
        builder.setNegativeButton(settingsFragment.getResources().getString(R.string.cancel), new LanguageCancelListener(this));
        builder.setPositiveButton(android.R.string.ok, new LanguageDialogOkListener(this, langCodes));
        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
