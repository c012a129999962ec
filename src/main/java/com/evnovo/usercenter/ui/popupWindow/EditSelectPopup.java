/*
 * Popup that shows one button for each given string and reports the tapped text and its position
 * to a listener before closing. The setters return this, so title, visibility and listener can be
 * chained after construction.
 */
package com.evnovo.usercenter.ui.popupWindow;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnovo.usercenter.R;

import evnevia.core.base.BasePopupWindow;

public class EditSelectPopup extends BasePopupWindow implements View.OnClickListener {


    private TextView tv_title;
    private onSelectClickListener onSexSelectListener;
    private String[] item;

    /**
     * Each button gets its array index as its id and its text as its tag, and onClick reads both
     * back, so ids run 0..n-1. An empty array shows only the title and the cancel icon.
     */
    public EditSelectPopup(Activity activity, String[] item) {
        super(activity, R.layout.popup_edit_select);
        view.findViewById(R.id.iv_cancel).setOnClickListener(this);
        tv_title = view.findViewById(R.id.tv_title);
        LinearLayout ll_select = view.findViewById(R.id.ll_select);
        this.item = item;
        for (int i = 0; i < item.length; i++) {
            TextView textView = (TextView) LayoutInflater.from(activity).inflate(R.layout.popup_item_btn, ll_select, false);
            String sex = item[i];
            textView.setText(sex);
            textView.setOnClickListener(this);
            textView.setTag(sex);
            textView.setId(i);
            ll_select.addView(textView);
        }


    }

    public EditSelectPopup setTitle(String title) {
        tv_title.setText(title);
        return this;
    }

    public EditSelectPopup setTitleVisibility(int visibility) {
        tv_title.setVisibility(visibility);
        return this;
    }


    public EditSelectPopup setOnSexSelectListener(onSelectClickListener listener) {
        onSexSelectListener = listener;
        return this;
    }


    /**
     * The cancel icon has no tag, so it only dismisses; a button tap calls onChanged and then
     * dismisses, and with no listener every tap just dismisses.
     */
    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag != null && onSexSelectListener != null) {
            if (tag instanceof String) {
                // Example: with items {"A","B"}, tapping the second button gives onChanged("B",
                // 1).
                onSexSelectListener.onChanged(String.valueOf(tag), v.getId());
            }
        }
        dismiss();
    }

    public interface onSelectClickListener {
        void onChanged(String selected, int index);
    }
}
