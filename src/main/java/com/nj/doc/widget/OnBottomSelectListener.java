/*
 * Listener that is notified with a position and the DictInfo chosen at that position.
 */
package com.nj.doc.widget;

import com.nj.doc.entiy.DictInfo;

public interface OnBottomSelectListener {
    void onSelect(int pos, DictInfo info);
}
