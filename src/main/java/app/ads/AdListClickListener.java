/*
 * Opens the detail screen for a tapped HomeAdsAdapter card. It resolves the holder's current
 * position in that adapter's ads list and copies the listing's fields into a string Bundle. It
 * then replaces the content frame with a new ListingDetailFragment and adds the transaction to the
 * back stack, using the adapter's shared FragmentManager.
 */
package app.ads;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.screens.ListingDetailFragment;

import tm.malbazar.R;

/**
 * This works like AdClickListener but for HomeAdsAdapter holders. It reads the position at click time
 * because holders are rebound.
 */
class AdListClickListener implements View.OnClickListener {
    final HomeAdsAdapter.AdViewHolder holder;
    final HomeAdsAdapter adapter;

    AdListClickListener(HomeAdsAdapter.AdViewHolder holder, HomeAdsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View v) {

        // NO_POSITION is returned when the item has been removed or the adapter's data changed and
        // layout is still pending. Skipping the tap then avoids indexing the list with -1.
        final int position = holder.getAdapterPosition();

        if (position != RecyclerView.NO_POSITION) {
            ListingDetailFragment ldf = new ListingDetailFragment();

            Bundle args = new Bundle();

            // Every get(position) call reads the same list element. Each value travels as a String
            // under these exact keys, so a key renamed here must be renamed wherever the detail
            // fragment reads its arguments.
            args.putString("bildiris_ady", adapter.ads.get(position).getAds_name());
            args.putString("bildiris_ginisleyin", adapter.ads.get(position).getAds_detail());
            args.putString("bildiris_bahasy", adapter.ads.get(position).getAds_price());
            args.putString("insert_date", adapter.ads.get(position).getInsert_date());
            args.putString("region_id", adapter.ads.get(position).getRegion_id());
            args.putString("bildiris_read", adapter.ads.get(position).getAds_read());
            args.putString("bildiris_id", adapter.ads.get(position).getAds_id());
            args.putString("user_id", adapter.ads.get(position).getUser_id());
            args.putString("bildiris_telefon", adapter.ads.get(position).getAds_phone());
            args.putString("beyleki_kontaktlar", adapter.ads.get(position).getOther_contacts());
            args.putString("main_cat_id", adapter.ads.get(position).getCat_id());
            args.putString("alyndy", adapter.ads.get(position).getSold());
            args.putString("publish", adapter.ads.get(position).getPublish());
            args.putString("level", adapter.ads.get(position).getAds_level());

            ldf.setArguments(args);

            // commit() schedules the transaction on the main thread instead of running it at once.
            // Committing after the host's state has been saved throws IllegalStateException.
            FragmentTransaction ft = adapter.fragmentManager.beginTransaction();
            // The third and fourth animations are the ones played when the back button pops this
            // entry.
            ft.setCustomAnimations(R.anim.sliding_in_left, R.anim.sliding_out_right, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            ft.replace(R.id.content_frame, ldf, ldf.getFragmentTitle());
            // The back-stack name equals the tag given to replace, so both come from the same
            // fragment title.
            ft.addToBackStack(ldf.getFragmentTitle());
            ft.commit();
        }
    }
}
