/*
 * Focusable bottom popup listing five areas plus a cancel entry, all handled by one click
 * listener. The position of the tapped view's id in AREA_IDS sets which message code the handler
 * receives. Every tap closes the popup.
 */
package com.evnovo.evnevia.abc.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.evnovo.evnevia.R;

/**
 * Bottom list of rice-growing areas. A choice is sent to the handler as message 101 to 105
 * (吉林, 黑龙江, 浙江, 湖南, 安徽) and closes the popup.
 */
public class ProductAreaPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * The order of this array is the message order: index i posts 101 + i. For example, area_hunan
     * at index 3 posts 104.
     */
    private static final int[] AREA_IDS = {R.id.area_jilin, R.id.area_heilongjiang, R.id.area_zhejiang,
            R.id.area_hunan, R.id.area_anhui};

    private final Handler handler;

    public ProductAreaPopupWindow(Context context, Handler handler) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_product_area, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.handler = handler;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        for (int id : AREA_IDS) {
            getContentView().findViewById(id).setOnClickListener(this);
        }
        // Cancel is not in AREA_IDS, so tapping it only dismisses the popup and posts no message.
        getContentView().findViewById(R.id.area_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < AREA_IDS.length; i++) {
            if (AREA_IDS[i] == v.getId()) {
                // Each id appears once in the array, so a tap posts at most one message.
                handler.sendEmptyMessage(101 + i);
            }
        }
        dismiss();
    }
}
