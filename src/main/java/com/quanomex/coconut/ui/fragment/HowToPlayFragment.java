/*
 * Shows the game-rules page in a bridged web view under a title bar whose back button reports to
 * the host activity. onCreateView inflates the layout, and initViews picks a language segment,
 * loads the page URL built from it and installs the web and chrome clients. onAttach checks that
 * the host implements OnFragmentInteractionListener, and the fragment keeps that listener until
 * onDetach for click reports.
 */
package com.quanomex.coconut.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.quanomex.coconut.R;
import com.quanomex.coconut.base.AppFragment;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.inter.OnFragmentInteractionListener;
import com.quanomex.coconut.ui.widgets.MyBridgeWebView;
import com.quanomex.coconut.util.ToastUtils;

/**
 * 游戏玩法介绍
 */
public class HowToPlayFragment extends AppFragment implements View.OnClickListener {

    private String TAG = getClass().getSimpleName();

    /**
     * Application context taken in onCreateView, so the error toast and the video poster do not
     * hold the activity; it is null until the view is created.
     */
    private Context mContext;
    private OnFragmentInteractionListener mListener;
    /**
     * Action code sent together with fragment number 23 when the back area is clicked.
     */
    public int ACTION_BACK = 0;

    private RelativeLayout rela_top_title_bar;
    private TextView tv_title_title_bar;
    private RelativeLayout rela_back_title_bar;
    private MyBridgeWebView webview_how_to_play;

    public HowToPlayFragment() {
        // Required empty public constructor
    }

    public static HowToPlayFragment newInstance() {
        HowToPlayFragment fragment = new HowToPlayFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getActivity() is non-null here because views are only created while the fragment is
        // attached.
        mContext = getActivity().getApplicationContext();
        View view = inflater.inflate(R.layout.fragment_how_to_play, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        rela_top_title_bar = (RelativeLayout) view.findViewById(R.id.rela_top_title_bar);
        tv_title_title_bar = (TextView) view.findViewById(R.id.tv_title_title_bar);
        tv_title_title_bar.setText(mContext.getResources().getString(R.string.tv_title_how_to_play));
        rela_back_title_bar = (RelativeLayout) view.findViewById(R.id.rela_back_title_bar);
        webview_how_to_play = (MyBridgeWebView) view.findViewById(R.id.webview_how_to_play);
        String appLanguage;
        // Maps "zn" to the "cn" path segment; any other value contributes its first two
        // characters, e.g. "en_US" gives "en", so the value must be at least two characters long
        // or substring throws.
        if (Constants.APPLanguage.equals("zn")) {//系统中文
            appLanguage = "cn";
        } else {//非中文
            appLanguage = Constants.APPLanguage.substring(0, 2);
        }
        // The page address is URL_DISCOVER, then the language segment, then URL_HOW_TO_PLAY,
        // joined with no separator added here.
        webview_how_to_play.loadUrl(Constants.URL_DISCOVER + appLanguage + Constants.URL_HOW_TO_PLAY);
        webview_how_to_play.setWebChromeClient(new MyWebChromClient());
        // Subclassing BridgeWebViewClient keeps that library's JavaScript bridge handling while
        // adding a failure toast.
        webview_how_to_play.setWebViewClient(new BridgeWebViewClient(webview_how_to_play) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            //WebView加载错误
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // The request is not checked, so a toast is shown for every reported error,
                // including errors for sub-resources of the page.
                ToastUtils.showRequestFailToast(mContext);
            }
        });
        rela_back_title_bar.setOnClickListener(this);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; any other host fails at attach time with
        // a RuntimeException.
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
        // Cleared so the fragment stops referring to the activity once detached.
        mListener = null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rela_back_title_bar) {//back
            // Reports 23 and ACTION_BACK; the host decides how to navigate back.
            mListener.onFragmentInteraction(23, ACTION_BACK);
        }
    }

    /**
     * Chrome client whose only change is the placeholder image for video elements that have no
     * poster.
     */
    class MyWebChromClient extends WebChromeClient {
        @Override
        public Bitmap getDefaultVideoPoster() {
            Bitmap bitmap = null;
            try {
                // Decodes the bundled failure picture; if decoding throws, the WebChromeClient
                // default is returned instead, while a null result from decodeResource is returned
                // as is.
                bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.picture_load_fail_2);
            } catch (Exception e) {
                return super.getDefaultVideoPoster();
            }
            return bitmap;
        }
    }
}
