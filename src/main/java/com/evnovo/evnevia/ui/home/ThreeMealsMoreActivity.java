/*
 * Shows recipe groups fetched from the network under one tab per record, using data-bound lists.
 * getThreeMealsMore loads a page, keeps the returned bodies in mThreeMealBodys and adds a tab for
 * each body. Selecting a tab rebuilds the view model's list from that body's meals. Tab positions
 * are used as indexes into mThreeMealBodys, so a tab can only be selected meaningfully after a
 * load has stored the bodies. A failed load shows a snackbar whose action retries the same page.
 */
package com.evnovo.evnevia.ui.home;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.evnovo.evnevia.BR;
import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.ThreeMeals;
import com.evnovo.evnevia.bean.ThreeMealsBody;
import com.evnovo.evnevia.databinding.ActivityThreeMealsMoreBinding;
import com.evnovo.evnevia.manager.NetWorkManager;
import com.evnovo.usercenter.base.BaseActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import evnevia.core.callback.Callback;
import evnevia.core.utils.ViewUtils;

public class ThreeMealsMoreActivity extends BaseActivity<ActivityThreeMealsMoreBinding, ThreeMealsMoreVM> {

    /**
     * Bodies from the latest successful load, indexed by tab position in onTabSelected.
     */
    private List<ThreeMealsBody> mThreeMealBodys;
    /**
     * Page number for the next request. It starts at 1 and advances only on success.
     */
    private int mPageNo = 1;
    private int mPageSize = 20;
    @Override
    public void initView() {
        super.initView();
        binding.titleBar.setBackTouch(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.threeMealsTab.addOnTabSelectedListener(onTabSelectedListener);
    }

    /**
     * On each selection the view model's list is cleared and refilled with one
     * ThreeMealsMoreRecycleVM per meal in the chosen body. Each value goes in through postValue,
     * so it reaches the row's observer later on the main thread.
     */
    TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            List<ThreeMeals> threeMeals = mThreeMealBodys.get(tab.getPosition()).getRecipes();
            viewModel.observableList.clear();
            for(ThreeMeals threeMeal : threeMeals){
                ThreeMealsMoreRecycleVM threeMealsMoreRecycleVM = new ThreeMealsMoreRecycleVM(viewModel);
                threeMealsMoreRecycleVM.entity.postValue(threeMeal);
                viewModel.observableList.add(threeMealsMoreRecycleVM);

            }

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    @Override
    public void initData() {
        super.initData();
        // The first page is requested as soon as the base class reaches data initialisation.
        getThreeMealsMore();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_three_meals_more;
    }

    @Override
    public int initVariableId() {
        // Binding variable under which the view model is exposed to the layout.
        return BR.ThreeMealsMoreVM;
    }

    @Override
    public ThreeMealsMoreVM initViewModel() {
        return new ViewModelProvider(this).get(ThreeMealsMoreVM.class);
    }



    public void getThreeMealsMore(){
        NetWorkManager.getInstance().getThreeMealsMore(mPageNo, mPageSize, new Callback<List<ThreeMealsBody>>() {
            @Override
            public void onSucceed(List<ThreeMealsBody> threeMealsBodies) {
                // The page counter advances before the result is processed, while a retry after a
                // failure asks for the same page again.
                mPageNo++;
                // The tab strip is made visible only when the response has at least one body, and
                // the list is assumed non-null.
                if (threeMealsBodies.size() > 0){
                    ViewUtils.setVisibility(binding.threeMealsTab, View.VISIBLE);
                }
                // Replaces the stored bodies with this response, while new tabs are added to the
                // tab strip.
                mThreeMealBodys = threeMealsBodies;
                int index = 0;
                // Every tab receives the first body's record time as the selected name, e.g. times
                // A, B and C give addTab(A, A, 0), addTab(B, A, 1) and addTab(C, A, 2).
                String selectTabName = "";
                for (ThreeMealsBody threeMealsBody : threeMealsBodies){
                    String tabName = threeMealsBody.getRecordTime();
                    if (index == 0){
                        selectTabName = threeMealsBody.getRecordTime();
                    }
                    binding.threeMealsTab.addTab(tabName, selectTabName, index);
                    index++;
                }

            }

            @Override
            public void onFailed(int code, String msg) {
                // A null message becomes empty text. The snackbar stays up until its action is
                // tapped, and the action calls getThreeMealsMore again with the same mPageNo.
                Snackbar.make(binding.getRoot(), msg == null ? "" : msg, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.iot_connect_again, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getThreeMealsMore();
                            }
                        })
                        .show();
            }
        });
    }
}
