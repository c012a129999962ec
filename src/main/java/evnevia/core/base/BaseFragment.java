/*
 * Runs page setup in a fixed order: onCreate calls initParam, onCreateView inflates the layout id
 * from initContentView into binding, and onViewCreated creates and binds the ViewModel, subscribes
 * to its UI events, calls initView, initData and initViewObservable, then registers the ViewModel
 * on the RxBus. onDestroyView undoes the view-bound part by removing that registration and
 * unbinding, while the ViewModel itself stays with the fragment. The loading dialog is made on
 * first show and reused.
 */
package evnevia.core.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import evnevia.core.utils.Utils;
import evnevia.core.widget.LoadingDialog;

/**
 * Fragment base of the MVVM pages, the twin of the usercenter BaseActivity: it inflates the
 * binding, makes the ViewModel (from initViewModel or the second type argument), binds it under
 * initVariableId and carries out the ViewModel's UI requests.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment implements IBaseView, IBackHandler {
    /**
     * Null until onCreateView; replaced each time the view is recreated.
     */
    protected V binding;
    /**
     * Set in onViewCreated, so it is null inside initParam.
     */
    protected VM viewModel;
    private int viewModelId;
    private LoadingDialog mLoadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once per fragment instance, before any view or ViewModel exists.
        initParam();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The ViewModel must exist before the observers and init hooks that use it, and the RxBus
        // is registered last so events arrive only after everything is in place.
        initViewDataBinding();
        registerUIChangeLiveDataCallBack();
        initView();
        initData();
        initViewObservable();
        viewModel.registerRxBus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The checks cover a view torn down before onViewCreated set these fields.
        if (viewModel != null) {
            viewModel.removeRxBus();
        }
        if (binding != null) {
            binding.unbind();
        }
    }

    private void initViewDataBinding() {
        viewModelId = initVariableId();
        viewModel = initViewModel();
        if (viewModel == null) {
            Class modelClass;
            // Index 1 is read from the direct superclass, e.g. class F extends
            // BaseFragment<FBinding, FViewModel> yields FViewModel; when the direct superclass
            // carries no type arguments, BaseViewModel is used.
            Type type = getClass().getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                modelClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[1];
            } else {
                modelClass = BaseViewModel.class;
            }
            // The provider is scoped to this fragment, so a recreated view gets back the same
            // ViewModel instance.
            viewModel = (VM) createViewModel(this, modelClass);
        }
        // An id of 0 or below skips setVariable, so the layout gets no ViewModel variable.
        if (viewModelId > 0) {
            binding.setVariable(viewModelId, viewModel);
        }
        // The view lifecycle owner stops binding updates when the view is destroyed, even if the
        // fragment lives on.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        getLifecycle().addObserver(viewModel);
    }

    protected void registerUIChangeLiveDataCallBack() {
        // Each observer is tied to the view lifecycle, so it is dropped in onDestroyView and added
        // again with the next view; the title value is not used.
        viewModel.getUIChange().getShowDialogEvent().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String title) {
                loadingDialogShow();
            }
        });
        viewModel.getUIChange().getDismissDialogEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                loadingDialogDismiss();
            }
        });
        viewModel.getUIChange().getStartActivityEvent().observe(getViewLifecycleOwner(), new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(Map<String, Object> params) {
                // The bundle may be null, which startActivity(Class, Bundle) accepts.
                Class<?> clz = (Class<?>) params.get(BaseViewModel.ParameterField.CLASS);
                Bundle bundle = (Bundle) params.get(BaseViewModel.ParameterField.BUNDLE);
                startActivity(clz, bundle);
            }
        });
        viewModel.getUIChange().getStartContainerActivityEvent().observe(getViewLifecycleOwner(), new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(Map<String, Object> params) {
                String canonicalName = (String) params.get(BaseViewModel.ParameterField.CANONICAL_NAME);
                Bundle bundle = (Bundle) params.get(BaseViewModel.ParameterField.BUNDLE);
                startContainerActivity(canonicalName, bundle);
            }
        });
        viewModel.getUIChange().getFinishEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        viewModel.getUIChange().getOnBackPressedEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
    }

    public void loadingDialogShow() {
        // Both creating and showing are skipped when Utils.isDestroy(getActivity()) is true, and a
        // show while already showing does nothing.
        if (!Utils.isDestroy(getActivity()) && mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity());
        }
        if (mLoadingDialog != null && !mLoadingDialog.isShowing() && !Utils.isDestroy(getActivity())) {
            mLoadingDialog.show();
        }
    }

    public void loadingDialogDismiss() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !Utils.isDestroy(getActivity())) {
            mLoadingDialog.dismiss();
        }
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(getContext(), clz));
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(getContext(), clz);
        // A null bundle leaves a bare intent; otherwise its entries are copied into the intent's
        // extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startContainerActivity(String canonicalName) {
        startContainerActivity(canonicalName, null);
    }

    public void startContainerActivity(String canonicalName, Bundle bundle) {
        Intent intent = new Intent(getContext(), ContainerActivity.class);
        intent.putExtra(ContainerActivity.FRAGMENT, canonicalName);
        if (bundle != null) {
            // Unlike startActivity, the bundle is passed as one nested extra under
            // ContainerActivity.BUNDLE.
            intent.putExtra(ContainerActivity.BUNDLE, bundle);
        }
        startActivity(intent);
    }

    public <T extends ViewModel> T createViewModel(Fragment fragment, Class<T> cls) {
        return new ViewModelProvider(fragment).get(cls);
    }

    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract int initVariableId();

    /**
     * Returning a non-null ViewModel here skips the reflection path in initViewDataBinding.
     */
    public VM initViewModel() {
        return null;
    }

    @Override
    public void initParam() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViewObservable() {
    }

    /**
     * BackHandlerHelper calls this on visible fragments after their child fragments; an override
     * returning true keeps the host activity from handling the key.
     */
    @Override
    public boolean onBackPressed() {
        // Back presses are not consumed by default.
        return false;
    }
}
