/*
 * A full-screen popup built from the inflated layout. The constructor wires the confirm and cancel
 * buttons straight to the ICommonState. The getters read the views' current text, so the state's
 * confirm callback can fetch the SSID and password through them.
 */
package evnevia.iot.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.ScanResult;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import evnevia.iot.ICommonState;
import evnevia.iot.R;

/**
 * Asks for the password of the chosen Wi-Fi network. Confirm and cancel go to the ICommonState;
 * the popup stays open until the caller dismisses it.
 */
public class WifiPwdPopup extends PopupWindow {

    private final TextView mTvSsid;
    private final EditText mEtPwd;
    private ScanResult mScanResult;

    public WifiPwdPopup(Activity activity, final ICommonState state) {
        // Passing true makes the popup focusable, so the password field can take keyboard input.
        super(LayoutInflater.from(activity).inflate(R.layout.iot_popup_wifi_pwd, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View view = getContentView();
        // 0x80000000 is black at half alpha, which dims the screen behind the popup.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        mTvSsid = view.findViewById(R.id.tv_wifi_ssid);
        mEtPwd = view.findViewById(R.id.et_wifi_pwd);
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes no values and checks nothing; the state must read getSSID and getPwd
                // itself.
                state.confirm();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                state.cancel();
            }
        });
    }

    public String getSSID() {
        return mTvSsid.getText().toString();
    }

    public void setSSID(String ssid) {
        mTvSsid.setText(ssid);
    }

    public String getPwd() {
        return mEtPwd.getText().toString();
    }

    public void setPwd(String pwd) {
        mEtPwd.setText(pwd);
    }

    public ScanResult getScanResult() {
        return mScanResult;
    }

    public void setScanResult(ScanResult scanResult) {
        // Only stored for the caller. Nothing is shown, so setSSID must be called separately.
        mScanResult = scanResult;
    }
}
