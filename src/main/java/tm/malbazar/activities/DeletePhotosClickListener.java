package tm.malbazar.activities;

import android.view.View;

import tm.malbazar.R;

class DeletePhotosClickListener implements View.OnClickListener {
    final Bedt activity;

    DeletePhotosClickListener(Bedt activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Server deletion starts only from DeleteConfirmListener, one of the two button listeners
        // wired here.
        androidx.appcompat.app.n.a_2 builder = new androidx.appcompat.app.n.a_2(activity);
        builder.b(activity.getResources().getString(R.string.suratlary_ayyrmalymy));
        builder.a(false);
        builder.b(activity.getResources().getString(R.string.hawa), new DeleteConfirmListener(this));
        builder.a(activity.getResources().getString(R.string.yok), new CancelDialogListener(this));
        builder.c();
    }
}
