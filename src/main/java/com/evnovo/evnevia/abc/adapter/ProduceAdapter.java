/*
 * Backs a list of CookStep rows. Each row gets a numbered step label and the description, and in
 * mode 1 also the step picture. The layout and mode come from the five-argument constructor; the
 * three-argument one uses the build layout with mode 1. remove and insert change the list in place
 * and refresh, so removing a step and inserting it at another index moves it.
 */
package com.evnovo.evnevia.abc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.CookStep;

import java.util.List;

import evnevia.core.utils.GlideUtils;

/**
 * Steps of a recipe being built. Mode 1 (the build page) shows each step's text and picture; mode 2
 * (the edit page) shows the text with a drag handle to reorder. Both have a delete button, which is
 * reported to the remove listener as type 2 with the row position.
 */
public class ProduceAdapter extends BaseAdapter {

    /**
     * Shared with IngredientAdapter, which reports type 1; this adapter reports type 2.
     */
    public interface RemoveListener {
        void onRemove(int type, int position);
    }

    private final Context context;
    private final int layoutId;
    private List<CookStep> steps;
    private final RemoveListener removeListener;
    /**
     * 1 shows the step picture; any other value leaves the picture view untouched.
     */
    private final int mode;

    public ProduceAdapter(Context context, int layoutId, List<CookStep> steps, RemoveListener removeListener, int mode) {
        this.context = context;
        this.layoutId = layoutId;
        this.steps = steps;
        this.removeListener = removeListener;
        this.mode = mode;
    }

    public ProduceAdapter(Context context, List<CookStep> steps, RemoveListener removeListener) {
        this(context, R.layout.add_produce_item, steps, removeListener, 1);
    }

    public void setData(List<CookStep> steps) {
        this.steps = steps;
    }

    public CookStep getStep(int position) {
        return steps.get(position);
    }

    public void remove(CookStep step) {
        steps.remove(step);
        notifyDataSetChanged();
    }

    public void insert(CookStep step, int position) {
        steps.add(position, step);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return steps == null ? 0 : steps.size();
    }

    @Override
    public CookStep getItem(int position) {
        return steps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        // The step label below counts from 1, so position 0 reads as step 1.
        CookStep step = steps.get(position);
        ((TextView) convertView.findViewById(R.id.produce_num)).setText("步骤" + (position + 1));
        ((TextView) convertView.findViewById(R.id.produce_desc)).setText(step.getDescription());
        // Null when the layout has no such view, and then the picture is skipped.
        ImageView picture = (ImageView) convertView.findViewById(R.id.produce_pic);
        if (mode == 1 && picture != null) {
            // A step with no picture shows the add icon. Otherwise the stored picture name is
            // appended to the image host's base address and loaded.
            if (TextUtils.isEmpty(step.getStepPic())) {
                picture.setImageResource(R.drawable.icon_addphoto);
            } else {
                GlideUtils.showUrl("https://img.recipes.example/" + step.getStepPic(), picture, R.drawable.default_img_m);
            }
        }
        convertView.findViewById(R.id.produce_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one bound in getView. Reused rows get a new listener on every
                // bind, so it stays current.
                removeListener.onRemove(2, position);
            }
        });
        return convertView;
    }
}
