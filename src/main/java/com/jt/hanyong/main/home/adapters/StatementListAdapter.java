/*
 * Shows a payment history in a RecyclerView, one row per HttpPayChargeBean.ResultBean, inflated
 * from activity_statement_item. onCreateViewHolder and onBindViewHolder only delegate to
 * createItemViewHolder and bindItemViewHolder, which do the real work. Binding compares the
 * logged-in user's uid from UserManager with each record's yid and uid. That comparison sets the
 * amount's sign and colour, the icon, and whether the other party is shown as payer or payee, and
 * the record's numeric type then picks the service label. The list is stored by reference, so the
 * caller owns it and must notify the adapter after changing it.
 */
package com.jt.hanyong.main.home.adapters;

import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jt.hanyong.R;
import com.jt.hanyong.http.responsebean.HttpPayChargeBean;
import com.jt.hanyong.main.personal.activity.StatementActivity;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;

import java.util.List;

public class StatementListAdapter extends RecyclerView.Adapter implements View.OnLongClickListener {
    /**
     * Supplies the Context that createItemViewHolder inflates rows with.
     */
    public StatementActivity activity;
    /**
     * Backing records indexed by adapter position; getItemCount reads its size directly, so the
     * list passed to the constructor must not be null.
     */
    private List<HttpPayChargeBean.ResultBean> statements;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder ignores viewType and only ever builds
        // StatementViewHolder instances.
        bindItemViewHolder((StatementViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public StatementListAdapter(StatementActivity activity, List<HttpPayChargeBean.ResultBean> statements) {
        this.activity = activity;
        this.statements = statements;
    }

    /**
     * The second parameter actually receives the viewType and is unused, since every row shares
     * one layout; attachToRoot false lets RecyclerView attach the row itself while the parent's
     * layout params still apply.
     */
    public StatementViewHolder createItemViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(activity).inflate(R.layout.activity_statement_item, parent, false);
        StatementViewHolder hoder = new StatementViewHolder(view);
        return hoder;

    }

    /**
     * Views are written in three stages, and later stages overwrite earlier ones: name, time and
     * signed amount first, then the type 1 to 6 block, then the type 7 to 10 block. For example, a
     * type 2 record where the viewer's uid equals uid but not yid first gets payText from
     * getYouName, and the type block then replaces it with a fixed payee label. A logged-in user
     * is required, because the login bean chain is dereferenced with no null check.
     */
    public void bindItemViewHolder(StatementViewHolder holder, int position) {
        // setLayerType exists only from API 11 (HONEYCOMB), hence the guard; the dash line is then
        // drawn on a software layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            holder.dashLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        holder.typeText.setText("视频名称：" + statements.get(position).getVideoName());
        holder.timeText.setText(statements.get(position).getCreatedate());
        // The viewer counts as the receiving side when their uid equals yid, giving a plus sign,
        // one colour and the counterpart from getMyName; otherwise a minus sign, another colour
        // and getYouName.
        if (UserManager.getLoginBean().getResult().getUser().getUid()
                == statements.get(position).getYid()) {
            holder.numText.setText("+" + statements.get(position).getTotal());
            holder.numText.setTextColor(Color.parseColor("#fffe5c23"));
            holder.payText.setText("支付对象：" + statements.get(position).getMyName());
        } else {
            holder.payText.setText("支付对象：" + statements.get(position).getYouName());
            holder.numText.setText("-" + statements.get(position).getTotal());
            holder.numText.setTextColor(Color.parseColor("#ff5daeff"));
        }
        // Types 1 to 4 compare the viewer against uid rather than yid: a different uid gets the
        // _earn icon and a payment-source label from getMyName, a matching uid gets the _charge
        // icon. Both branches set serviceTypeText themselves.
        if (1 == statements.get(position).getType()) {//点播门票
            if (UserManager.getLoginBean().getResult().getUser().getUid()
                    != statements.get(position).getUid()) {
                holder.serviceTypeText.setText("服务类型：点播门票");
                holder.iconView.setImageDrawable(ToastUtils2.getDrawable(R.mipmap.bill_icon_play_earn));
                holder.payText.setText("支付来源：" + statements.get(position).getMyName());
            } else {
                holder.serviceTypeText.setText("服务类型：点播门票");
                holder.iconView.setImageDrawable(ToastUtils2.getDrawable( R.mipmap.bill_icon_play_charge));
                holder.typeText.setText("视频名称：" + statements.get(position).getVideoName());
            }
        } else if (2 == statements.get(position).getType()) {//点播打赏
            if (UserManager.getLoginBean().getResult().getUser().getUid() != statements.get(position).getUid()) {
                holder.serviceTypeText.setText("服务类型：点播打赏");
                holder.iconView.setImageDrawable(ToastUtils2.getDrawable(R.mipmap.bill_icon_reward_earn));
                holder.payText.setText("支付来源：" + statements.get(position).getMyName());
            } else {
                holder.serviceTypeText.setText("服务类型：点播打赏");
                holder.iconView .setImageDrawable(ToastUtils2.getDrawable(R.mipmap.bill_icon_reward_charge));
                holder.typeText.setText("视频名称：" + statements.get(position).getVideoName());
                holder.payText.setText("支付对象：示例集团");
            }

        } else if (3 == statements.get(position).getType()) { //3直播门票
            // Live tickets replace the video-name line with the room id from getVid.
            if (UserManager.getLoginBean().getResult().getUser().getUid()
                    != statements.get(position).getUid()) {
                holder.serviceTypeText.setText("服务类型：直播门票");
                holder.iconView.setImageDrawable( ToastUtils2.getDrawable(R.mipmap.bill_icon_live_earn));
                holder.typeText.setText("房间ID:" + statements.get(position).getVid());
                holder.payText.setText("支付来源：" + statements.get(position).getMyName());
            } else {
                holder.serviceTypeText.setText("服务类型：直播门票");
                holder.iconView.setImageDrawable(ToastUtils2.getDrawable(R.mipmap.bill_icon_live_charge));
                holder.typeText.setText("房间ID：" + statements.get(position).getVid());
                holder.payText.setText("支付对象：" + statements.get(position).getYouName());
            }
        } else if (4 == statements.get(position).getType()) {//直播礼物
            // Gift rows show the gift name from getGiftName on both sides of the payment.
            if (UserManager.getLoginBean().getResult().getUser().getUid()
                    != statements.get(position).getUid()) {
                holder.serviceTypeText.setText("服务类型：直播礼物");
                holder.iconView.setImageDrawable(ToastUtils2.getDrawable(R.mipmap.bill_icon_gift_earn));
                holder.typeText.setText("礼物名称:" + statements.get(position).getGiftName());
                holder.payText.setText("支付来源：" + statements.get(position).getMyName());
            } else {
                holder.serviceTypeText.setText("服务类型：直播礼物");
                holder.iconView.setImageDrawable(ToastUtils2.getDrawable(R.mipmap.bill_icon_gift_charge));
                holder.typeText.setText("礼物名称:" + statements.get(position).getGiftName());
                holder.payText.setText("支付对象：" + statements.get(position).getYouName());
            }
        } else if (5 == statements.get(position).getType()) {//充值
            holder.serviceTypeText.setText("服务类型：充值");
            holder.typeText.setText("蛙豆充值");
            holder.iconView.setImageDrawable(ToastUtils2.getDrawable(R.mipmap.bill_icon_recharge_earn));
            holder.payText.setText("支付对象：示例集团");
        } else if (6 == statements.get(position).getType()) {//赠送
            holder.serviceTypeText.setText("服务类型：赠送");
            holder.iconView.setImageDrawable(ToastUtils2.getDrawable(R.mipmap.bill_icon_give_earn));
            holder.typeText.setText("注册赠送");
            holder.payText.setText("支付来源：示例集团");
        }

        // This is a separate if chain, and type values are exclusive, so at most one of the two
        // chains runs for a record. A type outside 1 to 10 sets no icon or service label, so those
        // views keep whatever the recycled holder showed last.
        if (10 == statements.get(position).getType()) {
            holder.iconView.setImageDrawable(ToastUtils2.getDrawable(R.mipmap.statement_join_meeting));
            holder.typeText.setText("购买参会次数");
            holder.serviceTypeText.setText("服务类型：增值服务");
            holder.payText.setText("支付对象：示例集团");
        } else if (8 == statements.get(position).getType()) {
            holder.iconView.setImageDrawable(ToastUtils2.getDrawable( R.mipmap.statement_meenting));
            holder.typeText.setText("购买专属会议室");
            holder.serviceTypeText.setText("服务类型：增值服务");
            holder.payText.setText("支付对象：示例集团");
        } else if (9 == statements.get(position).getType()) {
            holder.iconView.setImageDrawable(ToastUtils2.getDrawable(R.mipmap.statement_open_meet));
            holder.typeText.setText("购买开会次数");
            holder.serviceTypeText.setText("服务类型：增值服务");
            holder.payText.setText("支付对象：示例集团");
        } else if (7 == statements.get(position).getType()) {
            holder.iconView.setImageDrawable(ToastUtils2.getDrawable(R.mipmap.statement_vip));
            holder.typeText.setText("VIP升级");
            holder.serviceTypeText.setText("服务类型：增值服务");
            holder.payText.setText("支付对象：示例集团");
        }
    }

    @Override
    public int getItemCount() {
        // Reads the constructor's list with no null check.
        return statements.size();
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }


    /**
     * Caches the row's views once, so binding does no view lookups. As an inner class, each holder
     * keeps a reference to its adapter.
     */
    public class StatementViewHolder extends  RecyclerView.ViewHolder{

        private final TextView serviceTypeText;
        private final TextView payText;
        private final TextView timeText;
        private final TextView typeText;
        private final TextView numText;
        private final ImageView iconView;
        /**
         * Only its layer type is touched; it carries no data.
         */
        private final View dashLine;


        /**
         * Every id must exist in activity_statement_item, otherwise findViewById yields null and
         * binding throws.
         */
        public StatementViewHolder(View view) {
            super(view);
            iconView = (ImageView) view.findViewById(R.id.iv_statement_img);
            typeText = (TextView) view.findViewById(R.id.tv_statement_type);
            serviceTypeText = (TextView) view.findViewById(R.id.tv_statement_name);
            payText = (TextView) view.findViewById(R.id.tv_statement_pay);
            numText = (TextView) view.findViewById(R.id.tv_statement_num);
            timeText = (TextView) view.findViewById(R.id.tv_statement_time);
            dashLine = view.findViewById(R.id.dashLine);
        }
    }
}
