/*
 * Builds a SpannableString over the view's text and lays a colour span, plus an underline span
 * when enabled, on each requested range. mark is the one place that checks a range and applies the
 * spans, and both the XML-driven constructor and setRegexText go through it. The colour and
 * underline flag are read once in the constructor and shared by every later mark call, so
 * setRegexText uses whatever the XML set. Text passed to plain setText afterwards gets no
 * highlighting.
 */
package com.symevik.kevenflyair.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.symevik.kevenflyair.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A TextView that colours parts of its text in spannableColor (underlined if
 * spannableShowUnderline): from XML, the ranges spannableStart..spannableEnd and
 * spannableStartTwo..spannableEndTwo and the first spannableString and spannableStringTwo found
 * from spannableIndex on; from code, every match of a pattern (setRegexText). typefaceType sets
 * the text style (NORMAL, BOLD, ITALIC, BOLD_ITALIC).
 */
public class RMultiTextView extends AppCompatTextView {

    /**
     * Default highlight colour when the XML gives no spannableColor; mark reads this field on
     * every call.
     */
    private int spannableColor = Color.RED;
    private boolean showUnderline;

    public RMultiTextView(Context context) {
        this(context, null);
    }

    public RMultiTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RMultiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RMultiTextView, defStyleAttr, 0);
        spannableColor = a.getColor(R.styleable.RMultiTextView_spannableColor, spannableColor);
        showUnderline = a.getBoolean(R.styleable.RMultiTextView_spannableShowUnderline, false);
        // -1 stands for an unset range end. mark drops any range with a negative start, so an
        // unset pair adds nothing.
        int start = a.getInt(R.styleable.RMultiTextView_spannableStart, -1);
        int end = a.getInt(R.styleable.RMultiTextView_spannableEnd, -1);
        int startTwo = a.getInt(R.styleable.RMultiTextView_spannableStartTwo, -1);
        int endTwo = a.getInt(R.styleable.RMultiTextView_spannableEndTwo, -1);
        // Search start for both strings; with the default 0 each string is looked for from the
        // beginning of the text.
        int index = a.getInt(R.styleable.RMultiTextView_spannableIndex, 0);
        String string = a.getString(R.styleable.RMultiTextView_spannableString);
        String stringTwo = a.getString(R.styleable.RMultiTextView_spannableStringTwo);
        int typeface = a.getInt(R.styleable.RMultiTextView_typefaceType, -1);
        a.recycle();

        // -1 means no typefaceType attribute, which leaves the current style alone. Otherwise the
        // value is passed to setTypeface as the style.
        if (typeface >= 0) {
            setTypeface(getTypeface(), typeface);
        }
        // The text is read after super has applied the XML text attribute, so the ranges and
        // searches apply to that text.
        String text = getText().toString();
        SpannableString spannable = new SpannableString(text);
        mark(spannable, start, end);
        mark(spannable, startTwo, endTwo);
        if (string != null) {
            // indexOf gives -1 when the string is absent, and mark then ignores the range.
            // Example: text "abcabc", string "bc" and index 2 give from 4, which marks 4..6.
            int from = text.indexOf(string, index);
            mark(spannable, from, from + string.length());
        }
        if (stringTwo != null) {
            int from = text.indexOf(stringTwo, index);
            mark(spannable, from, from + stringTwo.length());
        }
        setText(spannable);
    }

    /** Shows text with every match of regex coloured. */
    public void setRegexText(String regex, String text) {
        SpannableString spannable = new SpannableString(text);
        // An invalid regex throws PatternSyntaxException here before anything is shown. Each find
        // continues after the previous match, so matches never overlap. An empty match has end
        // equal to start, which mark skips.
        Matcher matcher = Pattern.compile(regex).matcher(text);
        while (matcher.find()) {
            mark(spannable, matcher.start(), matcher.end());
        }
        setText(spannable);
    }

    private void mark(SpannableString text, int start, int end) {
        // Rejects negative starts, empty or reversed ranges and ends past the text before setSpan
        // could throw. For example, start 3 and end 10 on a 5-character text is dropped.
        if (start < 0 || end <= start || end > text.length()) {
            return;
        }
        // A new span object is made per range because calling setSpan again with the same object
        // would move it rather than add a second range. EXCLUSIVE_EXCLUSIVE keeps the span from
        // growing over text inserted at either edge.
        text.setSpan(new ForegroundColorSpan(spannableColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (showUnderline) {
            text.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
