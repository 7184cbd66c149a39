package app.screens;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.slider.library.b.d_2;
import com.daimajia.slider.library.b.f_2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.joanzapata.iconify.widget.IconButton;
import com.tomer.fadingtextview.FadingTextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.api.ApiClient;
import app.api.ApiService;
import app.navigation.BackHandler;
import app.navigation.BaseFragment;
import tm.malbazar.R;
import tm.malbazar.activities.HomeActivity;
import tm.malbazar.custom.MyTextView_SF_Pro_Display_Semibold;
import tm.malbazar.utils.AppUtils;
import tm.malbazar.utils.SliderDescriptionHider;
import tm.malbazar.utils.SliderLayout;
import tm.malbazar.utils.UserSessionManager;

/**
 * ListingDetailFragment
 * <p/>
 * Listing details presentation Fragment
 */
public class ListingDetailFragment extends BaseFragment implements BackHandler {
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
    Typeface regularFont, boldFont;
    TextView nameView, regionView, dateView, readView, phoneView, emailView, priceView, descriptionView;
    MyTextView_SF_Pro_Display_Semibold callButton, smsButton;
    IconButton soldButton;
    FadingTextView fadeText;
    SliderLayout sliderLayout;
    String userId;
    String listingId;
    private Boolean showPhotos;


    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle state) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fr_bildiris_detail, container, false);
    }

    @Override
    public void a(View view, Bundle state) {
        super.a(view, state);
        f(true);
        e().setTitle(v().getString(R.string.ginisleyin));
        FloatingActionButton fab_miniCreateListing = ((HomeActivity) e()).getFloatingActionButton();
        if (fab_miniCreateListing != null) fab_miniCreateListing.b();

        String surat_gorkez = AppUtils.getPreference("SURAT_GORKEZ", "SURAT_GORKEZ", e());
        // Photos are fetched only when the "SURAT_GORKEZ" preference is exactly "1". Any other
        // value shows a single placeholder slide instead.
        showPhotos = surat_gorkez.equals("1") ? true : false;

        regularFont = Typeface.createFromAsset(e().getAssets(), "fonts/Roboto-Regular.ttf");
        boldFont = Typeface.createFromAsset(e().getAssets(), "fonts/Roboto-Bold.ttf");

        nameView = (TextView) view.findViewById(R.id.bildirisAdy);
        descriptionView = (TextView) view.findViewById(R.id.bildirisGinisleyin);
        priceView = (TextView) view.findViewById(R.id.bildirisBahasy);
        dateView = (TextView) view.findViewById(R.id.bildirisGoyulanWagty);
        regionView = (TextView) view.findViewById(R.id.bildirisRegion);
        readView = (TextView) view.findViewById(R.id.bildirisGoruldi);
        phoneView = (TextView) view.findViewById(R.id.bildirisTelefon);
        emailView = (TextView) view.findViewById(R.id.bildirisEmail);
        sliderLayout = (SliderLayout) view.findViewById(R.id.slider);
        soldButton = (IconButton) view.findViewById(R.id.bildirisSatyldy);
        fadeText = (FadingTextView) view.findViewById(R.id.fadeText);


        nameView.setTypeface(boldFont);
        descriptionView.setTypeface(regularFont);

        nameView.setText(j().getString("bildiris_ady"));

        // FROM_HTML_MODE_LEGACY exists only from API 24 (N); older devices take the one-argument
        // form.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            descriptionView.setText(Html.fromHtml(j().getString("bildiris_ginisleyin"), Html.FROM_HTML_MODE_LEGACY));
        } else {
            descriptionView.setText(Html.fromHtml(j().getString("bildiris_ginisleyin")));
        }


        //satyldy
        if (j().getString("alyndy").equals("1")) {
            // Only "1" and "0" change the sold badge; any other value leaves its layout visibility
            // as it is.
            soldButton.setVisibility(View.VISIBLE);
        } else if (j().getString("alyndy").equals("0")) {
            soldButton.setVisibility(View.GONE);
        }


        // An empty price hides the field. The key must be present, since equals is called on its
        // value.
        if (!j().getString("bildiris_bahasy").equals("")) {
            priceView.setVisibility(View.VISIBLE);
            priceView.setText(j().getString("bildiris_bahasy"));
        } else {
            priceView.setVisibility(View.GONE);
        }

        dateView.setText(AppUtils.formatDateTime(j().getString("insert_date")));
        // Listings whose date equals today's date, compared as "dd.MM.yyyy" strings, turn red.
        // This matches only if formatDateOnly produces that same pattern.
        if (AppUtils.formatDateOnly(j().getString("insert_date")).equals(dateFormat.format(new Date()))) {
            dateView.setTextColor(b.g.a.a_2.a(l(), R.color.colorRed));
        }

        // Same as region_id >= 1; ids of 0 or below leave the layout text. region_id must parse as
        // an integer, or parseInt throws NumberFormatException. Example: "3" with region_text "X"
        // shows the name for 3, then " / X".
        if (Integer.parseInt(j().getString("region_id")) - 1 > -1) {
            if (j().getString("region_text") != null && !j().getString("region_text").equals(""))
                regionView.setText(AppUtils.getCategoryName(Integer.parseInt(j().getString("region_id")))
                        + " / " + j().getString("region_text"));
            else
                regionView.setText(AppUtils.getCategoryName(Integer.parseInt(j().getString("region_id"))));
        }

        readView.setText(j().getString("bildiris_read"));
        // A missing phone or contact keeps the text already in the layout.
        phoneView.setText(j().getString("bildiris_telefon") != null ? j().getString("bildiris_telefon") : phoneView.getText());
        emailView.setText(j().getString("beyleki_kontaktlar") != null ? j().getString("beyleki_kontaktlar") : emailView.getText());

        // Stored in fields because the options menu and its click listeners read them later.
        userId = j().getString("user_id");
        listingId = j().getString("bildiris_id");

        if (showPhotos) {

            ApiService m = ApiClient.getService();
            m.getAdPhotos(listingId).enqueue(new SliderResponseCallback(this));
        } else {
            sliderLayout.b();
            d_2 imageView = new f_2(l());
            imageView.a(R.drawable.placeholder);
            imageView.a(d_2.c_2.CenterCrop);
            sliderLayout.a(imageView);

        }


        // These settings apply to fetched photos and the placeholder alike; each slide shows for
        // 4000 ms.
        sliderLayout.setPresetTransformer(SliderLayout.b_2.Default);
        sliderLayout.setPresetIndicator(SliderLayout.a_2.Center_Bottom);
        sliderLayout.setCustomAnimation(new SliderDescriptionHider());
        sliderLayout.setDuration(4000L);
        sliderLayout.a(this);

        callButton = (MyTextView_SF_Pro_Display_Semibold) view.findViewById(R.id.callButton);
        callButton.setOnClickListener(new PhoneCallClickListener(this));

        smsButton = (MyTextView_SF_Pro_Display_Semibold) view.findViewById(R.id.smsButton);
        smsButton.setOnClickListener(new SmsClickListener(this));


        // Records one read of this listing each time the view is built, then loads the fade
        // banners.
        ApiService mAdvertisement = ApiClient.getService();
        mAdvertisement.recordAdRead(j().getString("bildiris_id")).enqueue(new HeaderTextCallback(this));
        loadOtherListings();
    }

    /**
     * Sets menu visibility by role. Signed-out users get none of the listing actions. The owner
     * gets edit and delete. Other users get thumbs-up, whose icon depends on the server's answer.
     * Level "5" additionally gets edit, delete and both visibility toggles.
     */
    @Override
    public void b(Menu menu) {
        menu.findItem(R.id.action_search).setVisible(false);
        if (!UserSessionManager.getInstance(l()).isSessionValid()) {
            menu.findItem(R.id.action_haladym).setVisible(false);
            menu.findItem(R.id.action_edit).setVisible(false);
            menu.findItem(R.id.action_delete).setVisible(false);
            menu.findItem(R.id.action_visible).setVisible(false);
            menu.findItem(R.id.action_visible2).setVisible(false);
        } else {

            if (userId.equals(UserSessionManager.getInstance(l()).getUser().getUser_id())) {
                menu.findItem(R.id.action_edit).setVisible(true);
                menu.findItem(R.id.action_delete).setVisible(true);
            } else {
                menu.findItem(R.id.action_haladym).setVisible(true);
                ApiService m = ApiClient.getService();
                m.isFavorite(listingId, UserSessionManager.getInstance(l()).getUser().getUser_id()).enqueue(new ThumbsUpCallback(this, menu));
            }

            if (UserSessionManager.getInstance(e()).getUser().getUser_level().equals("5")) {
                menu.findItem(R.id.action_edit).setVisible(true);
                menu.findItem(R.id.action_delete).setVisible(true);
                menu.findItem(R.id.action_visible).setVisible(true);
                menu.findItem(R.id.action_visible2).setVisible(true);

                // Values other than "1" or "0" here, and "2" or "3" below, keep the item's default
                // icon.
                if (j().getString("publish").equals("1"))
                    menu.findItem(R.id.action_visible).setIcon(R.drawable.ic_visibility_white_24dp);
                else if (j().getString("publish").equals("0"))
                    menu.findItem(R.id.action_visible).setIcon(R.drawable.ic_visibility_off_black_24dp);

                if (j().getString("level").equals("2"))
                    menu.findItem(R.id.action_visible2).setIcon(R.drawable.ic_star_white_24dp);
                else if (j().getString("level").equals("3"))
                    menu.findItem(R.id.action_visible2).setIcon(R.drawable.ic_star_black_24dp);
            }
        }//end if
        // Listeners are attached to every item whatever its visibility; a hidden item cannot be
        // tapped.
        menu.findItem(R.id.action_haladym).setOnMenuItemClickListener(new FavoriteClickListener(this, menu));
        menu.findItem(R.id.action_edit).setOnMenuItemClickListener(new EditClickListener(this));
        menu.findItem(R.id.action_delete).setOnMenuItemClickListener(new DeleteMenuItemListener(this));
        menu.findItem(R.id.action_visible).setOnMenuItemClickListener(new MenuActionListener(this,menu));
        menu.findItem(R.id.action_visible2).setOnMenuItemClickListener(new VipMenuListener(this,menu));
    }

    /**
     * The dialog is shown before the request and handed only to the callback, which is the sole
     * holder of it after this returns.
     */
    public void deleteListing(String bildiris_id) {


        final ProgressDialog progress = new ProgressDialog(e());
        progress.setMessage(v().getString(R.string.garasyn));
        progress.show();


        ApiService m = ApiClient.getService();
        m.setAdPosition(bildiris_id).enqueue(new PhoneSubmitCallback(this, progress));
    }



    @Override
    public String getFragmentTitle() {
        return "Giňişleýin";
    }

    @Override
    public boolean handleBackPress() {
        return false;
    }

    public void loadOtherListings() {
        ApiService mFade = ApiClient.getService();
        mFade.getFadeBanners().enqueue(new DetailFadeCallback(this));
    }


}
