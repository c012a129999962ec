package com.evnovo.usercenter.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Base of the user centre's list adapters: each subclass builds its rows in onCreateDefViewHolder
 * (or onCreateViewHolder) and fills them in convert.
 */
public abstract class BaseAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public BaseAdapter(@Nullable List<T> data) {
        super(data);
    }
}
