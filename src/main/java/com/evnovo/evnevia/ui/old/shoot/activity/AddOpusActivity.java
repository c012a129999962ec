/*
 * Builds a post from either a video file or a list of picture paths passed in the launching
 * intent, lets the user name it, write a description with tagged activities and pick a device,
 * then hands an UploadFileInfo to UploadFileManager and jumps to MainActivity. onCreate binds the
 * views, then initData reads the extras and picks video or picture mode from the "type" extra,
 * which later checks consult. Results from picker screens arrive in onActivityResult under request
 * codes 1000, 1001, 2001, 100 and 103, and every result, even a cancelled one, ends by recomputing
 * whether submit is enabled. The actionInfos map, keyed by activity name, is brought in line with
 * the " #name# " tokens in the description by updateActionList before it is counted or uploaded.
 * Both the toolbar back button and the hardware back key go through a confirmation popup before
 * leaving.
 */
package com.evnovo.evnevia.ui.old.shoot.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.ActionInfo;
import com.evnovo.evnevia.bean.DeviceInfo;
import com.evnovo.evnevia.ui.MainActivity;
import com.evnovo.evnevia.ui.old.connect.device.BaseActivity;
import com.evnovo.evnevia.ui.old.shoot.adapter.AddOpusPicsAdapter;
import com.evnovo.evnevia.ui.old.shoot.manager.RichParserManager;
import com.evnovo.evnevia.ui.old.shoot.manager.UploadFileManager;
import com.evnovo.evnevia.ui.old.shoot.widget.ActionParser;
import com.evnovo.evnevia.ui.old.shoot.widget.RichEdittext;
import com.evnovo.usercenter.ui.activity.photo.SelectPhotoActivity;
import com.evnovo.usercenter.widget.OnItemClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import evnevia.core.config.Constants;
import evnevia.core.db.UploadFileInfo;
import evnevia.core.http.GsonUtils;
import evnevia.core.utils.LogUtil;
import evnevia.core.utils.SPUtils;
import evnevia.core.utils.ToastUtils;
import evnevia.core.utils.Utils;
import evnevia.core.widget.RemindMessagePopup;

public class AddOpusActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_opus_pic;
    private TextView tv_opus_submit;
    private RichEdittext et_opus;
    private TextView tv_count;
    /**
     * Extra name under which opusPic passes the picture limit of 9 to the photo picker.
     */
    public static final String Number_KEY = "Number_KEY";
    private EditText et_opus_name;
    private RecyclerView rv_opus_pics;
    /**
     * Full-size frame taken from the video in setVideoState; its size is sent as the cover width
     * and height, and it stays null in picture mode.
     */
    private Bitmap videoThumbnail;
    /**
     * Absolute path of the JPEG written by savePicToLocal, sent as localPicUrl for a video post.
     */
    private String picFileName;
    /**
     * Picture paths from the "data" extra; they seed the adapter in picture mode and are read
     * again in onNewIntent.
     */
    private ArrayList<String> data;
    private String video_url;
    /**
     * Set by the adapter's long-click callback just before ItemTouchHelper asks
     * isLongPressDragEnabled, so a long press starts a drag only on items whose view type is not
     * 1.
     */
    private boolean isLongPressDragEnabled;
    private AddOpusPicsAdapter adapter;
    //0 表示视频 ，1表示图片
    private int type;
    /**
     * Holds -1 when the intent carries no activity; together with actionName it pre-tags the
     * description.
     */
    private int activityId;
    private TextView tv_recipe_name;
    private RelativeLayout ll_cook_history;
    private RelativeLayout rl_type_video;
    private TextView tv_more_action;
    private ImageView iv_back;
    private DeviceInfo deviceInfo;
    private TextView tv_cook_history, tv_name_count, tv_name_count_tip;
    private TextView tv_device_name;
    private ImageView iv_video_del;
    private ImageView iv_video_play;
    private String actionName;

    /**
     * Activity name is the key, so the same activity cannot be added twice; addAction caps the map
     * at five entries.
     */
    private HashMap<String, ActionInfo> actionInfos = new HashMap<>();
    /**
     * Blocks a second submit while one is being built; every early return in uploadFile resets it.
     */
    private boolean isUploading = false;
    /**
     * These values match the "type" extra and are copied into fileInfo.mediaType.
     */
    public static final int TYPE_MEDIA_VIDEO = 0;
    public static final int TYPE_MEDIA_PIC = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_opus);
        // initView must run first, because initData touches et_opus and the state methods it calls
        // change the bound views.
        initView();
        initData();
    }

    private void initView() {
        iv_opus_pic = (ImageView) findViewById(R.id.iv_opus_pic);
        et_opus = (RichEdittext) findViewById(R.id.et_opus);
        tv_opus_submit = (TextView) findViewById(R.id.tv_opus_submit);
        ll_cook_history = (RelativeLayout) findViewById(R.id.ll_cook_history);
        // emojiFilter is a field initialiser, so it already exists when onCreate runs; setFilters
        // replaces any filters the layout set on this field.
        et_opus.setFilters(new InputFilter[]{emojiFilter});
        tv_count = (TextView) findViewById(R.id.tv_count);
        rl_type_video = (RelativeLayout) findViewById(R.id.rl_type_video);
        rv_opus_pics = (RecyclerView) findViewById(R.id.rv_opus_pics);
        tv_device_name = (TextView) findViewById(R.id.tv_device_name);
        tv_recipe_name = (TextView) findViewById(R.id.tv_recipe_name);
        tv_more_action = (TextView) findViewById(R.id.tv_more_action);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        et_opus_name = (EditText) findViewById(R.id.et_opus_name);
        tv_name_count = (TextView) findViewById(R.id.tv_name_count);
        tv_name_count_tip = (TextView) findViewById(R.id.tv_name_count_tip);
        iv_video_del = (ImageView) findViewById(R.id.iv_video_del);
        iv_video_play = (ImageView) findViewById(R.id.iv_video_play);

        // The cover image gets its click listener only in setVideoState, and only when the video
        // file exists.
        iv_back.setOnClickListener(this);
        tv_opus_submit.setOnClickListener(this);
        tv_more_action.setOnClickListener(this);
        iv_video_del.setOnClickListener(this);
        ll_cook_history.setOnClickListener(this);
    }

    /**
     * Refreshes actionInfos from the current text first, so a tag the user deleted by hand frees
     * its slot; then it enforces the limit of five and rejects a duplicate name. Example: five
     * tags are in the map but one was erased from the text, so the refresh drops it to four and
     * the new tag is accepted and inserted.
     */
    private void addAction(final ActionInfo actionInfo) {
        updateActionList(et_opus.getText().toString());
        if (actionInfos.size() >= 5) {
            ToastUtils.showToast(getContext(), "最多参与5个活动");
            return;
        }

        if (actionInfos.containsKey(actionInfo.name)) {
            ToastUtils.showToast(getContext(), "已经选择了此活动");
            return;
        }
        actionInfos.put(actionInfo.name, actionInfo);
        et_opus.insertRichItem(actionInfo.name, new ActionParser());
    }

    // 移除文本中已不存在的 " #活动# " 对应的活动
    private void updateActionList(String richText) {
        // Empty text holds no tags, so every entry is dropped at once.
        if (TextUtils.isEmpty(richText)) {
            actionInfos.clear();
            return;
        }

        // Lazy match from " #" to the nearest "# ", so "hi #cake# now" yields " #cake# ", and
        // substring(2, length - 2) strips the two-character delimiters on each side to leave
        // "cake".
        Pattern pattern = Pattern.compile(" #.*?# ");
        Matcher matcher = pattern.matcher(richText);
        List<String> actionList = new ArrayList<>();
        while (matcher.find()) {
            String group = matcher.group();
            if (!TextUtils.isEmpty(group)) {
                actionList.add(group.substring(2, group.length() - 2));
            }
        }

        // Removal goes through the iterator because removing from the map while walking its key
        // set would throw ConcurrentModificationException.
        Iterator<String> iterator = actionInfos.keySet().iterator();
        while (iterator.hasNext()) {
            if (!actionList.contains(iterator.next())) {
                iterator.remove();
            }
        }
    }

    private void initData() {
        Intent intent = getIntent();
        video_url = intent.getStringExtra("video_url");
        activityId = intent.getIntExtra("activityId", -1);
        actionName = intent.getStringExtra("actionName");
        data = intent.getStringArrayListExtra("data");
        // A missing "type" extra falls back to 0, which is video mode.
        type = intent.getIntExtra("type", 0);

        if (activityId != -1 && !TextUtils.isEmpty(actionName)) {
            ActionInfo actionInfo = new ActionInfo();
            actionInfo.id = activityId;
            actionInfo.name = actionName;
            // The map entry is stored at once, while the visible tag is posted to the view's queue
            // and inserted after onCreate returns.
            actionInfos.put(actionInfo.name, actionInfo);
            et_opus.post(new Runnable() {
                @Override
                public void run() {
                    et_opus.insertRichItem(actionInfo.name, new ActionParser());
                }
            });
        }

        // setPicturesState is the only place the adapter is created, so the adapter exists only in
        // picture mode.
        if (type == TYPE_MEDIA_VIDEO) {
            setVideoState();
        } else {
            setPicturesState();
        }

        // Registered before the posted preset tag runs, so that insertion also updates the
        // character counter.
        et_opus.addTextChangedListener(textWatcher);
        tv_count.setText(String.format(getResources().getString(R.string.add_opus_edit_count), 0));

        // Registers the parser with the shared manager whose parseRichItems turns the description
        // into rich text in uploadFile.
        RichParserManager.getManager().registerRichParser(new ActionParser());
        et_opus_name.addTextChangedListener(new TextWatcher() {
            // Last accepted name, used to roll the field back when an edit goes over the limit.
            String currText = "";

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The limit counts trimmed text, so "  abc  " counts as 3. Over the limit,
                // setText(currText) re-enters this method, which hides the tip; control then
                // returns here, where the tip is shown again, so it ends up visible.
                int leng = 20;

                if (editable.toString().trim().length() <= leng) {
                    currText = editable.toString();
                    tv_name_count_tip.setVisibility(View.INVISIBLE);
                } else {
                    et_opus_name.setText(currText);
                    et_opus_name.setSelection(currText.length());
                    tv_name_count_tip.setVisibility(View.VISIBLE);
                }
                // Remaining characters equal 20 minus the trimmed accepted length, so "cake" shows
                // 16.
                tv_name_count.setText(String.valueOf(leng - currText.trim().length()));
                updateSubmitState();
            }
        });

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new list from the relaunching intent goes to the adapter's addDate.
        data = intent.getStringArrayListExtra("data");
        adapter.addDate(data);
    }

    InputFilter emojiFilter = new InputFilter() {
        // Characters in these ranges count as emoji; supplementary-plane ones are written as
        // surrogate pairs.
        Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            // find() scans only the inserted chunk, so one match rejects the whole chunk, such as
            // pasted text. Returning "" drops the input, while null keeps it unchanged.
            if (emojiMatcher.find()) {
                ToastUtils.showToast(AddOpusActivity.this, R.string.not_support);
                return "";
            }
            return null;
        }
    };



    private TextWatcher textWatcher = new TextWatcher() {
        String currentText = "";

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // This counter shows the full length, including spaces and tag text, unlike the
            // trimmed name counter.
            tv_count.setText(String.format(getResources().getString(R.string.add_opus_edit_count), s.length()));
            updateSubmitState();
        }
    };

    private void updateSubmitState() {

        // Submit needs a non-blank name plus media: an existing video file in video mode, or at
        // least one picture in picture mode, the same checks uploadFile repeats.
        boolean isSubmit = !TextUtils.isEmpty(et_opus_name.getText().toString().trim());
        if (type == TYPE_MEDIA_VIDEO && !new File(video_url).exists()) {
            isSubmit = false;
        }
        if (type == TYPE_MEDIA_PIC && adapter.getDate().size() <= 0) {
            isSubmit = false;
        }

        if (!isSubmit) {
            tv_opus_submit.setTextColor(getResources().getColor(R.color.cl_999999));
        } else {
            tv_opus_submit.setTextColor(getResources().getColor(R.color.main_font_color));
        }

        // Disabling the view also stops its clicks from reaching onClick.
        tv_opus_submit.setEnabled(isSubmit);
    }

    private void setPicturesState() {
        rl_type_video.setVisibility(View.GONE);
        rv_opus_pics.setVisibility(View.VISIBLE);
        adapter = new AddOpusPicsAdapter(data);
        rv_opus_pics.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rv_opus_pics.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
            }

            @Override
            public void onSuccess(View view, Object item) {
                super.onSuccess(view, item);
                // A delete tap only refreshes the submit state; any other tap goes to opusPic,
                // where a null item opens the picker and a non-null item is a position to preview.
                if (view.getId() == R.id.iv_del) {
                    updateSubmitState();
                } else {
                    opusPic(item);
                }
            }
        });

        adapter.setOnItemLongClick(new AddOpusPicsAdapter.OnItemLongClick() {
            @Override
            public void onitemLongClick(Object item) {
                // The adapter passes the pressed position boxed as an Object.
                int position = (int) item;
                int itemViewType = adapter.getItemViewType(position);
                if (itemViewType == 1) {
                    isLongPressDragEnabled = false;
                } else {
                    isLongPressDragEnabled = true;
                }
            }
        });

        //拖拽排序
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            //是否处理滑动事件 以及拖拽的方向 如果包含ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT 则表示支持水平拖拽
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Dragging is allowed in all four directions; the END swipe flag has no effect
                // because isItemViewSwipeEnabled returns false.
                return
                        makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, ItemTouchHelper.END);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();//得到拖动ViewHolder的position
                int toPosition = target.getAdapterPosition();//得到目标ViewHolder的position

                // A move between different view types is refused, so the type-1 cell keeps its
                // place.
                if (viewHolder.getItemViewType() != target.getItemViewType()) {
                    return false;
                } else {
                    ArrayList<String> date = adapter.getDate();

                    // Adjacent swaps shift every item between the two positions by one, matching
                    // notifyItemMoved. Example: a drag from 0 to 2 on [A,B,C] gives [B,A,C] and
                    // then [B,C,A].
                    if (fromPosition < toPosition) {
                        for (int i = fromPosition; i < toPosition; i++) {
                            Collections.swap(date, i, i + 1);
                        }
                    } else {
                        for (int i = fromPosition; i > toPosition; i--) {
                            Collections.swap(date, i, i - 1);
                        }
                    }

                    adapter.notifyItemMoved(fromPosition, toPosition);//刷新视图
                    return true;
                }
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return isLongPressDragEnabled;//是否支持长按拖拽
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return false;
            }//不需要处理滑动事件 返回false


            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

            }//不需要滑动 什么都不干

            //当拖拽被选择时调用
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                //拖动时改变透明度
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    // The dragged item fades to 0.8 alpha while held; clearView sets it back to 1.
                    viewHolder.itemView.setAlpha(0.8f);
                }
                super.onSelectedChanged(viewHolder, actionState);
                LogUtil.e("this is actionState :: " + actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                viewHolder.itemView.setAlpha(1f);
                adapter.setUpdate(false);
                //拖动完成后恢复透明度
                super.clearView(recyclerView, viewHolder);
            }

        });
        itemTouchHelper.attachToRecyclerView(rv_opus_pics);

    }


    /**
     * A non-null item is a position, so the preview opens with request 1001. Null opens the picker
     * with request 1000, the limit 9 and the current list.
     */
    private void opusPic(Object item) {
        if (item != null) {
            Intent intent = new Intent(this, OpusPreviewPicActivity.class);
            intent.putExtra("opus_list", adapter.getDate());
            intent.putExtra("curPosition", (int) item);
            startActivityForResult(intent, 1001);
        } else {
            Intent intent = new Intent(this, SelectPhotoActivity.class);
            intent.putExtra(Number_KEY, 9);
            intent.putExtra("opus_list", adapter.getDate());
            intent.putExtra("select_type", 103);//发表时层选择图片标志
            startActivityForResult(intent, 1000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the picker result and the preview result replace the whole list with the returned
        // one.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            ArrayList<String> dates = data.getStringArrayListExtra("data");
            adapter.setDate(dates);
        }
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            ArrayList<String> opusList = data.getStringArrayListExtra("opus_list");
            adapter.setDate(opusList);
        }
        // Result of SelectVideoActivity; the new path is rendered as the cover again.
        if (requestCode == 2001 && resultCode == RESULT_OK && data != null) {
            video_url = data.getStringExtra("video_url");
            setVideoState();
        }

        // Device picker result; the name is shown and deviceInfo is kept for productId at upload.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            deviceInfo = data.getParcelableExtra("device_info");
            if (deviceInfo != null) {
                tv_device_name.setText(deviceInfo.proName);
            }
        }
        // Activity picker result; it goes through addAction, so the limit and duplicate checks
        // still apply.
        if (requestCode == 103 && resultCode == RESULT_OK) {
            ActionInfo actionInfo = data.getParcelableExtra("actionInfo");
            addAction(actionInfo);
        }
        updateSubmitState();
    }

    private void setVideoState() {
        iv_video_del.setVisibility(View.VISIBLE);
        rl_type_video.setVisibility(View.VISIBLE);
        rv_opus_pics.setVisibility(View.GONE);
        // When the file is missing only the visibility changes, and no thumbnail is drawn.
        File videoFile = new File(video_url);
        if (videoFile.exists()) {
            iv_video_play.setVisibility(View.VISIBLE);
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            media.setDataSource(video_url);
            // getFrameAtTime() with no argument returns a representative frame chosen by the
            // retriever.
            videoThumbnail = media.getFrameAtTime();
            try {
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            int videoWidth = videoThumbnail.getWidth();
            int videoHeight = videoThumbnail.getHeight();

            float scale;
            // Landscape or square video takes 60% of screen width, portrait 33.3%, with the height
            // keeping the aspect ratio. Example: a 1080 px screen and a 1920x1080 frame give 648
            // by (int) 364.5 = 364; a 1080x1920 frame gives 359 by 639.
            if (videoWidth >= videoHeight) {
                scale = 0.6f;
            } else {
                scale = 0.333f;
            }

            float width1 = getResources().getDisplayMetrics().widthPixels * scale;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_opus_pic.getLayoutParams();
            params.width = (int) width1;
            params.height = (int) (width1 * videoHeight / videoWidth);
            // extractThumbnail returns a centred bitmap scaled and cropped to exactly these
            // dimensions.
            Bitmap thumbnail = ThumbnailUtils.extractThumbnail(videoThumbnail, params.width, params.height);

            iv_opus_pic.setImageBitmap(thumbnail);
            iv_opus_pic.setOnClickListener(this);
            // The full-size frame, not the scaled one, is written to disk, and its dimensions
            // become the cover size at upload.
            savePicToLocal(videoThumbnail);
        }

    }

    private void savePicToLocal(Bitmap resource) {
        File imgPath = new File(Constants.PIC_PATH_ABSOLUTEFILE);
        if (!imgPath.exists()) {
            // mkdir creates only the last directory level.
            imgPath.mkdir();
        }

        // This local shadows the field; the field receives the full absolute path at the end.
        String picFileName = System.currentTimeMillis() + ".jpg";
        File file = new File(imgPath, picFileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Written as JPEG at quality 100.
            resource.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        AddOpusActivity.this.picFileName = imgPath.getAbsolutePath() + "/" + picFileName;
    }

    @Override
    public void onClick(View view) {
        // One Intent serves every branch; only branches that set a class launch it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                showUploadOpus();
                break;
            case R.id.iv_opus_pic:
                // 播放视频状态
                intent.putExtra("activityId", activityId);
                intent.putExtra("actionName", actionName);
                // A non-empty url opens the preview. After the delete button clears the url, a tap
                // opens the video picker with request 2001 instead.
                if (!TextUtils.isEmpty(video_url)) {
                    intent.setClass(getContext(), OpusPreviewActivity.class);
                    intent.putExtra("video_url", video_url);
                    startActivity(intent);
                }
                // 选择视频状态
                else {
                    intent.putExtra("isFromAddOpusActivity", true);
                    intent.setClass(getContext(), SelectVideoActivity.class);
                    startActivityForResult(intent, 2001);
                }
                break;

            case R.id.tv_opus_submit:
                uploadFile();
                break;

            case R.id.ll_cook_history:
                intent.setClass(getContext(), DeviceModelListNewActivity.class);
                if (deviceInfo != null) {
                    // The extra named "productId" carries the whole DeviceInfo object.
                    intent.putExtra("productId", deviceInfo);
                }
                startActivityForResult(intent, 100);
                break;

            case R.id.tv_more_action:
                intent.setClass(getContext(), AddOpusActionActivity.class);
                startActivityForResult(intent, 103);
                break;

            case R.id.iv_video_del:
                // Returns the cover to the add placeholder at 100 dp square and hides the play and
                // delete icons.
                video_url = "";
                int size = Utils.dipToPx(this, 100);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_opus_pic.getLayoutParams();
                params.width = size;
                params.height = size;
                iv_opus_pic.setImageResource(R.drawable.ic_add_photo);
                iv_video_play.setVisibility(View.GONE);
                iv_video_del.setVisibility(View.GONE);
                updateSubmitState();
                break;

        }
    }

    private void uploadFile() {
        if (isUploading) {
            return;
        }

        isUploading = true;

        // A network state of -1 stops the upload with the no-network toast.
        if (Utils.getNetWorkState(this) == -1) {
            ToastUtils.showToast(getContext(), R.string.net_work_not);
            isUploading = false;
            return;
        }

        if (type == TYPE_MEDIA_VIDEO) {
            if (!new File(video_url).exists()) {
                ToastUtils.showToast(getContext(), getString(R.string.please_select_opus));
                isUploading = false;
                return;
            }
        }

        if (type == TYPE_MEDIA_PIC) {
            if (adapter.getDate().size() <= 0) {
                ToastUtils.showToast(getContext(), getString(R.string.please_select_one));
                isUploading = false;
                return;
            }
        }

        String opusName = et_opus_name.getText().toString().trim();

        if(TextUtils.isEmpty(opusName)){
            ToastUtils.showToast(getContext(), R.string.opus_name_empty);
            isUploading = false;
            return;
        }

        // Records a publish event labelled video or picture before the post is built.
        if (type == TYPE_MEDIA_VIDEO) {
            upEvent("发布", "确定发布", "确定.视频", "");
        } else {
            upEvent("发布", "确定发布", "确定.图文", "");
        }

        String plainText = et_opus.getText().toString();
        // Tags erased from the text are pruned first, so the serialised actionList matches the
        // description.
        updateActionList(plainText);
        String richText = RichParserManager.getManager().parseRichItems(getContext(), plainText, actionInfos);
        LogUtil.e(richText);
        UploadFileInfo fileInfo = new UploadFileInfo();
        fileInfo.description = richText;
        fileInfo.activityId = activityId;
        fileInfo.actionName = actionName;
        fileInfo.opusName = opusName;
        if (deviceInfo != null) {
            fileInfo.productId = deviceInfo.id;
        }

        if (actionInfos != null) {
            fileInfo.actionList = GsonUtils.toJson(new ArrayList<>(actionInfos.values()));
        }

        // The cover size is set only when a video frame was taken.
        if (videoThumbnail != null) {
            fileInfo.coverWidth = videoThumbnail.getWidth();
            fileInfo.coverHeight = videoThumbnail.getHeight();
        }
        fileInfo.mediaType = type;

        // Video posts send local file paths; picture posts send the path list as JSON plus its
        // count.
        if (type == TYPE_MEDIA_VIDEO) {
            fileInfo.localUrl = video_url;
            fileInfo.localPicUrl = picFileName;
        } else {
            fileInfo.pictures = GsonUtils.toJson(adapter.getDate());
            fileInfo.pictureSize = adapter.getDate().size();
        }
        // Built from the current milliseconds and the stored user id.
        fileInfo.timeStamp = System.currentTimeMillis() + "_" + SPUtils.getInstance().getId();
        // Control does not wait here for the upload: it moves straight to MainActivity with
        // fragment 1, child 0, and this screen finishes.
        UploadFileManager.getInstance().uploadFile(fileInfo);
        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.putExtra("fragment", 1);
        intent.putExtra("fragment_chlid", 0);
        startActivity(intent);
        isUploading = false;
        finish();
    }

    private void showRemindHistoryPop() {
        // Shows a popup of kind 120 at the centre of the screen.
        RemindMessagePopup messagePopup = new RemindMessagePopup(this, 120);
        messagePopup.showAtCenter();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the popup decides whether to leave.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showUploadOpus();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showUploadOpus() {
        // On confirm, video mode deletes the file at video_url and sets RESULT_OK, while picture
        // mode deletes nothing. onBackPressed is then called directly, which does not pass through
        // onKeyDown, so the popup is not shown again.
        RemindMessagePopup messagePopup = new RemindMessagePopup(this, 107);
        messagePopup.setOnClickSubmit(new RemindMessagePopup.OnClickSubmit() {
            @Override
            public void onClick(Object o) {
                if (type == TYPE_MEDIA_VIDEO) {
                    upEvent("发布", "取消发布", "放弃.视频", "");
                    if (!TextUtils.isEmpty(video_url)) {
                        File file = new File(video_url);
                        if (file.exists()) {
                            // 删除编辑过的视频
                            file.delete();
                        }
                    }
                    setResult(RESULT_OK);
                } else {
                    upEvent("发布", "取消发布", "放弃.图文", "");
                }
                AddOpusActivity.this.onBackPressed();
            }
        });
        messagePopup.showAtCenter();
    }
}
