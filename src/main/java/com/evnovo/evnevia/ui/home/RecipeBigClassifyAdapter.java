/*
 * Lists tag classify names and styles exactly one selected row differently from the rest: the
 * selected row is larger (font_size_45), bold, on a white background, while the others use
 * font_size_39, grey text and a transparent background. The selection is only an index that
 * callers set; it takes effect when rows are bound again.
 */
package com.evnovo.evnevia.ui.home;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.Tag;

import evnevia.core.base.BaseAdapter;
import evnevia.core.base.BaseViewHolder;

public class RecipeBigClassifyAdapter extends BaseAdapter<Tag> {
    /**
     * -1 matches no adapter position, since positions start at 0, so no row is highlighted until a
     * selection is set.
     */
    private int mSelectedPosition = -1;

    /**
     * Only stores the index; rows that are already on screen change style only when they are
     * rebound.
     */
    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    @Override
    public BaseViewHolder onCreateView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_recipe_big_classify, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindView(BaseViewHolder holder, int position) {
        Resources resources = holder.getContext().getResources();
        TextView tvClassifyName = (TextView) holder.getView(R.id.tv_classify_name);
        tvClassifyName.setText(getData().get(position).getTagClassifyName());
        // Both branches set all four properties because recycled views keep their previous style;
        // a formerly selected row would otherwise stay bold and white.
        if (mSelectedPosition == position) {
            // The dimension is already in pixels, so COMPLEX_UNIT_PX stops setTextSize from
            // scaling it a second time as sp.
            tvClassifyName.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(R.dimen.font_size_45));
            tvClassifyName.setTextColor(resources.getColor(R.color.main_font_color));
            tvClassifyName.setBackgroundColor(resources.getColor(R.color.white));
            tvClassifyName.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            tvClassifyName.setTextColor(resources.getColor(R.color.color_666666));
            tvClassifyName.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(R.dimen.font_size_39));
            tvClassifyName.setBackgroundColor(resources.getColor(R.color.transparent));
            tvClassifyName.setTypeface(Typeface.DEFAULT);
        }
    }
}
