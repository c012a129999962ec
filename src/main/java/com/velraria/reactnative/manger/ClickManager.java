/*
 * Exposes a native view to React Native under the name ClickView: each instance is a 50-by-50
 * LinearLayout holding a ClickView, and a click on that view's text sends an onValueChanged event
 * with position 1 back to JavaScript. The exported constant map binds that native event name to
 * the JS prop of the same name, so the name used in receiveEvent and the key in the map must
 * change together.
 */
package com.velraria.reactnative.manger;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.velraria.reactnative.R;
import com.velraria.reactnative.view.clickView.ClickView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.Map;

import evnevia.core.base.BaseApplication;

public class ClickManager extends SimpleViewManager {
    /**
     * Overwritten on every createViewInstance call, so it refers only to the most recently created
     * view.
     */
    ClickView clickView;
    private ReactApplicationContext reactContext;

    public ClickManager(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return "ClickView";
    }

    @Override
    protected View createViewInstance(final ThemedReactContext reactContext) {
        final LinearLayout linearLayout = new LinearLayout(reactContext);
        linearLayout.setId(R.id.layoutadd);
        // LayoutParams sizes are in pixels, so the box is 50 by 50 pixels whatever the screen
        // density.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(50, 50);
        linearLayout.setBackgroundColor(BaseApplication.getAppContext().getResources().getColor(R.color.colorPrimary));
        layoutParams.gravity = Gravity.CENTER;
        linearLayout.setLayoutParams(layoutParams);
        clickView = new ClickView(reactContext.getCurrentActivity());
        linearLayout.addView(clickView);
        clickView.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WritableMap event = Arguments.createMap();
                event.putInt("position", 1);
                // The target id is read from the container when the click happens, not when the
                // view is built, so the event goes to whatever id the container carries at that
                // moment.
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(linearLayout.getId(), "onValueChanged", event);
            }
        });

        return linearLayout;
    }

    /**
     * 注册事件，将事件名称和JS端的回调方法绑定
     * */
    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        return MapBuilder.of(
                "onValueChanged", MapBuilder.of("registrationName", "onValueChanged")
        );
    }
}
