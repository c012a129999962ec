/*
 * Inserts a parser-styled token at the caret, records it with the shared RichParserManager, and
 * moves the caret past it.
 */
package com.evnovo.evnevia.ui.old.shoot.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.evnovo.evnevia.ui.old.shoot.manager.IRichParser;
import com.evnovo.evnevia.ui.old.shoot.manager.RichParserManager;

/**
 * EditText that takes rich items (e.g. " #活动# ") at the cursor, shown as the parser colours them.
 */
public class RichEdittext extends AppCompatEditText {

    public RichEdittext(Context context) {
        super(context);
    }

    public RichEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 在光标处插入富文本项
    public void insertRichItem(String item, IRichParser parser) {
        String richText = parser.getRichText(item);
        RichParserManager.getManager().addData(richText);
        Editable editable = getText();
        // getSelectionStart is -1 when there is no selection, so clamp to 0 and insert at the
        // start.
        int start = Math.max(getSelectionStart(), 0);
        editable.insert(start, parser.getRichSpannable(getContext(), richText));
        // The caret lands after the inserted token, e.g. start 3 plus a 6-char token gives 9; min
        // keeps it within the text length.
        setSelection(Math.min(start + richText.length(), editable.length()));
    }
}
