/*
 * Loads system messages page by page from UserNetWorkManager into one LiveData list that observers
 * read. Page 1 replaces the list's contents and later pages are appended to it. A failed request
 * changes nothing.
 */
package com.evnovo.usercenter.ui.model;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.evnovo.usercenter.bean.SystemMsgInfo;
import com.evnovo.usercenter.manger.server.UserNetWorkManager;

import java.util.ArrayList;
import java.util.List;

import evnevia.core.base.BaseViewModel;
import evnevia.core.callback.Callback;

public class DeviceControlViewModel extends BaseViewModel {

    /**
     * Page numbering starts at 1, and only this page resets the list.
     */
    private final int FIRST_PAGE = 1;

    private MutableLiveData<List<SystemMsgInfo>> list;

    /**
     * The LiveData is created lazily so that observers and callbacks share one instance.
     */
    public MutableLiveData<List<SystemMsgInfo>> getSystemMsg() {
        if (list == null)
            list = new MutableLiveData<>();
        return list;
    }

    public DeviceControlViewModel(Application application) {
        super(application);
    }

    public void getSystemMsgData(int pageIndex, int pageSize) {
        UserNetWorkManager.getInstance().getSystemMsg(pageIndex, pageSize, new Callback<ArrayList<SystemMsgInfo>>() {
            @Override
            public void onSucceed(ArrayList<SystemMsgInfo> value) {
                getSystemMsg().postValue(value);
                if (pageIndex == FIRST_PAGE) {
                    if (getSystemMsg().getValue() != null)
                        getSystemMsg().getValue().clear();
                    getSystemMsg().postValue(value);
                } else {
                    // Items from a later page are added to the list currently held, and that same
                    // list is posted back.
                    List<SystemMsgInfo> list = getSystemMsg().getValue();
                    if (list == null)
                        list = new ArrayList<>();
                    list.addAll(value);
                    getSystemMsg().postValue(list);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {

            }
        });
    }
}
