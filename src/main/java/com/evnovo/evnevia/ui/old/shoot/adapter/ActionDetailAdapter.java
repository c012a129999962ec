/*
 * Builds an activity's detail page as one mixed list: an optional header, custom content blocks of
 * text or images, then a staggered grid of submitted works. setData flattens the info's content
 * and works into one object list, and the info's detailType decides the layout. When it is "1", an
 * extra header row sits at position 0 and every list lookup shifts by one. getItemViewType,
 * getItemCount and onBindViewHolder all apply that same offset, so any change to the row order
 * must update all three together. Works can be appended, removed or have their like state
 * replaced, and a like tap calls the server through RecipeManager and updates the count in place.
 */
package com.evnovo.evnevia.ui.old.shoot.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.ActionDetailInfo;
import com.evnovo.evnevia.bean.ActionInfo;
import com.evnovo.evnevia.bean.OpusInfo;
import com.evnovo.evnevia.ui.old.shoot.manager.RecipeManager;
import com.evnovo.usercenter.widget.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import evnevia.core.http.HttpCallback;
import evnevia.core.router.RouterActivityPath;
import evnevia.core.utils.GlideUtils;
import evnevia.core.utils.PiwikManager;
import evnevia.core.utils.SPUtils;
import evnevia.core.utils.TextUtils;
import evnevia.core.utils.Utils;

public class ActionDetailAdapter extends RecyclerView.Adapter {
    /**
     * View type for content blocks; these blocks and the header span the full grid width, while
     * works fill single columns.
     */
    private static final int TYPE_ACTION_DETAIL = 1;
    private static final int GETTYPE_ACTION_OPUS = 2;
    private static final int TYPE_ACTION_TOP = 3;
    private OnItemClickListener onItemClickListener;
    private ActionInfo info;
    /**
     * Number of content rows at the front of list; row types and the bottom-margin rule depend on
     * it, and it is only reassigned when the info carries a non-null content list.
     */
    private int contentSize;
    /**
     * Holds content items (ActionDetailInfo) followed by works (OpusInfo); bind code casts by
     * position, so this order must be kept.
     */
    private List<Object> list;
    private LayoutInflater inflater;
    /**
     * Works only, used for lookups in replace; after setData it is the info's own opusList
     * instance, so appends made through addData also show up in info.opusList.
     */
    private List<OpusInfo> opusInfoList;

    public ActionDetailAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.list = new ArrayList<>();
        this.opusInfoList = new ArrayList<>();
    }

    /**
     * Rebuilds the list from scratch and redraws everything; a null info is ignored and leaves the
     * previous page in place.
     */
    public void setData(ActionInfo info) {
        if (info != null) {
            this.info = info;
            list.clear();
            if (info.activityCustomContent != null) {
                contentSize = info.activityCustomContent.size();
                list.addAll(info.activityCustomContent);
            }
            if (info.opusList != null) {
                list.addAll(info.opusList);
                opusInfoList = info.opusList;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Appends works without a full redraw. pos is read before adding, so it already counts the
     * header row: for type "1" with 5 list items the count is 6, and 3 new works are announced at
     * positions 6 to 8. Nothing happens when the current info has no works list.
     */
    public void addData(List<OpusInfo> opusList) {
        if (info.opusList != null && opusList != null) {
            int pos = getItemCount();
            list.addAll(opusList);
            opusInfoList.addAll(opusList);
            notifyItemRangeInserted(pos, opusList.size());
        }
    }

    public int getContentSize() {
        return contentSize;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than header or content, including the works type, inflates a work card.
        if (viewType == TYPE_ACTION_TOP) {
            return new ActionTopVH(inflater.inflate(R.layout.recycle_item_action_detail_top, parent, false));
        } else if (viewType == TYPE_ACTION_DETAIL) {
            return new ActionDetailVH(inflater.inflate(R.layout.recycle_item_action_description, parent, false));
        } else {
            return new OpusVH(inflater.inflate(R.layout.recycle_item_popular, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ActionDetailVH) {
            // With the header present, row 1 maps to list index 0, so each lookup subtracts one.
            int index = position;
            if ("1".equals(getType())){
                index = position-1;
            }
            ActionDetailInfo data = (ActionDetailInfo) list.get(index);
            ActionDetailVH actionDetailVH = (ActionDetailVH) holder;
            actionDetailVH.ll_action_title.setVisibility(View.GONE);
            // Content rows span all grid columns; the cast requires the RecyclerView to use a
            // StaggeredGridLayoutManager.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) actionDetailVH.itemView.getLayoutParams();
            layoutParams.setFullSpan(true);
            actionDetailVH.setData(data);
            // Position of the last content row: for contentSize 3 that is position 2 normally, or
            // 3 when the header shifts rows down. Only that row gets the 30dp bottom gap before
            // the works.
            int all = contentSize-1;
            if ("1".equals(getType())){
                all = contentSize;
            }
            if (position == all) {
                layoutParams.bottomMargin = Utils.dipToPx(actionDetailVH.itemView.getContext(), 30);
            } else {
                layoutParams.bottomMargin = 0;
            }
            // Text-only pages (isPic false) give each block 14dp bottom padding; image pages stack
            // blocks with none.
            if (!info.isPic()) {
                actionDetailVH.itemView.setPadding(0, 0, 0, Utils.dipToPx(actionDetailVH.itemView.getContext(), 14));
            } else {
                actionDetailVH.itemView.setPadding(0, 0, 0, 0);
            }
        } else if (holder instanceof OpusVH) {
            int index = position;
            if ("1".equals(getType())){
                index = position-1;
            }
            OpusInfo data = (OpusInfo) list.get(index);
            OpusVH opusVH = (OpusVH) holder;
            opusVH.setData(data);
            // This listener is set after setData, so it replaces the one setData put on itemView;
            // a tap records a Piwik event with the work's name and passes the work alone to
            // onSuccess.
            opusVH.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        PiwikManager.getInstance().event("活动详情页", "进入作品详情页", "活动详情页-进入作品详情页-作品详情." + data.opusName, "");
                        onItemClickListener.onSuccess(data);
                    }
                }
            });
        } else if (holder instanceof ActionTopVH) {
            ActionTopVH actionTopVH = (ActionTopVH) holder;
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) actionTopVH.itemView.getLayoutParams();
            layoutParams.setFullSpan(true);
            actionTopVH.setData(info);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Only type "1" adds the extra header row.
        if ("1".equals(getType())) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    /**
     * A missing info counts as type "0", so before setData there is no header and the count is the
     * list size, 0.
     */
    private String getType() {
        if (info == null) {
            return "0";
        }
        return info.detailType;

    }

    @Override
    public int getItemViewType(int position) {
        //顶部
        if (position == 0 && "1".equals(getType())) {
            return TYPE_ACTION_TOP;
        }
        if ("1".equals(getType())) {
            // With the header, positions 1 to contentSize are content: for contentSize 2, rows 1
            // and 2 are content and rows 3 onward are works.
            if (contentSize >= position) {
                return TYPE_ACTION_DETAIL;
            } else {
                return GETTYPE_ACTION_OPUS;
            }
        }
        // Without the header, positions 0 to contentSize - 1 are content.
        if ((contentSize - 1) >= position) {
            return TYPE_ACTION_DETAIL;
        }
        return GETTYPE_ACTION_OPUS;
    }

    /**
     * Removes the first element equal to data from both lists and redraws everything, since every
     * later position shifts.
     */
    public void removeItem(OpusInfo data) {
        list.remove(data);
        opusInfoList.remove(data);
        notifyDataSetChanged();
    }

    /**
     * Expects opu to match an element of opusInfoList through equals; the stored object takes
     * opu's like count and liked flag, and the full redraw shows the new values.
     */
    public void replace(OpusInfo opu) {
        int pos = opusInfoList.indexOf(opu);
        OpusInfo opusInfo = opusInfoList.get(pos);
        opusInfo.admireCount = opu.admireCount;
        opusInfo.isAdmire = opu.isAdmire;
        notifyDataSetChanged();
    }

    public class OpusVH extends RecyclerView.ViewHolder {
        private ImageView iv_opus_pic;
        private TextView tv_opus_name;
        private ImageView iv_opus_user_pic;
        private TextView tv_user_name;
        private TextView tv_good_num;
        private LinearLayout ll_good;
        private ConstraintLayout cl_opus;
        private ImageView iv_opus_play_pic;
        private TextView mOpustagText;
        /**
         * Set while a like request is in flight, so repeated taps on this holder send no further
         * requests until the callback returns.
         */
        private boolean isClick;
        /**
         * The work this holder currently shows; a like response that arrives after the holder was
         * rebound to another work updates only the data object, not the text on screen.
         */
        private OpusInfo boundInfo;

        public OpusVH(@NonNull View itemView) {
            super(itemView);
            iv_opus_pic = itemView.findViewById(R.id.iv_opus_pic);
            tv_opus_name = itemView.findViewById(R.id.tv_opus_name);
            iv_opus_user_pic = itemView.findViewById(R.id.iv_opus_user_pic);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            ll_good = itemView.findViewById(R.id.ll_good);
            tv_good_num = itemView.findViewById(R.id.tv_good_num);
            cl_opus = itemView.findViewById(R.id.cl_opus);
            iv_opus_play_pic = itemView.findViewById(R.id.iv_opus_play_pic);
            mOpustagText = itemView.findViewById(R.id.tv_opustag_text);
        }

        public void setData(OpusInfo opusInfo) {
            boundInfo = opusInfo;

            // Cards are half of the screen width minus 15dp. Example: on a 1080px screen where
            // 15dp is 45px, picWidth is 517.
            int parentWidth = itemView.getContext().getResources().getDisplayMetrics().widthPixels - Utils.dipToPx(itemView.getContext(), 15);
            int picWidth = parentWidth / 2;
            // Empty sizes become "0" so parsing succeeds, and the zero check below then picks the
            // minimum height.
            String coverWidth = TextUtils.isEmpty(opusInfo.coverWidth) ? "0" : opusInfo.coverWidth;
            String coverHeight = TextUtils.isEmpty(opusInfo.coverHeight) ? "0" : opusInfo.coverHeight;
            float width = Float.parseFloat(coverWidth);
            float height = Float.parseFloat(coverHeight);
            int min = Utils.dipToPx(itemView.getContext(), 190);
            int max = Utils.dipToPx(itemView.getContext(), 240);
            if (height == 0 || width == 0) {
                height = min;
            } else {
                // Keeps the cover's aspect ratio at the card width, limited to 190 to 240dp.
                // Example: a 1000x1500 cover at picWidth 517 gives 775.5px, which is cut down to
                // the 240dp maximum.
                height = picWidth / width * height;
                if (height <= min) {
                    height = min;
                }
                if (height >= max) {
                    height = max;
                }
            }
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cl_opus.getLayoutParams();
            layoutParams.height = (int) height;
            layoutParams.width = picWidth;
            GlideUtils.showUrlOpus(opusInfo.coverImg, iv_opus_pic);
            if (opusInfo.userImg != null) {
                GlideUtils.showCircle(opusInfo.userImg, iv_opus_user_pic);
            } else {
                iv_opus_user_pic.setImageResource(R.drawable.icon_default);
            }
            if (android.text.TextUtils.isEmpty(opusInfo.opusName)) {
                tv_opus_name.setVisibility(View.GONE);
            } else {
                tv_opus_name.setVisibility(View.VISIBLE);
            }
            tv_opus_name.setText(opusInfo.opusName);
            tv_user_name.setText(opusInfo.nickName);
            admireUI(opusInfo);
            if ("0".equals(opusInfo.opusTag) && !TextUtils.isEmpty(opusInfo.opusTagName)) {
                mOpustagText.setVisibility(View.VISIBLE);
                mOpustagText.setText(opusInfo.opusTagName);
            } else {
                mOpustagText.setVisibility(View.GONE);
            }
            if ("0".equals(opusInfo.mediaType) && "1".equals(opusInfo.type)) {
                iv_opus_play_pic.setVisibility(View.VISIBLE);
            } else {
                iv_opus_play_pic.setVisibility(View.GONE);
            }
            // When the holder is bound through the adapter, this listener is replaced by the one
            // set after setData returns, so it only stays in effect when setData is called on its
            // own.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onSuccess(v, opusInfo);
                    }
                }
            });
            ll_good.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the stored account string is empty, the user is sent to login instead
                    // of liking.
                    if (android.text.TextUtils.isEmpty(SPUtils.getInstance().getAccountJson())) {
                        RouterActivityPath.startLoginActivity();
                        return;
                    }
                    isadmire(opusInfo);
                }
            });
        }

        private void admireUI(OpusInfo opusInfo) {
            tv_good_num.setText(opusInfo.getAdmireCount());
        }

        private void isadmire(OpusInfo opusInfo) {
            if (isClick) {
                return;
            }
            isClick = true;
            // Requests the opposite of the current liked state; on success the returned flag sets
            // isAdmire, and the count moves by one in that direction.
            RecipeManager.getInstance().admireOpus(opusInfo.id, !opusInfo.isAdmire, new HttpCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    isClick = false;
                    opusInfo.isAdmire = data;
                    if (!data) {
                        opusInfo.admireCount--;
                    } else {
                        opusInfo.admireCount++;
                    }
                    // Compares references, because the holder may have been recycled for another
                    // work while the request was pending.
                    if (boundInfo == opusInfo) {
                        admireUI(opusInfo);
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    // On failure only the guard is released; the count and the liked flag stay
                    // unchanged.
                    isClick = false;
                }
            });
        }
    }

    public class ActionDetailVH extends RecyclerView.ViewHolder {
        private TextView tv_description_text;
        public ImageView iv_description_pic;
        private LinearLayout ll_action_title;
        private TextView tv_action_time;
        private TextView tv_action_title;
        private TextView tv_action_desc;
        private ImageView iv_description_pic2;
        /**
         * Captured from the layout at construction so recycled holders can restore color and size
         * after showing a styled block.
         */
        private ColorStateList defaultTextColor;
        private float defaultTextSize;

        public ActionDetailVH(@NonNull View itemView) {
            super(itemView);
            tv_description_text = itemView.findViewById(R.id.tv_description_text);
            iv_description_pic = itemView.findViewById(R.id.iv_description_pic);
            ll_action_title = itemView.findViewById(R.id.ll_action_title);
            tv_action_time = itemView.findViewById(R.id.tv_action_time);
            tv_action_title = itemView.findViewById(R.id.tv_action_title);
            tv_action_desc = itemView.findViewById(R.id.tv_action_desc);
            iv_description_pic2 = itemView.findViewById(R.id.iv_description_pic2);
            defaultTextColor = tv_description_text.getTextColors();
            defaultTextSize = tv_description_text.getTextSize();
        }

        public void setData(ActionDetailInfo data) {
            String img = data.content;
            iv_description_pic2.setVisibility(View.GONE);
            iv_description_pic.setVisibility(View.GONE);
            // Type "1" blocks are images whose content is the image URL; in the header layout they
            // use the second image view, which gets 15dp side margins.
            if ("1".equals(data.type)) {
                if ("1".equals(getType())) {
                    iv_description_pic2.setVisibility(View.VISIBLE);
                    setLayoutParams(iv_description_pic2, data);
                    GlideUtils.showUrl(iv_description_pic2.getContext(), img, iv_description_pic2);
                } else {
                    iv_description_pic.setVisibility(View.VISIBLE);
                    setLayoutParams(iv_description_pic, data);
                    GlideUtils.showUrl(iv_description_pic.getContext(), img, iv_description_pic);
                }
                tv_description_text.setVisibility(View.GONE);
            } else {
                iv_description_pic.setVisibility(View.GONE);
                tv_description_text.setVisibility(View.VISIBLE);
                int fontSize = data.fontSize;
                String fontColor = data.fontColor;
                String fontWeight = data.fontWeight;
                String text = img;
                tv_description_text.setText(text);
                if (!TextUtils.isEmpty(fontColor)) {
                    tv_description_text.setTextColor(Color.parseColor(fontColor));
                } else {
                    tv_description_text.setTextColor(defaultTextColor);
                }
                // Size is in raw pixels. A value of 0 or less restores the layout's size.
                if (fontSize > 0) {
                    tv_description_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
                } else {
                    tv_description_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
                }
                // Bold is faked on the paint and set on every bind, so a non-bold block clears it
                // on a reused view.
                tv_description_text.getPaint().setFakeBoldText(evnevia.core.utils.TextUtils.isEquals(fontWeight, "bold"));
            }
        }

        /**
         * Scales the image to the full screen width and keeps its ratio: a 540x300 image on a
         * 1080px screen gets a factor of 2 and a height of 600px. The width and height strings
         * must parse as numbers.
         */
        private void setLayoutParams(ImageView imageView, ActionDetailInfo actionDetailInfo) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            int width = imageView.getContext().getResources().getDisplayMetrics().widthPixels;
            Float imgWidth = Float.parseFloat(actionDetailInfo.imgWidth);
            float blei = width / imgWidth;
            Float imgHeight = Float.parseFloat(actionDetailInfo.imgHeight);
            layoutParams.width = width;
            layoutParams.height = (int) (blei * imgHeight);
            if ("1".equals(getType())) {
                layoutParams.leftMargin = Utils.dipToPx(imageView.getContext(), 15);
                layoutParams.rightMargin = Utils.dipToPx(imageView.getContext(), 15);
            } else {
                layoutParams.leftMargin = Utils.dipToPx(imageView.getContext(), 0);
                layoutParams.rightMargin = Utils.dipToPx(imageView.getContext(), 0);
            }
            imageView.setLayoutParams(layoutParams);
        }
    }

    public class ActionTopVH extends RecyclerView.ViewHolder {
        private ImageView iv_media_bg;
        private TextView tv_title;
        private TextView tv_description;

        public ActionTopVH(@NonNull View itemView) {
            super(itemView);
            iv_media_bg = itemView.findViewById(R.id.iv_media_bg);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_description = itemView.findViewById(R.id.tv_description);
        }

        /**
         * Shows the cover and the title; the description line is hidden when the description is
         * empty.
         */
        public void setData(ActionInfo info) {
            GlideUtils.showUrl(info.coverImg, iv_media_bg);
            if (!TextUtils.isEmpty(info.description)) {
                tv_description.setText(info.description);
                tv_description.setVisibility(View.VISIBLE);
            } else {
                tv_description.setVisibility(View.GONE);
            }
            tv_title.setText(info.name);
        }
    }
}
