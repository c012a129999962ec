/*
 * Shows the current hour, minute and second in three TextViews, refreshed once a second by a
 * Handler that reschedules itself. Ticking starts when the window becomes visible and stops when
 * it is hidden or the view is detached.
 */
package com.evnovo.evnevia.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnovo.evnevia.R;

import java.util.Calendar;

import evnevia.core.utils.LogUtil;
import evnevia.iot.util.Utils;

public class HomeDateView extends LinearLayout {

    private View mInflateView;
    private TextView mTvDateHour;
    private TextView mTvDateMinute;
    private TextView mTvDateSecond;
    /**
     * Message code shared by the tick sent on visibility and the self-scheduled repeats.
     */
    private int WHAT_TIME = 1;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dropping any queued tick before scheduling the next keeps at most one pending, even
            // when visibility changes send extra messages.
            removeMessages(msg.what);
            updateDataTime();
            handler.sendEmptyMessageDelayed(WHAT_TIME, 1000);
        }
    };

    public HomeDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // With a null root the inflated layout's own layout attributes are ignored, so addView
        // gives it default LinearLayout params.
        mInflateView = LayoutInflater.from(context).inflate(R.layout.view_home_date, null);
        addView(mInflateView);

        mTvDateHour = mInflateView.findViewById(R.id.tv_date_hour);
        mTvDateMinute = mInflateView.findViewById(R.id.tv_date_minute);
        mTvDateSecond = mInflateView.findViewById(R.id.tv_date_second);
    }

    private void updateDataTime() {
        Calendar cl = Calendar.getInstance();
        //获取时、分、秒
        int hour = cl.get(Calendar.HOUR_OF_DAY);
        int minute = cl.get(Calendar.MINUTE);
        int second = cl.get(Calendar.SECOND);
        mTvDateHour.setText(Utils.add0(String.valueOf(hour)));
        mTvDateMinute.setText(Utils.add0(String.valueOf(minute)));
        mTvDateSecond.setText(Utils.add0(String.valueOf(second)));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears every pending tick so no update runs after the view leaves the window.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        LogUtil.d("onWindowVisibilityChanged result visibility=[" + visibility +"]");
        if (visibility == View.VISIBLE) {
            // The first tick updates at once and then repeats every 1000 ms.
            handler.sendEmptyMessage(WHAT_TIME);
        } else {
            // Hidden windows stop ticking until the next visible change.
            handler.removeMessages(WHAT_TIME);
        }

    }
}
