/*
 * Shows a cooking history as a RecyclerView list of numbered steps, using one of three detailed
 * row layouts or an empty layout depending on the group type found in the data. getItemViewType
 * gives every row the same type, taken from the first entry with a non-empty proGroupType.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder passes the row's entry and
 * position to that holder's setData. Each holder writes the step number and an HH:mm time marked
 * as start or end. It also writes device-specific settings and decides on each bind which of its
 * cells are shown, because RecyclerView reuses holders across rows.
 */
package com.evnovo.evnevia.ui.old.shoot.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.CookHistoryNewInfo;
import com.evnovo.evnevia.bean.EvneViaCookHistoryInfo;
import com.evnovo.evnevia.bean.OvenCookHistoryInfo;

import java.util.ArrayList;

import evnevia.core.utils.Utils;

public class CookingHistoryAdapter extends RecyclerView.Adapter {
    /**
     * View type codes used by getItemViewType; IHCOOKER and SOCOOKER share one layout and holder
     * in both onCreateViewHolder and onBindViewHolder.
     */
    private final int TYPE_VIEW_EVNEVIA = 1;
    private final int TYPE_VIEW_IHCOOKER = 2; //电磁炉
    private final int TYPE_VIEW_SOCOOKER = 3;
    private final int TYPE_VIEW_NULL = 0;
    private final int TYPE_VIEW_OVCOOKER = 4; //烤箱

    /**
     * Backing list for every row; it is created once and only changed in place by
     * setCookHistoryNewInfos and clearList.
     */
    private ArrayList<CookHistoryNewInfo> cookHistoryNewInfos = new ArrayList<>();

    /**
     * Appends rather than replaces: calling it with 3 entries and then with 2 leaves 5 rows, so to
     * show fresh data call clearList first. A null argument is ignored and triggers no refresh.
     */
    public void setCookHistoryNewInfos(ArrayList<CookHistoryNewInfo> cookHistoryNewInfos) {
        if (cookHistoryNewInfos != null) {
            this.cookHistoryNewInfos.addAll(cookHistoryNewInfos);
            notifyDataSetChanged();
        }
    }

    /**
     * After clearing, getItemCount is 0 and getViewType finds no group type, so it falls back to
     * TYPE_VIEW_NULL.
     */
    public void clearList() {
        this.cookHistoryNewInfos.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        // IHCOOKER and SOCOOKER both use the plain cooking layout; TYPE_VIEW_NULL and any unknown
        // code get the empty layout, whose holder has nothing to bind.
        switch (viewType) {
            case TYPE_VIEW_IHCOOKER:
            case TYPE_VIEW_SOCOOKER:
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.recycle_item_cooking_history, parent, false);
                holder = new CookingHistoryVH(view);
                break;
            case TYPE_VIEW_EVNEVIA:
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.recycle_item_cookinghistory_evnevia, parent, false);
                holder = new CookingHistoryVHK(view);
                break;
            case TYPE_VIEW_OVCOOKER:
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.recycle_item_cooking_history_oven, parent, false);
                holder = new CookingHistoryOV(view);
                break;
            case TYPE_VIEW_NULL:
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.recycle_item_cookinghistory_null, parent, false);
                holder = new ViewHolder(view);
                break;

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each branch below binds only when the holder is of the class created for that type;
        // otherwise the row keeps whatever it last showed. The empty type binds nothing.
        int type = getItemViewType(position);
        CookHistoryNewInfo cookHistoryNewInfo;
        switch (type) {
            case TYPE_VIEW_IHCOOKER:
            case TYPE_VIEW_SOCOOKER:
                if (holder instanceof CookingHistoryVH) {
                    cookHistoryNewInfo = cookHistoryNewInfos.get(position);
                    ((CookingHistoryVH) holder).setData(cookHistoryNewInfo, position);
                }
                break;
            case TYPE_VIEW_EVNEVIA:
                if (holder instanceof CookingHistoryVHK) {
                    cookHistoryNewInfo = cookHistoryNewInfos.get(position);
                    ((CookingHistoryVHK) holder).setData(cookHistoryNewInfo, position);
                }
                break;
            case TYPE_VIEW_OVCOOKER:
                if (holder instanceof CookingHistoryOV) {
                    cookHistoryNewInfo = cookHistoryNewInfos.get(position);
                    ((CookingHistoryOV) holder).setData(cookHistoryNewInfo, position);
                }
                break;
            case TYPE_VIEW_NULL:
            default:
                break;

        }

    }

    @Override
    public int getItemCount() {
        return cookHistoryNewInfos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The position is passed on but getViewType ignores it, so every row in the list gets the
        // same type.
        return getViewType(position);
    }

    /**
     * 获取子item ViewType
     */
    private int getViewType(int position) {
        int type;
        if (cookHistoryNewInfos != null) {
            // Scans from the top for the first entry with a non-empty proGroupType, and that code
            // classifies the whole list. If no entry has one, proGroupType ends as the last
            // entry's empty value, or stays the initial empty string for an empty list, and both
            // map to TYPE_VIEW_NULL. Example: group types null, "", "2" give TYPE_VIEW_OVCOOKER
            // for all three rows. The scan runs again on every getItemViewType call.
            int i = 0;
            String proGroupType = "";
            while (i < cookHistoryNewInfos.size()) {
                proGroupType = cookHistoryNewInfos.get(i).proGroupType;
                if (!TextUtils.isEmpty(proGroupType)) {
                    break;
                }
                i++;
            }
            type = getProGroupType(proGroupType);
        } else {
            type = TYPE_VIEW_NULL;
        }
        return type;
    }

    /**
     * 获取子组不同的type类型
     */
    private int getProGroupType(String proGroupType) {
        // Codes not listed, and empty codes, keep the default TYPE_VIEW_NULL, as "5" does
        // explicitly; "4" and "0" share the plain layout, "1", "3" and "6" take the EVNEVIA
        // layout, and "2" the oven layout.
        int type = TYPE_VIEW_NULL;
        if (!TextUtils.isEmpty(proGroupType)) {
            switch (proGroupType) {
                case "4"://小烤箱
                case "0"://电磁炉
                    type = TYPE_VIEW_IHCOOKER;
                    break;
                case "1":
                case "3":
                case "6":
                    type = TYPE_VIEW_EVNEVIA;
                    break;
                case "2"://烤箱
                    type = TYPE_VIEW_OVCOOKER;
                    break;
                case "5":
                    type = TYPE_VIEW_NULL;
                    break;
            }
        }
        return type;
    }


    /**
     * Holder for the empty layout; it holds no views, and onBindViewHolder does nothing for it.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Row for group types "0" and "4": step number, time, one temperature or power value with its
     * icon and label, duration and an optional description.
     */
    public class CookingHistoryVH extends RecyclerView.ViewHolder {

        private TextView tv_cook_step;
        private TextView tv_cook_time;
        private TextView tv_cook_temp;
        private TextView tv_cook_temp_desc;
        private TextView tv_cook_dura;
        private TextView tv_cook_dura_desc;
        private TextView tv_cook_desc;
        private Group icon_group;
        private ImageView tv_cook_temp_2;

        public CookingHistoryVH(View view) {
            super(view);
            tv_cook_step = view.findViewById(R.id.tv_cook_step);
            tv_cook_time = view.findViewById(R.id.tv_cook_time);
            tv_cook_temp = view.findViewById(R.id.tv_cook_temp);
            tv_cook_temp_desc = view.findViewById(R.id.tv_cook_temp_desc);
            tv_cook_dura = view.findViewById(R.id.tv_cook_dura);
            tv_cook_dura_desc = view.findViewById(R.id.tv_cook_dura_desc);
            tv_cook_desc = view.findViewById(R.id.tv_cook_desc);
            icon_group = view.findViewById(R.id.icon_group);
            tv_cook_temp_2 = view.findViewById(R.id.tv_cook_temp_2);
        }

        public void setData(CookHistoryNewInfo cookHistoryNewInfo, int position) {
            // Steps are numbered from 1 by adapter position, so position 0 shows 1.
            tv_cook_step.setText(String.valueOf(position + 1));
            Context context = itemView.getContext();
            // operateTime is formatted with the HH:mm pattern, and the same string is used by
            // every time branch below.
            String dateToString = Utils.showDate(cookHistoryNewInfo.operateTime, "HH:mm");
            // stepType "2" marks the ending entry, shown in the highlight colour with the
            // cooking_start_end format. Otherwise the first row is highlighted with the
            // cooking_start_time format and later rows show the bare time in grey. Every branch
            // sets the colour because a reused view would otherwise keep the previous row's
            // colour.
            if (!"2".equals(cookHistoryNewInfo.stepType)) {
                if (position == 0) {
                    tv_cook_time.setTextColor(context.getResources().getColor(R.color.color_FF6F3D));
                    String startStr = context.getString(R.string.cooking_start_time);
                    tv_cook_time.setText(String.format(startStr, dateToString));
                } else {
                    tv_cook_time.setTextColor(context.getResources().getColor(R.color.color_999999));
                    tv_cook_time.setText(dateToString);
                }
            } else {
                tv_cook_time.setTextColor(context.getResources().getColor(R.color.color_FF6F3D));
                String part = context.getString(R.string.cooking_start_end);
                tv_cook_time.setText(String.format(part, dateToString));
            }

            // Reset before updateTypeUI so that a group "0" entry without induction settings shows
            // 0 instead of a reused row's value. In that case the label and icon are not rewritten
            // and keep what the view last held.
            tv_cook_temp.setText("0");
            updateTypeUI(cookHistoryNewInfo);
            // Hides the icon group and the description for the ending step. The description check
            // below then sets the description's visibility again, so a non-empty description is
            // shown even when stepType is "2".
            if (!"2".equals(cookHistoryNewInfo.stepType)) {
                icon_group.setVisibility(View.VISIBLE);
                tv_cook_desc.setVisibility(View.VISIBLE);
            } else {
                icon_group.setVisibility(View.GONE);
                tv_cook_desc.setVisibility(View.GONE);
            }
            tv_cook_dura.setText(cookHistoryNewInfo.getDuration());
            tv_cook_dura_desc.setText(R.string.cook_duration);
            if (!TextUtils.isEmpty(cookHistoryNewInfo.description)) {
                tv_cook_desc.setVisibility(View.VISIBLE);
                tv_cook_desc.setText(cookHistoryNewInfo.description);
            } else {
                tv_cook_desc.setVisibility(View.GONE);
            }
        }

        /**
         * Group "0" reads the induction settings: induction type "0" shows the value as power with
         * the power label and icon, and any other type shows it as a temperature. Every other
         * group code that reaches this holder reads the temperature from the small-oven settings
         * and falls back to 0 when they are absent.
         */
        private void updateTypeUI(CookHistoryNewInfo cookHistoryNewInfo) {
            if ("0".equals(cookHistoryNewInfo.proGroupType)) {
                if (cookHistoryNewInfo.opusCustomFunctionInduction != null) {
                    tv_cook_temp.setText(String.valueOf(cookHistoryNewInfo.opusCustomFunctionInduction.definedValue));
                    if ("0".equals(cookHistoryNewInfo.opusCustomFunctionInduction.type)) {
                        tv_cook_temp_desc.setText(R.string.cook_hot);
                        tv_cook_temp_2.setBackgroundResource(R.drawable.ic_cooking_power);
                    } else {
                        tv_cook_temp_desc.setText(R.string.cook_temp);
                        tv_cook_temp_2.setBackgroundResource(R.drawable.ic_cooking_temp);
                    }
                }
            } else {
                if (cookHistoryNewInfo.opusCustomFunctionSmallOven != null) {
                    tv_cook_temp.setText(String.valueOf(cookHistoryNewInfo.opusCustomFunctionSmallOven.temp));
                } else {
                    tv_cook_temp.setText("0");
                }
                tv_cook_temp_desc.setText(R.string.cook_temp);
                tv_cook_temp_2.setBackgroundResource(R.drawable.ic_cooking_temp);
            }
        }
    }

    /**
     * Row for group "2": step, time and up to four setting rows (mode, top or hot-air temperature,
     * bottom temperature, duration), plus a description.
     */
    public class CookingHistoryOV extends RecyclerView.ViewHolder {

        private TextView tv_cook_step;
        private TextView tv_cook_time;
        private LinearLayout tv_cook_model;
        private LinearLayout tv_cook_top;
        private LinearLayout tv_cook_bottom;
        private LinearLayout tv_cook_duration;
        private TextView tv_cook_model_des;
        private TextView tv_cook_top_des;
        private TextView tv_cook_bottom_des;
        private TextView tv_cook_duration_des;
        private TextView tv_cook_top_model_des;
        private TextView tv_cook_desc;
        /**
         * Text of tv_cook_top_model_des as loaded from the layout, saved once in the constructor.
         * Modes 0 and 1 restore it after mode 3, on a reused holder, has replaced it with the
         * hot-air temperature label.
         */
        private CharSequence topModelLabel;

        public CookingHistoryOV(View view) {
            super(view);
            tv_cook_step = view.findViewById(R.id.tv_cook_step);
            tv_cook_time = view.findViewById(R.id.tv_cook_time);
            tv_cook_model = view.findViewById(R.id.tv_cook_model);
            tv_cook_top = view.findViewById(R.id.tv_cook_top);
            tv_cook_bottom = view.findViewById(R.id.tv_cook_bottom);
            tv_cook_duration = view.findViewById(R.id.tv_cook_duration);
            tv_cook_model_des = view.findViewById(R.id.tv_cook_model_des);
            tv_cook_top_des = view.findViewById(R.id.tv_cook_top_des);
            tv_cook_bottom_des = view.findViewById(R.id.tv_cook_bottom_des);
            tv_cook_duration_des = view.findViewById(R.id.tv_cook_duration_des);
            tv_cook_top_model_des = view.findViewById(R.id.tv_cook_top_model_des);
            topModelLabel = tv_cook_top_model_des.getText();
            tv_cook_desc = view.findViewById(R.id.tv_cook_des);
        }

        public void setData(CookHistoryNewInfo cookHistoryNewInfo, int position) {
            tv_cook_step.setText(String.valueOf(position + 1));
            Context context = itemView.getContext();
            String dateToString = Utils.showDate(cookHistoryNewInfo.operateTime, "HH:mm");

            // The ending step shows only the end time. All four setting rows are hidden and
            // updateTypeUI is not called, though the duration text is still written below.
            if ("2".equals(cookHistoryNewInfo.stepType)) {
                tv_cook_time.setTextColor(context.getResources().getColor(R.color.color_FF6F3D));
                String part = context.getString(R.string.cooking_start_end);
                tv_cook_time.setText(String.format(part, dateToString));
                tv_cook_model.setVisibility(View.GONE);
                tv_cook_top.setVisibility(View.GONE);
                tv_cook_bottom.setVisibility(View.GONE);
                tv_cook_duration.setVisibility(View.GONE);
            } else {
                if (position == 0) {
                    tv_cook_time.setTextColor(context.getResources().getColor(R.color.color_FF6F3D));
                    String startStr = context.getString(R.string.cooking_start_time);
                    tv_cook_time.setText(String.format(startStr, dateToString));
                } else {
                    tv_cook_time.setTextColor(context.getResources().getColor(R.color.color_999999));
                    tv_cook_time.setText(dateToString);
                }

                updateTypeUI(cookHistoryNewInfo);
            }
            // This visibility holds only until the description check below, which sets it again
            // depending on whether description is empty.
            if (!"2".equals(cookHistoryNewInfo.stepType)) {
                tv_cook_desc.setVisibility(View.VISIBLE);
            } else {
                tv_cook_desc.setVisibility(View.GONE);
            }


            //时间
            tv_cook_duration_des.setText(cookHistoryNewInfo.getHCookerDuration());

            if (!TextUtils.isEmpty(cookHistoryNewInfo.description)) {
                tv_cook_desc.setVisibility(View.VISIBLE);
                tv_cook_desc.setText(cookHistoryNewInfo.description);
            } else {
                tv_cook_desc.setVisibility(View.GONE);
            }
        }

        /**
         * Starts each bind from a fixed state in which only the duration row is visible. Setting
         * rows appear only for a group "2" entry with oven settings: setShowModel then reveals the
         * rows that apply, and rows it leaves alone stay hidden.
         */
        private void updateTypeUI(CookHistoryNewInfo cookHistoryNewInfo) {
            tv_cook_model.setVisibility(View.GONE);
            tv_cook_top.setVisibility(View.GONE);
            tv_cook_bottom.setVisibility(View.GONE);
            tv_cook_duration.setVisibility(View.VISIBLE);
            if ("2".equals(cookHistoryNewInfo.proGroupType) && cookHistoryNewInfo.opusCustomFunctionOven != null) {
                setShowModel(cookHistoryNewInfo.opusCustomFunctionOven);
            }
        }

        /**
         * Maps warmMode "0" to "3" onto a layout case. Any other value leaves type at -1, no case
         * runs, and only the duration row stays visible. warmMode must not be null, because a
         * switch on a null String throws NullPointerException.
         */
        private void setShowModel(OvenCookHistoryInfo ovenCookHistoryInfo) {
            int type = -1;
            switch (ovenCookHistoryInfo.warmMode) {
                case "0":
                    type = 0;
                    break;
                case "1":
                    type = 1;
                    break;
                case "2":
                    type = 2;
                    break;
                case "3":
                    type = 3;
                    break;
            }
            // Mode 3 uses the top row for the hot-air temperature when windMode is "0" and hides
            // it for "1"; for any other windMode the row stays hidden from updateTypeUI. Mode 2
            // shows only the bottom temperature, mode 1 only the top and mode 0 both. Temperatures
            // get a ℃ suffix, so a value of 180 shows as 180℃.
            switch (type) {
                case 3:
                    tv_cook_model.setVisibility(View.VISIBLE);
                    tv_cook_bottom.setVisibility(View.GONE);
                    tv_cook_duration.setVisibility(View.VISIBLE);
                    if (TextUtils.equals(ovenCookHistoryInfo.windMode, "0")) {
                        tv_cook_top.setVisibility(View.VISIBLE);
                        tv_cook_top_model_des.setText("热风温度");
                        tv_cook_top_des.setText(ovenCookHistoryInfo.windTemp + "℃");
                    } else if (TextUtils.equals(ovenCookHistoryInfo.windMode, "1")) {
                        tv_cook_top.setVisibility(View.GONE);
                    }
                    tv_cook_model_des.setText(setModelDes(ovenCookHistoryInfo));
                    break;
                case 2:
                    tv_cook_model.setVisibility(View.VISIBLE);
                    tv_cook_top.setVisibility(View.GONE);
                    tv_cook_bottom.setVisibility(View.VISIBLE);
                    tv_cook_duration.setVisibility(View.VISIBLE);
                    tv_cook_model_des.setText(setModelDes(ovenCookHistoryInfo));
                    tv_cook_bottom_des.setText(ovenCookHistoryInfo.bottomTubeTemp + "℃");
                    break;
                case 1:
                    tv_cook_model.setVisibility(View.VISIBLE);
                    tv_cook_top.setVisibility(View.VISIBLE);
                    tv_cook_bottom.setVisibility(View.GONE);
                    tv_cook_duration.setVisibility(View.VISIBLE);
                    tv_cook_model_des.setText(setModelDes(ovenCookHistoryInfo));
                    tv_cook_top_model_des.setText(topModelLabel);
                    tv_cook_top_des.setText(ovenCookHistoryInfo.topTubeTemp + "℃");
                    break;
                case 0:
                    tv_cook_model.setVisibility(View.VISIBLE);
                    tv_cook_top.setVisibility(View.VISIBLE);
                    tv_cook_bottom.setVisibility(View.VISIBLE);
                    tv_cook_duration.setVisibility(View.VISIBLE);
                    tv_cook_model_des.setText(setModelDes(ovenCookHistoryInfo));
                    tv_cook_top_model_des.setText(topModelLabel);
                    tv_cook_top_des.setText(ovenCookHistoryInfo.topTubeTemp + "℃");
                    tv_cook_bottom_des.setText(ovenCookHistoryInfo.bottomTubeTemp + "℃");
                    break;
            }
        }

        /**
         * Builds the mode text from a heating part and a wind part. warmMode "1" and "2" pick the
         * upper-tube or lower-tube label and "3" picks none; "0" and any other value keep the
         * default both-tubes label. windMode "1" adds the fan label, "0" the hot-air label, and
         * other values nothing.
         */
        private String setModelDes(OvenCookHistoryInfo ovenCookHistoryInfo) {
            String topCon = "上下管";
            String windCon = "";
            int type = -1;
            switch (ovenCookHistoryInfo.warmMode) {
                case "0":
                    type = 0;
                    break;
                case "1":
                    type = 1;
                    break;
                case "2":
                    type = 2;
                    break;
                case "3":
                    type = 3;
                    break;
            }
            switch (type) {
                case 3:
                    topCon = "";
                    break;
                case 2:
                    topCon = "下管";
                    break;
                case 1:
                    topCon = "上管";
                    break;
                case 0:
                    break;
            }
            // Reset because type is reused. Without it an unmatched windMode would keep the
            // warm-mode number, so warmMode "1" with windMode "5" would wrongly add the fan label.
            type = -1;
            // windMode, like warmMode, must be non-null here, since a switch on a null String
            // throws NullPointerException.
            switch (ovenCookHistoryInfo.windMode) {
                case "0":
                    type = 0;
                    break;
                case "1":
                    type = 1;
                    break;
                case "2":
                    type = 2;
                    break;
            }
            switch (type) {
                case 1:
                    windCon = "风扇";
                    break;
                case 0:
                    windCon = "热风";
                    break;
                case 2:
                    break;
            }
            // The parts are joined with "+" only when both are non-empty. warmMode "1" with
            // windMode "0" gives the upper-tube label, "+" and the hot-air label; warmMode "3"
            // with windMode "2" gives an empty string.
            if (!TextUtils.isEmpty(topCon) && !TextUtils.isEmpty(windCon)) {
                return topCon + "+" + windCon;
            } else {
                return topCon + windCon;
            }

        }

    }

    /**
     * Row for group types "1", "3" and "6": step, time, and a block of cooker settings (use time,
     * keep-warm state, rice name, texture) with an optional description.
     */
    public class CookingHistoryVHK extends RecyclerView.ViewHolder {

        private TextView mCookStep;
        private TextView mCookTime;
        private TextView mCookUseTime;
        private TextView mCookOpen;
        private TextView mCookRiceName;
        private TextView mCookTexture;
        private TextView mCookDesc;
        private LinearLayout mTotalCookContext;
        private LinearLayout mTotalCookUseTime;
        private LinearLayout mTotalCookOpen;
        private LinearLayout mTotalCookRiceName;
        private LinearLayout mTotalCookTexture;
        /**
         * Step type of the ending entry, compared with stepType in setCookTime.
         */
        static final String STEP_TYPE = "2";

        /**
         * Private, but the enclosing adapter's onCreateViewHolder can still call it, since Java
         * lets an outer class use an inner class's private members.
         */
        private CookingHistoryVHK(View view) {
            super(view);
            mCookStep = view.findViewById(R.id.tv_cook_step);
            mCookTime = view.findViewById(R.id.tv_cook_time);
            mCookUseTime = view.findViewById(R.id.tv_cook_usetime);
            mCookOpen = view.findViewById(R.id.tv_cook_open);
            mCookRiceName = view.findViewById(R.id.tv_cook_ricename);
            mCookTexture = view.findViewById(R.id.tv_cook_texture);
            mTotalCookContext = view.findViewById(R.id.ll_cook_context);
            mTotalCookUseTime = view.findViewById(R.id.ll_cook_usetime);
            mTotalCookOpen = view.findViewById(R.id.ll_cook_keeptemperature);
            mTotalCookRiceName = view.findViewById(R.id.ll_cook_rice);
            mTotalCookTexture = view.findViewById(R.id.ll_cook_texture);
            mCookDesc = view.findViewById(R.id.tv_cook_desc);
        }

        /**
         * Order matters: setCookTime sets the description's visibility from the step type, and
         * setCookHistoryAttribute then sets it again from whether a description exists.
         */
        public void setData(CookHistoryNewInfo cookHistoryNewInfo, int position) {
            mCookStep.setText(String.valueOf(position + 1));
            setCookTime(cookHistoryNewInfo, position);
            setCookHistoryAttribute(cookHistoryNewInfo);
        }

        /**
         * Same time rules as the other holders; in addition, the ending step hides the whole
         * settings block and the description.
         */
        private void setCookTime(CookHistoryNewInfo cookHistoryNewInfo, int position) {
            Context context = itemView.getContext();
            String dateToString = Utils.showDate(cookHistoryNewInfo.operateTime, "HH:mm");

            if (STEP_TYPE.equals(cookHistoryNewInfo.stepType)) {
                mCookTime.setTextColor(context.getResources().getColor(R.color.color_FF6F3D));
                String part = context.getString(R.string.cooking_start_end);
                mCookTime.setText(String.format(part, dateToString));
            } else if (position == 0) {
                mCookTime.setTextColor(context.getResources().getColor(R.color.color_FF6F3D));
                String startStr = context.getString(R.string.cooking_start_time);
                mCookTime.setText(String.format(startStr, dateToString));
            } else {
                mCookTime.setTextColor(context.getResources().getColor(R.color.color_999999));
                mCookTime.setText(dateToString);
            }

            if (STEP_TYPE.equals(cookHistoryNewInfo.stepType)) {
                mTotalCookContext.setVisibility(View.GONE);
                mCookDesc.setVisibility(View.GONE);
            } else {
                mTotalCookContext.setVisibility(View.VISIBLE);
                mCookDesc.setVisibility(View.VISIBLE);
            }
        }

        /**
         * With no opusCustomFunctionCooker the attribute cells are hidden; the description is
         * still written.
         */
        private void setCookHistoryAttribute(CookHistoryNewInfo cookHistoryNewInfo) {
            EvneViaCookHistoryInfo cookHistoryInfo = cookHistoryNewInfo.opusCustomFunctionCooker;
            Context context = itemView.getContext();
            if (cookHistoryInfo != null) {
                // Use time comes from getHCookerDuration in both branches, so it is written even
                // when the cooker settings are absent.
                mCookUseTime.setText(cookHistoryNewInfo.getHCookerDuration());
                // Unavailable cells use INVISIBLE rather than GONE, so they keep their space and
                // the remaining cells do not move.
                if (cookHistoryInfo.canAutoWarm) {
                    mTotalCookOpen.setVisibility(View.VISIBLE);
                    if (cookHistoryInfo.autoWarm) {
                        mCookOpen.setText(context.getString(R.string.open));
                    } else {
                        mCookOpen.setText(context.getString(R.string.close));
                    }
                } else {
                    mTotalCookOpen.setVisibility(View.INVISIBLE);
                }

                String rice = cookHistoryInfo.rice;
                if (TextUtils.isEmpty(rice)) {
                    mTotalCookRiceName.setVisibility(View.INVISIBLE);
                } else {
                    mTotalCookRiceName.setVisibility(View.VISIBLE);
                    // Names longer than four characters are cut to their first four followed by
                    // "...", so a seven-character name shows four characters and "..."; names of
                    // four or fewer are shown whole.
                    if (rice.length() > 4) {
                        rice = rice.substring(0, 4) + "...";
                    }
                    mCookRiceName.setText(rice);
                }

                // Zero or a negative texture hides the cell, so toIndex only ever receives
                // positive values.
                if (cookHistoryInfo.texture <= 0) {
                    mTotalCookTexture.setVisibility(View.INVISIBLE);
                } else {
                    mTotalCookTexture.setVisibility(View.VISIBLE);
                    // toIndex returns 0, 1 or 2 as an index into the cooker_texture array, so that
                    // array needs at least three entries.
                    int textPosition = toIndex(cookHistoryInfo.texture);
                    String[] textrues = context.getResources().getStringArray(R.array.cooker_texture);
                    mCookTexture.setText(textrues[textPosition]);

                }
            } else {
                mCookUseTime.setText(cookHistoryNewInfo.getHCookerDuration());
                mTotalCookOpen.setVisibility(View.INVISIBLE);
                mTotalCookRiceName.setVisibility(View.INVISIBLE);
                mTotalCookTexture.setVisibility(View.INVISIBLE);
            }
            // Runs last, so this check overrides the visibility that setCookTime chose from the
            // step type.
            if (!TextUtils.isEmpty(cookHistoryNewInfo.description)) {
                mCookDesc.setVisibility(View.VISIBLE);
                mCookDesc.setText(cookHistoryNewInfo.description);
            } else {
                mCookDesc.setVisibility(View.GONE);
            }
        }

        /**
         * Sorts a texture level into three bands: 0 to 33 gives 0, 34 to 66 gives 1, and anything
         * larger gives 2. For example, 50 gives 1 and 90 gives 2. A negative level would also give
         * 2, but setCookHistoryAttribute never passes one.
         */
        private int toIndex(int level) {
            if (level >= 0 && level <= 33) {
                return 0;
            } else if (level > 33 && level <= 66) {
                return 1;
            }
            return 2;
        }
    }
}
