/*
 * Holds bet record rows and a data-type number in static memory only, so both return to null and 2
 * when the process restarts.
 */
package com.quanomex.coconut.sharepref;

import com.quanomex.coconut.api.bean.GetOrderListBean;

import java.util.ArrayList;

/**
 * 保存注单记录数据
 */

public class SaveBetRecordDatas {

    private static ArrayList<GetOrderListBean.DataBean> datas;

    private static int currentDataType  = 2;

    /**
     * Does nothing until saveDatas has created the list, so the type is not reset before then.
     */
    public static void clearDatas(){
        if (datas!=null){
            datas.clear();
            currentDataType = 2;
        }
    }

    public static int getCurrentDataType() {
        return currentDataType;
    }

    public static ArrayList<GetOrderListBean.DataBean> getDatas() {
        return datas;
    }

    /**
     * Copies the elements into its own list, so later changes to src do not affect the stored
     * rows; a null or empty src leaves an empty list.
     */
    public static void saveDatas(ArrayList<GetOrderListBean.DataBean> src){

        if (datas==null){
            datas = new ArrayList<>();
        }else {
            datas.clear();
        }

        if (src==null || src.size()==0) return;

        for (int i = 0; i < src.size(); i++) {
            datas.add(src.get(i));
        }
    }

    public static void setCurrentDataType(int currentDataType) {
        SaveBetRecordDatas.currentDataType = currentDataType;
    }
}
