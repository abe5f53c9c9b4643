/*
 * Adds one callback to BaseView: retrsucc, a no-argument signal.
 */
package com.nj.doc.view;

public interface ReSetPassView extends BaseView {
    void retrsucc();
}
