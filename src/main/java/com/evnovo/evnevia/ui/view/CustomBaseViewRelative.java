/*
 * Base RelativeLayout for the home and community sections. Each constructor inflates the
 * subclass's layout into this view and then calls initView, so the subclass can look up its
 * children. Both abstract methods run inside the superclass constructor, so subclass field
 * initializers run only after initView returns, and subclass constructor bodies run later still. A
 * layout id of -1 skips both inflation and initView. The Handler helpers cancel or reschedule
 * runnables.
 */
package com.evnovo.evnevia.ui.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

public abstract class CustomBaseViewRelative extends RelativeLayout {
    /**
     * Created from the context in every constructor before getLayoutResourceId is called, so
     * subclasses can use it from initView.
     */
    public LayoutInflater inflater;

    public CustomBaseViewRelative(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflater = LayoutInflater.from(context);
        // Any exception or OutOfMemoryError thrown by inflation or initView is printed and
        // swallowed. The view is still built, but it may be empty and the subclass's view fields
        // may be null.
        try {
            if (getLayoutResourceId() != -1) {
                inflater.inflate(getLayoutResourceId(), this, true);
                initView();
            }
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract void initView();

    public CustomBaseViewRelative(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(context);
        try {
            if (getLayoutResourceId() != -1) {
                inflater.inflate(getLayoutResourceId(), this, true);
                initView();
            }
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract int getLayoutResourceId();

    public CustomBaseViewRelative(Context context, AttributeSet attrs) {
        // Chains to the three-argument constructor with defStyleAttr 0, and the single-argument
        // constructor chains here with null attrs, so both end up in the same inflate path.
        this(context, attrs, 0);
    }

    public CustomBaseViewRelative(Context context) {
        this(context, null);
    }

    public CustomBaseViewRelative(Context context, int resId) {
        super(context, null, 0);
        inflater = LayoutInflater.from(context);
        try {
            // A resId of -1 falls back to the subclass layout, so new MealsView(ctx, -1) inflates
            // view_meals. Any other id is inflated instead, but initView still looks up the
            // subclass's own ids in it.
            resId = (resId == -1) ? getLayoutResourceId() : resId;
            if (resId != -1) {
                inflater.inflate(resId, this, true);
                initView();
            }
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes any pending copy of runnable before posting, so at most one copy stays queued. A
     * null runnable skips the removal but is still handed to postDelayed. A null handler makes the
     * call do nothing.
     */
    protected void postDelayed(Handler handler, Runnable runnable, long delay) {
        if (null != handler) {
            if (null != runnable) {
                handler.removeCallbacks(runnable);
            }
            handler.postDelayed(runnable, delay);
        }
    }

    protected void removeRunnable(Handler handler, Runnable runnable) {
        if (null != handler && null != runnable) {
            handler.removeCallbacks(runnable);
        }
    }

    protected void removeAllMsgAndRunnable(Handler handler) {
        if (null != handler) {
            // Passing null as the token removes every pending callback and message on this
            // handler, not only those posted through these helpers.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
