/*
 * Ignores taps on language rows; the dialog's OK listener reads the checked row instead.
 */
package app.screens;

import android.content.DialogInterface;

class LanguageItemListener implements DialogInterface.OnClickListener {
    final LanguageDialogOpener parent;

    LanguageItemListener(LanguageDialogOpener opener) {
        this.parent = opener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
