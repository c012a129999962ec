/*
 * Shows a static fault screen from its layout, with the base class applying title-bar padding, and
 * has no further logic.
 */
package com.evnovo.evnevia.module.setting.activity;

import android.os.Bundle;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.common.CMBaseActivity;

public class FaultPotActivity extends CMBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fault_pot);
        setTitleBarPadding();
    }
}
