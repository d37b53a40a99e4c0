/*
 * Shows a titled screen with a back area and a bind button, and holds a request that binds an
 * external account to the logged-in user. Tapping back sends ACTION_BACK to the host with code 17.
 * bindFB sends the account uid, name, icon URL and access token together with the stored user
 * token. On "_0000" it reports ACTION_BAND_SUCCESS; other codes go to AutoLogin.login, and the
 * server message is toasted in both cases. The host must implement OnFragmentInteractionListener,
 * which onAttach enforces.
 */
package com.quanomex.coconut.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.api.BindFacebook;
import com.quanomex.coconut.api.bean.GetPhoneCodeBean;
import com.quanomex.coconut.base.AppFragment;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.function.AutoLogin;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.inter.OnFragmentInteractionListener;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.util.Logger;
import com.quanomex.coconut.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 绑定facebook界面
 */
public class BandFacebookFragment extends AppFragment implements View.OnClickListener{
    private OnFragmentInteractionListener mListener;   //界面交互监听
    private String TAG = getClass().getSimpleName();
    private Context mContext;

    private RelativeLayout rela_top_title_bar,rela_back_title_bar;
    private TextView tv_title_title_bar,tv_fb_band_facebook;

    /**
     * Action codes the host receives, always paired with 17, through onFragmentInteraction.
     */
    public static final int ACTION_BACK = 0;
    public static final int ACTION_BAND_SUCCESS = 1;    //绑定成功

    /**
     * Takes no arguments, so no state needs to be restored from a Bundle.
     */
    public static BandFacebookFragment newInstance() {
        return new BandFacebookFragment();
    }

    public BandFacebookFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Application context, used for the title string and later for the token lookup and toasts
        // in bindFB's callbacks.
        mContext = this.getActivity().getApplicationContext();
        View view = inflater.inflate(R.layout.fragment_band_facebook, container, false);
        initViews(view);
        return view;
    }

    /**
     * Only the back area and the bind text get click listeners; the top bar is looked up but not
     * wired.
     */
    private void initViews(View view){
        rela_top_title_bar = (RelativeLayout)view.findViewById(R.id.rela_top_title_bar);
        rela_back_title_bar = (RelativeLayout)view.findViewById(R.id.rela_back_title_bar);
        tv_title_title_bar = (TextView)view.findViewById(R.id.tv_title_title_bar);
        tv_title_title_bar.setText(mContext.getResources().getString(R.string.tv_title_band_facebook));
        tv_fb_band_facebook = (TextView)view.findViewById(R.id.tv_fb_band_facebook);

        rela_back_title_bar.setOnClickListener(this);
        tv_fb_band_facebook.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rela_back_title_bar:
                // 17 is the code this fragment sends with each of its actions.
                mListener.onFragmentInteraction(17, ACTION_BACK);
                break;
            case R.id.tv_fb_band_facebook:
                break;
        }
    }

    /**
     * Enqueues the request asynchronously and shows no loading dialog. The response can arrive
     * after onDetach, which is why the success branch checks mListener for null.
     */
    private void bindFB(String uid,String name, String iconUrl, String accessToken){
        RetrofitCreateHelper.createApi(BindFacebook.class).
                commit("2","3.12",Constants.APPLanguage, SaveUserInfo.getUserToken(mContext),uid,name, iconUrl,  accessToken).enqueue(new Callback<GetPhoneCodeBean>() {
            @Override
            public void onResponse(Call<GetPhoneCodeBean> call, Response<GetPhoneCodeBean> response) {
                // A non-2xx response leaves body() null and gets the generic failure toast, with
                // no message from the server.
                if (response.body() == null){
                    ToastUtils.showRequestFailToast(mContext);
                    return;
                }
                Logger.print(TAG,"------------->response:"+response.body().toString());
                // Only "_0000" counts as bound; it is the one case that tells the host
                // ACTION_BAND_SUCCESS.
                if (response.body().getCode().equals("_0000")){
                    if (mListener != null) {
                        mListener.onFragmentInteraction(17, ACTION_BAND_SUCCESS);
                    }

                }else{
                    // Every other code, together with its message, is handed to AutoLogin.login,
                    // which receives getActivity() and null.
                    AutoLogin.login(getActivity(),response.body().getCode(),response.body().getMessage(),null,false);
                }

                // Runs after either branch, so the server's message is shown on success as well as
                // on error.
                ToastUtils.centerToastShort(mContext,response.body().getMessage());
            }

            @Override
            public void onFailure(Call<GetPhoneCodeBean> call, Throwable t) {
                ToastUtils.showRequestFailToast(mContext);
            }
        });
    }

    private String uid;
    private String name;
    private String iconurl;
    private String accessToken;
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){

            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails here with a RuntimeException, so
        // onClick's back case can call mListener directly while attached.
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
        // Cleared so a late bindFB response skips notifying a host that has gone.
        mListener = null;
    }

}
