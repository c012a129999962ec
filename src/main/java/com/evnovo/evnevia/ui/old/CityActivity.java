/*
 * City picker screen built on CityPickerActivity: it adds a white title bar whose back button
 * closes the screen, and returns the picked city to the caller. When the picker asks to refresh
 * the location, refreshLocate requests location permission. If permission is granted and
 * getNetWorkState does not report -1, getLocation starts a WLAN lookup and passes the result to
 * locationChanged two seconds later. Denial, a -1 network state or an empty lookup result each
 * report an empty LocatedCity with 321 instead. locatedCity puts the chosen name, or a failure
 * text, under the "location" extra with RESULT_OK and finishes.
 */
package com.evnovo.evnevia.ui.old;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evnovo.evnevia.R;
import com.evnovo.permissions.PermissionCallback;
import com.evnovo.permissions.PermissionHelper;
import com.git.citypicker.CityPickerActivity;
import com.git.citypicker.model.City;
import com.git.citypicker.model.LocatedCity;

import evnevia.core.utils.UMUtils;
import evnevia.core.utils.Utils;
import evnevia.core.utils.WlanLocationUtils;
import evnevia.core.widget.TitleBar;
import evnevia.core.utils.StatusBarUtil;

/**
 * 描述：城市选择页
 */
public class CityActivity extends CityPickerActivity {

    /**
     * 页面请求码
     */
    public static final int REQUEST_CODE = 0x22B;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarTranslucent(this, false);
        super.onCreate(savedInstanceState);
    }

    /**
     * 自定义title
     *
     * @param ll
     */
    @Override
    public void titleView(LinearLayout ll) {
        TitleBar titleBar = new TitleBar(this);
        ll.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleBar.setBackTouch(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        StatusBarUtil.setRootViewPadding(this, titleBar);
        titleBar.setBackgroundColor(getResources().getColor(R.color.white));
        titleBar.setTitle("选择城市");
    }

    @Override
    public void refreshLocate() {

        // Each refresh runs the permission request again before any lookup starts.
        checkPermission();

    }

    @Override
    public void locatedCity(City location) {
        Intent intent = new Intent();
        // The caller always gets a "location" string: the city name, or the localized
        // location_fail text when no city is given.
        if (location != null) {
            intent.putExtra("location", location.getName());
        } else {
            intent.putExtra("location", this.getResources().getString(R.string.location_fail));
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    /**
     * 检查权限并在拿到权限之后重试
     */
    private void checkPermission() {
        PermissionHelper.requestLocationPermission(this, new PermissionCallback() {

            @Override
            public void allGranted() {
                if (Utils.getNetWorkState(CityActivity.this) == -1) {
                    locationChanged(new LocatedCity("", "", ""), 321);
                    return;
                }
                getLocation();
            }

            @Override
            public void denied() {
                locationChanged(new LocatedCity("", "", ""), 321);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMUtils.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMUtils.onPause(this);
    }

    private void getLocation() {
        WlanLocationUtils.getLocationCity(this);
        if (mCpCityTitle != null) {
            // The result is read on the UI thread two seconds after the lookup starts; if the city
            // is still empty then, it counts as not found rather than pending. When mCpCityTitle
            // is null nothing is scheduled, so no locationChanged call follows.
            mCpCityTitle.postDelayed(() -> runOnUiThread(() -> {
                String city = WlanLocationUtils.getLocalCity(this, WlanLocationUtils.getLocalLocation());
                if (TextUtils.isEmpty(city)) {
                    locationChanged(new LocatedCity("", "", ""), 321);
                } else {
                    locationChanged(new LocatedCity(city, "", ""), 132);
                }
            }), 2000L);
        }
    }
}
