package com.evnovo.usercenter.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseViewHolder;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.bean.ProblemParentInfo;
import com.evnovo.usercenter.databinding.ItemProblemBinding;

import java.util.List;

public class ProblemAdapter extends BaseAdapter<ProblemParentInfo> {
    ItemProblemBinding inflate;
    public ProblemAdapter(List<ProblemParentInfo> problemParentInfos) {
        super(problemParentInfos);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int viewType) {
        inflate = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_problem, viewGroup,  false);
        return new BaseViewHolder(inflate.getRoot());
    }

    @Override
    protected void convert(BaseViewHolder helper, ProblemParentInfo item) {
        // bind to this holder's own binding, not the last inflated one
        ItemProblemBinding binding = DataBindingUtil.getBinding(helper.itemView);
        binding.setProblemParentInfo(item);
        binding.executePendingBindings();
    }
}
