package com.quanomex.coconut.inter;

/**
 * Fragment 与宿主 Activity 的交互
 */
public interface OnFragmentInteractionListener {

    /**
     * @param fragmentID 发出交互的 fragment 编号
     * @param action     该 fragment 的动作
     */
    void onFragmentInteraction(int fragmentID, int action);
}
