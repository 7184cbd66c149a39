/*
 * Shows one listing built from string arguments in the fragment's Bundle, then sends server
 * requests whose replies are handled by separate callback classes. onViewCreated fills the text
 * views, sets visibility from argument flags, and either requests photos or shows one placeholder
 * slide, depending on the "SURAT_GORKEZ" preference. It also records a read and requests fade
 * banners. onPrepareOptionsMenu decides which menu actions the current session may see and
 * attaches a listener object to each. userId and listingId are assigned in onViewCreated, the same
 * method that calls setHasOptionsMenu, and are read by the menu code and by FavoriteClickListener.
 */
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

import androidx.core.content.ContextCompat;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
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
    /**
     * Used only to format today's date for comparison with the listing's insert date. The match
     * succeeds only if AppUtils.formatDateOnly produces the same text form.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
    Typeface regularFont, boldFont;
    TextView nameView, regionView, dateView, readView, phoneView, emailView, priceView, descriptionView;
    MyTextView_SF_Pro_Display_Semibold callButton, smsButton;
    IconButton soldButton;
    FadingTextView fadeText;
    SliderLayout sliderLayout;
    /**
     * The listing owner's id from "user_id"; compared with the session user's id to decide whether
     * owner actions are shown.
     */
    String userId;
    /**
     * From "bildiris_id". Used for the photo request and the favorite check, and read directly by
     * FavoriteClickListener through package access.
     */
    String listingId;
    /**
     * True only when the stored preference is exactly "1".
     */
    private Boolean showPhotos;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fr_bildiris_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle state) {
        super.onViewCreated(view, state);
        // Registers for menu callbacks, which is what makes onPrepareOptionsMenu run for this
        // fragment.
        setHasOptionsMenu(true);
        getActivity().setTitle(getResources().getString(R.string.ginisleyin));
        // The activity's floating button is hidden while this screen is shown; the null check
        // covers an activity that has none.
        FloatingActionButton fab_miniCreateListing = ((HomeActivity) getActivity()).getFloatingActionButton();
        if (fab_miniCreateListing != null) fab_miniCreateListing.hide();

        String surat_gorkez = AppUtils.getPreference("SURAT_GORKEZ", "SURAT_GORKEZ", getActivity());
        showPhotos = surat_gorkez.equals("1") ? true : false;

        // Both fonts are loaded from assets on every view creation and are applied only to the
        // name and description views.
        regularFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");
        boldFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Bold.ttf");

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

        nameView.setText(getArguments().getString("bildiris_ady"));

        // API 24 and up uses the Html.fromHtml overload that takes a flag; older versions only
        // have the one-argument form.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            descriptionView.setText(Html.fromHtml(getArguments().getString("bildiris_ginisleyin"), Html.FROM_HTML_MODE_LEGACY));
        } else {
            descriptionView.setText(Html.fromHtml(getArguments().getString("bildiris_ginisleyin")));
        }


        //satyldy
        if (getArguments().getString("alyndy").equals("1")) {
            // Only "1" shows the button and only "0" hides it; any other "alyndy" value leaves the
            // layout's default visibility.
            soldButton.setVisibility(View.VISIBLE);
        } else if (getArguments().getString("alyndy").equals("0")) {
            soldButton.setVisibility(View.GONE);
        }


        // An empty price string hides the price view instead of showing blank text.
        if (!getArguments().getString("bildiris_bahasy").equals("")) {
            priceView.setVisibility(View.VISIBLE);
            priceView.setText(getArguments().getString("bildiris_bahasy"));
        } else {
            priceView.setVisibility(View.GONE);
        }

        dateView.setText(AppUtils.formatDateTime(getArguments().getString("insert_date")));
        // Turns the date red when the listing's date part, as text, equals today's; a listing from
        // any other day keeps the default color.
        if (AppUtils.formatDateOnly(getArguments().getString("insert_date")).equals(dateFormat.format(new Date()))) {
            dateView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorRed));
        }

        // Equivalent to region_id >= 1. With "0" the region view is left untouched. With "3" and
        // region_text "X", it shows the name for region 3 followed by " / X". With null or empty
        // region_text, it shows the name alone.
        if (Integer.parseInt(getArguments().getString("region_id")) - 1 > -1) {
            if (getArguments().getString("region_text") != null && !getArguments().getString("region_text").equals(""))
                regionView.setText(AppUtils.getRegionName(Integer.parseInt(getArguments().getString("region_id")))
                        + " / " + getArguments().getString("region_text"));
            else
                regionView.setText(AppUtils.getRegionName(Integer.parseInt(getArguments().getString("region_id"))));
        }

        readView.setText(getArguments().getString("bildiris_read"));
        // A null phone or contact argument keeps whatever text the layout already holds.
        phoneView.setText(getArguments().getString("bildiris_telefon") != null ? getArguments().getString("bildiris_telefon") : phoneView.getText());
        emailView.setText(getArguments().getString("beyleki_kontaktlar") != null ? getArguments().getString("beyleki_kontaktlar") : emailView.getText());

        userId = getArguments().getString("user_id");
        listingId = getArguments().getString("bildiris_id");

        // Photos are requested only when the preference allows; SliderResponseCallback is given
        // this fragment to handle the reply.
        if (showPhotos) {

            ApiService m = ApiClient.getService();
            m.getAdPhotos(listingId).enqueue(new SliderResponseCallback(this));
        } else {
            // Without photos, auto-cycling stops and a single center-cropped placeholder slide
            // fills the slider.
            sliderLayout.stopAutoCycle();
            BaseSliderView imageView = new TextSliderView(getContext());
            imageView.image(R.drawable.placeholder);
            imageView.setScaleType(BaseSliderView.ScaleType.CenterCrop);
            sliderLayout.addSlider(imageView);

        }


        // The transformer, indicator, description animation and duration apply in both branches,
        // after the slides are added or the photo request is sent.
        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        sliderLayout.setCustomAnimation(new SliderDescriptionHider());
        sliderLayout.setDuration(4000L);

        callButton = (MyTextView_SF_Pro_Display_Semibold) view.findViewById(R.id.callButton);
        callButton.setOnClickListener(new PhoneCallClickListener(this));

        smsButton = (MyTextView_SF_Pro_Display_Semibold) view.findViewById(R.id.smsButton);
        smsButton.setOnClickListener(new SmsClickListener(this));


        ApiService mAdvertisement = ApiClient.getService();
        // A read is recorded every time the view is created, so recreating the view records it
        // again.
        mAdvertisement.recordAdRead(getArguments().getString("bildiris_id")).enqueue(new ReadCountCallback(this));
        loadFadingTexts();
    }

    /**
     * Runs each time the menu is prepared. With no session, the favorite, edit, delete and both
     * visibility items are hidden. With a session, the owner gets edit and delete; anyone else
     * gets the favorite item plus an isFavorite request answered by ThumbsUpCallback, which is
     * sent again on every preparation. A user level of "5" also shows edit, delete and both
     * visibility items, regardless of ownership.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.action_search).setVisible(false);
        if (!UserSessionManager.getInstance(getContext()).isSessionValid()) {
            menu.findItem(R.id.action_haladym).setVisible(false);
            menu.findItem(R.id.action_edit).setVisible(false);
            menu.findItem(R.id.action_delete).setVisible(false);
            menu.findItem(R.id.action_visible).setVisible(false);
            menu.findItem(R.id.action_visible2).setVisible(false);
        } else {

            if (userId.equals(UserSessionManager.getInstance(getContext()).getUser().getUser_id())) {
                menu.findItem(R.id.action_edit).setVisible(true);
                menu.findItem(R.id.action_delete).setVisible(true);
            } else {
                menu.findItem(R.id.action_haladym).setVisible(true);
                ApiService m = ApiClient.getService();
                m.isFavorite(listingId, UserSessionManager.getInstance(getContext()).getUser().getUser_id()).enqueue(new ThumbsUpCallback(this, menu));
            }

            if (UserSessionManager.getInstance(getActivity()).getUser().getUser_level().equals("5")) {
                menu.findItem(R.id.action_edit).setVisible(true);
                menu.findItem(R.id.action_delete).setVisible(true);
                menu.findItem(R.id.action_visible).setVisible(true);
                menu.findItem(R.id.action_visible2).setVisible(true);

                // The icon follows "publish": "1" and "0" pick different icons, and any other
                // value keeps the menu's default.
                if (getArguments().getString("publish").equals("1"))
                    menu.findItem(R.id.action_visible).setIcon(R.drawable.ic_visibility_white_24dp);
                else if (getArguments().getString("publish").equals("0"))
                    menu.findItem(R.id.action_visible).setIcon(R.drawable.ic_visibility_off_black_24dp);

                // The same pattern applies to "level", with the values "2" and "3".
                if (getArguments().getString("level").equals("2"))
                    menu.findItem(R.id.action_visible2).setIcon(R.drawable.ic_star_white_24dp);
                else if (getArguments().getString("level").equals("3"))
                    menu.findItem(R.id.action_visible2).setIcon(R.drawable.ic_star_black_24dp);
            }
        }//end if
        // Listeners are attached whether or not each item is visible; a hidden item simply cannot
        // be tapped.
        menu.findItem(R.id.action_haladym).setOnMenuItemClickListener(new FavoriteClickListener(this, menu));
        menu.findItem(R.id.action_edit).setOnMenuItemClickListener(new EditClickListener(this));
        menu.findItem(R.id.action_delete).setOnMenuItemClickListener(new DeleteMenuItemListener(this));
        menu.findItem(R.id.action_visible).setOnMenuItemClickListener(new VisibilityMenuListener(this,menu));
        menu.findItem(R.id.action_visible2).setOnMenuItemClickListener(new VipMenuListener(this,menu));
    }

    /**
     * Shows a progress dialog before the request, then hands it, along with this fragment, to
     * DeleteListingCallback, which receives the server's answer.
     */
    public void deleteListing(String bildiris_id) {


        final ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setMessage(getResources().getString(R.string.garasyn));
        progress.show();


        ApiService m = ApiClient.getService();
        m.deleteAd(bildiris_id).enqueue(new DeleteListingCallback(this, progress));
    }



    /**
     * Fixed text, set apart from the R.string.ginisleyin title used in onViewCreated.
     */
    @Override
    public String getFragmentTitle() {
        return "Giňişleýin";
    }

    @Override
    public boolean handleBackPress() {
        return false;
    }

    /**
     * Each call sends a new getFadeBanners request and gives this fragment to DetailFadeCallback
     * to handle the reply.
     */
    public void loadFadingTexts() {
        ApiService mFade = ApiClient.getService();
        mFade.getFadeBanners().enqueue(new DetailFadeCallback(this));
    }


}
