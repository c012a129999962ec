/*
 * Shows a grid of photo paths for the user to select from, with selection rules chosen by a type
 * constant. The checked paths are kept in order in the check list. Each tap either adds to or
 * removes from that list through putCheck, which has a cap of selectNub, or through putHeadCheck
 * for a single choice; then the whole grid is refreshed. initState redraws every cell from that
 * list, showing an order number or a check mark, and masking unchecked cells once the cap is
 * reached. onItemClickListener and onCheckListener report a camera tap at index 0 and each new
 * selection count.
 */
package com.evnovo.usercenter.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.usercenter.R;
import com.evnovo.usercenter.widget.OnItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import evnevia.core.base.BaseViewHolder;
import evnevia.core.utils.GlideUtils;
import evnevia.core.utils.ToastUtils;

public class SelectPhotoAdapter extends evnevia.core.base.BaseAdapter<String> {
    /**
     * Type constants select the behaviour. FEED_BACK, OPUS_UPLOAD and RECIPE use capped
     * multi-select; the other two use single select through putHeadCheck. OPUS_UPLOAD and RECIPE
     * also treat index 0 as the camera cell when it is tapped.
     */
    public static final int TYPE_FEED_BACK = 100;
    public static final int TYPE_HEAD_PIC = 101;
    public static final int TYPE_OPUS_UPLOAD = 102;
    public static final int TYPE_RECIPE = 103;
    public static final int TYPE_RECIPE_SINGLE = 104;
    private OnCheckListener onCheckListener;
    private int width = 0;
    /**
     * Cap on multi-select, 1 unless setSelectNub changes it; putHeadCheck does not read it.
     */
    private int selectNub = 1;
    /**
     * Selected paths in the order they were picked; a path's index plus one is the number drawn on
     * its cell.
     */
    private ArrayList<String> check = new ArrayList<>();
    private int type = TYPE_FEED_BACK;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateView(ViewGroup parent, int viewType) {
        // Each row's height is a quarter of the screen width; on a 1080-pixel-wide screen that is
        // 270 pixels.
        width = parent.getContext().getResources().getDisplayMetrics().widthPixels;
        BaseViewHolder viewHolder = BaseViewHolder.create(parent, R.layout.recycle_item_photo);

        int size = width / 4;
        RecyclerView.LayoutParams p = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, size);
        viewHolder.itemView.setLayoutParams(p);
        return viewHolder;
    }

    @Override
    public void onBindView(final BaseViewHolder holder, final int index) {
        final String item = getData().get(index);
        final ImageView userIcon = (ImageView) holder.getView(R.id.iv_pic);
        ImageView openCameraIcon = (ImageView) holder.getView(R.id.iv_open_camera);
        final TextView cb_user = (TextView) holder.getView(R.id.cb_user);
        final View view_mask = holder.getView(R.id.v_mask);

        // In OPUS_UPLOAD mode, index 0 shows the camera icon instead of a photo and gets no
        // selection state.
        if (type == TYPE_OPUS_UPLOAD && index == 0) {
            cb_user.setVisibility(View.GONE);
            userIcon.setVisibility(View.GONE);
            openCameraIcon.setVisibility(View.VISIBLE);
        } else {
            // In single-recipe mode the selection marker is hidden, but taps still select through
            // putHeadCheck.
            if (TYPE_RECIPE_SINGLE == type){
                cb_user.setVisibility(View.GONE);
            }else {
                cb_user.setVisibility(View.VISIBLE);
            }
            userIcon.setVisibility(View.VISIBLE);
            openCameraIcon.setVisibility(View.GONE);
            GlideUtils.showUrl(userIcon.getContext(), item, userIcon);
            initState(item, cb_user, view_mask);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For OPUS_UPLOAD and RECIPE, a tap at index 0 only reports onSuccess(null) to the
                // item click listener and never changes the selection.
                if (type == TYPE_OPUS_UPLOAD || type == TYPE_RECIPE) {
                    if (index == 0) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onSuccess(null);
                        }
                        return;
                    }
                }
                if (type == TYPE_FEED_BACK || type == TYPE_OPUS_UPLOAD || type == TYPE_RECIPE) {
                    putCheck(item, holder);
                } else {
                    putHeadCheck(item);
                }
            }
        });
    }

    // 设置文字状态
    private void initState(String item, TextView checkView, View mask_view) {
        // In OPUS_UPLOAD and RECIPE modes a checked cell shows its 1-based pick order; for
        // example, the second path added shows 2. Other modes show an empty checked circle.
        if (isCheck(item)) {
            if (type == TYPE_OPUS_UPLOAD || type == TYPE_RECIPE) {
                checkView.setBackgroundResource(R.drawable.app_select_dot);
                checkView.setText("" + (check.indexOf(item) + 1));
            }else {
                checkView.setBackgroundResource(R.drawable.checkbox_circle_off);
                checkView.setText("");
            }
            mask_view.setVisibility(View.GONE);
        } else {
            checkView.setBackgroundResource(R.drawable.app_select_dot_no);
            checkView.setText("");
            // 判断下满了没有
            if (getCheckNub() >= getSelectNub() && (type == TYPE_RECIPE || type == TYPE_OPUS_UPLOAD)) {
                mask_view.setVisibility(View.VISIBLE);
            } else {
                mask_view.setVisibility(View.GONE);
            }
        }
    }

    public void putCheck(String item, BaseViewHolder baseViewHolder) {
        if (!isCheck(item)) {
            // 如果是选择图片的话, 首先看下,是不是大于最大的数量了
            int selectNub = getSelectNub();
            int checkNum = getCheckNub();
            // At the cap a new pick is refused with a mode-specific toast, and the list, listener
            // and view are left unchanged. The last branch formats the cap into the message.
            if (checkNum >= selectNub) {
                if (type == TYPE_OPUS_UPLOAD) {
                    ToastUtils.showToast(baseViewHolder.itemView.getContext(),R.string.feedback_more_five_pic2);
                } else if (type == TYPE_RECIPE) {
                    ToastUtils.showToast(baseViewHolder.itemView.getContext(),R.string.feedback_more_fifty_pic2);
                } else if (type == TYPE_FEED_BACK) {
                    ToastUtils.showToast(baseViewHolder.itemView.getContext(),R.string.feedback_more_five_pic);
                } else {
                    ToastUtils.showToast(baseViewHolder.itemView.getContext(),baseViewHolder.itemView.getContext().getString(R.string.feedback_more_pic,selectNub));
                }
                return;
            }

            //之前是加入，然后通知刷新数据
            check.add(item);
        } else {
            //之前是移除，然后刷新数据
            check.remove(item);
        }
        if (onCheckListener != null) {
            // Reports the new count after every accepted add or remove.
            onCheckListener.onCheck(getCheckNub());
        }

        // Refreshes every cell, not just this one, because removing a pick changes the order
        // numbers and masks of the other cells.
        notifyDataSetChanged();
    }

    public void putHeadCheck(String item) {
        if (!isCheck(item)) {
            // Keeps at most one selection: picking a new path replaces the old one, and tapping
            // the selected path clears it.
            check.clear();
            check.add(item);
        } else {
            check.remove(item);
        }
        if (onCheckListener != null) {
            onCheckListener.onCheck(getCheckNub());
        }

        notifyDataSetChanged();
    }


    public boolean isCheck(String item) {
        return check.contains(item);
    }


    public int getCheckNub() {
        return check.size();
    }

    public int getSelectNub() {
        return selectNub;
    }


    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the live list, not a copy, so changes by the caller change what the grid shows.
     */
    public ArrayList<String> getCheckList() {
        return check;
    }

    /**
     * Replaces the list by reference and redraws; a null argument is ignored and the current
     * selection is kept.
     */
    public void setCheck(ArrayList check) {
        if (check != null) {
            this.check = check;
            notifyDataSetChanged();
        }
    }

    /**
     * Drops selected paths whose file no longer exists, using the iterator so entries can be
     * removed during the loop. No notification is sent, so the cells show the change only after
     * the next refresh.
     */
    public void updateCheck() {
        Iterator<String> it = check.iterator();
        while (it.hasNext()) {
            String value = it.next();
            File valueF = new File(value);
            if (!valueF.exists()) {
                it.remove();
            }
        }
    }

    public void setSelectNub(int selectNub) {
        this.selectNub = selectNub;
    }

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }


    public interface OnCheckListener {
        void onCheck(int checkNub);
    }

}
