package com.evnovo.evnevia.abc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.Ingredient;

import java.util.List;

/**
 * Ingredients of a recipe being built. The build page's rows have a name and a quantity field to
 * type in; the edit page's rows (layout given, mode 2) show them as text with a drag handle to
 * reorder. Both have a delete button, reported to the remove listener as type 1 with the row
 * position.
 */
public class IngredientAdapter extends BaseAdapter {

    private final Context context;
    private final int layoutId;
    private List<Ingredient> ingredients;
    private final ProduceAdapter.RemoveListener removeListener;

    public IngredientAdapter(Context context, int layoutId, List<Ingredient> ingredients,
                             ProduceAdapter.RemoveListener removeListener, int mode) {
        this.context = context;
        this.layoutId = layoutId;
        this.ingredients = ingredients;
        this.removeListener = removeListener;
    }

    public IngredientAdapter(Context context, List<Ingredient> ingredients, ProduceAdapter.RemoveListener removeListener) {
        this(context, R.layout.add_material_item, ingredients, removeListener, 1);
    }

    public void setData(List<Ingredient> ingredients) {
        this.ingredients = ingredients;
    }

    public Ingredient getIngredient(int position) {
        return ingredients.get(position);
    }

    public void remove(Ingredient ingredient) {
        ingredients.remove(ingredient);
        notifyDataSetChanged();
    }

    public void insert(Ingredient ingredient, int position) {
        ingredients.add(position, ingredient);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return ingredients == null ? 0 : ingredients.size();
    }

    @Override
    public Ingredient getItem(int position) {
        return ingredients.get(position);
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
        Ingredient ingredient = ingredients.get(position);
        // Both modes use text views of these ids; on the build page they are input fields.
        ((TextView) convertView.findViewById(R.id.material_input)).setText(ingredient.getName());
        ((TextView) convertView.findViewById(R.id.material_dosage)).setText(ingredient.getQuality());
        convertView.findViewById(R.id.material_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeListener.onRemove(1, position);
            }
        });
        return convertView;
    }
}
