/*
 * Shows one private message. The message id arrives in the fragment arguments, and onCreateView
 * builds the views and then requests the message content at once. The asynchronous callback fills
 * the title bar, the formatted send time and the indented body. A loading dialog stays up during
 * the request and is dismissed in both the response and the failure callback. The host activity
 * must implement OnFragmentInteractionListener, and the back button reports to it instead of
 * navigating itself.
 */
package com.quanomex.coconut.ui.fragment;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.api.GetPrivateMsgContent;
import com.quanomex.coconut.api.bean.PrivateMsgContentBean;
import com.quanomex.coconut.base.AppFragment;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.function.AutoLogin;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.inter.OnFragmentInteractionListener;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.util.ToastUtils;
import com.quanomex.coconut.util.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrivateMsgContentFragment extends AppFragment {
    /**
     * Argument key under which newInstance stores the message id; onCreate reads it into id_2, and
     * getDatas sends it with the request.
     */
    private static final String ARG_PARAM1 = "id";
    private static final String ARG_PARAM2 = "param2";

    private String TAG=getClass().getSimpleName();
    private Context mContext;
    private RelativeLayout rela_top_title_bar;
    private TextView tv_title_title_bar;
    private RelativeLayout rela_back_title_bar;
    private TextView tv_content_title_privatemsg;
    private TextView tv_content_content_privatemsg;

    private OnFragmentInteractionListener mListener;

    private String id_2;
    private String mParam2;
    /**
     * Passed as the second value to the host listener when the back button is tapped.
     */
    public int ACTION_BACK=0;

    public PrivateMsgContentFragment() {
    }

    public static PrivateMsgContentFragment newInstance(String param1, String param2) {
        PrivateMsgContentFragment fragment = new PrivateMsgContentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            id_2 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The application context is stored before initViews and getDatas run, because both read
        // mContext. initViews must also run before the request so the callback has views to write
        // into.
        mContext=getActivity().getApplicationContext();
        View rootView=inflater.inflate(R.layout.fragment_private_msg_content, container, false);
        initViews(rootView);
        getDatas();
        return rootView;
    }

    private void getDatas() {
        LoadingDialog.showLoadingDialog(getActivity());
        // The call runs asynchronously. id_2 from the arguments is the last request value, and the
        // stored user token is read through mContext.
        RetrofitCreateHelper.createApi(GetPrivateMsgContent.class).commit("2","3.12",Constants.APPLanguage,SaveUserInfo.getUserToken(mContext),id_2)
        .enqueue(new Callback<PrivateMsgContentBean>(){
            @Override
            public void onResponse(Call<PrivateMsgContentBean> call, Response<PrivateMsgContentBean> response) {
                LoadingDialog.dissmissLoadingDialog();
                // Retrofit gives a null body for an error status, so that case gets the same toast
                // as a network failure. Otherwise the response code is checked, and any code other
                // than the compared one goes to AutoLogin with the server message, which is also
                // toasted.
                if(response.body()==null)
                {
                    ToastUtils.showRequestFailToast(mContext);
                    return;
                }
                if(response.body().getCode().equals("_0000"))
                {
                    showData(response.body().getData());
                }else
                {
                    AutoLogin.login(getActivity(),response.body().getCode(),response.body().getMessage(),null,false);
                    ToastUtils.centerToastShort(mContext,response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<PrivateMsgContentBean> call, Throwable t) {
                LoadingDialog.dissmissLoadingDialog();
                ToastUtils.showRequestFailToast(mContext);
            }
        });
    }

    private void showData(PrivateMsgContentBean.DataBean data) {
        // The send time is formatted with the given pattern and shown in the content title view,
        // and the bar title becomes the message title.
        tv_content_title_privatemsg.setText(Util.getFormatTime_SelfDefine(data.getSend_time(),"HH:mm:ss dd-MM-yyyy"));
        tv_title_title_bar.setText(data.getTitle());

        // The first-line indent is the width of two CJK characters at the body's text size. For
        // example, a measured 31.8 px is truncated to 31 by the int cast. The remaining lines get
        // no indent.
        Paint p = new Paint();
        p.setTextSize(mContext.getResources().getDimension(R.dimen.textzise_privatemsg_content));
        float tabWidth = p.measureText("字符");
        SpannableString ss= createIndentedText(data.getContent(),(int)tabWidth,0);
        tv_content_content_privatemsg.setText(ss);
    }

    /**
     * 创建段落样式缩进文本
     * @param text 原始文本字符串
     * @param marginFirstLine 首行缩进
     * @param marginRest 段落缩进
     * @return 带缩进样式的字符串
     */
    public  SpannableString createIndentedText(String text, int marginFirstLine, int marginRest) {
        SpannableString ss = new SpannableString(text);
        LeadingMarginSpan.Standard LMS = new LeadingMarginSpan.Standard(marginFirstLine, marginRest);
        // The span covers the whole text with no flags. So every paragraph starts at
        // marginFirstLine, and its wrapped lines start at marginRest. An empty string gets a
        // zero-length span.
        ss.setSpan(LMS, 0, text.length(), 0);
        return ss;
    }

    private void initViews(View  rootView) {
        rela_top_title_bar=rootView.findViewById(R.id.rela_top_title_bar);

        tv_title_title_bar=rootView.findViewById(R.id.tv_title_title_bar);
        tv_title_title_bar.setText(mContext.getResources().getString(R.string.tv_title_lowercase_message));
        // The title stays blank here until showData sets it to the message title once the content
        // arrives.
        tv_title_title_bar.setText("");

        rela_back_title_bar=rootView.findViewById(R.id.rela_back_title_bar);
        rela_back_title_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onFragmentInteraction(24,ACTION_BACK);
            }
        });

        tv_content_title_privatemsg=rootView.findViewById(R.id.tv_content_title_privatemsg);
        tv_content_content_privatemsg=rootView.findViewById(R.id.tv_content_content_privatemsg);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host without the listener fails right away, not later on a back tap.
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
