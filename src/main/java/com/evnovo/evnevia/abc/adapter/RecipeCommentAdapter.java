/*
 * Shows recipe comments with the same row layout as the work comments, binding avatar, name, time
 * and text from CommentBean. The list is typed as Object and each entry is cast to CommentBean
 * when it is bound, so the list must hold only CommentBean items or binding throws
 * ClassCastException. A row tap, the reply button and a long press each call the one Listener with
 * the comment id, plus the author name for a reply or the author id and position for a long press.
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
import com.evnovo.evnevia.bean.CommentBean;

import java.util.List;

import evnevia.core.utils.GlideUtils;

/**
 * Comments of a recipe. A tap on a row is reported as a comment click, the reply button as a reply
 * to that comment, and a long press with the comment's author and position.
 */
public class RecipeCommentAdapter extends RecyclerView.Adapter<RecipeCommentAdapter.CommentHolder> {

    /**
     * All three methods are called without a null check, so a listener must be given.
     */
    public interface Listener {
        void onCommentClick(long commentId);

        void onReply(long commentId, String commentName);

        void onLongPress(long commentId, long userId, int position);
    }

    private final Context context;
    private final List<Object> comments;
    private final Listener listener;

    public RecipeCommentAdapter(Context context, List<Object> comments, Listener listener) {
        this.context = context;
        this.comments = comments;
        this.listener = listener;
    }

    @Override
    public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentHolder(LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(final CommentHolder holder, int position) {
        final CommentBean comment = (CommentBean) comments.get(position);
        GlideUtils.showCircle(comment.getUserPic(), holder.userPic, R.drawable.tool_my_n);
        holder.name.setText(comment.getCommentName());
        holder.time.setText(comment.getCreateTime());
        // A reply gets the reply prefix and the replied-to name before the text; an empty or null
        // name shows the text alone.
        if (TextUtils.isEmpty(comment.getReplyName())) {
            holder.content.setText(comment.getContent());
        } else {
            holder.content.setText("回复" + comment.getReplyName() + ": " + comment.getContent());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCommentClick(comment.getId());
            }
        });
        holder.reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment's own author name is given as the one being replied to.
                listener.onReply(comment.getId(), comment.getCommentName());
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The position is read when pressed, so it fits the current list. Returning true
                // consumes the long press, so the row's click does not also fire.
                listener.onLongPress(comment.getId(), comment.getUserId(), holder.getAdapterPosition());
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return comments.size();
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
