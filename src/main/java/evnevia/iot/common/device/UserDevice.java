/*
 * Merges device lists from several IOT adapters into a single reply. The constructor counts
 * logged-in adapters, sizes a latch to that count and waits on a network thread; each onSucceed or
 * onFailed counts the latch down once. After all have reported, or ten seconds pass, sendComplete
 * posts to the main thread either the merged devices, if any adapter succeeded, or the last
 * failure.
 */
package evnevia.iot.common.device;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import evnevia.iot.ICommonHandler;
import evnevia.iot.adapter.IOTAdapter;
import evnevia.iot.iot.device.CMDevice;
import evnevia.core.utils.AppExecutors;

public class UserDevice implements ICommonHandler<List<CMDevice>> {


    private int mCode;
    private String mMessage;
    private final ICommonHandler<List<CMDevice>> mHandler;
    private final CountDownLatch latch;
    private final Hashtable<String, CMDevice> deviceHashtable = new Hashtable<>();
    private boolean isSuccess;

    public UserDevice(Hashtable<String, IOTAdapter> adapterTable,
                      ICommonHandler<List<CMDevice>> handler) {
        mHandler = handler;
        int size = 0;
        for (IOTAdapter adapter : adapterTable.values()) {
            if (adapter.isLogin()) {
                size++;
            }

        }

        // With no logged-in adapter the count is zero, so await returns at once and the handler
        // gets onFailed with the field defaults: code 0 and a null message.
        latch = new CountDownLatch(size);
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The lock is on this instance, so the waits of separate UserDevice instances
                    // run independently and do not delay one another.
                    synchronized (UserDevice.this) {
                        latch.await(10, TimeUnit.SECONDS);
                        sendComplete();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onSucceed(List<CMDevice> handled) {
        // handled must not be null: a null list throws in sendData before countDown, so the wait
        // then runs the full ten seconds.
        sendData(handled);
        // set before counting down so the waiting thread sees the result
        isSuccess = true;
        latch.countDown();
    }


    @Override
    public void onFailed(int code, String message) {
        mCode = code;
        mMessage = message;
        latch.countDown();
    }


    private void sendComplete() {
        // One success is enough. With two adapters, where one returns three devices and the other
        // fails, the handler receives the three devices and the failure is dropped.
        if (isSuccess) {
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

    public void sendData(List<CMDevice> miDeviceList) {
        // Keyed by device id, so a device reported twice appears once, and the later report
        // replaces the earlier one; entries without an id are skipped.
        for (CMDevice device : miDeviceList) {
            if (device != null && device.getDid() != null) {
                deviceHashtable.put(device.getDid(), device);
            }
        }
    }
}
