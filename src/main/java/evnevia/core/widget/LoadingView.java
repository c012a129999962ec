/*
 * Overlay layout that switches between four panels: loading, load error with a reload button, a
 * text-only empty state, and an image-with-description empty state. Each setter that shows a panel
 * hides the other three, and hide() clears them all. The reload button and the image empty panel
 * both send their clicks to one optional ReLoadingClick callback.
 */
package evnevia.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import evnevia.core.R;

public class LoadingView extends RelativeLayout {


    /**
     * Holds this view itself, because inflating with this as the root attaches the layout and
     * returns the root.
     */
    private final View inflate;

    private final LinearLayout loading;

    private final LinearLayout loadingError;

    private final TextView reLoading;

    private final TextView loadingEmpty;

    private final TextView tv_empty_desc;
    private final RelativeLayout tv_loading_empty_new;

    private ImageView emptyImage;

    private ReLoadingClick reLoadingClick;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here. All child lookups and click wiring therefore happen
     * exactly once for every way the view is created.
     */
    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate = inflate(context, R.layout.loading_view, this);
        loading = inflate.findViewById(R.id.ll_loading);
        loadingError = inflate.findViewById(R.id.ll_loadingError);
        reLoading = inflate.findViewById(R.id.tv_reLoading);
        loadingEmpty = inflate.findViewById(R.id.tv_loading_empty);
        tv_loading_empty_new = inflate.findViewById(R.id.tv_loading_empty_new);
        emptyImage = inflate.findViewById(R.id.iv_empty_img);
        tv_empty_desc = inflate.findViewById(R.id.tv_empty_desc);
        reLoading.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is read when the click happens, so setReLoadingClick may be called
                // at any time. A null callback makes the click do nothing.
                if (reLoadingClick != null) {
                    reLoadingClick.onClick();
                }
            }
        });

        tv_loading_empty_new.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reLoadingClick != null) {
                    reLoadingClick.onClick();
                }
            }
        });
    }

    public void setReLoadingClick(ReLoadingClick reLoadingClick) {
        this.reLoadingClick = reLoadingClick;
    }

    /**
     * Only View.VISIBLE hides the other panels. Passing GONE or INVISIBLE changes the loading
     * panel alone and leaves any other visible panel showing.
     */
    public void setLoading(int visible) {
        if (visible == View.VISIBLE) {
            loadingError.setVisibility(View.GONE);
            loadingEmpty.setVisibility(View.GONE);
            tv_loading_empty_new.setVisibility(View.GONE);
        }
        loading.setVisibility(visible);
    }

    public void setLoadingError(int visible) {
        if (visible == View.VISIBLE) {
            loading.setVisibility(View.GONE);
            loadingEmpty.setVisibility(View.GONE);
            tv_loading_empty_new.setVisibility(View.GONE);
        }
        loadingError.setVisibility(visible);
    }

    /**
     * Sets the image's background, not its source drawable.
     */
    public void setEmptyImage(int resid){
        emptyImage.setBackgroundResource(resid);
    }

    /**
     * textRes must be a string resource id. Unlike setLoading, this always shows the text empty
     * panel and hides the other three.
     */
    public void setLoadingEmpty(int textRes) {
        loadingEmpty.setText(textRes);
        loadingEmpty.setVisibility(View.VISIBLE);
        loadingError.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
        tv_loading_empty_new.setVisibility(View.GONE);
    }

    public void setLoadingImageEmpty(int descRes) {
        loadingEmpty.setVisibility(View.GONE);
        loadingError.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
        tv_empty_desc.setText(descRes);
        tv_loading_empty_new.setVisibility(View.VISIBLE);
    }

    public void hide() {
        loading.setVisibility(View.GONE);
        loadingError.setVisibility(View.GONE);
        loadingEmpty.setVisibility(View.GONE);
        tv_loading_empty_new.setVisibility(View.GONE);
    }

    /**
     * isShown is true only when the loading panel and all of its ancestors are visible. A hidden
     * LoadingView therefore reports false even when the panel itself is VISIBLE.
     */
    public boolean isLoading() {
        return loading.isShown();
    }

    public interface ReLoadingClick {
        void onClick();
    }
}
