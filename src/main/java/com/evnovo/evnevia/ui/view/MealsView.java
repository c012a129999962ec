/*
 * Shows one meal group as a title and a horizontal row of recipes, and hides itself when the group
 * has no recipes. initView is called from the base constructor. It finds the title, the more link,
 * the container and the list, and wires the adapter and the more link to ThreeMealsMoreActivity.
 * updateView decides visibility from the recipe list, then sets the title and hands the recipes to
 * MealsAdapter.
 */
package com.evnovo.evnevia.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.ThreeMeals;
import com.evnovo.evnevia.ui.adapter.MealsAdapter;
import com.evnovo.evnevia.ui.home.ThreeMealsMoreActivity;

public class MealsView extends CustomBaseViewRelative {
    private TextView tvMore;
    private TextView title;
    private RecyclerView recyclerView;
    private MealsAdapter mealsAdapter;
    private RelativeLayout layout;

    public MealsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public MealsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MealsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MealsView(Context context) {
        super(context);
    }

    public MealsView(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void initView() {
        // getRootView() is this view itself while the base constructor runs, so these lookups
        // search only view_meals.
        title = ((TextView) getRootView().findViewById(R.id.tv_three_meals_title));
        tvMore = ((TextView) getRootView().findViewById(R.id.tv_more));
        layout = ((RelativeLayout) getRootView().findViewById(R.id.layout));
        recyclerView = ((RecyclerView) getRootView().findViewById(R.id.rv_three_meals));

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        mealsAdapter = new MealsAdapter();
        recyclerView.setAdapter(mealsAdapter);

        tvMore.setOnClickListener(v -> {
            // The intent carries no extras, so the opened screen is not told which meal group was
            // tapped.
            if (getContext() != null) {
                Intent intent = new Intent(getContext(), ThreeMealsMoreActivity.class);
                getContext().startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.view_meals;
    }

    public void updateView(ThreeMeals threeMeals) {
        // threeMeals must be non-null, because getRecipes() is called before any null check. A
        // null or empty recipe list sets both the container and the list to GONE, so they take up
        // no space.
        if (threeMeals.getRecipes() != null && threeMeals.getRecipes().size() > 0) {
            layout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);

            if (threeMeals != null) {
                title.setText(threeMeals.getName());
            }
            // The list is set before notifyDataSetChanged so the rebinding uses the new recipes.
            mealsAdapter.setList(threeMeals.getRecipes());
            mealsAdapter.notifyDataSetChanged();
        } else {
            layout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }
}
