/*
 * Fills an explain-style dialog with a title, a message and either one bottom button or a left and
 * right button pair. AlertParams gathers the settings, and its apply() passes them to the
 * controller through the public setters. installContent() then sets the layout, and setupView
 * reads the stored fields and binds them to the views it finds in the window. Setters called
 * before installContent only store values, because the view fields are still null. After it, the
 * setters also update those views.
 */
package com.evnovo.alert

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

/**
 * Both setup steps return early without touching any view when mWindow is null, so the stored
 * values then never reach the screen.
 */
class CExplainController internal constructor(
        private val mDialog: CExplainDialog,
        private val mWindow: Window?) {

    private var mTitle: CharSequence? = null
    private var mMessage: CharSequence? = null
    private var mBottom: CharSequence? = null
    private var mBottomTextColor: Int = 0

    private var mLeftBottom: CharSequence? = null
    private var mLeftBottomTextColor: Int = 0
    private var mLeftButtonClickListener: DialogInterface.OnClickListener? = null

    private var mRightBottom: CharSequence? = null
    private var mRightBottomTextColor: Int = 0
    private var mRightButtonClickListener: DialogInterface.OnClickListener? = null

    private var mBottomClickListener: DialogInterface.OnClickListener? = null
    private var mRootLayoutId: Int = 0
    private var mInflater: LayoutInflater? = null
    private var mMessageGravity = Gravity.CENTER
    private var mTitleView: TextView? = null
    private var mMessageView: TextView? = null
    private var mCenterImageView: ImageView? = null
    private var mBottomView: TextView? = null
    private var mLeftBottomView: TextView? = null
    private var mRightBottomView: TextView? = null
    private var mCenterImage: Drawable? = null

    /**
     * The no-title feature is requested before setContentView, since Android requires window
     * features to be set before content is added. setupView must run after setContentView, because
     * findViewById only finds views once the layout is inflated.
     */
    fun installContent() {
        mDialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        // 选择布局
        selectLayoutId()
        // 设置内容View
        mDialog.setContentView(mRootLayoutId)
        // 初始化布局
        setupView()
    }

    val leftBottomView: TextView?
        get() = mLeftBottomView

    val rightBottomView: TextView?
        get() = mRightBottomView

    private fun selectLayoutId() {
        mRootLayoutId = R.layout.alert_dialog_explain
    }

    private fun setupView() {
        setupContent()
        setupBottom()
    }

    private fun setupContent() {
        val window = this.mWindow ?: return
        val titleView = window.findViewById<TextView>(R.id.alert_dialog_title)

        // TextUtils.isEmpty treats null and "" alike, so an empty title hides the title view.
        if (TextUtils.isEmpty(mTitle)) {
            //title不存在
            titleView.visibility = View.GONE
        } else {
            titleView.visibility = View.VISIBLE
            titleView.text = mTitle
        }

        this.mTitleView = titleView

        val messageView = window.findViewById<TextView>(R.id.alert_message)
        // Only null hides the message. An empty string keeps the view visible with no text, unlike
        // the title rule above.
        if (mMessage != null) {
            messageView.text = mMessage
            messageView.gravity = mMessageGravity
            // Only these two span types get LinkMovementMethod. Without it, ClickableSpan links in
            // the message would draw but ignore taps. Other Spanned types, such as SpannedString,
            // get no link handling here.
            if (mMessage is SpannableString || mMessage is SpannableStringBuilder) {
                //超链接可点击
                messageView.movementMethod = LinkMovementMethod.getInstance()
            }
        } else {
            messageView.visibility = View.GONE
        }

        this.mMessageView = messageView
    }

    private fun setupBottom() {
        val window = this.mWindow ?: return
        // The mode is chosen once, here. For example, mBottom = null or "" hides the single button
        // and shows the pair, while mBottom = "OK" fills alert_bottom and leaves the pair as the
        // layout defines it.
        if (TextUtils.isEmpty(mBottom)) {
            val bottomView: View = window.findViewById(R.id.alert_bottom)
            //1、不需要显示单个按钮的时候，就隐藏掉
            efficientSetVisibility(bottomView, View.GONE)
            // Empty labels get defaults, so the pair always shows text. This matters because
            // apply() passes the left and right labels even when they are null.
            if (TextUtils.isEmpty(mLeftBottom)) {
                //设置默认值
                mLeftBottom = "取消"
            }
            if (TextUtils.isEmpty(mRightBottom)) {
                //设置默认值
                mRightBottom = "确定"
            }

            //2、需要显示两个按钮的时候就显示出来
            val leftBottom = window.findViewById<TextView>(R.id.alert_bottom_left)
            efficientSetVisibility(leftBottom, View.VISIBLE)
            // Only a nonzero color value is applied. A value of 0 keeps the layout's own
            // color.
            if (mLeftBottomTextColor != 0) {
                leftBottom.setTextColor(mLeftBottomTextColor)
            }
            leftBottom.text = mLeftBottom
            // The lambda reads mLeftButtonClickListener at click time, so a listener set later
            // still takes effect. With no listener, a tap just dismisses the dialog.
            leftBottom.setOnClickListener {
                if (mLeftButtonClickListener == null) {
                    mDialog.dismiss()
                } else {
                    mLeftButtonClickListener?.onClick(mDialog, DialogInterface.BUTTON_NEGATIVE)
                }
            }
            // This field is only set in pair mode, which is how setLeftAndRightBottom and the
            // leftBottomView getter tell whether the view exists.
            this.mLeftBottomView = leftBottom
            val rightBottom = window.findViewById<TextView>(R.id.alert_bottom_right)
            efficientSetVisibility(rightBottom, View.VISIBLE)
            if (mRightBottomTextColor != 0) {
                rightBottom.setTextColor(mRightBottomTextColor)
            }
            rightBottom.text = mRightBottom
            rightBottom.setOnClickListener {
                if (mRightButtonClickListener == null) {
                    mDialog.dismiss()
                } else {
                    // The positive and negative codes let one shared OnClickListener tell the two
                    // buttons apart.
                    mRightButtonClickListener?.onClick(mDialog, DialogInterface.BUTTON_POSITIVE)
                }
            }
            this.mRightBottomView = rightBottom
        } else {
            val bottomView = window.findViewById<TextView>(R.id.alert_bottom)
            if (mBottomTextColor != 0) {
                bottomView.setTextColor(mBottomTextColor)
            }
            bottomView.text = mBottom

            bottomView.setOnClickListener {
                if (mBottomClickListener == null) {
                    mDialog.dismiss()
                } else {
                    // The single button reports BUTTON_NEUTRAL, so a listener shared with the pair
                    // can tell it apart.
                    mBottomClickListener?.onClick(mDialog, DialogInterface.BUTTON_NEUTRAL)
                }
            }

            this.mBottomView = bottomView
        }
    }

    /**
     * Before installContent this only stores the title for setupContent. Afterwards it also shows
     * or hides the live view, using the same empty rule.
     */
    fun setTitle(title: CharSequence?) {
        this.mTitle = title
        if (mTitleView != null) {
            if (TextUtils.isEmpty(title)) {
                mTitleView!!.visibility = View.GONE
            } else {
                mTitleView!!.visibility = View.VISIBLE
                mTitleView!!.text = title
            }
        }
    }

    fun setMessage(message: CharSequence?) {
        setMessage(message, mMessageGravity)
    }

    /**
     * The gravity is stored with the message, so setMessage(message) without a gravity reuses the
     * last one given (Gravity.CENTER at first).
     */
    fun setMessage(message: CharSequence?, gravity: Int) {
        this.mMessage = message
        this.mMessageGravity = gravity
        if (mMessageView != null) {
            mMessageView!!.text = message
            mMessageView!!.gravity = gravity
            // A null message hides the view and a non-null one shows it again, so the view can be
            // toggled after display.
            mMessageView!!.visibility = if (message == null) View.GONE else View.VISIBLE
        }
    }

    fun setCenterImage(drawable: Drawable?) {
        mCenterImage = drawable
        if (mCenterImage != null && mCenterImageView != null) {
            mCenterImageView!!.setImageDrawable(drawable)
        }
    }

    /**
     * After setup, this updates only the text and the click handler. The text color is applied
     * only in setupBottom, and mBottomView stays null if the pair mode was chosen, so the single
     * button cannot be switched on here.
     */
    fun setBottom(bottom: CharSequence?, bottomTextColor: Int, bottomClickListener: DialogInterface.OnClickListener?) {
        this.mBottom = bottom
        this.mBottomTextColor = bottomTextColor
        this.mBottomClickListener = bottomClickListener
        if (this.mBottomView != null) {
            mBottomView!!.text = bottom
            mBottomView!!.setOnClickListener {
                if (mBottomClickListener == null) {
                    mDialog.dismiss()
                } else {
                    mBottomClickListener?.onClick(mDialog, DialogInterface.BUTTON_NEUTRAL)
                }
            }
        }
    }

    /**
     * Each side is updated on its own view only if that view was found in pair mode. As with
     * setBottom, colors passed after setup are stored but not applied to the views.
     */
    fun setLeftAndRightBottom(leftBottom: CharSequence?, leftBottomTextColor: Int, leftButtonClickListener: DialogInterface.OnClickListener?,
                              rightBottom: CharSequence?, rightBottomTextColor: Int, rightButtonClickListener: DialogInterface.OnClickListener?) {
        this.mLeftBottom = leftBottom
        this.mLeftBottomTextColor = leftBottomTextColor
        this.mLeftButtonClickListener = leftButtonClickListener
        if (this.mLeftBottomView != null) {
            mLeftBottomView!!.text = leftBottom
            mLeftBottomView!!.setOnClickListener {
                if (mLeftButtonClickListener == null) {
                    mDialog.dismiss()
                } else {
                    mLeftButtonClickListener?.onClick(mDialog, DialogInterface.BUTTON_NEGATIVE)
                }
            }
        }
        this.mRightBottom = rightBottom
        this.mRightBottomTextColor = rightBottomTextColor
        this.mRightButtonClickListener = rightButtonClickListener

        if (this.mRightBottomView != null) {
            mRightBottomView!!.text = rightBottom
            mRightBottomView!!.setOnClickListener {
                if (mRightButtonClickListener == null) {
                    mDialog.dismiss()
                } else {
                    mRightButtonClickListener?.onClick(mDialog, DialogInterface.BUTTON_POSITIVE)
                }
            }
        }
    }

    /**
     * Holds the dialog settings as plain mutable fields until apply() copies them onto a
     * controller. The inflater is created from mContext when the object is built.
     */
    class AlertParams(val mContext: Context) {

        private val mInflater: LayoutInflater

        var mMessageGravity = Gravity.CENTER
        var mTitle: CharSequence? = null
        var mMessage: CharSequence? = null

        var mBottom: CharSequence? = null
        var mBottomTextColor: Int = 0

        var mLeftBottom: CharSequence? = null
        var mLeftBottomTextColor: Int = 0
        var mLeftButtonClickListener: DialogInterface.OnClickListener? = null

        var mRightBottom: CharSequence? = null
        var mRightBottomTextColor: Int = 0
        var mRightButtonClickListener: DialogInterface.OnClickListener? = null

        var mBottomButtonListener: DialogInterface.OnClickListener? = null

        var mCancelable = true
        var mOnDismissListener: DialogInterface.OnDismissListener? = null
        var mOnCancelListener: DialogInterface.OnCancelListener? = null
        var mOnKeyListener: DialogInterface.OnKeyListener? = null

        init {
            mInflater = LayoutInflater.from(mContext)
        }

        /**
         * Title, message and the single button are applied only when non-null, so earlier
         * controller values survive. The left and right pair is always applied, so null labels or
         * listeners here overwrite the controller's.
         */
        fun apply(dialog: CExplainController) {
            dialog.mInflater = mInflater

            mTitle?.let {
                dialog.setTitle(it)
            }

            mMessage?.let {
                dialog.setMessage(it, mMessageGravity)
            }

            mBottom?.let {
                dialog.setBottom(it, mBottomTextColor, mBottomButtonListener)
            }

            // Null labels are allowed here. If this runs before installContent, setupBottom later
            // replaces empty labels with its defaults.
            dialog.setLeftAndRightBottom(mLeftBottom,
                    mLeftBottomTextColor,
                    mLeftButtonClickListener,
                    mRightBottom,
                    mRightBottomTextColor,
                    mRightButtonClickListener)
        }

    }

}
