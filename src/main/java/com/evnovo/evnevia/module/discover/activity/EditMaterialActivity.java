/*
 * Lets the user reorder by dragging, or delete, either the ingredient list or the cooking step
 * list passed in the intent, and then hand the edited list back. The type extra picks one adapter
 * over the matching list. Drops go through dropListener, which moves the item with the adapter's
 * remove and insert; deletions go through removeListener, which removes from the list field by
 * position. Confirm returns that list field under the key it came in with, and cancel finishes
 * without a result.
 */
package com.evnovo.evnevia.module.discover.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.adapter.IngredientAdapter;
import com.evnovo.evnevia.abc.adapter.ProduceAdapter;
import com.evnovo.evnevia.abc.util.ActivityHelper;
import com.evnovo.evnevia.abc.util.ClickFilter;
import com.evnovo.evnevia.bean.CookStep;
import com.evnovo.evnevia.bean.Ingredient;
import com.evnovo.evnevia.common.Analytics;
import com.evnovo.evnevia.common.CMBaseActivity;
import com.mobeta.android.dslv.DragSortListView;

import java.io.Serializable;
import java.util.List;

public class EditMaterialActivity extends CMBaseActivity implements View.OnClickListener {
    private static final String TAG = "EditMaterialActivity";
    private ImageView backButton;
    private TextView cancelText;
    private TextView titleText;
    private TextView confirmText;
    private DragSortListView listView;

    private List<Ingredient> ingredients;
    private List<CookStep> produceSteps;
    private int type;

    private IngredientAdapter ingredientAdapter;
    private ProduceAdapter produceAdapter;
    private String pageName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both lists are read whatever the type, and only the one matching the type is used; a
        // missing extra leaves its field null.
        ingredients = (List<Ingredient>)getIntent().getSerializableExtra("ingrelist");
        produceSteps = (List<CookStep>)getIntent().getSerializableExtra("prolist");
        // Defaults to 0 when absent. Any value other than 1 or 2 sets no adapter and leaves
        // pageName null.
        type = getIntent().getIntExtra("type", 0);
        setContentView(R.layout.edit_material_layout);
        ActivityHelper.addActivity(this);
        backButton = (ImageView)findViewById(R.id.btn_back);
        cancelText = (TextView)findViewById(R.id.cancle);
        titleText = (TextView)findViewById(R.id.title_bar_text);
        confirmText = (TextView)findViewById(R.id.right_text);
        listView = (DragSortListView)findViewById(R.id.material_content);

        // The header swaps the back arrow for the cancel and confirm texts.
        backButton.setVisibility(View.GONE);
        cancelText.setVisibility(View.VISIBLE);
        confirmText.setVisibility(View.VISIBLE);
        titleText.setText("编辑");
        Analytics.trackPage("编辑");
        // type 1 edits ingredients, type 2 edits cooking steps
        if(type == 1){
            ingredientAdapter = new IngredientAdapter(this, R.layout.edit_material_item, ingredients, removeListener, 2);
            listView.setAdapter(ingredientAdapter);
            pageName = "编辑食材";
        } else if(type == 2){
            produceAdapter = new ProduceAdapter(this, R.layout.edit_produce_item, produceSteps, removeListener, 2);
            listView.setAdapter(produceAdapter);
            pageName = "编辑步骤";
        }
        // The drop callback reads the type to decide which adapter to reorder.
        listView.setDropListener(dropListener);

        cancelText.setOnClickListener(this);
        confirmText.setOnClickListener(this);
    }

    /**
     * Created with the instance, so it already exists when onCreate registers it. A drop from 0 to
     * 2 takes out the first item and inserts it at position 2 of the shortened list.
     */
    private DragSortListView.DropListener dropListener = new DragSortListView.DropListener(){
        @Override
        public void drop(int from, int to) {
            if(type == 1){
                Ingredient tmpItem = ingredientAdapter.getIngredient(from);
                ingredientAdapter.remove(tmpItem);
                ingredientAdapter.insert(tmpItem, to);

            } else if(type == 2){
                CookStep tmpItem = produceAdapter.getStep(from);
                produceAdapter.remove(tmpItem);
                produceAdapter.insert(tmpItem, to);
            }
            Analytics.trackEvent(pageName, "拖拽", "排序");
        }
    };

    /**
     * The adapters call this with their own type value, which shadows the field. pos indexes the
     * list field directly, and the adapter is then told to redraw.
     */
    private ProduceAdapter.RemoveListener removeListener = new ProduceAdapter.RemoveListener() {
        @Override
        public void onRemove(int type, int pos) {
            if(type == 1){
                ingredients.remove(pos);
                ingredientAdapter.notifyDataSetChanged();
            } else if(type == 2){
                produceSteps.remove(pos);
                produceAdapter.notifyDataSetChanged();
            }
            Analytics.trackEvent(pageName, "点击删除", "删除");
        }
    };

    @Override
    public void onClick(View v) {
        if(!ClickFilter.isFastClick()){
            switch (v.getId()){
                case R.id.cancle:
                    // Finishing without setResult gives the caller RESULT_CANCELED.
                    finish();
                    Analytics.trackEvent(pageName, "点击取消", "取消编辑");
                    break;
                case R.id.right_text:
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // Only the list for the current type is returned; for any other type the
                    // result carries an empty bundle.
                    if(type == 1){
                        bundle.putSerializable("ingrelist", (Serializable)ingredients);
                    } else if(type == 2){
                        bundle.putSerializable("prolist", (Serializable)produceSteps);
                    }
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                    Analytics.trackEvent(pageName, "点击确定", "确定编辑");
                    break;
                default:
                    break;
            }
        }
    }
}
