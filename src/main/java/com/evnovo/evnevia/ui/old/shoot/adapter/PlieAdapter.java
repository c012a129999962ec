/*
 * Feeds DiscussionInfo records to PlieLayout through three steps. onCreateView inflates a bare
 * item view. onBindView fills it with the asker's avatar, name and question and the replier's
 * avatar, name and reply. onItemClick opens DiscussionDetailActivity for the tapped record. All
 * three steps read one list, which setResult replaces, addResult extends and getCountItem
 * measures.
 */
package com.evnovo.evnevia.ui.old.shoot.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.DiscussionInfo;
import com.evnovo.evnevia.ui.old.shoot.activity.DiscussionDetailActivity;
import com.evnovo.evnevia.ui.old.shoot.widget.PlieLayout;

import java.util.ArrayList;

import evnevia.core.utils.GlideUtils;
import evnevia.core.utils.UMUtils;

public class PlieAdapter extends PlieLayout.PlieAdapter {

    private ArrayList<DiscussionInfo> result;

    public PlieAdapter() {
        this.result = new ArrayList<>();
    }

    /**
     * Stores the given list as is, null included. getCountItem then reports 0, and a later
     * addResult builds a fresh list.
     */
    public PlieAdapter(ArrayList<DiscussionInfo> result) {
        this.result = result;
    }

    public ArrayList<DiscussionInfo> getResult() {
        return result;
    }

    /**
     * A null argument is ignored and the current records stay.
     */
    public void setResult(ArrayList<DiscussionInfo> result) {
        if (null != result) {
            this.result = result;
        }
    }

    /**
     * Appends to the end, so existing positions keep their records. A null argument does nothing,
     * and a null current list is replaced by an empty one before appending.
     */
    public void addResult(ArrayList<DiscussionInfo> result) {
        if (null != result) {
            if (null == this.result) {
                this.result = new ArrayList<>();
            }
            this.result.addAll(result);
        }
    }

    @Override
    public View onCreateView(ViewGroup viewGroup) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.plie_layout_item, viewGroup, false);
        return inflate;
    }

    @Override
    public int getCountItem() {
        return null == result ? 0 : result.size();
    }

    @Override
    public void onBindView(View view, int position) {
        // No holder caches the child views, so they are looked up again on every bind.
        DiscussionInfo discussionInfo = result.get(position);
        ImageView iv_user_head_pic = view.findViewById(R.id.user_head_pic);
        ImageView official_head_pic = view.findViewById(R.id.official_head_pic);
        ImageView iv_ancrown = view.findViewById(R.id.iv_ancrown);
        TextView tv_user_name = view.findViewById(R.id.tv_user_name);
        TextView tv_user_discussion = view.findViewById(R.id.tv_user_discussion);
        TextView tv_official_name = view.findViewById(R.id.tv_official_name);
        TextView tv_official_desc = view.findViewById(R.id.tv_official_desc);

        GlideUtils.showCircle(discussionInfo.publishUserIconUrl, iv_user_head_pic);

        GlideUtils.showCircle(discussionInfo.replyUserIconUrl, official_head_pic);

        tv_user_name.setText(discussionInfo.publishUserNickName);
        tv_user_discussion.setText(discussionInfo.question);

        tv_official_name.setText(discussionInfo.replyUserNickName);
        tv_official_desc.setText(discussionInfo.reply);

        // Both branches set the name color and the crown visibility, so the result does not depend
        // on the view's earlier state. Official replies get color_ffb300 and a visible crown; all
        // others get color_333333 and no crown.
        if (discussionInfo.isOfficial()){
            tv_official_name.setTextColor(tv_official_name.getResources().getColor(R.color.color_ffb300));
            iv_ancrown.setVisibility(View.VISIBLE);
        }else {
            tv_official_name.setTextColor(tv_official_name.getResources().getColor(R.color.color_333333));
            iv_ancrown.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        UMUtils.onEvent("Community_Discussion_Click");
        Intent intent = new Intent(view.getContext(), DiscussionDetailActivity.class);
        // The whole DiscussionInfo object is passed under the key "discussionInfo", not only an
        // id.
        intent.putExtra("discussionInfo", result.get(position));
        view.getContext().startActivity(intent);
    }
}
