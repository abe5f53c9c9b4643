/* Stand-in for RichText (com.zzhoujay.richtext), which no registry serves: a tapped link; true if handled. */
package com.zzhoujay.richtext.callback;

public interface OnUrlClickListener {
    boolean urlClicked(String url);
}
