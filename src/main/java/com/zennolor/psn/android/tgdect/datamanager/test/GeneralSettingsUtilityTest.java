/*
 * Tests GeneralSettingsUtility's string, int and Uri getters and setters against the content
 * resolver of the context given to the constructor, one settings column at a time. Most tests
 * follow the same order: seed a column, call the method under test, write the column back to its
 * known default, then judge with an assert helper inherited from UtilityTest and report name,
 * expected, actual and verdict through setOutputString. The tests share one settings store, so
 * each depends on the defaults the previous ones restored: "areacode" and "extensionringtoneuri"
 * empty, three volumes 4, "bluetoothheadsetvolume" 7, most flags 1.
 */
package com.zennolor.psn.android.tgdect.datamanager.test;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.zennolor.psn.android.tgdect.datamanager.log.Logger;
import com.zennolor.psn.android.tgdect.datamanager.utility.GeneralSettingsUtility;

/**
 * Each public test method runs on its own and leaves the shared store as it found it, but only
 * when no exception escapes before its restore call.
 */
public class GeneralSettingsUtilityTest extends UtilityTest
{
  /**
   * Tag for the Logger calls. Only the null-resolver getUri test uses it, to record which
   * exception it caught.
   */
  private static final String LOG_TAG = "GeneralSettingsUtilityTest";

  /**
   * Every test reads its resolver from this context, through getContext() or the inherited
   * mContext field, so the context must be usable before any test method is called.
   */
  public GeneralSettingsUtilityTest( Context context )
  {
    super.setContext( context );
  }

  /**
   * Reads "areacode" with no prior write. It passes only while the column still holds its initial
   * empty value, so it depends on every earlier test restoring "" afterwards.
   */
  public void testGetString_Normal_DBInitialize()
  {
    // An empty string, not null. A null read is the separate case checked by the DBModifyAtNull
    // test.
    String expected = "";
    String actual;
    boolean xpass;

    // execute

    actual = GeneralSettingsUtility.getString( getContext().getContentResolver(), "areacode" ); // normal

    // judge

    xpass = assertEqualString( expected, actual );
    // Reports the outcome rather than throwing, so the remaining tests still run after a mismatch.
    setOutputString( "testGetString_Normal_DBInitialize", expected, actual, xpass );
  }

  /**
   * Writes a value, reads it back, and restores "" before comparing. A failed comparison therefore
   * still leaves the column at its default.
   */
  public void testGetString_Normal_DBModifyAtNormal()
  {
    // The Java literal is the four characters D, quote, quote, E. It checks that embedded double
    // quotes survive the round trip unchanged through the resolver.
    String set_value = "D\"\"E";
    String expected  = "D\"\"E";
    String actual;
    boolean xpass;

    // Seeding happens before the execute step so the read has a known non-default value to return.
    GeneralSettingsUtility.setString( getContext().getContentResolver(), "areacode", set_value ); // normal

    // execute

    actual = GeneralSettingsUtility.getString( getContext().getContentResolver(), "areacode" ); // normal

    // The restore comes before the judge step on purpose. Putting it after the assertion would not
    // change the verdict, but placing it first keeps the store clean even if the judging code were
    // changed to throw.
    GeneralSettingsUtility.setString( getContext().getContentResolver(), "areacode", "" ); // restore

    // judge

    xpass = assertEqualString( expected, actual );
    setOutputString( "testGetString_Normal_DBModifyAtNormal", expected, actual, xpass );
  }

  /**
   * Stores a very large string and reads it back. There is no assertion, so the test counts as
   * passing as long as the write and the read complete without an exception.
   */
  public void testGetString_Normal_DBModifyAtNormalMaxLength()
  {
    String set_value = "";
    // The value written is this block repeated 1000 times, ten appends on each of 100 outer
    // passes, so its length is 1000 times the block's length.
    String digits = "0123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789";

    // each pass appends the digit block ten times
    for(int i = 0; i < 100; i++)
    {
      // Each += builds a new String, so this loop makes 1000 copies of steadily growing length.
      // Raising either bound grows both time and memory.
      for(int j = 0; j < 10; j++)
      {
        set_value += digits;
      }
    }

    // The setString result is ignored here. A rejected write goes unnoticed, and the read then
    // returns whatever the column held before.
    GeneralSettingsUtility.setString( getContext().getContentResolver(), "areacode", set_value ); // normal

    // execute

    GeneralSettingsUtility.getString( getContext().getContentResolver(), "areacode" ); // normal

    // Restores "" so the large value does not reach later tests that expect the empty default.
    GeneralSettingsUtility.setString( getContext().getContentResolver(), "areacode", "" ); // restore
  }

  /**
   * Stores null through setString and expects getString to hand back null rather than converting
   * it to an empty string.
   */
  public void testGetString_SemiNormal_DBModifyAtNull()
  {
    String expected = null;
    String actual;
    boolean xpass;

    // execute

    GeneralSettingsUtility.setString( getContext().getContentResolver(), "areacode", null ); // normal
    // The setString call just before this line placed null in the column. This read must return
    // that null unchanged.
    actual = GeneralSettingsUtility.getString( getContext().getContentResolver(), "areacode" ); // normal

    GeneralSettingsUtility.setString( getContext().getContentResolver(), "areacode", "" ); // restore

    // judge

    xpass = assertEqualNull( actual );
    // The expected argument is a null String, passed only for the report. The verdict comes from
    // assertEqualNull on actual alone.
    setOutputString( "testGetString_SemiNormal_DBModifyAtNull", expected, actual, xpass );
  }
  
  /**
   * Reading a column name that does not exist must produce null rather than an exception. The
   * "areacode" seed only shows that a real value nearby does not leak into the result.
   */
  public void testGetString_Defect_DBModifyAtNormal_RefNonExistColumn()
  {
    // The existing column name with "none" appended, chosen so it is certain not to exist.
    String ref_column = "areacodenone";
    String set_value  = "DE";
    String expected   = null;
    String actual;
    boolean xpass;

    GeneralSettingsUtility.setString( getContext().getContentResolver(), "areacode", set_value ); // normal

    // execute

    actual = GeneralSettingsUtility.getString( getContext().getContentResolver(), ref_column ); // defect

    // Only "areacode" was modified, so only that column is restored. The nonexistent column was
    // never written.
    GeneralSettingsUtility.setString( getContext().getContentResolver(), "areacode", "" ); // restore
    
    // judge
    xpass = assertEqualNull( actual );
    setOutputString( "testGetString_Defect_DBModifyAtNormal_RefNonExistColumn", expected, actual, xpass );
  }
  
  /**
   * A null resolver given to getString is expected to return null. If it threw instead, the
   * exception would escape and skip the restore of "areacode".
   */
  public void testGetString_Defect_DBModifyAtNormal_RefContentResolver()
  {
    String set_value = "DE";
    String expected = null;
    String actual;
    boolean xpass;

    // execute
    GeneralSettingsUtility.setString( getContext().getContentResolver(), "areacode", set_value ); // normal

    // The only call in this test that uses a null resolver. The seeding and restoring calls use
    // the real one so the store stays consistent.
    actual = GeneralSettingsUtility.getString( null,"areacode" ); // defect

    GeneralSettingsUtility.setString( getContext().getContentResolver(), "areacode", "" ); // restore

    // judge

    xpass = assertEqualNull( actual );
    setOutputString( "testGetString_Defect_DBModifyAtNormal_RefContentResolver", expected, actual, xpass );
  }
  
  /**
   * A null column name is expected to yield null, the same as a missing column.
   */
  public void testGetString_Defect_DBModifyAtNormal_RefColumnNull()
  {
    String set_value = "DE";
    String expected = null;
    String actual;
    boolean xpass;

    // execute
    GeneralSettingsUtility.setString( getContext().getContentResolver(), "areacode", set_value ); // normal

    // Passing null as the column name is the case under test. Everything else in the method
    // matches the normal read.
    actual = GeneralSettingsUtility.getString( getContext().getContentResolver(), null ); // defect

    GeneralSettingsUtility.setString( getContext().getContentResolver(), "areacode", "" ); // restore

    // judge

    xpass = assertEqualNull( actual );
    setOutputString( "testGetString_Defect_DBModifyAtNormal_RefColumnNull", expected, actual, xpass );
  }
  
  /**
   * Reads "earspeakervolume" with no prior write and expects its stored default of 4, the value
   * every earspeakervolume test restores.
   */
  public void testGetInt_Normal_DBInitialize()
  {
    // Evaluates to the int 4. The same expression is used each time this column is restored.
    int expected = Integer.parseInt("4");
    int actual;
    boolean xpass;

    // execute

    actual = GeneralSettingsUtility.getInt( getContext().getContentResolver(), "earspeakervolume" ); // normal

    // judge

    xpass = assertEqualInt( expected, actual );
    // Concatenating with "" turns the ints into strings for the string-based report.
    setOutputString( "testGetInt_Normal_DBInitialize", "" + expected, "" + actual, xpass );
  }

  /**
   * Stores 6 and expects 6 back, then restores 4 before judging.
   */
  public void testGetInt_Normal_DBModifyAtNormal()
  {
    int expected = 6;
    int actual;
    boolean xpass;

    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "earspeakervolume", 6 ); // normal

    // execute

    actual = GeneralSettingsUtility.getInt( getContext().getContentResolver(), "earspeakervolume" ); // normal

    // Puts the default back. Without this line, testGetInt_Normal_DBInitialize would see 6 if it
    // ran afterward.
    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "earspeakervolume", Integer.parseInt("4") ); //  restore

    // judge

    xpass = assertEqualInt( expected, actual );
    setOutputString( "testGetInt_Normal_DBModifyAtNormal", "" + expected, "" + actual, xpass );
  }

  /**
   * setInt takes a primitive int and cannot store null, so setString writes the null into the int
   * column. getInt must then report -1.
   */
  public void testGetInt_SemiNormal_DBModifyAtNull()
  {
    // -1 is the value getInt is expected to return when it has no usable number. The same -1 is
    // expected for a bad column, resolver or name below.
    int expected = -1;
    int actual;
    boolean xpass;

    // execute

    GeneralSettingsUtility.setString( getContext().getContentResolver(), "earspeakervolume", null ); // normal
    // Reads back the null that the setString call just before stored, checking that getInt does
    // not throw on a non-numeric value.
    actual = GeneralSettingsUtility.getInt( getContext().getContentResolver(), "earspeakervolume" ); // normal

    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "earspeakervolume", Integer.parseInt("4") ); //  restore

    // judge

    xpass = assertEqualInt( expected, actual );
    setOutputString( "testGetInt_SemiNormal_DBModifyAtNull", "" + expected, "" + actual, xpass );
  }
  
  /**
   * Stores -100, outside any normal volume range, and expects -100 back. getInt is expected to
   * return stored numbers as they are, without clamping them.
   */
  public void testGetInt_SemiNormal_DBModifyAtInvalidData()
  {
    // Because stored values are returned unchanged, a stored -1 would read back as -1 and could
    // not be told apart from the "no value" result.
    int expected = -100;
    int actual;
    boolean xpass;

    // execute

    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "earspeakervolume", -100 ); // normal
    actual = GeneralSettingsUtility.getInt( getContext().getContentResolver(), "earspeakervolume" ); // normal

    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "earspeakervolume", Integer.parseInt("4") ); //  restore

    // judge

    xpass = assertEqualInt( expected, actual );
    setOutputString( "testGetInt_SemiNormal_DBModifyAtInvalidData", "" + expected, "" + actual, xpass );
  }
  
  /**
   * getInt on a column that does not exist must return -1 rather than throw, while the real column
   * holds 6.
   */
  public void testGetInt_Defect_DBModifyAtNormal_RefNonExistColumn()
  {
    // Derived from the real column name by appending "none", so the lookup is sure to miss.
    String ref_column = "earspeakervolumenone";
    int set_value  = 6;
    int expected   = -1;
    int actual;
    boolean xpass;


    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "earspeakervolume", set_value ); // normal

    // execute

    actual = GeneralSettingsUtility.getInt( getContext().getContentResolver(), ref_column ); // defect

    // Restores 4, the default, even though only the 6 seed changed the store.
    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "earspeakervolume", Integer.parseInt("4") ); //  restore

    // judge

    xpass = assertEqualInt( expected, actual );
    setOutputString( "testGetInt_Defect_DBModifyAtNormal_RefNonExistColumn", "" + expected, "" + actual, xpass );
  }
  
  /**
   * A null resolver given to getInt is expected to give -1. An exception here would escape and
   * leave the column at 6.
   */
  public void testGetInt_Defect_DBModifyAtNormal_RefContentResolver()
  {
    int set_value = 6;
    int expected  = -1;
    int actual;
    boolean xpass;

    // execute
    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "earspeakervolume", set_value ); // normal

    // Only this read uses the null resolver. The surrounding writes go through the real resolver.
    actual = GeneralSettingsUtility.getInt( null,"earspeakervolume" ); // defect

    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "earspeakervolume", Integer.parseInt("4") ); //  restore

    // judge

    xpass = assertEqualInt( expected, actual );
    setOutputString( "testGetInt_Defect_DBModifyAtNormal_RefContentResolver", "" + expected, "" + actual, xpass );
  }
  
  /**
   * A null column name is expected to make getInt return -1, matching the other failed-lookup
   * cases.
   */
  public void testGetInt_Defect_DBModifyAtNormal_RefColumnNull()
  {
    int set_value = 6;
    int expected = -1;
    int actual;
    boolean xpass;

    // execute
    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "earspeakervolume", set_value ); // normal

    // Passes null as the column name. Any exception here would skip the restore that follows.
    actual = GeneralSettingsUtility.getInt( getContext().getContentResolver(), null ); // defect

    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "earspeakervolume", Integer.parseInt("4") ); //  restore

    // judge

    xpass = assertEqualInt( expected, actual );
    setOutputString( "testGetInt_Defect_DBModifyAtNormal_RefColumnNull", "" + expected, "" + actual, xpass );
  }
  
  /**
   * Expects the initial value of "speakervolume" to be 4, the same default as the ear speaker
   * volume.
   */
  public void testGetInt_Normal_DBInitialize_SpeakerVolume()
  {
    int expected = Integer.parseInt("4");
    int actual;
    boolean xpass;

    // execute

    actual = GeneralSettingsUtility.getInt( getContext().getContentResolver(), "speakervolume" ); // normal

    // judge

    xpass = assertEqualInt( expected, actual );
    setOutputString( "testGetInt_Normal_DBInitialize_SpeakerVolume", "" + expected, "" + actual, xpass );
  }

  /**
   * Round-trips 6 through "speakervolume" and restores 4 before judging.
   */
  public void testGetInt_Normal_DBModifyAtNormal_SpeakerVolume()
  {
    int expected = 6;
    int actual;
    boolean xpass;

    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "speakervolume", 6 ); // normal

    // execute

    actual = GeneralSettingsUtility.getInt( getContext().getContentResolver(), "speakervolume" ); // normal

    // Restoring to 4 keeps testGetInt_Normal_DBInitialize_SpeakerVolume valid whichever order the
    // two run in.
    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "speakervolume", Integer.parseInt("4") ); //  restore

    // judge

    xpass = assertEqualInt( expected, actual );
    setOutputString( "testGetInt_Normal_DBModifyAtNormal_SpeakerVolume", "" + expected, "" + actual, xpass );
  }
  
  /**
   * Expects the initial value of "wiredheadsetvolume" to be 4.
   */
  public void testGetInt_Normal_DBInitialize_WiredHeadsetVolume()
  {
    int expected = Integer.parseInt("4");
    int actual;
    boolean xpass;

    // execute

    actual = GeneralSettingsUtility.getInt( getContext().getContentResolver(), "wiredheadsetvolume" ); // normal

    // judge

    xpass = assertEqualInt( expected, actual );
    setOutputString( "testGetInt_Normal_DBInitialize_WiredHeadsetVolume", "" + expected, "" + actual, xpass );
  }

  /**
   * Round-trips 6 through "wiredheadsetvolume" and restores 4.
   */
  public void testGetInt_Normal_DBModifyAtNormal_WiredHeadsetVolume()
  {
    int expected = 6;
    int actual;
    boolean xpass;

    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "wiredheadsetvolume", 6 ); // normal

    // execute

    actual = GeneralSettingsUtility.getInt( getContext().getContentResolver(), "wiredheadsetvolume" ); // normal

    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "wiredheadsetvolume", Integer.parseInt("4") ); //  restore

    // judge

    xpass = assertEqualInt( expected, actual );
    setOutputString( "testGetInt_Normal_DBModifyAtNormal_WiredHeadsetVolume", "" + expected, "" + actual, xpass );
  }
  
  /**
   * "bluetoothheadsetvolume" starts at 7, unlike the other three volume columns at 4, so its
   * restore value differs too.
   */
  public void testGetInt_Normal_DBInitialize_BluetoothHeadsetVolume()
  {
    // Evaluates to 7. The paired modify test restores this same value.
    int expected = Integer.parseInt("7");
    int actual;
    boolean xpass;

    // execute

    actual = GeneralSettingsUtility.getInt( getContext().getContentResolver(), "bluetoothheadsetvolume" ); // normal

    // judge

    xpass = assertEqualInt( expected, actual );
    setOutputString( "testGetInt_Normal_DBInitialize_BluetoothHeadsetVolume", "" + expected, "" + actual, xpass );
  }

  /**
   * Writes 6, which differs from the default 7, so a read that ignored the write would fail.
   */
  public void testGetInt_Normal_DBModifyAtNormal_BluetoothHeadsetVolume()
  {
    int expected = 6;
    int actual;
    boolean xpass;

    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "bluetoothheadsetvolume", 6 ); // normal

    // execute

    actual = GeneralSettingsUtility.getInt( getContext().getContentResolver(), "bluetoothheadsetvolume" ); // normal

    // Restores 7, not the 4 used for the other volumes. Copying the 4 from a neighbouring test
    // here would break the initialize test for this column.
    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "bluetoothheadsetvolume", Integer.parseInt("7") ); //  restore

    // judge

    xpass = assertEqualInt( expected, actual );
    setOutputString( "testGetInt_Normal_DBModifyAtNormal_BluetoothHeadsetVolume", "" + expected, "" + actual, xpass );
  }
  
  /**
   * The flag columns from here on start at 1. The paired modify tests write 0 and restore 1.
   */
  public void testGetInt_Normal_DBInitialize_IncomingNotifyEnabled()
  {
    int expected = Integer.parseInt("1");
    int actual;
    boolean xpass;

    // execute

    actual = GeneralSettingsUtility.getInt( getContext().getContentResolver(), "incomingnotifyenabled" ); // normal

    // judge

    xpass = assertEqualInt( expected, actual );
    setOutputString( "testGetInt_Normal_DBInitialize_IncomingNotifyEnabled", "" + expected, "" + actual, xpass );
  }

  /**
   * Writing 0 flips the flag away from its default of 1, so reading 0 proves the write took
   * effect.
   */
  public void testGetInt_Normal_DBModifyAtNormal_IncomingNotifyEnabled()
  {
    int expected = 0;
    int actual;
    boolean xpass;

    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "incomingnotifyenabled", 0 ); // normal

    // execute

    actual = GeneralSettingsUtility.getInt( getContext().getContentResolver(), "incomingnotifyenabled" ); // normal

    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "incomingnotifyenabled", Integer.parseInt("1") ); //  restore

    // judge

    xpass = assertEqualInt( expected, actual );
    setOutputString( "testGetInt_Normal_DBModifyAtNormal_IncomingNotifyEnabled", "" + expected, "" + actual, xpass );
  }
  
  /**
   * Expects "smsnotifyenabled" to start at 1.
   */
  public void testGetInt_Normal_DBInitialize_SmsNotifyEnabled()
  {
    int expected = Integer.parseInt("1");
    int actual;
    boolean xpass;

    // execute

    actual = GeneralSettingsUtility.getInt( getContext().getContentResolver(), "smsnotifyenabled" ); // normal

    // judge

    xpass = assertEqualInt( expected, actual );
    setOutputString( "testGetInt_Normal_DBInitialize_SmsNotifyEnabled", "" + expected, "" + actual, xpass );
  }

  /**
   * Round-trips 0 through "smsnotifyenabled" and restores 1.
   */
  public void testGetInt_Normal_DBModifyAtNormal_SmsNotifyEnabled()
  {
    int expected = 0;
    int actual;
    boolean xpass;

    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "smsnotifyenabled", 0 ); // normal

    // execute

    actual = GeneralSettingsUtility.getInt( getContext().getContentResolver(), "smsnotifyenabled" ); // normal

    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "smsnotifyenabled", Integer.parseInt("1") ); //  restore

    // judge

    xpass = assertEqualInt( expected, actual );
    setOutputString( "testGetInt_Normal_DBModifyAtNormal_SmsNotifyEnabled", "" + expected, "" + actual, xpass );
  }
  
  /**
   * Expects "smsfromnotifyenabled" to start at 1.
   */
  public void testGetInt_Normal_DBInitialize_SmsFromNotifyEnabled()
  {
    int expected = Integer.parseInt("1");
    int actual;
    boolean xpass;

    // execute

    actual = GeneralSettingsUtility.getInt( getContext().getContentResolver(), "smsfromnotifyenabled" ); // normal

    // judge

    xpass = assertEqualInt( expected, actual );
    setOutputString( "testGetInt_Normal_DBInitialize_SmsFromNotifyEnabled", "" + expected, "" + actual, xpass );
  }

  /**
   * Round-trips 0 through "smsfromnotifyenabled" and restores 1.
   */
  public void testGetInt_Normal_DBModifyAtNormal_SmsFromNotifyEnabled()
  {
    int expected = 0;
    int actual;
    boolean xpass;

    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "smsfromnotifyenabled", 0 ); // normal

    // execute

    actual = GeneralSettingsUtility.getInt( getContext().getContentResolver(), "smsfromnotifyenabled" ); // normal

    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "smsfromnotifyenabled", Integer.parseInt("1") ); //  restore

    // judge

    xpass = assertEqualInt( expected, actual );
    setOutputString( "testGetInt_Normal_DBModifyAtNormal_SmsFromNotifyEnabled", "" + expected, "" + actual, xpass );
  }
  
  /**
   * Expects "gmailnotifyenabled" to start at 1.
   */
  public void testGetInt_Normal_DBInitialize_GmailNotifyEnabled()
  {
    int expected = Integer.parseInt("1");
    int actual;
    boolean xpass;

    // execute

    actual = GeneralSettingsUtility.getInt( getContext().getContentResolver(), "gmailnotifyenabled" ); // normal

    // judge

    xpass = assertEqualInt( expected, actual );
    setOutputString( "testGetInt_Normal_DBInitialize_GmailNotifyEnabled", "" + expected, "" + actual, xpass );
  }

  /**
   * Round-trips 0 through "gmailnotifyenabled" and restores 1.
   */
  public void testGetInt_Normal_DBModifyAtNormal_GmailNotifyEnabled()
  {
    int expected = 0;
    int actual;
    boolean xpass;

    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "gmailnotifyenabled", 0 ); // normal

    // execute

    actual = GeneralSettingsUtility.getInt( getContext().getContentResolver(), "gmailnotifyenabled" ); // normal

    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "gmailnotifyenabled", Integer.parseInt("1") ); //  restore

    // judge

    xpass = assertEqualInt( expected, actual );
    setOutputString( "testGetInt_Normal_DBModifyAtNormal_GmailNotifyEnabled", "" + expected, "" + actual, xpass );
  }
  
  /**
   * Expects "missedcalldisplayenabled" to start at 1.
   */
  public void testGetInt_Normal_DBInitialize_MissedCallDisplayEnabled()
  {
    int expected = Integer.parseInt("1");
    int actual;
    boolean xpass;

    // execute

    actual = GeneralSettingsUtility.getInt( getContext().getContentResolver(), "missedcalldisplayenabled" ); // normal

    // judge

    xpass = assertEqualInt( expected, actual );
    setOutputString( "testGetInt_Normal_DBInitialize_MissedCallDisplayEnabled", "" + expected, "" + actual, xpass );
  }

  /**
   * Round-trips 0 through "missedcalldisplayenabled" and restores 1.
   */
  public void testGetInt_Normal_DBModifyAtNormal_MissedCallDisplayEnabled()
  {
    int expected = 0;
    int actual;
    boolean xpass;

    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "missedcalldisplayenabled", 0 ); // normal

    // execute

    actual = GeneralSettingsUtility.getInt( getContext().getContentResolver(), "missedcalldisplayenabled" ); // normal

    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "missedcalldisplayenabled", Integer.parseInt("1") ); //  restore

    // judge

    xpass = assertEqualInt( expected, actual );
    setOutputString( "testGetInt_Normal_DBModifyAtNormal_MissedCallDisplayEnabled", "" + expected, "" + actual, xpass );
  }
  
  /**
   * Expects "tamdisplayenabled" to start at 1.
   */
  public void testGetInt_Normal_DBInitialize_TamDisplayEnabled()
  {
    int expected = Integer.parseInt("1");
    int actual;
    boolean xpass;

    // execute

    actual = GeneralSettingsUtility.getInt( getContext().getContentResolver(), "tamdisplayenabled" ); // normal

    // judge

    xpass = assertEqualInt( expected, actual );
    setOutputString( "testGetInt_Normal_DBInitialize_TamDisplayEnabled", "" + expected, "" + actual, xpass );
  }

  /**
   * Round-trips 0 through "tamdisplayenabled" and restores 1.
   */
  public void testGetInt_Normal_DBModifyAtNormal_TamDisplayEnabled()
  {
    int expected = 0;
    int actual;
    boolean xpass;

    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "tamdisplayenabled", 0 ); // normal

    // execute

    actual = GeneralSettingsUtility.getInt( getContext().getContentResolver(), "tamdisplayenabled" ); // normal

    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "tamdisplayenabled", Integer.parseInt("1") ); //  restore

    // judge

    xpass = assertEqualInt( expected, actual );
    setOutputString( "testGetInt_Normal_DBModifyAtNormal_TamDisplayEnabled", "" + expected, "" + actual, xpass );
  }
  
  /**
   * Expects "voicemaildisplay" to start at 1.
   */
  public void testGetInt_Normal_DBInitialize_VoiceMailDisplay()
  {
    int expected = Integer.parseInt("1");
    int actual;
    boolean xpass;

    // execute

    actual = GeneralSettingsUtility.getInt( getContext().getContentResolver(), "voicemaildisplay" ); // normal

    // judge

    xpass = assertEqualInt( expected, actual );
    setOutputString( "testGetInt_Normal_DBInitialize_VoiceMailDisplay", "" + expected, "" + actual, xpass );
  }

  /**
   * Round-trips 0 through "voicemaildisplay" and restores 1.
   */
  public void testGetInt_Normal_DBModifyAtNormal_VoiceMailDisplay()
  {
    int expected = 0;
    int actual;
    boolean xpass;

    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "voicemaildisplay", 0 ); // normal

    // execute

    actual = GeneralSettingsUtility.getInt( getContext().getContentResolver(), "voicemaildisplay" ); // normal

    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "voicemaildisplay", Integer.parseInt("1") ); //  restore

    // judge

    xpass = assertEqualInt( expected, actual );
    setOutputString( "testGetInt_Normal_DBModifyAtNormal_VoiceMailDisplay", "" + expected, "" + actual, xpass );
  }
  
  /**
   * Expects "applicationautobootenabled" to start at 1.
   */
  public void testGetInt_Normal_DBInitialize_ApplicationAutoBootEnabled()
  {
    int expected = Integer.parseInt("1");
    int actual;
    boolean xpass;

    // execute

    actual = GeneralSettingsUtility.getInt( getContext().getContentResolver(), "applicationautobootenabled" ); // normal

    // judge

    xpass = assertEqualInt( expected, actual );
    setOutputString( "testGetInt_Normal_DBInitialize_ApplicationAutoBootEnabled", "" + expected, "" + actual, xpass );
  }

  /**
   * Round-trips 0 through "applicationautobootenabled" and restores 1.
   */
  public void testGetInt_Normal_DBModifyAtNormal_ApplicationAutoBootEnabled()
  {
    int expected = 0;
    int actual;
    boolean xpass;

    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "applicationautobootenabled", 0 ); // normal

    // execute

    actual = GeneralSettingsUtility.getInt( getContext().getContentResolver(), "applicationautobootenabled" ); // normal

    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "applicationautobootenabled", Integer.parseInt("1") ); //  restore

    // judge

    xpass = assertEqualInt( expected, actual );
    setOutputString( "testGetInt_Normal_DBModifyAtNormal_ApplicationAutoBootEnabled", "" + expected, "" + actual, xpass );
  }
  
  /**
   * "wifitalkabortexec" is the one flag here that starts at 0, so its modify test writes 1
   * instead.
   */
  public void testGetInt_Normal_DBInitialize_WifiTalkAbortExec()
  {
    int expected = Integer.parseInt("0");
    int actual;
    boolean xpass;

    // execute

    actual = GeneralSettingsUtility.getInt( getContext().getContentResolver(), "wifitalkabortexec" ); // normal

    // judge

    xpass = assertEqualInt( expected, actual );
    setOutputString( "testGetInt_Normal_DBInitialize_WifiTalkAbortExec", "" + expected, "" + actual, xpass );
  }

  /**
   * Writes 1, the opposite of the 0 default, then restores 0.
   */
  public void testGetInt_Normal_DBModifyAtNormal_WifiTalkAbortExec()
  {
    int expected = 1;
    int actual;
    boolean xpass;

    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "wifitalkabortexec", 1 ); // normal

    // execute

    actual = GeneralSettingsUtility.getInt( getContext().getContentResolver(), "wifitalkabortexec" ); // normal

    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "wifitalkabortexec", Integer.parseInt("0") ); //  restore

    // judge

    xpass = assertEqualInt( expected, actual );
    setOutputString( "testGetInt_Normal_DBModifyAtNormal_WifiTalkAbortExec", "" + expected, "" + actual, xpass );
  }
  
  /**
   * Expects "connectnewapexec" to start at 1.
   */
  public void testGetInt_Normal_DBInitialize_ConnectNewAPExec()
  {
    int expected = Integer.parseInt("1");
    int actual;
    boolean xpass;

    // execute

    actual = GeneralSettingsUtility.getInt( getContext().getContentResolver(), "connectnewapexec" ); // normal

    // judge

    xpass = assertEqualInt( expected, actual );
    setOutputString( "testGetInt_Normal_DBInitialize_ConnectNewAPExec", "" + expected, "" + actual, xpass );
  }

  /**
   * Round-trips 0 through "connectnewapexec" and restores 1.
   */
  public void testGetInt_Normal_DBModifyAtNormal_ConnectNewAPExec()
  {
    int expected = 0;
    int actual;
    boolean xpass;

    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "connectnewapexec", 0 ); // normal

    // execute

    actual = GeneralSettingsUtility.getInt( getContext().getContentResolver(), "connectnewapexec" ); // normal

    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "connectnewapexec", Integer.parseInt("1") ); //  restore

    // judge

    xpass = assertEqualInt( expected, actual );
    setOutputString( "testGetInt_Normal_DBModifyAtNormal_ConnectNewAPExec", "" + expected, "" + actual, xpass );
  }
  
  /**
   * Expects "voicequalityalarmenabled" to start at 1.
   */
  public void testGetInt_Normal_DBInitialize_VoiceQualityAlarmEnabled()
  {
    int expected = Integer.parseInt("1");
    int actual;
    boolean xpass;

    // execute

    actual = GeneralSettingsUtility.getInt( getContext().getContentResolver(), "voicequalityalarmenabled" ); // normal

    // judge

    xpass = assertEqualInt( expected, actual );
    setOutputString( "testGetInt_Normal_DBInitialize_VoiceQualityAlarmEnabled", "" + expected, "" + actual, xpass );
  }

  /**
   * Round-trips 0 through "voicequalityalarmenabled" and restores 1.
   */
  public void testGetInt_Normal_DBModifyAtNormal_VoiceQualityAlarmEnabled()
  {
    int expected = 0;
    int actual;
    boolean xpass;

    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "voicequalityalarmenabled", 0 ); // normal

    // execute

    actual = GeneralSettingsUtility.getInt( getContext().getContentResolver(), "voicequalityalarmenabled" ); // normal

    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "voicequalityalarmenabled", Integer.parseInt("1") ); //  restore

    // judge

    xpass = assertEqualInt( expected, actual );
    setOutputString( "testGetInt_Normal_DBModifyAtNormal_VoiceQualityAlarmEnabled", "" + expected, "" + actual, xpass );
  }
  
  /**
   * Expects "userselectedbasenumber" to start at 0.
   */
  public void testGetInt_Normal_DBInitialize_UserSelectedBaseNumber()
  {
    int expected = Integer.parseInt("0");
    int actual;
    boolean xpass;

    // execute

    actual = GeneralSettingsUtility.getInt( getContext().getContentResolver(), "userselectedbasenumber" ); // normal

    // judge

    xpass = assertEqualInt( expected, actual );
    setOutputString( "testGetInt_Normal_DBInitialize_UserSelectedBaseNumber", "" + expected, "" + actual, xpass );
  }

  /**
   * Writes 2, a value beyond 0 and 1, and expects it back unchanged, then restores 0.
   */
  public void testGetInt_Normal_DBModifyAtNormal_UserSelectedBaseNumber()
  {
    int expected = 2;
    int actual;
    boolean xpass;

    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "userselectedbasenumber", 2 ); // normal

    // execute

    actual = GeneralSettingsUtility.getInt( getContext().getContentResolver(), "userselectedbasenumber" ); // normal

    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "userselectedbasenumber", Integer.parseInt("0") ); //  restore

    // judge

    xpass = assertEqualInt( expected, actual );
    setOutputString( "testGetInt_Normal_DBModifyAtNormal_UserSelectedBaseNumber", "" + expected, "" + actual, xpass );
  }
  
  /**
   * Expects "currentconnectedbasenumber" to start at 0.
   */
  public void testGetInt_Normal_DBInitialize_CurrentConnectedBaseNumber()
  {
    int expected = Integer.parseInt("0");
    int actual;
    boolean xpass;

    // execute

    actual = GeneralSettingsUtility.getInt( getContext().getContentResolver(), "currentconnectedbasenumber" ); // normal

    // judge

    xpass = assertEqualInt( expected, actual );
    setOutputString( "testGetInt_Normal_DBInitialize_CurrentConnectedBaseNumber", "" + expected, "" + actual, xpass );
  }

  /**
   * Round-trips 2 through "currentconnectedbasenumber" and restores 0.
   */
  public void testGetInt_Normal_DBModifyAtNormal_CurrentConnectedBaseNumber()
  {
    int expected = 2;
    int actual;
    boolean xpass;

    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "currentconnectedbasenumber", 2 ); // normal

    // execute

    actual = GeneralSettingsUtility.getInt( getContext().getContentResolver(), "currentconnectedbasenumber" ); // normal

    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "currentconnectedbasenumber", Integer.parseInt("0") ); //  restore

    // judge

    xpass = assertEqualInt( expected, actual );
    setOutputString( "testGetInt_Normal_DBModifyAtNormal_CurrentConnectedBaseNumber", "" + expected, "" + actual, xpass );
  }
  
  /**
   * Expects "initialregistercompleted" to start at 0.
   */
  public void testGetInt_Normal_DBInitialize_InitialRegisterCompleted()
  {
    int expected = Integer.parseInt("0");
    int actual;
    boolean xpass;

    // execute

    actual = GeneralSettingsUtility.getInt( getContext().getContentResolver(), "initialregistercompleted" ); // normal

    // judge

    xpass = assertEqualInt( expected, actual );
    setOutputString( "testGetInt_Normal_DBInitialize_InitialRegisterCompleted", "" + expected, "" + actual, xpass );
  }

  /**
   * Stores 2 in a column that otherwise holds 0 and expects 2 back. getInt is expected to hand
   * back any stored int rather than reducing it to a boolean.
   */
  public void testGetInt_Normal_DBModifyAtNormal_InitialRegisterCompleted()
  {
    int expected = 2;
    int actual;
    boolean xpass;

    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "initialregistercompleted", 2 ); // normal

    // execute

    actual = GeneralSettingsUtility.getInt( getContext().getContentResolver(), "initialregistercompleted" ); // normal

    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "initialregistercompleted", Integer.parseInt("0") ); //  restore

    // judge

    xpass = assertEqualInt( expected, actual );
    setOutputString( "testGetInt_Normal_DBModifyAtNormal_InitialRegisterCompleted", "" + expected, "" + actual, xpass );
  }

  /**
   * Expects "tamaccessenabled" to start at 1.
   */
  public void testGetInt_Normal_DBInitialize_TamAccessEnabled()
  {
    int expected = Integer.parseInt("1");
    int actual;
    boolean xpass;

    // execute

    actual = GeneralSettingsUtility.getInt( getContext().getContentResolver(), "tamaccessenabled" ); // normal

    // judge

    xpass = assertEqualInt( expected, actual );
    setOutputString( "testGetInt_Normal_DBInitialize_TamAccessEnabled", "" + expected, "" + actual, xpass );
  }

  /**
   * Writes 2, neither default nor 0, so the read can only match if the write really stored it. The
   * column is then restored to 1.
   */
  public void testGetInt_Normal_DBModifyAtNormal_TamAccessEnabled()
  {
    int expected = 2;
    int actual;
    boolean xpass;

    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "tamaccessenabled", 2 ); // normal

    // execute

    actual = GeneralSettingsUtility.getInt( getContext().getContentResolver(), "tamaccessenabled" ); // normal

    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "tamaccessenabled", Integer.parseInt("1") ); //  restore

    // judge

    xpass = assertEqualInt( expected, actual );
    setOutputString( "testGetInt_Normal_DBModifyAtNormal_TamAccessEnabled", "" + expected, "" + actual, xpass );
  }
  
  /**
   * The initial value of "extensionringtoneuri" is expected to equal Uri.parse(""), an empty URI
   * rather than null.
   */
  public void testGetUri_Normal_DBInitialize()
  {
    Uri expected = Uri.parse("");
    Uri actual;
    boolean xpass;

    // execute

    actual = GeneralSettingsUtility.getUri( getContext().getContentResolver(), "extensionringtoneuri" ); // normal

    // judge

    xpass = assertEqualUri( expected, actual );

    // Concatenation calls the Uri's toString, so an empty URI shows as an empty string in the
    // report.
    setOutputString( "testGetUri_Normal_DBInitialize", "" + expected, "" + actual, xpass );
  }

  /**
   * Stores a content URI and expects an equal Uri back. The comparison is left to assertEqualUri.
   */
  public void testGetUri_Normal_DBModifyAtNormal()
  {
    Uri set_value = Uri.parse("content://tgdect/music");
    Uri expected  = set_value;
    Uri actual;
    boolean xpass;

    GeneralSettingsUtility.setUri( getContext().getContentResolver(), "extensionringtoneuri", set_value ); // normal

    // execute

    actual = GeneralSettingsUtility.getUri( getContext().getContentResolver(), "extensionringtoneuri" ); // normal

    // Restores the empty URI default with setUri, the same form the initialize test reads back.
    GeneralSettingsUtility.setUri( getContext().getContentResolver(), "extensionringtoneuri", Uri.parse("") ); // restore

    // judge

    xpass = assertEqualUri( expected, actual );

    setOutputString( "testGetUri_Normal_DBModifyAtNormal", "" + expected, "" + actual, xpass );
  }
  
  /**
   * Stores null through setString, bypassing setUri, and expects getUri to return null rather than
   * an empty or parsed URI.
   */
  public void testGetUri_SemiNormal_DBModifyAtNull()
  {
    Uri actual;
    boolean xpass;

    // execute

    GeneralSettingsUtility.setString( getContext().getContentResolver(), "extensionringtoneuri", null ); // normal
    // Reads the null written just before. A getUri that wrapped it in Uri.parse would not yield
    // null here.
    actual = GeneralSettingsUtility.getUri( getContext().getContentResolver(), "extensionringtoneuri" ); // normal

    GeneralSettingsUtility.setUri( getContext().getContentResolver(), "extensionringtoneuri", Uri.parse("") ); //  restore

    // judge

    xpass = assertEqualNull( actual );
    // Passes the literal "null" as expected text because there is no expected Uri variable in this
    // test.
    setOutputString( "testGetUri_SemiNormal_DBModifyAtNull", "null", "" + actual, xpass );
  }
  
  /**
   * Stores plain text that is not a scheme-qualified URI. getUri is expected to return Uri.parse
   * of that text rather than reject it.
   */
  public void testGetUri_SemiNormal_DBModifyAtInvalidData()
  {
    // Uri.parse accepts any non-null string without validating it, so this gives a relative URI
    // whose text is "EIGHT".
    Uri expected = Uri.parse("EIGHT");
    Uri actual;
    boolean xpass;

    // execute

    GeneralSettingsUtility.setString( getContext().getContentResolver(), "extensionringtoneuri", "EIGHT" ); // normal
    actual = GeneralSettingsUtility.getUri( getContext().getContentResolver(), "extensionringtoneuri" ); // normal

    GeneralSettingsUtility.setUri( getContext().getContentResolver(), "extensionringtoneuri", Uri.parse("") ); //  restore

    // judge

    xpass = assertEqualUri( expected, actual );
    setOutputString( "testGetUri_SemiNormal_DBModifyAtInvalidData", "" + expected, "" + actual, xpass );
  }
  
  /**
   * A nonexistent column given to getUri is expected to give null while the real column holds a
   * content URI.
   */
  public void testGetUri_Defect_DBModifyAtNormal_RefNonExistColumn()
  {
    String ref_column = "extensionringtoneurinone";
    Uri set_value  = Uri.parse("content://tgdect/music");
    Uri actual;
    boolean xpass;

    GeneralSettingsUtility.setUri( getContext().getContentResolver(), "extensionringtoneuri", set_value ); // normal

    // execute

    actual = GeneralSettingsUtility.getUri( getContext().getContentResolver(), ref_column ); // defect

    // Only the real column changed, so only it is restored.
    GeneralSettingsUtility.setUri( getContext().getContentResolver(), "extensionringtoneuri", Uri.parse("") ); //  restore
    
    // judge
    xpass = assertEqualNull( actual );
    setOutputString( "testGetUri_Defect_DBModifyAtNormal_RefNonExistColumn", "null", "" + actual, xpass );
  }
  
  /**
   * Calls getUri with a null resolver and accepts three exception types as well as a normal
   * return. There is no judge step, so the test produces no verdict line.
   */
  public void testGetUri_Defect_DBModifyAtNormal_RefContentResolver()
  {
    Uri set_value = Uri.parse("content://tgdect/music");

    GeneralSettingsUtility.setUri( getContext().getContentResolver(), "extensionringtoneuri", set_value ); // normal
    
    // A caught exception lets execution reach the restore below. Any other exception type escapes
    // and leaves the seeded URI in the store.
    try
    {
      // The return value is discarded. Only whether an exception occurs, and which type, is
      // observed.
      GeneralSettingsUtility.getUri( null, "extensionringtoneuri" ); // defect
    }
    catch( NullPointerException e )
    {
      // Logs the exception and carries on, so the restore below still runs.
      Logger.e(LOG_TAG, "NullPointerException " + e.toString());
    }
    catch( IllegalArgumentException e )
    {
      // Logged the same way, with its type name prefixed for telling the cases apart.
      Logger.e(LOG_TAG, "IllegalArgumentException " + e.toString());
    }
    catch( SQLiteException e )
    {
      // An SQLiteException from the provider is also tolerated here.
      Logger.e(LOG_TAG, "SQLiteException " + e.toString());
    }
    
    GeneralSettingsUtility.setUri( getContext().getContentResolver(), "extensionringtoneuri", Uri.parse("") ); //  restore
  }
  
  /**
   * A null column name is expected to make getUri return null.
   */
  public void testGetUri_Defect_DBModifyAtNormal_RefColumnNull()
  {
    Uri set_value = Uri.parse("content://tgdect/music");
    Uri expected  = null;
    Uri actual;
    boolean xpass;

    // execute
    GeneralSettingsUtility.setUri( getContext().getContentResolver(), "extensionringtoneuri", set_value ); // normal

    // The null column name is the only abnormal input in this test.
    actual = GeneralSettingsUtility.getUri( getContext().getContentResolver(), null ); // defect

    GeneralSettingsUtility.setUri( getContext().getContentResolver(), "extensionringtoneuri", Uri.parse("") ); //  restore

    // judge

    xpass = assertEqualNull( actual );
    setOutputString( "testGetUri_Defect_DBModifyAtNormal_RefColumnNull", "" + expected, "" + actual, xpass );
  }
  
  /**
   * setString's boolean result is under test here: writing "DE" over the empty default must return
   * true.
   */
  public void testSetString_Normal_DBInitialize()
  {
     // initialize
    boolean expected = true;
    boolean actual;
    boolean xpass;

    // Uses the inherited mContext field rather than getContext(), as all the set tests for the
    // normal cases do. Seeding "" fixes the starting state whatever an earlier test left.
    GeneralSettingsUtility.setString( mContext.getContentResolver(), "areacode", "" );

    // execute

    actual = GeneralSettingsUtility.setString( mContext.getContentResolver(), "areacode", "DE" );

    // finalize

    GeneralSettingsUtility.setString( mContext.getContentResolver(), "areacode", "" );

    // judge

    xpass = assertEqualBoolean( expected, actual );

    // The boolean results become "true" or "false" through concatenation for the report.
    setOutputString( "testSetString_Normal_DBInitialize", "" + expected, "" + actual, xpass );
  }

  /**
   * Overwriting one non-empty value with another must also return true, so the result does not
   * depend on the previous contents.
   */
  public void testSetString_Normal_DBModifyAtNormal()
  {
    // initialize
    boolean expected = true;
    boolean actual;
    boolean xpass;

    // Seeds "DE" so the execute call replaces a real value rather than the empty default.
    GeneralSettingsUtility.setString( mContext.getContentResolver(), "areacode", "DE" );

    // execute

    actual = GeneralSettingsUtility.setString( mContext.getContentResolver(), "areacode", "FR" ); // normal

    // finalize
    GeneralSettingsUtility.setString( mContext.getContentResolver(), "areacode", "" );

    // judge

    xpass = assertEqualBoolean( expected, actual );

    // The restore step ran before judging, so a false result does not leave "FR" in the store.
    setOutputString( "testSetString_Normal_DBModifyAtNormal", "" + expected, "" + actual, xpass );
  }

  
  /**
   * Writing null through setString is expected to succeed and return true. Null is accepted for
   * strings, unlike for Uri below.
   */
  public void testSetString_SemiNormal_DBModifyAtInvalidData()
  {
    // initialize
    boolean expected = true;
    boolean actual;
    boolean xpass;

    // Starting from "" means the write under test changes the column from empty to null.
    GeneralSettingsUtility.setString( mContext.getContentResolver(), "areacode", "" );

    // execute

    actual = GeneralSettingsUtility.setString( mContext.getContentResolver(), "areacode", null ); // null
    
    // finalize
    
    GeneralSettingsUtility.setString( mContext.getContentResolver(), "areacode", "" );

    // judge

    xpass = assertEqualBoolean( expected, actual );

    // The finalize call has already put "" back, so later string reads see the default.
    setOutputString( "testSetString_SemiNormal_DBModifyAtInvalidData", "" + expected, "" + actual, xpass );
  }
  
  /**
   * A column that does not exist must make setString return false rather than throw.
   */
  public void testSetString_Defect_DBModifyAtNormal_RefNonExistColumn()
  {
    // initialize

    String ref_column = "areacodenone";
    String set_value  = "DE";
    // false is the expected result for every setter Defect test in this file.
    boolean expected = false;
    boolean actual;
    boolean xpass;

    // Writes the default first so the real column's state is known, even though the write under
    // test targets another name.
    GeneralSettingsUtility.setString( getContext().getContentResolver(), "areacode", "" );

    // execute

    actual = GeneralSettingsUtility.setString( getContext().getContentResolver(), ref_column, set_value ); // defect

    // finalize
    
    GeneralSettingsUtility.setString( getContext().getContentResolver(), "areacode", "" );

    // judge
    xpass = assertEqualBoolean( expected, actual );

    // Reports whether setString refused the unknown column.
    setOutputString( "testSetString_Defect_DBModifyAtNormal_RefNonExistColumn", "" + expected, "" + actual, xpass );
  }


  /**
   * A null resolver given to setString must produce false. Seeding "DE" first lets the restore
   * show that the store was left as the seed set it.
   */
  public void testSetString_Defect_DBModifyAtNormal_RefContentResolver()
  {
    // initialize
    boolean expected = false;
    boolean actual;
    boolean xpass;

    // This seed goes through the real resolver. Only the next write uses null.
    GeneralSettingsUtility.setString( getContext().getContentResolver(), "areacode", "DE" );

    // execute

    actual = GeneralSettingsUtility.setString( null, "areacode", "FR" ); // defect

    // finalize
    
    GeneralSettingsUtility.setString( getContext().getContentResolver(), "areacode", "" );

    // judge

    xpass = assertEqualBoolean( expected, actual );

    // Reports whether setString refused the null resolver.
    setOutputString( "testSetString_Defect_DBModifyAtNormal_RefContentResolver", "" + expected, "" + actual, xpass );
  }
  
  /**
   * A null column name given to setString must produce false.
   */
  public void testSetString_Defect_DBModifyAtNormal_RefColumnNull()
  {
    // initialize
    boolean expected = false;
    boolean actual;
    boolean xpass;

    GeneralSettingsUtility.setString( getContext().getContentResolver(), "areacode", "DE" );

    // execute

    actual = GeneralSettingsUtility.setString( getContext().getContentResolver(), null, "FR" ); // defect

    // finalize
    
    GeneralSettingsUtility.setString( getContext().getContentResolver(), "areacode", "" );

    // judge

    xpass = assertEqualBoolean( expected, actual );

    // Reports whether setString refused the null column name.
    setOutputString( "testSetString_Defect_DBModifyAtNormal_RefColumnNull", "" + expected, "" + actual, xpass );
  }
  
  /**
   * setInt must return true when writing 6 over the default 4.
   */
  public void testSetInt_Normal_DBInitialize()
  {
     // initialize
    boolean expected = true;
    boolean actual;
    boolean xpass;

    // Seeding the default fixes the start state before the write under test.
    GeneralSettingsUtility.setInt( mContext.getContentResolver(), "earspeakervolume", Integer.parseInt("4") );

    // execute

    actual = GeneralSettingsUtility.setInt( mContext.getContentResolver(), "earspeakervolume", 6 );

    // finalize

    GeneralSettingsUtility.setInt( mContext.getContentResolver(), "earspeakervolume", Integer.parseInt("4") );

    // judge

    xpass = assertEqualBoolean( expected, actual );

    // Reports setInt's boolean result for the normal write.
    setOutputString( "testSetInt_Normal_DBInitialize", "" + expected, "" + actual, xpass );
  }

  /**
   * Replacing 6 with 2 must also return true.
   */
  public void testSetInt_Normal_DBModifyAtNormal()
  {
    // initialize
    boolean expected = true;
    boolean actual;
    boolean xpass;

    // Seeds 6 so the execute call overwrites a non-default value.
    GeneralSettingsUtility.setInt( mContext.getContentResolver(), "earspeakervolume", 6 );

    // execute

    actual = GeneralSettingsUtility.setInt( mContext.getContentResolver(), "earspeakervolume", 2 ); // normal

    // finalize
    GeneralSettingsUtility.setInt( mContext.getContentResolver(), "earspeakervolume", Integer.parseInt("4") );

    // judge

    xpass = assertEqualBoolean( expected, actual );

    // Reports setInt's result for the overwrite.
    setOutputString( "testSetInt_Normal_DBModifyAtNormal", "" + expected, "" + actual, xpass );
  }
  
  /**
   * setInt is expected to accept -1 and return true. These tests expect no range check on writes.
   */
  public void testSetInt_SemiNormal_DBModifyAtInvalidData()
  {
    // initialize
    boolean expected = true;
    boolean actual;
    boolean xpass;

    // Starts from the default so only the -1 write differs.
    GeneralSettingsUtility.setInt( mContext.getContentResolver(), "earspeakervolume", Integer.parseInt("4") );

    // execute

    actual = GeneralSettingsUtility.setInt( mContext.getContentResolver(), "earspeakervolume", -1 );
    
    // finalize
    
    GeneralSettingsUtility.setInt( mContext.getContentResolver(), "earspeakervolume", Integer.parseInt("4") );

    // judge

    xpass = assertEqualBoolean( expected, actual );

    // Reports setInt's result for the -1 write.
    setOutputString( "testSetInt_SemiNormal_DBModifyAtInvalidData", "" + expected, "" + actual, xpass );
  }
  
  /**
   * Starts from a stored -1 and writes 4. The prior out-of-range contents must not make the next
   * write fail.
   */
  public void testSetInt_SemiNormal_DBModifyAtInvalidDataWithDontCareRange1()
  {
    // initialize
    boolean expected = true;
    boolean actual;
    boolean xpass;

    // The setup value is the same -1 that the previous test wrote as its case under test.
    GeneralSettingsUtility.setInt( mContext.getContentResolver(), "earspeakervolume", -1 );

    // execute

    actual = GeneralSettingsUtility.setInt( mContext.getContentResolver(), "earspeakervolume", 4 );
    
    // finalize
    
    GeneralSettingsUtility.setInt( mContext.getContentResolver(), "earspeakervolume", Integer.parseInt("4") );

    // judge

    xpass = assertEqualBoolean( expected, actual );

    // Reports setInt's result for writing 4 over -1.
    setOutputString( "testSetInt_SemiNormal_DBModifyAtInvalidDataWithDontCareRange1", "" + expected, "" + actual, xpass );
  }
  
  /**
   * Same as the previous test but writes 0, the lower edge, over the stored -1.
   */
  public void testSetInt_SemiNormal_DBModifyAtInvalidDataWithDontCareRange2()
  {
    // initialize
    boolean expected = true;
    boolean actual;
    boolean xpass;

    // Seeds -1 so the write under test starts from an out-of-range value.
    GeneralSettingsUtility.setInt( mContext.getContentResolver(), "earspeakervolume", -1 );

    // execute

    actual = GeneralSettingsUtility.setInt( mContext.getContentResolver(), "earspeakervolume", 0 );
    
    // finalize
    
    GeneralSettingsUtility.setInt( mContext.getContentResolver(), "earspeakervolume", Integer.parseInt("4") );

    // judge

    xpass = assertEqualBoolean( expected, actual );

    // Reports setInt's result for writing 0 over -1.
    setOutputString( "testSetInt_SemiNormal_DBModifyAtInvalidDataWithDontCareRange2", "" + expected, "" + actual, xpass );
  }
  
  /**
   * Starts from a null stored in the int column through setString, then expects setInt to
   * overwrite it and return true.
   */
  public void testSetInt_SemiNormal_DBModifyAtInvalidDataWithDontCareRange3()
  {
    // initialize
    boolean expected = true;
    boolean actual;
    boolean xpass;

    // setString is used because setInt cannot take null.
    GeneralSettingsUtility.setString( mContext.getContentResolver(), "earspeakervolume", null );

    // execute

    actual = GeneralSettingsUtility.setInt( mContext.getContentResolver(), "earspeakervolume", 2 );
    
    // finalize
    
    GeneralSettingsUtility.setInt( mContext.getContentResolver(), "earspeakervolume", Integer.parseInt("4") );

    // judge

    xpass = assertEqualBoolean( expected, actual );

    // The restore to 4 also clears the null, so getInt reads after this test see the default.
    setOutputString( "testSetInt_SemiNormal_DBModifyAtInvalidDataWithDontCareRange3", "" + expected, "" + actual, xpass );
  }

  /**
   * setInt on an unknown column must return false.
   */
  public void testSetInt_Defect_DBModifyAtNormal_RefNonExistColumn()
  {
    // initialize

    boolean expected = false;
    boolean actual;
    boolean xpass;

    // Restores the default before the write under test so the real column starts from a known
    // value.
    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "earspeakervolume", Integer.parseInt("4") );

    // execute

    actual = GeneralSettingsUtility.setInt( getContext().getContentResolver(), "earspeakervolumenone", 6 ); // defect

    // finalize
    
    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "earspeakervolume", Integer.parseInt("4") );

    // judge
    xpass = assertEqualBoolean( expected, actual );

    // Reports whether setInt refused the unknown column.
    setOutputString( "testSetInt_Defect_DBModifyAtNormal_RefNonExistColumn", "" + expected, "" + actual, xpass );
  }


  /**
   * A null resolver given to setInt must return false. An exception here would escape before the
   * restore and leave 6 in the store.
   */
  public void testSetInt_Defect_DBModifyAtNormal_RefContentResolver()
  {
    // initialize
    boolean expected = false;
    boolean actual;
    boolean xpass;

    // Seeds 6 through the real resolver.
    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "earspeakervolume", 6 );

    // execute

    actual = GeneralSettingsUtility.setInt( null, "earspeakervolume", 2 ); // defect

    // finalize
    
    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "earspeakervolume", Integer.parseInt("4") );

    // judge

    xpass = assertEqualBoolean( expected, actual );

    // Reports whether setInt refused the null resolver.
    setOutputString( "testSetInt_Defect_DBModifyAtNormal_RefContentResolver", "" + expected, "" + actual, xpass );
  }
  
  /**
   * A null column name given to setInt must return false.
   */
  public void testSetInt_Defect_DBModifyAtNormal_RefColumnNull()
  {
    // initialize
    boolean expected = false;
    boolean actual;
    boolean xpass;

    // Seeds 6 so the restore afterwards has something to undo.
    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "earspeakervolume", 6 );

    // execute

    actual = GeneralSettingsUtility.setInt( getContext().getContentResolver(), null, 2 ); // defect

    // finalize
    
    GeneralSettingsUtility.setInt( getContext().getContentResolver(), "earspeakervolume", Integer.parseInt("4") );

    // judge

    xpass = assertEqualBoolean( expected, actual );

    // Reports whether setInt refused the null column name.
    setOutputString( "testSetInt_Defect_DBModifyAtNormal_RefColumnNull", "" + expected, "" + actual, xpass );
  }
  
  /**
   * setUri must return true when writing a content URI over the empty default.
   */
  public void testSetUri_Normal_DBInitialize()
  {
     // initialize
    boolean expected = true;
    boolean actual;
    boolean xpass;

    // Seeds Uri.parse(""), the form in which the empty default is written and read throughout this
    // file.
    GeneralSettingsUtility.setUri( mContext.getContentResolver(), "extensionringtoneuri", Uri.parse("") );

    // execute

    actual = GeneralSettingsUtility.setUri( mContext.getContentResolver(), "extensionringtoneuri", Uri.parse("content://xxx/yyy") );

    // finalize

    GeneralSettingsUtility.setUri( mContext.getContentResolver(), "extensionringtoneuri", Uri.parse("") );

    // judge

    xpass = assertEqualBoolean( expected, actual );

    // Reports setUri's result for the first write.
    setOutputString( "testSetUri_Normal_DBInitialize", "" + expected, "" + actual, xpass );
  }

  /**
   * Overwriting one content URI with another must return true.
   */
  public void testSetUri_Normal_DBModifyAtNormal()
  {
    // initialize
    boolean expected = true;
    boolean actual;
    boolean xpass;

    // Seeds one URI so the execute call replaces it with a different one.
    GeneralSettingsUtility.setUri( mContext.getContentResolver(), "extensionringtoneuri", Uri.parse("content://xxx/yyy") );

    // execute

    actual = GeneralSettingsUtility.setUri( mContext.getContentResolver(), "extensionringtoneuri", Uri.parse("content://tgdect/mnt/music") ); // normal

    // finalize
    GeneralSettingsUtility.setUri( mContext.getContentResolver(), "extensionringtoneuri", Uri.parse("") );

    // judge

    xpass = assertEqualBoolean( expected, actual );

    // Reports setUri's result for the overwrite.
    setOutputString( "testSetUri_Normal_DBModifyAtNormal", "" + expected, "" + actual, xpass );
  }

  
  /**
   * Unlike setString, setUri is expected to return false for a null value. The two setters differ
   * on null by design of these tests.
   */
  public void testSetUri_SemiNormal_DBModifyAtInvalidData()
  {
    // initialize
    boolean expected = false;
    boolean actual;
    boolean xpass;

    // Starts from the empty URI so the null write is the only change attempted.
    GeneralSettingsUtility.setUri( mContext.getContentResolver(), "extensionringtoneuri", Uri.parse("") );

    // execute

    actual = GeneralSettingsUtility.setUri( mContext.getContentResolver(), "extensionringtoneuri", null ); // null
    
    // finalize
    
    GeneralSettingsUtility.setUri( mContext.getContentResolver(), "extensionringtoneuri", Uri.parse("") );

    // judge

    xpass = assertEqualBoolean( expected, actual );

    // Reports whether setUri refused the null value.
    setOutputString( "testSetUri_SemiNormal_DBModifyAtInvalidData", "" + expected, "" + actual, xpass );
  }
  
  /**
   * Starts from a setUri null write, whose result is ignored, and then requires an ordinary URI
   * write to return true.
   */
  public void testSetUri_SemiNormal_DBModifyAtInvalidData_NullCheck()
  {
    // initialize
    boolean expected = true;
    boolean actual;
    boolean xpass;

    // This null write is expected to return false, as the previous test checks, but that result is
    // not used here.
    GeneralSettingsUtility.setUri( mContext.getContentResolver(), "extensionringtoneuri", null );

    // execute

    actual = GeneralSettingsUtility.setUri( mContext.getContentResolver(), "extensionringtoneuri", Uri.parse("content://tgdect/mnt/music") );
    
    // finalize
    
    GeneralSettingsUtility.setUri( mContext.getContentResolver(), "extensionringtoneuri", Uri.parse("") );

    // judge

    xpass = assertEqualBoolean( expected, actual );

    // Reports setUri's result for a write made after an attempted null write.
    setOutputString( "testSetUri_SemiNormal_DBModifyAtInvalidData_NullCheck", "" + expected, "" + actual, xpass );
  }
  
  /**
   * setUri on an unknown column must return false.
   */
  public void testSetUri_Defect_DBModifyAtNormal_RefNonExistColumn()
  {
    // initialize

    Uri set_value  = Uri.parse("content://xxx/yyy");
    boolean expected = false;
    boolean actual;
    boolean xpass;

    // Restores the default on the real column before the write under test.
    GeneralSettingsUtility.setUri( getContext().getContentResolver(), "extensionringtoneuri", Uri.parse("") );

    // execute

    actual = GeneralSettingsUtility.setUri( getContext().getContentResolver(), "extensionringtoneurinone", set_value ); // defect

    // finalize
    
    GeneralSettingsUtility.setUri( getContext().getContentResolver(), "extensionringtoneuri", Uri.parse("") );

    // judge
    xpass = assertEqualBoolean( expected, actual );

    // Reports whether setUri refused the unknown column.
    setOutputString( "testSetUri_Defect_DBModifyAtNormal_RefNonExistColumn", "" + expected, "" + actual, xpass );
  }


  /**
   * A null resolver given to setUri must return false. An exception would skip the restore and
   * leave the seeded URI in place.
   */
  public void testSetUri_Defect_DBModifyAtNormal_RefContentResolver()
  {
    // initialize
    boolean expected = false;
    boolean actual;
    boolean xpass;

    // Seeds a URI through the real resolver.
    GeneralSettingsUtility.setUri( getContext().getContentResolver(), "extensionringtoneuri", Uri.parse("content://xxx/yyy") );

    // execute

    actual = GeneralSettingsUtility.setUri( null, "extensionringtoneuri", Uri.parse("content://tgdect/mnt/music") ); // defect

    // finalize
    
    GeneralSettingsUtility.setUri( getContext().getContentResolver(), "extensionringtoneuri", Uri.parse("") );

    // judge

    xpass = assertEqualBoolean( expected, actual );

    // Reports whether setUri refused the null resolver.
    setOutputString( "testSetUri_Defect_DBModifyAtNormal_RefContentResolver", "" + expected, "" + actual, xpass );
  }
  
  /**
   * A null column name given to setUri must return false.
   */
  public void testSetUri_Defect_DBModifyAtNormal_RefColumnNull()
  {
    // initialize
    boolean expected = false;
    boolean actual;
    boolean xpass;

    // Seeds a URI so the restore afterwards has a change to undo.
    GeneralSettingsUtility.setUri( getContext().getContentResolver(), "extensionringtoneuri", Uri.parse("content://xxx/yyy") );

    // execute

    actual = GeneralSettingsUtility.setUri( getContext().getContentResolver(), null, Uri.parse("content://tgdect/mnt/music") ); // defect

    // finalize
    
    GeneralSettingsUtility.setUri( getContext().getContentResolver(), "extensionringtoneuri", Uri.parse("") );

    // judge

    xpass = assertEqualBoolean( expected, actual );

    // Last test in the class. Like the others, it restores the empty URI before judging.
    setOutputString( "testSetUri_Defect_DBModifyAtNormal_RefColumnNull", "" + expected, "" + actual, xpass );
  }
}
