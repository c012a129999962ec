/*
 * Builds and shows an alert dialog whose layout and content are handled by a CAlertController made
 * from the dialog and its window. Builder gathers title, message and gravity, a single bottom
 * button, left and right buttons with their texts, colors and click listeners, plus cancel,
 * dismiss and key listeners and a cancelable flag, all in one AlertParams. create() makes a
 * dialog, applies those params to its controller, then sets the dialog-level flags and listeners.
 * The controller's installContent runs from onCreate, which Dialog calls on first show, so the
 * params applied in create() are already in place when the content is installed.
 */
package com.evnovo.alert

import android.content.Context
import android.content.DialogInterface
import android.content.DialogInterface.OnCancelListener
import android.content.DialogInterface.OnClickListener
import android.content.DialogInterface.OnDismissListener
import android.content.DialogInterface.OnKeyListener
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat

/**
 * 提示对话框
 */
class CAlertDialog : AppCompatDialog {

    /**
     * Assigned in both constructors before anything else reads it, and Builder.create() reaches it
     * directly. Reading a lateinit before assignment throws.
     */
    private lateinit var mAlert: CAlertController
    /**
     * Protected, so outside code goes through Builder. The theme defaults to alert_DialogStyle,
     * and window is the one the super constructor created for that theme.
     */
    protected constructor(context: Context, theme: Int = R.style.alert_DialogStyle) : super(context, theme) {
        mAlert = CAlertController(this, window)
    }

    /**
     * The cancel flag and listener are set before the controller is built. This constructor always
     * uses alert_DialogStyle.
     */
    protected constructor(context: Context, cancelable: Boolean, cancelListener: OnCancelListener?) : super(context, R.style.alert_DialogStyle) {
        setCancelable(cancelable)
        setOnCancelListener(cancelListener)
        mAlert = CAlertController(this, window)
    }

    /**
     * Passes through whatever the controller returns, so the result can be null when the
     * controller has no such view.
     */
    public fun getLeftBottomView(): TextView? {
        return mAlert.getLeftBottomView()
    }

    public fun getRightBottomView(): TextView? {
        return mAlert.getRightBottomView()
    }

    /**
     * super.onCreate runs first so the window is set up before the controller installs its content
     * into it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mAlert.installContent()
    }

    /**
     * Changes the message on an existing dialog by going straight to the controller, bypassing
     * Builder's params.
     */
    fun setMessage(message: CharSequence?) {
        mAlert.setMessage(message)
    }

    /**
     * Each setter overwrites one field of the shared params and returns this for chaining. Calling
     * the same setter twice keeps only the last value.
     */
    class Builder(context: Context) {
        private val mParams: CAlertController.AlertParams = CAlertController.AlertParams(context)
        fun setTitle(titleId: Int): Builder {
            // getText resolves the string resource when this is called and keeps any styled spans.
            // An unknown id throws Resources.NotFoundException.
            mParams.mTitle = mParams.mContext.getText(titleId)
            return this
        }

        fun setTitle(title: CharSequence?): Builder {
            mParams.mTitle = title
            return this
        }

        fun setMessage(messageId: Int): Builder {
            mParams.mMessage = mParams.mContext.getText(messageId)
            return this
        }

        fun setMessage(message: CharSequence?): Builder {
            mParams.mMessage = message
            return this
        }

        fun setMessage(
            messageId: Int,
            messageGravity: Int
        ): Builder {
            mParams.mMessage = mParams.mContext.getText(messageId)
            // Gravity is stored next to the message. The other setMessage overloads leave any
            // earlier gravity in place.
            mParams.mMessageGravity = messageGravity
            return this
        }

        fun setMessage(
            message: CharSequence?,
            messageGravity: Int
        ): Builder {
            mParams.mMessage = message
            mParams.mMessageGravity = messageGravity
            return this
        }

        @JvmOverloads
        fun setBottom(bottomId: Int, onClickListener: OnClickListener? = null): Builder {
            mParams.mBottom = mParams.mContext.getText(bottomId)
            mParams.mBottomButtonListener = onClickListener
            return this
        }

        fun setBottom(bottom: CharSequence?, onClickListener: (dialog: DialogInterface) -> Unit): Builder {
            mParams.mBottom = bottom
            // Wraps the Kotlin lambda in an OnClickListener and drops the which argument.
            mParams.mBottomButtonListener = DialogInterface.OnClickListener() { dialog, which -> onClickListener(dialog) }
            return this
        }

        @JvmOverloads
        fun setBottom(bottom: CharSequence?, onClickListener: OnClickListener? = null): Builder {
            mParams.mBottom = bottom
            mParams.mBottomButtonListener = onClickListener
            return this
        }

        fun setBottomTextColor(bottomTextColor: Int): Builder {
            // Takes a color resource id and resolves it now via ContextCompat.getColor. An
            // already-resolved ARGB value belongs in setBottomTextColorInt instead, or it would be
            // looked up as an id.
            mParams.mBottomTextColor = ContextCompat.getColor(mParams.mContext, bottomTextColor);
            return this
        }

        fun setBottomTextColorInt(bottomTextColor: Int): Builder {
            mParams.mBottomTextColor = bottomTextColor;
            return this
        }

        fun setLeftButton(leftBottomId: Int, onClickListener: (dialog: DialogInterface) -> Unit): Builder {
            mParams.mLeftBottom = mParams.mContext.getText(leftBottomId)
            // The left-button overloads follow the same pattern as setBottom: resource id or text,
            // with a lambda or a nullable OnClickListener.
            mParams.mLeftButtonClickListener = DialogInterface.OnClickListener() { dialog, which -> onClickListener(dialog) }
            return this
        }

        @JvmOverloads
        fun setLeftButton(leftBottomId: Int, onClickListener: OnClickListener? = null): Builder {
            mParams.mLeftBottom = mParams.mContext.getText(leftBottomId)
            mParams.mLeftButtonClickListener = onClickListener
            return this
        }

        fun setLeftButton(leftBottom: CharSequence?, onClickListener: (dialog: DialogInterface) -> Unit): Builder {
            mParams.mLeftBottom = leftBottom
            mParams.mLeftButtonClickListener = DialogInterface.OnClickListener() { dialog, which -> onClickListener(dialog) }
            return this
        }

        @JvmOverloads
        fun setLeftButton(leftBottom: CharSequence?,onClickListener: OnClickListener? = null): Builder {
            mParams.mLeftBottom = leftBottom
            mParams.mLeftButtonClickListener = onClickListener
            return this
        }

        fun setLeftBottomTextColor(bottomTextColor: Int): Builder {
            // Same id-versus-ARGB split as the bottom button, for the left button.
            mParams.mLeftBottomTextColor = ContextCompat.getColor(mParams.mContext, bottomTextColor);
            return this
        }

        fun setLeftBottomTextColorInt(bottomTextColor: Int): Builder {
            mParams.mLeftBottomTextColor = bottomTextColor;
            return this
        }

        fun setRightButton(rightButtonId: Int, onClickListener: (dialog: DialogInterface) -> Unit): Builder {
            mParams.mRightBottom = mParams.mContext.getText(rightButtonId)
            // The right-button overloads mirror the left ones and fill the right-side fields.
            mParams.mRightButtonClickListener = DialogInterface.OnClickListener() { dialog, which -> onClickListener(dialog) }
            return this
        }

        fun setRightButton(rightButton: CharSequence?, onClickListener: (dialog: DialogInterface) -> Unit): Builder {
            mParams.mRightBottom = rightButton
            mParams.mRightButtonClickListener = DialogInterface.OnClickListener() { dialog, which -> onClickListener(dialog) }
            return this
        }

        @JvmOverloads
        fun setRightButton(rightButtonId: Int, onClickListener: OnClickListener? = null): Builder {
            mParams.mRightBottom = mParams.mContext.getText(rightButtonId)
            mParams.mRightButtonClickListener = onClickListener
            return this
        }

        @JvmOverloads
        fun setRightButton(rightButton: CharSequence?, onClickListener: OnClickListener? = null): Builder {
            mParams.mRightBottom = rightButton
            mParams.mRightButtonClickListener = onClickListener
            return this
        }

        fun setRightBottomTextColor(bottomTextColor: Int): Builder {
            // Same id-versus-ARGB split, for the right button.
            mParams.mRightBottomTextColor = ContextCompat.getColor(mParams.mContext, bottomTextColor);
            return this
        }

        fun setRightBottomTextColorInt(bottomTextColor: Int): Builder {
            mParams.mRightBottomTextColor = bottomTextColor;
            return this
        }

        fun setOnCancelListener(onCancelListener: OnCancelListener): Builder {
            // Stored here and only set on the dialog in create().
            mParams.mOnCancelListener = onCancelListener
            return this
        }

        fun setOnDismissListener(onDismissListener: OnDismissListener): Builder {
            mParams.mOnDismissListener = onDismissListener
            return this
        }

        fun setOnKeyListener(onKeyListener: OnKeyListener): Builder {
            mParams.mOnKeyListener = onKeyListener
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            mParams.mCancelable = cancelable
            return this
        }

        fun create(): CAlertDialog {
            // Uses the default theme, since Builder offers no theme setter.
            val dialog = CAlertDialog(mParams.mContext)
            // Params go into the controller now, before show() triggers onCreate and
            // installContent.
            mParams.apply(dialog.mAlert)
            dialog.setCancelable(mParams.mCancelable)
            // Outside-touch cancelling is only switched on when cancelable is true. Otherwise it
            // is left as is, because a non-cancelable dialog cannot be cancelled anyway.
            if (mParams.mCancelable) {
                dialog.setCanceledOnTouchOutside(true)
            }
            // Both listeners are set even when null, which clears any listener set earlier.
            dialog.setOnCancelListener(mParams.mOnCancelListener)
            dialog.setOnDismissListener(mParams.mOnDismissListener)
            if (mParams.mOnKeyListener != null) {
                dialog.setOnKeyListener(mParams.mOnKeyListener)
            }
            return dialog
        }

        /**
         * Each call builds a new dialog from the same params, so calling it twice shows two
         * dialogs.
         */
        fun show(): CAlertDialog {
            val dialog: CAlertDialog = create()
            dialog.show()
            return dialog
        }
    }
}
