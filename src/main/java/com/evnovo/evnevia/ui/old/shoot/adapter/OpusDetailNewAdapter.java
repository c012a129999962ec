/*
 * Builds an opus detail screen as a RecyclerView whose rows are an ordered list of header view
 * types set by the caller. The rows are a top row with author, title, description and media, a
 * device row with cooking steps, a comment-count row, and a row that hosts the nested comment
 * list. All rows read the single OpusInfo given to setOpusInfo, so it must be set before they
 * bind. The comments live in an OpusDetailBottomCommentAdapter owned here; the comment methods
 * forward to it and keep OpusInfo.commentCount in step on add and remove. Changes to the header
 * list or to OpusInfo are not announced here, so the caller must notify.
 */
package com.evnovo.evnevia.ui.old.shoot.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.Banner;
import com.evnovo.evnevia.bean.CommentMessageInfo;
import com.evnovo.evnevia.bean.OpusInfo;
import com.evnovo.evnevia.ui.view.VideoPlayView;
import com.evnovo.evnevia.widget.OpusBannerView;
import com.evnovo.usercenter.manger.accont.AccountManger;
import com.evnovo.usercenter.widget.OnItemClickListener;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import evnevia.core.bean.UserInfo;
import evnevia.core.utils.GlideUtils;
import evnevia.core.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class OpusDetailNewAdapter extends RecyclerView.Adapter {

    /**
     * Row types stored in headView. Any value other than TYPE_COMMENT, TYPE_TOP or
     * TYPE_COMMENT_TOP creates the device row, and TYPE_DEVICE is one of those values.
     */
    public static final int TYPE_COMMENT = 1001;
    public static final int TYPE_TOP = 1002;
    public static final int TYPE_DEVICE = 1003;
    public static final int TYPE_COMMENT_TOP = 1004;

    /**
     * Ordered view types, one per row. The index in this list is the adapter position, and its
     * size is the item count.
     */
    private ArrayList<Integer> headView = new ArrayList<>();
    private OpusInfo result;
    /**
     * Nested adapter for the comment list, created once and reused by every comment row that
     * binds.
     */
    private OpusDetailBottomCommentAdapter commentAdapter;
    private int useOpusTypeValue = -1;
    /**
     * Receives taps and the video view from the top and comment-count rows; comment items report
     * to the listener given to setCommentClick instead.
     */
    private OnItemClickListener onItemClickListener;

    public OpusDetailNewAdapter() {

        commentAdapter = new OpusDetailBottomCommentAdapter();
    }

    public void setUseOpusTypeValue(int useOpusTypeValue) {
        this.useOpusTypeValue = useOpusTypeValue;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == TYPE_COMMENT) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_opus_bottom_comment, parent, false);
            return new OpusDetailNewVH(view);
        }

        if (viewType == TYPE_TOP) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_opus_detail_top, parent, false);
            return new OpusDetailTopVH(view);
        }

        if (viewType == TYPE_COMMENT_TOP) {

            return new OpusDetailCommentVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_opus_comment_top, parent, false));
        }

        // Any other type, TYPE_DEVICE included, falls through to the device row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_opus_detail_device, parent, false);
        return new OpusDetailDeviceVH(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OpusDetailTopVH) {
            OpusDetailTopVH topVH = (OpusDetailTopVH) holder;
            topVH.setData(result);
        } else if (holder instanceof OpusDetailDeviceVH) {
            OpusDetailDeviceVH deviceVH = (OpusDetailDeviceVH) holder;
            deviceVH.setData(result);

        } else if (holder instanceof OpusDetailNewVH) {
            OpusDetailNewVH newVH = (OpusDetailNewVH) holder;

            // Subtracts the header count from the live adapter position. setData binds the whole
            // nested list, so this offset does not pick out a comment.
            newVH.setData(holder.getAdapterPosition() - getHeaderItemCount());

        } else if (holder instanceof OpusDetailCommentVH) {
            OpusDetailCommentVH commentVH = (OpusDetailCommentVH) holder;
            commentVH.setData();

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // With no payloads this is a full bind. With payloads, the top row goes to
        // setDataPayloads, which leaves its views as they are, while the other rows rebind in
        // full.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {

            if (holder instanceof OpusDetailTopVH) {
                OpusDetailTopVH topVH = (OpusDetailTopVH) holder;
                topVH.setDataPayloads(result);
            } else if (holder instanceof OpusDetailDeviceVH) {
                OpusDetailDeviceVH deviceVH = (OpusDetailDeviceVH) holder;
                deviceVH.setData(result);
            } else if (holder instanceof OpusDetailNewVH) {
                OpusDetailNewVH newVH = (OpusDetailNewVH) holder;
                newVH.setData(holder.getAdapterPosition() - getHeaderItemCount());
            } else if (holder instanceof OpusDetailCommentVH) {
                OpusDetailCommentVH commentVH = (OpusDetailCommentVH) holder;
                commentVH.setData();

            }
        }
    }

    @Override
    public int getItemCount() {
        // Only header rows are counted; the comments appear inside the single TYPE_COMMENT header
        // row, not as rows of their own.
        return getHeaderItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions inside the header list return the stored type. For example, headView
        // [TYPE_TOP, TYPE_DEVICE, TYPE_COMMENT_TOP, TYPE_COMMENT] gives 1002 at position 0 and
        // 1001 at position 3.
        if (position < getHeaderItemCount()) {
            return getItemType(position);
        }
        return TYPE_COMMENT;
    }

    public int getHeaderItemCount() {
        return headView.size();
    }

    public int getItemType(int position) {
        return headView.get(position);
    }


    /**
     * Appends a row type; the new row appears after those added before, once the caller notifies
     * the change.
     */
    public void addHeadView(int viewType) {
        headView.add(viewType);
    }

    public void setOpusInfo(OpusInfo opusInfo) {
        this.result = opusInfo;
    }

    public void removeAllHead() {
        headView.clear();
    }


    public class OpusDetailTopVH extends RecyclerView.ViewHolder {

        public ImageView iv_user_pic;
        public TextView tv_user_name;
        public TextView tv_opus_name;
        public TextView tv_opus_desc;
        public TextView tv_opus_time;
        public RecyclerView rv_action_type;
        public VideoPlayView iv_video_play;
        public OpusBannerView banner;
        private TextView mOpusSelect;
        private TextView mLableCustom;

        public OpusDetailTopVH(View itemView) {
            super(itemView);

            iv_user_pic = itemView.findViewById(R.id.iv_user_pic);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            tv_opus_name = itemView.findViewById(R.id.tv_opus_name);
            tv_opus_desc = itemView.findViewById(R.id.tv_opus_desc);
            tv_opus_time = itemView.findViewById(R.id.tv_opus_time);

            rv_action_type = itemView.findViewById(R.id.rv_action_type);

            iv_video_play = itemView.findViewById(R.id.iv_video_play);

            banner = itemView.findViewById(R.id.iv_banner);
            this.mOpusSelect = itemView.findViewById(R.id.tv_opus_select);
            this.mLableCustom = itemView.findViewById(R.id.tv_label_custom);

        }

        /**
         * Needs a non-null result. The title gets the tag name and a space in front when there is
         * a tag name, so tag "Quick" with name "Soup" gives "Quick Soup". The avatar is loaded
         * only when userImg is set.
         */
        public void setData(OpusInfo result) {

            if (result.userImg != null) {
                GlideUtils.showCircle(result.userImg, iv_user_pic);
            }
            tv_opus_name.setText((TextUtils.isEmpty(result.opusTagName) ? "" : result.opusTagName + " ") + result.opusName);

            tv_user_name.setText(result.nickName);
            // 如果为自定义，则有标签
            if ("0".equals(result.opusTag) && !TextUtils.isEmpty(result.opusTagName)) {
                mLableCustom.setVisibility(View.VISIBLE);
                mLableCustom.setText(result.opusTagName);
            } else {
                mLableCustom.setVisibility(View.GONE);
            }

            // The pick label shows only when the opus is marked top and has a top name.
            if (result.isTop && !TextUtils.isEmpty(result.opusTopName)) {
                mOpusSelect.setVisibility(View.VISIBLE);
                mOpusSelect.setText(result.opusTopName);
            } else {
                mOpusSelect.setVisibility(View.GONE);
            }

            // An empty description hides the text view; a present one is parsed for topic markers
            // by setContentView.
            if (TextUtils.isEmpty(result.description)) {
                tv_opus_desc.setText(result.description);
                tv_opus_desc.setVisibility(View.GONE);
            } else {

                tv_opus_desc.setVisibility(View.VISIBLE);
                setContentView(result);
            }
            tv_opus_time.setText(Utils.showDate(result.createTime, "yyyy.MM.dd"));

            // A new FlexboxLayoutManager and OpusDetailActionAdapter are made on each bind, so the
            // activity tags wrap across lines.
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(rv_action_type.getContext());
            rv_action_type.setLayoutManager(layoutManager);

            OpusDetailActionAdapter actionAdapter = new OpusDetailActionAdapter();
            actionAdapter.setActionInfos(result.activityList);

            rv_action_type.setAdapter(actionAdapter);


            // Type "1" with media shows the video view, hides the banner and hands the video view
            // to the listener with a null item. Type "1" without media shows the cover image as a
            // one-page banner when there is one. Any other type hides the video view and fills the
            // banner through setBannerNew.
            if ("1".equals(result.type)) {
                if (result.isMedia()) {
                    iv_video_play.setVisibility(View.VISIBLE);
                    banner.setVisibility(View.GONE);
                    iv_video_play.setOpusInfo(result);
                    if (onItemClickListener != null) {
                        onItemClickListener.onSuccess(iv_video_play, null);
                    }
                } else if (!TextUtils.isEmpty(result.coverImg)) {
                    List<Banner> banners = new ArrayList<>();
                    Banner banner = new Banner();
                    banner.picUrl = result.coverImg;
                    banner.title = "";
                    banners.add(banner);
                    this.banner.setBanner(banners, result);
                }
            } else {
                iv_video_play.setVisibility(View.GONE);

                setBannerNew(result);
            }

        }


        /**
         * Turns each picture into a banner page with its URL and description; nothing is passed to
         * the banner when pictures is null.
         */
        private void setBanner(OpusInfo result) {
            banner.setVisibility(View.VISIBLE);
            List<Banner> banners = new ArrayList<>();

            if (result.pictures != null) {

                for (int i = 0; i < result.pictures.size(); i++) {
                    Banner banner = new Banner();
                    banner.picUrl = result.pictures.get(i).imgUrl;
                    banner.title = result.pictures.get(i).description;
                    banners.add(banner);
                }
                this.banner.setBanner(banners, result);
            }
        }

        /**
         * A media opus shows only the gif image as a single page, and nothing when that image is
         * empty; any other opus shows one page per picture.
         */
        private void setBannerNew(OpusInfo result) {
            banner.setVisibility(View.VISIBLE);
            List<Banner> banners = new ArrayList<>();

            if (result.isMedia()) {
                if (!TextUtils.isEmpty(result.gifImg)) {
                    Banner banner = new Banner();
                    banner.picUrl = result.gifImg;
                    banner.title = "";
                    banners.add(banner);
                    this.banner.setBanner(banners, result);
                }
            } else {
                if (result.pictures != null) {

                    for (int i = 0; i < result.pictures.size(); i++) {
                        Banner banner = new Banner();
                        banner.picUrl = result.pictures.get(i).imgUrl;
                        banner.title = result.pictures.get(i).description;
                        banners.add(banner);
                    }
                    this.banner.setBanner(banners, result);
                }
            }
        }

        /**
         * Replaces each ##{...}## marker in the description with the name field of the marker's
         * JSON, wrapped in single # and coloured; the text around the markers stays as it is. For
         * example, 'Try ##{"name":"Soup"}## now' becomes 'Try #Soup# now', with #Soup# in the main
         * font colour.
         */
        private void setContentView(OpusInfo result) {

            // The match is non-greedy, so two markers in one description match separately instead
            // of as one span from the first ##{ to the last }##.
            Pattern pattern = Pattern.compile("##\\{.*?\\}##");
            String content = result.description;

            Matcher matcher = pattern.matcher(content);

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            int start = 0;

            while (matcher.find()) {

                spannableStringBuilder.append(content.substring(start, matcher.start()));

                // Drops the two # on each side but keeps the braces, so the text parses as a JSON
                // object.
                String substring = content.substring(matcher.start() + 2, matcher.end() - 2);

                String topName = "";
                try {
                    JSONObject jsonObject = new JSONObject(substring);

                    topName = jsonObject.getString("name");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                StringBuffer buffer = new StringBuffer();
                buffer.append("#");
                buffer.append(topName);
                buffer.append("#");

                SpannableString spannableString = new SpannableString(buffer);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(tv_opus_desc.getResources().getColor(R.color.main_font_color));

                spannableString.setSpan(colorSpan, 0, buffer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannableStringBuilder.append(spannableString);
                start = matcher.end();
            }

            // Appends the text after the last marker, or the whole description when there is no
            // marker.
            spannableStringBuilder.append(content.substring(start));

            tv_opus_desc.setText(spannableStringBuilder);
        }


        public void setDataPayloads(OpusInfo result) {
        }
    }

    public class OpusDetailNewVH extends RecyclerView.ViewHolder {

        public OpusDetailNewVH(View itemView) {
            super(itemView);

        }

        /**
         * Casts the inflated comment layout's root to RecyclerView and points it at the shared
         * comment adapter on each bind.
         */
        public void setData(int position) {
            RecyclerView recyclerView = (RecyclerView) itemView;

            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            recyclerView.setAdapter(commentAdapter);
        }
    }

    public class OpusDetailDeviceVH extends RecyclerView.ViewHolder {

        public TextView tv_device_name;
        public TextView tv_recipe_name;
        public RecyclerView rv_recipe_step_list;
        public RelativeLayout rl_recipe_step_list;
        public ImageView iv_device_3;
        public View line;

        public OpusDetailDeviceVH(View itemView) {
            super(itemView);

            tv_device_name = itemView.findViewById(R.id.tv_device_name);

            tv_recipe_name = itemView.findViewById(R.id.tv_recipe_name);
            iv_device_3 = itemView.findViewById(R.id.iv_device_3);
            rv_recipe_step_list = itemView.findViewById(R.id.rv_recipe_step_list);
            rl_recipe_step_list = itemView.findViewById(R.id.rl_recipe_step_list);
            line = itemView.findViewById(R.id.line);
        }

        /**
         * Each bind makes a new CookingHistoryAdapter and resets result.isShow to true, so the
         * step list starts expanded with the up arrow. The step list and its divider are visible
         * only when opusTag is "0".
         */
        public void setData(final OpusInfo result) {
            final CookingHistoryAdapter cookingHistoryAdapter = new CookingHistoryAdapter();
            rv_recipe_step_list.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            rv_recipe_step_list.setAdapter(cookingHistoryAdapter);

            tv_device_name.setText(result.proGroupName);
            tv_recipe_name.setText(result.businessName);

            if ("0".equals(result.opusTag)) {
                rl_recipe_step_list.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            } else {
                rl_recipe_step_list.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }

            result.isShow = true;
            iv_device_3.setBackgroundResource(R.drawable.ic_next_up);
            cookingHistoryAdapter.setCookHistoryNewInfos(result.opusCustomFunctionList);

            // Tapping the step area toggles isShow on the shared OpusInfo. Collapsing clears the
            // adapter and shows the down arrow; expanding loads opusCustomFunctionList again.
            rl_recipe_step_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (result.isShow) {
                        result.isShow = false;
                        iv_device_3.setBackgroundResource(R.drawable.ic_next_down);
                        cookingHistoryAdapter.clearList();
                    } else {
                        result.isShow = true;
                        iv_device_3.setBackgroundResource(R.drawable.ic_next_up);
                        cookingHistoryAdapter.setCookHistoryNewInfos(result.opusCustomFunctionList);
                    }
                }
            });
        }
    }

    /**
     * A null list is skipped; otherwise the comment adapter keeps this same list object as its
     * data.
     */
    public void setData(ArrayList<CommentMessageInfo> list) {
        if (list != null) {

            commentAdapter.setCommentMessageInfos(list);
        }
    }

    public void setCommentClick(OnItemClickListener onItemClickListener) {
        commentAdapter.setOnItemClickListener(onItemClickListener);
    }


    public ArrayList<CommentMessageInfo> getCommentList() {
        return commentAdapter.getCommentMessageInfos();
    }

    /**
     * Returns the last comment, or null when there is none; with 5 comments, i is 4.
     */
    public CommentMessageInfo getData() {
        int i = commentAdapter.getCommentMessageInfos().size() - 1;
        if (i < 0) {
            return null;
        }

        return commentAdapter.getCommentMessageInfos().get(i);
    }

    /**
     * Raises commentCount by one before inserting the comment at the top, so result must already
     * be set. The count row shows the new number only after it is rebound.
     */
    public void addFirstItem(CommentMessageInfo item) {
        if (item != null) {
            result.commentCount = result.commentCount + 1;
            commentAdapter.addFirstItem(item);
        }
    }

    public void updateItem(CommentMessageInfo item) {
        if (item != null) {
            commentAdapter.updateItem(item);
        }
    }

    /**
     * Lowers commentCount by one and removes the first equal comment; result must already be set.
     */
    public void removeItem(CommentMessageInfo item) {
        if (item != null) {
            result.commentCount = result.commentCount - 1;
            commentAdapter.remove(item);
        }
    }

    /**
     * Appends the given comments to the end of the current list.
     */
    public void addData(ArrayList<CommentMessageInfo> arrayList) {
        if (arrayList == null) {
            return;
        }

        commentAdapter.addAll(arrayList);

    }

    /**
     * True when there are no comments, which is also when the comment list shows its placeholder
     * row.
     */
    public boolean commentIsEmpty() {
        return commentAdapter.getCommentMessageInfos().size() <= 0;
    }

    public class OpusDetailCommentVH extends RecyclerView.ViewHolder {

        private TextView tv_comment_num;
        private ImageView iv_user;
        private TextView tv_comment;

        public OpusDetailCommentVH(View itemView) {
            super(itemView);
            tv_comment_num = itemView.findViewById(R.id.tv_comment_num);
            iv_user = itemView.findViewById(R.id.iv_user);
            tv_comment = itemView.findViewById(R.id.tv_comment);
        }

        /**
         * Shows the signed-in user's avatar from AccountManger, or the default icon when it has
         * none, and the comment count from result formatted with the comment_count string. The
         * avatar and the comment prompt both report a tap with a null item, so the listener tells
         * them apart by the view.
         */
        public void setData() {
            UserInfo userInfo = AccountManger.getInstance().getUserInfo();

            if (userInfo.getHeadPic() != null) {
                GlideUtils.showCircle(userInfo.getHeadPic(), iv_user);
            } else {
                iv_user.setImageResource(R.drawable.icon_default);
            }

            String commentFormat = tv_comment_num.getContext().getString(R.string.comment_count);
            tv_comment_num.setText(String.format(commentFormat, result.commentCount));

            iv_user.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onSuccess(v, null);
                    }
                }
            });

            tv_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onSuccess(v, null);
                    }
                }
            });
        }
    }
}
