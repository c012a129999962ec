/*
 * Builds a two-part alert dialog: a title and message area, and a footer that shows either one
 * bottom button or a left/right button pair. AlertParams collects the caller's settings, and apply
 * passes them through the controller's setters. Each setter stores its value and also updates the
 * matching view if installContent has already bound it. installContent inflates the single layout,
 * and then setupContent and setupBottom read the stored fields into the views. Each button calls
 * its listener with BUTTON_NEUTRAL, BUTTON_NEGATIVE or BUTTON_POSITIVE, or dismisses the dialog
 * when no listener is set.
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
 * mWindow may be null, and then setupContent and setupBottom return at once and bind no views. The
 * view fields stay null, so the setters only store values.
 */
class CAlertController(private val mDialog: CAlertDialog, private val mWindow: Window?) {
    private var mInflater: LayoutInflater? = null

    private var mTitle: CharSequence? = null
    private var mTitleView: TextView? = null

    private var mMessage: CharSequence? = null
    private var mMessageView: TextView? = null
    /**
     * Kept between calls, so the one-argument setMessage reuses whatever gravity was set last,
     * starting from CENTER.
     */
    private var mMessageGravity = Gravity.CENTER

    private var mBottom: CharSequence? = null
    private var mBottomTextColor: Int = 0
    private var mBottomView: TextView? = null
    private var mBottomClickListener: DialogInterface.OnClickListener? = null

    private var mCenterImage: Drawable? = null
    private var mRootLayoutId: Int = 0
    private var mCenterImageView: ImageView? = null

    private var mLeftBottom: CharSequence? = null
    private var mLeftBottomTextColor: Int = 0
    private var mLeftBottomView: TextView? = null
    private var mLeftButtonClickListener: DialogInterface.OnClickListener? = null

    private var mRightBottom: CharSequence? = null
    private var mRightBottomTextColor: Int = 0
    private var mRightBottomView: TextView? = null
    private var mRightButtonClickListener: DialogInterface.OnClickListener? = null

    fun getLeftBottomView(): TextView? {
        return mLeftBottomView
    }

    fun getRightBottomView(): TextView? {
        return mRightBottomView
    }

    /**
     * The no-title feature is requested before setContentView, because Android rejects window
     * features once content is added. setupView must follow setContentView, since findViewById
     * only finds views after the layout is inflated.
     */
    fun installContent() {
        mDialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        selectLayoutId()
        mDialog.setContentView(mRootLayoutId)
        setupView()
    }

    /**
     * 选择对话框布局
     */
    private fun selectLayoutId() {
        mRootLayoutId = R.layout.alert_dialog_common_alert
    }

    /**
     * 设置内容页面
     */
    private fun setupView() {
        setupContent()
        setupBottom()
    }

    private fun setupContent() {
        val window: Window = mWindow ?: return
        val titleView = window.findViewById<TextView>(R.id.alert_dialog_title)
        // Null or empty hides the title, while the message below is hidden only when it is null.
        // An empty message still shows as an empty view.
        if (mTitle.isNullOrEmpty()) {
            titleView.visibility = View.GONE
        } else {
            titleView.visibility = View.VISIBLE
            titleView.text = mTitle
        }
        mTitleView = titleView

        val messageView = window.findViewById<TextView>(R.id.alert_message)
        if (mMessage != null) {
            messageView.text = mMessage
            messageView.gravity = mMessageGravity
            // Only spanned text gets LinkMovementMethod, which lets ClickableSpans in the message
            // react to taps. A plain String message keeps the view's default movement method.
            if (mMessage is SpannableString || mMessage is SpannableStringBuilder) {
                messageView.movementMethod = LinkMovementMethod.getInstance()
            }
        } else {
            //如果没有内容，隐藏
            messageView.visibility = View.GONE
        }
        mMessageView = messageView
    }

    /**
     * 设置底部按钮
     */
    private fun setupBottom() {
        val window: Window = mWindow ?: return
        // Null or empty mBottom selects the two-button footer and hides the single button. Empty
        // left or right labels are filled with the built-in defaults. For example,
        // setLeftAndRightBottom(null, 0, null, "OK", 0, l) shows the default left label beside
        // "OK".
        if (mBottom.isNullOrEmpty()) {
            var bottomLy: View = window.findViewById(R.id.alert_bottom)
            efficientSetVisibility(bottomLy, View.GONE)
            val mLeftButtonText = "取消"
            val mRightButtonText = "确定"
            if (TextUtils.isEmpty(mLeftBottom)) {
                // The default is written back into the field, so the stored label matches what the
                // view shows.
                mLeftBottom = mLeftButtonText
            }
            if (TextUtils.isEmpty(mRightBottom)) {
                mRightBottom = mRightButtonText
            }
            //左边的按钮
            val leftBottomView = window.findViewById<View>(R.id.alert_bottom_left) as TextView
            efficientSetVisibility(leftBottomView, View.VISIBLE)
            // Only nonzero color values are applied. A value of 0 keeps the color set in the
            // layout.
            if (mLeftBottomTextColor != 0) {
                leftBottomView.setTextColor(mLeftBottomTextColor)
            }
            leftBottomView.text = mLeftBottom
            // The listener field is read at click time, not at binding time, so a later
            // setLeftAndRightBottom call takes effect through this same closure. With a listener
            // set, the dialog is not dismissed here; the listener must do that itself.
            leftBottomView.setOnClickListener {
                if (mLeftButtonClickListener == null) {
                    mDialog.dismiss()
                } else {
                    mLeftButtonClickListener!!.onClick(mDialog, DialogInterface.BUTTON_NEGATIVE)
                }
            }
            mLeftBottomView = leftBottomView

            //中间的线
            val bottomHLine = window.findViewById<View>(R.id.bottom_h_line)
            efficientSetVisibility(bottomHLine, View.VISIBLE)

            //右边的按钮
            val rightBottomView = window.findViewById<View>(R.id.alert_bottom_right) as TextView
            efficientSetVisibility(rightBottomView, View.VISIBLE)
            if (mRightBottomTextColor != 0) {
                rightBottomView.setTextColor(mRightBottomTextColor)
            }
            rightBottomView.text = mRightBottom
            rightBottomView.setOnClickListener {
                if (mRightButtonClickListener == null) {
                    mDialog.dismiss()
                } else {
                    mRightButtonClickListener!!.onClick(mDialog, DialogInterface.BUTTON_POSITIVE)
                }
            }
            mRightBottomView = rightBottomView
        } else {
            // The single-button branch leaves the left, right and divider views at whatever
            // visibility the layout gives them.
            val bottomView: TextView = window.findViewById<View>(R.id.alert_bottom) as TextView

            if (mBottomTextColor != 0) {
                bottomView.setTextColor(mBottomTextColor)
            }

            bottomView.text = mBottom
            bottomView.setOnClickListener {
                if (mBottomClickListener == null) {
                    mDialog.dismiss()
                } else {
                    mBottomClickListener!!.onClick(mDialog, DialogInterface.BUTTON_NEUTRAL)
                }
            }

            mBottomView = bottomView
        }
    }

    /**
     * Sets the alert dialog title
     *
     * @param title The title
     */
    fun setTitle(title: CharSequence?) {
        // Before installContent, mTitleView is null, so this only stores the title for
        // setupContent. Afterwards, it mirrors setupContent's show/hide rule, treating empty as
        // hidden.
        mTitle = title
        if (mTitleView != null) {
            if (TextUtils.isEmpty(title)) {
                mTitleView!!.visibility = View.GONE
            } else {
                mTitleView!!.visibility = View.VISIBLE
                mTitleView!!.text = title
            }
        }
    }

    /**
     * Sets the alert dialog message
     *
     * @param message The message
     */
    fun setMessage(message: CharSequence?) {
        setMessage(message, mMessageGravity)
    }

    /**
     * After binding, a null message hides the view and any other value, empty included, shows it.
     * Before binding, the value only waits for setupContent.
     */
    fun setMessage(message: CharSequence?, messageGravity: Int) {
        mMessage = message
        mMessageGravity = messageGravity
        if (mMessageView != null) {
            mMessageView!!.text = message
            mMessageView!!.gravity = messageGravity
            mMessageView!!.visibility = if (message == null) View.GONE else View.VISIBLE
        }
    }

    /**
     * Change the center image
     */
    fun setCenterImage(centerImage: Drawable?) {
        // A null drawable is stored but leaves any image already in the view unchanged.
        mCenterImage = centerImage
        if (mCenterImage != null && mCenterImageView != null) {
            mCenterImageView!!.setImageDrawable(mCenterImage)
        }
    }

    /**
     * Once bound, this updates the text and listener only. The color is applied only by
     * setupBottom. Which footer appears was fixed by setupBottom, so calling this later does not
     * switch from the pair to the single button.
     */
    fun setBottom(
        bottom: CharSequence?, bottomTextColor: Int,
        listener: DialogInterface.OnClickListener?
    ) {
        mBottom = bottom
        mBottomTextColor = bottomTextColor
        mBottomClickListener = listener

        if (mBottomView != null) {
            mBottomView!!.text = bottom
            mBottomView!!.setOnClickListener {
                if (mBottomClickListener == null) {
                    mDialog.dismiss()
                } else {
                    mBottomClickListener!!.onClick(mDialog, DialogInterface.BUTTON_NEUTRAL)
                }
            }
        }
    }

    /**
     * After binding, the labels are set exactly as given, so a null or empty label shows blank
     * here. The default labels are applied only in setupBottom, and the colors are not reapplied.
     */
    fun setLeftAndRightBottom(
        leftBottom: CharSequence?,
        leftTextColor: Int,
        leftListener: DialogInterface.OnClickListener?,
        rightBottom: CharSequence?,
        rightTextColor: Int,
        rightListener: DialogInterface.OnClickListener?
    ) {
        mLeftBottom = leftBottom
        mLeftBottomTextColor = leftTextColor
        mLeftButtonClickListener = leftListener
        if (mLeftBottomView != null) {
            mLeftBottomView!!.text = mLeftBottom
            mLeftBottomView!!.setOnClickListener {
                if (mLeftButtonClickListener == null) {
                    mDialog.dismiss()
                } else {
                    mLeftButtonClickListener!!.onClick(mDialog, DialogInterface.BUTTON_NEGATIVE)
                }
            }
        }

        mRightBottom = rightBottom
        mRightBottomTextColor = rightTextColor
        mRightButtonClickListener = rightListener
        if (mRightBottomView != null) {
            mRightBottomView!!.text = mRightBottom
            mRightBottomView!!.setOnClickListener {
                if (mRightButtonClickListener == null) {
                    mDialog.dismiss()
                } else {
                    mRightButtonClickListener!!.onClick(mDialog, DialogInterface.BUTTON_POSITIVE)
                }
            }
        }
    }

    /**
     * This object is used to pass all the user specified parameters to the
     * presenter. If you've got a setter on presenter, you're likely to need a field here.
     */
    class AlertParams(val mContext: Context) {
        /**
         * Created once from mContext in init and handed to the controller by apply.
         */
        private val mInflater: LayoutInflater

        var mTitle: CharSequence? = null
        var mMessage: CharSequence? = null
        var mMessageGravity: Int = Gravity.CENTER
        var mBottom: CharSequence? = null
        /**
         * Zero means no color override, matching the controller's rule that only nonzero colors
         * are applied. The same holds for the left and right colors below.
         */
        var mBottomTextColor: Int = 0
        var mLeftBottom: CharSequence? = null
        var mLeftBottomTextColor: Int = 0
        var mRightBottom: CharSequence? = null
        var mRightBottomTextColor: Int = 0
        var mCancelable: Boolean = true
        var mOnCancelListener: DialogInterface.OnCancelListener? = null
        var mOnKeyListener: DialogInterface.OnKeyListener? = null
        var mOnDismissListener: DialogInterface.OnDismissListener? = null
        var mBottomButtonListener: DialogInterface.OnClickListener? = null
        var mLeftButtonClickListener: DialogInterface.OnClickListener? = null
        var mRightButtonClickListener: DialogInterface.OnClickListener? = null

        init {
            mInflater = LayoutInflater.from(mContext)
        }

        /**
         * Apply the arguments to the alert presenter
         */
        fun apply(dialog: CAlertController) {
            dialog.mInflater = mInflater
            if (mTitle != null) {
                dialog.setTitle(mTitle)
            }
            if (mMessage != null) {
                dialog.setMessage(mMessage, mMessageGravity)
            }
            if (mBottom != null) {
                dialog.setBottom(mBottom, mBottomTextColor, mBottomButtonListener)
            }
            dialog.setLeftAndRightBottom(
                mLeftBottom,
                mLeftBottomTextColor,
                mLeftButtonClickListener,
                mRightBottom,
                mRightBottomTextColor,
                mRightButtonClickListener
            )
        }
    }
}
