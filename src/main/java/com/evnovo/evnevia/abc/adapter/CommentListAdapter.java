/*
 * Feeds a RecyclerView an optional header view followed by one row per comment. getItemViewType,
 * getItemCount and onBindViewHolder all go through headerCount(), so setting a header shifts every
 * comment down one position without touching the comment list. Taps on comment rows reach the
 * listener with the comment's index in the list rather than the adapter position.
 */
package com.evnovo.evnevia.abc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.Comment;
import com.evnovo.evnevia.common.OnItemClickListener;

import java.util.List;

import evnevia.core.utils.GlideUtils;

/**
 * Comments of a work, under a header view (the work itself) once one is added. A tap on a comment
 * is reported with the comment and its position in the comment list.
 */
public class CommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Position 0 is TYPE_HEADER only while a header is set; every other position is a comment.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_COMMENT = 1;

    private final Context context;
    private final List<Comment> comments;
    /**
     * Null until addHeaderView is called; while null, headerCount() is 0 and adapter positions map
     * straight onto comments.
     */
    private View headerView;
    private OnItemClickListener onItemClickListener;

    public CommentListAdapter(Context context, List<Comment> comments) {
        this.context = context;
        this.comments = comments;
    }

    public void addHeaderView(View headerView) {
        this.headerView = headerView;
        // A full refresh, because setting the header shifts every comment position by one.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Either 0 or 1. For example, with a header and 3 comments getItemCount is 4, and adapter
     * position 2 binds comments.get(1).
     */
    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_HEADER : TYPE_COMMENT;
    }

    @Override
    public int getItemCount() {
        return headerCount() + comments.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The header is shown as it is in a bare holder; the anonymous subclass is needed
            // because ViewHolder is abstract.
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        return new CommentHolder(LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Header holders have no data to bind.
        if (!(viewHolder instanceof CommentHolder)) {
            return;
        }
        final CommentHolder holder = (CommentHolder) viewHolder;
        final Comment comment = comments.get(position - headerCount());
        GlideUtils.showCircle(comment.getCommentPic(), holder.userPic, R.drawable.tool_my_n);
        holder.name.setText(comment.getCommentName());
        holder.time.setText(comment.getCommentTime());
        if (TextUtils.isEmpty(comment.getParentName())) {
            holder.content.setText(comment.getContent());
        } else {
            // A reply names its parent before the text: parent "A" and content "ok" show the reply
            // prefix followed by "A: ok".
            holder.content.setText("回复" + comment.getParentName() + ": " + comment.getContent());
        }
        // The reply button is always hidden in this list.
        holder.reply.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at tap time, not kept from bind, so it stays right
                    // after the list changes. Subtracting the header count turns it into the
                    // comment's index. The last argument is always false here.
                    onItemClickListener.onItemClick(v, comment, holder.getAdapterPosition() - headerCount(), false);
                }
            }
        });
    }

    static class CommentHolder extends RecyclerView.ViewHolder {
        final ImageView userPic;
        final TextView name;
        final TextView time;
        final TextView content;
        final TextView reply;

        CommentHolder(View itemView) {
            super(itemView);
            userPic = (ImageView) itemView.findViewById(R.id.comment_user_pic);
            name = (TextView) itemView.findViewById(R.id.comment_user_name);
            time = (TextView) itemView.findViewById(R.id.comment_time);
            content = (TextView) itemView.findViewById(R.id.comment_content_text);
            reply = (TextView) itemView.findViewById(R.id.comment_reply);
        }
    }
}
