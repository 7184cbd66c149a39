package app.screens;

import android.content.DialogInterface;

class DialogCancelListener2 implements DialogInterface.OnClickListener {
    final LanguageDialogOpener parent;

    DialogCancelListener2(LanguageDialogOpener opener) {
        this.parent = opener;
    }

    /**
     * Does nothing; the dialog closes after a button click anyway.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
