/*
 * Delivers TransactionRecord entries in two layers: the response holds a TransactionListData,
 * which extends BaseSizeResponse for its shared fields and keeps the entries in records.
 * APIService.tractionrecord returns this type.
 */
package com.nj.doc.entiy;

import com.nj.doc.base.BaseResponse;
import com.nj.doc.base.BaseSizeResponse;

import java.util.List;

public class TransactionResponse  extends BaseResponse {
    private static final long serialVersionUID = 3013656435507389668L;

    TransactionListData data;

    public TransactionListData getData() {
        return data;
    }

    public void setData(TransactionListData data) {
        this.data = data;
    }

    /**
     * As a non-static inner class, each TransactionListData is tied to an enclosing
     * TransactionResponse; records stays null until setRecords runs.
     */
    public  class  TransactionListData extends BaseSizeResponse{
        private static final long serialVersionUID = -6953837721703317234L;
        List<TransactionRecord> records;

        public List<TransactionRecord> getRecords() {
            return records;
        }

        public void setRecords(List<TransactionRecord> records) {
            this.records = records;
        }
    }

}
