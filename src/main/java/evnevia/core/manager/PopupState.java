package evnevia.core.manager;

public class PopupState {

    public int count;

    /**
     * The instance is built on the first getInstance call, by JVM class initialization.
     */
    public static class SingletonState {
        public static final PopupState POPUP_STATE = new PopupState();
    }

    private PopupState() {
    }

    public static PopupState getInstance() {
        return SingletonState.POPUP_STATE;
    }
}
