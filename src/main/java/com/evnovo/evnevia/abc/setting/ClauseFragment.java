/*
 * Inflates the terms layout without attaching it to the container, and adds no behaviour of its
 * own.
 */
package com.evnovo.evnevia.abc.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evnovo.evnevia.R;

/**
 * The terms of use.
 */
public class ClauseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_clause, container, false);
    }
}
