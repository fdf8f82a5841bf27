package com.zennolor.psn.android.tgdect.model.ifmiddle;

/** 
 * 基本設定、セキュリティー設定、電話設定画面の1行文のデータを扱うクラス
 */ 
public class BaseDetailRowData { 
	//=================================
	// 変数定義
	//=================================
	private String	m_sTitle;		// 設定項目(タイトル)
	private String	m_sInfo;		// 設定項目の詳細
	private boolean m_bSelected;	// 選択されているか
	
	
	//=================================
	// 関数定義
	//=================================
	/** 
	 * コンストラクタ 
	 * 
	 * @param title		タイトル
	 * @param info		詳細
	 * @param selected	選択されているか
	 */ 
	public BaseDetailRowData(String title, String info, boolean selected) { 
		// Fields are set only here and have no setters, so a row never changes after construction.
		// Null title or info are stored as given.
		m_sTitle = title;
		m_sInfo = info;
		m_bSelected = selected;
	} 

	/** 
	 * タイトルを取得
	 * 
	 * @return 	m_sTitle							# 設定項目(タイトル)
	 */ 
	public String getTitle() { 
		return this.m_sTitle;
	}
	
	/** 
	 * 設定内容詳細を取得
	 * 
	 * @return 	m_sInfo								# 設定内容詳細
	 */ 
	public String getInfo() { 
		return this.m_sInfo;
	}

	/** 
	 * 選択されているか
	 * 
	 * @return 	m_bSelected							# 選択されているか
	 */ 
	public boolean getSelected() { 
		return this.m_bSelected;
	}
}
