/*
 * Shows the points help page in a WebView and passes a tap on the title bar's back area to the
 * host activity. The page address joins Constants.URL_DISCOVER, a two-letter language segment and
 * the page path. onAttach takes the host as the listener and onDetach drops it.
 */
package com.quanomex.coconut.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quanomex.coconut.R;
import com.quanomex.coconut.base.AppFragment;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.inter.OnFragmentInteractionListener;

/**
 * 积分说明（网页）
 */
public class PointDescriptionFragment extends AppFragment implements View.OnClickListener {

    /**
     * Page path appended after the language segment.
     */
    private static final String URL_POINT_DESCRIPTION = "/point_description";
    public static final int ACTION_BACK = 0;
    private OnFragmentInteractionListener mListener;

    public static PointDescriptionFragment newInstance() {
        return new PointDescriptionFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_point_description, container, false);
        view.findViewById(R.id.rela_back_title_bar).setOnClickListener(this);
        WebView webview_point_description = (WebView) view.findViewById(R.id.webview_point_description);
        // A plain WebViewClient keeps the links the page opens inside this WebView instead of
        // passing them to another app.
        webview_point_description.setWebViewClient(new WebViewClient());
        // Same language segment as the level description: "zn" is "cn", the others their first two letters.
        String appLanguage = Constants.APPLanguage.equals("zn") ? "cn" : Constants.APPLanguage.substring(0, 2);
        // For APPLanguage "zn" the address is URL_DISCOVER + "cn/point_description", and for
        // "en_US" it is URL_DISCOVER + "en/point_description".
        webview_point_description.loadUrl(Constants.URL_DISCOVER + appLanguage + URL_POINT_DESCRIPTION);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rela_back_title_bar) {
            mListener.onFragmentInteraction(28, ACTION_BACK);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; any other context fails at once with a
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
        mListener = null;
    }
}
