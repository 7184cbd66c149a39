package app.screens;

import android.content.DialogInterface;

/**
 * OK button of the language dialog: reads the checked row and restarts the app in that language.
 */
class LanguageDialogOkListener implements DialogInterface.OnClickListener {
    final LanguageDialogOpener parent;
    final String[] languageCodes;

    LanguageDialogOkListener(LanguageDialogOpener opener, String[] codes) {
        this.parent = opener;
        languageCodes = codes;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // The row position indexes languageCodes directly, so dialog rows and codes must keep the
        // same order.
        int selectedPosition = ((androidx.appcompat.app.AlertDialog) dialogInterface).getListView().getCheckedItemPosition();
        // No row is checked when the stored code is not listed and none was picked: OK only closes.
        if (selectedPosition < 0) {
            return;
        }
        parent.settingsFragment.restartWithLanguage(languageCodes[selectedPosition]);
    }
}
