/*
 * Base screen that binds a layout, obtains a view model and turns the view model's UI-change
 * LiveData events into loading-dialog, navigation, finish and back actions. onCreate runs the
 * subclass hooks in a fixed order: initParam, then binding and view model setup, then the event
 * wiring, then initView, initData and initViewObservable. After the hooks it registers RxBus and
 * EventBus, and onDestroy undoes those registrations. The isSurvival flag is true only between
 * onResume and the next onPause, onStop or onDestroy, and it decides whether a device-share
 * invitation dialog appears. The remaining members show update, advertising and new-user popups,
 * request storage permission and check the network before downloading the app.
 */
package com.evnovo.usercenter.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evnovo.permissions.PermissionCallback;
import com.evnovo.permissions.PermissionHelper;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.manger.DeviceShareManger;
import com.evnovo.usercenter.manger.accont.AccountManger;
import com.evnovo.usercenter.ui.dialog.ButtonDialog;
import com.evnovo.usercenter.widget.FractionPopup;
import com.evnovo.usercenter.widget.NewPeopleActivityPopup;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import evnevia.core.base.BackHandlerHelper;
import evnevia.core.base.BaseViewModel;
import evnevia.core.base.ContainerActivity;
import evnevia.core.base.IBaseView;
import evnevia.core.bean.VersionAd;
import evnevia.core.event.DeviceShareEvent;
import evnevia.core.event.RunOnUiEvent;
import evnevia.core.base.CloseAllManager;
import evnevia.core.utils.SPUtils;
import evnevia.core.utils.StatusBarUtil;
import evnevia.core.utils.ToastUtils;
import evnevia.core.utils.Utils;
import evnevia.core.widget.LoadingDialog;
import evnevia.core.widget.RemindMessagePopup;
import evnevia.core.widget.pop.AdvertisingPopup;
import evnevia.core.widget.pop.AppForcedUpdatePopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * V is the layout's generated binding class and VM the view model; VM is also read reflectively as
 * the second type argument of the concrete class's direct superclass when initViewModel returns
 * null.
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity implements IBaseView {
    protected V binding;
    protected VM viewModel;
    /**
     * Binding variable id from initVariableId; a value of 0 or less means initViewDataBinding does
     * not put the view model into the layout.
     */
    private int viewModelId;
    private long mClickTime = 0;
    private LoadingDialog mLoadingDialog;
    /**
     * Set true in onResume and false in onPause, onStop and onDestroy, so device-share events are
     * only shown while this screen is in the foreground.
     */
    private boolean isSurvival;
    private AppForcedUpdatePopup appForcedUpdatePopup;
    /**
     * Becomes true the first time the window gains focus and is never set back to false here; it
     * is protected so subclasses can read it.
     */
    protected boolean mIsCanShowPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initParam runs before the binding and view model exist, so it must not use them;
        // registerUIChangeLiveDataCallBack needs a non-null viewModel, so it must follow
        // initViewDataBinding.
        super.onCreate(savedInstanceState);
        //使用沉浸式状态栏
        StatusBarUtil.setStatusBarTranslucent(this, true);

        //ARouter注入
        ARouter.getInstance().inject(this);

        //页面接收的参数方法
        initParam();
        //私有的初始化Databinding和ViewModel方法
        initViewDataBinding(savedInstanceState);
        //私有的ViewModel与View的契约事件回调逻辑
        registerUIChangeLiveDataCallBack();
        //页面控件初始化方法
        initView();
        //页面数据初始化方法
        initData();
        //页面事件监听的方法，一般用于ViewModel层转到View层的事件注册
        initViewObservable();
        //注册RxBus
        viewModel.registerRxBus();
        //Activity销毁事件收集
        CloseAllManager.addActivity(this);
        // Registered last so the @Subscribe methods below can only fire on a fully set-up screen;
        // the isRegistered check avoids EventBus rejecting a second registration of the same
        // object.
        registerEventBus(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null checks cover a screen whose onCreate ended before viewModel or binding was
        // assigned.
        if (viewModel != null) {
            viewModel.removeRxBus();
        }
        if (binding != null) {
            binding.unbind();
        }
        unregisterEventBus(this);
        //移除销毁Activity
        CloseAllManager.removeActivity(this);
        isSurvival = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isSurvival = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isSurvival = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isSurvival = false;
    }

    /**
     * 注入绑定
     */
    private void initViewDataBinding(Bundle savedInstanceState) {
        // initContentView supplies the layout id, which becomes both the content view and the
        // binding object cast to V.
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModelId = initVariableId();
        // An override of initViewModel takes priority; the default returns null, which selects the
        // reflective lookup below.
        viewModel = initViewModel();
        if (viewModel == null) {
            Class modelClass;
            Type type = getClass().getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                // Index 1 is VM in BaseActivity<V, VM>; for example, a class declared as extending
                // BaseActivity<ActivityLoginBinding, LoginViewModel> yields LoginViewModel.
                modelClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[1];
            } else {
                //如果没有指定泛型参数，则默认使用BaseViewModel
                modelClass = BaseViewModel.class;
            }
            // The provider is scoped to this activity, so the same instance comes back from its
            // ViewModelStore when the activity is recreated.
            viewModel = (VM) createViewModel(this, modelClass);
        }
        //关联ViewModel
        if (viewModelId > 0) {
            // Puts the view model into the layout under the BR id, so layout expressions can refer
            // to it.
            binding.setVariable(viewModelId, viewModel);
        }
        //让绑定感知页面生命周期
        binding.setLifecycleOwner(this);
        //让ViewModel拥有View的生命周期感应
        getLifecycle().addObserver(viewModel);
    }

    public void refreshLayout() {
        if (viewModel != null) {
            // Re-sets the same binding variable so the layout re-reads the view model's values.
            binding.setVariable(viewModelId, viewModel);
        }
    }

    /**
     * 注册ViewModel与View的契约UI回调事件
     */
    protected void registerUIChangeLiveDataCallBack() {
        //加载对话框显示
        viewModel.getUIChange().getShowDialogEvent().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The emitted string is ignored; any emission shows the single shared loading
                // dialog.
                loadingDialogShow();
            }
        });

        //加载对话框消失
        viewModel.getUIChange().getDismissDialogEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                loadingDialogDismiss();
            }
        });

        //背景是否可点击
        viewModel.getUIChange().getDismissBackDialogEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean cancelable) {
                setDialogBackDismiss(cancelable);
            }
        });
        //跳入新页面
        viewModel.getUIChange().getStartActivityEvent().observe(this, new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(Map<String, Object> params) {
                // The map is filled by BaseViewModel under its ParameterField keys; a null bundle
                // means the intent carries no extras.
                Class<?> clz = (Class<?>) params.get(BaseViewModel.ParameterField.CLASS);
                Bundle bundle = (Bundle) params.get(BaseViewModel.ParameterField.BUNDLE);
                startActivity(clz, bundle);
            }
        });
        //跳入ContainerActivity
        viewModel.getUIChange().getStartContainerActivityEvent().observe(this, new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(Map<String, Object> params) {
                // The canonical name is the fragment class that ContainerActivity will host.
                String canonicalName = (String) params.get(BaseViewModel.ParameterField.CANONICAL_NAME);
                Bundle bundle = (Bundle) params.get(BaseViewModel.ParameterField.BUNDLE);
                startContainerActivity(canonicalName, bundle);
            }
        });
        //关闭界面
        viewModel.getUIChange().getFinishEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                finish();
            }
        });
        //关闭上一层
        viewModel.getUIChange().getOnBackPressedEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                // Goes through the onBackPressed override below, so fragments get the first chance
                // to handle back.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // handleBackPress returns true when a fragment consumed the back press; only otherwise
        // does the default back behaviour run.
        if (!BackHandlerHelper.handleBackPress(this)) {
            super.onBackPressed();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!mIsCanShowPopupWindow && hasFocus) {
            mIsCanShowPopupWindow = true;
        }
    }

    /**
     * 加载对话框显示
     */
    public void loadingDialogShow() {
        // The dialog is created lazily, once, and never for a destroyed activity.
        if (!Utils.isDestroy(this) && mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }

        // The isShowing check keeps repeated show events from showing the dialog twice; the
        // destroy check avoids showing on a dead window.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing() && !Utils.isDestroy(this)) {
            mLoadingDialog.show();
        }
    }

    /**
     * 加载对话框消失
     */
    public void loadingDialogDismiss() {
        // A dismiss that arrives before any show does nothing, because mLoadingDialog is still
        // null.
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !Utils.isDestroy(this)) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 弹出框背景是否响应点击事件
     */
    public void setDialogBackDismiss(boolean cancelable) {
        // Has no effect until loadingDialogShow has run; until then mLoadingDialog is null.
        if (mLoadingDialog != null) {
            mLoadingDialog.setBackDismiss(cancelable);
        }
    }

    /**
     * 跳转页面
     *
     * @param clz 所跳转的目的Activity类
     */
    public void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    /**
     * 跳转页面
     *
     * @param clz    所跳转的目的Activity类
     * @param bundle 跳转所携带的信息
     */
    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        // A null bundle simply adds no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 跳转容器页面
     *
     * @param canonicalName Fragment的规范名
     */
    public void startContainerActivity(String canonicalName) {
        startContainerActivity(canonicalName, null);
    }

    /**
     * 跳转容器页面
     *
     * @param canonicalName Fragment的规范名
     * @param bundle        跳转所携带的信息
     */
    public void startContainerActivity(String canonicalName, Bundle bundle) {
        Intent intent = new Intent(this, ContainerActivity.class);
        // Unlike startActivity, the bundle is nested under the "bundle" key instead of being
        // merged into the intent's extras.
        intent.putExtra("fragment", canonicalName);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        startActivity(intent);
    }

    /**
     * 创建ViewModel
     *
     * @param activity activity
     * @return VM
     */
    public <T extends ViewModel> T createViewModel(FragmentActivity activity, Class<T> cls) {
        // Any ViewModel subclass works here, not only BaseViewModel; the instance lives as long as
        // the activity's ViewModelStore.
        return new ViewModelProvider(activity).get(cls);
    }

    public boolean isEventBusRegistered(Object subscribe) {
        return EventBus.getDefault().isRegistered(subscribe);
    }

    public void registerEventBus(Object subscribe) {
        // The check makes repeated calls harmless, and unregisterEventBus mirrors it for calls on
        // an object that is not registered.
        if (!isEventBusRegistered(subscribe)) {
            EventBus.getDefault().register(subscribe);
        }
    }

    public void unregisterEventBus(Object subscribe) {
        if (isEventBusRegistered(subscribe)) {
            EventBus.getDefault().unregister(subscribe);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceShareEvent(DeviceShareEvent event) {
        if (event != null) {
            // Events that arrive while the screen is paused or stopped are dropped, not queued.
            if (isSurvival) {//当前界面可见时显示接受邀请弹窗
                ButtonDialog buttonDialog = deviceShareDialog(event);
                // Shown with a null tag, so repeated events can stack several dialogs.
                buttonDialog.show(getSupportFragmentManager(), null);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceShareEvent(RunOnUiEvent event) {
        // This overload takes a different event type than the other method of the same name, so
        // EventBus routes by parameter type; isSuccess picks the success or failure toast.
        if (!event.isSuccess) {
            ToastUtils.showToast(getApplicationContext(), getResources().getString(R.string.device_accept_failed));
        } else {
            ToastUtils.showToast(getApplicationContext(), getResources().getString(R.string.device_accept_success));
        }
    }

    public ButtonDialog deviceShareDialog(DeviceShareEvent event) {
        ButtonDialog buttonDialog = new ButtonDialog();
        buttonDialog.setRightText(getResources().getString(R.string.device_accept));
        buttonDialog.setLeftText(getResources().getString(R.string.device_accept_know));
        buttonDialog.setContent(event.getText());
        buttonDialog.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared device number is saved before the login check, so it is already
                // stored when either branch runs.
                DeviceShareManger.getInstance().setDeviceNo(getApplicationContext(), event.getDeviceNo());
                //当前账号已登录小米账号，往下执行
                if (DeviceShareManger.getInstance().isXiaoMiLogin(AccountManger.getInstance().getUserInfo())) {
                    //调用 获取被分享设备信息接口
                    DeviceShareManger.getInstance().getSharedRequests();
                } else {
                    //未登录小米账号，跳转登录小米账号
                    DeviceShareManger.getInstance().toLoginXiaomi(BaseActivity.this);
                }
            }
        });
        buttonDialog.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return buttonDialog;
    }
    protected void showDownloadPop(String title, String subtitle, String text, final String url, final boolean onForce, VersionAd versionAgreementAd) {
        //不再显示下载提示
        SPUtils.getInstance().putShowDownloadTip(false);
        // The popup is built only on the first call; later calls refresh the listener, texts
        // and force flag.
        if (appForcedUpdatePopup == null) {
            appForcedUpdatePopup = new AppForcedUpdatePopup(this);
        }
        // Both buttons end by showing the ad popup; on download, the ad shows right after the
        // permission request starts, without waiting for its result.
        appForcedUpdatePopup.setOnClickDownLoad(new AppForcedUpdatePopup.AppUpdateListener() {
                @Override
                public void download() {
                    checkReadPermission(url);
                    showAdPopup(versionAgreementAd);
                }

                @Override
                public void cancel() {
                    showAdPopup(versionAgreementAd);
                }
            });
        // onForce is handed to the popup together with the texts on every call, so one reused
        // popup can switch between forced and optional modes.
        appForcedUpdatePopup.refreshData(onForce, title, subtitle, text);
        appForcedUpdatePopup.show();
    }

    public void showAdPopup(VersionAd versionAd) {
        // A non-null versionAd is required; a null adPopWindow shows nothing.
        if (versionAd.adPopWindow != null) {
            String imgUrl = versionAd.adPopWindow.imgUrl;
            // The ad type number is converted to a string and passed as the popup id.
            String id = String.valueOf(versionAd.adPopWindow.type);
            String url = versionAd.adPopWindow.targetPage;
            int width = versionAd.adPopWindow.width; //图片宽度
            int height = versionAd.adPopWindow.height; //图片高度
            AdvertisingPopup popup = new AdvertisingPopup(this);//广告弹窗
            long jpushId = versionAd.id;
            // targetPage is passed both as the url and as the last argument.
            popup.refreshData(jpushId, url, id, imgUrl, width, height, versionAd.adPopWindow.targetPage);
            popup.show();
        }
    }

    //新人活动弹窗
    public void showNewPeopleActivityPopup(VersionAd versionAd) {
        //有新人活动的配置
        if (versionAd.newerActivityPopWindow != null) {
            String imgUrl = versionAd.newerActivityPopWindow.imgUrl;
            // Unlike the ad popup, the id here comes from popWindowId, not from the type.
            String id = String.valueOf(versionAd.newerActivityPopWindow.popWindowId);
            String url = versionAd.newerActivityPopWindow.targetPage;
            int width = versionAd.newerActivityPopWindow.width;
            int height = versionAd.newerActivityPopWindow.height;
            NewPeopleActivityPopup popup = new NewPeopleActivityPopup(this);
            long jPushId = versionAd.id;
            popup.refreshData(jPushId, url, id, imgUrl, width, height);
            popup.show();
        }
    }

    public void showFractionPop(VersionAd versionAd){
        // Skips showing once finish has been called, so no popup is attached to a closing screen.
        if (!isFinishing()){
            new FractionPopup(this,versionAd).showCenter();
        }
    }

    public void checkReadPermission(String url) {
        PermissionHelper.requestExternalStoragePermission(this, new PermissionCallback() {
            @Override
            public void allGranted() {
                // A state of 1 downloads at once and 0 asks first; any other value does nothing.
                int state = Utils.getNetWorkState(BaseActivity.this);
                if (state == 1) { //直接下载
                    Utils.downloadApp(getApplicationContext(), url);
                } else if (state == 0) { //先提示网络状态，确认后再下载
                    showNetWorkPop(url);
                }
            }

            @Override
            public void denied() {

            }
        });
    }

    private void showNetWorkPop(String url) {
        RemindMessagePopup netWorkPop = new RemindMessagePopup(this, 116);
        netWorkPop.show();
        // The listener is set right after show; confirming starts the same download as the state-1
        // path.
        netWorkPop.setOnClickSubmit(new RemindMessagePopup.OnClickSubmit() {
            @Override
            public void onClick(Object o) {
                Utils.downloadApp(getApplicationContext(), url);
            }
        });
    }

    /**
     * 初始化根布局
     *
     * @return 布局layout的id
     */
    public abstract int initContentView(Bundle savedInstanceState);

    /**
     * 初始化ViewModel的id
     *
     * @return BR的id
     */
    public abstract int initVariableId();

    /**
     * 初始化ViewModel
     *
     * @return 继承BaseViewModel的ViewModel
     */
    public VM initViewModel() {
        // Returning null selects the reflective view model creation in initViewDataBinding.
        return null;
    }

    /**
     * 初始化界面传递参数
     */
    @Override
    public void initParam() {

    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {

    }

    /**
     * 初始化view的事件监听
     */
    @Override
    public void initViewObservable() {

    }

    /**
     * Runs after the binding and view model exist and after the UI events are wired, so it may use
     * both.
     */
    @Override
    public void initView() {

    }
}
