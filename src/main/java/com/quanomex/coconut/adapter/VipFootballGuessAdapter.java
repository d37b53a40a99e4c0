/*
 * Binds football match entries (NowBean objects) from a caller-supplied list into
 * item_vip_fb_guess rows. For each row, onBindViewHolder picks a start-time label by comparing the
 * start time with boundaries at today 18:00, tomorrow 06:00 and tomorrow 18:00. It also sets an
 * optional bracketed rangfen value, team logos that fall back to default drawables, and the event
 * and team names. Row taps go to a Listener registered through setListener, when one is set.
 */
package com.quanomex.coconut.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.api.bean.GetData30Bean_FG;
import com.quanomex.coconut.util.GlideUtils;
import com.quanomex.coconut.util.Util;

import java.util.List;

public class VipFootballGuessAdapter extends RecyclerView.Adapter<VipFootballGuessAdapter.ViewHolder> {
    /**
     * The list is held by reference and not copied, so the caller's later changes show up once the
     * adapter is notified.
     */
    private List<GetData30Bean_FG.InfoBean.BallBean.NowBean> list;
    private Context context;
    private Listener listener;

    public VipFootballGuessAdapter(Context context, List<GetData30Bean_FG.InfoBean.BallBean.NowBean> list) {
        this.context = context;
        this.list = list;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vip_fb_guess, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The position is read when the tap happens rather than captured at bind time, so it
        // follows moves and removals since binding. It can be RecyclerView.NO_POSITION while the
        // item is being removed.
        holder.itemView.setOnClickListener(v -> {
            if(listener!=null) listener.itemClick(holder.getAdapterPosition());
        });

        GetData30Bean_FG.InfoBean.BallBean.NowBean nowBean = list.get(position);


        String timeStr = Util.getFormatTime_HM(nowBean.getStart_time());

        String todayEvenStr = Util.getNowDateShort2() + " 18:00";

        String tomorrowMorningStr = Util.getTomorrowDateShort2() + " 06:00";

        String tomorrowEvenStr = Util.getTomorrowDateShort2() + " 18:00";

        // The start time is multiplied by 1000 before it is compared with the three boundaries. If
        // it does not parse, now stays 0 and is compared as it is.
        long now = 0;
        try {
            now = Long.parseLong(nowBean.getStart_time().trim()) * 1000;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        long todayEven = Util.dateToFormat(todayEvenStr);
        long tomorrowMorning = Util.dateToFormat(tomorrowMorningStr);
        long tomorrowEven = Util.dateToFormat(tomorrowEvenStr);
        // There are four bands. Anything before today 18:00, including earlier days, gets the
        // tv_today_hall_new label. Today 18:00 to tomorrow 06:00 inclusive gets the tonight label,
        // and after that up to tomorrow 18:00 gets the tomorrow label. Anything later shows a full
        // date instead. For example, a 20:00 start today lands in the tonight band and a 10:00
        // start tomorrow in the tomorrow band.
        if (now < todayEven) {
            holder.tvGameTime.setText(timeStr + " " + context.getString(R.string.tv_today_hall_new) + "  >");
        } else if (todayEven <= now && now <= tomorrowMorning) {
            holder.tvGameTime.setText(timeStr + " " + context.getString(R.string.tv_tonight_hall_new) + "  >");
        } else if (now > tomorrowMorning && now <= tomorrowEven) {
            holder.tvGameTime.setText(timeStr + " " + context.getString(R.string.tv_tomorrow_hall_new) + "  >");
        } else {
            // Here timeStr is replaced, so the hour-minute value computed above is not used for
            // this band.
            timeStr = Util.getFormatTime_HMDMY(nowBean.getStart_time()) + "  >";
            holder.tvGameTime.setText(timeStr);
        }


        holder.tvGameName.setText(nowBean.getEvent_info());


        // Every path sets llRangQiu's visibility explicitly, because a recycled holder may still
        // show it from an earlier row. Only recommend_index "2" with a non-"0" rangfen that parses
        // as an int shows it.
        if (nowBean.getRecommend_index().trim().equals("1")) {
            holder.llRangQiu.setVisibility(View.GONE);
        } else if (nowBean.getRecommend_index().trim().equals("2")) {
            if (!nowBean.getRangfen().trim().equals("0")) {
                holder.llRangQiu.setVisibility(View.VISIBLE);
                try {
                    int rangfen = Integer.parseInt(nowBean.getRangfen().trim());
                    // Negative values already carry their minus sign, so only non-negative ones
                    // get a plus: "-1" shows as [-1] and "2" as [+2].
                    if (rangfen < 0) {
                        holder.tvRangQiu.setText("[" + rangfen + "]");
                    } else {
                        holder.tvRangQiu.setText("[+" + rangfen + "]");
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    holder.llRangQiu.setVisibility(View.GONE);
                }

            } else {
                holder.llRangQiu.setVisibility(View.GONE);
            }

        } else {
            holder.llRangQiu.setVisibility(View.GONE);
        }


        // A null or blank URL falls back to the default drawable, which also replaces any logo
        // left on a recycled holder.
        if (nowBean.getGame_img_guest() == null || nowBean.getGame_img_guest().trim().length() == 0) {
            holder.ivGuestTeam.setImageResource(R.drawable.guest_default);
        } else {
            GlideUtils.getInstance().showPic(context, nowBean.getGame_img_guest(), holder.ivGuestTeam);
        }


        if (nowBean.getGame_img_home() == null || nowBean.getGame_img_home().trim().length() == 0) {
            holder.ivHomeTeam.setImageResource(R.drawable.home_default);
        } else {
            GlideUtils.getInstance().showPic(context, nowBean.getGame_img_home(), holder.ivHomeTeam);
        }

        holder.tvHomeTeamName.setText(nowBean.getHome());
        holder.tvGuestTeamName.setText(nowBean.getGuest());
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHomeTeam;
        TextView tvHomeTeamName, tvGameName, tvGameTime, tvRangQiu, tvGuestTeamName;
        LinearLayout llRangQiu;
        View line;
        ImageView ivGuestTeam;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivHomeTeam = itemView.findViewById(R.id.iv_home_team);
            tvHomeTeamName = itemView.findViewById(R.id.tv_home_team_name);
            tvGameName = itemView.findViewById(R.id.tv_game_name);
            tvGameTime = itemView.findViewById(R.id.tv_game_time);
            llRangQiu = itemView.findViewById(R.id.ll_rang_qiu);
            tvRangQiu = itemView.findViewById(R.id.tv_rang_qiu);
            ivGuestTeam = itemView.findViewById(R.id.iv_guest_team);
            tvGuestTeamName = itemView.findViewById(R.id.tv_guest_team_name);
            line = itemView.findViewById(R.id.view_line);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void itemClick(int position);
    }
}
