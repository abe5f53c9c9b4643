/*
 * Returns the drugs of a category as MediaInfo records, nested inside a DrugResponse that extends
 * BaseSizeResponse; APIService.querytypedruge produces this type.
 */
package com.nj.doc.entiy;

import com.nj.doc.base.BaseResponse;
import com.nj.doc.base.BaseSizeResponse;

import java.util.List;

public class TypeDrugeResponse  extends BaseResponse {
    private static final long serialVersionUID = 7082767796138531844L;
    DrugResponse data;

    public DrugResponse getData() {
        return data;
    }

    public void setData(DrugResponse data) {
        this.data = data;
    }


    /**
     * As a non-static inner class, a DrugResponse exists only with an enclosing TypeDrugeResponse;
     * records stays null until setRecords runs.
     */
    public  class  DrugResponse extends BaseSizeResponse{

        private static final long serialVersionUID = -141476910044818224L;
        List<MediaInfo> records;

        public List<MediaInfo> getRecords() {
            return records;
        }

        public void setRecords(List<MediaInfo> records) {
            this.records = records;
        }
    }




}
