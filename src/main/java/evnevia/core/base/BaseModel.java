package evnevia.core.base;

/**
 * Data layer of a BaseViewModel. It is released with its ViewModel.
 */
public class BaseModel {

    public BaseModel() {
    }

    /**
     * Called when the owning ViewModel is cleared.
     */
    public void onCleared() {
    }
}
