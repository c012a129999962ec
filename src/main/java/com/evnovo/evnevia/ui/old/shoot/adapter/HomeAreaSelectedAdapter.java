/*
 * Shows works as cards whose height follows each cover's aspect ratio within fixed limits, each
 * with a cover, author avatar, name, optional tag, play icon and collection count. The adapter
 * owns the opusList that the inner PopularVH reads by position. Changes made through the adapter's
 * methods send the matching per-item or range notification, and setOpusList redraws everything.
 * Card taps pass the view and the work to the listener set through setOnItemClickListener.
 */
package com.evnovo.evnevia.ui.old.shoot.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.OpusInfo;
import evnevia.core.base.BaseViewHolder;
import com.evnovo.evnevia.ui.old.shoot.manager.RecipeManager;
import com.evnovo.usercenter.widget.OnItemClickListener;

import java.util.ArrayList;

import evnevia.core.http.HttpCallback;
import evnevia.core.utils.GlideUtils;
import evnevia.core.utils.TextUtils;
import evnevia.core.utils.Utils;

public class HomeAreaSelectedAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty so that the item count and lookups work before any data arrives.
     */
    private ArrayList<OpusInfo> opusList = new ArrayList();
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Stores the given list itself, so later changes made here also show in the caller's list;
     * null is ignored.
     */
    public void setOpusList(ArrayList<OpusInfo> opusList) {
        if (opusList != null) {
            this.opusList = opusList;
            notifyDataSetChanged();
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_popular, parent, false);
        return new PopularVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PopularVH popularVH = (PopularVH) holder;
        popularVH.setData(position);
    }

    /**
     * 精选作品移除一个
     */
    public void removeItem(OpusInfo opusInfo) {
        if (opusInfo != null) {
            removeItemById(opusInfo.businessId);
        }
    }

    /**
     * 精选作品移除一个通过ID
     */
    public void removeItemById(int businessId) {
        // Looks for the first entry with a matching businessId; when there is no match, nothing
        // changes and no notification is sent.
        int position = -1;
        int size = opusList.size();
        for (int i = 0; i < size; i++) {
            if (opusList.get(i).businessId == businessId) {
                position = i;
                break;
            }
        }

        if (position >= 0) {
            opusList.remove(position);
            // Notifying only the removed position lets the list animate the removal instead of
            // redrawing every card.
            notifyItemRemoved(position);
        }
    }


    /**
     * 替换
     */
    public void replace(OpusInfo opusInfo) {
        // indexOf relies on OpusInfo's equals; when no stored entry matches, nothing changes.
        int index = opusList.indexOf(opusInfo);
        if (index < 0 || index >= opusList.size()) {
            return;
        }
        // Only the like count and like flag are copied into the stored entry; all its other fields
        // keep their stored values.
        OpusInfo info = opusList.get(index);
        info.admireCount = opusInfo.admireCount;
        info.isAdmire = opusInfo.isAdmire;
        notifyItemChanged(index);
    }

    /**
     * Recreates an empty list if the field is null and returns the live list, not a copy.
     */
    public ArrayList<OpusInfo> getOpusList() {
        if (opusList == null) {
            opusList = new ArrayList<>();
        }
        return opusList;
    }

    @Override
    public int getItemCount() {
        return opusList.size();
    }

    public void addOpusList(ArrayList<OpusInfo> opusInfos) {
        if (opusInfos != null) {
            // Taken before addAll so the inserted range starts at the old end: 10 items plus 4 new
            // gives notifyItemRangeInserted(10, 4).
            int position = getItemCount();
            opusList.addAll(opusInfos);
            notifyItemRangeInserted(position, opusInfos.size());
        }
    }



    /**
     * Card for one work; on each bind it looks up its data in the adapter's opusList by position.
     */
    public class PopularVH extends BaseViewHolder {


        private ImageView iv_opus_pic;
        private TextView tv_opus_name;
        private ImageView iv_opus_user_pic;
        private TextView tv_user_name;
        private TextView tv_good_num;
        private ConstraintLayout cl_opus;
        private ImageView iv_opus_play_pic;
        private TextView mOpusTagTextName;

        public PopularVH(@NonNull View itemView) {
            super(itemView);
            iv_opus_pic = itemView.findViewById(R.id.iv_opus_pic);
            tv_opus_name = itemView.findViewById(R.id.tv_opus_name);
            iv_opus_user_pic = itemView.findViewById(R.id.iv_opus_user_pic);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            tv_good_num = itemView.findViewById(R.id.tv_good_num);
            cl_opus = itemView.findViewById(R.id.cl_opus);
            iv_opus_play_pic = itemView.findViewById(R.id.iv_opus_play_pic);
            mOpusTagTextName = itemView.findViewById(R.id.tv_opustag_text);
        }

        public void setData( int position) {
            final OpusInfo opusInfo = opusList.get(position);
            // Two columns share the screen width minus 39 dp of spacing; at 1080 px wide and
            // density 3 this is (1080 - 117) / 2 = 481 px with integer division.
            int webWidth = (itemView.getContext().getResources().getDisplayMetrics().widthPixels - Utils.dipToPx(itemView.getContext(),39)) / 2;
            // Missing cover sizes parse as 0, which selects the fallback height below.
            float width = Float.parseFloat(TextUtils.isEmpty(opusInfo.coverWidth)?"0":opusInfo.coverWidth);
            float height = Float.parseFloat(TextUtils.isEmpty(opusInfo.coverHeight)?"0":opusInfo.coverHeight);
            int minHeight = Utils.dipToPx(itemView.getContext(), 190);
            int maxHeight = Utils.dipToPx(itemView.getContext(), 240);
            if (height == 0 || width==0) {
                height = minHeight;
            }else{
                // Scales the cover to the card width, then clamps the result to 190 to 240 dp: a
                // 720 by 1280 cover on a 481 px card gives 481 / 720 × 1280 ≈ 855 px, which is cut
                // to 720 px at density 3.
                height = webWidth / width * height;
                if(height <= minHeight)height = minHeight;
                if(height >= maxHeight)height = maxHeight;
            }
            // The card at position 1 always takes the maximum height, whatever its cover size.
            if (position == 1) {
                height = maxHeight;
            }
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cl_opus.getLayoutParams();
            layoutParams.height = (int) height;
            layoutParams.width = webWidth;
            cl_opus.setLayoutParams(layoutParams);

            GlideUtils.showUrlOpus(opusInfo.coverImg, iv_opus_pic);

            // The avatar falls back from userImg to headPic, and to the default drawable when both
            // are null.
            if (opusInfo.userImg != null) {
                GlideUtils.showCircle(opusInfo.userImg, iv_opus_user_pic);
            }else {
                if (opusInfo.headPic != null) {
                    GlideUtils.showCircle(opusInfo.headPic, iv_opus_user_pic);

                }else{
                    GlideUtils.showDefaul(R.drawable.icon_default,iv_opus_user_pic);

                }
            }
            if (android.text.TextUtils.isEmpty(opusInfo.opusName)) {
                tv_opus_name.setVisibility(View.GONE);
            }else{
                tv_opus_name.setVisibility(View.VISIBLE);
            }
            tv_opus_name.setText(opusInfo.opusName);
            tv_user_name.setText(opusInfo.nickName);

            admireUI(opusInfo);
            /** 标记为 0 且有标签名时显示标签 */
            if ("0".equals(opusInfo.opusTag) &&!TextUtils.isEmpty(opusInfo.opusTagName)){
                mOpusTagTextName.setVisibility(View.VISIBLE);
                mOpusTagTextName.setText(opusInfo.opusTagName);
            } else {
                mOpusTagTextName.setVisibility(View.GONE);
            }
              /** 是否显示播放图标 */
            if ("0".equals(opusInfo.mediaType) && "1".equals(opusInfo.opusType) ) {
                iv_opus_play_pic.setVisibility(View.VISIBLE);
            }else{
                iv_opus_play_pic.setVisibility(View.GONE);
            }

            // Set on each bind so that the tap reports the work this card currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener !=null) {
                        onItemClickListener.onSuccess(v, opusInfo);
                    }
                }
            });
        }

        /**
         * 显示收藏数
         */
        private void admireUI(OpusInfo opusInfo) {
            // Shows collectCount, formatted with Utils.formatBigNum and placed into the
            // recipe_collections_count string.
            tv_good_num.setVisibility(View.VISIBLE);
            long num = opusInfo.collectCount;
            tv_good_num.setText(String.format(itemView.getContext().getResources().getString(R.string.recipe_collections_count),Utils.formatBigNum(num)));

        }

        private boolean isClick;

        /** 作品点赞或取消点赞 */
        private void isadmire(final OpusInfo opusInfo) {
            if (isClick) {
                return;
            }
            isClick = true;
            RecipeManager.getInstance().admireOpus(opusInfo.id, !opusInfo.isAdmire, new HttpCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean arg) {
                    isClick = false;
                    opusInfo.isAdmire = arg;
                    if (!arg) {
                        opusInfo.admireCount--;
                    } else {
                        opusInfo.admireCount++;
                    }
                    admireUI(opusInfo);
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    isClick = false;
                }
            });

        }

    }

    /**
     * Returns the last work, or null when the list is empty.
     */
    public OpusInfo getLastItem() {
        if (opusList.size()>0) {
            return opusList.get(opusList.size()-1);
        }
        return null;
    }
}
