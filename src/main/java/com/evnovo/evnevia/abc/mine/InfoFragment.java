/*
 * Inflates fragment_mine_info as this screen's whole view. No data is loaded and no listeners are
 * set here.
 */
package com.evnovo.evnevia.abc.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evnovo.evnevia.R;

/**
 * The user's own information.
 */
public class InfoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_mine_info, container, false);
    }
}
