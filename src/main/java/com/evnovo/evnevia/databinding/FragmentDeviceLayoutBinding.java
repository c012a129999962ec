/*
 * Declares the view references and two bindable variables, a DeviceAdapter and a DeviceFragmentVM,
 * for the fragment_device_layout layout. It also exposes static factories that inflate that layout
 * or attach to a tree that is already inflated. The factories go through ViewDataBinding with the
 * layout id and cast the result to this type, which leaves the setters abstract.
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

public abstract class FragmentDeviceLayoutBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivToSearch;
    @NonNull
    public final android.widget.LinearLayout layoutBar;
    @NonNull
    public final com.velraria.reactnative.view.progress.ProgressView progressView;
    @NonNull
    public final com.evnovo.evnevia.widget.LockableNestedScrollView scrollview;
    @NonNull
    public final com.yanzhenjie.recyclerview.SwipeRecyclerView swipeRecycleView;
    @NonNull
    public final com.evnovo.evnevia.widget.DeviceSwipeRefreshLayout swipeRefreshDevice;

    /**
     * Written only through the setter; the getter returns null until a device adapter is set.
     */
    @Bindable
    protected com.evnovo.evnevia.ui.device.DeviceAdapter mDeviceAdapter;
    @Bindable
    protected com.evnovo.evnevia.ui.device.DeviceFragmentVM mDeviceFragmentVM;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields may be registered. The six
     * views arrive already located in the inflated tree and are stored once, as final fields.
     */
    protected FragmentDeviceLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView ivToSearch, android.widget.LinearLayout layoutBar,
        com.velraria.reactnative.view.progress.ProgressView progressView,
        com.evnovo.evnevia.widget.LockableNestedScrollView scrollview,
        com.yanzhenjie.recyclerview.SwipeRecyclerView swipeRecycleView,
        com.evnovo.evnevia.widget.DeviceSwipeRefreshLayout swipeRefreshDevice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivToSearch = ivToSearch;
        this.layoutBar = layoutBar;
        this.progressView = progressView;
        this.scrollview = scrollview;
        this.swipeRecycleView = swipeRecycleView;
        this.swipeRefreshDevice = swipeRefreshDevice;
    }
    /**
     * The getter below only reads the stored field; how a new adapter reaches the views is left to
     * the implementing class.
     */
    public abstract void setDeviceAdapter(@Nullable com.evnovo.evnevia.ui.device.DeviceAdapter deviceAdapter);
    @Nullable
    public com.evnovo.evnevia.ui.device.DeviceAdapter getDeviceAdapter() {
        return mDeviceAdapter;
    }
    public abstract void setDeviceFragmentVM(@Nullable com.evnovo.evnevia.ui.device.DeviceFragmentVM deviceFragmentVM);
    @Nullable
    public com.evnovo.evnevia.ui.device.DeviceFragmentVM getDeviceFragmentVM() {
        return mDeviceFragmentVM;
    }
    @NonNull
    public static FragmentDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root is not attached and takes no layout params from a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses the given component instead of the default one when binding.
        return (FragmentDeviceLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device_layout, null, false, component);
    }
    @NonNull
    public static FragmentDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Same path as the two-argument form, but the caller chooses the parent and whether the
        // new tree is added to it.
        return (FragmentDeviceLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device_layout, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentDeviceLayoutBinding bind(@NonNull View view) {
        // The view must be the root of a fragment_device_layout tree; the default component is
        // used.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentDeviceLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentDeviceLayoutBinding)bind(component, view, R.layout.fragment_device_layout);
    }
}
