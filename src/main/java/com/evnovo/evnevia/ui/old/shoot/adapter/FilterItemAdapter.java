/*
 * Lists built-in short-video filters as tappable thumbnails loaded from app assets and reports the
 * chosen filter to a listener. With type 0 the list gains a leading None entry, the filter array
 * is read one place later, names are shown, and a selection marker follows the last tapped row.
 * With any other type the rows show no name and no marker. In type 0 a tap stores its position in
 * selectPosition and redraws the whole list so that only that row shows the marker.
 */
package com.evnovo.evnevia.ui.old.shoot.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.usercenter.widget.OnItemClickListener;
import com.qiniu.pili.droid.shortvideo.PLBuiltinFilter;

import java.io.IOException;
import java.io.InputStream;

/**
 * 滤镜
 */
public class FilterItemAdapter extends RecyclerView.Adapter {
    public class FilterVH extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView name;
        private TextView tv_select_filter;

        public FilterVH(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
            tv_select_filter = itemView.findViewById(R.id.tv_select_filter);
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private PLBuiltinFilter[] mFilters;
    private int type = 0;
    /**
     * Row position, not filter index, of the selected entry; it starts at 0, which in type 0 is
     * the None entry.
     */
    private int selectPosition =0 ; /** 选中的滤镜位置 */
    /**
     * A null array is ignored and the current filters are kept.
     */
    public void setmFilters(PLBuiltinFilter[] mFilters) {
        if (mFilters != null) {
            this.mFilters = mFilters;
            notifyDataSetChanged();
        }
    }

    /**
     * 滤镜类型，为 0 时列表首项为无滤镜并显示选中状态
     */
    public void setType(int type){
        this.type = type;
        notifyDataSetChanged();
    }

    public int getType() {
        return type;
    }

    /**
     * The array may be null, in which case getItemCount reports zero rows.
     */
    public FilterItemAdapter(PLBuiltinFilter[] filters) {
        this.mFilters = filters;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_filter, parent, false);
        return new FilterVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,  final int position) {
        final FilterVH filterVH = (FilterVH) holder;
        // Hidden first because holders are reused; only the type 0 branches turn it back on.
        filterVH.tv_select_filter.setVisibility(View.GONE);
        try {
            if (position == 0 ) {
                if (type ==0) {
                    filterVH.name.setText("None");
                    try (InputStream in = filterVH.itemView.getContext().getAssets().open("none.png")) {
                        Bitmap bmp = BitmapFactory.decodeStream(in);
                        filterVH.icon.setImageBitmap(bmp);
                    }
                    // Tapping None reports null to the listener, since no filter is attached to
                    // that row.
                    filterVH.icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (type ==0) {
                                selectPosition = position;
                                notifyDataSetChanged();
                            }
                            if (onItemClickListener != null) {
                                onItemClickListener.onSuccess(null);
                            }

                        }
                    });
                    if (selectPosition == position) {
                        filterVH.tv_select_filter.setVisibility(View.VISIBLE);
                    }else {
                        filterVH.tv_select_filter.setVisibility(View.GONE);
                    }
                    // Returns here because the None row has no filter to read from the array.
                    return;
                }else {
                    filterVH.name.setText("");
                }
            }

            // Type 0 shifts rows by one for the None entry: with 5 filters there are 6 rows and
            // row 3 shows mFilters[2], while other types map row 3 to mFilters[3].
            final PLBuiltinFilter filter = type ==0?mFilters[position-1] : mFilters[position];
            if (type == 0) {
                filterVH.name.setText(filter.getName());
                if (selectPosition == position) {
                    filterVH.tv_select_filter.setVisibility(View.VISIBLE);
                }else {
                    filterVH.tv_select_filter.setVisibility(View.GONE);
                }
            }else{
                filterVH.name.setText("");
            }
            // Each bind opens and decodes the thumbnail from assets, and try-with-resources closes
            // the stream even if decoding fails.
            try (InputStream in = filterVH.itemView.getContext().getAssets().open(filter.getAssetFilePath())) {
                Bitmap bmp = BitmapFactory.decodeStream(in);
                filterVH.icon.setImageBitmap(bmp);
            }
            filterVH.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type ==0) {
                        selectPosition = position;
                        notifyDataSetChanged();
                    }
                    if (onItemClickListener != null) {
                        onItemClickListener.onSuccess(filter);
                    }

                }
            });
        } catch (IOException e) {
            // An asset that cannot be opened ends the bind at that point, and the error is only
            // printed.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null array gives no rows; type 0 adds one row for None.
        return mFilters == null? 0 :type ==0? mFilters.length + 1 : mFilters.length;
    }
}
