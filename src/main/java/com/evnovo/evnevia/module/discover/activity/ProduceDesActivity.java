/*
 * Edits one recipe step, made of a text description and an optional picture. The picture is
 * uploaded, and the path the server returns is displayed from the image host. With type 1 the
 * screen is filled from its extras, and the edited step is returned to the caller as the activity
 * result. With any other type it uploads the first path of outputList at once, then on completion
 * starts AddRecipeInfoActivity with the step. Upload results reach the view through the handler as
 * message 101, which updates picturePath.
 */
package com.evnovo.evnevia.module.discover.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.image.DensityUtil;
import com.evnovo.evnevia.abc.util.FileSizeUtil;
import com.evnovo.evnevia.abc.util.ImageLoader2;
import com.evnovo.evnevia.abc.util.ActivityHelper;
import evnevia.core.utils.ToastUtils;
import com.evnovo.evnevia.abc.util.ClickFilter;
import com.evnovo.evnevia.common.CMBaseActivity;
import com.evnovo.evnevia.common.Analytics;
import com.evnovo.evnevia.common.ResultCallback;
import com.evnovo.evnevia.module.mall.activity.ImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProduceDesActivity extends CMBaseActivity implements View.OnClickListener {

	private ImageView backButton, pictureView;

	private TextView titleText, rightText;

	private Button completeButton;

	private EditText descEdit;

	private String content;

	private String picturePath;

	/**
	 * Index of the step being edited; read from the extras and passed back unchanged in both
	 * completion paths.
	 */
	private int position;

	/**
	 * 1 means edit and return a result; any other value from the extras means continue to
	 * AddRecipeInfoActivity.
	 */
	private int type = 1;

	private static final String TAG = "ProduceDesActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.produce_describe_layout);
		ActivityHelper.addActivity(this);
		backButton = (ImageView) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.title_bar_text);
		rightText = (TextView) findViewById(R.id.right_text);
		descEdit = (EditText) findViewById(R.id.produce_content);
		pictureView = (ImageView) findViewById(R.id.produce_img);
		completeButton = (Button) findViewById(R.id.commpelte_btn);
		pictureView.setOnClickListener(this);
		completeButton.setOnClickListener(this);
		titleText.setText("步骤描述");
		backButton.setOnClickListener(this);
		rightText.setOnClickListener(this);
		Analytics.trackPage("步骤描述");
		readExtras();
	}

	/**
	 * Receives the uploaded path from uploadImage's success callback. A null path clears
	 * picturePath but leaves the picture already displayed in place.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Bundle bundle = msg.getData();
			String path = bundle.getString("path");
			switch (msg.what) {
			case 101: // 上传图片地址
				if (path != null) {
					picturePath = path;
					// The server returns a relative path, which is appended to the image host to
					// build the URL that is loaded.
					ImageLoader2.loadImage(ProduceDesActivity.this, "https://img.recipes.example/" +path, R.drawable.def, pictureView);
				} else {
					picturePath = null;
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	private void readExtras() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			type = bundle.getInt("type", 1);
			if(type == 1){
				content = bundle.getString("produce_content");
				picturePath = bundle.getString("produce_pic");
				position = bundle.getInt("position");
				if (!TextUtils.isEmpty(content)) {
					descEdit.setText(content);
				}
				if (!TextUtils.isEmpty(picturePath)) {
					ImageLoader2.loadImage(this, "https://img.recipes.example/" +picturePath, R.drawable.def, pictureView);
				}		
			} else {
				// Requires an outputList holding at least one path; only the first image is
				// uploaded.
				List<String> list =  bundle.getStringArrayList("outputList");
				position = bundle.getInt("position");
                uploadImage(new File(list.get(0)));
			}							
		}
	}

	@Override
	public void onClick(View v) {
		// Taps that come too quickly after the last one are dropped, so a double tap cannot finish
		// twice or open two selectors.
		if (ClickFilter.isFastClick()) {
			return;
		}

		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			Analytics.trackEvent("步骤描述", "点击返回", "返回");
			break;

		case R.id.produce_img:
			Analytics.trackEvent("步骤描述", "点击上传", "上传图片");
			// The chosen image comes back through onActivityResult with
			// ImageSelectorActivity.REQUEST_IMAGE.
			ImageSelectorActivity.start(this, 1, 2, true, true, false);
			break;
		case R.id.commpelte_btn: // 完成;
			content = descEdit.getText().toString();
			// A description made only of spaces counts as empty and is rejected with a toast.
			if (content.isEmpty() || content.trim().equals("")) {
				ToastUtils.showToast(this, "请添加你的菜谱描述");
			} else {
				if(type == 1) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					// The result is returned with RESULT_OK. The caller reads position,
					// produce_content and produce_pic.
					bundle.putInt("position", position);
					bundle.putString("produce_content", content);
					// picturePath is null when no picture was given or the last upload returned no
					// path.
					bundle.putString("produce_pic", picturePath);
					intent.putExtras(bundle);
					// 回传数据
					this.setResult(RESULT_OK, intent);
				} else {					
					Intent intent = new Intent(this, AddRecipeInfoActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("position", position);
					bundle.putString("produce_content", content);
					bundle.putString("produce_pic", picturePath);
					intent.putExtras(bundle);
					startActivity(intent);
				}				
				Analytics.trackEvent("步骤描述", "点击完成", "完成");
				// Both branches close this screen once the step is handed on.
				finish();
			}

			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && requestCode == ImageSelectorActivity.REQUEST_IMAGE) {
            ArrayList<String> imagelist = (ArrayList<String>) data.getSerializableExtra("outputList");
            // The size limit is checked on the compressed copy, not on the selected original.
            String path=DensityUtil.compressImage(imagelist.get(0));
            File file = new File(path);
            // 3 表示以 MB 为单位
            double fileSize = FileSizeUtil.getFileSize(path, 3);
            // Sizes are in MB, so 4.5 is rejected with a toast while exactly 4 is still uploaded.
            if(fileSize > 4){
            	ToastUtils.showToast(this, "上传图片不能超出4M哦!");
            }else{
            	uploadImage(file);
            }
		}
	}

	private void uploadImage(File file) {
		// On success the path goes through the handler, which sets picturePath and loads the
		// picture; on failure only a toast with the error code and message is shown.
		ahacClient.uploadImage(file, new ResultCallback<String>() {
			@Override
			public void onSuccess(String filePath) {
				Message message = new Message();
				Bundle bundle = new Bundle();
				bundle.putString("path", filePath);
				message.what = 101;
				message.setData(bundle);
				handler.sendMessage(message);
			}

			@Override
			public void onFailure(int errorNo, String errorMsg) {
				ToastUtils.showToast(ProduceDesActivity.this, errorNo + ":" + errorMsg);
			}
		}); 
	}
}
