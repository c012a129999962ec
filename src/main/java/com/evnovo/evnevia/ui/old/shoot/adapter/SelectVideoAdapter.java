/*
 * Shows videos in a RecyclerView. Position 0 is a camera tile, and every other row shows a video
 * thumbnail with its length as mm:ss. A tap calls the listener with null for the camera tile and
 * with the row's VideoDetailInfo otherwise. SetData replaces the list the rows are drawn from.
 */
package com.evnovo.evnevia.ui.old.shoot.adapter;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.VideoDetailInfo;
import com.evnovo.usercenter.widget.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import evnevia.core.utils.GlideUtils;

public class SelectVideoAdapter extends RecyclerView.Adapter<SelectVideoAdapter.ViewHolder> {
    private List<VideoDetailInfo> list;
    private OnItemClickListener onItemClickListener;
    private int activityId;
    private String actionName;

    public SelectVideoAdapter(int actionId, String actionName) {
        this.list = new ArrayList<>();
        this.activityId = actionId;
        this.actionName = actionName;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the caller's list by reference, and null is ignored. Index 0 is still read on bind but
     * its content is never shown, so the list needs an entry there for the camera tile.
     */
    public void SetData(List<VideoDetailInfo> list) {
        if (null != list) {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mInflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_video, parent, false);
        return new ViewHolder(mInflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // New layout params are built on every bind: each row fills its parent's width and is a
        // quarter of the screen width tall. For example, 1080 / 4 = 270 px.
        DisplayMetrics dm = holder.itemView.getContext().getResources().getDisplayMetrics();
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dm.widthPixels / 4);
        holder.itemView.setLayoutParams(lp);

        final VideoDetailInfo item = list.get(position);
        if (position != 0) {
            holder.iv_pic.setVisibility(View.VISIBLE);
            holder.tv_video_duration.setVisibility(View.VISIBLE);
            holder.iv_open_camera.setVisibility(View.GONE);
            GlideUtils.showUrl(holder.iv_pic.getContext(), item.path, holder.iv_pic);

            // duration is divided by 1000 and truncated. For example, 125400 becomes 125 and shows
            // "02:05". Past 99 minutes, the minute field grows beyond two digits.
            int duration = (int) (item.duration / 1000);
            holder.tv_video_duration.setText(String.format("%02d:%02d", duration / 60, duration % 60));
        } else {
            holder.iv_pic.setVisibility(View.GONE);
            holder.tv_video_duration.setVisibility(View.GONE);
            holder.iv_open_camera.setVisibility(View.VISIBLE);
        }
        // The listener compares against the position captured at bind time to tell the camera tile
        // apart from video rows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    if (position == 0) {
                        onItemClickListener.onSuccess(null);
                    } else {
                        onItemClickListener.onSuccess(item);
                    }
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_pic;
        private ImageView iv_open_camera;
        private TextView tv_video_duration;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            iv_open_camera = itemView.findViewById(R.id.iv_open_camera);
            tv_video_duration = itemView.findViewById(R.id.tv_video_duration);
        }
    }
}
