/*
 * Lets the user pick a campaign to attach a work to. It requests page 1 of campaigns from
 * RecipeManager, shows them in a vertical list, and on a tap returns the chosen ActionInfo under
 * the "actionInfo" extra with RESULT_OK and closes. A failed request shows an error state whose
 * retry runs the same request again.
 */
package com.evnovo.evnevia.ui.old.shoot.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.ActionInfo;
import com.evnovo.evnevia.ui.old.connect.device.BaseActivity;
import com.evnovo.evnevia.ui.old.shoot.adapter.AddOpusActionAdapter;
import com.evnovo.evnevia.ui.old.shoot.manager.RecipeManager;
import com.evnovo.usercenter.widget.OnItemClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;

import evnevia.core.http.HttpCallback;
import evnevia.core.widget.LoadingView;
import evnevia.core.widget.TitleBar;

public class AddOpusActionActivity extends BaseActivity {
    private TitleBar title_bar;
    private SwipeRecyclerView rv_action;
    private LoadingView loading_view;
    private AddOpusActionAdapter addOpusActionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_opus_action);
        initView();
        initData();
    }

    private void initView() {
        title_bar = findViewById(R.id.title_bar);
        rv_action = findViewById(R.id.rv_action);
        loading_view = findViewById(R.id.loading_view);
        title_bar.setBackTouch(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initData() {
        addOpusActionAdapter = new AddOpusActionAdapter();
        rv_action.setLayoutManager(new LinearLayoutManager(this));
        rv_action.setAdapter(addOpusActionAdapter);
        // The chosen campaign goes back to the calling screen in the result intent, and the picker
        // closes at once.
        addOpusActionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                ActionInfo mData = (ActionInfo) o;
                Intent intent = new Intent();
                intent.putExtra("actionInfo", mData);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        getOpusAction();
    }

    private void getOpusAction() {
        loading_view.setLoading(View.GONE);
        // Always asks for page 1 only; this screen has no paging.
        RecipeManager.getInstance().getOpusAction(1, new HttpCallback<ArrayList<ActionInfo>>() {
            @Override
            public void onSuccess(ArrayList<ActionInfo> data) {
                loading_view.hide();
                addOpusActionAdapter.setData(data);
            }

            @Override
            public void onFailure(int code, String message) {
                // The error state's retry calls this method again, so the request can be repeated
                // any number of times.
                loading_view.setLoadingError(View.GONE);
                loading_view.setReLoadingClick(new LoadingView.ReLoadingClick() {
                    @Override
                    public void onClick() {
                        getOpusAction();
                    }
                });
            }
        });
    }
}
