/*
 * Collects shared devices from every logged-in IOT adapter and reports them once. Each of those
 * adapters must answer exactly once through onSucceed or onFailed. When all have answered, or five
 * minutes pass, sendComplete posts the merged devices, or the last failure's code and message, to
 * the handler on the main thread.
 */
package evnevia.iot.common.device;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import evnevia.core.utils.AppExecutors;
import evnevia.iot.ICommonHandler;
import evnevia.iot.adapter.IOTAdapter;
import evnevia.iot.entity.CMSharedDevice;

/**
 * 获取用户分享的设备
 */
public class UserShareDevice implements ICommonHandler<List<CMSharedDevice>> {

    private int mCode;
    private String mMessage;
    private final ICommonHandler<List<CMSharedDevice>> mHandler;
    private final CountDownLatch latch;
    private final Hashtable<String, CMSharedDevice> deviceHashtable = new Hashtable<>();

    public UserShareDevice(Hashtable<String, IOTAdapter> adapterTable,
                           ICommonHandler<List<CMSharedDevice>> handler) {
        mHandler = handler;
        int size = 0;
        for (IOTAdapter adapter : adapterTable.values()) {
            if (adapter.isLogin()) {
                size++;
            }
        }

        latch = new CountDownLatch(size);
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Without a lock around the wait, a timeout lets sendComplete run while late
                    // callbacks may still be adding to the table.
                    latch.await(5, TimeUnit.MINUTES);
                    sendComplete();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onSucceed(List<CMSharedDevice> handled) {
        // A null list throws in sendData before countDown, so the wait then lasts the full five
        // minutes.
        sendData(handled);
        latch.countDown();
    }


    @Override
    public void onFailed(int code, String message) {
        mCode = code;
        mMessage = message;
        latch.countDown();
    }

    private void sendComplete() {
        // Success depends on the merged table, not on which adapters succeeded. If every success
        // returned no devices, the handler gets onFailed, with code 0 and a null message when no
        // adapter failed.
        if (deviceHashtable.size() > 0) {
            AppExecutors.getInstance().mainThread().execute(new Runnable() {
                @Override
                public void run() {
                    mHandler.onSucceed(new ArrayList<>(deviceHashtable.values()));
                }
            });
        } else {
            AppExecutors.getInstance().mainThread().execute(new Runnable() {
                @Override
                public void run() {
                    mHandler.onFailed(mCode, mMessage);
                }
            });
        }
    }

    public void sendData(List<CMSharedDevice> wanDeviceList) {
        // Duplicate ids keep the last device added; null devices and devices without an id are
        // left out.
        for (CMSharedDevice device : wanDeviceList) {
            if (device != null && device.getDid() != null) {
                deviceHashtable.put(device.getDid(), device);
            }
        }
    }
}
