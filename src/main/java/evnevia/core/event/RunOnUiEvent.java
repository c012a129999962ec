/*
 * Event carrying one public success flag, set on construction.
 */
package evnevia.core.event;

public class RunOnUiEvent {
    public boolean isSuccess;

    public RunOnUiEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
