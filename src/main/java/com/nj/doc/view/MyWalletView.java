/*
 * Has a single callback, docincome, that delivers a DocIncome object.
 */
package com.nj.doc.view;

import com.nj.doc.entiy.DocIncome;

public interface MyWalletView extends BaseView {
    void docincome(DocIncome info);

}
