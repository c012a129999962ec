/*
 * Opens a React Native page for one special, loading "special.jsbundle" from the app assets and
 * starting its "index" component. The special's id and the user's token are passed as initial
 * props. The root view and manager fields are inherited from BaseRnActivity and assigned here in
 * onCreate. Unlike the device screen, this one registers only the packages listed in its builder
 * and has no developer support.
 */
package com.velraria.reactnative.activity;

import android.os.Bundle;

import com.BV.LinearGradient.LinearGradientPackage;
import com.alibaba.android.arouter.launcher.ARouter;
import com.brentvatne.react.ReactVideoPackage;
import com.evnovo.usercenter.manger.accont.AccountManger;
import com.velraria.reactnative.base.BaseRnActivity;
import com.velraria.reactnative.pack.CMIOTPackage;
import com.velraria.reactnative.pack.MyNativePackage;
import com.velraria.reactnative.pack.RecipePackage;
import com.dylanvann.fastimage.FastImageViewPackage;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.ReactRootView;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;
import com.horcrux.svg.SvgPackage;
import com.reactnativecommunity.asyncstorage.AsyncStoragePackage;
import com.reactnativecommunity.viewpager.RNCViewPagerPackage;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;
import com.th3rdwave.safeareacontext.SafeAreaContextPackage;

import evnevia.core.utils.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

public class RnSpecialActivity extends BaseRnActivity {
    /**
     * Read from the "specialId" extra; 0 means the extra is missing or no special was chosen.
     */
    int specialId;
    public final String TAG = "RnSpecialActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SoLoader.init(this, false);
        // Unlike the device screen, passes false for the translucent flag.
        StatusBarUtil.setStatusBarTranslucent(this, false);
        EventBus.getDefault().register(this);
        // Fills any router-injected fields of this activity from the launching route.
        ARouter.getInstance().inject(this);
        mReactRootView = new ReactRootView(this);

        // The bundle always comes from assets, with "special" as the main module path.
        ReactInstanceManagerBuilder mingrBuilder = ReactInstanceManager.builder()
                .setApplication(getApplication())
                .setCurrentActivity(this)
                .setBundleAssetName("special.jsbundle")
                .setJSMainModulePath("special")
                .addPackage(new MainReactPackage())
                .addPackage(new MyNativePackage())
                .addPackage(new RecipePackage())
                .addPackage(new RNGestureHandlerPackage())
                .addPackage(new AsyncStoragePackage())
                .addPackage(new SafeAreaContextPackage())
                .addPackage(new RNCViewPagerPackage())
                .addPackage(new SvgPackage())
                .addPackage(new ReactVideoPackage())
                .addPackage(new CMIOTPackage())
                .addPackage(new LinearGradientPackage())
                .addPackage(new FastImageViewPackage())
                .setUseDeveloperSupport(false)
                .setInitialLifecycleState(LifecycleState.RESUMED);
        mReactInstanceManager = mingrBuilder.build();
        Bundle bundle = new Bundle();
        specialId = getIntent().getIntExtra("specialId", 0);
        // A missing or zero id becomes an empty string; for example, 42 is passed as "42".
        if (specialId == 0) {
            bundle.putString("specialId", "");
        } else {
            bundle.putString("specialId", String.valueOf(specialId));
        }
        // Hands the signed-in user's token to JS as a prop.
        bundle.putString("token", AccountManger.getInstance().getUserToken());
        // Starts the "index" component with the id and token props.
        mReactRootView.startReactApplication(mReactInstanceManager, "index", bundle);
        setContentView(mReactRootView);
    }
}
