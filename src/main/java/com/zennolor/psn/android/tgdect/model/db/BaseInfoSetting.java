/*
 * Reads and writes the info rows for up to four base units through BaseInfoUtility, using the
 * content resolver of the context given to setContext. setContext must be called before any other
 * method. A base counts as registered when its MAC address is non-empty. Unregistered bases get a
 * placeholder name in the listings and are kept or dropped by the filtered getBaseInfos.
 */
package com.zennolor.psn.android.tgdect.model.db;

import android.content.ContentValues;
import android.content.Context;

import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.datamanager.utility.BaseInfoUtility;
import com.zennolor.psn.android.tgdect.datamanager.utility.DataManager;
import com.zennolor.psn.android.tgdect.model.ifmiddle.BaseUnitData;

import java.util.ArrayList;
import java.util.List;

public class BaseInfoSetting {
    /**
     * Bases are numbered 1 to this value; the loops add 1 to a 0-based counter.
     */
    public static final int MAX_BASE_NUMBER = 4;
    
    Context mContext = null;

    public void setContext(Context context) {
        mContext = context;
    }

    public DataManager.Settings.BaseInfo.BaseInfoData getBaseInfo(int baseNum) {
        return BaseInfoUtility.getBaseInfo(mContext.getContentResolver(), baseNum);
    }

    public boolean setBaseInfo(DataManager.Settings.BaseInfo.BaseInfoData data, int baseNum) {
        return BaseInfoUtility.setBaseInfo(mContext.getContentResolver(), baseNum, data);
      }
    
    public boolean clearBaseInfo(int baseNum) {
        // Resets the row whose _id equals baseNum to blank strings and own extension number 21.
        // Returns true when at least one row changed.
        ContentValues cv = new ContentValues();
        cv.put("name", "");
        cv.put("type", "");
        cv.put("version", "");
        cv.put("ipaddress", "");
        cv.put("macaddress", "");
        cv.put("ownextensionnumber", 21L);
        cv.put("ownname", "");
        int count = BaseInfoUtility.update(mContext.getContentResolver(), cv, "_id=?",
                new String[] {Integer.toString(baseNum)});
        return count > 0;
    }

    public void clearAllBaseInfo() {
        for (int i = 0; i < MAX_BASE_NUMBER; i++) {
            clearBaseInfo(i + 1);
        }
    }

    public List<BaseUnitData> getBaseInfos() {
        List<BaseUnitData> list = new ArrayList<BaseUnitData>();

        DataManager.Settings.BaseInfo.BaseInfoData info;
        for (int i = 0; i < MAX_BASE_NUMBER; i++) {
            info = BaseInfoUtility.getBaseInfo(mContext.getContentResolver(), i + 1);
            if (info.mMacAddress == null || info.mMacAddress.isEmpty()) {
                // The placeholder name is the base string resource, a space and the index, so the
                // third base gets that string followed by " 3".
                info.mName = mContext.getString(R.string.base) + " " + Integer.toString(info.mIndex);
            }
            list.add(new BaseUnitData(info.mName, info.mIpAddress, info.mMacAddress, info.mIndex));
        }
        return list;
    }

    public List<BaseUnitData> getBaseInfos(boolean isRegisted) {
        List<BaseUnitData> list = getBaseInfos();
            
        // Walks backwards so a removal does not shift items not yet visited. With isRegisted true,
        // bases with an empty MAC are removed; with false, bases that have a MAC are removed. If
        // only bases 1 and 3 have MACs, the result is [1, 3] or [2, 4].
        for (int i = list.size(); i > 0; i--) {
            BaseUnitData info = list.get(i - 1);
            if (isRegisted == info.getMacAddress().isEmpty()) {
                list.remove(info);
            }
        }
        return list;
    }

    public boolean updateBaseInfo(int baseNum, String baseName, String ipAddr, String ownName) {
        ContentValues cv = new ContentValues();
        // Null arguments leave their column untouched. Rows are matched by the number column,
        // whereas clearBaseInfo matches by _id.
        if (baseName != null) {
            cv.put("name", baseName);
        }
        if (ipAddr != null) {
            cv.put("ipaddress", ipAddr);
        }
        if (ownName != null) {
            cv.put("ownname", ownName);
        }
        int count = BaseInfoUtility.update(mContext.getContentResolver(), cv, "number=?",
                new String[] {Integer.toString(baseNum)});
        return count > 0;
    }

    public boolean updateOwnExtensionNumber(int baseNum, int sipName) {
        ContentValues cv = new ContentValues();
        cv.put("ownextensionnumber", sipName);
        int count = BaseInfoUtility.update(mContext.getContentResolver(), cv, "number=?",
                new String[] {Integer.toString(baseNum)});
        return count > 0;
    }
    
    /**
     * Counts bases with a non-empty MAC, so the result is 0 to 4.
     */
    public int getRegistedBaseNumber() {
        List<BaseUnitData> list = getBaseInfos();
    
        int count = 0;
        for (int i = list.size(); i > 0; i--) {
            BaseUnitData info = list.get(i - 1);
            if (!info.getMacAddress().isEmpty()) {
                count++;
            }
        }
        return count;
    }

}
