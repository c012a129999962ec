/*
 * Binds the topic feed of a RecyclerView: one row per topic, plus an optional footer row after the
 * last topic. The owner supplies the data list, the listeners and the footer. Each setter that
 * changes what is shown calls notifyDataSetChanged. Each topic row holds its own grid of pictures,
 * whose taps go to the image click listener. Taps on the more, praise, comment and recipe views go
 * to the item click listener, with the topic and its current adapter position.
 */
package com.evnovo.evnevia.abc.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.Topic;
import com.evnovo.evnevia.common.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

import evnevia.core.utils.GlideUtils;

/**
 * Topics of the cooking square: author, text, pictures and the praise / comment / recipe / more
 * buttons, which are reported to the item click listener with the topic and its position. A footer
 * view, when set, is the last row.
 */
public class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types: positions below data.size() are topics, and the one after them is the footer.
     */
    private static final int TYPE_TOPIC = 0;
    private static final int TYPE_FOOTER = 1;

    private final Context context;
    private List<Topic> data = new ArrayList<>();
    private ItemClickListener<Topic> itemClickListener;
    private ImageGridAdapter.ImageClickListener imageClickListener;
    private View footerView;

    public TopicAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Topic> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public List<Topic> getData() {
        return data;
    }

    public void setItemClickListener(ItemClickListener<Topic> listener) {
        this.itemClickListener = listener;
    }

    public void setImageClickListener(ImageGridAdapter.ImageClickListener listener) {
        this.imageClickListener = listener;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Any position at or past data.size() is the footer; getItemCount yields at most one such
        // position.
        return position < data.size() ? TYPE_TOPIC : TYPE_FOOTER;
    }

    @Override
    public int getItemCount() {
        // The footer is counted only when it is set and there is at least one topic, so an empty
        // feed shows no footer. For example, 5 topics with a footer give 6 rows, and 0 topics give
        // 0.
        return data.size() + (footerView != null && data.size() > 0 ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // The footer view itself becomes the holder's item view. It is not inflated, so the
            // same instance serves each time.
            return new RecyclerView.ViewHolder(footerView) {
            };
        }
        return new TopicHolder(LayoutInflater.from(context).inflate(R.layout.item_topic, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Footer holders have nothing to bind.
        if (!(viewHolder instanceof TopicHolder)) {
            return;
        }
        final TopicHolder holder = (TopicHolder) viewHolder;
        final Topic topic = data.get(position);
        GlideUtils.showCircle(topic.getUserPic(), holder.userPic, R.drawable.tool_my_n);
        holder.userName.setText(topic.getUserName());
        holder.time.setText(topic.getCreateTime());
        holder.title.setText(topic.getTitle());
        holder.content.setText(topic.getContent());
        // Content is hidden when it is null or empty, so an empty text leaves no gap.
        holder.content.setVisibility(TextUtils.isEmpty(topic.getContent()) ? View.GONE : View.VISIBLE);
        // Concatenating with "" turns the count into text; passing an int to setText would be read
        // as a string resource id.
        holder.praise.setText("" + topic.getPraiseCount());
        Drawable praiseIcon = context.getResources().getDrawable(
                topic.isIsPraise() ? R.drawable.icon_c_good : R.drawable.icon_c_good_n);
        // setCompoundDrawables draws nothing unless bounds are set first, so the drawable's
        // minimum size is applied here.
        praiseIcon.setBounds(0, 0, praiseIcon.getMinimumWidth(), praiseIcon.getMinimumHeight());
        holder.praise.setCompoundDrawables(praiseIcon, null, null, null);
        holder.praise.setTextColor(context.getResources().getColor(
                topic.isIsPraise() ? R.color.color_000_100 : R.color.color_b2b2b2));
        holder.comment.setText("" + topic.getCommentCount());
        // A topic links a recipe only when its recipe id is positive; otherwise the recipe label
        // is hidden.
        holder.recipe.setVisibility(topic.getRecipeId() > 0 ? View.VISIBLE : View.GONE);
        holder.recipe.setText(topic.getRecipeName());
        // A new three-column grid and picture adapter are set on every bind, since a recycled row
        // may still hold another topic's pictures.
        holder.images.setLayoutManager(new GridLayoutManager(context, 3));
        holder.images.setAdapter(new ImageGridAdapter(context, topic.getImages(), imageClickListener));

        // One listener serves all four buttons, and the receiver tells them apart by the clicked
        // view. The position is read at click time from getAdapterPosition, so it follows later
        // insertions or removals.
        View.OnClickListener childClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemChildClick(v, topic, holder.getAdapterPosition(), false);
                }
            }
        };
        holder.more.setOnClickListener(childClick);
        holder.praise.setOnClickListener(childClick);
        holder.comment.setOnClickListener(childClick);
        holder.recipe.setOnClickListener(childClick);
    }

    /**
     * Finds the row's views once, when the holder is created, so binding does no lookups.
     */
    static class TopicHolder extends RecyclerView.ViewHolder {
        final ImageView userPic;
        final TextView userName;
        final TextView time;
        final TextView title;
        final TextView content;
        final RecyclerView images;
        final ImageView more;
        final TextView praise;
        final TextView comment;
        final TextView recipe;

        TopicHolder(View itemView) {
            super(itemView);
            userPic = (ImageView) itemView.findViewById(R.id.item_topic_user_pic);
            userName = (TextView) itemView.findViewById(R.id.item_topic_user_name);
            time = (TextView) itemView.findViewById(R.id.item_topic_time);
            title = (TextView) itemView.findViewById(R.id.item_topic_title);
            content = (TextView) itemView.findViewById(R.id.item_topic_content);
            images = (RecyclerView) itemView.findViewById(R.id.item_topic_images);
            more = (ImageView) itemView.findViewById(R.id.item_topic_more);
            praise = (TextView) itemView.findViewById(R.id.item_topic_praise);
            comment = (TextView) itemView.findViewById(R.id.item_topic_commt);
            recipe = (TextView) itemView.findViewById(R.id.item_topic_recipe);
        }
    }
}
