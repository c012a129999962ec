/*
 * Renders each top-level Tag as one row whose layout depends on the tag's type string read as an
 * integer, and each row hosts a nested grid of that tag's sub-items. Type 0 gets the hot layout
 * with a 2-column RecipeHotClassifyAdapter grid, and type 1 gets the device layout with a 3-column
 * RecipeDeviceClassifyAdapter grid. Any other value gets the recipe layout with a 3-column
 * RecipeSmallClassifyAdapter grid. Tapping a sub-item opens either a device list or a classify
 * search, depending on the row's type.
 */
package com.evnovo.evnevia.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.Tag;
import com.evnovo.evnevia.bean.TagItem;
import com.evnovo.evnevia.ui.old.connect.adapter.RecipeDeviceClassifyAdapter;

import evnevia.core.base.BaseAdapter;
import evnevia.core.base.BaseViewHolder;

/**
 * 菜谱分类列表Adapter
 *
 */
public class RecipeClassifyAdapter extends BaseAdapter<Tag> {
    @NonNull
    @Override
    public BaseViewHolder onCreateView(@NonNull ViewGroup parent, int viewType) {
        // The case values match those in onBindView, so the inflated layout holds the view ids
        // that the binding method looks up; for example, type 2 or -1 both fall to the recipe
        // layout.
        View convertView;
        switch (viewType) {
            case 0:
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_hot_classify, parent, false);
                break;
            case 1:
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_device_classify, parent, false);
                break;
            default:
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_recipe_classify, parent, false);
                break;
        }
        return new BaseViewHolder(convertView);
    }

    @Override
    public int getItemType(int position) {
        // The type is parsed on every call: "0" gives the hot row, "1" the device row, and "5" the
        // recipe row. A null or non-numeric string makes Integer.parseInt throw
        // NumberFormatException.
        return Integer.parseInt(getData().get(position).getType());
    }

    @Override
    public void onBindView(@NonNull BaseViewHolder holder, int position) {
        // The type is recomputed from the data, and it must agree with the layout chosen in
        // onCreateView or the getView lookups would miss.
        int type = getItemType(position);
        switch (type) {
            case 0:
                hostClassify(holder, position, type);
                break;
            case 1:
                deviceClassify(holder, position, type);
                break;
            default:
                recipeClassify(holder, position, type);
                break;
        }
    }

    /**
     * 加载热门分类列表
     *
     * @param holder   holder
     * @param position position
     */
    private void hostClassify(BaseViewHolder holder, int position, int type) {
        RecyclerView rvHotClassify = holder.getView(R.id.rv_hot_classify);
        // Each bind builds a fresh layout manager, adapter and click listener, so a recycled
        // holder never keeps the previous tag's items or callbacks.
        rvHotClassify.setLayoutManager(new GridLayoutManager(holder.getContext(), 2));
        RecipeHotClassifyAdapter mRecipeHotClassifyAdapter = new RecipeHotClassifyAdapter();
        rvHotClassify.setAdapter(mRecipeHotClassifyAdapter);
        Tag recipeBigClassify = getData().get(position);
        mRecipeHotClassifyAdapter.setNewData(recipeBigClassify.getTags());
        mRecipeHotClassifyAdapter.setItemClickListener(new onClickListener<TagItem>() {
            @Override
            public void onClick(View view, TagItem o) {
                // Here type is 0, so a tap takes the search branch.
                toClassifySearchActivity(view, type, recipeBigClassify, o);
            }
        });
    }

    /**
     * 加载设备分类列表
     *
     * @param holder   holder
     * @param position position
     */
    private void deviceClassify(BaseViewHolder holder, int position, final int type) {
        TextView tvBigClassifyName = holder.getView(R.id.tv_big_classify_name);
        RecyclerView mRvClassify = holder.getView(R.id.rv_small_classify);
        mRvClassify.setLayoutManager(new GridLayoutManager(holder.getContext(), 3));
        final Tag recipeBigClassify = getData().get(position);
        tvBigClassifyName.setText(recipeBigClassify.getTagClassifyName());
        RecipeDeviceClassifyAdapter mClassifyAdapter = new RecipeDeviceClassifyAdapter();
        mRvClassify.setAdapter(mClassifyAdapter);
        mClassifyAdapter.setNewData(recipeBigClassify.getTags());
        mClassifyAdapter.setItemClickListener(new onClickListener<TagItem>() {
            @Override
            public void onClick(View view, TagItem o) {
                // Here type is 1, so a tap opens the device list.
                toClassifySearchActivity(view, type, recipeBigClassify, o);
            }
        });
    }

    /**
     * 加载菜谱分类列表
     *
     * @param holder   holder
     * @param position position
     */
    private void recipeClassify(BaseViewHolder holder, int position, final int type) {
        TextView tvBigClassifyName = holder.getView(R.id.tv_big_classify_name);
        RecyclerView mRvClassify = holder.getView(R.id.rv_small_classify);
        mRvClassify.setLayoutManager(new GridLayoutManager(holder.getContext(), 3));
        final Tag recipeBigClassify = getData().get(position);
        tvBigClassifyName.setText(recipeBigClassify.getTagClassifyName());
        RecipeSmallClassifyAdapter mClassifyAdapter = new RecipeSmallClassifyAdapter();
        mRvClassify.setAdapter(mClassifyAdapter);
        mClassifyAdapter.setNewData(recipeBigClassify.getTags());
        mClassifyAdapter.setItemClickListener(new onClickListener<TagItem>() {

            @Override
            public void onClick(View view, TagItem o) {
                toClassifySearchActivity(view, type, recipeBigClassify, o);
            }
        });
    }

    /**
     * 跳转分类搜索菜谱界面
     *
     * @param view       view
     * @param type       type
     * @param tag        tag
     * @param tagItem    tagItem
     */
    private void toClassifySearchActivity(View view, int type, Tag tag, TagItem tagItem) {
        Context context = view.getContext();
        // Example: an item in a device row starts ClassifyDeviceListActivity with that item's
        // model and name; an item in a hot or recipe row starts ClassifySearchActivity with the
        // whole parent Tag, the item's name and null.
        if (type == 1) {
            ClassifyDeviceListActivity.startActivity(context, tagItem.model, tagItem.tagClassifyName);
        } else {
            ClassifySearchActivity.startActivity(context, tag, tagItem.getTagClassifyName(), null);
        }
    }
}
