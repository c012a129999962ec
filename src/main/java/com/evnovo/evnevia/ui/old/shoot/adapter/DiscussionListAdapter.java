/*
 * Shows a list of discussion entries, each pairing a user's question with a reply, a like count
 * and a post time, and lets the user like an entry or, in the owner's view, open a menu for it.
 * The adapter holds a display mode and a click listener that the inner view holder reads, and
 * onBindView hands each row's DiscussionInfo to the holder's setData. Liking goes through
 * RecipeManager, and its callback updates the shared DiscussionInfo object and redraws the row
 * only if the holder still shows that entry. The like and more buttons both check for a stored
 * account first and send the user to login when there is none.
 */
package com.evnovo.evnevia.ui.old.shoot.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.DiscussionInfo;
import evnevia.core.base.BaseAdapter;
import evnevia.core.base.BaseViewHolder;
import com.evnovo.evnevia.ui.old.shoot.manager.RecipeManager;
import com.evnovo.usercenter.widget.OnItemClickListener;

import java.util.ArrayList;

import evnevia.core.http.HttpCallback;
import evnevia.core.router.RouterActivityPath;
import evnevia.core.utils.GlideUtils;
import evnevia.core.utils.SPUtils;
import evnevia.core.utils.Utils;

public class DiscussionListAdapter extends BaseAdapter {

    /**
     * Mode value that makes setData show the more button; any other value, including the default
     * 0, hides it.
     */
    public static final int TYPE_MINE =100;
    private int type = 0;
    public DiscussionListAdapter(int type) {
        this.type = type;
    }
    public DiscussionListAdapter() {
        this.type = 0;
    }
    /**
     * Receives taps on the more button with the tapped view and its DiscussionInfo; while it is
     * null, taps do nothing beyond the login check.
     */
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateView(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_discussion_list, parent, false);
        return new DiscussionListVH(view);
    }

    @Override
    public void onBindView(@NonNull BaseViewHolder holder, int position) {
        // Assumes the base adapter's data holds only DiscussionInfo objects; any other type would
        // fail this cast.
        DiscussionInfo discussionInfo = (DiscussionInfo) getData().get(position);
        DiscussionListVH discussionListVH  = (DiscussionListVH) holder;
        discussionListVH.setData(discussionInfo, type);

    }

    /**
     * Removes the entry by its equals match from the base adapter's list, which must be an
     * ArrayList for the cast to work, then redraws the whole list; null is ignored, and an entry
     * not in the list leaves it unchanged but still triggers the redraw.
     */
    public void remove(DiscussionInfo discussionInfo) {
        if (discussionInfo != null) {
            ArrayList<DiscussionInfo> discussionInfos = (ArrayList<DiscussionInfo>) getData();
            discussionInfos.remove(discussionInfo);
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the views of one discussion row and the entry it currently shows; that entry reference
     * lets a late like response tell whether the row has been rebound.
     */
    public class DiscussionListVH extends BaseViewHolder {
        private ImageView mUserHeadPic;
        private TextView mTvUserName,mTvUserDiscussion,mTvDiscussionTime;
        private ImageView mOfficialHeadPic;
        private TextView mTvOfficialName,mTvOfficialDesc;
        private ImageView mTvGoodPic;
        private TextView mTvGoodNum;
        private LinearLayout mLlGood;
        private ImageView mIvAncrown;
        private Group mGroup;
        private DiscussionInfo discussionInfo;
        private ImageView mMore;

        public DiscussionListVH(@NonNull View itemView) {
            super(itemView);
            mUserHeadPic = itemView.findViewById(R.id.user_head_pic);
            mTvUserName = itemView.findViewById(R.id.tv_user_name);
            mTvUserDiscussion = itemView.findViewById(R.id.tv_user_discussion);
            mTvDiscussionTime = itemView.findViewById(R.id.tv_discussion_time);
            mOfficialHeadPic = itemView.findViewById(R.id.official_head_pic);
            mTvOfficialName = itemView.findViewById(R.id.tv_official_name);
            mTvOfficialDesc = itemView.findViewById(R.id.tv_official_desc);
            mTvGoodPic = itemView.findViewById(R.id.tv_good_pic);
            mTvGoodNum = itemView.findViewById(R.id.tv_good_num);
            mLlGood = itemView.findViewById(R.id.ll_good);
            mIvAncrown = itemView.findViewById(R.id.iv_ancrown);
            mGroup = itemView.findViewById(R.id.group_reply);
            mMore = itemView.findViewById(R.id.iv_more);
        }

        /**
         * Fills every view from the entry on each bind, because holders are reused and any view
         * left unset would keep the previous row's value.
         */
        public void setData(DiscussionInfo discussionInfo,int type) {
            this.discussionInfo = discussionInfo;
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // The 15 dp top margin is written into the row's existing layout params on every bind.
            layoutParams.topMargin = Utils.dipToPx(getContext(), 15);
            GlideUtils.showCircle(discussionInfo.publishUserIconUrl,mUserHeadPic);
            mTvUserName.setText(discussionInfo.publishUserNickName);
            mTvUserDiscussion.setText(discussionInfo.question);

            GlideUtils.showCircle(discussionInfo.replyUserIconUrl,mOfficialHeadPic);
            mTvOfficialName.setText(discussionInfo.replyUserNickName);
            mTvOfficialDesc.setText(discussionInfo.reply);

            // A zero or negative count shows the news_good label instead of a number.
            if (discussionInfo.admireCount > 0) {
                mTvGoodNum.setText(Utils.lookNumber(discussionInfo.admireCount));
            } else {
                mTvGoodNum.setText(R.string.news_good);
            }

            if (discussionInfo.isAdmire) {
                mTvGoodPic.setBackgroundResource(R.drawable.ic_good_press);
            } else {
                mTvGoodPic.setBackgroundResource(R.drawable.ic_good_black2);
            }

            mTvDiscussionTime.setText(Utils.showDate(discussionInfo.createTime));

            // The reply block appears only when the entry has a reply.
            if (discussionInfo.isReply) {
                mGroup.setVisibility(View.VISIBLE);
            } else {
                mGroup.setVisibility(View.GONE);
            }
            // An accountType of 1 shows the crown icon and colors the reply name with
            // color_ffb300; every other value, null included, hides the crown and uses
            // color_333333.
            if ("1".equals(discussionInfo.accountType)) {
                mIvAncrown.setVisibility(View.VISIBLE);
                mTvOfficialName.setTextColor(mTvOfficialName.getContext().getResources().getColor(R.color.color_ffb300));
            } else {
                mIvAncrown.setVisibility(View.GONE);
                mTvOfficialName.setTextColor(mTvOfficialName.getContext().getResources().getColor(R.color.color_333333));
            }

            // The listener is set again on each bind so a tap always acts on the holder's current
            // entry.
            mLlGood.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty stored account JSON means no one is logged in, so the tap opens
                    // login and sends no like request.
                    if (TextUtils.isEmpty(SPUtils.getInstance().getAccountJson())) {
                        RouterActivityPath.startLoginActivity();
                        return;
                    }
                    discussionAdmire();


                }
            });

            if (type == TYPE_MINE) {
                mMore.setVisibility(View.VISIBLE);
            }else{
                mMore.setVisibility(View.GONE);
            }

            mMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(SPUtils.getInstance().getAccountJson())) {
                        RouterActivityPath.startLoginActivity();
                        return;
                    }
                    // Passes the entry bound in this setData call, so the listener gets the row
                    // the user actually tapped.
                    if (onItemClickListener != null) {
                        onItemClickListener.onSuccess(v, discussionInfo);
                    }
                }
            });
        }
        /**
         * Set while a like request is in flight so that repeated taps on this holder are ignored
         * until the callback arrives.
         */
        private boolean isAdmire;

        private void discussionAdmire() {
            if (isAdmire) {
                return;
            }
            isAdmire = true;
            // Captures the entry at request time, because the holder may be rebound to another row
            // before the response comes back.
            final DiscussionInfo info = discussionInfo;
            RecipeManager.getInstance().postDiscussionAdmire(info.id, new HttpCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean admire) {
                    isAdmire = false;
                    // Stores the state returned by the server and moves the count one step the
                    // same way: true adds one, false subtracts one.
                    info.isAdmire = admire;
                    if (admire) {
                        info.admireCount++;
                    } else {
                        info.admireCount--;
                    }
                    // The model is updated even when the holder has been rebound; only the view
                    // refresh is skipped, so the new row's views are not overwritten with this
                    // entry's values.
                    if (info != discussionInfo) {
                        return;
                    }
                    if (info.admireCount > 0) {
                        mTvGoodNum.setText(Utils.lookNumber(info.admireCount));
                    } else {
                        mTvGoodNum.setText(R.string.news_good);
                    }

                    if (info.isAdmire) {
                        mTvGoodPic.setBackgroundResource(R.drawable.ic_good_press);
                    } else {
                        mTvGoodPic.setBackgroundResource(R.drawable.ic_good_black2);
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    // A failed request only clears the in-flight flag, leaving the count and icon
                    // unchanged.
                    isAdmire = false;
                }
            });


        }

    }
}
