/*
 * Layers five children in a frame: a middle band, the NumberPickerView wheel, two 1 px dividers
 * and the hint text. They are centred so that the dividers, moved by half the item height, frame
 * the band. updateData hands a new string array to the wheel, and setValue finds a row by its
 * text, so setValue only works once data is set. Normal text styling uses the wheel's own setters,
 * applied only from Android Q on. Selected text is styled through an EditText found among the
 * wheel's children.
 */
package com.velraria.reactnative.view.pickerview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velraria.reactnative.view.pickerview.picker.NumberPickerView;

/**
 * The native view behind the JS component "RNPicker": a wheel of strings with a highlighted
 * middle row between two divider lines, and a unit text (the hint) beside the middle row.
 */
public class PickerView extends FrameLayout {

    public NumberPickerView mNumberPickerView;

    /** The value JS asked for; applied again when new data comes. */
    public String defVal;

    private final View mMidBg;
    private final View mTopDivider;
    private final View mBottomDivider;
    private final TextView mHintView;
    private int mItemHeight;

    public PickerView(Activity context) {
        super(context);
        // 48 dp converted to px for the current density, for example 144 px at density 3.
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        mMidBg = new View(context);
        // The band is added before the wheel, so the wheel draws over it.
        addView(mMidBg, new LayoutParams(LayoutParams.MATCH_PARENT, mItemHeight, Gravity.CENTER_VERTICAL));
        mNumberPickerView = new NumberPickerView(context);
        addView(mNumberPickerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTopDivider = new View(context);
        mBottomDivider = new View(context);
        // Both dividers start on the vertical centre; setItemHeight moves them up and down by half
        // the row.
        addView(mTopDivider, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.CENTER_VERTICAL));
        addView(mBottomDivider, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.CENTER_VERTICAL));
        mHintView = new TextView(context);
        LayoutParams hintParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(mHintView, hintParams);
        // Called only after all children are added, because it reads the band's layout params and
        // moves both dividers.
        setItemHeight(mItemHeight);
        setDividerColor(Color.LTGRAY);
    }

    public void updateData(String[] data) {
        mNumberPickerView.refreshByNewDisplayedValues(data);
    }

    /** Selects the row showing value; a value not shown leaves the selection as it is. */
    public void setValue(String value) {
        // Compares the text with the wheel's current displayed values, so this needs updateData
        // first; with duplicates, the first equal entry wins.
        String[] values = mNumberPickerView.mDisplayedValues;
        if (values == null || value == null) {
            return;
        }
        for (int i = 0; i < values.length; i++) {
            if (value.equals(values[i])) {
                mNumberPickerView.setValue(i);
                return;
            }
        }
    }

    /**
     * Example: at density 3, the hint ends up 120 px right of the centre.
     */
    public void setHintText(String hintText) {
        mHintView.setText(hintText);
        // beside the selected text, right of the middle
        mHintView.setTranslationX(getResources().getDisplayMetrics().density * 40);
    }

    public void setDividerColor(int color) {
        mTopDivider.setBackgroundColor(color);
        mBottomDivider.setBackgroundColor(color);
    }

    public void setTextColorNormal(int color) {
        // Below Android Q the call is skipped and the normal rows keep their current color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mNumberPickerView.setTextColor(color);
        }
    }

    public void setTextColorSelected(int color) {
        // The selected row's text belongs to the wheel's EditText child; if the wheel has none,
        // nothing changes.
        EditText input = findInput();
        if (input != null) input.setTextColor(color);
    }

    public void setTextColorHint(int color) {
        mHintView.setTextColor(color);
    }

    public void setTextSizeHint(int size) {
        // The size is taken in px, not sp.
        mHintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setTextSizeNormal(int size) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mNumberPickerView.setTextSize(size);
        }
    }

    public void setTextSizeSelected(int size) {
        EditText input = findInput();
        if (input != null) input.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setMidBgColor(int color) {
        mMidBg.setBackgroundColor(color);
    }

    /** Height of the middle row, in px: the band and its dividers follow it. */
    public void setItemHeight(int itemHeight) {
        // Example: 144 px places the dividers 72 px above and below the centre, on the band's
        // edges.
        mItemHeight = itemHeight;
        mMidBg.getLayoutParams().height = itemHeight;
        mTopDivider.setTranslationY(-itemHeight / 2f);
        mBottomDivider.setTranslationY(itemHeight / 2f);
        // Changing the params alone doesn't resize the band; the layout request applies the new
        // height.
        mMidBg.requestLayout();
    }

    /**
     * Returns the first EditText among the wheel's direct children, or null when there is none.
     */
    private EditText findInput() {
        for (int i = 0; i < mNumberPickerView.getChildCount(); i++) {
            if (mNumberPickerView.getChildAt(i) instanceof EditText) {
                return (EditText) mNumberPickerView.getChildAt(i);
            }
        }
        return null;
    }
}
