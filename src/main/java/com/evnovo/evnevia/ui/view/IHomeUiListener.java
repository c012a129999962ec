/*
 * Callbacks a home screen implements to refresh, load more, show loading state, add a header view
 * and receive recipes.
 */
package com.evnovo.evnevia.ui.view;

import android.view.View;

import java.util.List;

import evnevia.core.bean.Recipe;

public interface IHomeUiListener {
    void iRefresh();

    void iLoadMore(boolean isLoadData);

    void iLoadingView(int state);

    void addHeadView(View headView);

    void iNotifyData(List<Recipe> list);
}
