/*
 * Binds OpusInfo items from BaseAdapter's data list into cards showing a cover image, a name and
 * an optional play icon, with margins chosen by position. Tapping a card opens either a recipe
 * screen through RouterActivityPath or OpusDetailNewActivity, depending on the item's type.
 */
package com.evnovo.evnevia.ui.old.shoot.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.OpusInfo;
import evnevia.core.base.BaseAdapter;
import evnevia.core.base.BaseViewHolder;
import com.evnovo.evnevia.ui.old.shoot.activity.OpusDetailNewActivity;

import evnevia.core.router.RouterActivityPath;
import evnevia.core.utils.GlideUtils;
import evnevia.core.utils.UMUtils;
import evnevia.core.utils.Utils;

public class SelectionOpusAdapter extends BaseAdapter {
    @Override
    public BaseViewHolder onCreateView(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_selection_opus, parent, false);
        return new BaseViewHolder(inflate);
    }

    @Override
    public void onBindView(BaseViewHolder holder, int position) {
        OpusInfo opusInfo = (OpusInfo) getData().get(position);
        Context context = holder.getContext();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)holder.itemView.getLayoutParams();
        // Every card gets 20 dp below it. The first has 20 dp left and 5 right, the last 5 and 20,
        // and the others 5 on both sides. Neighbours therefore sit 10 dp apart, with 20 dp at both
        // ends. A single item takes the first branch.
        layoutParams.bottomMargin = Utils.dipToPx(context,20);
        if(position == 0){
            layoutParams.leftMargin = Utils.dipToPx(context,20);
            layoutParams.rightMargin = Utils.dipToPx(context,5);
        }else if(position == getItemCount() - 1) {
            layoutParams.leftMargin = Utils.dipToPx(context,5);
            layoutParams.rightMargin = Utils.dipToPx(context,20);
        }else{
            layoutParams.leftMargin = Utils.dipToPx(context,5);
            layoutParams.rightMargin = Utils.dipToPx(context,5);
        }
        GlideUtils.showUrl(opusInfo.coverImg,(ImageView) holder.getView(R.id.iv_opus_pic));
        holder.setText(R.id.tv_opus_name,opusInfo.opusName);
        // The play icon shows only when mediaType is "0" and opusType is "1"; every other pair
        // hides it.
        if ("0".equals(opusInfo.mediaType) && "1".equals(opusInfo.opusType)) {
            holder.setVisible(R.id.iv_opus_play_pic);
        } else {
            holder.setGone(R.id.iv_opus_play_pic);
        }
        // Registered again on each bind. The handler reads the item from its data argument rather
        // than from this bind's opusInfo.
        setItemClickListener(new onClickListener() {
            @Override
            public void onClick(View view, Object data) {
                UMUtils.onEvent("Community_Recommendation_Click");
                OpusInfo opusInfo1 = (OpusInfo)data;
                // Type "0" routes to /Recipe/RecipeActivity with businessId as a string under
                // RecipeId. Any other type opens OpusDetailNewActivity with businessId under
                // opus_id.
                if("0".equals(opusInfo1.type)){
                    RouterActivityPath.startActivity("/Recipe/RecipeActivity","RecipeId", String.valueOf(opusInfo1.businessId));
                } else {
                    Intent intent = new Intent(view.getContext(), OpusDetailNewActivity.class);
                    intent.putExtra("opus_id", opusInfo1.businessId);
                    view.getContext().startActivity(intent);
                }

            }
        });
    }
}
