/*
 * Lists the blogs of the type given in the blog_type argument. On view creation it sets the screen
 * title, shows the floating button, prepares a vertical RecyclerView and starts loading.
 * BlogListCallback receives the result, hides progressBar and hands non-empty lists to setBlogs;
 * it also reads blogType to pick its empty-list message.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import app.ads.BlogsAdapter;
import app.api.ApiClient;
import app.navigation.BackHandler;
import app.navigation.BaseFragment;

import tm.malbazar.R;
import tm.malbazar.activities.HomeActivity;
import tm.malbazar.models.Blog;
import tm.malbazar.utils.UserSessionManager;

public class BlogListFragment extends BaseFragment implements BackHandler
{

    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    ProgressBar progressBar;

    public List<Blog> blogs;

    String blogType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fr_bloglar, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // blog_type must be present, since a missing value throws NullPointerException at equals.
        // Types other than "1" and "2" leave the previous title in place.
        blogType = getArguments().getString("blog_type");
        if(blogType.equals("1")) {
            getActivity().setTitle(getResources().getString(R.string.habarlar));
        }else if(blogType.equals("2")) {
            getActivity().setTitle(getResources().getString(R.string.sen_weterinaryn));
        }

        FloatingActionButton fab = ((HomeActivity)getActivity()).getFloatingActionButton();
        if(fab != null)
        {
            fab.show();
        }

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewBloglar);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        progressBar = (ProgressBar) view.findViewById(R.id.progresBarBloglar);

        // Starts empty; setBlogs replaces this reference rather than adding to the list.
        blogs = new ArrayList<>();

        loadBlogs();
    }

    /**
     * A new adapter is built on each call, so the list shown is exactly the one given.
     */
    public void setBlogs(List<Blog> blogs)
    {
        this.blogs = blogs;

        // Bind the data to the view
        adapter = new BlogsAdapter(this.blogs, getActivity(), getActivity().getSupportFragmentManager());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean handleBackPress()
    {
        return false;
    }

    @Override
    protected String getFragmentTitle()
    {
        return "";
    }

    /**
     * The request carries the session user's level and blogType, so blogType must be set first, as
     * onViewCreated does.
     */
    public void loadBlogs()
    {
        ApiClient.getService().getBlogs(
                UserSessionManager.getInstance(getActivity()).getUser().getUser_level(), blogType)
                .enqueue(new BlogListCallback(this));
    }

}
