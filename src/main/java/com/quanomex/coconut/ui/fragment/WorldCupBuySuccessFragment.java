/*
 * Shows a confirmation screen after a purchase and tells the host activity when it appears and
 * when the user leaves it. The host must implement OnFragmentInteractionListener, which onAttach
 * checks. onResume then sends (35, 1), while both the back bar and the confirm text send (35, 0);
 * what those codes do is left to the host. onCreateView caches the application context and
 * resources before initViews uses them.
 */
package com.quanomex.coconut.ui.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanomex.coconut.R;
import com.quanomex.coconut.base.AppFragment;
import com.quanomex.coconut.inter.OnFragmentInteractionListener;

public class WorldCupBuySuccessFragment extends AppFragment implements View.OnClickListener{
    private OnFragmentInteractionListener mListener;
    /**
     * Application context taken in onCreateView and used only to read the title bar colour.
     */
    private Context mContext;
    private Resources resources;
    private ConstraintLayout top_title_bar;
    private RelativeLayout rela_top_title_bar;
    private TextView tv_title_title_bar;
    private RelativeLayout rela_back_title_bar;
    private TextView tv_confirm_worldcup_buy_success;
    private RelativeLayout rela_clear_bet_worldcup;

    public WorldCupBuySuccessFragment() {
        // Required empty public constructor
    }

    public static WorldCupBuySuccessFragment newInstance() {
        return new WorldCupBuySuccessFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * mContext and resources are assigned before initViews runs, because initViews reads the
     * colour and the title string through them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mContext = getActivity().getApplicationContext();
        resources =getResources();
        View view = inflater.inflate(R.layout.fragment_world_cup_buy_success, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        top_title_bar = (ConstraintLayout)view.findViewById(R.id.top_title_bar);
        // Tints the shared title bar orange for this screen.
        top_title_bar.setBackgroundColor(mContext.getResources().getColor(R.color.colorOrange));

        tv_title_title_bar = (TextView)view.findViewById(R.id.tv_title_title_bar);
        tv_title_title_bar.setText(resources.getString(R.string.title_bet_worldcup_shopcar));
        rela_back_title_bar = (RelativeLayout)view.findViewById(R.id.rela_back_title_bar);
        tv_confirm_worldcup_buy_success = (TextView)view.findViewById(R.id.tv_confirm_worldcup_buy_success);

        rela_back_title_bar.setOnClickListener(this);
        tv_confirm_worldcup_buy_success.setOnClickListener(this);
    }

    /**
     * The host is notified before the superclass resumes, on every resume and not only the first.
     */
    @Override
    public void onResume() {
        mListener.onFragmentInteraction(35,1);
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Drops the listener, so taps or resumes after detaching no longer reach the old activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Back and confirm are handled the same way: both send action 0 with code 35.
     */
    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.rela_back_title_bar || view.getId() == R.id.tv_confirm_worldcup_buy_success){
            mListener.onFragmentInteraction(35,0);
        }
    }
}
