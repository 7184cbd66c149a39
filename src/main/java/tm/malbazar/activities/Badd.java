/*
 * Collects a new ad (category, region, name, price, phone, contacts, description and up to six
 * images) and sends it to the server. onCreate fills the category and region spinners, prefills
 * the phone from the session user, and wires the image-pick and submit buttons to listeners built
 * with this activity. A pick result with request code 2000 replaces all six image slots in pick
 * order. validateInput checks the form in a fixed order. submit() posts the text fields through
 * createAd, and uploadImages compresses and uploads each filled slot under a numbered name. The
 * six paths are kept across recreation in the saved instance state.
 */
package tm.malbazar.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.darsh.multipleimageselect.models.Image;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeModule;
import com.makeramen.roundedimageview.RoundedImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;

import app.ads.CategorySpinnerAdapter;
import app.api.ApiClient;
import app.config.ThumbnailSize;
import tm.malbazar.R;
import tm.malbazar.custom.EditText_Roboto_Regular;
import tm.malbazar.custom.MyTextView_Roboto_Medium;
import tm.malbazar.models.CategoryData;
import tm.malbazar.startup.StartupApp;
import tm.malbazar.utils.AppUtils;
import tm.malbazar.utils.FancyToast;
import tm.malbazar.utils.UserSessionManager;

public class Badd extends AppCompatActivity {

    private Spinner mainCategorySpinner;
    private Spinner regionSpinner;
    private RoundedImageView image1;
    private RoundedImageView image2;
    private RoundedImageView image3;
    private RoundedImageView image4;
    private RoundedImageView image5;
    private RoundedImageView image6;

    private EditText_Roboto_Regular nameInput;
    private EditText_Roboto_Regular priceInput;
    private EditText_Roboto_Regular regionTextInput;
    private EditText_Roboto_Regular phoneInput;
    private EditText_Roboto_Regular contactsInput;
    private EditText_Roboto_Regular descriptionInput;
    private MyTextView_Roboto_Medium submitButton;
    private ScrollView scrollView;


    /**
     * Analytics tracker taken from StartupApp, used in onCreate to report the screen view.
     */
    private Tracker tracker;

    /**
     * A value of 0 makes validateInput reject the form, and 1 also lifts the name and description
     * checks. It is sent as the first createAd argument.
     */
    int categoryIndex;
    /**
     * A value of 0 makes validateInput reject the form; any other value is sent to createAd after
     * tagIndex.
     */
    int regionIndex;
    /**
     * Both lists are built in onCreate from AppUtils and each is given to a
     * CategorySpinnerAdapter.
     */
    private ArrayList<CategoryData> categories;
    private ArrayList<CategoryData> regions;

    /**
     * Never changed in this class, so createAd always receives 0 here.
     */
    private int tagIndex = 0;

    // Image path..
    public String imagePath1 = "";
    /**
     * Slots 1 to 6 hold the paths of the 1st to 6th picked image and match image1 to image6. An
     * empty string marks an empty slot.
     */
    public String imagePath2 = "";
    public String imagePath3 = "";
    public String imagePath4 = "";
    public String imagePath5 = "";
    public String imagePath6 = "";


    // Upload images to server
    void uploadImages(String imageName) {
        // An exception while compressing or building a request stops the loop, so slots after the
        // failing one are not uploaded. Uploads already enqueued still proceed.
        try {
            // totalImages counts only filled slots, so names stay consecutive. With slots 1 and 3
            // set and slot 2 empty, slot 1 goes as "name-1.jpg" and slot 3 as "name-2.jpg".
            String[] imagePaths = {imagePath1, imagePath2, imagePath3, imagePath4, imagePath5, imagePath6};
            int i;
            int totalImages = 0;
            for (i = 0; i < 6; i++) {
                // Null slots, such as after a restore from a bundle without that key, are skipped
                // like empty ones.
                if (imagePaths[i] != null && !imagePaths[i].equals("")) {
                    System.out.println(imagePaths[i]);
                    totalImages++;
                    File tempFile = new File(imagePaths[i]);
                    int compressImage;
                    // Quality falls as file size grows, in bytes. Over 4 MiB up to 10 MiB
                    // (10485760) gives 8, over 3 MiB gives 10, over 2 MiB 15, over 1 MiB 20, over
                    // 512 KiB 32, and 512 KiB or less 38. Only files over 10 MiB reach the final
                    // branch and get 8 as well. For example, a 2.5 MiB file (2621440 bytes) gets 15.
                    if (tempFile.length() > 4194304L && tempFile.length() <= 10485760L) {
                        compressImage = 8;
                    } else if (tempFile.length() > 3145728L && tempFile.length() <= 4194304L) {
                        compressImage = 10;
                    } else if (tempFile.length() > 2097152L && tempFile.length() <= 3145728L) {
                        compressImage = 15;
                    } else if (tempFile.length() > 1048576L && tempFile.length() <= 2097152L) {
                        compressImage = 20;
                    } else if (tempFile.length() > 524288.0 && tempFile.length() <= 1048576L) {
                        compressImage = 32;
                    } else if (tempFile.length() <= 524288.0) {
                        compressImage = 38;
                    } else {
                        compressImage = 8;
                    }

                    File compressedImage = new Compressor(this)
                            .setQuality(compressImage)
                            .compressToFile(tempFile);
                    // The body is the compressed file, sent under the form field "image".
                    RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), compressedImage);
                    String s1 = imageName + "-" + (totalImages) + ".jpg";
                    System.out.println("s1: " + s1);
                    MultipartBody.Part imageMultipartBody = MultipartBody.Part.createFormData("image", s1, imageBody);
                    // Each image is its own asynchronous request with its own StatusCallback, so
                    // uploads may finish in any order.
                    ApiClient.getService().uploadAdPhoto(imageMultipartBody).enqueue(new StatusCallback(this));
                }
            }
        } catch (Exception we) {
            we.printStackTrace();
        }
    }

    // Send the ad to the server
    final void submit() {
        // The dialog is shown before the request and handed, with the activity, to
        // AdPublishCallback so the response handling can reach it.
        final ProgressDialog progress;
        progress = new ProgressDialog(this);
        progress.setMessage(getResources().getString(R.string.garasyn));
        progress.show();
        String adName = nameInput.getText().toString().trim();
        // The description is kept as HTML and, unlike the other fields, is not trimmed.
        String adDescription = Html.toHtml(descriptionInput.getText()); // get text with html tags.
        String adPrice = priceInput.getText().toString().trim();
        String adRegionText = regionTextInput.getText().toString().trim();
        String adPhone = phoneInput.getText().toString().trim();
        String adAdditionalInfo = contactsInput.getText().toString().trim();

        // This needs a logged-in user. AddButtonClickListener opens this screen only when the
        // session is valid.
        String userId = UserSessionManager.getInstance(this).getUser().getUser_id();

        // The argument order must match the service method: category, name, description, price,
        // tag, region, region text, phone, contacts, user id. Price goes as trimmed text and may
        // be empty, since validateInput does not check it.
        ApiClient.getService().createAd(categoryIndex, adName, adDescription,
                adPrice, tagIndex, regionIndex, adRegionText, adPhone, adAdditionalInfo, userId
        ).enqueue(new AdPublishCallback(this, progress));

    }

    /**
     * Checks run in this order: category, name, description, region, phone. They stop at the first
     * failure, which alone gets the error. Price, region text and contacts are never checked.
     */
    final boolean validateInput() {
        if (categoryIndex == 0) {
            // Category was not selected by the user ..
            TextView errorText = (TextView) ((LinearLayout) mainCategorySpinner.getSelectedView()).findViewById(R.id.spinner_list_item);
            errorText.setError(getResources().getString(R.string.kategoriya_saylan));
            errorText.requestFocus();
            scrollView.fullScroll(View.FOCUS_UP);
            FancyToast.makeFancyToast(this, getResources().getString(R.string.kategoriya_saylan), Toast.LENGTH_SHORT, FancyToast.TYPE_ERROR, false).show();
            return false;
        } else if (nameInput.getText().toString().trim().equals("") && categoryIndex != 1) {
            // If ad name is empty give input text error ...
            nameInput.setError(getResources().getString(R.string.bildiris_adyny_bos_goyman));
            nameInput.requestFocus();
            return false;
        } else if (descriptionInput.getText().toString().trim().equals("") && categoryIndex != 1) {
            // If ad description is empty give input text error.
            descriptionInput.setError(getResources().getString(R.string.bildiris_ginisleyin_yazyn));
            descriptionInput.requestFocus();
            return false;
        } else if (regionIndex == 0) {
            // Region was not selected by the user ..
            TextView errorText = (TextView) ((LinearLayout) regionSpinner.getSelectedView()).findViewById(R.id.spinner_list_item);
            errorText.setError(getResources().getString(R.string.welayat_saylan));
            errorText.requestFocus();
            scrollView.fullScroll(View.FOCUS_UP);
            FancyToast.makeFancyToast(this, getResources().getString(R.string.welayat_saylan), Toast.LENGTH_SHORT, FancyToast.TYPE_ERROR, false).show();
            return false;
        } else if (phoneInput.getText().toString().trim().equals("")) {
            // If ad phone is empty give input text error.
            phoneInput.setError(getResources().getString(R.string.telefon_belgi));
            phoneInput.requestFocus();
            return false;
        }
        // If validation pass return true.
        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(StartupApp.localeWrapper.getLocalizedContext(newBase));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or another request keeps the images that were picked before.
        if (requestCode != 2000 || resultCode != RESULT_OK || data == null) {
            return;
        }
        // A new pick replaces the old one: all six previews and paths are reset first.
        image1.setImageResource(R.drawable.placeholder);
        image2.setImageResource(R.drawable.placeholder);
        image3.setImageResource(R.drawable.placeholder);
        image4.setImageResource(R.drawable.placeholder);
        image5.setImageResource(R.drawable.placeholder);
        image6.setImageResource(R.drawable.placeholder);
        imagePath1 = imagePath2 = imagePath3 = imagePath4 = imagePath5 = imagePath6 = "";

        if (requestCode == 2000 && resultCode == RESULT_OK && data != null) {
            // The i-th picked image fills slot i + 1. Entries past the sixth match no slot and are
            // dropped.
            ArrayList<Image> images = data.getParcelableArrayListExtra("images");
            int size = images.size();

            for (int i = 0; i < size; i++) {
                if (!images.get(i).path.equals("") && images.get(i) != null) {
                    int j = i + 1;
                    if (j == 1) {
                        imagePath1 = images.get(i).path;
                        // Glide shows a half-size thumbnail first, skips the disk cache and
                        // cross-fades into the matching slot view. The other five blocks repeat
                        // this for their own slot.
                        DrawableTypeRequest<String> displayImage = Glide.with(getApplicationContext()).load(images.get(i).path);
                        displayImage.thumbnail(0.5f);
                        displayImage.diskCacheStrategy(DiskCacheStrategy.NONE);
                        displayImage.crossFade();
                        displayImage.into(image1);

                    }
                    if (j == 2) {
                        imagePath2 = images.get(i).path;
                        DrawableTypeRequest<String> displayImage = Glide.with(getApplicationContext()).load(images.get(i).path);
                        displayImage.thumbnail(0.5f);
                        displayImage.diskCacheStrategy(DiskCacheStrategy.NONE);
                        displayImage.crossFade();
                        displayImage.into(image2);

                    }
                    if (j == 3) {
                        imagePath3 = images.get(i).path;
                        DrawableTypeRequest<String> displayImage = Glide.with(getApplicationContext()).load(images.get(i).path);
                        displayImage.thumbnail(0.5f);
                        displayImage.diskCacheStrategy(DiskCacheStrategy.NONE);
                        displayImage.crossFade();
                        displayImage.into(image3);

                    }
                    if (j == 4) {
                        imagePath4 = images.get(i).path;
                        DrawableTypeRequest<String> displayImage = Glide.with(getApplicationContext()).load(images.get(i).path);
                        displayImage.thumbnail(0.5f);
                        displayImage.diskCacheStrategy(DiskCacheStrategy.NONE);
                        displayImage.crossFade();
                        displayImage.into(image4);

                    }
                    if (j == 5) {
                        imagePath5 = images.get(i).path;
                        DrawableTypeRequest<String> displayImage = Glide.with(getApplicationContext()).load(images.get(i).path);
                        displayImage.thumbnail(0.5f);
                        displayImage.diskCacheStrategy(DiskCacheStrategy.NONE);
                        displayImage.crossFade();
                        displayImage.into(image5);

                    }
                    if (j == 6) {
                        imagePath6 = images.get(i).path;
                        DrawableTypeRequest<String> displayImage = Glide.with(getApplicationContext()).load(images.get(i).path);
                        displayImage.thumbnail(0.5f);
                        displayImage.diskCacheStrategy(DiskCacheStrategy.NONE);
                        displayImage.crossFade();
                        displayImage.into(image6);

                    }
                }
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.bildiris_gos));

        // Action bar back button show...
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Get tracker.
        tracker = ((StartupApp) getApplication()).getTracker();

        // A screen view is sent on every onCreate, so recreating the activity reports it again.
        tracker.setScreenName("Opened Add bildiris");

        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        d.a.a.a_2.a();
        // The Font Awesome module is registered before setContentView inflates the layout.
        Iconify.with(new FontAwesomeModule());

        setContentView(R.layout.ac_bildirisgos);
        mainCategorySpinner = (Spinner) findViewById(R.id.spMainCategory);
        regionSpinner = (Spinner) findViewById(R.id.spWelayat);
        image1 = (RoundedImageView) findViewById(R.id.bildirisImage1);
        image2 = (RoundedImageView) findViewById(R.id.bildirisImage2);
        image3 = (RoundedImageView) findViewById(R.id.bildirisImage3);
        image4 = (RoundedImageView) findViewById(R.id.bildirisImage4);
        image5 = (RoundedImageView) findViewById(R.id.bildirisImage5);
        image6 = (RoundedImageView) findViewById(R.id.bildirisImage6);
        submitButton = (MyTextView_Roboto_Medium) findViewById(R.id.gosButton);

        nameInput = findViewById(R.id.etAdy);
        descriptionInput = findViewById(R.id.etGinisleyin);
        priceInput = findViewById(R.id.etBahasy);
        regionTextInput = findViewById(R.id.etRegionText);
        phoneInput = findViewById(R.id.etTelefon);
        contactsInput = findViewById(R.id.etBeylekiKontaktlar);
        scrollView = findViewById(R.id.scrollView);
        LinearLayout addImageButton = findViewById(R.id.addImageButton);

        // Each spinner gets an adapter over its list and a select listener built with this
        // activity.
        categories = AppUtils.getAnimalCategories(true);
        mainCategorySpinner.setAdapter(new CategorySpinnerAdapter(this, categories));
        mainCategorySpinner.setOnItemSelectedListener(new CategorySelectListener(this));

        regions = AppUtils.getWelayatCategories();
        regionSpinner.setAdapter(new CategorySpinnerAdapter(this, regions));
        regionSpinner.setOnItemSelectedListener(new RegionSelectListener(this));

        // Set default thumbnail size for multiple image up to 6 images ..
        ThumbnailSize.setSize(600, 600);

        // Set add image button click listener so that we can pick images
        addImageButton.setOnClickListener(new MultiImagePickClickListener(this));

        // Set submit button listener to do our job when use submit the Badd
        submitButton.setOnClickListener(new AdSubmitClickListener(this));


        // Prefills the phone with "+" followed by the session user's stored number. The user can
        // still edit it before submitting.
        phoneInput.setText("+" + UserSessionManager.getInstance(this).getUser().getUser_telefon());

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The action-bar up arrow enabled in onCreate behaves like the back key.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // getString returns null for a missing key, and uploadImages skips null slots. These keys
        // must match the ones written in onSaveInstanceState.
        imagePath1 = savedInstanceState.getString("imagePath1");
        imagePath2 = savedInstanceState.getString("imagePath2");
        imagePath3 = savedInstanceState.getString("imagePath3");
        imagePath4 = savedInstanceState.getString("imagePath4");
        imagePath5 = savedInstanceState.getString("imagePath5");
        imagePath6 = savedInstanceState.getString("imagePath6");


    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        savedInstanceState.putString("imagePath1", imagePath1);
        savedInstanceState.putString("imagePath2", imagePath2);
        savedInstanceState.putString("imagePath3", imagePath3);
        savedInstanceState.putString("imagePath4", imagePath4);
        savedInstanceState.putString("imagePath5", imagePath5);
        savedInstanceState.putString("imagePath6", imagePath6);
    }
}
