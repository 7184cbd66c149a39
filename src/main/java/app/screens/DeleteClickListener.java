/*
 * Sends a delete request for the blog id taken from the detail fragment's arguments;
 * DeleteCallback reports the result through this listener's fragment.
 */
package app.screens;

import android.view.View;

import app.api.ApiClient;

class DeleteClickListener implements View.OnClickListener
{

    final BlogDetailFragment blogDetailFragment;

    DeleteClickListener(BlogDetailFragment blogDetailFragment)
    {
        this.blogDetailFragment = blogDetailFragment;
    }

    @Override
    public void onClick(View v)
    {
        ApiClient.getService().deleteBlog(blogDetailFragment.getArguments().getString("blog_id"))
                .enqueue(new DeleteCallback(this));
    }

}
