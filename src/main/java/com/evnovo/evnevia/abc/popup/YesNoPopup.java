/*
 * Wraps any layout in a focusable, full-width bottom popup that closes on an outside tap. Callers
 * fill and wire it by view id through methods that return the popup, so calls can be chained. The
 * getters look views up by id on every call and cast them to the expected type.
 */
package com.evnovo.evnevia.abc.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Bottom popup made of a layout (a yes/no question, a menu, a share panel...). Its views are set by
 * id; the setters return the popup so calls can be chained. A tap outside closes it.
 */
public class YesNoPopup extends PopupWindow {

    private final View contentView;

    public YesNoPopup(Context context, int layoutId) {
        // Inflating with a null parent means the root's layout_width and layout_height are not
        // applied. The size comes from the constructor below instead.
        this(context, LayoutInflater.from(context).inflate(layoutId, null));
    }

    public YesNoPopup(Context context, View contentView) {
        // true makes the popup focusable. With setOutsideTouchable, this makes a tap outside
        // dismiss it.
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.contentView = contentView;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    /**
     * The id must name a TextView in this layout. Otherwise the cast throws, or the call fails on
     * a null view.
     */
    public YesNoPopup setText(int id, CharSequence text) {
        ((TextView) contentView.findViewById(id)).setText(text);
        return this;
    }

    public YesNoPopup setOnClickListener(int id, View.OnClickListener listener) {
        // Chained calls all apply to the same content view, so several buttons can be wired in one
        // expression.
        contentView.findViewById(id).setOnClickListener(listener);
        return this;
    }

    public YesNoPopup setVisibility(int id, int visibility) {
        contentView.findViewById(id).setVisibility(visibility);
        return this;
    }

    public String getText(int id) {
        // Returns the text shown at the moment of the call, as a String copy.
        return ((TextView) contentView.findViewById(id)).getText().toString();
    }

    public EditText getEditText(int id) {
        // As with the other getters, the cast is unchecked until run time. A wrong id type throws
        // ClassCastException.
        return (EditText) contentView.findViewById(id);
    }

    public ViewGroup getViewGroup(int id) {
        return (ViewGroup) contentView.findViewById(id);
    }

    public RecyclerView findRecyclerView(int id) {
        return (RecyclerView) contentView.findViewById(id);
    }

    public LinearLayout findLinearLayout(int id) {
        return (LinearLayout) contentView.findViewById(id);
    }
}
