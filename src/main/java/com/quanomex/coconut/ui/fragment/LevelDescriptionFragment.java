/*
 * Shows the level-description page in a bridged web view under a title bar whose back button
 * reports to the host activity under fragment number 26. initViews sets the title, builds the page
 * URL from the app language and installs a bridge client that shows a toast on load errors. A
 * handler jumps to the betting screen when it receives message 888 carrying a Bundle, and
 * onDestroy dismisses any loading dialog still showing.
 */
package com.quanomex.coconut.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.quanomex.coconut.R;
import com.quanomex.coconut.base.AppFragment;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.function.JumpToBet2DFragment;
import com.quanomex.coconut.inter.OnFragmentInteractionListener;
import com.quanomex.coconut.ui.widgets.MyBridgeWebView;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.util.ToastUtils;

/**
 * 等级描述
 */
public class LevelDescriptionFragment extends AppFragment implements View.OnClickListener {

    /**
     * Application context from onCreateView, used for the title string and the error toasts.
     */
    private Context mContext;
    public int ACTION_BACK = 0;
    /**
     * Declared alongside ACTION_BACK, but onClick in this class sends only ACTION_BACK.
     */
    public int ACTION_GOTO_BET = 1;
    private OnFragmentInteractionListener mListener;
    private TextView tv_title_title_bar;
    private RelativeLayout rela_back_title_bar;
    private MyBridgeWebView webview_level_description;

    /**
     * Bound to the looper of the thread that builds the fragment; for what 888 it closes the
     * loading dialog and passes msg.obj, which must be a Bundle, to JumpToBet2DFragment.jump.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 888) {//goto bet success
                LoadingDialog.dissmissLoadingDialog();
                Bundle bundle = (Bundle) msg.obj;
                JumpToBet2DFragment.jump(getActivity(), bundle, 0);
            }
        }
    };

    public LevelDescriptionFragment() {
        // Required empty public constructor
    }

    public static LevelDescriptionFragment newInstance() {
        LevelDescriptionFragment fragment = new LevelDescriptionFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity().getApplicationContext();
        View view = inflater.inflate(R.layout.fragment_level_description, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        tv_title_title_bar = (TextView) view.findViewById(R.id.tv_title_title_bar);
        tv_title_title_bar.setText(mContext.getResources().getString(R.string.tv_title_level_description));
        rela_back_title_bar = (RelativeLayout) view.findViewById(R.id.rela_back_title_bar);
        webview_level_description = (MyBridgeWebView) view.findViewById(R.id.webview_level_description);
        String appLanguage;
        // "zn" becomes "cn", and any other value contributes its first two characters, e.g.
        // "en_US" gives "en"; a shorter value would make substring throw.
        if (Constants.APPLanguage.equals("zn")) {//系统中文
            appLanguage = "cn";
        } else {//非中文
            appLanguage = Constants.APPLanguage.substring(0, 2);
        }
        // The address is URL_DISCOVER, then the language segment, then URL_LEVEL_DESCRIPTION, and
        // it is loaded before the client below is set.
        webview_level_description.loadUrl(Constants.URL_DISCOVER + appLanguage + Constants.URL_LEVEL_DESCRIPTION);
        webview_level_description.setWebViewClient(new BridgeWebViewClient(webview_level_description) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            //WebView加载错误
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // The request is not checked, so any reported error, including one for a
                // sub-resource, shows the generic failure toast.
                ToastUtils.showRequestFailToast(mContext);
            }
        });
        rela_back_title_bar.setOnClickListener(this);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails at attach time with a
        // RuntimeException.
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
        // Released on detach so the fragment no longer refers to the activity.
        mListener = null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rela_back_title_bar) {//back
            // The host receives 26 and ACTION_BACK and handles the navigation.
            mListener.onFragmentInteraction(26, ACTION_BACK);
        }
    }

    @Override
    public void onDestroy() {
        // Closes a loading dialog that may still be open when the page goes away.
        LoadingDialog.dissmissLoadingDialog();
        super.onDestroy();
    }
}
