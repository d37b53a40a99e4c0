/*
 * Builds the bet form for one period and one of four play methods, and turns the user's picks into
 * BetDataBean entries appended to the list kept by SaveShopCarDatas. Every input change leads to
 * updateTotal, which recomputes all shown totals from the views alone. showPlayMethod rebuilds the
 * digit grids whenever the play method or the 2D mode changes, and it clears every pick. A Handler
 * refreshes the countdown each second until the view is destroyed, and navigation reaches the host
 * through OnFragmentInteractionListener with code 8 and one of the ACTION values.
 */
package com.quanomex.coconut.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.adapter.BetBeforeResultLVAdapter;
import com.quanomex.coconut.adapter.BetGridViewAdapter;
import com.quanomex.coconut.api.GetRecent6Results;
import com.quanomex.coconut.api.bean.SessionResultBean;
import com.quanomex.coconut.base.AppFragment;
import com.quanomex.coconut.bean.BetDataBean;
import com.quanomex.coconut.bean.BetGridViewDataBean;
import com.quanomex.coconut.bean.QuickBetData;
import com.quanomex.coconut.bean.SessionBaseInfoBean;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.inter.OnFragmentInteractionListener;
import com.quanomex.coconut.sharepref.SaveAppConfigureInfo;
import com.quanomex.coconut.sharepref.SaveShopCarDatas;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.util.ToastUtils;
import com.quanomex.coconut.util.Util;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 2D/3D/5D/5D+ 投注页(HallActivity)：切换玩法，选奖项、各位号码(或 2D 快捷的大小单双与范围)和金额，加入购物车
 */
public class Bet2DFragment extends AppFragment implements View.OnClickListener {
    /**
     * Action values the host receives, with code 8, from this fragment.
     */
    public static int ACTION_BET = 1;
    public static int ACTION_BACK = 0;
    public static int ACTION_GO_HOW_TO_PLAY = 2;

    private static final String ARG_SESSION = "session";
    private static final String ARG_PLAY_METHOD = "play_method";
    private static final String ARG_QUICK = "play_method_quick";
    //各玩法使用的位：0万 1千 2百 3十 4个，与 SubmitOrdersFragment 的投注内容一致
    private static final int[][] POSITIONS = {{0, 1}, {2, 3, 4}, {0, 1, 2, 3, 4}, {0, 1, 2, 3, 4}};
    private static final int[] POSITION_NAMES = {R.string.tv_ten_thousands_bet, R.string.tv_thousands_bet,
            R.string.tv_hundreds_bet, R.string.tv_tens_bet, R.string.tv_units_bet};
    /**
     * Indexed by play_method; these labels fill both the title and the four switch buttons.
     */
    private static final String[] PLAY_METHOD_NAMES = {"2D", "3D", "5D", "5D+"};

    private SessionBaseInfoBean session;
    private int play_method;
    /**
     * 1 selects the 2D quick mode with the big/small/odd/even choices and the range ruler, and 0
     * selects the digit grids; the value also indexes modeViews.
     */
    private int playMethod_quick;
    private OnFragmentInteractionListener mListener;
    private Context mContext;

    private TextView tv_title_title_bar, tv_timeleft_bet, tv_last_result_bet, tv_totalmoney_bet;
    private TextView tv_range_ruler_bet, tv_totalmoney_ruler_bet, tv_win_up_to_ruler_bet;
    private LinearLayout linear_digits_bet;
    private View linear_2d_mode_bet, linear_quick_bet, linear_ruler_bet;
    private SeekBar sb_min_ruler_bet, sb_max_ruler_bet;
    private EditText edt_input_amount_ruler_bet;
    //玩法切换(2D 3D 5D 5D+)与 2D 的标准/快捷
    private TextView[] playMethodViews;
    private TextView[] modeViews;
    private ListView lv_before_result_bet;
    private EditText edt_input_amount_bet;
    private CheckBox[] prizeBoxes;
    private TextView[] quickViews;
    /**
     * Index into quickViews of the chosen option, or -1 for none; at most one option is chosen at
     * a time.
     */
    private int quickSelected = -1;
    //每一行(位)的号码，下标对应 POSITIONS[play_method]
    private ArrayList<ArrayList<BetGridViewDataBean>> digitRows = new ArrayList<>();
    /**
     * Main-thread handler on which countDownRunnable reposts itself each second.
     */
    private Handler handler = new Handler();

    private Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            // Recomputed on every tick from the stop time and the device clock instead of being
            // counted down, so missed ticks cause no drift.
            long left = getLeftSeconds();
            tv_timeleft_bet.setText(left > 0 ? mContext.getString(R.string.tv_timeleft_hall, Util.getFormatTime_HMs(left * 1000))
                    : mContext.getString(R.string.tv_closed_hall));
            // Keeps looping after the period closes, until onDestroyView removes it.
            handler.postDelayed(this, 1000);
        }
    };

    public static Bet2DFragment newInstance(SessionBaseInfoBean session, int play_method, int playMethod_quick) {
        Bet2DFragment fragment = new Bet2DFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_SESSION, session);
        args.putInt(ARG_PLAY_METHOD, play_method);
        args.putInt(ARG_QUICK, playMethod_quick);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // session stays null when no arguments were set; the issue label, getLeftSeconds and
            // addToShopCar all allow for that.
            session = getArguments().getParcelable(ARG_SESSION);
            play_method = getArguments().getInt(ARG_PLAY_METHOD);
            playMethod_quick = getArguments().getInt(ARG_QUICK);
        }
        //未知玩法按 2D 处理；快捷投注只有 2D
        if (play_method < 0 || play_method >= POSITIONS.length) play_method = 0;
        if (play_method != 0) playMethod_quick = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Application context kept for string lookups, toasts and preference reads, including
        // those in network callbacks.
        mContext = getActivity().getApplicationContext();
        View view = inflater.inflate(R.layout.fragment_bet2_d, container, false);
        tv_title_title_bar = view.findViewById(R.id.tv_title_title_bar);
        view.findViewById(R.id.rela_back_title_bar).setOnClickListener(this);
        view.findViewById(R.id.tv_how_to_play_bet).setOnClickListener(this);
        view.findViewById(R.id.tv_submit_bet).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.tv_session_bet)).setText(mContext.getString(R.string.tv_session_hall, session == null ? "-" : session.getIssue()));
        tv_timeleft_bet = view.findViewById(R.id.tv_timeleft_bet);
        tv_last_result_bet = view.findViewById(R.id.tv_last_result_bet);
        tv_last_result_bet.setOnClickListener(this);
        lv_before_result_bet = view.findViewById(R.id.lv_before_result_bet);
        tv_totalmoney_bet = view.findViewById(R.id.tv_totalmoney_bet);
        edt_input_amount_bet = view.findViewById(R.id.edt_input_amount_bet);
        // The same watcher serves both amount fields, so typing in either one recomputes every
        // total.
        edt_input_amount_bet.addTextChangedListener(amountWatcher);
        prizeBoxes = new CheckBox[]{view.findViewById(R.id.cb_a_bet), view.findViewById(R.id.cb_b_bet),
                view.findViewById(R.id.cb_c_bet), view.findViewById(R.id.cb_d_bet)};
        for (CheckBox box : prizeBoxes) {
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    updateTotal();
                }
            });
        }
        quickViews = new TextView[]{view.findViewById(R.id.tv_big_bet), view.findViewById(R.id.tv_small_bet),
                view.findViewById(R.id.tv_odd_bet), view.findViewById(R.id.tv_even_bet)};
        for (TextView quick : quickViews) {
            quick.setOnClickListener(this);
        }
        playMethodViews = new TextView[]{view.findViewById(R.id.tv_2d_play_method_bet), view.findViewById(R.id.tv_3d_play_method_bet),
                view.findViewById(R.id.tv_5d_play_method_bet), view.findViewById(R.id.tv_5dplus_play_method_bet)};
        for (int i = 0; i < playMethodViews.length; i++) {
            playMethodViews[i].setText(PLAY_METHOD_NAMES[i]);
            playMethodViews[i].setOnClickListener(this);
        }
        modeViews = new TextView[]{view.findViewById(R.id.tv_standard_bet), view.findViewById(R.id.tv_quick_bet)};
        for (TextView mode : modeViews) {
            mode.setOnClickListener(this);
        }
        linear_2d_mode_bet = view.findViewById(R.id.linear_2d_mode_bet);
        linear_digits_bet = view.findViewById(R.id.linear_digits_bet);
        linear_quick_bet = view.findViewById(R.id.linear_quick_bet);
        linear_ruler_bet = view.findViewById(R.id.linear_ruler_bet);
        tv_range_ruler_bet = view.findViewById(R.id.tv_range_ruler_bet);
        tv_totalmoney_ruler_bet = view.findViewById(R.id.tv_totalmoney_ruler_bet);
        tv_win_up_to_ruler_bet = view.findViewById(R.id.tv_win_up_to_ruler_bet);
        edt_input_amount_ruler_bet = view.findViewById(R.id.edt_input_amount_ruler_bet);
        edt_input_amount_ruler_bet.addTextChangedListener(amountWatcher);
        sb_min_ruler_bet = view.findViewById(R.id.sb_min_ruler_bet);
        sb_max_ruler_bet = view.findViewById(R.id.sb_max_ruler_bet);
        sb_min_ruler_bet.setOnSeekBarChangeListener(rulerListener);
        sb_max_ruler_bet.setOnSeekBarChangeListener(rulerListener);
        //从返回栈回来时视图重建，显示上次的玩法，选择清空
        showPlayMethod();
        // Posted without delay so the countdown shows at once; onDestroyView removes the loop, so
        // a recreated view starts only one.
        handler.post(countDownRunnable);
        // Fetched again each time the view is created.
        getRecentResults();
        return view;
    }

    private TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateTotal();
        }
    };

    /**
     * 范围的两端：起点不超过终点，拖过时另一端跟随
     */
    private SeekBar.OnSeekBarChangeListener rulerListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Example: dragging min to 40 while max is 30 raises max to 40. That setProgress
            // re-enters this listener for the other bar, which finds no conflict and only
            // recomputes the total.
            if (seekBar == sb_min_ruler_bet && progress > sb_max_ruler_bet.getProgress()) {
                sb_max_ruler_bet.setProgress(progress);
            } else if (seekBar == sb_max_ruler_bet && progress < sb_min_ruler_bet.getProgress()) {
                sb_min_ruler_bet.setProgress(progress);
            }
            updateTotal();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    /**
     * 按当前玩法(和 2D 的标准/快捷)重建号码区，清空选择
     */
    private void showPlayMethod() {
        // Both PLAY_METHOD_NAMES and POSITIONS are indexed by play_method, which onCreate keeps in
        // range.
        tv_title_title_bar.setText(PLAY_METHOD_NAMES[play_method]);
        for (int i = 0; i < playMethodViews.length; i++) {
            showSelected(playMethodViews[i], i == play_method);
        }
        for (int i = 0; i < modeViews.length; i++) {
            // Standard is index 0 and quick is index 1; the mode buttons are visible only for 2D.
            showSelected(modeViews[i], i == playMethod_quick);
        }
        linear_2d_mode_bet.setVisibility(play_method == 0 ? View.VISIBLE : View.GONE);
        linear_quick_bet.setVisibility(playMethod_quick == 1 ? View.VISIBLE : View.GONE);
        linear_ruler_bet.setVisibility(playMethod_quick == 1 ? View.VISIBLE : View.GONE);
        // Old grids and their data lists are dropped together so that digitRows matches the rows
        // on screen in order, which getBetData depends on.
        linear_digits_bet.removeAllViews();
        digitRows.clear();
        // Quick mode builds no digit rows, so its count depends only on quickSelected.
        if (playMethod_quick != 1) addDigitRows(linear_digits_bet);
        // Clearing also empties both amount fields, which fires amountWatcher and refreshes the
        // totals.
        clearSelection();
    }

    private void showSelected(TextView view, boolean selected) {
        view.setBackgroundResource(selected ? R.drawable.shape_select_play_method : R.drawable.shape_unselect_play_method);
        view.setTextColor(selected ? 0xFFFFFFFF : 0xFF212121);
    }

    /**
     * 每个位一行 0-9，点选切换选中
     */
    private void addDigitRows(LinearLayout parent) {
        for (int position : POSITIONS[play_method]) {
            TextView label = new TextView(getActivity());
            label.setText(POSITION_NAMES[position]);
            label.setTextColor(0xFF212121);
            parent.addView(label);
            final ArrayList<BetGridViewDataBean> numbers = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                // Each number starts with flag 0, meaning not selected; flag 1 is what
                // getSelectedDigits counts as selected.
                numbers.add(new BetGridViewDataBean(i, 0));
            }
            digitRows.add(numbers);
            final BetGridViewAdapter adapter = new BetGridViewAdapter(getActivity(), numbers);
            GridView grid = new GridView(getActivity());
            // Five columns lay out 0-9 as two rows of five inside a grid of fixed 100dp height.
            grid.setNumColumns(5);
            grid.setAdapter(adapter);
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // 1 minus the flag toggles it between 0 and 1.
                    numbers.get(i).setFlag_item_bg(1 - numbers.get(i).getFlag_item_bg());
                    adapter.notifyDataSetChanged();
                    updateTotal();
                }
            });
            parent.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dp2px(mContext, 100)));
        }
    }

    /**
     * 该行选中的号码，如 "137"
     */
    private String getSelectedDigits(ArrayList<BetGridViewDataBean> numbers) {
        String digits = "";
        for (BetGridViewDataBean bean : numbers) {
            // Digits are appended in grid order, so the result is always ascending whatever order
            // they were tapped in.
            if (bean.getFlag_item_bg() == 1) digits = digits + bean.getNumber();
        }
        return digits;
    }

    /**
     * 注数：各位选中个数之积；快捷投注选中一项为 1 注
     */
    private int getOrderNum() {
        if (playMethod_quick == 1) return quickSelected == -1 ? 0 : 1;
        int num = 1;
        for (ArrayList<BetGridViewDataBean> row : digitRows) {
            // Example: 3D with 2, 3 and 1 digits picked gives 2 × 3 × 1 = 6; any empty row makes
            // the count 0.
            num = num * getSelectedDigits(row).length();
        }
        return num;
    }

    private String getPrize() {
        String prize = "";
        for (int i = 0; i < prizeBoxes.length; i++) {
            // Checked boxes are recorded as 1 to 4 in box order, e.g. the first and third give
            // "13"; the string length is the number of prizes.
            if (prizeBoxes[i].isChecked()) prize = prize + (i + 1);
        }
        return prize;
    }

    private long getAmount() {
        try {
            // Commas are removed so a formatted amount still parses; blank or non-numeric text
            // counts as 0.
            return Long.parseLong(edt_input_amount_bet.getText().toString().replace(",", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 总额 = 单注金额 × 注数 × 奖项数
     */
    private long getSum() {
        // Example: amount 1000, 6 combinations and prizes "13" give 1000 × 6 × 2 = 12000.
        return getAmount() * getOrderNum() * getPrize().length();
    }

    /**
     * 范围投注(2D 快捷)的单奖项金额；未填或非快捷时为 0
     */
    private long getRulerAmount() {
        if (playMethod_quick != 1) return 0;
        try {
            return Long.parseLong(edt_input_amount_ruler_bet.getText().toString().replace(",", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 范围投注总额 = 金额 × 奖项数
     */
    private long getRulerSum() {
        return getRulerAmount() * getPrize().length();
    }

    private String getRulerNum(SeekBar seekBar) {
        // Two-digit form of the bar's value, e.g. 5 becomes "05"; Locale.US keeps the digits
        // ASCII.
        return String.format(Locale.US, "%02d", seekBar.getProgress());
    }

    private void updateTotal() {
        String khr = mContext.getString(R.string.tv_khr_bet) + " ";
        // The top total adds the digit or quick bet and the range bet.
        tv_totalmoney_bet.setText(khr + Util.qianweifenge("" + (getSum() + getRulerSum())));
        tv_range_ruler_bet.setText(mContext.getString(R.string.tv_range_ruler_bet, getRulerNum(sb_min_ruler_bet), getRulerNum(sb_max_ruler_bet)));
        tv_totalmoney_ruler_bet.setText(mContext.getString(R.string.tv_total_amount_bet, khr + Util.qianweifenge("" + getRulerSum())));
        //范围内每个号码平分 2D 赔率：最多赢 总额 × 赔率 / 号码个数
        long odd = 0;
        try {
            // A blank or non-numeric configured value leaves odd at 0, so the win estimate shows
            // 0.
            odd = Long.parseLong(SaveAppConfigureInfo.getConfigureInfo_odd_2d(mContext).trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Both ends are inclusive: min 10 and max 19 give count 10. With a range total of 2000 and
        // odd 90, that shows 2000 × 90 / 10 = 18000, using integer division.
        int count = sb_max_ruler_bet.getProgress() - sb_min_ruler_bet.getProgress() + 1;
        tv_win_up_to_ruler_bet.setText(mContext.getString(R.string.tv_up_to_win_bet, khr + Util.qianweifenge("" + getRulerSum() * odd / count)));
    }

    private long getLeftSeconds() {
        try {
            // Same rule as IssueList_235Activity.getLeftSeconds: a null session or an unparseable
            // stop time throws and gives 0, which is read as closed.
            return Long.parseLong(session.getStop_time().trim()) - System.currentTimeMillis() / 1000;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 校验后加入购物车(SaveShopCarDatas)，再通知 HallActivity 打开购物车
     */
    private void addToShopCar() {
        // The checks run in this order and stop at the first one that fails, each showing its own
        // toast.
        if (session == null || getLeftSeconds() <= 0) {
            ToastUtils.centerToastShort(mContext, mContext.getString(R.string.toast_issue_closed_bet));
            return;
        }
        if (getPrize().length() == 0) {
            ToastUtils.centerToastShort(mContext, mContext.getString(R.string.toast_choose_prize_bet));
            return;
        }
        //2D 快捷可同时下大小单双和范围；填了范围金额即下范围
        if (getOrderNum() == 0 && getRulerAmount() <= 0) {
            ToastUtils.centerToastShort(mContext, mContext.getString(R.string.toast_choose_number_bet));
            return;
        }
        // An amount is required only when a digit or quick pick exists; a range-only bet needs
        // just the range amount.
        if (getOrderNum() > 0 && getAmount() <= 0) {
            ToastUtils.centerToastShort(mContext, mContext.getString(R.string.toast_input_amount_bet));
            return;
        }
        ArrayList<BetDataBean> datas = new ArrayList<>();
        // The saved entries are copied first and the whole list is saved back, so earlier cart
        // entries are kept.
        if (SaveShopCarDatas.getDatas() != null) datas.addAll(SaveShopCarDatas.getDatas());
        if (getRulerAmount() > 0) {
            String rulerAmount = "" + getRulerAmount();
            String rulerSum = "" + getRulerSum();
            // The range entry is added before the pick entry, so one tap can add up to two
            // entries.
            QuickBetData ruler = new QuickBetData(0, 0, 0, 0, 1, rulerAmount, "1", rulerSum, getRulerNum(sb_min_ruler_bet), getRulerNum(sb_max_ruler_bet));
            datas.add(new BetDataBean(session.getIssue(), getPrize(), play_method, 0, "1", rulerAmount, rulerSum, null, null, null, null, null, ruler));
        }
        if (getOrderNum() > 0) datas.add(getBetData());
        SaveShopCarDatas.saveDatas(datas);
        // Cleared only after saving, because the entries above are built from the current picks.
        clearSelection();
        mListener.onFragmentInteraction(8, ACTION_BET);
    }

    /**
     * 选中的号码(或大小单双)作为一注
     */
    private BetDataBean getBetData() {
        String amount = "" + getAmount();
        String sum = "" + getSum();
        BetDataBean bean;
        if (playMethod_quick == 1) {
            // The flag at quickSelected's place is 1 and the other three are 0; the range fields
            // stay null for this entry.
            QuickBetData quick = new QuickBetData(quickSelected == 0 ? 1 : 0, quickSelected == 1 ? 1 : 0, quickSelected == 2 ? 1 : 0,
                    quickSelected == 3 ? 1 : 0, 0, amount, "1", sum, null, null);
            bean = new BetDataBean(session.getIssue(), getPrize(), play_method, 0, "1", amount, sum, null, null, null, null, null, quick);
        } else {
            // Filled by position, so unused positions stay null and the constructor receives them
            // from position 4 down to 0. Example: 3D rows 0, 1 and 2 fill digits[2], digits[3] and
            // digits[4].
            String[] digits = new String[5];
            int[] positions = POSITIONS[play_method];
            for (int i = 0; i < positions.length; i++) {
                digits[positions[i]] = getSelectedDigits(digitRows.get(i));
            }
            bean = new BetDataBean(session.getIssue(), getPrize(), play_method, 0, "" + getOrderNum(), amount, sum,
                    digits[4], digits[3], digits[2], digits[1], digits[0], null);
        }
        return bean;
    }

    private void clearSelection() {
        for (ArrayList<BetGridViewDataBean> row : digitRows) {
            for (BetGridViewDataBean number : row) number.setFlag_item_bg(0);
        }
        // selectQuick(-1) also redraws the quick buttons and recomputes the totals.
        selectQuick(-1);
        edt_input_amount_bet.setText("");
        edt_input_amount_ruler_bet.setText("");
    }

    private void selectQuick(int index) {
        quickSelected = index;
        for (int i = 0; i < quickViews.length; i++) {
            quickViews[i].setBackgroundColor(i == index ? 0xFFD32F2F : 0xFFEEEEEE);
            quickViews[i].setTextColor(i == index ? 0xFFFFFFFF : 0xFF212121);
        }
        updateTotal();
    }

    /**
     * 最近几期结果：第一条显示在上方，其余在可展开的列表中
     */
    private void getRecentResults() {
        RetrofitCreateHelper.createApi(GetRecent6Results.class).commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(mContext))
                .enqueue(new Callback<SessionResultBean>() {
                    @Override
                    public void onResponse(Call<SessionResultBean> call, Response<SessionResultBean> response) {
                        SessionResultBean body = response.body();
                        // Any bad reply, or a fragment that is no longer attached, leaves the
                        // result area as it was; getActivity() is checked because the reply can
                        // arrive after the user has left.
                        if (body == null || !"_0000".equals(body.getCode()) || body.getData() == null || body.getData().size() == 0 || getActivity() == null) {
                            return;
                        }
                        // Item 0 is shown as the latest result above the list, while the adapter
                        // gets the whole body.
                        SessionResultBean.DataBean last = body.getData().get(0);
                        tv_last_result_bet.setText(mContext.getString(R.string.tv_session_hall, last.getIssue()) + "   "
                                + last.getA1() + "  " + last.getB2() + "  " + last.getC3() + "  " + last.getD4());
                        lv_before_result_bet.setAdapter(new BetBeforeResultLVAdapter(getActivity(), body));
                    }

                    @Override
                    public void onFailure(Call<SessionResultBean> call, Throwable t) {
                        ToastUtils.showRequestFailToast(mContext);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rela_back_title_bar) {
            mListener.onFragmentInteraction(8, ACTION_BACK);
        } else if (id == R.id.tv_how_to_play_bet) {
            mListener.onFragmentInteraction(8, ACTION_GO_HOW_TO_PLAY);
        } else if (id == R.id.tv_submit_bet) {
            addToShopCar();
        } else if (id == R.id.tv_last_result_bet) {
            lv_before_result_bet.setVisibility(lv_before_result_bet.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else {
            // The remaining clicks come from the quick, play-method and mode buttons, matched by
            // view identity; tapping the play method or mode already in use does nothing, so the
            // picks are kept.
            for (int i = 0; i < quickViews.length; i++) {
                if (v == quickViews[i]) selectQuick(i);
            }
            for (int i = 0; i < playMethodViews.length; i++) {
                if (v == playMethodViews[i] && i != play_method) {
                    play_method = i;
                    //快捷投注只有 2D
                    playMethod_quick = 0;
                    showPlayMethod();
                }
            }
            for (int i = 0; i < modeViews.length; i++) {
                if (v == modeViews[i] && i != playMethod_quick) {
                    playMethod_quick = i;
                    showPlayMethod();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown before the views go away, since the runnable writes to
        // tv_timeleft_bet.
        handler.removeCallbacks(countDownRunnable);
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, or attaching throws at once.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
