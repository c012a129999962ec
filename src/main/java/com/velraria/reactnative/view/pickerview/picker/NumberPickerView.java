package com.velraria.reactnative.view.pickerview.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * A wheel of display strings, built on the platform NumberPicker. Values are indexes into
 * {@link #mDisplayedValues}. While the wheel moves, each row that passes the middle is reported to
 * {@link OnValueChangeListenerInScrolling}; once it stops (or when the value changes without a
 * scroll), {@link OnValueChangeListener} gets the value it started from and the one it stopped on,
 * if they differ.
 */
public class NumberPickerView extends NumberPicker {

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    public interface OnValueChangeListenerInScrolling {
        void onValueChangeInScrolling(NumberPickerView picker, int oldVal, int newVal);
    }

    public interface OnScrollListener {
        int SCROLL_STATE_IDLE = NumberPicker.OnScrollListener.SCROLL_STATE_IDLE;

        void onScrollStateChange(NumberPickerView view, int scrollState);
    }

    /** The strings shown, one per value; null until data is given. */
    public String[] mDisplayedValues;

    private OnValueChangeListener mOnValueChangeListener;
    private OnValueChangeListenerInScrolling mOnValueChangeListenerInScrolling;
    private OnScrollListener mOnScrollListener;
    private int mScrollState = NumberPicker.OnScrollListener.SCROLL_STATE_IDLE;
    private int mValueBeforeScroll;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        super.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                if (mScrollState == SCROLL_STATE_IDLE && scrollState != SCROLL_STATE_IDLE) {
                    mValueBeforeScroll = getValue();
                }
                mScrollState = scrollState;
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrollStateChange(NumberPickerView.this, scrollState);
                }
                if (scrollState == SCROLL_STATE_IDLE) {
                    notifyValueChange(mValueBeforeScroll, getValue());
                }
            }
        });
        super.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (mScrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                    notifyValueChange(oldVal, newVal);
                } else if (mOnValueChangeListenerInScrolling != null) {
                    mOnValueChangeListenerInScrolling.onValueChangeInScrolling(NumberPickerView.this, oldVal, newVal);
                }
            }
        });
    }

    private void notifyValueChange(int oldVal, int newVal) {
        if (oldVal != newVal && mOnValueChangeListener != null) {
            mOnValueChangeListener.onValueChange(this, oldVal, newVal);
        }
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        mOnValueChangeListener = listener;
    }

    public void setOnValueChangeListenerInScrolling(OnValueChangeListenerInScrolling listener) {
        mOnValueChangeListenerInScrolling = listener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    /** Shows the given strings, keeping the current index when it still fits. */
    public void refreshByNewDisplayedValues(String[] displayedValues) {
        mDisplayedValues = displayedValues;
        int value = getValue();
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(displayedValues == null || displayedValues.length == 0 ? 0 : displayedValues.length - 1);
        setDisplayedValues(displayedValues == null || displayedValues.length == 0 ? null : displayedValues);
        setValue(Math.min(value, getMaxValue()));
    }
}
