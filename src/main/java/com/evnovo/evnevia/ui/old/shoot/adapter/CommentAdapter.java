/*
 * Shows a list of comments, binding each row's avatar, name, formatted time and text, and
 * highlighting the first "// @...:" mention. Row 0 is the top entry: it shows `tv_top` instead of
 * a reply count, its row taps are not reported, and its more button is hidden when the signed-in
 * user wrote it. `addData` inserts just below that entry, while `addTopData` replaces it as the
 * head. The more button reports to an `OnItemClickListener`, and row taps go to a separate
 * `OnItemClick`.
 */
package com.evnovo.evnevia.ui.old.shoot.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.CommentMessageInfo;
import com.evnovo.usercenter.widget.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import evnevia.core.utils.GlideUtils;
import evnevia.core.utils.SPUtils;
import evnevia.core.utils.Utils;

public class CommentAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so it is never null. `setData` swaps in the caller's list by reference.
     */
    private ArrayList<CommentMessageInfo> commentMessageInfos = new ArrayList<>();

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The adapter has one view type, so every row uses this layout.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycle_item_opus_detail_new, parent, false);
        return new CommentVH(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CommentVH) holder).setData(position);


    }

    @Override
    public int getItemCount() {
        return commentMessageInfos.size();
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<CommentMessageInfo> getList() {
        return commentMessageInfos;
    }

    /**
     * Appends at the end; a null argument is ignored.
     */
    public void addAllData(ArrayList<CommentMessageInfo> commentMessageInfos) {
        if (commentMessageInfos != null) {
            this.commentMessageInfos.addAll(commentMessageInfos);
            notifyDataSetChanged();
        }
    }

    /**
     * A null argument is ignored and the current list stays.
     */
    public void setData(ArrayList<CommentMessageInfo> commentMessageInfos) {
        if (commentMessageInfos != null) {
            this.commentMessageInfos = commentMessageInfos;
            notifyDataSetChanged();
        }
    }

    public void removeData(int position, CommentMessageInfo commentMessageInfo) {
        // `ArrayList.remove(Object)` removes the first element equal to the given info, then the
        // whole list refreshes.
        commentMessageInfos.remove(commentMessageInfo);
        notifyDataSetChanged();
    }

    public void addData(CommentMessageInfo commentMessageInfo) {
        // Inserts just below the top entry, so position 0 keeps its place. When the list is
        // empty, the comment becomes position 0.
        commentMessageInfos.add(Math.min(1, commentMessageInfos.size()), commentMessageInfo);
        notifyDataSetChanged();
    }

    /**
     * The new head becomes the top entry with `tv_top`, and the old head moves to row 1 and shows
     * a reply count.
     */
    public void addTopData(CommentMessageInfo commentMessageInfo) {
        commentMessageInfos.add(0, commentMessageInfo);
        notifyDataSetChanged();
    }

    public class CommentVH extends RecyclerView.ViewHolder {

        private ImageView iv_user;
        private TextView tv_user_name;
        private TextView tv_send_time;
        private TextView tv_send_desc;
        private TextView tv_reply_num;
        private TextView tv_top;
        private ImageView iv_more;

        public CommentVH(View itemView) {
            super(itemView);
            iv_user = itemView.findViewById(R.id.iv_user);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            tv_send_time = itemView.findViewById(R.id.tv_send_time);
            tv_send_desc = itemView.findViewById(R.id.tv_send_desc);
            tv_reply_num = itemView.findViewById(R.id.tv_reply_num);
            tv_top = itemView.findViewById(R.id.tv_top);
            iv_more = itemView.findViewById(R.id.iv_more);
        }

        public void setData(final int position) {

            Context context = itemView.getContext();

            // The bound position is captured by both click listeners.
            final CommentMessageInfo commentMessageInfo = commentMessageInfos.get(position);


            GlideUtils.showCircle(commentMessageInfo.userIcon, iv_user);

            // The lazy match runs from "// @" to the first colon after it. `find` locates the
            // first occurrence anywhere in the text, so in "hi // @Ann: ok" it spans "// @Ann:".
            Pattern p = Pattern.compile("// @.*?:");
            Matcher m = p.matcher(commentMessageInfo.contents);

            if (m.find()) {
                SpannableString spannableString = new SpannableString(commentMessageInfo.contents);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.main_font_color));
                // Highlight the "@name:" part, skipping the leading "// "
                spannableString.setSpan(foregroundColorSpan, m.start() + 3, m.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tv_send_desc.setText(spannableString);

            } else {
                tv_send_desc.setText(commentMessageInfo.contents);
            }

            tv_user_name.setText(commentMessageInfo.nickName);

            String time = Utils.getCommentTime(commentMessageInfo.commentTime);
            tv_send_time.setText(time);

            // The current user's id comes from SPUtils. The more button is hidden only on the top
            // row, and only when the current user wrote that comment.
            int userId = SPUtils.getInstance().getId();
            if (position== 0 && userId == commentMessageInfo.userId){
                iv_more.setVisibility(View.GONE);
            }else {
                iv_more.setVisibility(View.VISIBLE);
            }

            // The top row shows its label in place of the reply count.
            if (position==0){
                tv_top.setVisibility(View.VISIBLE);
                tv_reply_num.setVisibility(View.GONE);
            }else {
                tv_top.setVisibility(View.GONE);
                tv_reply_num.setVisibility(View.VISIBLE);
            }

            iv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Reports the bound position through the generic listener.
                        onItemClickListener.onSuccess(v, position);
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on row 0 are not reported.
                    if (onItemClick != null && position != 0) {
                        onItemClick.onClick(position,commentMessageInfo);
                    }
                }
            });

            // With replies, the `all_reply` string is formatted with the count; otherwise the
            // plain reply text shows. Both cases use the same gray.
            if (commentMessageInfo.replyNum > 0) {

                String all_reply = context.getString(R.string.all_reply);
                tv_reply_num.setText(String.format(all_reply, commentMessageInfo.replyNum));
                tv_reply_num.setTextColor(context.getResources().getColor(R.color.color_999999));
            } else {
                tv_reply_num.setText(R.string.reply);
                tv_reply_num.setTextColor(context.getResources().getColor(R.color.color_999999));
            }
        }
    }

    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onClick(int position, CommentMessageInfo commentMessageInfo);
        void onLongClick(int position, CommentMessageInfo commentMessageInfo);
    }


}
