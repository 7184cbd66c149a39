/*
 * Binds a list of Advertisement objects to listing cards in a RecyclerView. onCreateViewHolder
 * inflates a card, and its holder caches the child views and attaches an AdClickListener. That
 * listener later reads this adapter's package-visible ads list and fragmentManager.
 * onBindViewHolder fills a card from the item at a position: it decides badge visibility,
 * background colour, date colour and region text, and whether to start a Glide thumbnail load.
 * Whether thumbnails load at all is fixed once, in the constructor, from a stored preference.
 */
package app.ads;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentManager;

import com.joanzapata.iconify.widget.IconButton;
import com.joanzapata.iconify.widget.IconTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import tm.malbazar.R;
import tm.malbazar.custom.MyTextView_SF_Pro_Display_Bold;
import tm.malbazar.custom.MyTextView_sfuitext_regular;
import tm.malbazar.models.Advertisement;
import tm.malbazar.utils.UserSessionManager;
import tm.malbazar.utils.AppUtils;

public class AdsAdapter extends RecyclerView.Adapter<AdsAdapter.AdViewHolder> {

    private Context context;
    /**
     * Set to true only when the stored preference is exactly "1", and to false only when it is
     * exactly "0". It is read on each bind of a listing that has photos.
     */
    private Boolean imagesEnabled;

    /**
     * Held by reference, not copied. Click listeners index this same list, so positions on click
     * and on bind refer to one collection.
     */
    List<Advertisement> ads;
    /**
     * Scratch field holding the item of the bind in progress. It is overwritten on every
     * onBindViewHolder call and means nothing outside one.
     */
    private Advertisement currentAd;

    /**
     * Uses the same day pattern that onBindViewHolder compares against to decide whether a listing
     * was posted today.
     */
    private SimpleDateFormat myDateFormat = new SimpleDateFormat("dd.MM.yyyy");

    FragmentManager fragmentManager;

    public AdsAdapter(List<Advertisement> ads, Context context, FragmentManager fragmentManager) {
        this.ads = ads;
        this.context = context;
        this.fragmentManager = fragmentManager;

        // The preference is read only here, so a changed setting takes effect only when a new
        // adapter is built.
        if (AppUtils.getPreference("SURAT_GORKEZ", "SURAT_GORKEZ", context).equals("1")) {
            imagesEnabled = true;

        } else if (AppUtils.getPreference("SURAT_GORKEZ", "SURAT_GORKEZ", context).equals("0")) {
            imagesEnabled = false;
        }

    }

    @Override
    public int getItemCount() {
        return ads.size();
    }

    @Override
    public long getItemId(int position) {
        // Defers to RecyclerView's default, which returns NO_ID because stable ids are not enabled
        // in this adapter.
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(AdViewHolder holder, int position) {
        currentAd = ads.get(position);

        if (currentAd != null) {

            holder.adName.setText(Html.fromHtml(currentAd.getAds_name()));
            // Length is measured after the HTML is parsed. A 100-character detail becomes its
            // first 90 characters plus "..", 92 characters in all, while one of exactly 90 is
            // shown whole. The shortened form goes through toString and so loses any span styling.
            holder.detail.setText(Html.fromHtml(currentAd.getAds_detail()).length() > 90 ? Html.fromHtml(currentAd.getAds_detail()).toString().substring(0, 90) + ".." : Html.fromHtml(currentAd.getAds_detail()));
            //if price was specified, show it otherwise hide price view
            if (!currentAd.getAds_price().equals("")){
                holder.price.setVisibility(View.VISIBLE);
                holder.price.setText(currentAd.getAds_price());
            } else {
                holder.price.setVisibility(View.GONE);
            }

            //if item is sold, show Sold Label
            if (currentAd.getSold().equals("1")) {
                holder.soldBadge.setVisibility(View.VISIBLE);
            } else {
                holder.soldBadge.setVisibility(View.GONE);
            }

            //If item is VIP (level 1 or 2), show vip label
            if (currentAd.getAds_level().equals("1") || currentAd.getAds_level().equals("2")) {
                // Each branch sets both the badge and the background, because a recycled card may
                // still carry the previous listing's badge or colour.
                holder.vipBadge.setVisibility(View.VISIBLE);
                holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.vip_bildiris));
            }else {
                holder.vipBadge.setVisibility(View.GONE);
                holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white_color));
            }

            //logged-in user of level 5
            if (UserSessionManager.getInstance(context).isSessionValid() && UserSessionManager.getInstance(context).getUser().getUser_level().equals("5")) {
                //item is unpublished
                if (currentAd.getPublish().equals("0")) {
                    // This check runs after the VIP branch, so for a level-5 user an unpublished
                    // listing's colour overrides the VIP or white background. A published card
                    // keeps the colour set above.
                    holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.unpublished_bildiris));
                }
            }

            //show that listing has been edited at least once
            if (!currentAd.getInsert_date().equals(currentAd.getUpdate_date())) {
                // Any difference between the two strings counts as an edit, including a mere
                // difference in format.
                holder.updatedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.updatedIcon.setVisibility(View.GONE);
            }

            holder.dateText.setText(AppUtils.formatDateTime(currentAd.getInsert_date()));
            //if item was inserted today, colorize date text red
            if (AppUtils.formatDateOnly(currentAd.getInsert_date()).equals(myDateFormat.format(new Date()))) {
                holder.dateText.setTextColor(ContextCompat.getColor(context, R.color.colorRed));
            } else {
                holder.dateText.setTextColor(ContextCompat.getColor(context, R.color.colorDate));
            }

            // Subtracting one and testing > -1 is the same as region id >= 1: id 1 gives 0 > -1
            // and shows a region, while id 0 gives -1 and clears the text. The id must parse as an
            // int, or parseInt throws NumberFormatException.
            if (Integer.parseInt(currentAd.getRegion_id()) -1 > -1) {
                if (currentAd.getRegion_text() != null && !currentAd.getRegion_text().equals("")){
                    // A non-empty region_text is appended after the region name, with " / "
                    // between them. A null or empty value shows the name alone.
                    holder.regionText.setText(AppUtils.getRegionName(Integer.parseInt(currentAd.getRegion_id()))+" / "+currentAd.getRegion_text());
                } else {
                    holder.regionText.setText(AppUtils.getRegionName(Integer.parseInt(currentAd.getRegion_id())));
                }
            } else {
                // The text is cleared explicitly so a recycled card does not keep the previous
                // listing's region.
                holder.regionText.setText("");
            }

            holder.readCount.setText(currentAd.getAds_read());
            // The image count is shown as its raw string. Only the exact value "0" hides it below.
            holder.photoCount.setText(currentAd.getImgcount());

            //cancel the recycled card's pending load, and reset placeholder image
            Glide.clear(holder.image);
            holder.image.setImageResource(R.drawable.placeholder);

            //if listing has no images, hide camera icon and count
            if (currentAd.getImgcount().equals("0")) {
                holder.cameraIcon.setVisibility(View.GONE);
                holder.photoCount.setVisibility(View.GONE);
            } else {

                //show camera icon and count
                holder.cameraIcon.setVisibility(View.VISIBLE);
                holder.photoCount.setVisibility(View.VISIBLE);

                //fetch image, if user wants
                if (imagesEnabled) {
                    // Each call configures the same request before into() starts it. With
                    // DiskCacheStrategy.NONE nothing is written to Glide's disk cache, so a
                    // thumbnail not held in memory is fetched again. When images are off, the
                    // placeholder set above stays. The URL is built from the ad id alone.
                    DrawableTypeRequest<String> request = Glide.with(context)
                            .load("http://listings.example/media/thumbs/" + currentAd.getAds_id() + "-1.jpg");
                    request.diskCacheStrategy(DiskCacheStrategy.NONE);
                    request.centerCrop();
                    request.placeholder(R.drawable.placeholder);
                    request.into(holder.image);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public AdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself. Passing the parent
        // still lets the card get layout params suited to it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bildiris_cardview, parent, false);
        AdViewHolder viewHolder = new AdViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onViewRecycled(AdViewHolder holder) {
    }

    /**
     * The holder is a non-static inner class so it can hand the enclosing adapter to its click
     * listener.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        MyTextView_SF_Pro_Display_Bold adName;
        MyTextView_SF_Pro_Display_Bold price;
        MyTextView_sfuitext_regular detail;
        MyTextView_sfuitext_regular dateText;
        MyTextView_sfuitext_regular regionText;
        MyTextView_sfuitext_regular readCount;
        MyTextView_sfuitext_regular photoCount;
        CardView cardView;
        IconTextView updatedIcon;
        ImageView vipBadge;
        IconButton soldBadge;
        RoundedImageView image;
        ImageView cameraIcon;

        public AdViewHolder(View itemView) {
            super(itemView);

            // Child views are looked up once per holder. onBindViewHolder only changes their
            // content.
            adName = (MyTextView_SF_Pro_Display_Bold) itemView.findViewById(R.id.bildirisAdy);
            detail = (MyTextView_sfuitext_regular) itemView.findViewById(R.id.bildirisGinisleyin);
            price = (MyTextView_SF_Pro_Display_Bold) itemView.findViewById(R.id.bildirisBahasy);
            dateText = (MyTextView_sfuitext_regular) itemView.findViewById(R.id.bildirisGoyulanWagty);
            regionText = (MyTextView_sfuitext_regular) itemView.findViewById(R.id.bildirisRegion);
            readCount = (MyTextView_sfuitext_regular) itemView.findViewById(R.id.bildirisGoruldi);
            image = (RoundedImageView) itemView.findViewById(R.id.imageBildiris);
            photoCount = (MyTextView_sfuitext_regular) itemView.findViewById(R.id.bildirisSuratSany);
            soldBadge = (IconButton) itemView.findViewById(R.id.soldLabel);
            cameraIcon = (ImageView) itemView.findViewById(R.id.cameraIcon);
            vipBadge = (ImageView) itemView.findViewById(R.id.vipLabel);
            cardView = (CardView) itemView.findViewById(R.id.bildiris_cardview);
            updatedIcon = (IconTextView) itemView.findViewById(R.id.bildirisUpIcon);

            // Attaching the listener here instead of in onBindViewHolder means rebinding allocates
            // no listener. The listener finds its row at click time.
            itemView.setOnClickListener(new AdClickListener(this, AdsAdapter.this));
        }

    }
}
