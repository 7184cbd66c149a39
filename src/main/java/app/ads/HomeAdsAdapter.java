/*
 * Binds a list of Advertisement objects to cards inflated from vip_cardview. onCreateViewHolder
 * inflates a card, and AdViewHolder looks up its views and attaches an AdListClickListener that
 * receives both the holder and this adapter. onBindViewHolder then fills one row: title, price,
 * sold and VIP labels, background colour, date, read count and thumbnail. Whether thumbnails are
 * fetched comes from the SURAT_GORKEZ preference, read once in the constructor; setShowPhotos can
 * override it before rows are bound.
 */
package app.ads;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentManager;

import com.joanzapata.iconify.widget.IconButton;
import com.joanzapata.iconify.widget.IconTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import tm.malbazar.R;
import tm.malbazar.custom.MyTextView_sfuitext_regular;
import tm.malbazar.models.Advertisement;
import tm.malbazar.utils.AppUtils;
import tm.malbazar.utils.UserSessionManager;

public class HomeAdsAdapter extends RecyclerView.Adapter<HomeAdsAdapter.AdViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder both read it, so its size
     * is the row count.
     */
    List<Advertisement> ads;
    /**
     * Ad of the row bound last. Every bind overwrites it, so it does not follow which row is on
     * screen.
     */
    private Advertisement selectedAd;
    private Boolean showPhotos;
    FragmentManager fragmentManager;
    /**
     * Today's date in this pattern is compared with AppUtils.formatDateOnly of the insert date, so
     * the date turns red on the day an ad was posted.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");


    public HomeAdsAdapter(List<Advertisement> ads, Context context, FragmentManager fragmentManager) {
        this.ads = ads;
        this.context = context;
        this.fragmentManager = fragmentManager;
        // Only the exact stored value "1" turns photos on; any other value leaves them off.
        if (AppUtils.getPreference("SURAT_GORKEZ", "SURAT_GORKEZ", context).equals("1")){
            showPhotos = true;
        } else {
            showPhotos = false;
        }
    }

    /**
     * Overrides the SURAT_GORKEZ setting read in the constructor.
     */
    public void setShowPhotos(boolean showPhotos) {
        this.showPhotos = showPhotos;
    }

    @Override
    public int getItemCount() {
        return ads.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onViewRecycled(AdViewHolder holder) {
    }

    @Override
    public void onBindViewHolder(AdViewHolder holder, int position) {


        selectedAd = ads.get(position);

        if (selectedAd != null) {

            // Length is counted on the rendered text, so an entity such as &amp; counts as one
            // character. Example: a 55-character name shows its first 40 characters plus "..", and
            // one of exactly 40 shows as is.
            if (Html.fromHtml(selectedAd.getAds_name()).length() > 40) {
                holder.title.setText(Html.fromHtml(selectedAd.getAds_name()).toString().substring(0, 40) + "..");
            } else if (Html.fromHtml(selectedAd.getAds_name()).length() < 40) {
                // pad short titles to 40 characters with non-breaking spaces
                String paddedName = selectedAd.getAds_name();
                // The bound does not change during the loop, so a 30-character name gets 10
                // entities appended.
                for (int padIndex = 0; padIndex < 40 - Html.fromHtml(selectedAd.getAds_name()).length(); padIndex++) {
                    paddedName = paddedName + "&nbsp";
                }
                holder.title.setText(Html.fromHtml(paddedName));

            } else {
                holder.title.setText(Html.fromHtml(selectedAd.getAds_name()));
            }


            holder.price.setText(selectedAd.getAds_price().equals("") ? "" : selectedAd.getAds_price());


            if (selectedAd.getSold().equals("1")) {
                holder.soldLabel.setVisibility(View.VISIBLE);
            } else {
                holder.soldLabel.setVisibility(View.GONE);
            }


            // Levels "1" and "2" get the VIP label and colour. The white background in the other
            // branch matters because a recycled holder may still carry the VIP colour.
            if (selectedAd.getAds_level().equals("1") || selectedAd.getAds_level().equals("2")) {
                holder.vipLabel.setVisibility(View.VISIBLE);
                holder.layout.setBackgroundColor(ContextCompat.getColor(context, R.color.vip_bildiris));
            } else {
                holder.vipLabel.setVisibility(View.GONE);
                holder.layout.setBackgroundColor(ContextCompat.getColor(context, R.color.white_color));
            }

            // This runs after the VIP branch. So for a valid session whose user level is "5", an
            // unpublished ad ("0") gets this colour even when it is VIP, while the VIP label
            // stays.
            if (UserSessionManager.getInstance(context).isSessionValid() && UserSessionManager.getInstance(context).getUser().getUser_level().equals("5") && selectedAd.getPublish().equals("0")) {
                holder.layout.setBackgroundColor(ContextCompat.getColor(context, R.color.unpublished_bildiris));
            }

            if (!selectedAd.getInsert_date().equals(selectedAd.getUpdate_date()))
                holder.upIcon.setVisibility(View.VISIBLE);
            else holder.upIcon.setVisibility(View.GONE);


            //bildirisin gyzyl wagty
            holder.date.setText(AppUtils.formatDateTime(selectedAd.getInsert_date()));
            if (AppUtils.formatDateOnly(selectedAd.getInsert_date()).equals(dateFormat.format(new Date())))
                holder.date.setTextColor(ContextCompat.getColor(context, R.color.colorRed));
            else
                holder.date.setTextColor(ContextCompat.getColor(context, R.color.colorDate));

            holder.readCount.setText(selectedAd.getAds_read());


            // Set on every bind so that a recycled holder never keeps an earlier ad's thumbnail;
            // with photos off, nothing else replaces it.
            holder.image.setImageResource(R.drawable.placeholder);
            if (showPhotos) {
                // The thumbnail is addressed by ad id plus "-1.jpg". DiskCacheStrategy.NONE keeps
                // it out of Glide's disk cache.
                DrawableTypeRequest<String> request = Glide.with(context).load("http://ads.example/mal/thumbs/" + selectedAd.getAds_id() + "-1.jpg");

                request.diskCacheStrategy(DiskCacheStrategy.NONE);
                request.centerCrop();
                request.placeholder(R.drawable.placeholder);
                request.into(holder.image);
            }

        }

    }

    @Override
    public AdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the card itself. The parent is still
        // passed so that the root's layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vip_cardview, parent, false);
        return new AdViewHolder(view);
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {



        MyTextView_sfuitext_regular title, price;
        LinearLayout layout;
        MyTextView_sfuitext_regular date;
        MyTextView_sfuitext_regular readCount;
        RoundedImageView image;
        ImageView vipLabel;
        IconButton soldLabel;
        ImageView cameraIcon;
        IconTextView upIcon;



        public AdViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.bildirisAdy);
            price = itemView.findViewById(R.id.bildirisBahasy);
            date = itemView.findViewById(R.id.bildirisGoyulanWagty);
            image = itemView.findViewById(R.id.imageBildiris);
            cameraIcon = itemView.findViewById(R.id.cameraIcon);
            layout = itemView.findViewById(R.id.bildirisLayout);
            vipLabel = itemView.findViewById(R.id.vipLabel);
            soldLabel = itemView.findViewById(R.id.soldLabel);
            upIcon = itemView.findViewById(R.id.bildirisUpIcon);
            readCount = itemView.findViewById(R.id.bildirisGoruldi);


            // Created once per holder, not per bind, so the same listener stays while the holder
            // is rebound to other rows.
            itemView.setOnClickListener(new AdListClickListener(this, HomeAdsAdapter.this));
        }
    }

}
