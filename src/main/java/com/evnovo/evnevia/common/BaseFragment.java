package com.evnovo.evnevia.common;

import androidx.fragment.app.Fragment;

/**
 * 分类: BaseFragment，页面碎片的基类（对应 BaseActivity）
 */
public class BaseFragment extends Fragment {
}
