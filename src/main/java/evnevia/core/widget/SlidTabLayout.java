/*
 * Keeps the text style of custom-view tabs in line with selection. A listener set up in the
 * constructor restyles a tab on each select and unselect, and addTab styles a new tab itself
 * before adding it.
 */
package evnevia.core.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;

import evnevia.core.R;

/**
 * A scrollable TabLayout of text tabs (layout tab_item, text tab_item_text); the selected tab's
 * text is bold and dark.
 */
public class SlidTabLayout extends TabLayout {

    public SlidTabLayout(Context context) {
        this(context, null);
    }

    public SlidTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTabMode(MODE_SCROLLABLE);
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                setTabStyle(tab, true);
            }

            @Override
            public void onTabUnselected(Tab tab) {
                setTabStyle(tab, false);
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
    }

    /**
     * Adds a tab with the title at the position; it is selected when its title is the selected
     * label.
     */
    public void addTab(String title, String select, int position) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.tab_item, this, false);
        ((TextView) view.findViewById(R.id.tab_item_text)).setText(title);
        Tab tab = newTab().setCustomView(view);
        // A null title never counts as selected, even when select is null too.
        boolean selected = title != null && title.equals(select);
        // Styled before adding because the listener fires only on selection changes, so an
        // unselected new tab would otherwise never get the grey style.
        setTabStyle(tab, selected);
        // The position must lie between 0 and the current tab count; with selected true the tab is
        // also selected, which fires onTabSelected.
        addTab(tab, position, selected);
    }

    private void setTabStyle(Tab tab, boolean selected) {
        // Tabs added without a custom view keep TabLayout's own look.
        if (tab.getCustomView() == null) {
            return;
        }
        TextView textView = tab.getCustomView().findViewById(R.id.tab_item_text);
        textView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        textView.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.color_333333 : R.color.color_999999));
    }
}
