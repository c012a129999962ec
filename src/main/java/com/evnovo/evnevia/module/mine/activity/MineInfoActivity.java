/*
 * Hosts one of eight profile or settings screens in the mine_frm container, chosen by the integer
 * "Type" extra, which carries a layout resource id. initFragment reads Type and isOnline from the
 * launch intent and calls the matching show method. That method replaces the container's fragment,
 * sets the header title and, for some screens, changes the header colour or the right button. A
 * missing or unmatched Type finishes the activity. Public methods expose the shared header's
 * visibility, title and button listeners to other code.
 */
package com.evnovo.evnevia.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.mine.AttentionFragment;
import com.evnovo.evnevia.abc.mine.FeedbackFragment;
import com.evnovo.evnevia.abc.mine.MessageCenterFragment;
import com.evnovo.evnevia.abc.mine.DeviceListFragment;
import com.evnovo.evnevia.abc.mine.InfoFragment;
import com.evnovo.evnevia.abc.setting.ClauseFragment;
import com.evnovo.evnevia.abc.setting.AppSettingFragment;
import com.evnovo.evnevia.abc.setting.MoreFragment;
import com.evnovo.evnevia.abc.util.TimeFormatter;
import com.evnovo.evnevia.common.StatusBarUtil;
import com.evnovo.evnevia.common.Analytics;
import com.evnovo.evnevia.module.setting.activity.SearchDeviceActivity;
import evnevia.core.utils.DisplayUtils;

public class MineInfoActivity extends FragmentActivity implements View.OnClickListener {

    private LinearLayout mainLayout;
    private LinearLayout headLayout;
    private TextView titleView;
    private ImageView leftButton;
    private ImageView rightButton;
    private View fillView;

    private Intent launchIntent;
    private boolean isOnline;
    String TAG = "CMK.MineInfoActivity";
    private int lastType = 0;
    private int type = 0;
    private int originalType = -1;
    public String titleText = "";
    public String subtitle = "";
    private int savedType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_info);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.my_bg));

        mainLayout = (LinearLayout) findViewById(R.id.mine_main);
        headLayout = (LinearLayout) findViewById(R.id.mine_head);
        titleView = (TextView) headLayout.findViewById(R.id.head_tilte);
        leftButton = (ImageView) headLayout.findViewById(R.id.head_left);
        rightButton = (ImageView) headLayout.findViewById(R.id.head_right);
        fillView = headLayout.findViewById(R.id.fill_view);

        leftButton.setOnClickListener(this);
        headLayout.setBackgroundColor(getResources().getColor(R.color.my_bg));
        initFragment();
    }

    public void hideHead() {
        headLayout.setVisibility(View.GONE);
    }

    public void showHead() {
        headLayout.setVisibility(View.VISIBLE);
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    /**
     * Only sets the listener; the right button becomes visible only in showDeviceFragment.
     */
    public void setRightClickListener(View.OnClickListener l) {
        rightButton.setOnClickListener(l);
    }

    /**
     * Replacing this listener takes the back tap away from onClick, so it no longer goes through
     * onBackPressed and its tracking.
     */
    public void setLeftClickListener(View.OnClickListener l) {
        leftButton.setOnClickListener(l);
    }

    // Shows the fragment chosen by the "Type" extra, a layout id
    protected void initFragment() {
        // Any exception is printed and swallowed, so a failure here leaves the activity open
        // instead of crashing it.
        try {
            leftButton.setOnClickListener(this);
            launchIntent = getIntent();
            // Defaults to -1 when the extra is absent, which reaches case -1 and finishes.
            type = launchIntent.getIntExtra("Type", -1);
            isOnline = launchIntent.getBooleanExtra("isOnline", false);
            originalType = type;
            switch (type) {
                case R.layout.fragment_mine_info:       //Mine Info
                    showInfoFragment();
                    break;

                case R.layout.fragment_msg_center:      //Mesage Center
                    showMessageFragment();
                    break;

                case R.layout.fragment_feedback:       //Feedback
                    showFeedbackFragment();
                    break;

                case R.layout.fragment_app_setting:     //APP Setting
                    showAppSettingFragment();
                    break;

                case R.layout.fragment_device:         //device
                    showDeviceFragment();
                    break;

                case R.layout.fragment_clause:          //Clause Agreement
                    showClauseFragment();
                    break;

                case R.layout.fragment_user_attention:  //User Attention
                    showAttentionFragment();
                    break;

                case R.layout.fragment_more_info:       //More Info
                    showMoreFragment();
                    break;

                case -1:
                    finish();
                    break;

                default:
                    finish();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showClauseFragment() {
        Fragment fragment = new ClauseFragment();
        // replace leaves only this fragment in mine_frm. No show method adds the transaction to
        // the back stack, so back closes the activity instead of returning to an earlier screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.mine_frm, fragment, "ClauseFragment").commit();
        setTitleText(getString(R.string.setting_clause));
    }

    protected void showAttentionFragment() {
        Fragment fragment = new AttentionFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.mine_frm, fragment, "attention").commit();
        setTitleText("关注");
        // Attention and More are the only screens that recolour both status bar and header.
        // Attention reuses my_bg from onCreate, and More switches to color_ffc621.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.my_bg));
        headLayout.setBackgroundColor(getResources().getColor(R.color.my_bg));
    }

    protected void showAppSettingFragment() {
        Fragment fragment = new AppSettingFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.mine_frm, fragment, "appsett").commit();
        setTitleText(getString(R.string.setting_sett));
    }

    protected void showFeedbackFragment() {
        Fragment fragment = new FeedbackFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.mine_frm, fragment, "feed").commit();
        setTitleText(getString(R.string.feedback));
    }

    protected void showMessageFragment() {
        MessageCenterFragment fragment = new MessageCenterFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.mine_frm, fragment, "mesg").commit();
        setTitleText(getString(R.string.msegc));
    }

    protected void showInfoFragment() {
        InfoFragment fragment = new InfoFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.mine_frm, fragment, "minfo").commit();
        setTitleText(getString(R.string.my_info));
    }

    protected void showDeviceFragment() {
        DeviceListFragment fragment = new DeviceListFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.mine_frm, fragment, "minfo").commit();
        setTitleText(getString(R.string.my_device_device));
        // Only the device screen shows the right button: it opens SearchDeviceActivity and uses
        // the add selector icon.
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MineInfoActivity.this, SearchDeviceActivity.class));
            }
        });
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setImageResource(R.drawable.selector_my_add);
        // A right margin of 7.33dp is applied only when the button has MarginLayoutParams.
        // DisplayUtils.dip2px converts it to pixels, about 22 px at density 3. Otherwise the
        // existing margins stay.
        if (rightButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) rightButton.getLayoutParams();
            lp.rightMargin = DisplayUtils.dip2px(this, 7.33f);
            rightButton.setLayoutParams(lp);
        }
    }

    protected void showMoreFragment() {
        MoreFragment fragment = new MoreFragment();
        // The flag is set on the instance before the transaction is committed.
        fragment.setOnline(isOnline);
        getSupportFragmentManager().beginTransaction().replace(R.id.mine_frm, fragment, "more").commit();
        setTitleText(getString(R.string.more));
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_ffc621));
        headLayout.setBackgroundColor(getResources().getColor(R.color.color_ffc621));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        int intype = originalType;
        super.onBackPressed();
        Analytics.trackEvent(titleView.getText().toString().trim(), "点击", "返回");
    }

    @Override
    public void onClick(View v) {
        // Only head_left is handled here; every other view that uses this listener is ignored.
        switch (v.getId()) {
            case R.id.head_left:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
