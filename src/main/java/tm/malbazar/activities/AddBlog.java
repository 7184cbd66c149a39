/*
 * Lets the user write a blog post of the kind given by the "blog_type" extra and send it, with one
 * optional image. onCreate reads the type, sets the title and gives the image-pick and submit
 * buttons listener objects that receive this activity. A pick result with request code 2000 stores
 * the first image path in imagePath and previews it. submit() posts the title, HTML description
 * and type through ApiClient, and uploadImages compresses imagePath and uploads it as a multipart
 * part. imagePath is kept across activity recreation through the saved instance state.
 */
package tm.malbazar.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.darsh.multipleimageselect.models.Image;
import com.joanzapata.iconify.widget.IconButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;

import app.api.ApiClient;
import tm.malbazar.R;
import tm.malbazar.startup.StartupApp;

public class AddBlog extends AppCompatActivity {

    private ImageView blogImage;
    private EditText adEditText;
    private EditText textEditText;
    private Button submitButton;
    /**
     * Raw "blog_type" extra. "1" and "2" pick a title in onCreate, any other value keeps the
     * default title, and submit() sends it to saveBlog as received.
     */
    String blogType;

    // Image path..
    public String imagePath = "";

    // Upload images to server
    void uploadImages(String imageName) {
        // Any exception while compressing or building the request is printed and ends the method
        // with nothing sent. The upload itself runs asynchronously, so its outcome goes to
        // BlogStatusCallback instead.
        try {
            // This is a one-element array, so the loop runs once and totalImages can only reach 1.
            // With imageName "abc", the part is named "abc-1.jpg".
            String[] imagePaths = {imagePath};
            int i;
            int totalImages = 0;
            for (i = 0; i < 1; i++) {
                // An empty or null path sends no request at all.
                if (imagePaths[i] != null && !imagePaths[i].equals("")) {
                    totalImages++;
                    File tempFile = new File(imagePaths[i]);
                    int compressImage;
                    // Sizes are in bytes. Over 4 MiB up to 4.5 MiB (4718592) gives quality 8, and
                    // quality rises to 38 at 512 KiB or less. Only files over 4.5 MiB reach the
                    // final branch and get 8 as well.
                    if (tempFile.length() > 4194304L && tempFile.length() <= 4718592.0) {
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
                    // The body is the compressed file, not the picked one, and it is sent under
                    // the form field "image".
                    RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), compressedImage);
                    String s1 = imageName + "-" + (totalImages) + ".jpg";
                    MultipartBody.Part imageMultipartBody = MultipartBody.Part.createFormData("image", s1, imageBody);
                    ApiClient.getService().uploadBlogImage(imageMultipartBody).enqueue(new BlogStatusCallback(this));
                }
            }
        } catch (Exception we) {
            we.printStackTrace();
        }
    }

    // Send the blog post to the server
    final void submit() {
        // The dialog is shown before the request starts and is handed, with the activity, to
        // BlogSubmitCallback so the response handling can reach it.
        final ProgressDialog progress;
        progress = new ProgressDialog(this);
        progress.setMessage(getResources().getString(R.string.garasyn));
        progress.show();
        String adName = adEditText.getText().toString().trim();
        // The description keeps its formatting as HTML and, unlike the title, is not trimmed.
        String adDescription = Html.toHtml(textEditText.getText()); // get text with html tags.

        ApiClient.getService().saveBlog(adName, adDescription, blogType)
                .enqueue(new BlogSubmitCallback(this, progress));

    }

    /**
     * Checks the title, then the description. Only the first empty field gets an error and focus,
     * and trim makes whitespace-only text count as empty.
     */
    final boolean validateInput() {
        // If ad name is empty give input text error ...
        if (adEditText.getText().toString().trim().equals("")) {
            adEditText.setError(getResources().getString(R.string.bos_goyman));
            adEditText.requestFocus();
            return false;
        } else if (textEditText.getText().toString().trim().equals("")) {
            // If ad description is empty give input text error.
            textEditText.setError(getResources().getString(R.string.ginisleyin_bos_goyman));
            textEditText.requestFocus();
            return false;
        }
        // If validation pass return true.
        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with StartupApp.localeWrapper, so the resources this activity
        // reads, such as its titles and error strings, come from the returned context.
        super.attachBaseContext(StartupApp.localeWrapper.getLocalizedContext(newBase));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 2000 is the pick request code. A cancelled pick or missing data leaves imagePath and the
        // preview as they were.
        if (requestCode == 2000 && resultCode == RESULT_OK && data != null) {
            ArrayList<Image> images = data.getParcelableArrayListExtra("images");
            int size = images.size();

            // Every picked path is printed, but only the first entry (j == 1) is kept; later
            // images are ignored.
            for (int i = 0; i < size; i++) {
                System.out.println(images.get(i).path);
                if (!images.get(i).path.equals("") && images.get(i) != null) {
                    int j = i + 1;
                    if (j == 1) {
                        imagePath = images.get(i).path;
                        // Glide shows a half-size thumbnail first, skips the disk cache and
                        // cross-fades into blogImage.
                        DrawableTypeRequest<String> displayImage = Glide.with(getApplicationContext()).load(images.get(i).path);
                        displayImage.thumbnail(0.5f);
                        displayImage.diskCacheStrategy(DiskCacheStrategy.NONE);
                        displayImage.crossFade();
                        displayImage.into(blogImage);

                    }
                }
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent i = getIntent();
        // Callers must put "blog_type", since equals is called on it directly.
        // BottomNavigationListener sends "1" or "2".
        blogType = i.getStringExtra("blog_type");
        if (blogType.equals("1")) {
            setTitle(getResources().getString(R.string.habarlar));
        } else if (blogType.equals("2")) {
            setTitle(getResources().getString(R.string.sen_weterinaryn));
        }

        // Action bar back button show...
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        setContentView(R.layout.ac_blog_add);

        blogImage = (ImageView) findViewById(R.id.blogImage);
        submitButton = (Button) findViewById(R.id.blogGosButton);

        adEditText = (EditText) findViewById(R.id.etBlogAdy);

        textEditText = (EditText) findViewById(R.id.etBlogGinisleyin);
        IconButton addImageButton = (IconButton) findViewById(R.id.addImageButton);

        addImageButton.setOnClickListener(new SingleImagePickClickListener(this));
        submitButton.setOnClickListener(new SubmitClickListener(this));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The action-bar up arrow enabled above behaves like the back key.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Reads the same "imagePath1" key that onSaveInstanceState writes, so renaming one key
        // means renaming the other.
        imagePath = savedInstanceState.getString("imagePath1");


    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        savedInstanceState.putString("imagePath1", imagePath);

    }
}
