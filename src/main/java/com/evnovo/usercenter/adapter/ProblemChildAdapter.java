package com.evnovo.usercenter.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseViewHolder;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.bean.ProblemInfo;
import com.evnovo.usercenter.databinding.ItemChildProblemBinding;

import java.util.List;

public class ProblemChildAdapter extends BaseAdapter<ProblemInfo> {
    ItemChildProblemBinding inflate;
    public ProblemChildAdapter( List<ProblemInfo> problemInfos) {
        super(problemInfos);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int viewType) {
        inflate = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_child_problem, viewGroup,  false);
        return new BaseViewHolder(inflate.getRoot());
    }

    @Override
    protected void convert(BaseViewHolder helper, ProblemInfo item) {
        // bind to this holder's own binding, not the last inflated one
        ItemChildProblemBinding binding = DataBindingUtil.getBinding(helper.itemView);
        binding.setProblemInfo(item);
        binding.executePendingBindings();
    }
}
