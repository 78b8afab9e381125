/*
 * Lists the HttpPayChargeBean results as purchase-record rows from the
 * item_zoom_meeting_purchase_record layout. Each row shows a title taken from the record type, the
 * creation date and the total. createItemViewHolder makes a PurchaseRecordViewHolder for view type
 * 2, and bindItem hands each record to it.
 */
package com.jt.hanyong.main.zoom.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jt.hanyong.R;
import com.jt.hanyong.base.BaseRecyclerViewAdapter;
import com.jt.hanyong.http.responsebean.HttpPayChargeBean;

import java.util.List;

/**
 *    我的购买记录
 */
public class MeetZoomPurchaseRecordAdapter extends BaseRecyclerViewAdapter<HttpPayChargeBean.ResultBean> {

    private Context context;
    static final int VIEW_TYPE_ITEM = 2;

    /**
     * The list becomes the base adapter's data. The Context is only stored.
     */
    public MeetZoomPurchaseRecordAdapter(Context context, List<HttpPayChargeBean.ResultBean> beans) {
        super(beans);
        this.context = context;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, HttpPayChargeBean.ResultBean item) {
        if (holder instanceof PurchaseRecordViewHolder) {
            PurchaseRecordViewHolder viewHolder = (PurchaseRecordViewHolder) holder;
            viewHolder.bind(item, position);
        }

    }

    @Override
    protected BaseRecyclerViewAdapter<HttpPayChargeBean.ResultBean>.BaseRecyclerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewAdapter<HttpPayChargeBean.ResultBean>.BaseRecyclerViewHolder viewHolder = null;
        switch (viewType) {
            // Only view type 2 gets a PurchaseRecordViewHolder. Other types get a plain holder
            // over the same layout, which bindItem leaves unbound.
            case VIEW_TYPE_ITEM:
                viewHolder = new PurchaseRecordViewHolder(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.item_zoom_meeting_purchase_record, parent, false));
                break;
            default:
                viewHolder = new BaseRecyclerViewHolder(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.item_zoom_meeting_purchase_record, parent, false));
                break;
        }

        return viewHolder;
    }

    /**
     * Keeps the three TextViews of one row, which are looked up once when the holder is built.
     */
    class PurchaseRecordViewHolder extends BaseRecyclerViewHolder {
        private TextView titleText;
        private final TextView numberText;
        private final TextView messageText;

        public PurchaseRecordViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_zoom_meeting_purchase_title);
            numberText = (TextView)itemView.findViewById(R.id.tv_zoom_meeting_purchase_number);
            messageText = (TextView) itemView.findViewById(R.id.tv_zoom_meeting_purchase_message);

        }

        @Override
        public void bind(@NonNull HttpPayChargeBean.ResultBean bean, int position) {
            super.bind(bean, position);
            // The raw type number is the title unless a branch below replaces it. A type of 3, for
            // example, shows as "3".
            titleText.setText(bean.getType() + "");

            // String concatenation turns a null date or total into the text "null" rather than
            // throwing.
            messageText.setText(bean.getCreatedate() + "");
            numberText.setText(bean.getTotal() + "");

            // Types 10, 8, 9 and 7 each replace the numeric title with a fixed label. Any other
            // type keeps the number set above.
            if (10 == bean.getType()) {
                //参会次数
                titleText.setText("参会次数");
            }else if (8 == bean.getType()) {
                //专属会议方天
                titleText.setText("专属会议方天");
            }else if (9 == bean.getType()) {
                //方会议室开会次数次
                titleText.setText("方会议室开会次数次");
            }else if (7 == bean.getType()) {
                //VIP升级至黑钻卡
                titleText.setText("VIP升级至黑钻卡");
            }  else if (7 == bean.getType()) {
                //VIP升级至黑金卡
                titleText.setText("VIP升级至黑金卡");
            } else if (7 == bean.getType()) {
                //vip升级至黑卡
                titleText.setText("VIP升级至黑卡");
            }
        }

    }
}
