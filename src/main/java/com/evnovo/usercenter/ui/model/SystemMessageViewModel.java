/*
 * Pages system messages into a LiveData list and marks messages read. getSystemMsg lazily creates
 * the MutableLiveData. getSystemMsgData replaces the list when pageNum is FIRST_PAGE and appends
 * to it for later pages, calling iNoMoreData on the IRefresh view when a later page comes back
 * empty. setWeakReference must be called before that empty-page path can run, since it reads the
 * reference. addSystemMsg reports one message id as read and toasts only on failure.
 */
package com.evnovo.usercenter.ui.model;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.evnovo.usercenter.bean.SysMsgRead;
import com.evnovo.usercenter.bean.SystemMsgInfo;
import com.evnovo.usercenter.manger.server.UserNetWorkManager;
import com.evnovo.usercenter.ui.interfaces.IRefresh;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import evnevia.core.base.BaseApplication;
import evnevia.core.base.BaseModel;
import evnevia.core.base.BaseViewModel;
import evnevia.core.callback.Callback;
import evnevia.core.utils.ToastUtils;

public class SystemMessageViewModel extends BaseViewModel {
    private WeakReference<IRefresh> weakReference;
    private MutableLiveData<List<SystemMsgInfo>> list;
    /**
     * Page numbers start at 1; only this page replaces the list instead of appending to it.
     */
    private final int FIRST_PAGE=1;//默认从第一页获取

    public SystemMessageViewModel(Application application) {
        super(application);
    }

    public SystemMessageViewModel(Application application, BaseModel model) {
        super(application, model);
    }

    public void setWeakReference(IRefresh refresh)
    {
        weakReference=new WeakReference<>(refresh);
    }

    public MutableLiveData<List<SystemMsgInfo>> getSystemMsg()
    {
        if (list==null)
            list=new MutableLiveData<>();
        return list;
    }

    /**
     * 获取系统信息
     */
    public void getSystemMsgData(int pageNum,int pageSize)
    {
        UserNetWorkManager.getInstance().getSystemMsg(pageNum, pageSize, new Callback<ArrayList<SystemMsgInfo>>() {
            @Override
            public void onSucceed(ArrayList<SystemMsgInfo> systemMsgInfos) {
                if (pageNum==FIRST_PAGE)
                {
                    if (getSystemMsg().getValue()!=null)
                    {
                        // The old list is emptied in place before the new one is posted, so
                        // anything still holding the old list object sees it empty.
                        getSystemMsg().getValue().clear();
                    }
                    // A null reply on page 1 is posted as is, leaving the value null, and the next
                    // page then starts a fresh list.
                    getSystemMsg().postValue(systemMsgInfos);
                }
                else {
                    // New items go into the list a first page filled, or a new one when there is
                    // none, which is then re-posted so observers fire.
                    List<SystemMsgInfo> list1= getSystemMsg().getValue();
                    if (list1==null)
                        list1=new ArrayList<>();
                    // Example: with 20 items shown, a page 2 reply of 20 makes 40 and is
                    // re-posted; a reply of 0 items or null posts nothing and signals no more
                    // data.
                    if (systemMsgInfos!=null&&systemMsgInfos.size()>0)
                    {
                        list1.addAll(systemMsgInfos);
                        getSystemMsg().postValue(list1);
                    }
                    else {
                        IRefresh view = weakReference.get();
                        if (view != null) {
                            view.iNoMoreData();
                        }
                    }

                }

            }

            @Override
            public void onFailed(int i, String s) {

            }
        });
    }

    /**
     * 标记为已读
     */
    public void addSystemMsg(int id)
    {
        // Only the message id is set on the request.
        SysMsgRead sysMsgRead=new SysMsgRead();
        sysMsgRead.setSysMsgId(id);
        UserNetWorkManager.getInstance().addSysMsgRead(sysMsgRead, new Callback<Object>() {
            @Override
            public void onSucceed(Object o) {

            }

            @Override
            public void onFailed(int i, String s) {
                ToastUtils.showToast(BaseApplication.getAppContext(),s);
            }
        });
    }
}
