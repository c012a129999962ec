/*
 * Base fragment that owns a LoadingDialog, created in onCreate and dismissed and released in
 * onDestroy. Showing and dismissing check that the dialog exists, is in the opposite state and
 * that the host activity is not destroyed. It forwards screen and event tracking to PiwikManager
 * and, by default, does not consume back presses.
 */
package com.evnovo.evnevia.ui.old.shoot.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import evnevia.core.base.IBackHandler;
import evnevia.core.utils.PiwikManager;
import evnevia.core.utils.Utils;
import evnevia.core.widget.LoadingDialog;

public class BaseFragment extends Fragment implements IBackHandler {

    public LoadingDialog loadingDialog;
    static final String TAG = "baseFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is created only once per instance, and only while the host activity is alive.
        if (!Utils.isDestroy(getActivity()) && loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dialogDismiss();
        // The reference is dropped after dismissal, so any later dialogShow or dialogDismiss call
        // does nothing.
        loadingDialog = null;
    }

    /**
     * 关闭等待弹窗
     */
    public void dialogDismiss() {
        if (loadingDialog != null && loadingDialog.isShowing() && !Utils.isDestroy(getActivity())) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 显示等待弹窗
     */
    public void dialogShow() {
        if (loadingDialog != null && !loadingDialog.isShowing() && !Utils.isDestroy(getActivity())) {
            loadingDialog.show();
        }
    }

    protected void upScreen(String category, String name, String type) {
        PiwikManager.getInstance().screen(category, name, type);
    }

    protected void upEvent(String category, String action, String label, String name) {
        PiwikManager.getInstance().event(category, action, label, name);
    }

    @Override
    public boolean onBackPressed() {
        // Returning false reports that the back press was not handled here.
        return false;
    }



}
