/*
 * Shows the more-info layout with one line of text that says whether the cooker is online. The
 * flag is read only when the view is created, so setOnline has to come before onCreateView. A
 * later call shows nothing until the view is built again.
 */
package com.evnovo.evnevia.abc.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evnovo.evnevia.R;

/**
 * More about the current cooker; says whether it is online.
 */
public class MoreFragment extends Fragment {

    private boolean online;

    public void setOnline(boolean online) {
        this.online = online;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more_info, container, false);
        ((TextView) view.findViewById(R.id.more_online)).setText(online ? "饭煲在线" : "饭煲已离线");
        return view;
    }
}
