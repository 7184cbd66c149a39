/*
 * Binds a list of Blog objects to blog cards in a RecyclerView. Each holder attaches a
 * BlogClickListener, which reads this adapter's package-visible blogs list and fragmentManager to
 * open the detail screen. onBindViewHolder sets fonts, the title, a shortened body, the date and
 * the read count. It then always starts a Glide load into the card image: either the blog's image,
 * or the placeholder when a stored preference disables images, which is read once in the
 * constructor.
 */
package app.ads;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentManager;

import com.makeramen.roundedimageview.RoundedImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;

import java.util.List;

import tm.malbazar.R;
import tm.malbazar.custom.MyTextView_SF_Pro_Display_Bold;
import tm.malbazar.custom.MyTextView_sfuitext_regular;
import tm.malbazar.models.Blog;
import tm.malbazar.utils.AppUtils;

public class BlogsAdapter extends RecyclerView.Adapter<BlogsAdapter.BlogViewHolder> {

    private Context context;
    /**
     * Loaded from assets on each bind and stored here, so these fields hold whatever the latest
     * bind created.
     */
    Typeface boldFont, regularFont;
    /**
     * True only for a stored preference of "1", false only for "0". It is read on every bind.
     */
    private Boolean imagesEnabled;

    /**
     * Held by reference and indexed directly by the click listener, so bind and click positions
     * refer to the same list.
     */
    List<Blog> blogs;
    private Blog currentBlog;

    FragmentManager fragmentManager;

    public BlogsAdapter(List<Blog> blogs, Context context, FragmentManager fragmentManager) {
        this.blogs = blogs;
        this.context = context;
        this.fragmentManager = fragmentManager;

        if (AppUtils.getPreference("SURAT_GORKEZ", "SURAT_GORKEZ", context).equals("1")) {
            imagesEnabled = true;

        } else if (AppUtils.getPreference("SURAT_GORKEZ", "SURAT_GORKEZ", context).equals("0")) {
            imagesEnabled = false;
        }

    }

    @Override
    public int getItemCount() {
        return blogs.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(BlogViewHolder holder, int position) {
        currentBlog = blogs.get(position);

        // Both typefaces are created before the null check, so they are loaded even for a null
        // entry.
        regularFont = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        boldFont = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");

        if (currentBlog != null) {

            holder.title.setTypeface(boldFont);
            holder.detail.setTypeface(regularFont);

            holder.title.setText(Html.fromHtml(currentBlog.getBlog_name()));
            // The same cut as for listings, but at 140 characters: a 150-character parsed body
            // shows its first 140 characters plus "..". Anything up to 140 is shown whole, with
            // its spans kept.
            holder.detail.setText(Html.fromHtml(currentBlog.getBlog_detail()).length() > 140 ? Html.fromHtml(currentBlog.getBlog_detail()).toString().substring(0, 140) + ".." : Html.fromHtml(currentBlog.getBlog_detail()));

            // Only the date part is shown, in whatever form AppUtils.formatDateOnly returns.
            holder.dateText.setText(AppUtils.formatDateOnly(currentBlog.getBlog_date()));

            holder.readCount.setText(currentBlog.getBlog_read());

            DrawableTypeRequest<?> request;
            // Both branches end in into(), which replaces any earlier load aimed at this recycled
            // image view. A card therefore never keeps the previous blog's picture.
            if (imagesEnabled) {
                request = Glide.with(context)
                        .load("http://listings.example/media/blog_img/" + currentBlog.getBlog_img());
                request.diskCacheStrategy(DiskCacheStrategy.NONE);
                request.placeholder(R.drawable.placeholder);

            } else {
                // With images off, the placeholder is still loaded through Glide rather than set
                // directly, so the centerCrop below applies to it too. ALL lets Glide cache the
                // decoded result.
                request = Glide.with(context)
                        .load(R.drawable.placeholder);
                request.diskCacheStrategy(DiskCacheStrategy.ALL);
            }
            request.centerCrop();
            request.into(holder.image);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public BlogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the card itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.blog_cardview, parent, false);
        BlogViewHolder viewHolder = new BlogViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onViewRecycled(BlogViewHolder holder) {

    }

    public class BlogViewHolder extends RecyclerView.ViewHolder {
        MyTextView_SF_Pro_Display_Bold title;
        MyTextView_sfuitext_regular detail;
        MyTextView_sfuitext_regular dateText;
        MyTextView_sfuitext_regular readCount;
        RoundedImageView image;

        public BlogViewHolder(View itemView) {
            super(itemView);

            title = (MyTextView_SF_Pro_Display_Bold) itemView.findViewById(R.id.blogName);
            detail = (MyTextView_sfuitext_regular) itemView.findViewById(R.id.blogDetail);
            dateText = (MyTextView_sfuitext_regular) itemView.findViewById(R.id.blogDate);
            readCount = (MyTextView_sfuitext_regular) itemView.findViewById(R.id.blogRead);
            image = (RoundedImageView) itemView.findViewById(R.id.blogImage);

            // One listener per holder. It resolves its row when tapped, not when bound.
            itemView.setOnClickListener(new BlogClickListener(this, BlogsAdapter.this));
        }
    }
}
