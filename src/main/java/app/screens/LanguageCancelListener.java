/*
 * Click handler for a dialog button, built with the LanguageDialogOpener it belongs to. A click
 * changes nothing, so the earlier choice stays.
 */
package app.screens;

import android.content.DialogInterface;

class LanguageCancelListener implements DialogInterface.OnClickListener {
    final LanguageDialogOpener parent;

    LanguageCancelListener(LanguageDialogOpener opener) {
        this.parent = opener;
    }

    /**
     * Does nothing; the dialog closes after a button click anyway.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
