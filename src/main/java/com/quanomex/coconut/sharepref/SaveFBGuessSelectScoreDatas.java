/*
 * Keeps the user's selected odds in memory, grouped under keys built from two ids joined by a
 * fixed separator, along with a final list and a cart flag that callers set. saveDatas merges each
 * incoming list into its stored group. An item with select_status 1 is added when no stored item
 * has the same trimmed role_name_id and role_id, and a stored item that matches an incoming item
 * with status 0 is removed. Nothing here is persisted.
 */
package com.quanomex.coconut.sharepref;

import com.quanomex.coconut.api.bean.WorldCupContestInfoBean;
import com.quanomex.coconut.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *
 * 用户选择的投注项目集合
 */
public class SaveFBGuessSelectScoreDatas {

    // 最终交给购物车界面的数据
    public static ArrayList<WorldCupContestInfoBean.DataBean> sFinalData ;

    private static WorldCupContestInfoBean.DataBean tempDataBean;

    private static boolean isShopcarHasDatas = true;

    private static String separate = "-horizon-";

    // 源数据
    private static HashMap<String, ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean>> datasMap;

    /**
     * 保存用户选中的数据
     * @param targetList  源数据
     * @param preKey  分类竞赛
     * @param sufKey  联赛
     */
    public static void saveDatas(ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean> targetList,String preKey,String sufKey){

        // 联赛id或者id的集合为空
        if (targetList==null || preKey==null || sufKey==null)
            return;

        // Created on the first saveDatas call; getDatas and both clear methods return early while
        // it is still null.
        if (datasMap==null){
            datasMap = new HashMap<>();
        }

        // 取出队列（可能为空）
        ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean> sourceList = datasMap.get(getKey(preKey,sufKey));
        if (sourceList==null){
            sourceList = new ArrayList<>();
        }

        // 遍历传递过来的数据 修改源数据
        for (int i = 0; i < targetList.size(); i++) {

            WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean oddInfoBean = targetList.get(i);

            // Only items with status 1 are added; status 0 items are handled by the removal pass
            // below, and other values are neither added nor removed.
            if (oddInfoBean.getSelect_status() == 1) {
                // 如果位于用户选择状态  取出相同 role_name_id + role_id 的值  如果是没有就添加
                boolean has = false;
                for (int j = 0; j < sourceList.size(); j++) {

                    // 如果出现过
                    if (sourceList.get(j).getRole_name_id().trim().equals(oddInfoBean.getRole_name_id().trim())
                            &&sourceList.get(j).getRole_id().trim().equals(oddInfoBean.getRole_id().trim())
                    ) {
                        has = true;
                        break;
                    }
                }

                if (!has) {
                    // Stores the incoming object itself, so later changes the caller makes to it
                    // show up in the saved group.
                    sourceList.add(targetList.get(i));
                }

            }

        }

        // 在遍历传递过来的数据
        for (int i = sourceList.size()-1; i >=0; i--) {
            WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean sourceBean = sourceList.get(i);
            // 取出当前从参数传递过来的集合中 与sourcebean 相同的数据  money金额不一样也被判定为相同数据
            for (int j = 0; j < targetList.size(); j++) {
                if (targetList.get(j).getRole_name_id().trim().equals(sourceBean.getRole_name_id().trim())
                        &&targetList.get(j).getRole_id().trim().equals(sourceBean.getRole_id().trim())
                ){
                    // 如果是未选择的状态(0) 就从源数据中删除
                    if (targetList.get(j).getSelect_status()==0){
                        // Walking i downward means this removal does not shift any item still to
                        // be checked. Example: with A, B, C stored and B sent with status 0, index
                        // 1 is removed and A at index 0 is then checked unchanged.
                        sourceList.remove(i);
                    }
                }
            }
        }

        Logger.print("SaveFBGuessSelectScoreDatas","-------------->saveDatas:"+sourceList.toString()+"    :"+preKey+separate+sufKey);

        // Puts the list back even when it was just created, so a call whose items all have status
        // 0 still leaves an empty group under this key.
        datasMap.put(getKey(preKey,sufKey),sourceList);
    }

    /**
     * 重新修改选择的值
     */
    public static void modifyDatas(ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean> newValue, String preKey, String sufKey){
        // Replaces the whole group with the given list as is, without the merging that saveDatas
        // does.
        datasMap.put(getKey(preKey,sufKey),newValue);
    }

    public static ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean> getDatas(String preKey,String sufKey){
        if (datasMap ==null) return null;
        // Returns the stored list itself, so a caller that edits it changes the saved group
        // directly.
        return datasMap.get(getKey(preKey,sufKey));
    }

    private static String getKey(String preKey,String sufKey){

        // Example: preKey "7" and sufKey "12" give "7-horizon-12", the same key that saveDatas and
        // clearDatas use.
        String key = preKey + separate + sufKey;

        return key;
    }

    /**
     * 清空用户选择数据
     */
    public static void clearDatas(String preKey,ArrayList<WorldCupContestInfoBean.DataBean> databean){

        if (databean ==null || databean.size()==0) return;

        if (datasMap ==null) return;

        for (int i = 0; i < databean.size(); i++) {

            // Uses each bean's contest id as the second key part, so this removes the groups that
            // saveDatas stored under preKey with those ids as sufKey.
            datasMap.remove(getKey(preKey,databean.get(i).getContest_id()));
        }
    }

    /**
     * 清空全部用户选择的数据
     */
    public static void clearALLDatas(){

        if (datasMap==null) return;
        datasMap.clear();

    }

    /**
     * 清空最终数据
     */
    public static void clearFinalData(){
        sFinalData = null;
    }

    /**
     * 设置最终数据
     */
    public static void setFinalData(ArrayList<WorldCupContestInfoBean.DataBean> datas){
        sFinalData = datas;
    }

    public static ArrayList<WorldCupContestInfoBean.DataBean> getFinalData(){
        return sFinalData;
    }

    public static void setIsShopcarHasDatas(boolean yes){
        isShopcarHasDatas = yes;
    }

    public static boolean getIsShopcarHasDatas(){
        return isShopcarHasDatas;

    }
}
