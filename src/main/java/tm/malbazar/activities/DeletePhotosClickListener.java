package tm.malbazar.activities;

import android.view.View;

import tm.malbazar.R;

/**
 * Asks the user to confirm before removing an ad's photos. Yes goes to DeleteConfirmListener and
 * No to CancelDialogListener. Both receive this listener, and they reach Bedt through its activity
 * field.
 */
class DeletePhotosClickListener implements View.OnClickListener {
    final Bedt activity;

    DeletePhotosClickListener(Bedt activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        builder.setTitle(activity.getResources().getString(R.string.suratlary_ayyrmalymy));
        // A non-cancelable dialog forces an explicit Yes or No; back and outside taps do not close
        // it.
        builder.setCancelable(false);
        builder.setPositiveButton(activity.getResources().getString(R.string.hawa), new DeleteConfirmListener(this));
        builder.setNegativeButton(activity.getResources().getString(R.string.yok), new CancelDialogListener(this));
        builder.show();
    }
}
