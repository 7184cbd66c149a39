/*
 * Sends a publish request for the blog id held in the detail fragment's arguments; the answer goes
 * to UpdateCallback, which receives this listener.
 */
package app.screens;

import android.view.View;

import app.api.ApiClient;

class PublishClickListener implements View.OnClickListener
{

    final BlogDetailFragment blogDetailFragment;

    PublishClickListener(BlogDetailFragment blogDetailFragment)
    {
        this.blogDetailFragment = blogDetailFragment;
    }

    @Override
    public void onClick(View v)
    {
        ApiClient.getService().publishBlog(blogDetailFragment.getArguments().getString("blog_id"))
                .enqueue(new UpdateCallback(this));
    }

}
