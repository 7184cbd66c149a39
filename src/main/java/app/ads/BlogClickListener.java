/*
 * Opens a blog post's detail screen when its card is tapped. It reads the holder's current
 * position in the adapter's blogs list and packs that Blog's name, detail, image, date, read count
 * and id into a string Bundle. It then replaces the content frame with a new BlogDetailFragment,
 * with slide animations and a back-stack entry, through the adapter's FragmentManager.
 */
package app.ads;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.screens.BlogDetailFragment;

import tm.malbazar.R;

class BlogClickListener implements View.OnClickListener {
    final BlogsAdapter.BlogViewHolder holder;
    final BlogsAdapter adapter;

    BlogClickListener(BlogsAdapter.BlogViewHolder holder, BlogsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View v) {

        // The position is read at click time since holders are rebound. NO_POSITION, meaning the
        // row is gone or layout is pending, makes the tap do nothing.
        final int position = holder.getAdapterPosition();

        if (position != RecyclerView.NO_POSITION) {
            BlogDetailFragment blogFragment = new BlogDetailFragment();

            Bundle args = new Bundle();

            // blogImage carries the stored image value as it is, the same value BlogsAdapter
            // appends to its image path.
            args.putString("blogName", adapter.blogs.get(position).getBlog_name());
            args.putString("blogDetail", adapter.blogs.get(position).getBlog_detail());
            args.putString("blogImage", adapter.blogs.get(position).getBlog_img());
            args.putString("blogDate", adapter.blogs.get(position).getBlog_date());
            args.putString("blogRead", adapter.blogs.get(position).getBlog_read());
            args.putString("blog_id", adapter.blogs.get(position).getBlog_id());

            blogFragment.setArguments(args);

            // The pop animations play on back. The fragment title is both the tag and the
            // back-stack name.
            FragmentTransaction ft = adapter.fragmentManager.beginTransaction();
            ft.setCustomAnimations(R.anim.sliding_in_left, R.anim.sliding_out_right, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            ft.replace(R.id.content_frame, blogFragment, blogFragment.getFragmentTitle());
            ft.addToBackStack(blogFragment.getFragmentTitle());
            ft.commit();
        }
    }
}
