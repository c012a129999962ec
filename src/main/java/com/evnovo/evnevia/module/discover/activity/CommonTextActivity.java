/*
 * Edits a single text, a step description for type 0 or a tip for type 1, starting from the
 * "content" extra. The right title text returns the type, the edited text and the incoming
 * position with RESULT_OK, while an empty field shows a toast and keeps the page open. The back
 * button closes the page without setting a result, so the caller gets RESULT_CANCELED.
 */
package com.evnovo.evnevia.module.discover.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.util.ClickFilter;
import evnevia.core.utils.ToastUtils;
import com.evnovo.evnevia.common.CMBaseActivity;

public class CommonTextActivity extends CMBaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView titleText, rightText;
    private EditText inputEdit;
    private final static String TAG = "CommonTextActivity";
    private String content;
    private int type;
    public static final int REQUEST_STEP = 300;
    public static final int REQUEST_TIP = 301;
    private String pendingText;
    private int position;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_text_layout);
        type = getIntent().getIntExtra("type",0);
        // Defaults to -1 when the extra is absent and is sent back unchanged in the result.
        position = getIntent().getIntExtra("position",-1);
        content = getIntent().getStringExtra("content");
        initViews();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.btn_back);
        titleText = (TextView) findViewById(R.id.title_bar_text);
        rightText = (TextView) findViewById(R.id.right_text);
        inputEdit = (EditText) findViewById(R.id.input_content);
        backButton.setImageResource(R.drawable.select_btn_market_back);
        rightText.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        rightText.setOnClickListener(this);
        // For any type other than 0 or 1, the layout's own title and hint stay in place.
        if (type == 0) {
            titleText.setText("步骤描述");
            inputEdit.setHint("请详细描述您的步骤");
        } else if (type == 1) {
            titleText.setText("小贴士");
            inputEdit.setHint("请详细描述您的小贴士");
        }
        if (content != null) {
            inputEdit.setText(content);
        }

    }

    @Override
    public void onClick(View v) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.right_text:
                content = inputEdit.getText().toString();
                // Only a completely empty field is refused; text made only of spaces passes
                // because it is not trimmed.
                if (!content.isEmpty()) {
                    Intent intent = new Intent();
                    intent.putExtra("type", type);
                    intent.putExtra("content", content);
                    intent.putExtra("position", position);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.showToast(this, "请输入文本内容");
                }
                break;
        }
    }
}
