/*
 * Pages a list of Recipe items from UserNetWorkManager into a lazily created LiveData. Page 1
 * replaces the list; later pages are appended, and an empty later page or any failure tells the
 * weakly held IRefresh there is no more data. setWeakReference must therefore be called before
 * loading.
 */
package com.evnovo.usercenter.ui.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.evnovo.usercenter.manger.server.UserNetWorkManager;
import com.evnovo.usercenter.ui.interfaces.IRefresh;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import evnevia.core.base.BaseViewModel;
import evnevia.core.bean.Recipe;
import evnevia.core.callback.Callback;
import evnevia.core.utils.LogUtil;

public class MyStoreViewModel extends BaseViewModel {

    private MutableLiveData<List<Recipe>> list;
    private WeakReference<IRefresh> weakReference;
    /**
     * The one page number that replaces the list; any other page number appends.
     */
    private  final int FIRST_PAGE=1;


    public MyStoreViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<List<Recipe>> getStoreList() {
        if (list == null) {
            list = new MutableLiveData<List<Recipe>>();
        }

        return list;
    }


    public void setWeakReference(IRefresh iRefresh) {
        weakReference = new WeakReference<>(iRefresh);
    }


    public void getDataList(int pageNumber, int pageSize) {
        UserNetWorkManager.getInstance().getStoreList(pageNumber, pageSize, new Callback<ArrayList<Recipe>>() {


            @Override
            public void onSucceed(ArrayList<Recipe> result) {
                if (pageNumber == FIRST_PAGE) {
                    // The old list is cleared in place before the new page is posted, so anything
                    // still holding that list sees it empty; a null page is posted as is.
                    if (getStoreList().getValue()!=null)
                    getStoreList().getValue().clear();
                    getStoreList().postValue(result);
                } else {
                    List<Recipe> recipes = getStoreList().getValue();
                    if (result != null && result.size() > 0) {
                        // With 20 items held and page 3 returning 10, the same list grows to 30
                        // and is posted again.
                        if (recipes == null) recipes = new ArrayList<>();
                        recipes.addAll(result);
                        getStoreList().postValue(recipes);
                    } else {
                        IRefresh view = weakReference.get();
                        if (view != null) {
                            view.iNoMoreData();
                        }
                    }
                }

            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                // Failures are reported as no more data; the error itself is only logged.
                IRefresh view = weakReference.get();
                if (view != null) {
                    view.iNoMoreData();
                }
                LogUtil.d("onFailed result errCode=[" + errorCode + "], errInfo=[" + errorMessage + "]");

            }
        });
    }


}
