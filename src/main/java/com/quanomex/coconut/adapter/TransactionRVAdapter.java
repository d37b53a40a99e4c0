package com.quanomex.coconut.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.api.bean.TransactionInfoBean;
import com.quanomex.coconut.util.Util;

import java.util.ArrayList;

/**
 * Wallet or bonus records. Each bean carries the region (data_type: 0 wallet, 1 bonus) and the
 * wallet tab (transaction_type: 1 transfer, 2 bet, 3 top-up, 4 withdraw) it was loaded under,
 * which decide its label and detail line. Taps are reported through OnItemClickLitener.
 */
public class TransactionRVAdapter extends RecyclerView.Adapter<TransactionRVAdapter.MyViewHolder> {

    private Activity mContext;
    private Resources resources;
    private ArrayList<TransactionInfoBean.DataBean.LogInfoBean> datas;
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * The handler and its message code belong to the host, which reloads the list on that code;
     * no row action here needs a reload, so neither is used.
     */
    public TransactionRVAdapter(Activity context, ArrayList<TransactionInfoBean.DataBean.LogInfoBean> datas, Handler handler, int what) {
        mContext = context;
        this.datas = datas;
        resources = context.getResources();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item_rv_transaction, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        TransactionInfoBean.DataBean.LogInfoBean bean = datas.get(position);
        holder.tv_time_rv_transaction.setText(Util.getFormatTime_SelfDefine(bean.getAdd_time(), "HH:mm:ss dd-MM-yyyy"));
        holder.tv_money_rv_transaction.setText(resources.getString(R.string.tv_khr_bet) + " " + Util.qianweifenge(bean.getMoney()));

        String type;
        String detail;
        if (bean.getData_type() == 1) {
            // Bonus wallet: types "1" is a transfer in, anything else a transfer out.
            boolean in = "1".equals(bean.getTypes());
            type = resources.getString(in ? R.string.tv_transfer_in_transaction : R.string.tv_transfer_out_transaction);
            detail = getTransferDetail(bean, in);
        } else if (bean.getTransaction_type() == 1) {
            // Wallet transfer: type "1" came in, "6" went out.
            boolean in = "1".equals(bean.getType());
            type = resources.getString(in ? R.string.tv_transfer_in_transaction : R.string.tv_transfer_out_transaction);
            detail = getTransferDetail(bean, in);
        } else if (bean.getTransaction_type() == 3) {
            type = resources.getString(R.string.tv_topup_transaction) + " " + bean.getFroms();
            detail = bean.getOrder_id();
        } else if (bean.getTransaction_type() == 4) {
            type = resources.getString(R.string.tv_withdraw_me);
            String status = "" + bean.getStatus();
            if (status.equals("1")) {
                detail = resources.getString(R.string.tv_done_details);
            } else if (status.equals("2")) {
                detail = resources.getString(R.string.tv_in_progress_details);
            } else if (status.equals("0")) {
                detail = resources.getString(R.string.tv_cancel_details);
            } else {
                detail = "";
            }
        } else {
            // A bet: its info, or the order id when it has none.
            type = bean.getInfo() != null ? bean.getInfo() : "";
            detail = bean.getOrder_id();
        }
        holder.tv_type_rv_transaction.setText(type);
        holder.tv_detail_rv_transaction.setText(detail);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            }
        });
    }

    /**
     * "From <froms>" or "To <to>", followed by the other user's id when there is one.
     */
    private String getTransferDetail(TransactionInfoBean.DataBean.LogInfoBean bean, boolean in) {
        String detail = in ? resources.getString(R.string.tv_from_transaction) + " " + bean.getFroms()
                : resources.getString(R.string.tv_to_transaction) + " " + bean.getTo();
        if (bean.getUid() != null && bean.getUid().trim().length() != 0) {
            detail = detail + " (" + bean.getUid() + ")";
        }
        return detail;
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_type_rv_transaction, tv_time_rv_transaction, tv_money_rv_transaction, tv_detail_rv_transaction;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_type_rv_transaction = itemView.findViewById(R.id.tv_type_rv_transaction);
            tv_time_rv_transaction = itemView.findViewById(R.id.tv_time_rv_transaction);
            tv_money_rv_transaction = itemView.findViewById(R.id.tv_money_rv_transaction);
            tv_detail_rv_transaction = itemView.findViewById(R.id.tv_detail_rv_transaction);
        }
    }
}
