/*
 * Adds one callback to BaseView: cashsucc, a no-argument signal.
 */
package com.nj.doc.view;

public interface CashOutView extends BaseView {
    void cashsucc();
}
