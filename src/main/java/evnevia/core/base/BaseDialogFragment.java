/*
 * Base for dialog fragments that removes the dialog title, inflates getLayoutRes() into the
 * protected view field and then runs init, so subclasses can find their views through that field
 * inside init.
 */
package evnevia.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.concurrent.ExecutionException;

/**
 * Dialog base: inflates getLayoutRes() into {@link #view}, then calls init.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is null when no dialog was made, e.g. when the fragment is shown embedded.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        view = inflater.inflate(getLayoutRes(), container, false);
        try {
            // Exceptions from init are printed and swallowed, and the inflated view is still
            // returned.
            init(savedInstanceState);
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        return view;
    }

    protected abstract int getLayoutRes();

    protected abstract void init(Bundle savedInstanceState) throws ExecutionException, InterruptedException;
}
