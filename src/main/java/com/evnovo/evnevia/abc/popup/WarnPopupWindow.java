package com.evnovo.evnevia.abc.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evnovo.evnevia.R;

import java.util.Locale;

/**
 * The prompts of the cooker screens, shown at the bottom. The type picks the text and the buttons:
 * <ul>
 * <li>1 favourite before cooking, 9 stop an appointment, 11 keep a scanned rice, 12 cook a recipe:
 * two buttons, the left posts 901, the right 902;</li>
 * <li>4 stop cooking, 115 search again: close posts 901, confirm 902, cancel 903;</li>
 * <li>10 lid open, counting down the minutes left (startCountdown);</li>
 * <li>13, 15, 16, 117 waiting: the text only;</li>
 * <li>101 and up, a cooker fault (type = 100 + code): close posts 901;</li>
 * <li>17 (TYPE_PICKER), a time picker: confirm posts 903 with the picked "type" (1 cancel time, 2
 * cancel time lag), "hour" and "minute".</li>
 * </ul>
 * The text given replaces %s in the type's text (a recipe name), or is the text itself.
 */
public class WarnPopupWindow extends PopupWindow {

    public static final int TYPE_PICKER = 17;

    private final int type;
    private final Handler handler;
    private final TextView textView;
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private String text;
    private int pickType;
    private final Handler countdownHandler = new Handler();
    private int countdownMinutes;

    public WarnPopupWindow(Activity activity, int type, String text, Handler handler) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_warn, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.type = type;
        this.handler = handler;
        this.text = text;
        View view = getContentView();
        textView = view.findViewById(R.id.pop_warn_text);
        hourPicker = view.findViewById(R.id.pop_warn_hour);
        minutePicker = view.findViewById(R.id.pop_warn_minute);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(false);
        setFocusable(true);

        TextView close = view.findViewById(R.id.pop_warn_close);
        TextView yes = view.findViewById(R.id.pop_warn_yes);
        TextView no = view.findViewById(R.id.pop_warn_no);
        close.setOnClickListener(v -> post(901));
        boolean twoButtons = type == 1 || type == 9 || type == 11 || type == 12;
        boolean threeControls = type == 4 || type == 115;
        if (twoButtons) {
            close.setVisibility(View.GONE);
            no.setOnClickListener(v -> post(901));
            yes.setOnClickListener(v -> post(902));
            if (type == 1) {
                no.setText("直接开始");
                yes.setText("设为自选并开始");
            }
        } else if (threeControls) {
            no.setOnClickListener(v -> post(903));
            yes.setOnClickListener(v -> post(902));
        } else if (type == TYPE_PICKER) {
            close.setVisibility(View.GONE);
            view.findViewById(R.id.pop_warn_picker).setVisibility(View.VISIBLE);
            hourPicker.setMinValue(0);
            hourPicker.setMaxValue(23);
            minutePicker.setMinValue(0);
            minutePicker.setMaxValue(59);
            no.setOnClickListener(v -> dismiss());
            yes.setOnClickListener(v -> postPicked());
        } else {
            view.findViewById(R.id.pop_warn_buttons).setVisibility(View.GONE);
            if (type <= 100) {
                close.setVisibility(View.GONE);
            }
        }
        showText();
    }

    private String template() {
        switch (type) {
            case 1:
                return "是否将“%s”设为自选？";
            case 4:
                return "确定关闭烹饪吗？";
            case 9:
                return "确定停止预约吗？";
            case 11:
                return "是否收藏该米种？";
            case 12:
                return "开始烹饪“%s”？";
            case 13:
            case 15:
            case 16:
            case 117:
                return "正在处理，请稍等...";
            case 115:
                return "没有找到饭煲，是否重新搜索？";
            case TYPE_PICKER:
                return pickType == 2 ? "选择取消烹饪的延时" : "选择取消烹饪的时间";
            default:
                return type > 100 ? "饭煲故障（E" + (type - 100) + "），请检查饭煲" : "%s";
        }
    }

    private void showText() {
        String template = template();
        String value = text == null ? "" : text;
        if (template.contains("%s")) {
            textView.setText(String.format(Locale.CHINA, template, value));
        } else if (type >= 13 && type <= 16 || type == 117) {
            textView.setText(value.isEmpty() ? template : value);
        } else {
            textView.setText(template);
        }
    }

    private void post(int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        } else {
            dismiss();
        }
    }

    private void postPicked() {
        if (handler != null) {
            Message msg = handler.obtainMessage(903);
            Bundle data = new Bundle();
            data.putInt("type", pickType);
            data.putInt("hour", hourPicker.getValue());
            data.putInt("minute", minutePicker.getValue());
            msg.setData(data);
            handler.sendMessage(msg);
        }
        dismiss();
    }

    public void setRecipeName(String recipeName) {
        this.text = recipeName;
        showText();
    }

    /** The picker is for the cancel time. */
    public void selectCancelTime() {
        pickType = 1;
        showText();
    }

    /** The picker is for the cancel time lag. */
    public void selectCancelTimeLag() {
        pickType = 2;
        showText();
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            textView.setText(String.format(Locale.CHINA, "锅盖已打开，请在%d分钟内盖上锅盖", countdownMinutes));
            if (countdownMinutes > 0) {
                countdownMinutes--;
                countdownHandler.postDelayed(this, 60 * 1000L);
            }
        }
    };

    /** Shows the minutes left to close the lid, counting down each minute. */
    public void startCountdown(int minutes) {
        removeCountdown();
        countdownMinutes = Math.max(0, minutes);
        tick.run();
    }

    public void removeCountdown() {
        countdownHandler.removeCallbacks(tick);
    }

    /** Dismisses the popup for good, when its screen closes. */
    public void release() {
        removeCountdown();
        if (isShowing()) {
            dismiss();
        }
    }
}
