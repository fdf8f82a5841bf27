/*
 * Stores up to MAX_WIRELESS_AP_NUMBER wireless access point entries in fixed slots with ids 1 to
 * 10 through WirelessApInfoUtility, each slot holding an SSID, a MAC address and a base index.
 * getWirelessApInfos reads the slots one by one, and addWirelessApInfo uses that list to pick
 * where a new entry goes: a slot whose base index is 0 counts as free, and a slot with the same
 * SSID is reused. Lookups by MAC address or SSID, clears and group changes work on the same table.
 * setContext must be called before any method that reaches the database, because each one reads
 * the content resolver from mContext.
 */
package com.zennolor.psn.android.tgdect.model.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.zennolor.psn.android.tgdect.datamanager.utility.DataManager;
import com.zennolor.psn.android.tgdect.datamanager.utility.WirelessApInfoUtility;
import com.zennolor.psn.android.tgdect.model.ModelInterface;
import com.zennolor.psn.android.tgdect.model.ifmiddle.WirelessApData;

import java.util.ArrayList;
import java.util.List;

/**
 * 無線LANアクセスポイントリストを管理するDBアクセスクラス
 */
public class WirelessAp {     
    
    private String TAG = "WirelessAp";
    
    Context mContext = null;
    
	/**
	 * DBに保存される無線LANアクセスポイント数の最大数
	 */
    public static final int MAX_WIRELESS_AP_NUMBER = 10;
	
	public WirelessAp() {
	}

    /**
     * コンテキストを設定する
     * 
     * @param context 設定するコンテキストオブジェクト
     */    
    public void setContext(Context context){
        mContext = context;
    }
	
    /**
     * 保存されている無線LANアクセスポイント情報一覧を取得する<br>
     * 
     * @return 取得した無線LANアクセスポイント情報一覧
     */    
    public List<WirelessApData> getWirelessApInfos() {
    	int idx = 0;
    	List<WirelessApData> apList = new ArrayList<WirelessApData>();
 
    	// Makes one query per slot id, so ten queries per call. A slot with no result is left out,
    	// so the list can be shorter than ten, and each entry keeps its own slot id.
    	for(idx = 0; idx < MAX_WIRELESS_AP_NUMBER; idx++) {
	    	List< DataManager.Settings.WirelessApInfo.WirelessApInfoData > ApData = WirelessApInfoUtility.getWirelessApInfoFromID(mContext.getContentResolver(), 
	    			idx + 1);
	    	if(ApData == null)
	    		continue;
	    	// Only the first row returned for an id is used.
	    	DataManager.Settings.WirelessApInfo.WirelessApInfoData pnw = ApData.get(0);
    		
	    	if(pnw == null)
    			continue;

    		WirelessApData ap = new WirelessApData(idx + 1, pnw.mSsid, pnw.mMacAddress, pnw.mBaseIndex);
    		apList.add(ap);
    	}
    	return apList;
    }
    
    /**
     * DBから指定したMACアドレスに一致する無線LANアクセスポイント情報一覧を検索して取得する<br>
     * 
     * @param macAddress 検索条件となるMACアドレス
     * @return 検索により取得した無線LANアクセスポイント情報一覧
     */    
	public List<WirelessApData> getWirelessApInfofromMacAddress(String macAddress) {
    	int idx = 0;
    	List<WirelessApData> apList = new ArrayList<WirelessApData>();
    	List< DataManager.Settings.WirelessApInfo.WirelessApInfoData > ApData = null;
    	// Any exception from the lookup is logged and handled as no match, so the method returns
    	// an empty list and never null.
    	try{
	    	ApData = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(mContext.getContentResolver(), 
	    			macAddress);
    	}catch(Exception e){
    		Log.d(TAG ,"getWirelessApInfofromMacAddress():Exception  " + e.getMessage());
    		ApData = null;
    	}
    	if(ApData == null){
    		return apList;
    	}
    	for(idx = 0; idx < ApData.size(); idx++){
    		DataManager.Settings.WirelessApInfo.WirelessApInfoData pnw = ApData.get(idx);
    		if(pnw == null)
    			continue;

    		// The id given here is the entry's 1-based position in the result list, not its stored
    		// slot id.
    		WirelessApData ap = new WirelessApData(idx + 1, pnw.mSsid, pnw.mMacAddress, pnw.mBaseIndex);
    		apList.add(ap);
    	}
    	return apList;
    }
	
    /**
     * DBから指定したSSIDに一致する無線LANアクセスポイント情報一覧を検索して取得する<br>
     * 
     * @param ssid 検索条件となるSSID
     * @return 検索により取得した無線LANアクセスポイント情報一覧
     */    
	public List<WirelessApData> getWirelessApInfofromSsid(String ssid) {
    	int idx = 0;
    	List<WirelessApData> apList = new ArrayList<WirelessApData>();
    	List< DataManager.Settings.WirelessApInfo.WirelessApInfoData > ApData = null;
    	try{
    		ApData = WirelessApInfoUtility.getWirelessApInfoFromSsid(mContext.getContentResolver(), 
    				ssid);
    	}catch(Exception e){
    		Log.d(TAG ,"getWirelessApInfofromSsid():Exception  " + e.getMessage());
    		ApData = null;
    	}
    	if(ApData == null){
    		return apList;
    	}
    	for(idx = 0; idx < ApData.size(); idx++){
    		DataManager.Settings.WirelessApInfo.WirelessApInfoData pnw = ApData.get(idx);
    		if(pnw == null)
    			continue;

    		// Ids here are also result positions, as in the MAC address lookup.
    		WirelessApData ap = new WirelessApData(idx + 1, pnw.mSsid, pnw.mMacAddress, pnw.mBaseIndex);
    		apList.add(ap);
    	}
    	return apList;
    }
	
    /**
     * DBから指定したIDの無線LANアクセスポイント情報を消去する<br>
     * 
     * @param Id 消去する無線LANアクセスポイント情報のID
     * @return 消去に成功したらtrue 失敗したらfalse
     */     
	public boolean clearWirelessApInfo(int Id) {
		return WirelessApInfoUtility.clear(mContext.getContentResolver(), 
				Id);
	}
	
    /**
     * DBから指定したインデックスの無線LANアクセスポイント情報を消去する<br>
     * 
     * @param baseIndex 消去する無線LANアクセスポイントのインデックス
     * @return 消去に成功したらtrue 失敗したらfalse
     */     
	public boolean clearWirelessApInfoFromBaseNum(int baseIndex) {
		// Every row in the group is reset to the default SSID and MAC address with base index 0,
		// which addWirelessApInfo then treats as a free slot. Returns true when at least one row
		// changed.
		ContentValues values = new ContentValues();
		values.put("ssid", DataManager.Settings.WirelessApInfo.SSID_DEFAULT_VALUE);
		values.put("macaddress", DataManager.Settings.WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE);
		values.put("baseindex", 0);
		return (WirelessApInfoUtility.update(mContext.getContentResolver(), values, 
				"baseindex=?", 
				new String[] {Integer.toString(baseIndex)}) > 0) ? true : false;
	}
        	
	/**
	 * 任意の位置IDの無線LANアクセスポイント情報を新しいものに更新し保存する<br>
	 * 
	 * @param apInfo 保存する無線LANアクセスポイント情報(Idが0なら新規作成)
	 * @return 保存に成功したらtrue 失敗したらfalse
	 */	
	public boolean setWirelessApInfo(WirelessApData apInfo)
	{
		// pnw is only written when the id is non-zero; id 0 goes to addWirelessApInfo, which picks
		// a slot itself.
		DataManager.Settings.WirelessApInfo.WirelessApInfoData pnw = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		pnw.mSsid = apInfo.getSsid();
		pnw.mMacAddress = apInfo.getMacAddress();
		pnw.mBaseIndex = apInfo.getBaseNumber();
		
		//新規作成
		if(apInfo.getId() == 0){
			return addWirelessApInfo(apInfo);
		}
		return WirelessApInfoUtility.setWirelessApInfo(mContext.getContentResolver(), 
				apInfo.getId(), pnw);
	}
		
	/**
	 * 無線LANアクセスポイント情報を空き位置に保存する<br>
	 * MAX_WIRELESS_AP_NUMBER件の情報が登録済みの場合は新しいSSIDを追加しない<br>
	 * 前回使用したSSIDのAPを再び設定する場合はMacAddressとBaseIndexを上書きする
	 * 
	 * @param data 保存する無線LANアクセスポイント情報
	 * @return 保存に成功したらtrue 失敗したらfalse
	 */
	public boolean addWirelessApInfo(WirelessApData data)
	{
		boolean result = false;
		boolean restoreFlg = false;
		DataManager.Settings.WirelessApInfo.WirelessApInfoData pnw = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		pnw.mSsid = data.getSsid();
		pnw.mMacAddress = data.getMacAddress();
		pnw.mBaseIndex = data.getBaseNumber();
		// Slots are scanned in id order.
		List<WirelessApData> aplist = getWirelessApInfos();
		
		// Each entry is written to its own slot id, since getWirelessApInfos may skip
		// slots with no data.
		for(int idx = 0; idx < aplist.size(); idx++){

			WirelessApData ap = aplist.get(idx);
			if(ap == null)
				break;//结束循环
			// Once the entry is stored in a free slot, the rest of the scan only clears later
			// slots that hold the same SSID.
			if (result){
				if (ap.getSsid() != null && ap.getSsid().equals(pnw.mSsid)){
					//保存済みの同じSSIDの情報を消去する
					WirelessApInfoUtility.clear(mContext.getContentResolver(), 
							ap.getId());
					restoreFlg = true;
				}
			} else if (ap.getBaseNumber() == 0) {//Emptyアドレスに取得　次から上書きチェックだけ行う
				result = WirelessApInfoUtility.setWirelessApInfo(mContext.getContentResolver(), ap.getId(), pnw);
				if(result == false){
					return false;
				}
			} else if(ap.getSsid().equals(pnw.mSsid)){//もし前との上書き
				result = WirelessApInfoUtility.setWirelessApInfo(mContext.getContentResolver(), ap.getId(), pnw);
				if(result == false){
					return false;
				}
				restoreFlg = true;
			}
			// Stops after reusing a same-SSID slot or after clearing a duplicate; after filling a
			// free slot it keeps scanning. Example: with slot 1 (SSID A, base 2), slot 2 (base 0)
			// and slot 3 (SSID B, base 1), adding B writes slot 2, clears slot 3 and stops. With
			// no free slot and no matching SSID, nothing is written and false is returned.
			if(result && restoreFlg){
				break;//结束循环
			}
		}		
		return result;
	}
	
    /**
     * 現在の無線LANアクセスポイント情報を指定したインデックスで上書き保存する<br>
     * 
     * @param baseIndex 変更する無線LANアクセスポイントが属するインデックス
     * @return 保存に成功したらtrue 失敗したらfalse
     */    	
    public boolean changeWirelessApInfo(int baseIndex){
    	// Uses the SSID and MAC address currently reported by ModelInterface, with id 0.
    	return changeWirelessApInfo(baseIndex, 
    			new WirelessApData(0, 
    					ModelInterface.getInstance().getWirelessSsid(), 
    					ModelInterface.getInstance().getWirelessMacAddress(), 
    					baseIndex));
    }
    
    /**
     * 同じSSIDの無線LANアクセスポイントの属するグループのインデックスの変更保存を行う<br>
     * 登録情報を上書きする
     * 
     * @param baseIndex 変更する無線LANアクセスポイントが属するインデックス
     * @param data 無線LANアクセスポイント情報
     * @return 保存に成功したらtrue 失敗したらfalse
     */
    public boolean changeWirelessApInfo(int baseIndex, WirelessApData data) {
    	// A null entry or a null or empty SSID fails without touching the table.
    	if((data == null) || (data.getSsid() == null)||(data.getSsid().isEmpty())){
    		return false;
    	}

        ContentValues values = new ContentValues();
        values.put("macaddress", data.getMacAddress());
        values.put("baseindex", baseIndex);
        
    	// Updates every row with this SSID, moving each one to baseIndex with the given MAC
    	// address; only when no row matched does it fall back to addWirelessApInfo.
    	int ret = WirelessApInfoUtility.update(mContext.getContentResolver(), values, 
    			"ssid=?", 
				new String[] {(data.getSsid())});
    	//没有就创建一个
    	if(ret <= 0)
    		return addWirelessApInfo(data);
    	else
    		return true;
    }
    
    /**
     * 現在の無線LANアクセスポイント情報が登録されていなければ新規に登録する<br>
     * MAX_WIRELESS_AP_NUMBER件の情報が登録済みの場合は新しい情報を追加しない<br>
     * 
     * @param baseIndex 追加したAPが属するグループのインデックス
     * @return 保存に成功したらtrue 失敗したらfalse
     */
    public boolean addWirelessApInfoIfNothing(int baseIndex) {
    	return addWirelessApInfoIfNothing(baseIndex, 
    			new WirelessApData(0, 
    					ModelInterface.getInstance().getWirelessSsid(), 
    					ModelInterface.getInstance().getWirelessMacAddress(), 
    					baseIndex));
    }
    
    /**
     * 指定した無線LANアクセスポイント情報が登録されていなければ新規に登録する<br>
     * MAX_WIRELESS_AP_NUMBER件の情報が登録済みの場合は新しい情報を追加しない<br>
     * 
     * @param baseIndex 追加する無線LANアクセスポイントが属するインデックス
     * @param data 無線LANアクセスポイント情報
     * @return 新規に保存したらtrue 登録済みまたは失敗したらfalse
     */
	public boolean addWirelessApInfoIfNothing(int baseIndex, WirelessApData data) {
		   // Looks for a row that matches SSID, base index and MAC address all together; a row
		   // that differs in any one of them does not count as present.
		   Cursor cur = WirelessApInfoUtility.query(mContext.getContentResolver(), new String[] {
 	                "_id"
	           }, String.format("%s=? AND %s=? AND %s=?", 
	        		   "ssid",
	        		   "baseindex",
	        		   "macaddress"), 
	           new String[] {
	        		   data.getSsid(),
	        		   String.valueOf(baseIndex),
	        		   data.getMacAddress()
	           }, null);
		   boolean ret = false;
		   // A null cursor is treated like no match, so the entry is added.
		   if(cur == null || !cur.moveToFirst()){
			   ret = addWirelessApInfo(data);
		   }
	       if (cur != null) {
	           cur.close();
	       }
	       
		   return ret;
	}
	
    /**
     * MACアドレスが登録されている無線LANアクセスポイント情報の数を取得する<br>
     * 
     * @return 無線LANアクセスポイント情報の登録数
     */
    public int getSavedWirelessApNumber() {
    	List<WirelessApData> apList = getWirelessApInfos();
    	int num = apList.size();
    	int count = 0;
    	// Walks from the end; order does not affect the count, which includes only slots with a
    	// non-empty MAC address.
    	while(num > 0){
    		WirelessApData ap = apList.get(num - 1);
    		num--;
    		if(ap == null)
    			continue;
    		if(ap.getMacAddress() == null || ap.getMacAddress().isEmpty())
    			continue;
    		count++;
    	}
    	return count;
    }
	
}
