/*
 * Lists the bets in a cart. onBindViewHolder builds each row's title from getPlayMethodStr and
 * getPrizeStr and its number line from getNumberStr. It takes the stake and total from the bean,
 * but uses the stake and count from QuickBetData when the bean has it. The delete button hands the
 * tapped row to OnItemDeleteListener; nothing here edits the list, so removing a bet is left to
 * the host's listener.
 */
package com.quanomex.coconut.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.bean.BetDataBean;
import com.quanomex.coconut.bean.QuickBetData;
import com.quanomex.coconut.util.Util;

import java.util.ArrayList;

/**
 * Bets in the cart: game (2D, 3D, 5D, 5D+) with its prize letters, the numbers or quick pick, the
 * stake, and the total. The delete button reports the row through OnItemDeleteListener.
 */
public class ShopcarRVAdapter extends RecyclerView.Adapter<ShopcarRVAdapter.MyViewHolder> {

    private Context mContext;
    private Resources resources;
    private ArrayList<BetDataBean> datas;
    private OnItemDeleteListener mOnItemDeleteListener;

    public ShopcarRVAdapter(Context context, ArrayList<BetDataBean> datas) {
        mContext = context;
        this.datas = datas;
        resources = context.getResources();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item_rv_shopcar, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        BetDataBean bean = datas.get(position);
        // The game and prize letters are joined by a space, e.g. play method 1 with prize "24"
        // gives "3D BD".
        holder.tv_play_method_rv_shopcar.setText(getPlayMethodStr(bean.getPlayMethod()) + " " + getPrizeStr(bean.getPrize()));
        holder.tv_number_rv_shopcar.setText(getNumberStr(bean));

        String money = bean.getMoney();
        String times = bean.getOrderNum();
        QuickBetData betData = bean.getBetData();
        // A quick bet keeps its own stake and count.
        if (betData != null) {
            money = betData.getAmount();
            times = betData.getTimes();
        }
        holder.tv_times_rv_shopcar.setText(resources.getString(R.string.tv_khr_bet) + " " + Util.qianweifenge(money) + " x " + times);
        // The total always comes from getSum, even for a quick bet whose stake was swapped in
        // above.
        holder.tv_totalmoney_rv_shopcar.setText(resources.getString(R.string.tv_khr_bet) + " " + Util.qianweifenge(bean.getSum()));

        // The position is read when the button is pressed, so after earlier deletions it still
        // points at this row's current index.
        holder.rela_delete_rv_shopcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemDeleteListener != null) {
                    mOnItemDeleteListener.onItemClick(holder.itemView, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Maps the play method index to its label; any value outside 0 to 3 gives an empty string.
     */
    private String getPlayMethodStr(int playMethod) {
        switch (playMethod) {
            case 0:
                return "2D";
            case 1:
                return "3D";
            case 2:
                return "5D";
            case 3:
                return "5D+";
        }
        return "";
    }

    /**
     * Prize digits 1 to 4 become the letters A to D, e.g. "13" gives "AC".
     */
    private String getPrizeStr(String prize) {
        String letters = "";
        if (prize == null) {
            return letters;
        }
        String[] names = {"A", "B", "C", "D"};
        for (int i = 0; i < names.length; i++) {
            // contains looks for the digit anywhere, so order and repeats don't matter: "31" and
            // "133" both give "AC", and digits other than 1 to 4 add nothing.
            if (prize.contains("" + (i + 1))) {
                letters += names[i];
            }
        }
        return letters;
    }

    /**
     * The picked numbers from the highest position to the units, split by "|" with the digits of a
     * position split by ",", as the order sends them (e.g. "1|2,3"), or for a 2D quick bet its
     * pick: Big, Small, Odd, Even or a range.
     */
    private String getNumberStr(BetDataBean bean) {
        QuickBetData betData = bean.getBetData();
        if (betData != null) {
            // The quick flags are tested in this fixed order and the first one equal to 1 wins; a
            // quick bet with none set shows an empty number.
            if (betData.getFlag_2d_quick_big() == 1) {
                return "Big";
            } else if (betData.getFlag_2d_quick_small() == 1) {
                return "Small";
            } else if (betData.getFlag_2d_quick_odd() == 1) {
                return "Odd";
            } else if (betData.getFlag_2d_quick_even() == 1) {
                return "Even";
            } else if (betData.getFlag_controller_ruler() == 1) {
                return betData.getMinNum() + "-" + betData.getMaxNum();
            }
            return "";
        }
        // Positions are read from the ten-thousands down to the units, which is the order their
        // parts appear in the result.
        String[] positions = {bean.getTenThousandsNum(), bean.getThousandsNum(), bean.getHundredsNum(), bean.getTensNum(), bean.getUnitsNum()};
        String number = "";
        for (String p : positions) {
            // Null or empty positions are skipped without leaving an empty part, e.g. hundreds "1"
            // and tens "23" alone give "1|2,3".
            if (p != null && p.length() != 0) {
                // The lookarounds match each gap between two characters, putting a comma between
                // every pair of digits: "123" becomes "1,2,3" and a single digit stays as it is.
                String digits = p.replaceAll("(?<=.)(?=.)", ",");
                number = number.length() == 0 ? digits : number + "|" + digits;
            }
        }
        return number;
    }

    public interface OnItemDeleteListener {
        void onItemClick(View view, int position);
    }

    /**
     * Stores the listener read by the delete button; while it is null, a press does nothing.
     */
    public void setOnItemDeleteLitener(OnItemDeleteListener mOnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_play_method_rv_shopcar, tv_number_rv_shopcar, tv_times_rv_shopcar, tv_totalmoney_rv_shopcar;
        RelativeLayout rela_delete_rv_shopcar;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_play_method_rv_shopcar = itemView.findViewById(R.id.tv_play_method_rv_shopcar);
            tv_number_rv_shopcar = itemView.findViewById(R.id.tv_number_rv_shopcar);
            tv_times_rv_shopcar = itemView.findViewById(R.id.tv_times_rv_shopcar);
            tv_totalmoney_rv_shopcar = itemView.findViewById(R.id.tv_totalmoney_rv_shopcar);
            rela_delete_rv_shopcar = itemView.findViewById(R.id.rela_delete_rv_shopcar);
        }
    }
}
