/*
 * Shows a list of comments in a RecyclerView, or one centred placeholder text row when the list is
 * empty. The comments sit in one ArrayList that callers replace, append to, prepend to, edit or
 * shrink through the public methods. Each of these changes calls notifyDataSetChanged, so the
 * whole list redraws. Rows bind by position into that list. Taps go to the one registered
 * OnItemClickListener: the row sends its comment object, and the more icon sends its position.
 */
package com.evnovo.evnevia.ui.old.shoot.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.CommentMessageInfo;
import evnevia.core.base.BaseViewHolder;
import com.evnovo.usercenter.widget.OnItemClickListener;

import java.util.ArrayList;

import evnevia.core.utils.GlideUtils;
import evnevia.core.utils.Utils;

public class OpusDetailBottomCommentAdapter extends RecyclerView.Adapter {


    /**
     * View type for the placeholder row. getItemViewType returns it only while the list is empty,
     * so it never clashes with the default type 0 that comment rows get from the base class.
     */
    private static final int TYPE_EMPTY = 100;
    /**
     * Backing list shared with callers. getCommentMessageInfos hands out this same object, and
     * setCommentMessageInfos keeps the caller's list without copying it, so outside edits appear
     * after the next notify.
     */
    private ArrayList<CommentMessageInfo> commentMessageInfos = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public ArrayList<CommentMessageInfo> getCommentMessageInfos() {

        // Re-creates the list if it is null, so callers always get a list they can add to.
        if (commentMessageInfos == null) {
            commentMessageInfos = new ArrayList<>();
        }
        return commentMessageInfos;
    }

    public void setCommentMessageInfos(ArrayList<CommentMessageInfo> commentMessageInfos) {
        // A null list is ignored, leaving the current comments and the view unchanged.
        if (commentMessageInfos == null) {
            return;
        }
        this.commentMessageInfos = commentMessageInfos;
        notifyDataSetChanged();
    }

    public void addFirstItem(CommentMessageInfo commentMessageInfo) {
        if (commentMessageInfo != null) {
            // Index 0 puts the new comment at the top; with one comment already shown, the list
            // becomes [new, old].
            commentMessageInfos.add(0, commentMessageInfo);
            notifyDataSetChanged();
        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Placeholder row built in code: a full-width white TextView with centred 12sp grey text,
        // wrapped in a plain BaseViewHolder.
        if (viewType == TYPE_EMPTY) {

            TextView textView = new TextView(parent.getContext());
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT);

            textView.setLayoutParams(params);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(12);
            textView.setText(parent.getContext().getString(R.string.no_comment));

            textView.setBackgroundColor(parent.getContext().getResources().getColor(R.color.white));
            textView.setTextColor(parent.getContext().getResources().getColor(R.color.color_999999));

            return new BaseViewHolder(textView);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_opus_detail_new, parent, false);
        return new OpusDetailBottomCommentVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The placeholder holder is not an OpusDetailBottomCommentVH, so it is skipped here; its
        // text is fixed when it is created.
        if (holder instanceof OpusDetailBottomCommentVH) {
            OpusDetailBottomCommentVH bottomCommentVH = (OpusDetailBottomCommentVH) holder;
            bottomCommentVH.setData(position);
        }
    }

    @Override
    public int getItemCount() {
        // Reports one row when there are no comments so the placeholder still shows; 0 comments
        // give 1, and 3 comments give 3.
        return commentMessageInfos.size() <= 0 ? 1 : commentMessageInfos.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (commentMessageInfos.size() <= 0) {
            return TYPE_EMPTY;
        }
        return super.getItemViewType(position);
    }

    public class OpusDetailBottomCommentVH extends RecyclerView.ViewHolder {

        private ImageView iv_user;
        private TextView tv_user_name;
        private ImageView iv_more;
        private TextView tv_send_time;
        private TextView tv_send_desc;
        private TextView tv_reply_num;

        public OpusDetailBottomCommentVH(View itemView) {
            super(itemView);

            iv_user = itemView.findViewById(R.id.iv_user);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            tv_send_time = itemView.findViewById(R.id.tv_send_time);
            tv_send_desc = itemView.findViewById(R.id.tv_send_desc);
            tv_reply_num = itemView.findViewById(R.id.tv_reply_num);
            iv_more = itemView.findViewById(R.id.iv_more);
        }

        /**
         * Fills the row from the comment at position, which lies inside the list because the
         * placeholder type is used whenever the list is empty. A null avatar falls back to the
         * default icon, and the time is formatted by Utils.getCommentTime. When replyNum is above
         * zero, the reply label shows the formatted count in the main colour; otherwise it shows
         * the plain reply text in grey.
         */
        public void setData(int position) {
            Context context = itemView.getContext();
            final CommentMessageInfo commentMessageInfo = commentMessageInfos.get(position);

            if (commentMessageInfo.userIcon != null) {
                GlideUtils.showCircle(commentMessageInfo.userIcon, iv_user);
            } else {
                iv_user.setImageResource(R.drawable.icon_default);
            }
            tv_send_desc.setText(commentMessageInfo.contents);

            tv_user_name.setText(commentMessageInfo.nickName);

            String commentTime = Utils.getCommentTime(commentMessageInfo.commentTime);

            tv_send_time.setText(commentTime);

            if (commentMessageInfo.replyNum > 0) {
                String replyFormat = context.getString(R.string.all_reply);
                tv_reply_num.setText(String.format(replyFormat, commentMessageInfo.replyNum));
                tv_reply_num.setTextColor(context.getResources().getColor(R.color.main_font_color));
            } else {
                tv_reply_num.setText(R.string.reply);
                tv_reply_num.setTextColor(context.getResources().getColor(R.color.color_999999));
            }

            // Listeners are set again on each bind, replacing those of the comment this holder
            // showed before. The more icon reports the position captured at bind time and then
            // redraws the list.
            iv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onSuccess(v, position);
                    }

                    notifyDataSetChanged();
                }
            });

            // A tap on the row itself reports the comment object instead of its position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onSuccess(v, commentMessageInfo);
                    }
                }
            });
        }
    }

    public void remove(CommentMessageInfo data) {

        // Removes the first element equal to data; when nothing matches, the list stays as it is
        // but the view still redraws.
        commentMessageInfos.remove(data);
        notifyDataSetChanged();
    }

    public void addAll(ArrayList<CommentMessageInfo> commentMessageInfos ) {
        if (commentMessageInfos == null){
            return;
        }

        this.commentMessageInfos.addAll(commentMessageInfos);

        notifyDataSetChanged();
    }


    public void updateItem(CommentMessageInfo item) {
        if (item == null){
            return;
        }

        // Finds the stored element equal to item and puts item in its slot, so the new object
        // takes the old one's position.
        int indexOf = commentMessageInfos.indexOf(item);

        commentMessageInfos.set(indexOf, item);
        notifyDataSetChanged();
    }
}
