/*
 * Stand-in for RichText (com.zzhoujay.richtext), which no registry serves: HTML shown in a
 * TextView through Html.fromHtml, its links passed to the click listener first.
 */
package com.zzhoujay.richtext;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.zzhoujay.richtext.callback.OnUrlClickListener;

public class RichText {
    public static boolean debugMode;

    private final String html;
    private OnUrlClickListener urlClickListener;

    private RichText(String html) {
        this.html = html == null ? "" : html;
    }

    /**
     * Does nothing in this stub. RichText uses this call to set up the cache it keeps loaded
     * images in.
     */
    public static void initCacheDir(Context context) {
    }

    public static void recycle() {
    }

    public static RichText from(String html) {
        return new RichText(html);
    }

    public RichText urlClick(OnUrlClickListener listener) {
        urlClickListener = listener;
        return this;
    }

    public void into(TextView textView) {
        // No image getter is passed, so img tags show as placeholders rather than the pictures
        // RichText loads.
        Spanned spanned = Html.fromHtml(html);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.setSpan(new URLSpan(span.getURL()) {
                @Override
                public void onClick(View widget) {
                    if (urlClickListener == null || !urlClickListener.urlClicked(getURL())) {
                        super.onClick(widget);
                    }
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
