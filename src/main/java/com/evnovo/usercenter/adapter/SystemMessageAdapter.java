package com.evnovo.usercenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseViewHolder;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.bean.SystemMsgInfo;
import com.evnovo.usercenter.databinding.ItemSystemMsgBinding;

import java.util.ArrayList;

public class SystemMessageAdapter extends BaseAdapter<SystemMsgInfo> {
  ItemSystemMsgBinding inflate;

  public SystemMessageAdapter(ArrayList<SystemMsgInfo> data) {
    super(data);
  }

  @Override
  protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
    inflate = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_system_msg, parent, false);
    return new BaseViewHolder(inflate.getRoot());
  }

  /**
   * createTime must hold at least 10 characters, or substring throws; read must be non-null, or
   * the equals check throws.
   */
  @Override
  protected void convert(BaseViewHolder helper, SystemMsgInfo item) {
    //只保留日期部分
    item.convertTime = item.createTime.substring(0,10);
    inflate.setSystemMsgInfo(item);
    inflate.executePendingBindings();
    helper.setText(R.id.tv_title,item.title);
    helper.setText(R.id.tv_content,item.content);
    helper.setText(R.id.tv_time,item.convertTime);
    // Only the exact string "1" hides the unread marker; any other value shows it.
    if(item.read.equals("1")){
      helper.getView(R.id.iv_read).setVisibility(View.GONE);
    }else{
      helper.getView(R.id.iv_read).setVisibility(View.VISIBLE);
    }
  }
}
