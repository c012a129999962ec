/*
 * Builds a reusable top bar: the constructor reads its XML attributes into final fields and
 * recycles the TypedArray, then initView inflates a fixed layout into the bar and pushes those
 * values onto the back button, title, right text, two right images and bottom line. The chainable
 * setters change the same child views afterwards and return the bar, and click handlers are
 * attached the same way. Some setters take color resource ids and others resolved colors, so the
 * parameter kind matters per method.
 */
package evnevia.core.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import evnevia.core.R;
import evnevia.core.utils.TextUtils;

public class TitleBar extends LinearLayout {

    private final Context mContext;

    //  返回按钮
    private ImageView mIvBarBack;

    //  右边text
    private TextView mTvConfirm;

    //  标题
    private TextView mTvBarTitle;

    //  右边圖片
    private ImageView mIvRight;

    //  右边第二张圖片
    private ImageView mIvRight2;

    //  底部线
    private View mBottomLine;

    //  获取布局文件
    private View mInflateView;

    private final Drawable mBackground;
    private final String mTitle;
    /**
     * A resolved color value, applied directly with setTextColor, unlike setTitleColor which takes
     * a resource id.
     */
    private final int mTitleColor;
    /**
     * Text size in pixels; the default is the font_size_51 dimension, and applyDimension with
     * COMPLEX_UNIT_PX returns that pixel value unchanged.
     */
    private final int mTitleSize;
    private final int mBackResource;
    /**
     * The visibility fields hold raw ints passed straight to setVisibility, so their attributes
     * must carry View visibility values; the right text and both right images default to GONE.
     */
    private final int mRightVisibility;
    private final int mRightImageVisibility;
    private final int mRightResource;
    private final int mRightImage2Visibility;
    private final int mRight2Resource;
    private final int mBottomLineVisible;
    /**
     * A color resource id, not a color; it is resolved when setBottomLineBackGroundColor applies
     * it.
     */
    private final int mBottomLineBackgroundColor;
    private final String rightText;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;

        Resources resources = context.getResources();

        TypedArray t
                = context.obtainStyledAttributes(attrs, R.styleable.TitleBar, defStyleAttr, 0);

        mBackground = t.getDrawable(R.styleable.TitleBar_android_background);

        mTitle = t.getString(R.styleable.TitleBar_title);

        // 标题字体颜色
        mTitleColor = t.getColor(R.styleable.TitleBar_titleColor, resources.getColor(R.color.color_333333));

        // 标题字体大小
        mTitleSize
                = (int) t.getDimension(R.styleable.TitleBar_titleSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimensionPixelSize(R.dimen.font_size_51),
                        resources.getDisplayMetrics())
        );

        // 返回按钮图标
        mBackResource
                = t.getResourceId(R.styleable.TitleBar_backResource, R.drawable.ic_title_back_black);

        // 右边text按钮是否显示
        mRightVisibility = t.getInt(R.styleable.TitleBar_rightVisibility, GONE);

        // 右边图片按钮是否显示
        mRightImageVisibility = t.getInt(R.styleable.TitleBar_rightImageVisibility, GONE);

        mRightResource
                = t.getResourceId(R.styleable.TitleBar_rightResource, R.drawable.ic_title_more);

        // 右边第二个图片按钮是否显示
        mRightImage2Visibility = t.getInt(R.styleable.TitleBar_rightImage2Visibility, GONE);

        mRight2Resource
                = t.getResourceId(R.styleable.TitleBar_right2Resource, R.drawable.ic_title_more);

        // 底部线是否显示
        mBottomLineVisible = t.getInt(R.styleable.TitleBar_bottomLineVisible, VISIBLE);

        // 底部线背景
        mBottomLineBackgroundColor
                = t.getResourceId(R.styleable.TitleBar_bottomLineBackgroundColor, R.color.black_15);

        // 右边text文字
        rightText = t.getString(R.styleable.TitleBar_rightText);

        // Safe to recycle here because every attribute value has already been copied into the
        // final fields.
        t.recycle();

        // Must come after all fields are read, since initView applies them.
        initView();


    }

    /**
     * Inflating with attachToRoot true returns this TitleBar itself, so mInflateView is the bar
     * and $ searches its own subtree.
     */
    private void initView() {
        //  获取布局
        mInflateView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.common_title_bar, this, true);

        // These lookups need mInflateView set first; the setters below use the found views without
        // null checks.
        mIvBarBack = $(R.id.iv_back);
        mTvBarTitle = $(R.id.tv_title);
        mTvConfirm = $(R.id.tv_confirm);
        mIvRight = $(R.id.iv_right);
        mIvRight2 = $(R.id.iv_right_2);
        mBottomLine = $(R.id.v_bottom_line);

        setTitle(mTitle);
        setTitleSize(mTitleSize);
        // mBackground is null when the attribute is absent, which clears any background.
        setBackground(mBackground);
        setBottomLineVisible(mBottomLineVisible);
        setBottomLineBackGroundColor(mBottomLineBackgroundColor);

        mTvConfirm.setVisibility(mRightVisibility);
        mTvBarTitle.setTextColor(mTitleColor);
        // Icons are applied as view backgrounds, not image content, here and in setBackResource
        // and setRightResource.
        mIvBarBack.setBackgroundResource(mBackResource);
        mIvRight.setVisibility(mRightImageVisibility);

        //  从xml获取右边图标
        mIvRight.setBackgroundResource(mRightResource);

        mIvRight2.setVisibility(mRightImage2Visibility);
        mIvRight2.setBackgroundResource(mRight2Resource);

        //  xml设置了右边文字时使用
        if (!TextUtils.isEmpty(rightText)) {
            mTvConfirm.setText(rightText);
        }

    }

    // 设置返回图标
    public TitleBar setBackResource(int backResource) {
        mIvBarBack.setBackgroundResource(backResource);
        return this;
    }

    // 获取右边text按钮
    public TextView getRightTv() {
        return mTvConfirm;
    }

    // 设置右边图标
    public TitleBar setRightResource(int rightResource) {
        mIvRight.setBackgroundResource(rightResource);
        return this;
    }

    /**
     * Toggles the first right image, not the right text; setRightTVVisibility handles the text.
     */
    public TitleBar setRightVisibility(int visibility) {
        mIvRight.setVisibility(visibility);
        return this;
    }

    public TitleBar setRightTVVisibility(int visibility) {
        mTvConfirm.setVisibility(visibility);
        return this;
    }

    /**
     * Takes a resolved color int, unlike setTitleColor.
     */
    public TitleBar setRightTVColor(int color) {
        mTvConfirm.setTextColor(color);
        return this;
    }

    /**
     * unit is a TypedValue unit constant such as COMPLEX_UNIT_SP.
     */
    public TitleBar setRightTVSize(int unit, int size) {
        mTvConfirm.setTextSize(unit, size);
        return this;
    }

    public TitleBar setRightTVContent(String content) {
        mTvConfirm.setText(content);
        return this;
    }

    public TitleBar setRightTVEnabled(boolean enabled) {
        mTvConfirm.setEnabled(enabled);
        return this;
    }

    public TitleBar setTitle(String title) {
        mTvBarTitle.setText(title);
        return this;
    }

    public TitleBar setTitle(int title) {
        mTvBarTitle.setText(title);
        return this;
    }

    /**
     * size is in pixels, matching how mTitleSize is read.
     */
    public TitleBar setTitleSize(int size) {
        mTvBarTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    /**
     * color is a color resource id, resolved through the context's resources.
     */
    public TitleBar setTitleColor(int color) {
        mTvBarTitle.setTextColor(mContext.getResources().getColor(color));
        return this;
    }

    // 底部线显示隐藏
    public TitleBar setBottomLineVisible(int visible) {
        mBottomLine.setVisibility(visible);
        return this;
    }

    // 底部线颜色
    public TitleBar setBottomLineBackGroundColor(int color) {
        // color is a color resource id, resolved through getResources().
        mBottomLine.setBackgroundColor(getResources().getColor(color));
        return this;
    }

    public TitleBar setRightTouch(OnClickListener onClickListener) {
        mTvConfirm.setOnClickListener(onClickListener);
        return this;
    }

    public TitleBar setBackTouch(OnClickListener onClickListener) {
        mIvBarBack.setOnClickListener(onClickListener);
        return this;
    }

    public TitleBar setRightImageTouch(OnClickListener onClickListener) {
        mIvRight.setOnClickListener(onClickListener);
        return this;
    }

    public TitleBar setRightImage2Touch(OnClickListener onClickListener) {
        mIvRight2.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * The found view is cast to whatever type the receiving variable declares.
     */
    private <T extends View> T $(int id) {
        return mInflateView.findViewById(id);
    }
}
