/*
 * Abstract contract for cook profiles: recipe id, duration, menu index, and hex serialization.
 */
package evnevia.iot.iot.profile;

public abstract class BaseCookProfile {

    public abstract long getRecipeId();

    public abstract int getDuration();

    public abstract void setMenuIndex(int index);

    public abstract String toHexData();

}
