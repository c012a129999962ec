package evnevia.core.base;

/**
 * A fragment that wants the back key first.
 */
public interface IBackHandler {
    /**
     * @return true if the back press was consumed
     */
    boolean onBackPressed();
}
