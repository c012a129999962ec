/*
 * Loads the users a device is shared with into a lazily created LiveData and cancels a share by
 * list position. getDeviceUserList must have filled the list before cancelDeviceShare, which reads
 * the user from its current value. Cancel results go to a weakly held IUiThread that
 * setWeakReference must have set.
 */
package com.evnovo.usercenter.ui.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.evnovo.usercenter.ui.interfaces.IUiThread;

import java.lang.ref.WeakReference;
import java.util.List;

import evnevia.core.base.BaseViewModel;
import evnevia.core.utils.ToastUtils;
import evnevia.iot.entity.CMShareUser;
import evnevia.iot.manager.CiotManager;

public class MyDeviceShareViewModel extends BaseViewModel {

    protected WeakReference<IUiThread> weakReference;
    /**
     * Created on the first getDataList call; cancelDeviceShare reads the field directly, so it
     * stays null until that getter has run.
     */
    private MutableLiveData<List<CMShareUser>> list;

    public void setWeakReference(IUiThread iSucceedFail) {
        weakReference = new WeakReference<>(iSucceedFail);
    }




    public MyDeviceShareViewModel(@NonNull Application application) {
        super(application);
    }


    public MutableLiveData<List<CMShareUser>> getDataList() {
        if (list == null) {
            list = new MutableLiveData<List<CMShareUser>>();
        }
        return list;
    }

    /**
     * 设备接收用户列表
     * @param did
     */
    public void getDeviceUserList(String did){
        CiotManager.getInstance().querySharedUsers(did, new CiotManager.CommonHandler<List<CMShareUser>>() {
            @Override
            public void onSucceed(List<CMShareUser> cmShareUsers) {
                // postValue lets the callback publish from any thread; observers get the list
                // exactly as returned.
                getDataList().postValue(cmShareUsers);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                // A failed load only shows a toast and leaves the previous list value in place.
                ToastUtils.showToast(getApplication(),"获取失败");
            }
        });
    }

    /**
     * 取消分享
     * @param did
     * @param position
     */
    public void cancelDeviceShare(String did,int position){
       // position indexes the last posted list, so it must match what the UI shows. Results reach
       // IUiThread as succesed() or failed(errorCode) only while it is still referenced.
       CiotManager.getInstance().cancelDevcieShare(did, list.getValue().get(position), new CiotManager.CompletionHandler() {
           @Override
           public void onSucceed() {
               IUiThread uiThread = weakReference.get();
               if (uiThread != null) {
                   uiThread.succesed();
               }
           }

           @Override
           public void onFailed(int errorCode, String errorMessage) {
               IUiThread uiThread = weakReference.get();
               if (uiThread != null) {
                   uiThread.failed(errorCode);
               }
           }
       });

    }


}
