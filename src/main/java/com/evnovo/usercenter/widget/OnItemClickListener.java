/*
 * Callback base class with empty default methods. The two-argument onSuccess drops the View and
 * forwards to onSuccess(T).
 */
package com.evnovo.usercenter.widget;

import android.view.View;

public abstract class OnItemClickListener<T> {
    public void onSuccess(View v, T t){
        onSuccess(t);
    }

    public void changePage(int pageToggleNo){
    }

    public void onSuccess(T t){
    }
}
