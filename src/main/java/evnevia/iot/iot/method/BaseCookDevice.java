/*
 * Forwards a named command and its JSONArray of arguments to the device manager from ZWZManager,
 * then reports the outcome through a CommonHandler. Success and failure callbacks from the remote
 * side are re-posted to AppExecutors' mainThread executor before the handler runs. Failures found
 * locally call the handler at once on the caller's thread.
 */
package evnevia.iot.iot.method;

import android.os.RemoteException;

import evnevia.core.utils.AppExecutors;
import evnevia.iot.api.ISendMethodHandler;
import evnevia.iot.api.ZWZManager;

import org.json.JSONArray;

public class BaseCookDevice {


    public static void sendMethod(final String deviceId, String method, JSONArray array, final CommonHandler<String> handler){
        try {
            if (ZWZManager.getDeviceManager() == null) {
                // This failure is reported synchronously with -999, the same code as the
                // RemoteException path, so only the message tells the two apart. The handler must
                // be non-null here.
                handler.onFailed(-999, "服务未绑定");
                return;
            }
            ZWZManager.getDeviceManager().sendMethod(deviceId, method, array, new ISendMethodHandler.Stub() {
                @Override
                public void onSucceed(final String result) throws RemoteException {
                    // Callbacks on an ISendMethodHandler.Stub can arrive on a binder thread, so
                    // the result is handed to the mainThread executor before the handler sees it.
                    AppExecutors.getInstance().mainThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            handler.onSucceed(result);
                        }
                    });

                }

                @Override
                public void onFailed(final int errorCode, final String errorMsg) throws RemoteException {
                    AppExecutors.getInstance().mainThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            handler.onFailed(errorCode, errorMsg);
                        }
                    });

                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            handler.onFailed(-999, "is exception");
        }

    }

    public interface CommonHandler<T>{
        void onSucceed(T result);

        void onFailed(int errorCode, String errorMsg);
    }

}
