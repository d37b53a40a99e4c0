/*
 * The object is untyped, so the host must cast it according to fragmentID.
 */
package com.quanomex.coconut.inter;

/**
 * Fragment 把数据(如截图)交给宿主 Activity
 */
public interface OnFragmentObjectCallBack {

    void onFragmentCallBack(int fragmentID, Object object);
}
