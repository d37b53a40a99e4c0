/*
 * Shows a purchase-success screen whose message and title can be replaced through arguments, and
 * reports a tap on either the back area or the confirm button to the host activity. newInstance
 * stores both strings in the arguments bundle and onCreateView reads them back. onAttach captures
 * the host as the listener, so this fragment can only be attached to an activity that implements
 * OnFragmentInteractionListener.
 */
package com.quanomex.coconut.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.base.AppFragment;
import com.quanomex.coconut.inter.OnFragmentInteractionListener;

/**
 * 积分商城购买成功页: back (or OK) returns to the item bought
 */
public class BuySuccessFragment extends AppFragment implements View.OnClickListener {

    /**
     * Bundle keys written by newInstance and read in onCreateView; both places must use the same
     * constants.
     */
    private static final String ARG_PARAM1 = "message";
    private static final String ARG_PARAM2 = "title";
    private OnFragmentInteractionListener mListener;

    /**
     * message and title replace the default texts when not null.
     */
    public static BuySuccessFragment newInstance(String message, String title) {
        BuySuccessFragment fragment = new BuySuccessFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, message);
        args.putString(ARG_PARAM2, title);
        // Values go through the arguments bundle rather than fields, so the framework can restore
        // them if it recreates the fragment.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buy_success, container, false);
        // A null passed to newInstance, or a missing key, leaves the layout's default text in
        // place.
        if (getArguments() != null && getArguments().getString(ARG_PARAM1) != null) {
            ((TextView) view.findViewById(R.id.tv_success_buy_success)).setText(getArguments().getString(ARG_PARAM1));
        }
        if (getArguments() != null && getArguments().getString(ARG_PARAM2) != null) {
            ((TextView) view.findViewById(R.id.tv_title_title_bar)).setText(getArguments().getString(ARG_PARAM2));
        }
        // Both views share this fragment as their click listener, so onClick does not need to
        // check which one was tapped.
        view.findViewById(R.id.rela_back_title_bar).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm_buy_success).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Both taps send the same fixed pair to the host. This relies on mListener having been set
        // in onAttach.
        mListener.onFragmentInteraction(31, 0);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time, so a host that does not implement the listener fails immediately
        // rather than on the first click.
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
        // Dropping the host reference here keeps the fragment from holding on to a detached
        // activity.
        mListener = null;
    }
}
