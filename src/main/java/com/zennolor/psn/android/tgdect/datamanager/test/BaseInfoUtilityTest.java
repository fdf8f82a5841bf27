/*
 * Tests the static getters and setters of BaseInfoUtility against record 1, reached through the
 * ContentResolver of the context passed in, for string columns, int columns and whole records.
 * Each test method follows the same order: write a precondition value, call the method under test,
 * write a default value back, then pass the test name, expected text, actual text and a boolean
 * check result to setOutputString. The cleanup values, an empty name and extension number 21, are
 * exactly what the string and int DBInitialize tests expect, so those tests rely on every earlier
 * test having written them back. Failure cases use record index 0, a column name with none
 * appended, or a null ContentResolver, column or data argument.
 */
package com.zennolor.psn.android.tgdect.datamanager.test;

import android.content.Context;

import com.zennolor.psn.android.tgdect.datamanager.utility.BaseInfoUtility;
import com.zennolor.psn.android.tgdect.datamanager.utility.DataManager.Settings.BaseInfo.BaseInfoData;

/**
 * The class has no setup or teardown of its own, so the shared database state between test methods
 * is kept consistent only by the cleanup writes at the end of each method.
 */
public class BaseInfoUtilityTest extends UtilityTest
{
	private static final String LOG_TAG = "BaseInfoUtilityTest";

	/**
	 * Stores the caller's context in the UtilityTest base through setContext; every test later
	 * reads it back with getContext() to get the ContentResolver used for the precondition,
	 * execute and cleanup steps.
	 */
	public BaseInfoUtilityTest(Context context){
		super.setContext(context);
	}

	/**
	 * This test has no precondition write, so the empty string it expects is the value that every
	 * other name test writes back in its cleanup step.
	 */
	public void testGetString_Normal_DBInitialize(){
		// DB初期化後の正常系
		String RefString = "";//mName
		int REF_INDEX = 1;//レコードIndex
		String REF_COLUMN = "name";//項目名
		String getString = BaseInfoUtility.getString(getContext().getContentResolver(),REF_INDEX,REF_COLUMN);//実行
		setOutputString("testGetString_Normal_DBInitialize",
						RefString,
						getString,
						assertEqualString(RefString, getString));// 確認
	}

	/**
	 * Round trip on the same record and column: the string written by setString must come back
	 * unchanged from getString.
	 */
	public void testGetString_Normal_DBModifyAtNormal(){
		// DBデータ変更後の正常系
		String RefString = "Matsushita Tarou";//mName
		int REF_INDEX = 1;//レコードIndex
		String REF_COLUMN = "name";//項目名
		BaseInfoUtility.setString(getContext().getContentResolver(),REF_INDEX,REF_COLUMN,RefString);//前提設定
		String getString = BaseInfoUtility.getString(getContext().getContentResolver(),REF_INDEX,REF_COLUMN);//実行
		// Cleanup runs before the report, so the name column is already back to the empty string
		// that testGetString_Normal_DBInitialize expects, whatever the comparison below returns.
		BaseInfoUtility.setString(getContext().getContentResolver(),REF_INDEX,REF_COLUMN,"");//残工程
		setOutputString("testGetString_Normal_DBModifyAtNormal",
						RefString,
						getString,
						assertEqualString(RefString, getString));// 確認
	}

	/**
	 * Record 1 holds a non-empty name, but the read goes to index 0, which these tests treat as a
	 * record that does not exist; getString is expected to return null and not the value stored in
	 * record 1.
	 */
	public void testGetString_SemiNormal_DBModifyAtNull(){
		// DBデータ変更後の準正常系(存在しないレコードが引数)
		String RefString = null;//mName
		int REF_INDEX = 1;//レコードIndex
		String REF_COLUMN = "name";//項目名
		BaseInfoUtility.setString(getContext().getContentResolver(),REF_INDEX,REF_COLUMN,"Matsushita Tarou");//前提設定
		// Index 0 is passed as a literal here, while the precondition and cleanup steps keep using
		// REF_INDEX.
		String getString = BaseInfoUtility.getString(getContext().getContentResolver(),0,REF_COLUMN);//実行
		BaseInfoUtility.setString(getContext().getContentResolver(),REF_INDEX,REF_COLUMN,"");//残工程
		setOutputString("testGetString_SemiNormal_DBModifyAtNull",
						RefString,
						getString,
						assertEqualNull(getString));// 確認
	}

	/**
	 * The read uses the column namenone, which these tests treat as absent, on an existing record;
	 * null is expected, the same result as a missing record.
	 */
	public void testGetString_SemiNormal_DBModifyAtNonExistColumn(){
		// DBデータ変更後の準正常系(存在しないカラムが引数)
		String RefString = null;//mName
		int REF_INDEX = 1;//レコードIndex
		String REF_COLUMN = "name";//項目名
		BaseInfoUtility.setString(getContext().getContentResolver(),REF_INDEX,REF_COLUMN,"Matsushita Tarou");//前提設定
		String getString = BaseInfoUtility.getString(getContext().getContentResolver(),1,"namenone");//実行
		BaseInfoUtility.setString(getContext().getContentResolver(),REF_INDEX,REF_COLUMN,"");//残工程

		setOutputString("testGetString_SemiNormal_DBModifyAtNonExistColumn",
						RefString,
						getString,
						assertEqualNull(getString));// 確認
	}
	/**
	 * Here a null is stored in the name cell itself, so the null expected from getString stands
	 * for a stored null and not for a lookup miss as in the two tests above.
	 */
	public void testGetString_SemiNormal_DBModifyAtDontCare(){
		// DBデータ変更後の準正常系(項目NULL)

		String RefString = null;//mName
		int REF_INDEX = 1;//レコードIndex
		String REF_COLUMN = "name";//項目名
		BaseInfoUtility.setString(getContext().getContentResolver(),1,REF_COLUMN,null);//前提設定
		String getString = BaseInfoUtility.getString(getContext().getContentResolver(),1,"name");//実行
		BaseInfoUtility.setString(getContext().getContentResolver(),REF_INDEX,REF_COLUMN,"");//残工程
		setOutputString("testGetString_SemiNormal_DBModifyAtDontCare",
						RefString,
						getString,
						assertEqualNull(getString));// 確認
	}

	/**
	 * Passes a null ContentResolver to the getter only; the precondition and cleanup still use the
	 * real resolver, and getString is expected to return null.
	 */
	public void testGetString_Defect_DBModifyAtNormal_RefContentResolver(){
		// DBデータ変更後の異常系(引数ＮＵＬＬ) ContentResolver

		String RefString = null;//mName
		int REF_INDEX = 1;//レコードIndex
		String REF_COLUMN = "name";//項目名
		BaseInfoUtility.setString(getContext().getContentResolver(),REF_INDEX,REF_COLUMN,"Matsushita Tarou");//前提設定
		String getString = BaseInfoUtility.getString(null,REF_INDEX,REF_COLUMN);//実行
		BaseInfoUtility.setString(getContext().getContentResolver(),REF_INDEX,REF_COLUMN,"");//残工程
		setOutputString("testGetString_Defect_DBModifyAtNormal_RefContentResolver",
						RefString,
						getString,
						assertEqualNull(getString));// 確認
	}

	/**
	 * The getter is called with a null column name on an existing record; the expected result is
	 * null, matching the other failed string lookups.
	 */
	public void testGetString_Defect_DBModifyAtNormal_RefColumnNull(){
		// DBデータ変更後の異常系(引数ＮＵＬＬ) カラム名

		String RefString = null;//mName
		int REF_INDEX = 1;//レコードIndex
		String REF_COLUMN = "name";//項目名
		BaseInfoUtility.setString(getContext().getContentResolver(),REF_INDEX,REF_COLUMN,"Matsushita Tarou");
		String getString = BaseInfoUtility.getString(getContext().getContentResolver(),REF_INDEX,null);
		BaseInfoUtility.setString(getContext().getContentResolver(),REF_INDEX,REF_COLUMN,"");
		setOutputString("testGetString_Defect_DBModifyAtNormal_RefColumnNull",
						RefString,
						getString,
						assertEqualNull(getString));// 確認
	}
// =============================================================================
// Int型
	public void testGetInt_Normal_DBInitialize(){
		// DB初期化後の正常系
		int RefString =  21;//mOwnExtensionNumber
		// The local named RefString holds the expected int in every int test; with no precondition
		// write, 21 is expected because each int test writes 21 back as its cleanup step.
		int REF_INDEX = 1;//レコードIndex
		String REF_COLUMN = "ownextensionnumber";//項目名
		int getString = BaseInfoUtility.getInt(getContext().getContentResolver(),REF_INDEX,REF_COLUMN);//実行
		setOutputString("testGetInt_Normal_DBInitialize",
						"" + RefString,
						"" + getString,
						assertEqualInt(RefString, getString));// 確認
	}
	/**
	 * Writes 23, reads it back and restores 21; reading 23 shows both the write and the read
	 * reached record 1 and column ownextensionnumber.
	 */
	public void testGetInt_Normal_DBModifyAtNormal(){
		// DBデータ変更後の正常系
		int RefString = 23;//mOwnExtensionNumber
		int REF_INDEX = 1;//レコードIndex
		String REF_COLUMN = "ownextensionnumber";//項目名
		BaseInfoUtility.setInt(getContext().getContentResolver(),REF_INDEX,REF_COLUMN,RefString);//前提設定
		int getString = BaseInfoUtility.getInt(getContext().getContentResolver(),REF_INDEX,REF_COLUMN);//実行
		// The cleanup writes 21, which is the value testGetInt_Normal_DBInitialize expects on its
		// own.
		BaseInfoUtility.setInt(getContext().getContentResolver(),REF_INDEX,REF_COLUMN,21);//残工程
		setOutputString("testGetInt_Normal_DBModifyAtNormal",
						"" + RefString,
						"" + getString,
						assertEqualInt(RefString, getString));// 確認
	}
	/**
	 * Reading index 0 is expected to give -1, so failed int lookups are signalled by -1 instead of
	 * null, and the 22 stored in record 1 must not appear in the result.
	 */
	public void testGetInt_SemiNormal_DBModifyAtNull(){
		// DBデータ変更後の準正常系(存在しないレコードが引数)
		int RefString = -1;//mOwnExtensionNumber
		int REF_INDEX = 1;//レコードIndex
		String REF_COLUMN = "ownextensionnumber";//項目名
		BaseInfoUtility.setInt(getContext().getContentResolver(),REF_INDEX,REF_COLUMN,22);//前提設定
		int getString = BaseInfoUtility.getInt(getContext().getContentResolver(),0,REF_COLUMN);//実行
		BaseInfoUtility.setInt(getContext().getContentResolver(),REF_INDEX,REF_COLUMN,21);//残工程
		setOutputString("testGetInt_SemiNormal_DBModifyAtNull",
						"" + RefString,
						"" + getString,
						assertEqualInt(RefString, getString));// 確認
	}
	/**
	 * The column ownextensionnumbernone is treated as absent; getInt is expected to return the
	 * same -1 as for a missing record.
	 */
	public void testGetInt_SemiNormal_DBModifyAtNonExistColumn(){
		// DBデータ変更後の準正常系(存在しないカラムが引数)
		int RefString = -1;//mOwnExtensionNumber
		int REF_INDEX = 1;//レコードIndex
		String REF_COLUMN = "ownextensionnumber";//項目名
		BaseInfoUtility.setInt(getContext().getContentResolver(),REF_INDEX,REF_COLUMN,22);//前提設定
		int getString = BaseInfoUtility.getInt(getContext().getContentResolver(),1,"ownextensionnumbernone");//実行
		BaseInfoUtility.setInt(getContext().getContentResolver(),REF_INDEX,REF_COLUMN,21);//残工程
		setOutputString("testGetInt_SemiNormal_DBModifyAtNonExistColumn",
						"" + RefString,
						"" + getString,
						assertEqualInt(RefString, getString));// 確認
	}

	/**
	 * A stored 0 must come back as 0, which keeps a real zero apart from the -1 that the failure
	 * tests expect.
	 */
	public void testGetInt_SemiNormal_DBModifyAtDontCare1(){
		// DBデータ変更後の準正常系(値が0のとき)
		int RefString = 0;//mOwnExtensionNumber
		int REF_INDEX = 1;//レコードIndex
		String REF_COLUMN = "ownextensionnumber";//項目名
		BaseInfoUtility.setInt(getContext().getContentResolver(),REF_INDEX,REF_COLUMN,0);//前提設定
		int getString = BaseInfoUtility.getInt(getContext().getContentResolver(),REF_INDEX,REF_COLUMN);//実行
		BaseInfoUtility.setInt(getContext().getContentResolver(),REF_INDEX,REF_COLUMN,21);//残工程
		setOutputString("testGetInt_SemiNormal_DBModifyAtDontCare1",
						"" + RefString,
						"" + getString,
						assertEqualInt(RefString, getString));// 確認
	}

	/**
	 * The string setter writes null into the integer column, and getInt is then expected to return
	 * 0 for that null cell, not the -1 used for failed lookups.
	 */
	public void testGetInt_SemiNormal_DBModifyAtDontCare2(){
		// DBデータ変更後の準正常系(項目にNullを設定したとき)
		int RefString = 0;//mOwnExtensionNumber
		int REF_INDEX = 1;//レコードIndex
		String REF_COLUMN = "ownextensionnumber";//項目名
		// Example: setString(resolver, 1, ownextensionnumber, null) followed by getInt on the same
		// cell gives 0 in this test's expectation, while getInt on index 0 gives -1.
		BaseInfoUtility.setString(getContext().getContentResolver(),REF_INDEX,REF_COLUMN,null);//前提設定
		int getString = BaseInfoUtility.getInt(getContext().getContentResolver(),REF_INDEX,REF_COLUMN);//実行
		BaseInfoUtility.setInt(getContext().getContentResolver(),REF_INDEX,REF_COLUMN,21);//残工程
		setOutputString("testGetInt_SemiNormal_DBModifyAtDontCare2",
						"" + RefString,
						"" + getString,
						assertEqualInt(RefString, getString));// 確認
	}

	/**
	 * A null ContentResolver passed to getInt is expected to give -1, after 22 has been written to
	 * the real record.
	 */
	public void testGetInt_Defect_DBModifyAtNormal_RefContentResolver(){
		// DBデータ変更後の異常系(引数ＮＵＬＬ) ContentResolver
		int RefString = -1;
		int REF_INDEX = 1;//レコードIndex
		String REF_COLUMN = "ownextensionnumber";//項目名
		BaseInfoUtility.setInt(getContext().getContentResolver(),REF_INDEX,REF_COLUMN,22);
		int getString = BaseInfoUtility.getInt(null,REF_INDEX,REF_COLUMN);
		BaseInfoUtility.setInt(getContext().getContentResolver(),REF_INDEX,REF_COLUMN,21);
		setOutputString("testGetInt_Defect_DBModifyAtNormal_RefContentResolver",
						"" + RefString,
						"" + getString,
						assertEqualInt(RefString, getString));// 確認
	}
	/**
	 * A null column name passed to getInt is expected to give -1, the same value as the other
	 * failed int reads.
	 */
	public void testGetInt_Defect_DBModifyAtNormal_RefColumnNull(){
		// DBデータ変更後の異常系(引数ＮＵＬＬ) カラム名
		int RefString = -1;
		int REF_INDEX = 1;//レコードIndex
		String REF_COLUMN = "ownextensionnumber";//項目名
		BaseInfoUtility.setInt(getContext().getContentResolver(),REF_INDEX,REF_COLUMN,22);
		int getString = BaseInfoUtility.getInt(getContext().getContentResolver(),REF_INDEX,null);
		BaseInfoUtility.setInt(getContext().getContentResolver(),REF_INDEX,REF_COLUMN,21);
		setOutputString("testGetInt_Defect_DBModifyAtNormal_RefColumnNull",
						"" + RefString,
						"" + getString,
						assertEqualInt(RefString, getString));// 確認
	}
//======================================================================
// 全体
	public void testGetBaseInfo_Normal_DBInitialize(){
		// DB初期化後の正常系
		BaseInfoData RefString = new BaseInfoData();
		// The expected record is a freshly constructed BaseInfoData with no fields set, which is
		// the same object type the BaseInfo tests write back in their cleanup step.
		int REF_INDEX = 1;//レコードIndex
		BaseInfoData resultData = BaseInfoUtility.getBaseInfo(getContext().getContentResolver(),REF_INDEX);//実行
		// Both objects are turned into report text by string concatenation, so the report shows
		// their toString output, while the pass flag comes from assertEqualBaseInfoData.
		setOutputString("testGetBaseInfo_Normal_DBInitialize",
						"" + RefString,
						"" + resultData,assertEqualBaseInfoData(RefString,resultData));// 確認
		return;
	}
	/**
	 * Fills every field, writes the whole record with setBaseInfo, reads it back with getBaseInfo,
	 * and expects the result to match field by field.
	 */
	public void testGetBaseInfo_Normal_DBModifyAtNormal(){
		// DBデータ変更後の正常系
		int REF_INDEX = 1;//レコードIndex
		BaseInfoData RefString = new BaseInfoData();
		// mIndex is set to the same index that is passed to setBaseInfo, so the record read back
		// can match on it.
		RefString.mIndex           = REF_INDEX;
		RefString.mName            = "First floor";
		RefString.mType            = "TG-DECT 12345";
		RefString.mVersion         = "5554";
		RefString.mIpAddress       = "192.168.102.155";
		RefString.mMacAddress      = "FF:FF:FF:FF:FF:FF:FF:FF";
		RefString.mOwnExtensionNumber = 22;
		RefString.mOwnName = "Koyomi";

		BaseInfoUtility.setBaseInfo(getContext().getContentResolver(),REF_INDEX,RefString);//前提設定

		BaseInfoData resultData = BaseInfoUtility.getBaseInfo(getContext().getContentResolver(),REF_INDEX);//実行

		// Writing a new BaseInfoData resets the whole of record 1 in a single call, instead of one
		// write per column as in the string and int tests.
		BaseInfoUtility.setBaseInfo(getContext().getContentResolver(),REF_INDEX, new BaseInfoData());
		setOutputString("testGetBaseInfo_Normal_DBModifyAtNormal",
						"" + RefString,
						"" + resultData,assertEqualBaseInfoData(RefString,resultData));// 確認
		return;
	}

	/**
	 * Record 1 holds full data but the read targets index 0, so getBaseInfo is expected to return
	 * null; the report still prints the filled reference object as the expected text.
	 */
	public void testGetBaseInfo_SemiNormal_DBModifyAtNonExistRecord(){
		// DBデータ変更後の準正常(存在しないレコードが引数)

		int REF_INDEX = 1;//レコードIndex
		BaseInfoData RefString = new BaseInfoData();
		RefString.mIndex           = REF_INDEX;
		RefString.mName            = "First floor";
		RefString.mType            = "TG-DECT 12345";
		RefString.mVersion         = "5554";
		RefString.mIpAddress       = "192.168.102.155";
		RefString.mMacAddress      = "FF:FF:FF:FF:FF:FF:FF:FF";
		RefString.mOwnExtensionNumber = 22;
		RefString.mOwnName = "Koyomi";

		BaseInfoUtility.setBaseInfo(getContext().getContentResolver(),REF_INDEX,RefString);//前提設定

		BaseInfoData resultData = BaseInfoUtility.getBaseInfo(getContext().getContentResolver(),0);//実行
		BaseInfoUtility.setBaseInfo(getContext().getContentResolver(),REF_INDEX, new BaseInfoData());

		setOutputString("testGetBaseInfo_SemiNormal_DBModifyAtNonExistRecord",
						"" + RefString,
						"" + resultData,
						assertEqualNull(resultData));// 確認

		return;
	}

	/**
	 * Stores a record whose mName is null and checks that the null comes back while every other
	 * field still matches.
	 */
	public void testGetBaseInfo_SemiNormal_DBModifyAtIncludeNullData(){
		// DBデータ変更後の準正常系(値にNullを含む)

		int REF_INDEX = 1;//レコードIndex
		BaseInfoData RefString = new BaseInfoData();
		RefString.mIndex           = REF_INDEX;
		RefString.mName            = null;
		RefString.mType            = "TG-DECT 12345";
		RefString.mVersion         = "5554";
		RefString.mIpAddress       = "192.168.102.155";
		RefString.mMacAddress      = "FF:FF:FF:FF:FF:FF:FF:FF";
		RefString.mOwnExtensionNumber = 22;
		RefString.mOwnName = "Koyomi";

		BaseInfoUtility.setBaseInfo(getContext().getContentResolver(),REF_INDEX,RefString);//前提設定

		BaseInfoData resultData = BaseInfoUtility.getBaseInfo(getContext().getContentResolver(),REF_INDEX);//実行

		BaseInfoUtility.setBaseInfo(getContext().getContentResolver(),REF_INDEX, new BaseInfoData());
		// ret starts as true and is only cleared by a mismatch found below.
		boolean ret = true;
		// The names are compared by reference: since the reference mName is null, the else branch
		// runs only when the name read back is also null, and any non-null name takes this branch,
		// where the full assertEqualBaseInfoData result decides.
		if(RefString.mName != resultData.mName){
			ret = assertEqualBaseInfoData(RefString,resultData);// 確認
			setOutputString("testGetBaseInfo_SemiNormal_DBModifyAtIncludeNullData",
					"" + RefString,
					"" + resultData,
					ret);
		}else{
			// With the null name confirmed, the remaining fields are compared one by one, with ==
			// for the two ints and equals for the strings, skipping mName; any single mismatch
			// sets ret to false.
			if( RefString.mIndex            != resultData.mIndex ){
				ret = false;
			}
			if( ! RefString.mType            .equals(resultData.mType )){
				ret = false;
			}
			if( ! RefString.mVersion         .equals(resultData.mVersion )){
				ret = false;
			}
			if( ! RefString.mIpAddress        .equals(resultData.mIpAddress )){
				ret = false;
			}
			if( ! RefString.mMacAddress       .equals(resultData.mMacAddress )){
				ret = false;
			}
			if( RefString.mOwnExtensionNumber  != resultData.mOwnExtensionNumber ){
				ret = false;
			}
			if( ! RefString.mOwnName          .equals(resultData.mOwnName )){
				ret = false;
			}
			// Both branches report under the same test name; the literal true or false passed
			// matches the value of ret.
			if(ret){
				setOutputString("testGetBaseInfo_SemiNormal_DBModifyAtIncludeNullData",
						"" + RefString,
						"" + resultData,
						true);//確認
			}else{
				setOutputString("testGetBaseInfo_SemiNormal_DBModifyAtIncludeNullData",
						"" + RefString,
						"" + resultData,
						false);//確認
			}
		}



		return;
	}

	/**
	 * Passes a null ContentResolver to getBaseInfo after writing a full record with the real one,
	 * and expects null in place of the record.
	 */
	public void testGetBaseInfo_Defect_DBModifyAtNormal_RefContentResolver(){
		// DBデータ変更後の異常系(ContentResolverが引数)

		int REF_INDEX = 1;//レコードIndex
		BaseInfoData RefString = new BaseInfoData();
		RefString.mIndex           = REF_INDEX;
		RefString.mName            = "First floor";
		RefString.mType            = "TG-DECT 12345";
		RefString.mVersion         = "5554";
		RefString.mIpAddress       = "192.168.102.155";
		RefString.mMacAddress      = "FF:FF:FF:FF:FF:FF:FF:FF";
		RefString.mOwnExtensionNumber = 22;
		RefString.mOwnName = "Koyomi";

		BaseInfoUtility.setBaseInfo(getContext().getContentResolver(),REF_INDEX,RefString);//前提設定

		BaseInfoData resultData = BaseInfoUtility.getBaseInfo(null,REF_INDEX);//実行

		BaseInfoUtility.setBaseInfo(getContext().getContentResolver(),REF_INDEX, new BaseInfoData());
		setOutputString("testGetBaseInfo_Defect_DBModifyAtNormal_RefContentResolver",
						"" + RefString,
						"" + resultData,
						assertEqualNull(resultData));// 確認

		return;
	}
/*
 setString
R	DB初期化後の正常系
R	DBデータ変更後の正常系
R	DBデータ変更後の準正常系(項目NULL含む)
R	DBデータ変更後の異常系(引数ＮＵＬＬ) 	ContentResolver
R	DBデータ変更後の異常系(引数ＮＵＬＬ) 	カラム名
R	DBデータ変更後の異常系(引数不正) 	存在しないカラム名
R	DBデータ変更後の異常系(引数不正) 	存在しないレコードのインデックスが渡された場合の動きを確認
*/

	public void testSetString_Normal_DBInitialize(){
		/***** DB初期化後の正常系　*****/
		String    RefString = "Matsushita Tarou";//mName
		// Only the boolean returned by setString is checked; the written value is not read back,
		// and the expected column of the report is the literal text true.
		int        REF_INDEX = 1;//レコードIndex
		String   REF_COLUMN = "name";//項目名

		boolean ret  =  BaseInfoUtility.setString(getContext().getContentResolver(),REF_INDEX,REF_COLUMN, RefString );//実行
		// Writes the empty string back so the name read by testGetString_Normal_DBInitialize is
		// unchanged by this test.
		BaseInfoUtility.setString(getContext().getContentResolver(),REF_INDEX,REF_COLUMN, "" );//残工程
		setOutputString("testSetString_Normal_DBInitialize",
				"true",//期待する結果
				""+ret,//実行結果
				assertEqualBoolean(true, ret));// 確認
	}

	/**
	 * The empty string is written first so the execute step changes a known value instead of
	 * whatever an earlier test left in the cell.
	 */
	public void testSetString_Normal_DBModifyAtNormal(){
		/***** DBデータ変更後の正常系 *****/

		int        REF_INDEX = 1;//レコードIndex
		String   REF_COLUMN = "name";//項目名
		String RefString   = "";//mName
		BaseInfoUtility.setString(getContext().getContentResolver(),REF_INDEX,REF_COLUMN, RefString );//前提条件

		RefString   = "Matsushita Tarou";//mName
		boolean ret  =  BaseInfoUtility.setString(getContext().getContentResolver(),REF_INDEX,REF_COLUMN, RefString );//実行

		BaseInfoUtility.setString(getContext().getContentResolver(),REF_INDEX,REF_COLUMN, "" );//残工程

		setOutputString("testSetString_Normal_DBModifyAtNormal",
				"true",//期待する結果
				""+ret,//実行結果
				assertEqualBoolean(true, ret));// 確認
	}

	/**
	 * A null value is treated as a valid write here: setString on an existing record and column is
	 * expected to return true.
	 */
	public void testSetString_Normal_DBModifyAtNull(){
		/***** DBデータ変更後の正常系(NULLが引数) *****/

		int        REF_INDEX = 1;//レコードIndex
		String   REF_COLUMN = "name";//項目名

		String RefString     = "";//mName
		BaseInfoUtility.setString(getContext().getContentResolver(),REF_INDEX,REF_COLUMN, RefString );//前提条件

		RefString              = null;//mName
		boolean ret  = BaseInfoUtility.setString(getContext().getContentResolver(),REF_INDEX,REF_COLUMN, RefString );//実行

		BaseInfoUtility.setString(getContext().getContentResolver(),REF_INDEX,REF_COLUMN, ""  );//残工程

		setOutputString("testSetString_Normal_DBModifyAtNull",
				"true",//期待する結果
				""+ret,//実行結果
				assertEqualBoolean(true, ret));// 確認
	}

	/**
	 * The column is built by appending none to name, giving namenone, a column these tests treat
	 * as absent; setString is expected to return false.
	 */
	public void testSetString_SemiNormal_DBModifyAtInvalidColumn(){
		/***** DBデータ変更後の準正常系(存在しないカラムが引数) *****/

		int        REF_INDEX = 1;//レコードIndex
		String   REF_COLUMN = "name";//項目名

		String RefString   ="";
		BaseInfoUtility.setString(getContext().getContentResolver(),REF_INDEX,REF_COLUMN, RefString );//前提設定

		RefString   = "Sanyou Tarou";//mName
		// Example: REF_COLUMN is name, so the column passed is namenone while the cleanup below
		// still writes to name.
		boolean ret  = BaseInfoUtility.setString(getContext().getContentResolver(),REF_INDEX,REF_COLUMN+"none", RefString );//実行

		BaseInfoUtility.setString(getContext().getContentResolver(),REF_INDEX,REF_COLUMN, ""  );//残工程

		setOutputString("testSetString_SemiNormal_DBModifyAtInvalidColumn",
				"false",//期待する結果
				""+ret,//実行結果
				assertEqualBoolean(false, ret));// 確認
	}

	/**
	 * The cell starts as a stored null and a string is then written over it; true is expected, so
	 * a null cell can be overwritten.
	 */
	public void testSetString_Normal_DBModifyAtNormalFromNull(){
		// DBデータがNullの場合の正常系(項目NULL含む)
		String    RefString = "Matsushita Tarou";//mName
		int        REF_INDEX = 1;//レコードIndex
		String   REF_COLUMN = "name";//項目名

		BaseInfoUtility.setString(getContext().getContentResolver(),REF_INDEX,REF_COLUMN, null );//前提設定
		RefString   = "Sanyou Tarou";//mName
		boolean ret  =  BaseInfoUtility.setString(getContext().getContentResolver(),REF_INDEX,REF_COLUMN, RefString );//実行
		BaseInfoUtility.setString(getContext().getContentResolver(),REF_INDEX,REF_COLUMN, ""  );//残工程
		setOutputString("testSetString_Normal_DBModifyAtNormalFromNull",
				"true",//期待する結果
				""+ret,//実行結果
				assertEqualBoolean(true, ret));// 確認
	}

	/**
	 * The name is first written on record 1, then the same column is written on index 0; setString
	 * is expected to report false for the missing record.
	 */
	public void testSetString_SemiNormal_DBModifyAtNonExistRecord(){
		/***** DBデータ変更後の準正常系(存在しないレコードのインデックスが渡された) *****/
		String    RefString   = "";//mName
		int        REF_INDEX = 1;//レコードIndex
		String   REF_COLUMN = "name";//項目名

		//前提設定
		BaseInfoUtility.setString(getContext().getContentResolver(),REF_INDEX,REF_COLUMN, RefString );//前提設定

		RefString   = "Sanyou Tarou";//mName
		//実行
		boolean ret  = BaseInfoUtility.setString(getContext().getContentResolver(),0,REF_COLUMN, RefString );

		//残工程
		BaseInfoUtility.setString(getContext().getContentResolver(),REF_INDEX,REF_COLUMN, ""  );//残工程
		setOutputString("testSetString_SemiNormal_DBModifyAtNonExistRecord",
				"false",//期待する結果
				""+ret,//実行結果
				assertEqualBoolean(false, ret));// 確認
	}
	/**
	 * The execute step passes a null ContentResolver with a valid index, column and value;
	 * setString is expected to return false.
	 */
	public void testSetString_Defect_DBModifyAtRefColumnNull(){
		/***** DBデータ変更後の異常系(引数 ContentResolverがNULL) *****/

		int      REF_INDEX = 1;//レコードIndex
		String   REF_COLUMN = "name";//項目名

		String RefString   = "";//mName
		BaseInfoUtility.setString(getContext().getContentResolver(),REF_INDEX,REF_COLUMN, RefString );//前提設定

		RefString   = "Sanyou Tarou";//mName
		boolean ret  = BaseInfoUtility.setString(null,REF_INDEX,REF_COLUMN, RefString );//実行

		BaseInfoUtility.setString(getContext().getContentResolver(),REF_INDEX,REF_COLUMN,  "" );//残工程
		setOutputString("testSetString_Defect_DBModifyAtRefColumnNull",
				"false",//期待する結果
				""+ret,//実行結果
				assertEqualBoolean(false, ret));// 確認
	}

	/**
	 * The execute step passes a null column name with a valid resolver, index and value; setString
	 * is expected to return false.
	 */
	public void testSetString_Defect_DBModifyAtRefContentResolverl(){
		/***** DBデータ変更後の異常系(引数 カラムがNULL) *****/
		int        REF_INDEX = 1;//レコードIndex
		String   REF_COLUMN = "name";//項目名

		String RefString   = "";//mName
		BaseInfoUtility.setString(getContext().getContentResolver(),REF_INDEX,REF_COLUMN, RefString );//前提設定

		RefString   = "Sanyou Tarou";//mName
		boolean ret  = BaseInfoUtility.setString(getContext().getContentResolver(),REF_INDEX,null, RefString );//実行

		BaseInfoUtility.setString(getContext().getContentResolver(),REF_INDEX,REF_COLUMN,  "" );//残工程
		setOutputString("testSetString_Defect_DBModifyAtRefContentResolverl",
				"false",//期待する結果
				""+ret,//実行結果
				assertEqualBoolean(false, ret));// 確認
	}

	/*
	 setInt
R	DB初期化後の正常系
R	DBデータ変更後の正常系
R	DBデータがNULL(0)の場合の正常系
R	DBデータ変更後の準正常系(項目NULL含む)
R	DBデータ変更後の異常系(引数カラムNULL)
R	DBデータ変更後の異常系(引数ContentResolverNULL)
R	DBデータ変更後の異常系(引数不正)
R	*/

	public void testSetInt_Normal_DBInitialize(){
		// DB初期化後の正常系
		int   RefString = 1;//mOwnExtensionNumber
		// Writes 1 into the extension column and expects true, then writes 21 back for the int
		// getter tests that read without a precondition.
		int     REF_INDEX = 1;//レコードIndex
		String REF_COLUMN = "ownextensionnumber";//項目名
		boolean ret  = BaseInfoUtility.setInt(getContext().getContentResolver(),REF_INDEX,REF_COLUMN, RefString );//実行
		BaseInfoUtility.setInt(getContext().getContentResolver(),REF_INDEX,REF_COLUMN, 21 );//残工程
		setOutputString("testSetInt_Normal_DBInitialize",
					"true",//期待する結果
					""+ret,//実行結果
					assertEqualBoolean(true, ret));// 確認
	}
	/**
	 * The precondition and execute steps both write 1, so this checks that writing a value equal
	 * to the stored one still returns true.
	 */
	public void testSetInt_Normal_DBModifyAtNormal(){
		// DBデータ変更後の正常系
		int   RefString = 1;//mOwnExtensionNumber
		int     REF_INDEX = 1;//レコードIndex
		String REF_COLUMN = "ownextensionnumber";//項目名
		BaseInfoUtility.setInt(getContext().getContentResolver(),REF_INDEX,REF_COLUMN, RefString );
		RefString   = 1;//mOwnExtensionNumber
		boolean ret  = BaseInfoUtility.setInt(getContext().getContentResolver(),REF_INDEX,REF_COLUMN, RefString );//実行
		BaseInfoUtility.setInt(getContext().getContentResolver(),REF_INDEX,REF_COLUMN, 21 );
		setOutputString("testSetInt_Normal_DBModifyAtNormal",
						"true",//期待する結果
						""+ret,//実行結果
						assertEqualBoolean(true, ret));// 確認
	}
	/**
	 * Writes -1, the same number the int getter returns on failure, and expects true, so setInt
	 * accepts it as an ordinary value.
	 */
	public void testSetInt_Normal_DBModifyAtNull(){
		// DBデータ変更後の正常系(NULLが引数)

		int   RefString     = 1;//mOwnExtensionNumber
		int     REF_INDEX = 1;//レコードIndex
		String REF_COLUMN = "ownextensionnumber";//項目名
		BaseInfoUtility.setInt(getContext().getContentResolver(),REF_INDEX,REF_COLUMN, RefString );//前提条件
		RefString              = -1;//mOwnExtensionNumber
		boolean ret  = BaseInfoUtility.setInt(getContext().getContentResolver(),REF_INDEX,REF_COLUMN, RefString );//実行
		BaseInfoUtility.setInt(getContext().getContentResolver(),REF_INDEX,REF_COLUMN, 21  );//残工程
		setOutputString("testSetInt_Normal_DBModifyAtNull",
				"true",//期待する結果
				""+ret,//実行結果
				assertEqualBoolean(true, ret));// 確認
	}
	/**
	 * Starts from a stored -1 and writes 0, expecting true; both are written as plain numbers.
	 */
	public void testSetInt_Normal_DBModifyAtNormalFromNull(){
		// DBデータがNullの場合の正常系(項目NULL含む)
		int   RefString = 0;//mOwnExtensionNumber
		int     REF_INDEX = 1;//レコードIndex
		String REF_COLUMN = "ownextensionnumber";//項目名
		
		BaseInfoUtility.setInt(getContext().getContentResolver(),REF_INDEX,REF_COLUMN, -1);
		RefString   = 0;//mOwnExtensionNumber
		boolean ret  =  BaseInfoUtility.setInt(getContext().getContentResolver(),REF_INDEX,REF_COLUMN, RefString );//実行
		BaseInfoUtility.setInt(getContext().getContentResolver(),REF_INDEX,REF_COLUMN, 21 );
		setOutputString("testSetInt_Normal_DBModifyAtNormalFromNull",
						"true",//期待する結果
						""+ret,//実行結果
						assertEqualBoolean(true, ret));// 確認
	}

	/**
	 * After writing 1 to record 1, the execute step writes 0 to index 0 and expects false for the
	 * missing record.
	 */
	public void testSetInt_SemiNormal_DBModifyAtNonExistRecord1(){
		// DBデータ変更後の準正常系(存在しないレコードのインデックスが渡された)

		// 前提設定
		int   RefString = 1;//mOwnExtensionNumber
		int     REF_INDEX = 1;//レコードIndex
		String REF_COLUMN = "ownextensionnumber";//項目名
		BaseInfoUtility.setInt(getContext().getContentResolver(),REF_INDEX,REF_COLUMN, RefString);

		// 実行
		boolean ret  = BaseInfoUtility.setInt(getContext().getContentResolver(),0,REF_COLUMN, 0);

		//残工程
		BaseInfoUtility.setInt(getContext().getContentResolver(),REF_INDEX,REF_COLUMN, 21);
		setOutputString("testSetInt_SemiNormal_DBModifyAtNonExistRecord1",
						"false",//期待する結果
						""+ret,//実行結果
						assertEqualBoolean(false, ret));// 確認
	}

	/**
	 * The execute step passes a null ContentResolver with a valid index and column; setInt is
	 * expected to return false.
	 */
	public void testSetInt_Defect_DBModifyAtRefColumnNull(){
		// DBデータ変更後の異常系(引数 ContentResolverがNULL)

		int RefString = 1;//mOwnExtensionNumber  同上
		int REF_INDEX = 1;//レコードIndex
		String REF_COLUMN = "ownextensionnumber";//項目名
		BaseInfoUtility.setInt(getContext().getContentResolver(),REF_INDEX,REF_COLUMN, RefString);

		RefString   = 0;
		boolean ret  = BaseInfoUtility.setInt(null,REF_INDEX,REF_COLUMN, RefString );//実行

		BaseInfoUtility.setInt(getContext().getContentResolver(),REF_INDEX,REF_COLUMN,  21 );
		setOutputString("testSetInt_Defect_DBModifyAtRefColumnNull",
				"false",//期待する結果
				""+ret,//実行結果
				assertEqualBoolean(false, ret));// 確認
	}
	/**
	 * The execute step passes a null column name with a valid resolver and index; setInt is
	 * expected to return false.
	 */
	public void testSetInt_Defect_DBModifyAtRefContentResolverl(){
		// DBデータ変更後の異常系(引数 カラムがNULL)
		int REF_INDEX = 1;//レコードIndex
		String REF_COLUMN = "ownextensionnumber";//項目名
		int RefString   = 21;
		BaseInfoUtility.setInt(getContext().getContentResolver(),REF_INDEX,REF_COLUMN, RefString );

		RefString   = 0;
		boolean ret  = BaseInfoUtility.setInt(getContext().getContentResolver(),REF_INDEX,null, RefString );//実行

		BaseInfoUtility.setInt(getContext().getContentResolver(),REF_INDEX,REF_COLUMN,  21 );
		setOutputString("testSetInt_Defect_DBModifyAtRefContentResolverl",
						"false",//期待する結果
						""+ret,//実行結果
						assertEqualBoolean(false, ret));// 確認
	}
/*
R	DB初期化後の正常系
R	DBデータ変更後の正常系
R	DBデータ変更後の準正常系(項目NULL含む)
R	DBデータ変更後の異常系(ContentResolver NULL)
R	DBデータ変更後の異常系(引数インデックス不正)

R	DBデータ変更後の異常系(引数データNULL)
*/
	public void testSetBaseInfo_Normal_DBInitialize(){
		// DB初期化後の正常系
		int REF_INDEX = 1;//レコードIndex
		// Builds a fully populated record for index 1 and expects setBaseInfo to return true; the
		// data is not read back in this test.
		BaseInfoData RefString = new BaseInfoData();
		RefString.mIndex           = REF_INDEX;
		RefString.mName            = "First floor";
		RefString.mType            = "TG-DECT 12345";
		RefString.mVersion         = "5554";
		RefString.mIpAddress       = "192.168.102.155";
		RefString.mMacAddress      = "FF:FF:FF:FF:FF:FF:FF:FF";
		RefString.mOwnExtensionNumber = 22;
		RefString.mOwnName = "Matsushita Tarou";
		boolean ret  = BaseInfoUtility.setBaseInfo(getContext().getContentResolver(),REF_INDEX,RefString);//実行
		BaseInfoUtility.setBaseInfo(getContext().getContentResolver(),REF_INDEX, new BaseInfoData());
		setOutputString("testSetBaseInfo_Normal_DBInitialize",
				"true",//期待する結果
				""+ret,//実行結果
				assertEqualBoolean(true, ret));// 確認
	}
	/**
	 * The same object is written twice, with only mName changed between the writes, so the second
	 * write carries every other field unchanged and is expected to return true.
	 */
	public void testSetBaseInfo_Normal_DBModifyAtNormal(){
		// DBデータ変更後の正常系
		int REF_INDEX = 1;//レコードIndex
		BaseInfoData RefString = new BaseInfoData();
		RefString.mIndex           = REF_INDEX;
		RefString.mName            = "First floor";
		RefString.mType            = "TG-DECT 12345";
		RefString.mVersion         = "5554";
		RefString.mIpAddress       = "192.168.102.155";
		RefString.mMacAddress      = "FF:FF:FF:FF:FF:FF:FF:FF";
		RefString.mOwnExtensionNumber = 22;
		RefString.mOwnName          = "Matsushita Tarou";

		BaseInfoUtility.setBaseInfo(getContext().getContentResolver(),REF_INDEX,RefString);//前提設定

		RefString.mName            = "Sanyou Tarou";
		boolean ret  = BaseInfoUtility.setBaseInfo(getContext().getContentResolver(),REF_INDEX,RefString);//実行

		BaseInfoUtility.setBaseInfo(getContext().getContentResolver(),REF_INDEX, new BaseInfoData());
		setOutputString("testSetBaseInfo_Normal_DBModifyAtNormal",
				"true",//期待する結果
				""+ret,//実行結果
				assertEqualBoolean(true, ret));// 確認
	}

	/**
	 * After writing record 1, the same object with a changed name is written to index 0;
	 * setBaseInfo is expected to return false for the missing record.
	 */
	public void testSetBaseInfo_SemiNormal_DBModifyAtNonExistRecord(){
		// DBデータ変更後の準正常系(存在しないレコードのインデックスが渡された)

		int REF_INDEX = 1;//レコードIndex
		BaseInfoData RefString = new BaseInfoData();
		RefString.mIndex           = REF_INDEX;
		RefString.mName            = "First floor";
		RefString.mType            = "TG-DECT 12345";
		RefString.mVersion         = "5554";
		RefString.mIpAddress       = "192.168.102.155";
		RefString.mMacAddress      = "FF:FF:FF:FF:FF:FF:FF:FF";
		RefString.mOwnExtensionNumber = 22;
		RefString.mOwnName          = "Matsushita Tarou";

		BaseInfoUtility.setBaseInfo(getContext().getContentResolver(),REF_INDEX,RefString);//前提設定

		RefString.mName            = "Sanyou Tarou";
		// mIndex inside the object still holds 1 while the index argument is 0; this test expects
		// false in that case.
		boolean ret  = BaseInfoUtility.setBaseInfo(getContext().getContentResolver(),0,RefString);//実行

		BaseInfoUtility.setBaseInfo(getContext().getContentResolver(),REF_INDEX, new BaseInfoData());

		setOutputString("testSetBaseInfo_SemiNormal_DBModifyAtNonExistRecord",
				"false",//期待する結果
				""+ret,//実行結果
				assertEqualBoolean(false, ret));// 確認
	}

	/**
	 * Overwrites a full record with the same object after setting mName to null, and expects true,
	 * so null fields are accepted on write.
	 */
	public void testSetBaseInfo_SemiNormal_DBModifyAtIncludeNullData(){
		int REF_INDEX = 1;//レコードIndex
		BaseInfoData RefString = new BaseInfoData();
		RefString.mIndex           = REF_INDEX;
		RefString.mName            = "First floor";
		RefString.mType            = "TG-DECT 12345";
		RefString.mVersion         = "5554";
		RefString.mIpAddress       = "192.168.102.155";
		RefString.mMacAddress      = "FF:FF:FF:FF:FF:FF:FF:FF";
		RefString.mOwnExtensionNumber = 22;
		RefString.mOwnName          = "Matsushita Tarou";

		BaseInfoUtility.setBaseInfo(getContext().getContentResolver(),REF_INDEX,RefString);//前提設定

		RefString.mName            = null;
		boolean ret = BaseInfoUtility.setBaseInfo(getContext().getContentResolver(),REF_INDEX,RefString);//実行

		// Cleanup writes a fresh BaseInfoData so the BaseInfo getter tests that read without a
		// precondition see the default record.
		BaseInfoUtility.setBaseInfo(getContext().getContentResolver(),REF_INDEX, new BaseInfoData());
		setOutputString("testSetBaseInfo_SemiNormal_DBModifyAtIncludeNullData",
						"true",//期待する結果
						""+ret,//実行結果
						assertEqualBoolean(true, ret));// 確認
	}

	/**
	 * Writes a full record with the real resolver, then passes a null ContentResolver with a
	 * changed name; setBaseInfo is expected to return false.
	 */
	public void testSetBaseInfo_Defect_DBModifyAtNormal_RefContentResolver(){
		// DBデータ変更後の異常系(ContentResolverがNULL)

		int REF_INDEX = 1;//レコードIndex
		BaseInfoData RefString = new BaseInfoData();
		RefString.mIndex           = REF_INDEX;
		RefString.mName            = "First floor";
		RefString.mType            = "TG-DECT 12345";
		RefString.mVersion         = "5554";
		RefString.mIpAddress       = "192.168.102.155";
		RefString.mMacAddress      = "FF:FF:FF:FF:FF:FF:FF:FF";
		RefString.mOwnExtensionNumber = 22;
		RefString.mOwnName          = "Matsushita Tarou";

		BaseInfoUtility.setBaseInfo(getContext().getContentResolver(),REF_INDEX,RefString);//前提設定
		RefString.mName            = "Sanyou Tarou";
		boolean ret = BaseInfoUtility.setBaseInfo(null,REF_INDEX,RefString);//実行

		BaseInfoUtility.setBaseInfo(getContext().getContentResolver(),REF_INDEX, new BaseInfoData());
		setOutputString("testSetBaseInfo_Defect_DBModifyAtNormal_RefContentResolver",
				"false",//期待する結果
				""+ret,//実行結果
				assertEqualBoolean(false, ret));// 確認
	}

	/**
	 * Writes a full record first, then passes null as the record to write while resolver and index
	 * are valid; setBaseInfo is expected to return false.
	 */
	public void testSetBaseInfo_Defect_DBModifyAtNormal_ModifyDataNull(){
		// DBデータ変更後の異常系(書き込みデータNULL)

		int REF_INDEX = 1;//レコードIndex
		BaseInfoData RefString = new BaseInfoData();
		RefString.mIndex          = REF_INDEX;
		RefString.mName            = "First floor";
		RefString.mType            = "TG-DECT 12345";
		RefString.mVersion         = "5554";
		RefString.mIpAddress       = "192.168.102.155";
		RefString.mMacAddress      = "FF:FF:FF:FF:FF:FF:FF:FF";
		RefString.mOwnExtensionNumber = 22;
		RefString.mOwnName          = "Matsushita Tarou";

		BaseInfoUtility.setBaseInfo(getContext().getContentResolver(),REF_INDEX,RefString);//前提設定
		RefString.mName            = "Sanyou Tarou";
		boolean ret = BaseInfoUtility.setBaseInfo(getContext().getContentResolver(),REF_INDEX,null);//実行

		// Cleanup writes a fresh BaseInfoData, as in every BaseInfo test, before the result is
		// reported.
		BaseInfoUtility.setBaseInfo(getContext().getContentResolver(),REF_INDEX, new BaseInfoData());
		setOutputString("testSetBaseInfo_Defect_DBModifyAtNormal_ModifyDataNull",
						"false",//期待する結果
						""+ret,//実行結果
						assertEqualBoolean(false, ret));// 確認
	}
}
