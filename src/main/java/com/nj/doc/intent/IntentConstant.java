/*
 * Holds shared names for intent extras and distinct int codes that identify screens or actions
 * passed between components.
 */
package com.nj.doc.intent;

public class IntentConstant {
	
	/**
	 * String keys for intent extras; sender and receiver must use the same constant.
	 */
	public static final String KEY_FRAGMENT = "key_fragment";
	public static final String KEY_TYPE = "key_type";
	public static final String KEY_PHONE = "key_phone";
	public static final String KEY_NAME = "key_name";
	public static final String KEY_ID = "key_id";
	public static final String KEY_OBJ = "key_obj" ;
	public static final String KEY_FROM = "key_from";
	public static final String KEY_TO = "key_to";
	public static final String KEY_NEWINTENT = "key_newintent";
	
	/**
	 * The int codes are not contiguous: 10 to 15 and 26 to 31 are unused.
	 */
	public static final int jcsc_FRAGMENT = 1 ;
	public static final int HOME_SEARCH = 2 ;
	public static final int LOGIN_FRAGMENT = 3 ;
	public static final int MESSAGE_FRAGMENT = 4 ;
	public static final int MESSAGEDETAIL_FRAGMENT = 5 ;
	public static final int START_PTT = 6 ;
	public static final int CALLRECORD = 7 ;
	public static final int MEDIADETAIL = 8 ;
	public static final int MEDIACATEGRAY = 9 ;
	
	public static final int MYMEDIABOX = 16 ;
	public static final int MEDIAUSERECORD = 17 ;
	public static final int MYCALLET = 18 ;
	public static final int BASESET =19 ;
	public static final int SLA = 20 ;
	public static final int MEDIALIBBOX = 21 ;
	public static final int APPALYREQUEST = 22 ;
	public static final int MYPATIENTDETAIL = 23 ;
	public static final int NOTICE = 24 ;
	public static final int CHANGEPHONE = 25 ;
	public static final int CHANGEPASS = 32 ;

	/**
	 * Declared out of order, with tracelist taking 33 and cashout taking 34.
	 */
	public static final int cashout = 34 ;
	public static final int tracelist = 33;



}
