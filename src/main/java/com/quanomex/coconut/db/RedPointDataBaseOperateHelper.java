/*
 * Holds a single shared SQLite helper for the red-point (unread) database; closeDB is synchronized
 * so two callers cannot close it concurrently.
 */
package com.quanomex.coconut.db;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 红点(未读记录)数据库的操作类
 */
public class RedPointDataBaseOperateHelper {

    /**
     * 打开中的数据库，未打开时为 null
     */
    private static SQLiteOpenHelper sHelper;

    /**
     * 关闭数据库（退出主界面时调用）
     */
    public static synchronized void closeDB(Context context) {
        if (sHelper != null) {
            sHelper.close();
            // After closing, the field is set to null, so a second closeDB call does nothing.
            sHelper = null;
        }
    }
}
