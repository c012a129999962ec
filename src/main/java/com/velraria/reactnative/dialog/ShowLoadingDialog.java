/*
 * DialogFragment whose dialog is built without a title and made non-cancelable in onCreateDialog.
 * onCreateView fills it with the loading layout, and onStart stretches it to a transparent
 * full-screen window.
 */
package com.velraria.reactnative.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.velraria.reactnative.R;

/**
 * Loading shown over a React Native screen while JS waits on native work. Back and outside taps
 * don't close it: the screen dismisses it when JS hides the loading.
 */
public class ShowLoadingDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        // DialogFragment applies its own cancelable flag to the dialog, so the back key is blocked
        // through the fragment rather than only the dialog.
        setCancelable(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_layout_loading, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() can be null for a fragment used without a dialog, so the window is only
        // styled when one exists.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            // A transparent background and a full-screen layout let the loading layout draw its
            // own backdrop over the whole screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
