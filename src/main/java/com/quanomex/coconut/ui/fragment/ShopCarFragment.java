/*
 * Shows a cart of pending bets in a list, built from the bets stored through SaveShopCarDatas
 * followed by the bets passed in as arguments, and shows their total at the bottom. The
 * adapterDatas list is the one working list: the adapter displays it, item deletes and the clear
 * button change it, and setTotalBet recomputes the total after each change. Going back, manual
 * add, submitting and onDestroy each write that list back through SaveShopCarDatas.saveDatas.
 * Submitting sends a logged-out user to SignActivity; otherwise it replaces the hall container
 * with SubmitOrdersFragment. getOrderDatas turns the list into OrdersSubmitBean records, and
 * submitOrdersToServer posts a commit request that clears the cart when the reply carries the
 * success code.
 */
package com.quanomex.coconut.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quanomex.coconut.R;
import com.quanomex.coconut.adapter.ShopcarRVAdapter;
import com.quanomex.coconut.api.SubmitOrders;
import com.quanomex.coconut.api.bean.GetPhoneCodeBean;
import com.quanomex.coconut.base.AppFragment;
import com.quanomex.coconut.bean.BetDataBean;
import com.quanomex.coconut.bean.OrdersSubmitBean;
import com.quanomex.coconut.bean.QuickBetData;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.function.AutoLogin;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.inter.OnFragmentInteractionListener;
import com.quanomex.coconut.sharepref.SaveLoginStatus;
import com.quanomex.coconut.sharepref.SaveShopCarDatas;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.activity.SignActivity;
import com.quanomex.coconut.ui.widgets.DividerItemDecoration;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.util.ToastUtils;
import com.quanomex.coconut.util.Util;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The host activity must implement OnFragmentInteractionListener, because onAttach throws
 * otherwise and the back and manual-add clicks call that listener without a null check.
 */
public class ShopCarFragment extends AppFragment implements View.OnClickListener {

    /**
     * Bundle keys used by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "datas";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_DATA = "savedata";
    private static final String ARG_STATE = "save_state";


    private String TAG = this.getClass().getSimpleName();
    private RelativeLayout rela_top_title_bar;
    private RelativeLayout rela_back_title_bar;
    private TextView tv_title_title_bar;
    private TextView tv_totalbet_shopcar;
    private TextView tv_submit_shopcar;
    private RecyclerView recyclerview_shopcar;
    private RelativeLayout rela_manual_add_shopcar;
    private RelativeLayout rela_empty_shopcar;
    private ShopcarRVAdapter adapter;
    private ArrayList<BetDataBean> restoreDatas;

    /**
     * Every displayed row comes from this list, so each change to it is followed by an adapter
     * notify and a call to setTotalBet to keep the list and the total in step.
     */
    private ArrayList<BetDataBean> adapterDatas;//要加到购物车result

    private Bundle saveDataBundle;
    private Context mContext;
    private ArrayList<BetDataBean> mDatas;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    /**
     * Passed as the second argument to onFragmentInteraction when the user leaves through back or
     * manual add.
     */
    public int ACTION_BACK = 0x00;

    /**
     * Filled by getOrderDatas, which appends to whatever is already here and never clears it.
     */
    private ArrayList<OrdersSubmitBean> orders;
    private Gson gson;
    /**
     * The bet list may be null; onCreate then reads back null and the merge loop in initViews
     * skips it.
     */
    public static ShopCarFragment newInstance(ArrayList<BetDataBean> datas, String param2) {
        ShopCarFragment fragment = new ShopCarFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM2, param2);
        args.putParcelableArrayList(ARG_PARAM1, datas);
        fragment.setArguments(args);
        return fragment;
    }


    public ShopCarFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Read once per fragment instance, so mDatas outlives any view recreation that reruns
            // initViews.
            mDatas = getArguments().getParcelableArrayList(ARG_PARAM1);
            mParam2=getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The application context is used here for resources, toasts and preferences, and it stays
        // valid after the activity is gone.
        mContext = getActivity().getApplicationContext();
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_shop_car, container, false);
        initViews(view);
        return view;
    }


    private void initViews(View view) {
        rela_top_title_bar = (RelativeLayout) view.findViewById(R.id.rela_top_title_bar);
        rela_back_title_bar = (RelativeLayout) view.findViewById(R.id.rela_back_title_bar);
        tv_title_title_bar = (TextView) view.findViewById(R.id.tv_title_title_bar);
        tv_totalbet_shopcar = (TextView) view.findViewById(R.id.tv_totalbet_shopcar);
        tv_submit_shopcar = (TextView) view.findViewById(R.id.tv_submit_shopcar);
        recyclerview_shopcar = (RecyclerView) view.findViewById(R.id.recyclerview_shopcar);
        rela_manual_add_shopcar = (RelativeLayout) view.findViewById(R.id.rela_manual_add_shopcar);
        rela_empty_shopcar= (RelativeLayout) view.findViewById(R.id.rela_empty_shopcar);
        tv_title_title_bar.setText(mContext.getResources().getString(R.string.tv_title_shopcar));
        recyclerview_shopcar.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview_shopcar.addItemDecoration(new DividerItemDecoration(getActivity(), 1));//这行代码用来设置分割线
        recyclerview_shopcar.setItemAnimator(new DefaultItemAnimator());

        // The saved entries are copied into a fresh list, so clearing adapterDatas later does not
        // empty the list returned here. For example, two saved bets plus one passed-in bet give
        // three rows, with the saved ones first.
        restoreDatas = SaveShopCarDatas.getDatas();//原来存在SP里的数据
        adapterDatas = new ArrayList<>();
        if (restoreDatas != null) {
            if (restoreDatas.size() != 0) {
                for (int i = 0; i < restoreDatas.size(); i++) {
                    adapterDatas.add(restoreDatas.get(i));
                }
            }
        }
        // mDatas comes from the arguments read in onCreate. HallActivity passes null, its bets
        // being already in SaveShopCarDatas.
        for (int i = 0; mDatas != null && i < mDatas.size(); i++) {
            adapterDatas.add(mDatas.get(i));
        }
        adapter = new ShopcarRVAdapter(mContext, adapterDatas);
        recyclerview_shopcar.setAdapter(adapter);

        setListener(rela_back_title_bar);
        setListener(rela_empty_shopcar);
        setListener(tv_submit_shopcar);
        setListener(rela_manual_add_shopcar);

        // The position must be a valid index into adapterDatas. The whole list is refreshed, and
        // the total is recomputed after each removal.
        adapter.setOnItemDeleteLitener(new ShopcarRVAdapter.OnItemDeleteListener() {
            @Override
            public void onItemClick(View view, int position) {
                adapterDatas.remove(position);
                adapter.notifyDataSetChanged();
                setTotalBet();
            }
        });
        setTotalBet();
    }

    /**
     * Strips the thousands commas and sums the values as floats. For example, "1,500" and
     * "2,000.5" give 1500 + 2000.5 = 3500.5, which becomes the string "3500.5" before formatting.
     * A sum that will not parse is logged and left out, and an empty cart shows 0.0.
     */
    private void setTotalBet() {
        float totalbetD = 0.00f;
        for (int i = 0; i < adapterDatas.size(); i++) {
            String sum = adapterDatas.get(i).getSum();
            try {
                float sumF = Float.parseFloat(sum.replace(",", "").trim());
                totalbetD = totalbetD + sumF;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        tv_totalbet_shopcar.setText(mContext.getResources().getString(R.string.tv_khr_bet)+" "+Util.qianweifenge(""+totalbetD));
    }

    private void setListener(View view) {
        view.setOnClickListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Once this check passes, mListener is non-null until onDetach resets it.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onResume() {
        // Hides the soft keyboard each time the fragment comes back to the foreground.
        Util.hideSoftKeyBoard(mContext, rela_back_title_bar);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The cart must be saved before the clear below, because saving after it would store an
        // empty list. The argument list is emptied too, so the passed-in bets are not kept by this
        // instance.
        SaveShopCarDatas.saveDatas(adapterDatas);
        adapterDatas.clear();
        if (mDatas!=null){
            mDatas.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Back and manual add both save the cart and then send the same values to the listener,
        // which decides where to go next.
        if (v.getId() == R.id.rela_back_title_bar) {
            SaveShopCarDatas.saveDatas(adapterDatas);
            mListener.onFragmentInteraction(9, ACTION_BACK);
        } else if (v.getId() == R.id.tv_submit_shopcar) {
            // An empty cart only shows a toast. Nothing is saved and no navigation happens.
            if (adapterDatas == null||adapterDatas.size()==0) {
                ToastUtils.centerToastShort(mContext, mContext.getResources().getString(R.string.tv_no_bet_orders_shopcar));
                return;
            }
            // initViews runs again whenever the view is rebuilt, for example when the user returns
            // from the back stack. It rereads the saved bets and appends mDatas, so emptying
            // mDatas here keeps the passed-in bets from appearing twice.
            if (mDatas!=null){
                mDatas.clear();
            }
            SaveShopCarDatas.saveDatas(adapterDatas);
            goToSubmitOrders();
        } else if (v.getId() == R.id.rela_manual_add_shopcar) {
            SaveShopCarDatas.saveDatas(adapterDatas);
            mListener.onFragmentInteraction(9, ACTION_BACK);
        } else if (v.getId() == R.id.rela_empty_shopcar) {
            // Clearing changes only the in-memory list. The stored copy is updated on the next
            // save when the user leaves or the fragment is destroyed.
            if (adapterDatas==null||adapterDatas.size()==0){
                return;
            }
            adapterDatas.clear();
            adapter.notifyDataSetChanged();
            setTotalBet();
        }
    }

    private void goToSubmitOrders() {
        // A user who is not logged in is sent to sign-in, and the submit screen is not opened.
        boolean loginStatus = SaveLoginStatus.getLoginStatus(mContext);
        if (!loginStatus) {
            Intent intent = new Intent(getActivity(), SignActivity.class);
            intent.putExtra(SignActivity.EXTRA_FROM, 1);
            getActivity().startActivity(intent);
            return;
        }

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // The total passed on is the label text exactly as shown: the currency string, a space,
        // then the formatted sum.
        SubmitOrdersFragment fragment = SubmitOrdersFragment.newInstance(adapterDatas,tv_totalbet_shopcar.getText().toString());
        transaction.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit,
                R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
        // The fragment is replaced and added to the back stack under TAG, so Back returns here and
        // onCreateView rebuilds the cart from storage.
        transaction.replace(R.id.root_hall_activity, fragment, "");
        transaction.addToBackStack(TAG);
        transaction.commit();
    }

    /**
     * The session comes from the first cart entry, so the cart must not be empty when this runs.
     * The Gson instance is created lazily and reused on later calls.
     */
    private void submitOrdersToServer() {
        if (gson == null) gson = new Gson();

        String ordersData = gson.toJson(orders);
        LoadingDialog.showLoadingDialog(getActivity());
        RetrofitCreateHelper.createApi(SubmitOrders.class).commit(
                "2",
                "3.12",
                Constants.APPLanguage,
                SaveUserInfo.getUserToken(mContext),
                adapterDatas.get(0).getSession(),
                null
        ).enqueue(new Callback<GetPhoneCodeBean>() {
            @Override
            public void onResponse(Call<GetPhoneCodeBean> call, Response<GetPhoneCodeBean> response) {
                LoadingDialog.dissmissLoadingDialog();
                if (response.body() == null) {
                    ToastUtils.showRequestFailToast(mContext);
                    return;
                }
                // On the success code the stored cart and the in-memory list are both cleared and
                // the total is reset. Any other code, along with its message and mHandler, goes to
                // AutoLogin.login.
                if (response.body().getCode().equals("_0000")) {
                    ToastUtils.centerToastShort(mContext, "success");
                    SaveShopCarDatas.clearDatas();
                    adapterDatas.clear();
                    adapter.notifyDataSetChanged();
                    setTotalBet();
                } else {
                    AutoLogin.login(getActivity(), response.body().getCode(), response.body().getMessage(), mHandler, true);
                }
            }

            @Override
            public void onFailure(Call<GetPhoneCodeBean> call, Throwable t) {
                // A network or conversion failure dismisses the dialog and shows the generic
                // request-failure toast.
                LoadingDialog.dissmissLoadingDialog();
                ToastUtils.showRequestFailToast(mContext);
            }
        });
    }

    /**
     * Passed to AutoLogin.login. Messages sent to it get only the default Handler processing.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Builds one OrdersSubmitBean per cart entry with its prize letters, game label, bet type, bet
     * number, amount without commas and random value as a string.
     */
    private void getOrderDatas() {
        if (orders == null) orders = new ArrayList<>();
        for (int i = 0; i < adapterDatas.size(); i++) {
            BetDataBean bean = adapterDatas.get(i);
            String prize = "";
            // Each digit from 1 to 4 found in the prize string adds a letter, always in the order
            // A to D. For example, both "13" and "31" give "AC".
            if (bean.getPrize().contains("1")) {
                prize += "A";
            }
            if (bean.getPrize().contains("2")) {
                prize += "B";
            }
            if (bean.getPrize().contains("3")) {
                prize += "C";
            }
            if (bean.getPrize().contains("4")) {
                prize += "D";
            }
            String playMethod = "";
            String playMethodStr = "";
            String betType = "";
            String betNumber = "";
            String mount = bean.getMoney();
            String unitsNum = "";
            String tensNum = "";
            String hundredsNum = "";
            String thousandsNum = "";
            String tenThousandsNum = "";
            // Missing units or tens digits stay empty. The hundreds, thousands and ten-thousands
            // digits are formatted without a null check, so 3D and 5D entries must have them set.
            if (bean.getUnitsNum() != null) {
                unitsNum = getFormatNumStr(bean.getUnitsNum());
            }
            if (bean.getTensNum() != null) {
                tensNum = getFormatNumStr(bean.getTensNum());
            }
            if (bean.getPlayMethod() == 0) {
                playMethodStr = "2D";
            } else if (bean.getPlayMethod() == 1) {
                playMethodStr = "3D";
            } else if (bean.getPlayMethod() == 2) {
                playMethodStr = "5D";
            } else if (bean.getPlayMethod() == 3) {
                playMethodStr = "5D+";
            }
            // A 2D entry with quick-bet data is sent as type "q", and its amount comes from that
            // data instead of the bean's money. Without that data the entry is a plain "p" bet
            // such as "1,2|3" for tens "12" and units "3".
            if (bean.getPlayMethod() == 0) {
                if (bean.getBetData() != null) {
                    playMethod = "q";
                    betType = playMethod;
                    QuickBetData betData = bean.getBetData();
                    mount = betData.getAmount();
                    // The flags are checked in the order big, small, odd, even, ruler, and the
                    // first one set wins. A ruler bet is sent as "min-max" with type "i". If no
                    // flag is set, the bet number stays empty.
                    if (betData.getFlag_2d_quick_big() == 1) {
                        betNumber = "Big";
                    } else if (betData.getFlag_2d_quick_small() == 1) {
                        betNumber = "Small";
                    } else if (betData.getFlag_2d_quick_odd() == 1) {
                        betNumber = "Odd";
                    } else if (betData.getFlag_2d_quick_even() == 1) {
                        betNumber = "Even";
                    } else if (betData.getFlag_controller_ruler() == 1) {
                        betNumber = betData.getMinNum() + "-" + betData.getMaxNum();
                        betType = "i";
                    }
                } else {
                    playMethod = "p";
                    betType = playMethod;
                    betNumber = tensNum + "|" + unitsNum;
                }

            } else if (bean.getPlayMethod() == 1) {
                playMethod = "p";
                betType = playMethod;
                hundredsNum = getFormatNumStr(bean.getHundredsNum());
                betNumber = hundredsNum + "|" + tensNum + "|" + unitsNum;
            } else if (bean.getPlayMethod() == 2 || bean.getPlayMethod() == 3) {

                playMethod = "p";
                betType = playMethod;
                if (bean.getPlayMethod() == 2) {
                    playMethodStr = "5D";
                } else {
                    playMethodStr = "5D+";
                }
                hundredsNum = getFormatNumStr(bean.getHundredsNum());
                thousandsNum = getFormatNumStr(bean.getThousandsNum());
                tenThousandsNum = getFormatNumStr(bean.getTenThousandsNum());
                // Digit groups are joined from the highest place down to units, each group
                // comma-separated. For example, "1", "2", "3", "4", "5" give "1|2|3|4|5".
                betNumber = tenThousandsNum + "|" + thousandsNum + "|" + hundredsNum + "|" + tensNum + "|" + unitsNum;
            } else {
                // Any other play method keeps an empty game label and bet number and is sent as
                // type "p".
                betType = "p";
            }
            OrdersSubmitBean ordersBean = new OrdersSubmitBean(
                    prize,
                    playMethodStr,
                    betType,
                    betNumber,
                    mount.replace(",",""),
                    "" + bean.getRandom()
            );
            orders.add(ordersBean);
        }
    }

    // Separates every digit with a comma, e.g. "123" -> "1,2,3"
    private String getFormatNumStr(String units) {
        // An empty string returns "". A single character comes back unchanged, because the last
        // position never gets a separator.
        String unit = "";
        for (int j = 0; j < units.length(); j++) {
            String split = ",";
            if (j == units.length() - 1) {
                split = "";
            }
            unit += units.substring(j, j + 1) + split;
        }
        return unit;
    }
}
