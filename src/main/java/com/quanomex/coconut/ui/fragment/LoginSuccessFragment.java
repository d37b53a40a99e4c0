/*
 * Shows the success page at the end of the sign-in flow. The from argument chooses between the
 * register and login success text, and the start button sends ACTION_GO_MAIN with id 18 to the
 * host, which must implement OnFragmentInteractionListener.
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
 * 登录（或注册）成功页面，点击开始后由SignActivity离开登录流程
 */
public class LoginSuccessFragment extends AppFragment implements View.OnClickListener {
    /**
     * Argument keys written by newInstance; onCreate reads back only from.
     */
    private static final String ARG_PARAM_FROM = "from";
    private static final String ARG_PARAM2 = "param2";
    /**
     * The only action this page sends.
     */
    public static final int ACTION_GO_MAIN = 0;

    private String from;
    private OnFragmentInteractionListener mListener;

    /**
     * Both values go into the arguments bundle, which the framework restores when it re-creates
     * the fragment.
     */
    public static LoginSuccessFragment newInstance(String from, String param2) {
        LoginSuccessFragment fragment = new LoginSuccessFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM_FROM, from);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, from stays null, and the page then shows the login text.
        if (getArguments() != null) {
            from = getArguments().getString(ARG_PARAM_FROM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_success, container, false);
        TextView tv_success_loginn_success = view.findViewById(R.id.tv_success_loginn_success);
        // 注册流程结束时显示注册成功，否则显示登录成功
        tv_success_loginn_success.setText("RegisterFragment3".equals(from)
                ? R.string.tv_register_success_register : R.string.tv_login_success_login_success);
        view.findViewById(R.id.tv_start_login_success).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The null check ignores taps that arrive after the fragment has detached.
        if (v.getId() == R.id.tv_start_login_success && mListener != null) {
            mListener.onFragmentInteraction(18, ACTION_GO_MAIN);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener, otherwise attaching throws.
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
}
