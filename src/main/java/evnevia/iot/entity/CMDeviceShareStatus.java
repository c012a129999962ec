package evnevia.iot.entity;

/**
 * Where a share invitation stands. The code is what the device screens keep in CMDevice.status:
 * 0 waiting for the invitee, 1 accepted, 2 rejected.
 */
public enum CMDeviceShareStatus {
    pending(0), accept(1), reject(2);

    private final int code;

    CMDeviceShareStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
