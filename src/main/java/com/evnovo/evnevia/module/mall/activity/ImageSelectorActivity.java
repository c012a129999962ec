/*
 * Lists the gallery's pictures in a grid, loaded once in onCreate from MediaStore, with an
 * optional camera tile in front, and collects the chosen file paths. In single mode a grid tap
 * finishes at once. In multiple mode taps toggle paths in selected, and the done text shows the
 * count against maxSelectNum. A photo taken from the camera tile also finishes at once. Each of
 * these ends goes through onSelectDone, which either opens the topic editor or returns the list to
 * the caller, and then closes the picker.
 */
package com.evnovo.evnevia.module.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.evnovo.evnevia.R;
import com.evnovo.evnevia.module.topic.activity.TopicEditActivity;

import evnevia.core.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures from the phone's gallery (or takes one with the camera when the camera tile is
 * shown). Single mode (2) returns at the first tap; multiple mode (1) returns up to the maximum
 * with the done button. The paths come back under "outputList" with request code 66; with type 1
 * they open the topic editor instead.
 */
public class ImageSelectorActivity extends FragmentActivity {

    public static final int REQUEST_IMAGE = 66;
    public static final String REQUEST_OUTPUT = "outputList";
    public static final int MODE_MULTIPLE = 1;
    public static final int MODE_SINGLE = 2;
    private static final int REQUEST_CAMERA = 67;

    private static final String EXTRA_MAX_SELECT_NUM = "MaxSelectNum";
    private static final String EXTRA_SELECT_MODE = "SelectMode";
    private static final String EXTRA_SHOW_CAMERA = "ShowCamera";
    private static final String EXTRA_TITLE_COLOR = "TitleColor";
    private static final String EXTRA_TYPE = "Type";

    private int maxSelectNum;
    private int selectMode;
    private boolean showCamera;
    private int type;
    private final List<String> images = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private TextView doneText;
    private BaseAdapter adapter;
    private File cameraFile;

    public static void start(Activity activity, int maxSelectNum, int mode, boolean isShow,
                             boolean enablePreview, boolean enableCrop) {
        // Uses the yellow title colour and type 0, so the paths are returned to the caller rather
        // than opened in the topic editor.
        start(activity, maxSelectNum, mode, isShow, enablePreview, enableCrop, false, R.color.color_ffc621, 0);
    }

    public static void start(Activity activity, int maxSelectNum, int mode, boolean isShow,
                             boolean enablePreview, boolean enableCrop, boolean option) {
        start(activity, maxSelectNum, mode, isShow, enablePreview, enableCrop, option, R.color.color_ffc621, 0);
    }

    /**
     * Preview, crop and the seventh option are passed by the callers; this picker has no preview
     * or crop step, so they don't change anything here.
     */
    public static void start(Activity activity, int maxSelectNum, int mode, boolean isShow,
                             boolean enablePreview, boolean enableCrop, boolean option, int titleColor, int type) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(EXTRA_MAX_SELECT_NUM, maxSelectNum);
        intent.putExtra(EXTRA_SELECT_MODE, mode);
        intent.putExtra(EXTRA_SHOW_CAMERA, isShow);
        intent.putExtra(EXTRA_TITLE_COLOR, titleColor);
        intent.putExtra(EXTRA_TYPE, type);
        // The caller gets the answer in onActivityResult under REQUEST_IMAGE.
        activity.startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selector);
        // These defaults (9 pictures, multiple mode, camera tile) apply only when the activity is
        // started without start(), which always puts every extra.
        maxSelectNum = getIntent().getIntExtra(EXTRA_MAX_SELECT_NUM, 9);
        selectMode = getIntent().getIntExtra(EXTRA_SELECT_MODE, MODE_MULTIPLE);
        showCamera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        // The extra holds a colour resource id, not a colour value, so it is resolved through the
        // resources.
        findViewById(R.id.title_bar).setBackgroundColor(getResources().getColor(
                getIntent().getIntExtra(EXTRA_TITLE_COLOR, R.color.color_ffc621)));
        ((TextView) findViewById(R.id.title_bar_text)).setText("选择图片");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        doneText = (TextView) findViewById(R.id.right_text);
        // Single mode finishes on the first tap, so the counter is hidden.
        doneText.setVisibility(selectMode == MODE_MULTIPLE ? View.VISIBLE : View.GONE);
        doneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done with nothing picked does nothing, so this button never returns an empty
                // list.
                if (!selected.isEmpty()) {
                    onSelectDone(selected);
                }
            }
        });
        updateDoneText();
        loadImages();
        GridView grid = (GridView) findViewById(R.id.image_grid);
        adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With the camera tile shown, position 0 is the tile and the pictures shift by
                // one: position 3 reads images.get(2).
                if (showCamera && position == 0) {
                    startCamera();
                    return;
                }
                String path = images.get(position - (showCamera ? 1 : 0));
                if (selectMode == MODE_SINGLE) {
                    ArrayList<String> one = new ArrayList<>();
                    one.add(path);
                    onSelectDone(one);
                } else if (selected.contains(path)) {
                    selected.remove(path);
                } else if (selected.size() < maxSelectNum) {
                    selected.add(path);
                } else {
                    Toast.makeText(ImageSelectorActivity.this, "你最多可以选择" + maxSelectNum + "张图片", Toast.LENGTH_SHORT).show();
                }
                // Refreshes the counter and redraws the grid so the check marks follow selected.
                updateDoneText();
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void updateDoneText() {
        doneText.setText("完成(" + selected.size() + "/" + maxSelectNum + ")");
    }

    /**
     * Pictures of the phone, newest first.
     */
    private void loadImages() {
        // Reads only the file path column of external images, with no filter, ordered by
        // DATE_ADDED descending.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves images empty, so the grid shows only the camera tile, if it is
        // enabled.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            // Rows without a path, or whose file no longer exists, are skipped, so images holds
            // only files present at load time.
            if (path != null && new File(path).exists()) {
                images.add(path);
            }
        }
        cursor.close();
    }

    private void startCamera() {
        // Keeps the returned file; onActivityResult returns its path once the REQUEST_CAMERA
        // answer is RESULT_OK.
        cameraFile = Utils.cameraPicture(this, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, another request code or a null camera file does nothing and leaves
        // the picker open.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraFile != null) {
            ArrayList<String> one = new ArrayList<>();
            one.add(cameraFile.getPath());
            onSelectDone(one);
        }
    }

    private void onSelectDone(ArrayList<String> paths) {
        // For type 1, no result is set, so a caller waiting on REQUEST_IMAGE sees RESULT_CANCELED
        // while the topic editor receives the paths.
        if (type == 1) {
            Intent intent = new Intent(this, TopicEditActivity.class);
            intent.putStringArrayListExtra(REQUEST_OUTPUT, paths);
            startActivity(intent);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(REQUEST_OUTPUT, paths));
        }
        // Both branches finish, so going back from the topic editor does not return to the picker.
        finish();
    }

    /**
     * Draws the camera tile and the pictures from images and selected, offset by one when the tile
     * is shown; getItem and getItemId return the position itself.
     */
    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size() + (showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell keeps its old state, so each branch below sets both the picture and
            // the check view.
            if (convertView == null) {
                convertView = LayoutInflater.from(ImageSelectorActivity.this).inflate(R.layout.item_image_select, parent, false);
            }
            ImageView picture = (ImageView) convertView.findViewById(R.id.image_select_img);
            View check = convertView.findViewById(R.id.image_select_check);
            if (showCamera && position == 0) {
                picture.setImageResource(R.drawable.icon_addphoto);
                check.setVisibility(View.GONE);
            } else {
                String path = images.get(position - (showCamera ? 1 : 0));
                Glide.with(ImageSelectorActivity.this).load(new File(path)).into(picture);
                // The check appears only in multiple mode, and its selected state follows whether
                // the path is in selected.
                check.setVisibility(selectMode == MODE_MULTIPLE ? View.VISIBLE : View.GONE);
                check.setSelected(selected.contains(path));
            }
            return convertView;
        }
    }
}
