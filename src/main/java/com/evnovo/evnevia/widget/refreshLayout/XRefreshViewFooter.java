package com.evnovo.evnevia.widget.refreshLayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Footer row shown by the list adapters under the last item while more pages load (part of the
 * XRefreshView replacement).
 */
public class XRefreshViewFooter extends LinearLayout {

    private final TextView footText;

    public XRefreshViewFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        footText = new TextView(context);
        footText.setText("加载更多");
        addView(footText);
    }

    public void setFootText(String text) {
        footText.setText(text);
    }
}
