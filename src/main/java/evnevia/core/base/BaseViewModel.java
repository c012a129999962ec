/*
 * Pages ask their screen to act through this ViewModel: each request method posts a value onto one
 * of the SingleLiveEvent fields of a lazily built UIChangeLiveData, and the page that observes
 * getUIChange() runs the request on the main thread. Navigation requests travel as a map keyed by
 * ParameterField constants, so the observer must read the same keys. The optional BaseModel is
 * tied to this ViewModel's life and is released from onCleared. Each event reaches an observer
 * once, even when the page observes again after being recreated.
 */
package evnevia.core.base;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * ViewModel base of the MVVM pages. The page (usercenter BaseActivity, BaseFragment) observes
 * getUIChange() and carries out what the ViewModel asks: loading dialog, opening a page,
 * closing itself.
 */
public class BaseViewModel extends AndroidViewModel implements LifecycleObserver {

    /**
     * May be null, because the one-argument constructor passes null; onCleared checks for it
     * before releasing.
     */
    protected BaseModel model;
    private UIChangeLiveData uc;

    public BaseViewModel(@NonNull Application application) {
        this(application, null);
    }

    public BaseViewModel(@NonNull Application application, BaseModel model) {
        super(application);
        this.model = model;
    }

    /**
     * Built on first use and kept for the ViewModel's life, so every page that observes gets the
     * same events; there is no locking around this lazy creation.
     */
    public UIChangeLiveData getUIChange() {
        if (uc == null) {
            uc = new UIChangeLiveData();
        }
        return uc;
    }

    public void showDialog() {
        // Default title of the loading dialog.
        showDialog("请稍后...");
    }

    public void showDialog(String title) {
        // postValue lets this be called from any thread; LiveData delivers on the main thread, and
        // if several values are posted before delivery only the last one arrives.
        getUIChange().showDialogEvent.postValue(title);
    }

    public void dismissDialog() {
        // call() posts null, so the observer gets a request with no payload.
        getUIChange().dismissDialogEvent.call();
    }

    /**
     * Whether a tap outside the loading dialog closes it.
     */
    public void dismissBackDialog(boolean cancelable) {
        getUIChange().dismissBackDialogEvent.postValue(cancelable);
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        // BUNDLE is put only when a bundle is given, so the observer gets null for that key
        // otherwise.
        Map<String, Object> params = new HashMap<>();
        params.put(ParameterField.CLASS, clz);
        if (bundle != null) {
            params.put(ParameterField.BUNDLE, bundle);
        }
        getUIChange().startActivityEvent.postValue(params);
    }

    /**
     * Opens ContainerActivity with the fragment of that canonical name.
     */
    public void startContainerActivity(String canonicalName) {
        startContainerActivity(canonicalName, null);
    }

    public void startContainerActivity(String canonicalName, Bundle bundle) {
        Map<String, Object> params = new HashMap<>();
        // Same map layout as startActivity, with the fragment's canonical name in place of the
        // class.
        params.put(ParameterField.CANONICAL_NAME, canonicalName);
        if (bundle != null) {
            params.put(ParameterField.BUNDLE, bundle);
        }
        getUIChange().startContainerActivityEvent.postValue(params);
    }

    public void finish() {
        getUIChange().finishEvent.call();
    }

    public void onBackPressed() {
        getUIChange().onBackPressedEvent.call();
    }

    public void registerRxBus() {
    }

    public void removeRxBus() {
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Passes the ViewModel's end of life on to the model, if any.
        if (model != null) {
            model.onCleared();
        }
    }

    /**
     * Inner class; its events are private and reachable only through the getters, so a page can
     * observe them while only this ViewModel sends.
     */
    public final class UIChangeLiveData {
        private final SingleLiveEvent<String> showDialogEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Void> dismissDialogEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Boolean> dismissBackDialogEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Map<String, Object>> startActivityEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Map<String, Object>> startContainerActivityEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Void> onBackPressedEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<String> getShowDialogEvent() {
            return showDialogEvent;
        }

        public SingleLiveEvent<Void> getDismissDialogEvent() {
            return dismissDialogEvent;
        }

        public SingleLiveEvent<Boolean> getDismissBackDialogEvent() {
            return dismissBackDialogEvent;
        }

        public SingleLiveEvent<Map<String, Object>> getStartActivityEvent() {
            return startActivityEvent;
        }

        public SingleLiveEvent<Map<String, Object>> getStartContainerActivityEvent() {
            return startContainerActivityEvent;
        }

        public SingleLiveEvent<Void> getFinishEvent() {
            return finishEvent;
        }

        public SingleLiveEvent<Void> getOnBackPressedEvent() {
            return onBackPressedEvent;
        }
    }

    /**
     * A LiveData that delivers each value once, so that a page observing again (after a
     * configuration change) does not repeat an old request.
     */
    public static class SingleLiveEvent<T> extends MutableLiveData<T> {
        /**
         * Set by setValue and cleared by the first wrapped observer that runs, which makes
         * delivery one-shot; with several observers only the first to run gets the value.
         */
        private final AtomicBoolean pending = new AtomicBoolean(false);

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
            // The page's observer is wrapped, so it runs only when a value is still pending.
            super.observe(owner, new Observer<T>() {
                @Override
                public void onChanged(T t) {
                    // Example: after a rotation the page observes again and LiveData redelivers
                    // the last value, but pending is already false, so the value is dropped.
                    if (pending.compareAndSet(true, false)) {
                        observer.onChanged(t);
                    }
                }
            });
        }

        @Override
        public void setValue(T t) {
            // pending must be set before super.setValue, because that call dispatches at once to
            // active observers; in the reverse order they would see false and skip the value.
            pending.set(true);
            super.setValue(t);
        }

        public void call() {
            // postValue reaches setValue on the main thread, so pending is set there as well.
            postValue(null);
        }
    }

    public static final class ParameterField {
        /**
         * Keys of the maps posted by startActivity and startContainerActivity.
         */
        public static String CLASS = "CLASS";
        public static String CANONICAL_NAME = "CANONICAL_NAME";
        public static String BUNDLE = "BUNDLE";
    }
}
