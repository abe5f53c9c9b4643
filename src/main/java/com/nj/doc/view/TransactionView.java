/*
 * Callbacks for TransactionRecord lists, where transactionmore carries a further list of the same
 * type.
 */
package com.nj.doc.view;

import com.nj.doc.entiy.TransactionRecord;

import java.util.List;

public interface TransactionView extends BaseView {
    void transaction(List<TransactionRecord> infoList);

    void transactionmore(List<TransactionRecord> more);
}
