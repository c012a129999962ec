/*
 * Full-screen update prompt that shows a title, a version and scrollable release notes, and passes
 * download and cancel taps to an AppUpdateListener. refreshData sets the texts and whether the
 * update is forced. A forced update hides the cancel button and keeps the popup open after
 * download is tapped.
 */
package evnevia.core.widget.pop;

import android.app.Activity;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import evnevia.core.R;
import evnevia.core.base.BasePopupWindow;

/**
 * 强制更新提示框
 * */
public class AppForcedUpdatePopup extends BasePopupWindow {

    private TextView tv_forced_update_title;
    private TextView tv_forced_update_version;
    private TextView tv_forced_update_release;
    private TextView tv_forced_update_download;
    private TextView tv_forced_update_cancel;
    private AppUpdateListener mAppUpdateListener;
    private boolean isForcedUpdate;//是否强制更新（强制时用户不能手动关闭）

    public AppForcedUpdatePopup(Activity activity) {
        super(activity, R.layout.popup_forced_update);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Not focusable, so as a PopupWindow it does not take key input such as back.
        setFocusable(false);
        initView();
    }

    private void initView() {
        tv_forced_update_title = view.findViewById(R.id.tv_forced_update_title);
        tv_forced_update_version = view.findViewById(R.id.tv_forced_update_version);
        tv_forced_update_release = view.findViewById(R.id.tv_forced_update_release);
        tv_forced_update_download = view.findViewById(R.id.tv_forced_update_download);
        tv_forced_update_cancel = view.findViewById(R.id.tv_forced_update_cancel);

        // Lets long release notes scroll inside the TextView.
        tv_forced_update_release.setMovementMethod(ScrollingMovementMethod.getInstance());

        tv_forced_update_download.setOnClickListener(onClickListener);
        tv_forced_update_cancel.setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no listener set, both buttons do nothing, not even dismiss.
            if (mAppUpdateListener == null) {
                return;
            }
            if (R.id.tv_forced_update_download == v.getId()) {
                // When the update is forced, the popup stays visible after download is requested.
                if (!isForcedUpdate) {
                    dismiss();
                }
                mAppUpdateListener.download();
            } else if (R.id.tv_forced_update_cancel == v.getId()) {
                // Cancel notifies before dismissing. It is reachable only when the update is not
                // forced, since refreshData hides the button otherwise.
                mAppUpdateListener.cancel();
                dismiss();
            }
        }
    };

    public void setOnClickDownLoad(AppUpdateListener listener) {
        mAppUpdateListener = listener;
    }

    public interface AppUpdateListener {
        void download();

        void cancel();
    }

    /**
     * Until this runs, isForcedUpdate is false and the texts are those from the layout.
     */
    public void refreshData(boolean isForcedUpdate, String title, String version, String release) {
        this.isForcedUpdate = isForcedUpdate;
        tv_forced_update_title.setText(title);
        tv_forced_update_version.setText(version);
        tv_forced_update_release.setText(release);

        if (isForcedUpdate) {
            tv_forced_update_cancel.setVisibility(View.GONE);
        } else {
            tv_forced_update_cancel.setVisibility(View.VISIBLE);
        }
    }


}
