/*
 * Exposes a wheel picker to React Native as RNPicker. createViewInstance wraps a PickerView in a
 * full-size LinearLayout and forwards each settled selection to JS as onValueChanged, carrying the
 * displayed string. The props later find the PickerView again by id to load data, set a default, a
 * unit, visibility and styles. Scroll events and in-scroll changes are only logged. setDataSource
 * re-applies a stored default 200 ms later, so a default that arrives before or with the data
 * still ends up selected once the list exists.
 */
package com.velraria.reactnative.manger;

import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.velraria.reactnative.R;
import com.velraria.reactnative.utils.ColorUtils;
import com.velraria.reactnative.view.pickerview.PickerView;
import com.velraria.reactnative.view.pickerview.picker.NumberPickerView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.Map;

import evnevia.core.utils.TextUtils;

public class ReactPickerManager extends SimpleViewManager implements
        NumberPickerView.OnValueChangeListener,
        NumberPickerView.OnValueChangeListenerInScrolling,
        NumberPickerView.OnScrollListener {

    private ReactApplicationContext reactContext;
    /**
     * Overwritten for each new instance; the prop setters ignore it and look up the picker inside
     * the view they are given.
     */
    private PickerView pickerView;
    private String Tag = "ReactPickerManager";
    /**
     * new Handler() binds to the Looper of the thread that builds the manager, so the delayed
     * default in setDataSource runs on that thread.
     */
    private Handler handler = new Handler();

    public ReactPickerManager(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return "RNPicker";
    }

    @Override
    protected View createViewInstance(final ThemedReactContext reactContext) {
        final LinearLayout linearLayout = new LinearLayout(reactContext);
        linearLayout.setId(R.id.layoutadd);
        // The container fills its parent in both directions.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        linearLayout.setLayoutParams(layoutParams);
        pickerView = new PickerView(reactContext.getCurrentActivity());
        // The picker and its container share this id. findViewById checks the view itself before
        // its children, so the prop lookups reach the PickerView only once the container carries a
        // different id.
        pickerView.setId(R.id.layoutadd);
        linearLayout.addView(pickerView);
        pickerView.mNumberPickerView.setOnScrollListener(this);
        pickerView.mNumberPickerView.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                // Without displayed values no event is sent; otherwise newVal indexes the array
                // directly, so with {"10","20","30"} and newVal 2 the event carries "30".
                String[] valueRegion = picker.getDisplayedValues();
                if (valueRegion != null) {

                    WritableMap event = Arguments.createMap();
                    event.putString("newValue", valueRegion[newVal]);
                    reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(linearLayout.getId(), "onValueChanged", event);


                }
            }
        });

        pickerView.mNumberPickerView.setOnValueChangeListenerInScrolling(this);

        return linearLayout;
    }

    /**
     * Left empty: createViewInstance registers its own anonymous listener for settled changes, not
     * this method.
     */
    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
    }

    @Override
    public void onValueChangeInScrolling(NumberPickerView picker, int oldVal, int newVal) {
        Log.d(Tag, "onValueChangeInScrolling" + " oldVal : " + oldVal + " newVal : " + newVal);

    }

    @Override
    public void onScrollStateChange(NumberPickerView view, int scrollState) {
        Log.d(Tag, "onScrollStateChange : " + scrollState);

    }


    /**
     * 往View传值，注意第一个参数排在最前面
     */
    @ReactProp(name = "dataSource")
    public void setDataSource(View view, final ReadableArray readableArray) {
        final PickerView picker = view.findViewById(R.id.layoutadd);

        if (readableArray != null) {
            // The array is assigned to mDisplayedValues before it is filled, so the picker holds
            // the same reference and sees the filled values; String.valueOf turns a null entry
            // into the text "null".
            String[] data = new String[readableArray.size()];
            picker.mNumberPickerView.mDisplayedValues = data;
            for (int i = 0; i < readableArray.size(); i++) {
                data[i] = String.valueOf(readableArray.getString(i));
            }

            picker.updateData(data);
        }

        // The stored default is re-applied even when readableArray is null, and the delay lets
        // updateData take effect first.
        if (!TextUtils.isEmpty(picker.defVal)) {

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    picker.setValue(picker.defVal);
                }
            }, 200);
        }


    }

    @ReactProp(name = "defaultValue")
    public void setDefaultValue(final View view, final String value) {
        final PickerView picker = view.findViewById(R.id.layoutadd);
        // Stored so that setDataSource can re-apply it after loading data, because the immediate
        // setValue here may run before any data exists.
        picker.defVal = value;
        picker.setValue(value);
    }

    @ReactProp(name = "unit")
    public void setUnit(View view, String unit) {
        final PickerView pickerView = view.findViewById(R.id.layoutadd);
        pickerView.setHintText(unit);
    }


    @ReactProp(name = "visible")
    public void setVisible(View view, boolean visible) {
        final PickerView pickerView = view.findViewById(R.id.layoutadd);
        // GONE also removes the picker from layout, so it takes up no space while hidden.
        pickerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    @ReactProp(name = "pickerInnerStyle")
    public void setPickerInnerStyle(View view, ReadableMap map) {
        final PickerView pickerView = view.findViewById(R.id.layoutadd);

        // Each key is optional, and an absent key leaves that style unchanged.
        if (map.hasKey("lineColor")) {
            pickerView.setDividerColor(ColorUtils.parseColor(map.getString("lineColor")));
        }

        if (map.hasKey("textColor")) {
            pickerView.setTextColorNormal(ColorUtils.parseColor(map.getString("textColor")));
        }

        if (map.hasKey("selectTextColor")) {
            pickerView.setTextColorSelected(ColorUtils.parseColor(map.getString("selectTextColor")));
        }

        if (map.hasKey("unitTextColor")) {
            pickerView.setTextColorHint(ColorUtils.parseColor(map.getString("unitTextColor")));
        }

        if (map.hasKey("unitFontSize")) {
            // Each size and height from JS is multiplied by 3 before it is applied, so
            // unitFontSize 14 becomes 42.
            pickerView.setTextSizeHint(map.getInt("unitFontSize") * 3);

        }

        if (map.hasKey("selectBgColor")) {
            pickerView.setMidBgColor(ColorUtils.parseColor(map.getString("selectBgColor")));
        }

        if (map.hasKey("fontSize")) {
            pickerView.setTextSizeNormal(map.getInt("fontSize") * 3);

        }

        if (map.hasKey("selectFontSize")) {
            pickerView.setTextSizeSelected(map.getInt("selectFontSize") * 3);
        }

        if (map.hasKey("rowHeight")) {
            pickerView.setItemHeight(map.getInt("rowHeight") * 3);
        }


    }


    /**
     * 注册事件，将事件名称和JS端的回调方法绑定
     */
    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        // Binds the native onValueChanged event to the JS prop of the same name; it must match the
        // name passed to receiveEvent.
        return MapBuilder.of(
                "onValueChanged", MapBuilder.of("registrationName", "onValueChanged")
        );
    }
}
