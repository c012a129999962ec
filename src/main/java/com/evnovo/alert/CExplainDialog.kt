/*
 * Builds and shows an explain dialog. A Builder collects the title, message, up to three bottom
 * buttons, text colors and listeners into a CExplainController.AlertParams. Builder.create makes
 * the dialog with the default theme and copies the params into its controller with
 * AlertParams.apply. It then sets the cancel, dismiss and key listeners on the dialog itself. Each
 * constructor creates the controller from the dialog and its window, but content is installed only
 * later, in onCreate, so everything the Builder applied is in place before that step runs. After
 * creation the message can still be replaced and the left and right bottom views read through the
 * dialog.
 */
package com.evnovo.alert

import android.content.Context
import android.content.DialogInterface
import android.content.DialogInterface.OnClickListener
import android.os.Bundle
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat

class CExplainDialog : AppCompatDialog {
    /**
     * Created in each constructor right after super, so it gets the dialog's window; the Builder
     * writes its params into it and onCreate installs its content.
     */
    private var mAlert: CExplainController

    /**
     * Builder.create uses this with the default alert_DialogStyle theme.
     */
    protected constructor(context: Context, @StyleRes theme: Int = R.style.alert_DialogStyle) : super(context, theme) {
        mAlert = CExplainController(this, window)
    }

    /**
     * Applies cancelable and the cancel listener before the controller exists; the theme is always
     * alert_DialogStyle here.
     */
    protected constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(context, R.style.alert_DialogStyle) {
        setCancelable(cancelable)
        setOnCancelListener(cancelListener)
        mAlert = CExplainController(this, window)
    }

    /**
     * Dialog runs onCreate once, on the first show or create call, so installContent comes after
     * Builder.create has applied its params.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mAlert.installContent()
    }

    /**
     * Passes straight to the controller, so the message can be changed after the dialog was built.
     */
    fun setMessage(message: CharSequence?) {
        mAlert.setMessage(message)
    }

    /**
     * Returns whatever view the controller holds; the type is nullable, so callers must check it.
     */
    fun getLeftBottomView(): TextView? {
        return mAlert.leftBottomView
    }

    fun getRightBottomView(): TextView? {
        return mAlert.rightBottomView
    }

    class Builder(context: Context) {
        /**
         * Every setter writes into this one object and returns the same Builder for chaining; a
         * later call overwrites an earlier one, so the last setTitle or setMessage wins.
         */
        private val mParams: CExplainController.AlertParams = CExplainController.AlertParams(context)
        fun setTitle(@StringRes titleId: Int): Builder {
            mParams.mTitle = mParams.mContext.getText(titleId)
            return this
        }

        fun setTitle(title: CharSequence?): Builder {
            mParams.mTitle = title
            return this
        }

        fun setMessage(@StringRes messageId: Int): Builder {
            mParams.mMessage = mParams.mContext.getText(messageId)
            return this
        }

        fun setMessage(message: CharSequence?): Builder {
            mParams.mMessage = message
            return this
        }

        /**
         * The setMessage overloads without a gravity leave mMessageGravity unchanged, so a gravity
         * set here survives a later setMessage(message).
         */
        fun setMessage(@StringRes messageId: Int, messageGravity: Int): Builder {
            mParams.mMessage = mParams.mContext.getText(messageId)
            mParams.mMessageGravity = messageGravity
            return this
        }

        fun setMessage(message: CharSequence?, messageGravity: Int): Builder {
            mParams.mMessage = message
            mParams.mMessageGravity = messageGravity
            return this
        }

        @JvmOverloads
        fun setBottom(@StringRes bottomId: Int, onClickListener: OnClickListener? = null): Builder {
            mParams.mBottom = mParams.mContext.getText(bottomId)
            mParams.mBottomButtonListener = onClickListener
            return this
        }

        /**
         * The lambda is wrapped in an OnClickListener that passes on only the DialogInterface and
         * drops the which argument.
         */
        fun setBottom(bottom: CharSequence?, onClickListener: (DialogInterface) -> Unit): Builder {
            mParams.mBottom = bottom
            mParams.mBottomButtonListener = OnClickListener { di, _ -> onClickListener.invoke(di) }
            return this
        }

        @JvmOverloads
        fun setBottom(bottom: CharSequence?, onClickListener: OnClickListener? = null): Builder {
            mParams.mBottom = bottom
            mParams.mBottomButtonListener = onClickListener
            return this
        }

        /**
         * Takes a color resource ID and resolves it immediately with ContextCompat.getColor; use
         * setBottomTextColorInt to pass an already-resolved ARGB value such as 0xFFFF0000.toInt().
         */
        fun setBottomTextColor(bottomTextColor: Int): Builder {
            mParams.mBottomTextColor = ContextCompat.getColor(mParams.mContext, bottomTextColor)
            return this
        }

        fun setBottomTextColorInt(bottomTextColor: Int): Builder {
            mParams.mBottomTextColor = bottomTextColor
            return this
        }

        /**
         * The resource string is resolved at once with getText, which keeps any styled spans, and
         * the lambda gets only the dialog.
         */
        fun setLeftButton(@StringRes leftBottomId: Int, onClickListener: (DialogInterface) -> Unit): Builder {
            mParams.mLeftBottom = mParams.mContext.getText(leftBottomId)
            mParams.mLeftButtonClickListener = OnClickListener { di, _ -> onClickListener.invoke(di) }
            return this
        }

        @JvmOverloads
        fun setLeftButton(@StringRes leftBottomId: Int, onClickListener: OnClickListener? = null): Builder {
            mParams.mLeftBottom = mParams.mContext.getText(leftBottomId)
            mParams.mLeftButtonClickListener = onClickListener
            return this
        }

        fun setLeftButton(leftBottom: CharSequence?, onClickListener: (DialogInterface) -> Unit): Builder {
            mParams.mLeftBottom = leftBottom
            mParams.mLeftButtonClickListener = OnClickListener { di, _ -> onClickListener.invoke(di) }
            return this
        }

        @JvmOverloads
        fun setLeftButton(leftBottom: CharSequence?, onClickListener: OnClickListener? = null): Builder {
            mParams.mLeftBottom = leftBottom
            mParams.mLeftButtonClickListener = onClickListener
            return this
        }

        fun setLeftBottomTextColor(bottomTextColor: Int): Builder {
            mParams.mLeftBottomTextColor = ContextCompat.getColor(mParams.mContext, bottomTextColor)
            return this
        }

        fun setLeftBottomTextColorInt(bottomTextColor: Int): Builder {
            mParams.mLeftBottomTextColor = bottomTextColor
            return this
        }

        fun setRightButton(@StringRes rightButtonId: Int, onClickListener: (DialogInterface) -> Unit): Builder {
            mParams.mRightBottom = mParams.mContext.getText(rightButtonId)
            mParams.mRightButtonClickListener = OnClickListener { di, _ -> onClickListener.invoke(di) }
            return this
        }

        fun setRightButton(rightButton: CharSequence?, onClickListener: (DialogInterface) -> Unit): Builder {
            mParams.mRightBottom = rightButton
            mParams.mRightButtonClickListener = OnClickListener { di, _ -> onClickListener.invoke(di) }
            return this
        }

        @JvmOverloads
        fun setRightButton(@StringRes rightButtonId: Int, onClickListener: OnClickListener? = null): Builder {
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
            mParams.mRightBottomTextColor = ContextCompat.getColor(mParams.mContext, bottomTextColor)
            return this
        }

        fun setRightBottomTextColorInt(bottomTextColor: Int): Builder {
            mParams.mRightBottomTextColor = bottomTextColor
            return this
        }

        fun setOnCancelListener(onCancelListener: DialogInterface.OnCancelListener): Builder {
            mParams.mOnCancelListener = onCancelListener
            return this
        }

        fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener): Builder {
            mParams.mOnDismissListener = onDismissListener
            return this
        }

        fun setOnKeyListener(onKeyListener: DialogInterface.OnKeyListener): Builder {
            mParams.mOnKeyListener = onKeyListener
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            mParams.mCancelable = cancelable
            return this
        }

        /**
         * Each call makes a new dialog, so calling create twice gives two separate dialogs built
         * from the same params.
         */
        fun create(): CExplainDialog {
            val dialog = CExplainDialog(mParams.mContext)
            mParams.apply(dialog.mAlert)
            // When cancelable is true, a touch outside also cancels the dialog; when it is false,
            // setCanceledOnTouchOutside is not called here.
            dialog.setCancelable(mParams.mCancelable)
            if (mParams.mCancelable) {
                dialog.setCanceledOnTouchOutside(true)
            }
            // The cancel and dismiss listeners are set even when they are null; the key listener
            // is set only when one was given.
            dialog.setOnCancelListener(mParams.mOnCancelListener)
            dialog.setOnDismissListener(mParams.mOnDismissListener)
            if (mParams.mOnKeyListener != null) {
                dialog.setOnKeyListener(mParams.mOnKeyListener)
            }
            return dialog
        }

        /**
         * Calls create and then show, so the returned dialog is already showing.
         */
        fun show(): CExplainDialog {
            val dialog = create()
            dialog.show()
            return dialog
        }

    }
}
