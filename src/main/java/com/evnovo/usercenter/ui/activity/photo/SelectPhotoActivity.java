/*
 * Lets the user pick images from the device gallery or move on to a camera screen. onCreate
 * configures SelectPhotoAdapter from the intent extras and wires its check and item-click
 * callbacks. onStart reloads the gallery through QueryImagesTask each time the activity becomes
 * visible. The checked count drives the finish button; a button click, or a check in single mode,
 * calls finishState. An item click requests camera permission and starts the camera activity with
 * request code 2000, and onActivityResult forwards its OK result.
 */
package com.evnovo.usercenter.ui.activity.photo;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.permissions.PermissionCallback;
import com.evnovo.permissions.PermissionHelper;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.adapter.SelectPhotoAdapter;
import com.evnovo.usercenter.utils.GridPhotoItemDecoration;
import com.evnovo.usercenter.widget.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import evnevia.core.utils.StatusBarUtil;
import evnevia.core.utils.ToastUtils;

/**
 * Shows device images newest first in a four-column grid. The select_type extra (default TYPE_FEED_BACK)
 * controls pre-checking, the finish button and where the result goes. Selected paths are returned
 * under "data".
 */
public class SelectPhotoActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Extra holding the maximum number of selectable images; passed to the adapter's setSelectNub
     * and defaults to 1.
     */
    public static final String Number_KEY = "Number_KEY";
    /**
     * Extra holding one of the SelectPhotoAdapter TYPE_ constants.
     */
    public static final String TYPE = "select_type";
    /**
     * 选择图片
     */
    public static final int TYPE_MEDIA_PIC = 1;

    private RecyclerView dataView;
    private SelectPhotoAdapter adapter;

    /**
     * Copied from the TYPE extra in onCreate and consulted again in onStart, in the check listener
     * and in finishState.
     */
    private int type;
    private TextView tv_btn_finish;
    private TextView tv_title;

    public static void startActivity(Activity activity, int selectNub, int requestCode, int selectType) {
        Intent intent = new Intent(activity, SelectPhotoActivity.class);
        intent.putExtra(Number_KEY, selectNub);
        intent.putExtra(TYPE, selectType);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Paths passed in by the caller; pre-checked for TYPE_RECIPE and forwarded unchanged to the
     * camera activity under "data".
     */
    private ArrayList<String> opus_list;
    /**
     * activityId and actionName are only carried through to the camera screen.
     */
    private int activityId;
    private String actionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarTranslucent(this, false);
        setContentView(R.layout.activity_select_photo);
        adapter = new SelectPhotoAdapter();
        dataView = findViewById(R.id.data_view);
        dataView.setLayoutManager(new GridLayoutManager(this, 4));
        dataView.setAdapter(adapter);
        dataView.addItemDecoration(new GridPhotoItemDecoration(this));
        Intent intent = getIntent();
        // Defaults apply when extras are absent: one selectable image, TYPE_FEED_BACK.
        int selectNub = intent.getIntExtra(Number_KEY, 1);
        type = intent.getIntExtra(TYPE, SelectPhotoAdapter.TYPE_FEED_BACK);
        // Set to -1 when the extra is absent; finishState re-reads the same extra with 0 as its
        // default.
        activityId = intent.getIntExtra("activityId", -1);
        actionName = intent.getStringExtra("actionName");
        adapter.setSelectNub(selectNub);
        adapter.setType(type);
        // Null if the caller passed no list.
        opus_list = intent.getStringArrayListExtra("opus_list");
        // TYPE_RECIPE starts with opus_list already checked and the finish button enabled.
        if (type == SelectPhotoAdapter.TYPE_RECIPE) {
            adapter.setCheck(opus_list);
        }

        tv_btn_finish = findViewById(R.id.tv_btn_finish);
        // TYPE_RECIPE_SINGLE hides the finish button. Each check finishes at once through finishState.
        if (SelectPhotoAdapter.TYPE_RECIPE_SINGLE == type) {
            tv_btn_finish.setVisibility(View.INVISIBLE);
        } else {
            tv_btn_finish.setVisibility(View.VISIBLE);
        }
        tv_btn_finish.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(R.string.user_photos);
        // Starts with the active color. Every type except TYPE_RECIPE then dims and disables the
        // button until something is checked.
        tv_btn_finish.setTextColor(getResources().getColor(R.color.main_font_color));

        if (SelectPhotoAdapter.TYPE_RECIPE == type) {
            tv_btn_finish.setEnabled(true);
        } else {
            tv_btn_finish.setTextColor(getResources().getColor(R.color.color_1c1f1c_40));
            tv_btn_finish.setEnabled(false);
        }

        adapter.setOnCheckListener(new SelectPhotoAdapter.OnCheckListener() {
            @Override
            public void onCheck(int numbers) {
                // numbers is the checked count reported by the adapter. For example, checking one
                // image gives 1 and enables the button; unchecking it gives 0 and disables the
                // button again.
                if (SelectPhotoAdapter.TYPE_RECIPE_SINGLE == type) {
                    finishState();
                } else {
                    if (numbers > 0) {
                        tv_btn_finish.setTextColor(getResources().getColor(R.color.main_font_color));
                        tv_btn_finish.setEnabled(true);
                    } else {
                        tv_btn_finish.setTextColor(getResources().getColor(R.color.color_1c1f1c_40));
                        tv_btn_finish.setEnabled(false);
                    }
                }

            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                checkPermission();
            }
        });

    }


    @Override
    protected void onStart() {
        super.onStart();
        // updateCheck runs before the new query, and the image list itself is replaced only when
        // the task completes.
        adapter.updateCheck();
        new QueryImagesTask() {
            @Override
            protected void onPostExecute(List<String> allImagePath) {
                if (type == SelectPhotoAdapter.TYPE_OPUS_UPLOAD) {
                    // In TYPE_OPUS_UPLOAD an empty entry is inserted at position 0, so gallery
                    // images start at index 1 in that mode.
                    allImagePath.add(0, "");
                }
                adapter.setNewData(allImagePath);
            }
        }.execute();
    }

    /**
     * As a non-static inner class, the task holds a reference to the activity while it runs.
     */
    private class QueryImagesTask extends AsyncTask<Object, Integer, List<String>> {

        @Override
        protected List<String> doInBackground(Object[] params) {
            List<String> result = new ArrayList<>();
            String[] projection = new String[]{MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.SIZE};
            Cursor cursor = null;
            try {
                // Rows come newest first by DATE_MODIFIED, and the null selection returns every
                // image row.
                cursor = MediaStore.Images.Media.query(getContentResolver(),
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null,
                        MediaStore.Images.Media.DATE_MODIFIED + "  desc");
                int pathIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                String path;
                while (cursor.moveToNext()) {
                    // Each row's file path. The substring test below is case sensitive, so only
                    // exact lowercase matches are dropped.
                    path = cursor.getString(pathIndex);
                    // 过滤掉应用自身相关目录下的图片
                    if (path == null || path.contains("zwz") || path.contains("tokit") || path.contains("evnovo") || path.contains("xiaomi")) {

                    } else
                        result.add(path);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                // Returned from finally, so the result is never null. If the query throws, for
                // example on a null cursor, only the images collected so far are
                // returned, possibly none.
                return result;
            }
        }
    }

    /**
     * Only allGranted acts; on denial nothing happens and the grid stays open.
     */
    private void checkPermission() {
        PermissionHelper.requestCameraPermission(SelectPhotoActivity.this, new PermissionCallback() {
            @Override
            public void allGranted() {
                Intent intent = new Intent();
                // The camera screen receives the caller's opus_list and the pass-through extras,
                // not the current checks.
                intent.putExtra("data", opus_list);
                intent.putExtra("activityId", activityId);
                intent.putExtra("actionName", actionName);
                intent.setComponent(new ComponentName(SelectPhotoActivity.this.getPackageName(), "com.evnovo.evnevia.ui.old.shoot.activity.CameraPhotoActivity"));
                // Request code 2000 is matched in onActivityResult.
                SelectPhotoActivity.this.startActivityForResult(intent, 2000);
            }

            @Override
            public void denied() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK camera result ends this screen, and the camera's intent is forwarded as is. A
        // null intent still finishes the screen, and the caller gets RESULT_CANCELED because no
        // result was set.
        if (requestCode == 2000 && resultCode == RESULT_OK) {
            if (data != null) {
                setResult(RESULT_OK, data);
            }
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) finish();
        else if (v.getId() == R.id.tv_btn_finish) {
            finishState();
        }
    }

    /**
     * Called by the finish button and, in TYPE_RECIPE_SINGLE, by every check event.
     */
    private void finishState() {
        // TYPE_OPUS_UPLOAD opens AddOpusActivity with the checked paths instead of setting a result. The
        // finish below then returns RESULT_CANCELED to the caller.
        if (type == SelectPhotoAdapter.TYPE_OPUS_UPLOAD) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("data", adapter.getCheckList());
            Intent fromIntent = getIntent();
            intent.putExtra("activityId", fromIntent.getIntExtra("activityId", 0));
            intent.putExtra("actionName", fromIntent.getStringExtra("actionName"));
            intent.putExtra("type", 1);
            intent.setComponent(new ComponentName(this.getPackageName(), "com.evnovo.evnevia.ui.old.shoot.activity.AddOpusActivity"));
            startActivity(intent);
        } else {
            ArrayList<String> checkList = adapter.getCheckList();
            // With nothing checked, the toast shows and the return keeps the screen open. finish
            // is reached only after a result is set or after the AddOpusActivity handoff.
            if (checkList != null && !checkList.isEmpty()) {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("data", checkList);
                setResult(RESULT_OK, intent);
            } else {
                ToastUtils.showToast(SelectPhotoActivity.this, "至少选择一张图片");
                return;
            }
        }
        finish();
    }
}
