/*
 * Abstract status contract for one cooking device, keyed by did and model, whose subclasses decide
 * each state query (online, standby, running, preset, door, error, dormancy) from their own data.
 */
package evnevia.iot.iot.status;

import android.os.Parcel;

public abstract class BaseCookStatus extends CookStatus {

    public BaseCookStatus(String did, String model) {
        super(did, model);
    }

    /**
     * Reads only the parent's fields; any field a subclass adds must be read after this call, in
     * the order it is written.
     */
    protected BaseCookStatus(Parcel in) {
        super(in);
    }


    /**
     * 设备是否在线
     *
     * @return
     */
    public abstract boolean isOnline();

    /**
     * 设备处于停机状态
     *
     * @return
     */
    public abstract boolean isStandBy();

    /**
     * 设备是否运行状态
     *
     * @return
     */
    public abstract boolean isRunning();

    /**
     * 设备是否处于预设状态
     *
     * @return
     */
    public abstract boolean isPre();

    /**
     * 设备是否处于打开门的状态
     *
     * @return
     */
    public abstract boolean isDoorStatus();

    /**
     * 设备是否在故障状态
     *
     * @return
     */
    public abstract boolean isError();

    public abstract boolean isDormancy();
}
