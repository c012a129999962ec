/*
 * Renders home-screen device cards that show an icon, a title and a recipe count, with start and
 * end margins chosen by position. A tap records a "Home_Equipment_Click" analytics event. When the
 * card has data, the tap also converts the device's tags into a Tag of TagItems and opens
 * ClassifyDeviceActivity. context is taken from the parent in onCreateViewHolder and used later in
 * bind for dp conversion and navigation.
 */
package com.evnovo.evnevia.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.HomeDeviceData;
import com.evnovo.evnevia.bean.Tag;
import com.evnovo.evnevia.bean.TagItem;
import com.evnovo.evnevia.ui.home.ClassifyDeviceActivity;

import java.util.ArrayList;
import java.util.List;

import evnevia.core.utils.GlideUtils;
import evnevia.core.utils.UMUtils;
import evnevia.core.utils.Utils;

/**
 * Description:  首页设备列表的适配器
 */
public class HomeDeviceAdapter extends RecyclerView.Adapter<HomeDeviceAdapter.ViewHolder> {

    /**
     * May be null; getItemCount then returns 0, so onBindViewHolder is never reached without data.
     */
    private List<HomeDeviceData> list;
    /**
     * Assigned in onCreateViewHolder, which RecyclerView always runs for a holder before binding
     * it. The margin code and the click handler therefore find it set.
     */
    private Context context;

    public void setList(List<HomeDeviceData> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.home_device_item, viewGroup, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivPic;     // 左图
        public TextView deviceName; // 名称
        public TextView recipeNum;  // 菜谱个数

        public ViewHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);             // 左图
            deviceName = itemView.findViewById(R.id.tv_device_name);// 名称
            recipeNum = itemView.findViewById(R.id.tv_recipe_num);  // 菜谱个数
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        final HomeDeviceData deviceData = list.get(i);

        // A null entry still gets margins and a click listener, but its views keep whatever
        // content the recycled holder last showed.
        if (deviceData != null) {
            // The count is placed between two fixed text pieces, with a space on each side of the
            // number.
            holder.recipeNum.setText("\u5171 " + deviceData.getRecipeCount() + " \u9053");    // 菜谱个数
            GlideUtils.showUrl(deviceData.getIcon(), holder.ivPic); // 左图
            holder.deviceName.setText(deviceData.getTitle());        // 名称
        }

        // 布局第一个
        if (i == 0) {
            // Each branch sets both margins so that a recycled view does not carry stale values.
            // For 3 items the margins are 15/0, 10/0 and 10/15 dp. With a single item only the
            // first branch runs, giving 15/0.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.setMarginStart(Utils.dipToPx(context, 15.0F));
            layoutParams.setMarginEnd(0);
            holder.itemView.setLayoutParams(layoutParams);
        } else if (i == list.size() - 1) {  // 布局结尾
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.setMarginStart(Utils.dipToPx(context, 10.0F));
            layoutParams.setMarginEnd(Utils.dipToPx(context, 15.0F));
            holder.itemView.setLayoutParams(layoutParams);
        } else {    // 其他布局
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.setMarginStart(Utils.dipToPx(context, 10.0F));
            layoutParams.setMarginEnd(0);
            holder.itemView.setLayoutParams(layoutParams);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 监听
                if (deviceData == null) {
                    // With no data, the tap only records the event without parameters and opens
                    // nothing.
                    UMUtils.onEvent("Home_Equipment_Click");
                } else {
                    // The device type is sent as the "Type" parameter, and the same value is
                    // passed to the next screen.
                    UMUtils.onEvent("Home_Equipment_Click", "Type", deviceData.deviceType);
                    Tag tag = new Tag();
                    if (deviceData.tags != null) {
                        // This local list and the loop's i shadow the adapter's list field and the
                        // bind position, so inside this block they refer to the new TagItem list
                        // and the tag index.
                        List<TagItem> list = new ArrayList<>();
                        for (int i = 0; i < deviceData.tags.size(); i++) {
                            TagItem item = new TagItem();
                            item.model = deviceData.tags.get(i).model;
                            item.tagClassifyName = deviceData.tags.get(i).tagClassifyName;
                            list.add(item);
                        }
                        // When deviceData.tags is null, tag.tags is left at whatever a new Tag
                        // holds.
                        tag.tags = list;
                    }
                    ClassifyDeviceActivity.startActivity(context, tag, deviceData.getTitle(), deviceData.deviceType);
                }
            }
        });
    }
}
