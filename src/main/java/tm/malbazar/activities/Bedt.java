/*
 * Lets a user edit an existing ad. onCreate fills the category and region spinners from AppUtils
 * lists, preselects the category from the intent, and requests the ad and its photos by the
 * "bildiris_id" extra. The picker result fills up to six image slots, whose file paths are kept in
 * imagePath1 to imagePath6 and survive recreation through the saved-state bundle. Checking
 * (validateForm) and sending (submitAd) are separate steps, and uploadImages compresses each
 * non-empty path and posts it as its own multipart request. The listeners and callbacks are
 * separate classes, each handed this activity.
 */
package tm.malbazar.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.darsh.multipleimageselect.models.Image;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeModule;
import com.makeramen.roundedimageview.RoundedImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import app.ads.CategorySpinnerAdapter;
import app.api.ApiClient;
import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;

import tm.malbazar.R;
import tm.malbazar.custom.EditText_Roboto_Regular;
import tm.malbazar.custom.MyTextView_Roboto_Medium;
import tm.malbazar.custom.MyTextView_SF_Pro_Display_Bold;
import tm.malbazar.models.CategoryData;
import tm.malbazar.startup.StartupApp;
import tm.malbazar.utils.AppUtils;
import tm.malbazar.utils.FancyToast;
import tm.malbazar.utils.UserSessionManager;

public class Bedt extends AppCompatActivity {

    Intent intent;
    private Spinner categorySpinner;
    Spinner regionSpinner;
    private MyTextView_Roboto_Medium submitButton;
    EditText_Roboto_Regular nameEdit;
    EditText_Roboto_Regular descriptionEdit;
    EditText_Roboto_Regular regionTextEdit;
    EditText_Roboto_Regular priceEdit;
    EditText_Roboto_Regular phoneEdit;
    EditText_Roboto_Regular contactsEdit;
    /**
     * Sent unchanged as the sold value in every updateAd call from submitAd. It starts at 0.
     */
    int soldFlag = 0;

    private LinearLayout addImageButton;
    private LinearLayout removeImageButton;
    RoundedImageView image1View;
    RoundedImageView image2View;
    RoundedImageView image3View;
    RoundedImageView image4View;
    RoundedImageView image5View;
    RoundedImageView image6View;

    private ArrayList<CategoryData> categories, regions;
    /**
     * Chosen spinner positions. A value of 0 means nothing was chosen, and validateForm rejects
     * it. submitAd sends both values to the server as they are.
     */
    int categoryIndex, regionIndex;
    /**
     * Per-slot file paths of newly picked images. They stay null until a pick or a restored bundle
     * sets them. A null or empty path means the slot has no new file, and uploadImages skips it.
     */
    private String imagePath1, imagePath2, imagePath3, imagePath4, imagePath5, imagePath6;
    MyTextView_SF_Pro_Display_Bold soldTextView;
    Switch soldSwitch;
    /**
     * Starting offset for the numbers in uploaded file names. uploadImages adds one to a local
     * copy for each non-empty path, so the field itself is not changed there.
     */
    int imageCounter = 0;
    private ScrollView scrollView;
    Boolean isFirstLoad = true;
    /**
     * Becomes true after any successful pick result, even one whose paths are all empty.
     */
    boolean imagesChanged = false;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Resources resolve through the context the locale wrapper returns. It has to be handed to
        // super here, before onCreate reads any string.
        super.attachBaseContext(StartupApp.localeWrapper.getLocalizedContext(newBase));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled pick or another request code changes nothing: the ad keeps its images.
        if (requestCode != 2000 || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        imagesChanged = true;

        // A new pick replaces the old one: all six views go back to the placeholder and all six
        // paths are cleared first. Only slots filled by the new result get a path.
        image1View.setImageResource(R.drawable.placeholder);
        image2View.setImageResource(R.drawable.placeholder);
        image3View.setImageResource(R.drawable.placeholder);
        image4View.setImageResource(R.drawable.placeholder);
        image5View.setImageResource(R.drawable.placeholder);
        image6View.setImageResource(R.drawable.placeholder);
        imagePath1 = imagePath2 = imagePath3 = imagePath4 = imagePath5 = imagePath6 = "";

        if (requestCode == 2000 && resultCode == Activity.RESULT_OK && data != null) {
            // The list is read from the "images" extra. An entry at index i fills slot i + 1, so
            // index 0 fills slot 1 and index 5 fills slot 6. A seventh or later entry matches no
            // position and is dropped.
            ArrayList<Image> returnValue = data.getParcelableArrayListExtra("images");
            for (int i = 0; i < returnValue.size(); i++) {
                // An entry with an empty path leaves its slot on the placeholder and its path empty.
                if (returnValue.get(i).path.equals("")) {
                    continue;
                }
                if (returnValue.get(i) != null) {
                    int position = i + 1;
                    if (position == 1) {
                        imagePath1 = returnValue.get(i).path;
                        // The slot is loaded with a half-size thumbnail first, no disk cache and a
                        // cross-fade. Slots 2 to 6 repeat the same four settings.
                        DrawableTypeRequest<String> request = Glide.with(getApplicationContext()).load(returnValue.get(i).path);
                        request.thumbnail(0.5f);
                        request.diskCacheStrategy(DiskCacheStrategy.NONE);
                        request.crossFade();
                        request.into(image1View);
                    }
                    if (position == 2) {
                        imagePath2 = returnValue.get(i).path;
                        DrawableTypeRequest<String> request = Glide.with(getApplicationContext()).load(returnValue.get(i).path);
                        request.thumbnail(0.5f);
                        request.diskCacheStrategy(DiskCacheStrategy.NONE);
                        request.crossFade();
                        request.into(image2View);
                    }
                    if (position == 3) {
                        imagePath3 = returnValue.get(i).path;
                        DrawableTypeRequest<String> request = Glide.with(getApplicationContext()).load(returnValue.get(i).path);
                        request.thumbnail(0.5f);
                        request.diskCacheStrategy(DiskCacheStrategy.NONE);
                        request.crossFade();
                        request.into(image3View);
                    }
                    if (position == 4) {
                        imagePath4 = returnValue.get(i).path;
                        DrawableTypeRequest<String> request = Glide.with(getApplicationContext()).load(returnValue.get(i).path);
                        request.thumbnail(0.5f);
                        request.diskCacheStrategy(DiskCacheStrategy.NONE);
                        request.crossFade();
                        request.into(image4View);
                    }
                    if (position == 5) {
                        imagePath5 = returnValue.get(i).path;
                        DrawableTypeRequest<String> request = Glide.with(getApplicationContext()).load(returnValue.get(i).path);
                        request.thumbnail(0.5f);
                        request.diskCacheStrategy(DiskCacheStrategy.NONE);
                        request.crossFade();
                        request.into(image5View);
                    }
                    if (position == 6) {
                        imagePath6 = returnValue.get(i).path;
                        DrawableTypeRequest<String> request = Glide.with(getApplicationContext()).load(returnValue.get(i).path);
                        request.thumbnail(0.5f);
                        request.diskCacheStrategy(DiskCacheStrategy.NONE);
                        request.crossFade();
                        request.into(image6View);
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.bildiris_uytget));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        d.a.a.a_2.a();
        Iconify.with(new FontAwesomeModule());
        setContentView(R.layout.ac_bildiris_uytget);
        setTitle(getResources().getString(R.string.bildiris_uytget));

        intent = getIntent();

        categorySpinner = findViewById(R.id.spMainCategory);
        regionSpinner = findViewById(R.id.spWelayat);

        submitButton = findViewById(R.id.uytgetButton);

        nameEdit = findViewById(R.id.etAdy);
        descriptionEdit = findViewById(R.id.etGinisleyin);
        regionTextEdit = findViewById(R.id.etRegionText);
        priceEdit = findViewById(R.id.etBahasy);
        phoneEdit = findViewById(R.id.etTelefon);
        contactsEdit = findViewById(R.id.etBeylekiKontaktlar);
        scrollView = findViewById(R.id.scrollViewUytget);
        addImageButton = findViewById(R.id.addImageButton);
        removeImageButton = findViewById(R.id.removeImageButton);
        soldTextView = findViewById(R.id.satyldyTextView);

        image1View = findViewById(R.id.bildirisImage1);
        image2View = findViewById(R.id.bildirisImage2);
        image3View = findViewById(R.id.bildirisImage3);
        image4View = findViewById(R.id.bildirisImage4);
        image5View = findViewById(R.id.bildirisImage5);
        image6View = findViewById(R.id.bildirisImage6);

        soldSwitch = findViewById(R.id.satyldySwitchButton);

        categories = AppUtils.getAnimalCategories(true);

        CategorySpinnerAdapter adapter = new CategorySpinnerAdapter(Bedt.this, categories);
        categorySpinner.setAdapter(adapter);
        categorySpinner.setSelected(false);
        // The list starts on position 0, which leaves categoryIndex invalid until another item is
        // chosen.
        categorySpinner.setSelection(0, true);

        categorySpinner.setOnItemSelectedListener(new CategorySpinnerListener(Bedt.this));

        soldSwitch.setOnCheckedChangeListener(new SoldCheckedListener(Bedt.this));

        regions = AppUtils.getWelayatCategories();
        CategorySpinnerAdapter adapter1 = new CategorySpinnerAdapter(Bedt.this, regions);
        regionSpinner.setAdapter(adapter1);
        regionSpinner.setOnItemSelectedListener(new RegionSpinnerListener(Bedt.this));

        addImageButton.setOnClickListener(new PickImagesClickListener(Bedt.this));
        removeImageButton.setOnClickListener(new DeletePhotosClickListener(Bedt.this));
        submitButton.setOnClickListener(new PublishClickListener(Bedt.this));

        // The intent must carry "main_cat_id" as a decimal string. If it is missing or not
        // numeric, Integer.parseInt throws and onCreate fails.
        AppUtils.selectCategory(categorySpinner, Integer.parseInt(intent.getStringExtra("main_cat_id")));

        // Both requests use the "bildiris_id" extra and run at the same time. AdDetailCallback and
        // ThumbnailsCallback can therefore finish in either order.
        ApiClient.getService().getAd(intent.getStringExtra("bildiris_id")).enqueue(new AdDetailCallback(Bedt.this));

        ApiClient.getService().getAdPhotos(intent.getStringExtra("bildiris_id")).enqueue(new ThumbnailsCallback(Bedt.this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow in the action bar behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks the fields from top to bottom and stops at the first failure, marking only that
     * field. Errors on a spinner go on the TextView inside its selected item view, which is cast
     * to a LinearLayout holding spinner_list_item. They also scroll to the top and show a toast.
     * Price, region text and the other contacts are not checked.
     */
    final boolean validateForm() {
        if (categoryIndex == 0) {
            TextView errorText = (TextView) ((LinearLayout) categorySpinner.getSelectedView()).findViewById(R.id.spinner_list_item);
            errorText.setError(getResources().getString(R.string.kategoriya_saylan));
            errorText.requestFocus();
            scrollView.fullScroll(ScrollView.FOCUS_UP);
            FancyToast.makeFancyToast(Bedt.this, getResources().getString(R.string.kategoriya_saylan), Toast.LENGTH_SHORT, FancyToast.TYPE_ERROR, false).show();
            return false;
        }
        if (nameEdit.getText().toString().trim().equals("")) {
            nameEdit.setError(getResources().getString(R.string.bildiris_adyny_bos_goyman));
            nameEdit.requestFocus();
            return false;
        }
        // The description may be empty only when categoryIndex is 1. For example, categoryIndex 3
        // with blank text fails here.
        if (descriptionEdit.getText().toString().trim().equals("") && categoryIndex != 1) {
            descriptionEdit.setError(getResources().getString(R.string.bildiris_ginisleyin_yazyn));
            descriptionEdit.requestFocus();
            return false;
        }

        if (regionIndex == 0) {
            TextView errorText = (TextView) ((LinearLayout) regionSpinner.getSelectedView()).findViewById(R.id.spinner_list_item);
            errorText.setError(getResources().getString(R.string.welayat_saylan));
            errorText.requestFocus();
            scrollView.fullScroll(ScrollView.FOCUS_UP);
            FancyToast.makeFancyToast(Bedt.this, getResources().getString(R.string.welayat_saylan), Toast.LENGTH_SHORT, FancyToast.TYPE_ERROR, false).show();
            return false;
        }
        // A phone number is required. Only blankness is checked, not the format.
        if (phoneEdit.getText().toString().trim().equals("")) {
            phoneEdit.setError(getResources().getString(R.string.telefon_belgi));
            phoneEdit.requestFocus();
            return false;
        }
        return true;
    }

    final void submitAd() {

        final ProgressDialog progressDialog = new ProgressDialog(Bedt.this);
        progressDialog.setMessage(getResources().getString(R.string.garasyn));
        progressDialog.show();

        String bildirisAdyString = nameEdit.getText().toString().trim();
        // The description is sent as HTML from Html.toHtml, which keeps its styling spans. The
        // other fields are sent as trimmed plain text.
        String ginisleyinString = Html.toHtml(descriptionEdit.getText());
        String price = priceEdit.getText().toString().trim();
        String customRegion = regionTextEdit.getText().toString().trim();
        String phoneNumber = phoneEdit.getText().toString().trim();
        String contacts = contactsEdit.getText().toString().trim();
        // Needs a logged-in user in UserSessionManager. The id and level are read again on each
        // submit.
        String user_id = UserSessionManager.getInstance(Bedt.this).getUser().getUser_id();
        String userLevel = UserSessionManager.getInstance(Bedt.this).getUser().getUser_level();

        // No checks happen here, so the fields are sent as they stand. The open progress dialog
        // and this activity go to AdSaveCallback.
        ApiClient.getService().updateAd(intent.getStringExtra("bildiris_id"), categoryIndex, bildirisAdyString, ginisleyinString, price, regionIndex, customRegion, phoneNumber, contacts, user_id, userLevel, soldFlag)
                .enqueue(new AdSaveCallback(Bedt.this, progressDialog));
    }

    void uploadImages(String imageId) {
        // Names are numbered from imageCounter upward, counting only non-empty paths. Example:
        // imageCounter 0 with paths only in slots 2 and 5 gives imageId-1.jpg and imageId-2.jpg.
        int imageNumber = imageCounter;
        try {
            String[] imagePathList = {imagePath1, imagePath2, imagePath3, imagePath4, imagePath5, imagePath6};
            String imgName;
            for (int i = 0; i < imagePathList.length; i++) {
                int compressValue = 8;
                String imgPath = imagePathList[i];
                if (imgPath != null) {
                    if (!imgPath.equals("")) {
                        imageNumber += 1;
                        System.out.println("SS: " + imgPath);
                        // File.length returns 0 for a path with no file, which falls in the
                        // smallest bracket below.
                        File imgFile = new File(imgPath);
                        // Larger files get lower quality. Example: 1.5 MiB gives 20 and 300 KiB
                        // gives 38. Files over 10 MiB match no branch and keep the default of 8.
                        if (imgFile.length() > 1024 * 1024 * 4 && imgFile.length() <= 1024 * 1024 * 10) {
                            compressValue = 8;
                        } else if (imgFile.length() > 1024 * 1024 * 3 && imgFile.length() <= 1024 * 1024 * 4) {
                            compressValue = 10;
                        } else if (imgFile.length() > 1024 * 1024 * 2 && imgFile.length() <= 1024 * 1024 * 3) {
                            compressValue = 15;
                        } else if (imgFile.length() > 1024 * 1024 && imgFile.length() <= 1024 * 1024 * 2) {
                            compressValue = 20;
                        } else if (imgFile.length() > 1024 * 512.00 && imgFile.length() <= 1024 * 1024) {
                            compressValue = 32;
                        } else if (imgFile.length() <= 1024 * 512.00) {
                            compressValue = 38;
                        }

                        RequestBody requestFile;
                        MultipartBody.Part body;

                        // Compressor writes a recompressed copy at the chosen quality. That copy,
                        // not the picked file, becomes the request body.
                        requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), new Compressor(Bedt.this).setQuality(compressValue).compressToFile(imgFile));
                        imgName = imageId + "-" + imageNumber + ".jpg";
                        // The server receives each file under the form field "image" with the
                        // generated name.
                        body = MultipartBody.Part.createFormData("image", imgName, requestFile);

                        // Each image goes out in its own request without waiting for the one
                        // before it, so uploads may complete in any order.
                        ApiClient.getService().uploadAdPhoto(body).enqueue(new LogErrorCallback(Bedt.this));
                    }
                }
            }
        } catch (Exception e) {
            // the remaining images are skipped after the first failure
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The keys match those written in onSaveInstanceState. Only the paths come back here, and
        // the image views are left as they are.
        imagePath1 = savedInstanceState.getString("imagePath1");
        imagePath2 = savedInstanceState.getString("imagePath2");
        imagePath3 = savedInstanceState.getString("imagePath3");
        imagePath4 = savedInstanceState.getString("imagePath4");
        imagePath5 = savedInstanceState.getString("imagePath5");
        imagePath6 = savedInstanceState.getString("imagePath6");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the paths lets uploadImages still send the picked files after the activity is
        // recreated, for example on rotation.
        outState.putString("imagePath1", imagePath1);
        outState.putString("imagePath2", imagePath2);
        outState.putString("imagePath3", imagePath3);
        outState.putString("imagePath4", imagePath4);
        outState.putString("imagePath5", imagePath5);
        outState.putString("imagePath6", imagePath6);
    }
}
