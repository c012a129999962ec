/*
 * Configures the IoT SDK singleton in the constructor, opens it on a background thread, and reacts
 * to the open result on the main thread. Only a result of 0 turns on SDK logging and HTTP logging,
 * turns off LAN control, and announces success through a local broadcast that in-process listeners
 * can receive. The context is held only until onPostExecute runs and is then dropped.
 */
package evnevia.iot.miot;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mi.iot.common.instance.DeviceType;
import com.miot.api.MiotManager;
import com.miot.common.config.AppConfiguration;
import com.miot.common.device.DiscoveryType;
import com.miot.common.exception.MiotException;

import java.util.ArrayList;
import java.util.List;

import evnevia.iot.Config;
import evnevia.core.utils.LogUtil;

public class OpenMiotTask extends AsyncTask<Object, Integer, Integer> {
    private final List<DeviceType> deviceTypes;
    private Context mContext;

    public OpenMiotTask(Context context) {
        mContext = context;
        // The SDK is initialized with the application context, not the caller's context, before
        // its configuration is set below.
        MiotManager.getInstance().initialize(mContext.getApplicationContext());
        List<DiscoveryType> discoveryTypes = new ArrayList<DiscoveryType>();
        // Device discovery is limited to this one Wi-Fi type.
        discoveryTypes.add(DiscoveryType.MIOT_WIFI);
        AppConfiguration appConfig = new AppConfiguration();
        appConfig.setAppId(0L);//米家说配置的appid
        appConfig.setAppKey("YOUR_APP_KEY");//米家说配置的appkey
        appConfig.setDiscoveryTypes(discoveryTypes);
        MiotManager.getInstance().setAppConfig(appConfig);
        deviceTypes = new ArrayList<DeviceType>();

        Config.getModelsList();
    }

    @Override
    protected Integer doInBackground(Object[] objects) {
        // Runs off the main thread. Its integer status is handed unchanged to onPostExecute.
        return MiotManager.getInstance().open();//SDK初始化
    }

    @Override
    protected void onPostExecute(Integer result) {
        try {
            LogUtil.d("MiotManager.open onPostExecute result=[" + result + "]");
            // A null result or any nonzero code counts as failure: nothing beyond the log line
            // above happens.
            if (result != null && result == 0) {
                MiotManager.getDeviceManipulator().enableLanCtrl(false);
                MiotManager.getInstance().enableLog(true);
                Intent intent = new Intent("con.mi.test.action.BIND_SERVICE_SUCCEED");
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                MiotManager.getDeviceConnector().enableHttpLog();
            }
        } catch (MiotException e) {
            e.printStackTrace();
        }
        // Cleared so the finished task no longer holds the caller's context.
        mContext = null;
    }
}
