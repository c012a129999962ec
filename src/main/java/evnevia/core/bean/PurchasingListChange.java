/*
 * Immutable value that carries one int type, set once in the constructor and read through getType.
 */
package evnevia.core.bean;

public class PurchasingListChange {

    /**
     * The constructor does not check its argument, so values other than these two are stored
     * unchanged.
     */
    public static final int TYPE_RN = 1;
    public static final int TYPE_H5 = 2;

    private final int mType;

    public PurchasingListChange(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }
}
