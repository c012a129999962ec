/*
 * Fetches the problem list and publishes it through LiveData. getPorblem lazily creates the
 * MutableLiveData that observers subscribe to. getProblemData posts each successful reply into it
 * with postValue, so observers get the update on the main thread. Failures are ignored and leave
 * the value as it was.
 */
package com.evnovo.usercenter.ui.model;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.evnovo.usercenter.bean.ProblemParentInfo;
import com.evnovo.usercenter.manger.server.UserNetWorkManager;

import java.util.ArrayList;
import java.util.List;

import evnevia.core.base.BaseModel;
import evnevia.core.base.BaseViewModel;
import evnevia.core.callback.Callback;

public class ProblemViewModel extends BaseViewModel {
    private MutableLiveData<List<ProblemParentInfo>> list;
    public ProblemViewModel(Application application) {
        super(application);
    }

    public ProblemViewModel(Application application, BaseModel model) {
        super(application, model);
    }

    public MutableLiveData<List<ProblemParentInfo>> getPorblem()
    {
        if (list==null)
            list=new MutableLiveData<>();
        return list;
    }

    public void getProblemData()
    {
        UserNetWorkManager.getInstance().getProblemList(new Callback<ArrayList<ProblemParentInfo>>() {
            @Override
            public void onSucceed(ArrayList<ProblemParentInfo> problemParentInfos) {
                // list is only created by getPorblem, so that must run before this reply arrives.
                list.postValue(problemParentInfos);
            }

            @Override
            public void onFailed(int i, String s) {

            }
        });
    }
}
