/*
 * Holds the fifteen views of fragment_home_layout and two bindable variables, a HomeFragmentVM and
 * a HomeFragmentAdapter. It offers static factories that inflate the layout or bind a view tree
 * that already exists. Each factory routes through ViewDataBinding with the layout id and casts
 * the result to this type, whose setters stay abstract. The getters only read the stored fields,
 * so they return null until the matching setter has run.
 */
package com.evnovo.evnevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnovo.evnevia.R;

public abstract class FragmentHomeLayoutBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView homeScan;
    @NonNull
    public final android.widget.LinearLayout homeTitleBar;
    @NonNull
    public final android.widget.ImageView ivEmptyImg;
    @NonNull
    public final android.widget.ImageView ivHomeTopBar;
    @NonNull
    public final android.widget.LinearLayout llLocation;
    @NonNull
    public final android.widget.LinearLayout llRoot;
    @NonNull
    public final android.widget.LinearLayout llSearch;
    @NonNull
    public final evnevia.core.widget.LoadingView loadingView;
    @NonNull
    public final android.widget.RelativeLayout rlLoadingEmpty;
    @NonNull
    public final com.yanzhenjie.recyclerview.SwipeRecyclerView rvHomeData;
    @NonNull
    public final evnevia.core.widget.SwipeRefreshLayout srlHomeData;
    @NonNull
    public final android.widget.TextView tvBtnAction;
    @NonNull
    public final android.widget.TextView tvEmptyDesc;
    @NonNull
    public final android.widget.TextView tvLocationName;
    @NonNull
    public final android.widget.TextView tvSearchText;

    /**
     * Changed only through setHomeFragmentVM. Callers of getHomeFragmentVM must handle null before
     * a view model is supplied.
     */
    @Bindable
    protected com.evnovo.evnevia.ui.home.HomeFragmentVM mHomeFragmentVM;
    /**
     * Changed only through setHomeFragmentAdapter, and null until an adapter is supplied.
     */
    @Bindable
    protected com.evnovo.evnevia.ui.home.HomeFragmentAdapter mHomeFragmentAdapter;

    /**
     * _localFieldCount is how many observable fields may be registered. Each view is assigned
     * once, in the declared parameter order, and never reassigned.
     */
    protected FragmentHomeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView homeScan, android.widget.LinearLayout homeTitleBar,
        android.widget.ImageView ivEmptyImg, android.widget.ImageView ivHomeTopBar,
        android.widget.LinearLayout llLocation, android.widget.LinearLayout llRoot,
        android.widget.LinearLayout llSearch, evnevia.core.widget.LoadingView loadingView,
        android.widget.RelativeLayout rlLoadingEmpty,
        com.yanzhenjie.recyclerview.SwipeRecyclerView rvHomeData,
        evnevia.core.widget.SwipeRefreshLayout srlHomeData, android.widget.TextView tvBtnAction,
        android.widget.TextView tvEmptyDesc, android.widget.TextView tvLocationName,
        android.widget.TextView tvSearchText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeScan = homeScan;
        this.homeTitleBar = homeTitleBar;
        this.ivEmptyImg = ivEmptyImg;
        this.ivHomeTopBar = ivHomeTopBar;
        this.llLocation = llLocation;
        this.llRoot = llRoot;
        this.llSearch = llSearch;
        this.loadingView = loadingView;
        this.rlLoadingEmpty = rlLoadingEmpty;
        this.rvHomeData = rvHomeData;
        this.srlHomeData = srlHomeData;
        this.tvBtnAction = tvBtnAction;
        this.tvEmptyDesc = tvEmptyDesc;
        this.tvLocationName = tvLocationName;
        this.tvSearchText = tvSearchText;
    }
    /**
     * The getter below reads only the stored field; pushing a new view model into the views is
     * left to the implementing class.
     */
    public abstract void setHomeFragmentVM(@Nullable com.evnovo.evnevia.ui.home.HomeFragmentVM homeFragmentVM);
    @Nullable
    public com.evnovo.evnevia.ui.home.HomeFragmentVM getHomeFragmentVM() {
        return mHomeFragmentVM;
    }
    public abstract void setHomeFragmentAdapter(@Nullable com.evnovo.evnevia.ui.home.HomeFragmentAdapter homeFragmentAdapter);
    @Nullable
    public com.evnovo.evnevia.ui.home.HomeFragmentAdapter getHomeFragmentAdapter() {
        return mHomeFragmentAdapter;
    }
    @NonNull
    public static FragmentHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and inflates without a parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentHomeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the root gets no layout params from a container.
        return (FragmentHomeLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_layout, null, false, component);
    }
    @NonNull
    public static FragmentHomeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the one-argument form, but the caller picks the parent and whether the new tree
        // is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentHomeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentHomeLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_layout, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentHomeLayoutBinding bind(@NonNull View view) {
        // Expects the root view of a fragment_home_layout tree and uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentHomeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes bind returns a binding for this layout id.
        return (FragmentHomeLayoutBinding)bind(component, view, R.layout.fragment_home_layout);
    }
}
