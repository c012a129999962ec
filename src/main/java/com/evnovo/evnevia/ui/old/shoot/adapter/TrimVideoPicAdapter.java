/*
 * Shows a horizontal strip of video frame thumbnails, one item per 9-second slice of the given
 * media file, with at most 15 items at first and 10 more per setSize call. Binding an item shows
 * the cached JPEG for its position if one exists. Otherwise it submits a TrimVideoRunnable to the
 * shared thread pool, whose callback posts a notifyItemChanged to the main thread so the item is
 * bound again and the file check repeats. isUpdate compares the item count with the number of
 * entries in the "trim_pic" cache directory.
 */
package com.evnovo.evnevia.ui.old.shoot.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.ui.old.shoot.utils.ThreadPoolProxyFactory;
import com.evnovo.evnevia.ui.old.shoot.utils.TrimVideoRunnable;
import com.evnovo.usercenter.widget.OnItemClickListener;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;

import java.io.File;

import evnevia.core.base.BaseApplication;
import evnevia.core.manager.TokitFileProvider;
import evnevia.core.utils.GlideUtils;
import evnevia.core.utils.Utils;

public class TrimVideoPicAdapter extends RecyclerView.Adapter {


    private int size;
    private int SLICE_COUNT;
    private Handler handler;
    private PLMediaFile mediaFile;

    public TrimVideoPicAdapter(PLMediaFile mediaFile) {
        this.mediaFile = mediaFile;
        // The slice count is the duration divided by 9000 ms, rounded up. For example, 20000 ms
        // gives 2 with a remainder of 2000, so there are 3 slices.
        long mSliceDuration = 9000;//毫秒
        SLICE_COUNT = (int) (mediaFile.getDurationMs() / mSliceDuration);
        if (mediaFile.getDurationMs() % mSliceDuration > 0) {
            SLICE_COUNT++;
        }
        // The first load is capped at 15 thumbnails; setSize raises the cap later, up to
        // SLICE_COUNT.
        size = SLICE_COUNT > 15 ? 15 : SLICE_COUNT;
        // A main-looper handler lets thumbnail callbacks, which run on pool threads, notify the
        // adapter on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 每次增加10张图片
     */
    public void setSize() {
        // Grows by 10 but never past the slice count. For example, a 22-slice video goes from 15
        // to 22, not 25. The shown items are rebound (the old last one drops its end margin) and
        // the new ones are inserted after them.
        int oldSize = size;
        size += 10;
        if (size > SLICE_COUNT) {
            size = SLICE_COUNT;
        }
        notifyItemRangeChanged(0, oldSize);
        notifyItemRangeInserted(oldSize, size - oldSize);
    }

    /**
     * 判断截取的图片是否加载完成
     */
    public boolean isUpdate() {
        // The local size is the number of entries in the cache directory and is 0 when the
        // directory does not exist; it hides the size field here.
        File picFile = new File(BaseApplication.getAppContext().getCacheDir(), "trim_pic");
        int size =0;
        if(picFile.exists()){
            size = picFile.listFiles().length;
        }

        return getItemCount() == size;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_trim_video_pic, parent, false);
        return new EditVideoPicVH(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        EditVideoPicVH editVideoPicVH = (EditVideoPicVH) holder;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        Context context = holder.itemView.getContext();
        // 获取屏幕宽度
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Each thumbnail is one twelfth of the screen width. On a 1080 px wide screen, that is 90
        // px by 44 dp.
        final int COUNT = 12;//每屏图片宽度的等分数

        int width = screenWidth / COUNT;
        int height = Utils.dipToPx(context,44);

        /**
         * 设置Item的左外边距和右外边距
         */
        if (position == 0) layoutParams.leftMargin = width;
        else layoutParams.leftMargin = 0;
        if (position == getItemCount() - 1) layoutParams.rightMargin = width;
        else layoutParams.rightMargin = 0;
        holder.itemView.setLayoutParams(layoutParams);

        /**
         * 设置Item的宽
         */
        LinearLayout.LayoutParams iv_layoutParams = (LinearLayout.LayoutParams) editVideoPicVH.iv_pic.getLayoutParams();
        iv_layoutParams.width = width;
        editVideoPicVH.iv_pic.setLayoutParams(iv_layoutParams);

        /**
         * 已生成的图片直接显示，未生成则截取
         */
        String fileImagePath = TokitFileProvider.TRIM_PATH + position + ".jpeg";
        File fileImage = new File(fileImagePath);
        if (fileImage.exists()) {
            String absolutePath = fileImage.getAbsolutePath();
             GlideUtils.showUrlSignature(absolutePath,editVideoPicVH.iv_pic);
        } else {
            setVideoPic(position, editVideoPicVH, width, height);
        }
    }

    private void setVideoPic(int position, EditVideoPicVH editVideoPicVH, int width, int height) {
        // The image is cleared first so that a recycled holder does not show another position's
        // frame while this one is loading.
        editVideoPicVH.iv_pic.setImageBitmap(null);
        TrimVideoRunnable runnable = new TrimVideoRunnable(position, mediaFile, width, height, new OnItemClickListener() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // The runnable reports the finished position as a boxed int. That position, not
                // the captured one, is the one refreshed.
                final int p = (int) object;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemChanged(p);
                    }
                });
            }
        });
        ThreadPoolProxyFactory.getNormalThreadPoolProxy().execute(runnable);
    }

    @Override
    public int getItemCount() {
        return size;
    }

    public class EditVideoPicVH extends RecyclerView.ViewHolder {
        private ImageView iv_pic;

        public EditVideoPicVH(View itemView) {
            super(itemView);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
        }
    }
}
