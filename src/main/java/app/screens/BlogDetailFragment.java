/*
 * Shows one blog post built entirely from the fragment's argument bundle: name, date, read count,
 * HTML body, image name and id. When the view is created it also marks the post read on the
 * server. For level 5 users it wires publish and delete buttons to server calls, and both click
 * listeners read the blog id back from the same arguments. The layout comes from fr_blog_detail,
 * onViewCreated fills in fonts, texts and the image, and back presses are left to the activity.
 */
package app.screens;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.joanzapata.iconify.widget.IconButton;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import app.api.ApiClient;
import app.navigation.BackHandler;
import app.navigation.BaseFragment;

import tm.malbazar.R;
import tm.malbazar.activities.HomeActivity;
import tm.malbazar.utils.AppUtils;
import tm.malbazar.utils.UserSessionManager;

public class BlogDetailFragment extends BaseFragment implements BackHandler
{

    TextView nameView;
    TextView detailView;
    TextView dateView;
    TextView readView;

    Typeface regularFont;
    Typeface boldFont;

    SimpleDraweeView imageView;

    IconButton publishButton;
    IconButton deleteButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fr_blog_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        setHasOptionsMenu(true);
        getActivity().setTitle(getResources().getString(R.string.ginisleyin));

        // The cast assumes the host is a HomeActivity; the floating button is hidden on this
        // screen.
        FloatingActionButton fab = ((HomeActivity)getActivity()).getFloatingActionButton();
        if(fab != null)
        {
            fab.hide();
        }

        // Publish and delete are only offered to level 5 users
        if (UserSessionManager.getInstance(getActivity()).isSessionValid()
                && UserSessionManager.getInstance(getActivity()).getUser().getUser_level().equals("5"))
        view.findViewById(R.id.layoutPublishDelete).setVisibility(View.VISIBLE);
        else
        view.findViewById(R.id.layoutPublishDelete).setVisibility(View.GONE);

        // Both typefaces are loaded from assets on every view creation; only the title and the
        // body use them.
        regularFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");
        boldFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Bold.ttf");

        nameView = (TextView) view.findViewById(R.id.blogName);
        detailView = (TextView) view.findViewById(R.id.blogDetail);
        dateView = (TextView) view.findViewById(R.id.blogDate);
        readView = (TextView) view.findViewById(R.id.blogRead);
        imageView = (SimpleDraweeView) view.findViewById(R.id.blogImage);

        publishButton = (IconButton) view.findViewById(R.id.publishButton);
        deleteButton = (IconButton) view.findViewById(R.id.deleteButton);

        nameView.setTypeface(boldFont);

        detailView.setTypeface(regularFont);

        nameView.setText( getArguments().getString("blogName"));

        dateView.setText(AppUtils.formatDateOnly(getArguments().getString("blogDate")));

        readView.setText( getArguments().getString("blogRead"));

        // fromHtml with a mode flag exists from API 24 (N); older devices use the single-argument
        // form, which behaves like legacy mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            detailView.setText(Html.fromHtml(getArguments().getString("blogDetail"), Html.FROM_HTML_MODE_LEGACY));
        } else {
            detailView.setText(Html.fromHtml(getArguments().getString("blogDetail")));
        }


        // The image name argument is appended to a fixed base address; Glide caches both source
        // and transformed images on disk (ALL) and center-crops into the drawee view.
        DrawableTypeRequest<String> requestCreator = Glide.with(getActivity()).load( "http://backend.example/mal/blog_img/" + getArguments().getString("blogImage"));

        requestCreator.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
        requestCreator.centerCrop();
        requestCreator.into(imageView);

        // This runs on each view creation, so coming back to this fragment from the back stack
        // sends the read request again.
        ApiClient.getService().markBlogRead(getArguments().getString("blog_id"))
                .enqueue(new TextResultCallback(this));

        publishButton.setOnClickListener(new PublishClickListener(this));
        deleteButton.setOnClickListener(new DeleteClickListener(this));
    }

    /**
     * Returning false leaves back handling to NavigationActivity.onBackPressed.
     */
    @Override
    public boolean handleBackPress()
    {
        return false;
    }

    @Override
    public String getFragmentTitle() { return "Blog detail"; }

}
