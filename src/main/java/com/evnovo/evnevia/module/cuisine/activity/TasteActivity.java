/*
 * Lets the user set a rice hardness level for a stored recipe with a seek bar, showing a taste
 * curve, a mode text, a detail text and a percentage. onCreate loads the recipe named by the
 * intent, puts it in taste mode, draws its curve and pushes the saved level through the seek bar
 * listener so every display starts in step. Each change of progress writes the level into the
 * in-memory recipe and maps it to one of three taste classes. The back key, the back button and
 * the confirm button all end in saveAndFinish, which saves the recipe and hands the raw progress
 * back to the caller.
 */
package com.evnovo.evnevia.module.cuisine.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.model.CookingRecipe;
import com.evnovo.evnevia.abc.util.StageNames;
import com.evnovo.evnevia.common.Analytics;
import com.evnovo.evnevia.common.CMBaseActivity;
import com.evnovo.evnevia.common.StatusPoller;
import com.evnovo.evnevia.widget.effect.CookStageTexts;
import com.evnovo.evnevia.widget.effect.RiceTasteView;

/**
 * 口感曲线设置页面.
 */
public class TasteActivity extends CMBaseActivity {

    private static final String TAG = "CMK.TasteActivity";
    /**
     * 标题.
     */
    private final String title = "口感曲线设置";
    /**
     * 设备反馈广播.
     */
    private BroadcastReceiver deviceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };

    /***
     * 硬度进度条
     */
    private SeekBar hardnessBar;

    /***
     * 口感分档
     */
    private int hardness;

    /***
     * 阶段口感
     */
    private TextView modeText;

    /***
     * 细节口感
     */
    private TextView detailedText;

    /** 阶段说明 */
    private TextView[] stageTexts;

    /***
     * 百分比显示
     */
    private TextView percentageText;

    /**
     * 返回按钮.
     */
    private ImageView backButton;

    /***
     * 确定按钮
     */
    private ImageView confirmButton;

    /***
     * 口感曲线展示
     */
    private RiceTasteView riceTasteView;

    /***
     * 食谱数据模型
     */
    private CookingRecipe recipe;

    /***
     * 设备状态帮助类
     */
    private StatusPoller deviceStatHelper;

    /**
     * Read from the "recipeId" extra, defaulting to 1 when the extra is absent, and used only to
     * load the recipe from the database.
     */
    private int recipeId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taste);
        setTitleBarPadding();
        // 记录事件
        Analytics.trackPage("口感曲线设置");
        // 初始化设备状态帮助类
        deviceStatHelper = new StatusPoller(this.mDeviceStat);
        // 初始化组件
        percentageText = (TextView) findViewById(R.id.seekbar_percentage_text);
        detailedText = (TextView) findViewById(R.id.taste_detailed_text);
        modeText = (TextView) findViewById(R.id.taste_mode_text);
        hardnessBar = (SeekBar) findViewById(R.id.sb_hardness);
        riceTasteView = (RiceTasteView) findViewById(R.id.vw_rice_taste);
        backButton = (ImageView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(clickListener);
        confirmButton = (ImageView) findViewById(R.id.iv_btn_confirm);

        // 阶段说明
        stageTexts = new TextView[]{
                (TextView) findViewById(R.id.tv_stage_1),
                (TextView) findViewById(R.id.tv_stage_2),
                (TextView) findViewById(R.id.tv_stage_3),
                (TextView) findViewById(R.id.tv_stage_4),
                (TextView) findViewById(R.id.tv_stage_5)
        };
        // K1 cookers get their own stage names; the loop below reads five entries, one per stage
        // TextView, so whichever array is chosen must hold at least five names.
        String[] stageModNames = isCookerModel_K1() ? CookStageTexts.k1StageNames : CookStageTexts.stageNames;
        for (int i = 0; i < stageTexts.length; i++) {
            stageTexts[i].setText(stageModNames[i]);
        }

        confirmButton.setOnClickListener(clickListener);
        // The listener is attached before the initial setProgress and is also called once after it,
        // so the mode and detail texts get filled from the stored hardness. SeekBar only calls back
        // when the new value differs from its current progress.
        hardnessBar.setOnSeekBarChangeListener(seekBarListener);
        // 接收食谱ID
        Intent intent = getIntent();
        if (intent != null) {
            recipeId = intent.getIntExtra("recipeId", 1);
            recipe = dbUtilsHelper.getCookingRecipe(recipeId);
            // When no recipe matches the id, the bar, curve and texts keep their layout defaults,
            // yet saveAndFinish still returns the bar's progress and only skips the database save.
            if (recipe != null) {
                // 初始值
                int defVal = recipe.getTasteLevel();
                // The mode change lives only in memory until saveAndFinish saves the recipe;
                // leaving any other way does not persist it.
                recipe.setMode(CookingRecipe.MODE_TASTE);
                // 设定口感曲线
                riceTasteView.reset();
                riceTasteView.setSegments(defVal
                                , recipe.getSegmentStart()
                                , recipe.getSegmentEnd()
                );
                // 设置拖动条当前值
                hardnessBar.setProgress(defVal);
                seekBarListener.onProgressChanged(hardnessBar, defVal, false);
                // 拖动条百分比显示
                percentageText.setText("硬度" + toHardnessPercent(defVal) + "%");
            }
        }

    }

    /**
     * 换算界面显示百分比.
     *
     * @param androidV android侧表示值[0-100]
     * @return 界面显示值[10-100]
     */
    private int toHardnessPercent(int androidV) {
        // Linear map of 0..100 onto 10..100, rounded: 0 gives 10, 33 gives 0.33*90+10 = 39.7,
        // shown as 40, 50 gives 55, and 100 gives 100.
        return Math.round(androidV / 100f * 90f + 10f);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 添加设备订阅用的注册器
        IntentFilter intentFilter = new IntentFilter("device-subscribe-message" + mDeviceStat.did);
        LocalBroadcastManager.getInstance(activity()).registerReceiver(deviceReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 注销订阅器
        LocalBroadcastManager.getInstance(activity()).unregisterReceiver(deviceReceiver);
    }

    @Override
    public void onBackPressed() {
        // Only the system back key records the page end; the on-screen back and confirm buttons
        // call saveAndFinish directly.
        Analytics.onPageEnd("口感曲线设置");
        saveAndFinish();
    }

    /***
     * 口感改变监听
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (seekBar.getId() == hardnessBar.getId()) {
                if (recipe != null) {
                    // The level goes into the in-memory recipe on every change, including the call
                    // made from onCreate; it reaches the database only in saveAndFinish.
                    recipe.setTasteLevel(seekBar.getProgress());
                }
                riceTasteView.setHardness(seekBar.getProgress());
                // 口感分类
                int suffeNum = progress / 33;
                if (suffeNum >= 3) {
                    suffeNum = 2;
                }
                // The field holds the class 0..2, not the raw progress.
                hardness = suffeNum;
                /* 显示口感设定模式 */
                modeText.setText(StageNames.tasteModes[suffeNum]);
                detailedText.setText(StageNames.tasteDetails[suffeNum]);
                /* 显示百分比 */
                percentageText.setText("硬度" + toHardnessPercent(progress) + "%");
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };


    /***
     * 按钮事件
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Both buttons take the same path, so confirming and going back both save.
            switch (view.getId()) {
                case R.id.btn_back: // 返回
                    saveAndFinish();
                    break;
                case R.id.iv_btn_confirm: // 确定
                    saveAndFinish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 保存口感到数据库并返回值给前个页面
     */
    private void saveAndFinish() {
        // The class is worked out again from the bar with the same divide-and-clamp rule as the
        // listener, so the saved mode text always matches the final position.
        int defVal = hardnessBar.getProgress();
        int suffeNum = defVal / 33;
        if (suffeNum >= 3) {
            suffeNum = 2;
        }
        hardness = suffeNum;

        // 匹配口感文字
        String mode = StageNames.tasteModes[hardness];
        // The event carries the mode text and the raw progress; for example progress 70 gives
        // class 2 and logs tasteModes[2] followed by (70).
        Analytics.trackEvent("口感曲线设置", "口感：" + mode + "(" + defVal + ")");
        if (recipe != null) {
            recipe.setTasteLevel(defVal);
            // The recipe stores both the raw level and the text of its class.
            recipe.setTasteName(mode);
            // 口感曲线保存
            dbUtilsHelper.save(recipe);
        }
        // The extra holds the raw progress, not the percentage or the class, and the result code
        // is 3 rather than RESULT_OK, so the caller must check for 3.
        Intent rospIntent = new Intent();
        rospIntent.putExtra("tasteHardness", defVal);
        activity().setResult(3, rospIntent);
        finish();
    }

}
