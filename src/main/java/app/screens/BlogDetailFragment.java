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

import d.b.a.d_2;
import d.b.a.i_2;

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
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fr_blog_detail, container, false);
    }

    @Override
    public void a(View view, Bundle savedInstanceState)
    {
        super.a(view, savedInstanceState);

        f(true);
        e().setTitle(v().getString(R.string.ginisleyin));

        // Assumes the host is HomeActivity; any other host throws ClassCastException here.
        FloatingActionButton fab = ((HomeActivity)e()).getFloatingActionButton();
        // The host may return no button, and the call is skipped in that case.
        if(fab != null)
        {
            fab.b();
        }

        // Publish and delete are only offered to level 5 users
        if (UserSessionManager.getInstance(e()).isSessionValid()
                && UserSessionManager.getInstance(e()).getUser().getUser_level().equals("5"))
        view.findViewById(R.id.layoutPublishDelete).setVisibility(View.VISIBLE);
        else
        view.findViewById(R.id.layoutPublishDelete).setVisibility(View.GONE);

        // Both fonts are loaded from assets every time the view is created. A missing file throws
        // here.
        regularFont = Typeface.createFromAsset(e().getAssets(), "fonts/Roboto-Regular.ttf");
        boldFont = Typeface.createFromAsset(e().getAssets(), "fonts/Roboto-Bold.ttf");

        nameView = (TextView) view.findViewById(R.id.blogName);
        detailView = (TextView) view.findViewById(R.id.blogDetail);
        dateView = (TextView) view.findViewById(R.id.blogDate);
        readView = (TextView) view.findViewById(R.id.blogRead);
        imageView = (SimpleDraweeView) view.findViewById(R.id.blogImage);

        publishButton = (IconButton) view.findViewById(R.id.publishButton);
        deleteButton = (IconButton) view.findViewById(R.id.deleteButton);

        nameView.setTypeface(boldFont);

        detailView.setTypeface(regularFont);

        // All displayed fields come from the arguments bundle. Callers must supply blogName,
        // blogDate, blogRead, blogDetail, blogImage and blog_id.
        nameView.setText( j().getString("blogName"));

        dateView.setText(AppUtils.formatDateOnly(j().getString("blogDate")));

        readView.setText( j().getString("blogRead"));

        // The overload that takes flags exists from API 24 (N); older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            detailView.setText(Html.fromHtml(j().getString("blogDetail"), Html.FROM_HTML_MODE_LEGACY));
        } else {
            detailView.setText(Html.fromHtml(j().getString("blogDetail")));
        }


        // The image file name from the arguments is appended to a fixed server path.
        d_2 requestCreator = i_2.a(e()).a( "http://backend.example/mal/blog_img/" + j().getString("blogImage"));

        requestCreator.a_9(d.b.a.d.b.b_2.ALL);
        requestCreator.c();
        requestCreator.a(imageView);

        ApiClient.getService().viewBlog(j().getString("blog_id"))
                .enqueue(new TextResultCallback(this));

        // Listeners are attached even when the publish/delete layout is GONE; they are only
        // reachable for level 5 users.
        publishButton.setOnClickListener(new PublishClickListener(this));
        deleteButton.setOnClickListener(new DeleteClickListener(this));
    }

    @Override
    public boolean handleBackPress()
    {
        // Never consumes the press, so the activity handles it as usual.
        return false;
    }

    /**
     * BackStackHelper uses this as both the tag and the back stack name.
     */
    @Override
    public String getFragmentTitle() { return "Blog detail"; }

}
