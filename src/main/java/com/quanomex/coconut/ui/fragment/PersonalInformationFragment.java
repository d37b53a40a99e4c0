/*
 * Shows the stored user profile (username, phone, ID and Facebook binding state) and forwards row
 * clicks to the host activity. initViews reads everything from SaveUserInfo once when the view is
 * created, and shows the Facebook row only when the app configuration key "facebook_login_switch"
 * holds "1". Clicks on the username, phone or back rows call onFragmentInteraction with 14 and one
 * of the ACTION_ constants. A click on the Facebook row starts a Facebook login only while the
 * stored flag is "0". bindFBSuccess and the success branch of bindFB both swap the row's arrow for
 * the bound marker.
 */
package com.quanomex.coconut.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.quanomex.coconut.R;
import com.quanomex.coconut.api.BindFacebook;
import com.quanomex.coconut.api.bean.GetPhoneCodeBean;
import com.quanomex.coconut.base.AppFragment;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.function.AutoLogin;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.inter.OnFragmentInteractionListener;
import com.quanomex.coconut.sharepref.SaveAppConfigureInfo;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.util.ToastUtils;

import java.util.Arrays;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalInformationFragment extends AppFragment implements View.OnClickListener {
    private String TAG=getClass().getSimpleName();

    private Context mContext;
    /**
     * Host activity from onAttach, cleared in onDetach; onClick calls it without a null check, so
     * clicks rely on the fragment being attached.
     */
    private OnFragmentInteractionListener mListener;

    private RelativeLayout rela_top_title_bar;
    private RelativeLayout rela_back_title_bar;
    private TextView tv_title_title_bar;

    private  TextView tv_username_personal_info;
    private  TextView tv_phone_personal_info;
    private  TextView tv_id_personal_info;
    private RelativeLayout rela_username_personal_info;
    private RelativeLayout rela_phone_personal_info;

    private RelativeLayout rela_band_fb_personal_info;
    private TextView tv_arrow_bing_fb_personal_info;
    private TextView tv_bound_bing_fb_personal_info;

    /**
     * Passed as the second argument of onFragmentInteraction; this class only sends them, so the
     * host decides what each value does.
     */
    public static final int ACTION_BACK=0;
    public static final int ACTION_CHANGE_USERNAME=1;
    public static final int ACTION_CHANGE_PHONE=2;
    public static final int ACTION_BAND_FACEBOOOK=3;


    public PersonalInformationFragment(){}
    public static PersonalInformationFragment newInstance() {
        PersonalInformationFragment fragment = new PersonalInformationFragment();
        return  fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Must be set before initViews, which reads the title string and the stored user data
        // through it.
        mContext=getActivity().getApplicationContext();
        View view = inflater.inflate(R.layout.fragment_personal_information, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews(View view) {
        rela_top_title_bar= (RelativeLayout) view.findViewById(R.id.rela_top_title_bar);
        rela_back_title_bar= (RelativeLayout) view.findViewById(R.id.rela_back_title_bar);
        tv_title_title_bar= (TextView) view.findViewById(R.id.tv_title_title_bar);
        tv_title_title_bar.setText(mContext.getResources().getString(R.string.tv_title_personal_info));

        rela_username_personal_info= (RelativeLayout) view.findViewById(R.id.rela_username_personal_info);
        rela_phone_personal_info= (RelativeLayout) view.findViewById(R.id.rela_phone_personal_info);
        rela_band_fb_personal_info= (RelativeLayout) view.findViewById(R.id.rela_band_fb_personal_info);
        tv_username_personal_info= (TextView) view.findViewById(R.id.tv_username_personal_info);
        tv_phone_personal_info= (TextView) view.findViewById(R.id.tv_phone_personal_info);
        tv_id_personal_info= (TextView) view.findViewById(R.id.tv_id_personal_info);

        tv_arrow_bing_fb_personal_info= (TextView) view.findViewById(R.id.tv_arrow_bing_fb_personal_info);
        tv_bound_bing_fb_personal_info= (TextView) view.findViewById(R.id.tv_bound_bing_fb_personal_info);

        //设置用户信息
        HashMap<String ,String> user=SaveUserInfo.getInfo(mContext);
        // The map is read only here, and onResume adds nothing, so changes saved elsewhere do not
        // appear until the view is created again.
        tv_username_personal_info.setText(user.get(SaveUserInfo.USERNAME));
        tv_phone_personal_info.setText(user.get(SaveUserInfo.PHONE));
        tv_id_personal_info.setText(user.get(SaveUserInfo.UID));

        // equals is called on the stored value, so IS_FB must be present in the map; "1" swaps the
        // arrow for the bound marker, and any other value keeps the layout's defaults.
        if(user.get(SaveUserInfo.IS_FB).equals("1")){
            tv_arrow_bing_fb_personal_info.setVisibility(View.GONE);
            tv_bound_bing_fb_personal_info.setVisibility(View.VISIBLE);
        }
        //设置FB绑定是否显示的开关
        if(("1").equals(SaveAppConfigureInfo.getValueByKey(getActivity(),"facebook_login_switch"))){
            // The literal is on the left of equals, so a missing configuration value falls to the
            // hidden branch instead of throwing.
            rela_band_fb_personal_info.setVisibility(View.VISIBLE);
        }else {
            rela_band_fb_personal_info.setVisibility(View.GONE);
        }

        setListener(rela_back_title_bar);
        setListener(rela_username_personal_info);
        setListener(rela_phone_personal_info);
        setListener(rela_band_fb_personal_info);
    }

    /**
     * Public so the host can report a binding that finished outside this fragment; it performs the
     * same visibility swap as initViews and bindFB's success branch, and needs initViews to have
     * run first.
     */
    public void bindFBSuccess(){
        tv_arrow_bing_fb_personal_info.setVisibility(View.GONE);
        tv_bound_bing_fb_personal_info.setVisibility(View.VISIBLE);
    }
    private void setListener(View view) {
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Decides from the stored flag, not from what the row shows; only "0" starts a login, so
        // clicking an already bound row does nothing.
        if (v.getId()==R.id.rela_band_fb_personal_info){
            String isFb=SaveUserInfo.getIs_fb(mContext);
            if(isFb.equals("0")){
                getFBInfo();
            }

        }
        else if (v.getId()==R.id.rela_phone_personal_info){
            // Every branch passes 14 unchanged as the first argument; only the action constant
            // differs.
            mListener.onFragmentInteraction(14, ACTION_CHANGE_PHONE);
        }
        else if (v.getId()==R.id.rela_username_personal_info){
            mListener.onFragmentInteraction(14, ACTION_CHANGE_USERNAME);
        }
        else if (v.getId() == R.id.rela_back_title_bar) {
            mListener.onFragmentInteraction(14, ACTION_BACK);
        }

    }
    private void getFBInfo(){
        // Requests only the public_profile permission; the login result is not handled in this
        // class.
        LoginManager.getInstance().logInWithReadPermissions(getActivity(), Arrays.asList("public_profile"));
    }

    /**
     * Sends the given Facebook details, with the stored user token and Constants.APPLanguage,
     * through BindFacebook.commit, then updates the row from the reply.
     */
    private void bindFB(final String userId,final String email,final String birthday,final String gender){
        RetrofitCreateHelper.createApi(
                BindFacebook.class)
                .commit("2", "3.12",Constants.APPLanguage,SaveUserInfo.getUserToken(mContext),userId,email,birthday,gender)
                .enqueue(new Callback<GetPhoneCodeBean>() {
                    @Override
                    public void onResponse(Call<GetPhoneCodeBean> call, Response<GetPhoneCodeBean> response) {
                        // A reply without a body counts as a failed request and shows the same
                        // toast as onFailure.
                        if (response.body() == null) {
                            ToastUtils.showRequestFailToast(mContext);
                            return;
                        }
                        // On "_0000" the arrow is replaced by the bound marker; any other code
                        // goes to AutoLogin.login with false as its last argument.
                        if(response.body().getCode().equals("_0000")){
                            tv_arrow_bing_fb_personal_info.setVisibility(View.GONE);
                            tv_bound_bing_fb_personal_info.setVisibility(View.VISIBLE);

                        }else {
                            AutoLogin.login(getActivity(),response.body().getCode(),response.body().getMessage(), null ,false);
                        }
                        // Runs for both success and error codes, so the server message is always
                        // shown once a body arrives.
                        ToastUtils.centerToastShort(mContext,response.body().getMessage());
                    }

                    @Override
                    public void onFailure(Call<GetPhoneCodeBean> call, Throwable t) {
                        ToastUtils.showRequestFailToast(mContext);
                    }
                });
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing at attach time means onClick never has to handle a host that lacks
        // onFragmentInteraction.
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
