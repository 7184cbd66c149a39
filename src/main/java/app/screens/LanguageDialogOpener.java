package app.screens;

import android.view.View;

import java.util.Arrays;

import tm.malbazar.R;

/**
 * Opens a single-choice language dialog with the current language preselected.
 */
class LanguageDialogOpener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    LanguageDialogOpener(SettingsFragment fragment) {
        this.settingsFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The arrays are parallel: row i shows nativeLangNames[i], and OK applies langCodes[i].
        CharSequence[] nativeLangNames = {settingsFragment.v().getString(R.string.turkmence), settingsFragment.v().getString(R.string.rusca)};
        String[] langCodes = {settingsFragment.v().getString(R.string.tm), settingsFragment.v().getString(R.string.ru)};
        String currentLang = settingsFragment.languageCode;
        // indexOf gives -1 for an unlisted code, and then no row starts checked.
        int preselected = Arrays.asList(langCodes).indexOf(currentLang);
        androidx.appcompat.app.n.a_2 builder = new androidx.appcompat.app.n.a_2(settingsFragment.l());
        builder.b(settingsFragment.v().getString(R.string.dil_sayla));
        builder.a(nativeLangNames, preselected, new LanguageItemListener(this));
        builder.a(settingsFragment.v().getString(R.string.cancel), new DialogCancelListener2(this));
        builder.a(android.R.string.ok, new LanguageDialogOkListener(this, langCodes));
        androidx.appcompat.app.n alertDialog = builder.a();
        alertDialog.show();
    }
}
