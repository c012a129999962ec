/*
 * Holds one shared, mutable counter; the nested holder class creates it once, and getInstance
 * returns it.
 */
package evnevia.core.base;

public class PopuState {

    public int count;

    public static class SingletonState {
        public static final PopuState POPUP_STATE = new PopuState();
    }

    private PopuState() {
    }

    public static PopuState getInstance() {
        return SingletonState.POPUP_STATE;
    }
}
