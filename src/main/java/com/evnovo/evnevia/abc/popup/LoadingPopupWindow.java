/*
 * Non-focusable bottom popup showing the pop_loading layout at full width and content height. The
 * caller changes its text through setMessage while it is shown.
 */
package com.evnovo.evnevia.abc.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evnovo.evnevia.R;

/**
 * Full-width bottom popup with a spinner and a message, shown while a request runs.
 */
public class LoadingPopupWindow extends PopupWindow {

    private final TextView messageView;

    public LoadingPopupWindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_loading, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = getContentView();
        // The text view is looked up once here. setMessage then only swaps its text, so
        // pop_loading must contain pop_loading_text.
        messageView = (TextView) view.findViewById(R.id.pop_loading_text);
        // The transparent drawable lets the layout's own background show around the content.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
