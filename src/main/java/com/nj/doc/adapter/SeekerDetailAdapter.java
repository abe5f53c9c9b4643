/*
 * Lists PatientRecord entries as a timeline. Each row shows the visit day and time, the
 * consultation mode, the chief complaint, the hospital and department, and the doctor.
 * OnCreateViewHolder inflates item_seekerdetail into a SeekerHolder, and its setData fills those
 * views. setData also stretches a left line image to the row content's measured height. It shows a
 * month header on the first row and wherever the month differs from the row above.
 */
package com.nj.doc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.nj.doc.R;
import com.nj.doc.entiy.PatientRecord;
import com.nj.doc.util.TimeUtil;
import com.nj.doc.widget.CusGridView;

public class SeekerDetailAdapter extends RecyclerArrayAdapter<PatientRecord> {

    /**
     * Used to inflate rows and to look up the label strings in setData.
     */
    Context mContext;
    public SeekerDetailAdapter(Context context) {
        super(context);
        mContext = context;
    }


    @Override
    public BaseViewHolder  OnCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        return new SeekerHolder(LayoutInflater.from(mContext).inflate(R.layout.item_seekerdetail, parent, false));
    }

    /**
     * Shared by every holder and overwritten on each bind. It is rebuilt from the current or
     * previous record each time, so no row relies on a value left by another row.
     */
    String lastmouth;

    public class SeekerHolder extends BaseViewHolder<PatientRecord> {
        @BindView(R.id.tv_mtime)
        TextView tvMtime;
        @BindView(R.id.tv_mtime_detail)
        TextView tvMtimeDetail;
        @BindView(R.id.tv_writelable)
        TextView tvWritelable;
        @BindView(R.id.tv_askdownline)
        TextView tvAskdownline;
        @BindView(R.id.tv_fold)
        TextView tvFold;
        @BindView(R.id.tv_edit)
        TextView tvEdit;
        @BindView(R.id.tv_errordetail)
        TextView tvErrordetail;
        @BindView(R.id.mgrid)
        CusGridView mgrid;
        @BindView(R.id.tv_doc_hospital)
        TextView tvDocHospital;
        @BindView(R.id.tv_doc_name)
        TextView tvDocName;
        @BindView(R.id.mleft_line)
        ImageView mleft_line;
        @BindView(R.id.use_height)
        LinearLayout use_height;

        public SeekerHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated
            // SeekerDetailAdapter$SeekerHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }


        @Override
        public void setData(final PatientRecord model) {
            super.setData(model);

            // The day and time are separated by a full-width space, the same separator used for
            // hospital and department below.
            tvMtimeDetail.setText(mContext.getString(R.string.takedoctime) + model.getCaseDay() + "　" + model.getCaseTime());

            // Modal values 0 and 1 pick the two consultation labels. Any other value shows the
            // unknown string, so the text never stays from a recycled row.
            if (model.getModal() == 0) {
                tvAskdownline.setText(mContext.getString(R.string.askdoconline));
            } else if (model.getModal() == 1) {
                tvAskdownline.setText(mContext.getString(R.string.askdocdownline));
            } else {
                tvAskdownline.setText(mContext.getString(R.string.unknown));
            }
            tvErrordetail.setText(model.getChiefComplaint());
            tvDocHospital.setText(mContext.getString(R.string.physician) + model.getHospitalName() + "　" + model.getDepartmentName());
            tvDocName.setText(model.getDoctorName());

            // Measuring with 0,0 (UNSPECIFIED both ways) gives the content's natural height with
            // this record's texts, which the left line then copies.
            use_height.measure(0,0);
            int height = use_height.getMeasuredHeight(); //获取高度

            ViewGroup.LayoutParams layoutParams = mleft_line.getLayoutParams();
            // The measured height is in pixels and replaces any height left by an earlier bind.
            // Width wraps the line image.
            layoutParams.height=height;
            layoutParams.width= ViewGroup.LayoutParams.WRAP_CONTENT;
            mleft_line.setBackgroundResource(R.mipmap.shulines);
            // setLayoutParams is needed for the changed height to take effect on the next layout
            // pass.
            mleft_line.setLayoutParams(layoutParams);

            // Month headers: position 0 always shows its month, and a later row shows its month
            // only when it differs from the row above, whatever order the rows bind in.
            if (getDataPosition() == 0) {
                tvMtime.setVisibility(View.VISIBLE);
                lastmouth = TimeUtil.getyearmouth(model.getCreateTime());
                tvMtime.setText(lastmouth);
            } else if (getDataPosition() > 0) {
                lastmouth = TimeUtil.getyearmouth(getItem(getDataPosition() - 1).getCreateTime());
                // Example: if the previous record and this one give the same year-month string,
                // the header hides. If the previous one is March and this one is February, the
                // header shows February.
                if (lastmouth.equals(TimeUtil.getyearmouth(model.getCreateTime()))) {
                    tvMtime.setVisibility(View.GONE);
                } else {
                    tvMtime.setVisibility(View.VISIBLE);
                    lastmouth = TimeUtil.getyearmouth(model.getCreateTime());
                    tvMtime.setText(lastmouth);
                }
            }
        }
    }

}
