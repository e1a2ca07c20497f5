/*
 * Main screen of the app: it keeps operator codes, a phone-number length, a language index, a
 * launch count and a first-run flag in one SharedPreferences file, and shows a list of contacts
 * stored through ContactDao. The on-screen text comes from string resources picked by langIndex,
 * with the picking done in loadStrings and loadDbStrings. Settings, code, language, about and
 * first-run dialogs are built here, and each of their buttons gets a separate listener class that
 * holds a reference back to this activity. Contacts can be copied from the device's contacts
 * provider into the DAO, numbers can be turned into tel: URIs, and a repeating timer task can be
 * started and stopped. onCreate must set appContext and look up the views before calling
 * loadPrefs, because loadPrefs may open the first-run dialog or refresh the list right away.
 */
package com.zalnoto.hidemynumber;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class HideMyNbr extends Activity {
	
	/**
	 * Filled by loadDbStrings for the current langIndex. They are static, so other classes can
	 * read them without a reference to the activity. They stay null until loadDbStrings has run
	 * once.
	 */
	public static String dbImportMsg;
	public static String dbMissingCardMsg;
	public static String dbSaveMsg;
	public static String dbUpdatedMsg;
	public static String probCardMsg;
	public static String fileDeletedMsg;
	public static String notValidFileMsg;
	public static String deleteConfirmMsg;
	
	private AdView adView;
	/**
	 * Picks the language in loadStrings, loadDbStrings and showCodeSetDialog, with 0 to 4 handled.
	 * loadPrefs overwrites it with the saved "lang" value. Because it is static it outlives a
	 * single activity instance within the process.
	 */
	static int langIndex = 0;
	/**
	 * Replaced on each refreshList with the map returned by contactDao.loadAll.
	 */
	HashMap<String, String> contactMap;
	String unusedValue;
	/**
	 * After refreshList this refers to the DAO's rows object itself and is the data behind the
	 * list adapter.
	 */
	ArrayList contactList = new ArrayList();
	ListView contactsList;
	String langSelText;
	Dialog langDialog;
	Button langFrenchButton;
	Button langArabicButton;
	Button langEnglishButton;
	Button langItalianButton;
	Button langButtonCancel;
	TextView langDialogText;
	Dialog codeDialog;
	String lastNumber;
	EditText phoneEdit;
	String opCodeText;
	TextView codeOneText;
	TextView codeTwoText;
	String codeToHideText;
	String code1;
	String code2;
	Dialog aboutDialog;
	CheckBox waitCheckBox;
	TextView aboutVersionText;
	TextView waitMsgText;
	
	String hideText;
	String visText;
	String updateText;
	
	String langEnglishName;
	String langFrenchName;
	String langArabicName;
	String langItalianName;
	String langSpanishName;
	
	/**
	 * Every SharedPreferences field below is null until loadPrefs runs, so the save methods must
	 * not be called before that. All of them open the same named file, so any one of them reads
	 * and writes every key.
	 */
	SharedPreferences firstRunPrefs = null;
	Boolean firstRunFlag = true;
	Boolean showTipsFlag = true;
	Boolean unusedFlag = true;
	
	TextView aboutText;
	String allRightText;
	String versionName;
	
	
	String toCallText;
	String twoPointsText;
	String codeSummary;
	TextView codeSummaryText;
	
	SharedPreferences lastNumberPrefs = null;
	Dialog waitDialog;
	
	SharedPreferences code1Prefs = null;
	SharedPreferences code2Prefs = null;
	
	
	SharedPreferences langPrefs = null; 
	Button callButton;
	SharedPreferences countPrefs = null;
	SharedPreferences lengthPrefs = null;
	/**
	 * Shared by every save method, each of which takes a fresh editor from its preferences before
	 * writing.
	 */
	SharedPreferences.Editor prefEditor;
	ImageView stateImage;
	
	
	String kidsUrl;
	String waitText;
	TextView codeSetLabelOne;
	TextView codeSetLabelTwo;
	EditText code1Edit;
	EditText code2Edit;
	
	EditText waitEdit;
	Button codeSetIncreaseButton;
	Button codeSetDecreaseButton;
	Button codeSetAboutButton;
	
	Button codeSetReimportButton;
	TextView titleText;
	String startText;
	String noteText;
	
	String noneDotText;
	
	String help1Text;
	String help2Text;
	TextView waitText4;
	TextView waitText2;
	TextView waitText3;
	TextView waitText1;
	
	TextView waitText6;
	String phoneLengthText;
	EditText lengthEdit;
	TextView codeSetLengthLabel;
	RelativeLayout codeLayoutOne;
	RelativeLayout codeLayoutTwo;
	
	String redactText;
	TextView codeSetEditLabel;
	Button codeSetEditButton;
	TextView headerText;
	TextView codeSetHideAllLabel;
	Button codeSetHideAllButton;
	
	String showHideAllText;
	String hiddenAllText;
	CheckBox hideAllCheckBox;
	Button settingsButton;
	
	String contactName;
	String contactPhone;
	String contactId;
	String dialNumber;
	String stateIcon;
	String hiddenFlag;
	HiddenNumberRecord currentContact;
	String shortNumber = "";
	/**
	 * Created with this while the activity is being constructed, before onCreate. refreshList and
	 * both import methods call open before they use it.
	 */
	ContactDao contactDao = new ContactDao(this);
	
	TextView codeSetImportLabel;
	String importText;
	String exportText;
	TextView codeSetExportLabel;
	Button codeSetImportButton;
	Button codeSetExportButton;
	String shownAllText;
	String unusedMessage;
	
	String unusedText;
	String unusedString;
	Button codeSetSaveCode1Button;
	Button codeSetSaveCode2Button;
	Button aboutFeedbackButton;
	Button aboutWebsiteButton;
	/**
	 * Bound to the looper of the thread that constructs the activity, which is the main thread for
	 * an Activity.
	 */
	final Handler uiHandler = new Handler();
	/**
	 * Each activity instance has one Timer, and its worker thread starts when the Timer is
	 * constructed. After onDestroy cancels it, any further schedule call on it throws
	 * IllegalStateException.
	 */
	Timer pollTimer = new Timer();  
	TimerTask pollTask;
	/**
	 * Set by startPolling and cleared by stopPolling. The timer's scheduling itself does not read
	 * it.
	 */
	boolean timerRunning = false;
	int tickCount = 0;
	int unusedCounter=0;
	
	int launchCount = 0;
	/**
	 * Scroll position that refreshList restores after it rebuilds the adapter.
	 */
	int listPosition = 0;
	/**
	 * Set to this in onCreate. Every dialog and the preference lookups use it, so those methods
	 * are only valid after onCreate has begun.
	 */
	static Context appContext;
	/**
	 * Stays 10 until loadPrefs reads "phlength", and is written back through saveLength.
	 */
	int phoneLength = 10;
	
	
	/**
	 * Builds a tel: URI for dialing. For example, "*12#555" becomes "tel:*12%23555". The prefix is
	 * added only when the input lacks it, and each '#' is percent-encoded.
	 */
	Uri toTelUri(String number) {
	    String uriString = "";
	    // An input that already starts with "tel:" keeps its prefix unchanged, so the prefix is
	    // never doubled.
	    if (!number.startsWith("tel:")) uriString += "tel:";
	    for (char c : number.toCharArray()) {
	        // Uri.encode("#") yields "%23". A raw '#' would otherwise be parsed as the start of a
	        // URI fragment, and everything after it would drop out of the number.
	        if (c == '#') uriString += Uri.encode("#");
	        else uriString += c;
	    }
	    return Uri.parse(uriString);
	}
	/**
	 * Reloads every stored record from the DAO and rebuilds the list adapter. It is called from
	 * onStart and from loadPrefs when this is not the first run.
	 */
	void refreshList(ListView theList) {
		
		// The DAO must be open before loadAll reads from it.
		contactDao.open();
		// Detaching the old adapter first means the list shows nothing stale while the data is
		// reloaded.
		theList.setAdapter(null);
		contactMap = contactDao.loadAll();
		contactList = contactDao.rows;
		// SimpleAdapter copies each row map's "img", "Name:" and "Phone:" values into the img,
		// titre and description views of the lsvperso row layout. The row maps must use exactly
		// these keys.
		theList.setAdapter(new SimpleAdapter (appContext, contactList,
						 R.layout.lsvperso,
						 new String[] {"img", "Name:", "Phone:"},
						 new int[] {R.id.img,R.id.titre, R.id.description}));
		// Scrolls to listPosition. This always acts on contactsList, whatever list was passed in.
		contactsList.setSelection(listPosition);
	}

	/**
	 * Copies the UI strings for langIndex into fields. Callers must set langIndex first and then
	 * reapply the strings to any views that are already shown.
	 */
	final void loadStrings(){
		// The language names, twoPointsText and kidsUrl are read the same way for every language.
		langEnglishName= getString(R.string.langseleng);
		langFrenchName=getString(R.string.langselfr);
		langArabicName=getString(R.string.langselarb);
		langItalianName=getString(R.string.langselit);
		langSpanishName=getString(R.string.langselspn);
		
		twoPointsText=getString(R.string.deuxp);
		kidsUrl=getString(R.string.kidsurl);
		
		// Values outside 0 to 4 match no case, so the language-dependent fields keep their earlier
		// values, which are null on a fresh instance.
		switch (langIndex){
			case 0:
				opCodeText=getString(R.string.Opcode);
				toCallText=getString(R.string.tocall);
				hideText=getString(R.string.strhide);
				visText=getString(R.string.strvis);
				updateText=getString(R.string.strupdt);
				langSelText=getString(R.string.strsellang);
				allRightText=getString(R.string.kidsallright);
				waitText=getString(R.string.strwait);
				startText=getString(R.string.strstart);
				noteText=getString(R.string.note);
				// Only language 0 sets noneDotText. The other cases leave it as it was.
				noneDotText=getString(R.string.nonedot);
				help1Text=getString(R.string.strhelp1);
				help2Text=getString(R.string.strhelp2);
				phoneLengthText=getString(R.string.phlenght);
				redactText=getString(R.string.stredact);
				showHideAllText=getString(R.string.strallshowhide);
				hiddenAllText=getString(R.string.strallhidden);
				shownAllText=getString(R.string.strallshown);
				importText=getString(R.string.strimp);
				exportText=getString(R.string.strexp);
				
				break;
			case 1:
				opCodeText=getString(R.string.Opcodefr);
				toCallText=getString(R.string.tocallfr);
				hideText=getString(R.string.strhidefr);
				visText=getString(R.string.strvisfr);
				updateText=getString(R.string.strupdtfr);
				langSelText=getString(R.string.strsellangfr);
				allRightText=getString(R.string.kidsallrightfr);
				waitText=getString(R.string.strwaitfr);
				startText=getString(R.string.strstartfr);
				noteText=getString(R.string.notefr);
				help1Text=getString(R.string.strhelp1fr);
				help2Text=getString(R.string.strhelp2fr);
				phoneLengthText=getString(R.string.phlenghtfr);
				redactText=getString(R.string.stredactfr);
				showHideAllText=getString(R.string.strallshowhidefr);
				hiddenAllText=getString(R.string.strallhiddenfr);
				shownAllText=getString(R.string.strallshownfr);
				importText=getString(R.string.strimpfr);
				exportText=getString(R.string.strexpfr);
				break;
			case 2:
				opCodeText=getString(R.string.Opcodear);
				toCallText=getString(R.string.tocallar);
				hideText=getString(R.string.strhidear);
				visText=getString(R.string.strvisar);
				updateText=getString(R.string.strupdtar);
				langSelText=getString(R.string.strsellangar);
				allRightText=getString(R.string.kidsallrightar);
				waitText=getString(R.string.strwaitar);
				startText=getString(R.string.strstartar);
				noteText=getString(R.string.notear);
				help1Text=getString(R.string.strhelp1ar);
				help2Text=getString(R.string.strhelp2ar);
				phoneLengthText=getString(R.string.phlenghtar);
				redactText=getString(R.string.stredactar);
				showHideAllText=getString(R.string.strallshowhidear);
				hiddenAllText=getString(R.string.strallhiddenar);
				shownAllText=getString(R.string.strallshownar);
				importText=getString(R.string.strimpar);
				exportText=getString(R.string.strexpar);
				break;
				
				
			case 3:
				opCodeText=getString(R.string.Opcodeit);
				toCallText=getString(R.string.tocallit);
				hideText=getString(R.string.strhideit);
				visText=getString(R.string.strvisit);
				updateText=getString(R.string.strupdtit);
				langSelText=getString(R.string.strsellangit);
				allRightText=getString(R.string.kidsallrightit);
				waitText=getString(R.string.strwaitit);
				startText=getString(R.string.strstartit);
				noteText=getString(R.string.noteit);
				
				help1Text=getString(R.string.strhelp1it);
				help2Text=getString(R.string.strhelp2it);
				phoneLengthText=getString(R.string.phlenghtit);
				redactText=getString(R.string.stredactit);
				showHideAllText=getString(R.string.strallshowhideit);
				hiddenAllText=getString(R.string.strallhiddenit);
				shownAllText=getString(R.string.strallshownit);
				importText=getString(R.string.strimpit);
				exportText=getString(R.string.strexpit);
				break;
			case 4:
				opCodeText=getString(R.string.Opcodesp);
				toCallText=getString(R.string.tocallsp);
				hideText=getString(R.string.strhidesp);
				visText=getString(R.string.strvissp);
				updateText=getString(R.string.strupdtsp);
				langSelText=getString(R.string.strsellangsp);
				allRightText=getString(R.string.kidsallrightsp);
				waitText=getString(R.string.strwaitsp);
				startText=getString(R.string.strstartsp);
				noteText=getString(R.string.notesp);
				help1Text=getString(R.string.strhelp1sp);
				help2Text=getString(R.string.strhelp2sp);
				phoneLengthText=getString(R.string.phlenghtsp);
				redactText=getString(R.string.stredactsp);
				showHideAllText=getString(R.string.strallshowhidesp);
				hiddenAllText=getString(R.string.strallhiddensp);
				shownAllText=getString(R.string.strallshownsp);
				importText=getString(R.string.strimpsp);
				exportText=getString(R.string.strexpsp);
				break;
		}
	}

	// Language selection
	final void showLangDialog(int origin){ 
		// Builds and shows the language picker, with buttons for English, French, Arabic and
		// Italian plus a cancel button. The origin argument is handed unchanged to every button's
		// listener.
		langDialog = new Dialog(appContext);
	    langDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    langDialog.setContentView(R.layout.dlglang);
	    // Each dialog method re-locks the activity to portrait before showing its dialog.
	    this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    // A black drawable with alpha 130 out of 255 gives a backdrop of roughly 51 percent
	    // opacity.
	    ColorDrawable cd = new ColorDrawable(0xFF000000); 
	    cd.setAlpha(130); 
	    langDialog.getWindow().setBackgroundDrawable(cd);
	    langDialogText = (TextView) langDialog.findViewById(R.id.textView1);
	    langEnglishButton = (Button)langDialog.findViewById(R.id.Button03);
	    langArabicButton = (Button)langDialog.findViewById(R.id.Button02);
	    langFrenchButton = (Button)langDialog.findViewById(R.id.Button01);
	    langButtonCancel = (Button)langDialog.findViewById(R.id.button1);
	    langItalianButton=(Button) langDialog.findViewById(R.id.Button04);
	    // langSelText comes from loadStrings, so loadStrings must have run or the prompt is null.
	    langDialogText.setText(langSelText);
	    
	    langEnglishButton.setOnClickListener(new LanguageEnglishClickListener(this, origin));
	    langFrenchButton.setOnClickListener(new LanguageFrenchClickListener(this,origin));
	    langArabicButton.setOnClickListener(new LanguageArabicClickListener(this,origin));
	    langItalianButton.setOnClickListener(new LanguageItalianClickListener(this,origin));
	    langButtonCancel.setOnClickListener(new LangCancelListener(this,origin));
	    // This replaces the dimmed drawable set above with ColorDrawable(0), which is fully
	    // transparent. The transparent one is the background the window ends up with.
	    langDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
	    langDialog.show();
	}
	
	// Loading shared preferences
	private void loadPrefs(){
		// All seven fields get the same named preferences file in private mode.
		firstRunPrefs = appContext.getSharedPreferences("com.zalnoto.hidemynumber", MODE_PRIVATE);
		lastNumberPrefs = appContext.getSharedPreferences("com.zalnoto.hidemynumber", MODE_PRIVATE);
		code1Prefs = appContext.getSharedPreferences("com.zalnoto.hidemynumber", MODE_PRIVATE);
		code2Prefs = appContext.getSharedPreferences("com.zalnoto.hidemynumber", MODE_PRIVATE);
		langPrefs = appContext.getSharedPreferences("com.zalnoto.hidemynumber", MODE_PRIVATE);
		countPrefs = appContext.getSharedPreferences("com.zalnoto.hidemynumber", MODE_PRIVATE);
		lengthPrefs = appContext.getSharedPreferences("com.zalnoto.hidemynumber", MODE_PRIVATE);
		
		// A missing "frstrn" key counts as true, so a new install is treated as a first run.
		firstRunFlag=firstRunPrefs.getBoolean("frstrn", true);
		// The fallback for "last" is the field's current value, which is null on a fresh instance.
		lastNumber=lastNumberPrefs.getString("last", lastNumber);
		// Each operator code falls back to "#31#" when it has never been saved.
		code1=code1Prefs.getString("code1", "#31#");
		code2=code2Prefs.getString("code2", "#31#");
		// Uses the current static langIndex as the fallback, so an unsaved language keeps whatever
		// index is already set.
		langIndex=langPrefs.getInt("lang", langIndex);
		
		launchCount=countPrefs.getInt("count", launchCount);
		phoneLength=lengthPrefs.getInt("phlength", phoneLength);
		
		// The main screen's code summary shows operator code 1.
		codeSummary=code1;
		
		// These run after langIndex is read, so the strings match the saved language.
		loadStrings();
		loadDbStrings();
		// Count the first five launches
		if (launchCount<5){
			// The count goes up and is saved only while it is below 5. Stored values 0 to 4 become
			// 1 to 5 and turn tips on. Once the stored value is 5, tips stay off and the count
			// stops changing.
			launchCount=launchCount+1;
			saveCount(launchCount);
			showTipsFlag=true;
		}else{
			showTipsFlag=false;
		}
		// Launch wait dialog on first run
		if (firstRunPrefs.getBoolean("frstrn", true)){
			// The key is read again here, not taken from firstRunFlag. A first run shows the setup
			// dialog instead of loading the list, although onStart still refreshes the list
			// afterward.
			showWaitDialog();
		}else{
			refreshList(contactsList);
		}
	}
	
	/**
	 * Shows the about dialog with the localized rights text, the app's version name and buttons
	 * for feedback and the website.
	 */
	final void showAboutDialog(){
		aboutDialog = new Dialog(appContext);
		aboutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    aboutDialog.setContentView(R.layout.abb);
	    this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    ColorDrawable cd = new ColorDrawable(0xFF000000); 
	    cd.setAlpha(130); 
	    aboutDialog.getWindow().setBackgroundDrawable(cd);
	    
	    PackageInfo pInfo = null;
		
			try {
				// Flag 0 asks for the basic PackageInfo of this app's own package, which is enough
				// to get versionName.
				pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
	    versionName=pInfo.versionName;
	    aboutText = (TextView) aboutDialog.findViewById(R.id.textView2);
	    aboutFeedbackButton = (Button)aboutDialog.findViewById(R.id.Button01);
	    aboutWebsiteButton = (Button)aboutDialog.findViewById(R.id.Button03);
	    aboutText.setText(allRightText); 
	    aboutFeedbackButton.setOnClickListener(new EmailFeedbackClickListener(this));
	    aboutWebsiteButton.setOnClickListener(new WebsiteClickListener(this));
	    aboutVersionText = (TextView) aboutDialog.findViewById(R.id.textView3);
	    // The label reads "V " followed by the version name.
	    aboutVersionText.setText("V "+versionName);
	    
	    aboutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
	    aboutDialog.show();
	}
	
	/**
	 * Shows the two saved operator codes as choices, each row clickable through its layout and
	 * through its text view.
	 */
	final void showCodeDialog(){
		codeDialog = new Dialog(appContext);
	    codeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    codeDialog.setContentView(R.layout.code);
	    this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    ColorDrawable cd = new ColorDrawable(0xFF000000); 
	    cd.setAlpha(130); 
	    codeDialog.getWindow().setBackgroundDrawable(cd);
	    codeOneText = (TextView) codeDialog.findViewById(R.id.textView1);
	    codeTwoText = (TextView) codeDialog.findViewById(R.id.textView2);
	    codeLayoutOne = (RelativeLayout) codeDialog.findViewById(R.id.relativeLayout1);
	    codeLayoutTwo = (RelativeLayout) codeDialog.findViewById(R.id.relativeLayout2);
	    
	    codeLayoutOne.setOnClickListener(new PickCode1Listener(this));
	    codeLayoutTwo.setOnClickListener(new PickCode2Listener(this));
	    
	    // The codes are read again from preferences each time, so values saved since loadPrefs are
	    // picked up.
	    code1Prefs = appContext.getSharedPreferences("com.zalnoto.hidemynumber", MODE_PRIVATE);
	    code1=code1Prefs.getString("code1", "#31#");
	    
	    code2Prefs = appContext.getSharedPreferences("com.zalnoto.hidemynumber", MODE_PRIVATE);
	    // Reading "code2" through code1Prefs gives the same value as code2Prefs, since both point
	    // to the same file.
	    code2=code1Prefs.getString("code2", "#31#");
	    
	    // If opCodeText is "Code" and code1 is "X", the label becomes "Code1: X".
	    codeOneText.setText(opCodeText+"1:"+" "+code1);
	    codeTwoText.setText(opCodeText+"2:"+" "+code2);
	    codeOneText.setOnClickListener(new PickCode1AltListener(this));
	    codeTwoText.setOnClickListener(new PickCode2AltListener(this));
	    codeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
	    codeDialog.show();
	    
	}
	
	/**
	 * Builds the settings dialog, covering the codes, the number length, hide/show all, import,
	 * export, re-import, language and about. The dialog is kept in a local variable and passed to
	 * the listeners that need it.
	 */
	final void showCodeSetDialog(){
		
		Dialog dialog = new Dialog(appContext);
	    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    dialog.setContentView(R.layout.codeset);
	    this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    
	    ColorDrawable cd = new ColorDrawable(0xFF000000); 
	    cd.setAlpha(130); 
	    dialog.getWindow().setBackgroundDrawable(cd);
	   
	    code1Edit=(EditText)dialog.findViewById(R.id.EditText01);
	    code2Edit=(EditText)dialog.findViewById(R.id.EditText03);
	    lengthEdit=(EditText)dialog.findViewById(R.id.editText1);
	    
	    codeSetLabelOne=(TextView) dialog.findViewById(R.id.TextView01);
	    codeSetLabelTwo=(TextView) dialog.findViewById(R.id.TextView02);
	    codeSetLengthLabel=(TextView) dialog.findViewById(R.id.textView6);
	    codeSetEditLabel=(TextView) dialog.findViewById(R.id.TextView03);
	    codeSetImportLabel=(TextView)dialog.findViewById(R.id.textView4);
	    codeSetExportLabel=(TextView)dialog.findViewById(R.id.textView2);
	    codeSetHideAllLabel=(TextView)dialog.findViewById(R.id.textView7);
	    
	    codeSetEditButton=(Button) dialog.findViewById(R.id.Button03);
	    codeSetSaveCode1Button=(Button) dialog.findViewById(R.id.button1);
	    codeSetSaveCode2Button=(Button) dialog.findViewById(R.id.Button04);
	    codeSetAboutButton=(Button)dialog.findViewById(R.id.Button01);
	    
	    codeSetReimportButton=(Button)dialog.findViewById(R.id.Button06);
	    codeSetIncreaseButton=(Button)dialog.findViewById(R.id.Button05);
	    codeSetDecreaseButton=(Button)dialog.findViewById(R.id.Button02);
	    codeSetHideAllButton=(Button)dialog.findViewById(R.id.button2);
	    codeSetImportButton=(Button)dialog.findViewById(R.id.Button08);
	    codeSetExportButton=(Button)dialog.findViewById(R.id.Button07);
	    
	    hideAllCheckBox=(CheckBox)dialog.findViewById(R.id.checkBox1);
	    
	    // Labels read opCodeText, then a space, then 1 or 2.
	    codeSetLabelOne.setText(opCodeText+" "+"1");
	    codeSetLabelTwo.setText(opCodeText+" "+"2");
	    codeSetLengthLabel.setText(phoneLengthText);
	    codeSetEditLabel.setText(redactText);
	    codeSetHideAllLabel.setText(showHideAllText);
	    codeSetImportLabel.setText(importText);
	    codeSetExportLabel.setText(exportText);
	    // Shows the current in-memory phoneLength, which is not reread from preferences.
	    lengthEdit.setText(String.valueOf(phoneLength));
	    hideAllCheckBox.setText(hiddenAllText);
	    
	    // Every listener gets this activity, and some also get the dialog.
	    codeSetImportButton.setOnClickListener(new CodeSetImportListener(this,dialog));
	    codeSetExportButton.setOnClickListener(new CodeSetExportListener(this,dialog));
	    codeSetHideAllButton.setOnClickListener(new CodeSetHideAllListener(this,dialog));
	    hideAllCheckBox.setOnCheckedChangeListener(new MainVisibilityListener(this));
	    codeSetReimportButton.setOnClickListener(new ReimportContactsListener(this,dialog));
	    codeSetIncreaseButton.setOnClickListener(new IncreaseDigitsListener(this));
	    codeSetDecreaseButton.setOnClickListener(new DecreaseDigitsListener(this));
	    codeSetAboutButton.setOnClickListener(new AboutClickListener(this));
	    
	    // The edit button's image and the toast text follow the language. Indexes outside 0 to 4
	    // leave both unchanged.
	    switch (langIndex){
		case 0:
			codeSetEditButton.setBackgroundResource(R.drawable.btneng);
			codeToHideText=getString(R.string.codetohide);
			break;
		case 1:
			codeSetEditButton.setBackgroundResource(R.drawable.btnfr);
			codeToHideText=getString(R.string.codetohidefr);
			break;
		case 2:
			codeSetEditButton.setBackgroundResource(R.drawable.arbx);
			codeToHideText=getString(R.string.codetohidear);
			break;
		case 3:
			codeSetEditButton.setBackgroundResource(R.drawable.btnit);
			codeToHideText=getString(R.string.codetohideit);
			break;
		case 4:
			codeSetEditButton.setBackgroundResource(R.drawable.spanx);
			codeToHideText=getString(R.string.codetohidesp);
			break;
	}
    
	    Context context = appContext;
	    int duration = Toast.LENGTH_LONG;

	    // The toast shows as the settings dialog opens. Its text is codeToHideText for the current
	    // language.
	    Toast toast = Toast.makeText(context, codeToHideText, duration);
	    toast.show();
	    
	    // The edit fields start from the code1 and code2 fields, which hold the last values loaded
	    // or saved.
	    code1Edit.setText(code1);
		code2Edit.setText(code2);
		codeSetSaveCode2Button.setOnClickListener(new SaveCode2Listener(this,dialog));
		codeSetSaveCode1Button.setOnClickListener(new SaveCode1Listener(this,dialog));
		codeSetEditButton.setOnClickListener(new LangButtonListener(this));
	   
	    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
	    dialog.show();
	    
	}
	
	Button codeButton;
	
	// Dialog shown on first run
	private void showWaitDialog(){
		
		// Builds the dialog shown on a first run. It holds a visibility checkbox, controls to
		// raise and lower the number length, a language button and a start button, each wired to
		// its own listener.
		waitDialog = new Dialog(appContext);
	    waitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    waitDialog.setContentView(R.layout.wait);
	    this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    ColorDrawable cd = new ColorDrawable(0xFF000000); 
	    cd.setAlpha(130); 
	    waitDialog.getWindow().setBackgroundDrawable(cd);
	    waitMsgText=(TextView) waitDialog.findViewById(R.id.textView5);
	    
	    waitText4=(TextView) waitDialog.findViewById(R.id.textView4);
	    waitText2=(TextView) waitDialog.findViewById(R.id.textView2);
	    waitText3=(TextView) waitDialog.findViewById(R.id.textView3);
	    waitText1=(TextView) waitDialog.findViewById(R.id.textView1);
	    waitText6=(TextView) waitDialog.findViewById(R.id.textView6);
	    waitText7=(TextView) waitDialog.findViewById(R.id.textView7);
	    
	    waitLangButton=(Button) waitDialog.findViewById(R.id.Button03);
	    waitStartButton=(Button) waitDialog.findViewById(R.id.Button01);
	    waitCheckBox=(CheckBox) waitDialog.findViewById(R.id.checkBox1);
	    waitIncreaseButton=(Button)waitDialog.findViewById(R.id.Button02);
	    waitDecreaseButton=(Button)waitDialog.findViewById(R.id.button1);
	    waitEdit=(EditText)waitDialog.findViewById(R.id.editText1);
	    
	   
	    
	    // These listeners differ from the ones used in the settings dialog.
	    waitCheckBox.setOnCheckedChangeListener(new SecondaryVisibilityListener(this));
	    waitIncreaseButton.setOnClickListener(new IncreaseDigitsAltListener(this));
	    waitDecreaseButton.setOnClickListener(new DecreaseDigitsAltListener(this));
	    waitLangButton.setOnClickListener(new LangButtonAltListener(this));
	    waitStartButton.setOnClickListener(new StartHidingListener(this));
	   
	    
	    waitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
	    waitDialog.show();
	    
	}
	/**
	 * The fields used by showWaitDialog are declared after it, which Java allows for fields.
	 */
	Button waitStartButton;
	Button waitIncreaseButton;
	Button waitLangButton;
	
	Button waitDecreaseButton;
	TextView waitText7;
	
	// Importing phone numbers
	final void importContacts(){
	    
	   // Walks every contact in the device's contacts provider and stores the first number of each
	   // contact that has one, marked visible and not hidden.
	   ContentResolver cr = appContext.getContentResolver();
	    Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI,
	            null, null, null, null);
	    contactDao.open();
	    
	    // An empty result skips the loop, and the cursor is still closed afterward.
	    if (cur.moveToFirst()) {
	        String id;
	        
	        do{
	            id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
	       
	        
	            // HAS_PHONE_NUMBER is read as a string and parsed. Only values above zero lead to
	            // a phone lookup.
	            if (Integer.parseInt(cur.getString(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
	                
	            	// The selection argument binds this contact's id, so only that contact's phone
	            	// rows come back.
	            	Cursor pCur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
	                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
	                
	                
	                
	                // A single moveToNext means only the first phone row is used, and any further
	                // numbers of the contact are ignored.
	                if (pCur.moveToNext()) {
	                    
	                	contactName=pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
	                	// Everything but digits is stripped, so "+1 (555) 010-2" becomes
	                	// "15550102".
	                	contactPhone=pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replaceAll("[^\\d]", "");
	                	// The icon is stored as the drawable resource id written as a string, and
	                	// the hidden flag as the string "false".
	                	stateIcon=String.valueOf(R.drawable.visible);
	                	hiddenFlag="false";
	                	
	            	    currentContact=new HiddenNumberRecord(contactName,contactPhone,stateIcon,hiddenFlag);
	            	    // The check is by display name, so a contact whose name is already stored
	            	    // is not added again, even if its number differs.
	            	    if (contactDao.findByName(contactName)==null){
	            	    			contactDao.insertRecord(currentContact);
	            	    	}
	            	    
	            	    
	                }
	                // Each per-contact phone cursor is closed inside the loop so that cursors do
	                // not pile up across contacts.
	                pCur.close();
	            }
	        }while (cur.moveToNext()) ;
	    }
	    cur.close();
		   
	    }
	    
		
		    
	
	
	// Importing phone numbers, reusing the current icon and flag values
	final void importContactsKeepCode(){
	    
		   // Follows the same walk as importContacts: first phone row only, digits only, names
		   // already stored skipped.
		   ContentResolver cr = appContext.getContentResolver();
		    Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI,
		            null, null, null, null);
		    contactDao.open();
		    
		    if (cur.moveToFirst()) {
		        String id;
		        
		        do{
		            id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
		        
		            if (Integer.parseInt(cur.getString(cur.getColumnIndex(
		                    ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
		               
		                Cursor pCur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
		                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
		                
		               
		                
		                if (pCur.moveToNext()) {
		                    
		                	contactName=pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
		                	contactPhone=pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replaceAll("[^\\d]", "");
		                	
		            	    // Unlike importContacts, the icon and flag come from whatever
		            	    // stateIcon and hiddenFlag hold at call time, so they must be set
		            	    // before this runs.
		            	    currentContact=new HiddenNumberRecord(contactName,contactPhone,stateIcon,hiddenFlag);
		            	    if (contactDao.findByName(contactName)==null){
		            	    			contactDao.insertRecord(currentContact);
		            	    	}
		            	    
		            	    
		                }
		                pCur.close();
		            }
		            
		        }while (cur.moveToNext()) ;
		    }
		    cur.close();
		   
		    }
	
	
	/**
	 * Runs a fresh HideTimerTask two seconds after the call and then every two seconds on
	 * pollTimer's thread.
	 */
	public void startPolling() {
        // A TimerTask can be scheduled only once, so a new task is needed for each start after
        // stopPolling.
        pollTask = new HideTimerTask(this);
        timerRunning = true;
        pollTimer.schedule(pollTask, 2000, 2000);
	}
	
	/**
	 * Stores the phone-number length under "phlength", and commit writes it before returning.
	 * loadPrefs must have run first, since lengthPrefs is null before that.
	 */
	public void saveLength(int integer) {
	    prefEditor=lengthPrefs.edit();
	    prefEditor.putInt("phlength", integer);
	    prefEditor.commit();
	}
	
	/**
	 * Stores the first-run flag that loadPrefs checks to choose between the setup dialog and the
	 * list.
	 */
	public void saveFirstRun(boolean boolRun) {
	    prefEditor=firstRunPrefs.edit();
	    prefEditor.putBoolean("frstrn", boolRun);
	    prefEditor.commit();
	}

	/**
	 * Cancels only the current task. pollTimer stays alive, so startPolling can schedule a new
	 * task later.
	 */
	public void stopPolling() {
		if (pollTask!=null){
			Log.d("TIMER","timer canceled");
			
	         // pollTask keeps its reference after cancel, so a second stopPolling cancels it
	         // again, and that has no further effect.
	         pollTask.cancel();
	         timerRunning = false;
		}
    }
	
	
	/**
	 * Stores the launch counter that loadPrefs uses to limit tips to the first five launches.
	 */
	public void saveCount(int integer) {
	    prefEditor=countPrefs.edit();
	    prefEditor.putInt("count", integer);
	    prefEditor.commit();
	}
	
	/**
	 * Fills the static message fields for langIndex. An index outside 0 to 4 leaves them
	 * unchanged.
	 */
	public void loadDbStrings() {
		switch (langIndex){
	   	 
	   	 	case 0:
	   	 		dbImportMsg=getString(R.string.strdbimprt);
	   	 		dbMissingCardMsg=getString(R.string.strdbmisscard);
	   	 		dbSaveMsg=getString(R.string.strdbsavet);
	   	 		dbUpdatedMsg=getString(R.string.strdbupdated);
	   	 		probCardMsg=getString(R.string.strprobcard);
	   	 		fileDeletedMsg=getString(R.string.filedell);
	   	 		notValidFileMsg=getString(R.string.notvalidfl);
	   	 		deleteConfirmMsg=getString(R.string.delconfmsj);
	   	 		break;
	   	 	case 1:
	   	 		dbImportMsg=getString(R.string.strdbimprtfr);
	   	 		dbMissingCardMsg=getString(R.string.strdbmisscardfr);
	   	 		dbSaveMsg=getString(R.string.strdbsavetfr);
	   	 		dbUpdatedMsg=getString(R.string.strdbupdatedfr);
	   	 		probCardMsg=getString(R.string.strprobcardfr);
	   	 		fileDeletedMsg=getString(R.string.filedellfr);
	   	 		notValidFileMsg=getString(R.string.notvalidflfr);
	   	 		deleteConfirmMsg=getString(R.string.delconfmsjfr);
	   	 		break;
	   	 	case 2:
	   	 		dbImportMsg=getString(R.string.strdbimprter);
	   	 		dbMissingCardMsg=getString(R.string.strdbmisscarder);
	   	 		dbSaveMsg=getString(R.string.strdbsaveter);
	   	 		dbUpdatedMsg=getString(R.string.strdbupdateder);
	   	 		probCardMsg=getString(R.string.strprobcarder);
	   	 		fileDeletedMsg=getString(R.string.filedeller);
	   	 		notValidFileMsg=getString(R.string.notvalidfler);
	   	 		deleteConfirmMsg=getString(R.string.delconfmsjer);
	   	 		break;
	   	 	case 3:
	   	 		dbImportMsg=getString(R.string.strdbimprtit);
	   	 		dbMissingCardMsg=getString(R.string.strdbmisscardit);
	   	 		dbSaveMsg=getString(R.string.strdbsavetit);
	   	 		dbUpdatedMsg=getString(R.string.strdbupdatedit);
	   	 		probCardMsg=getString(R.string.strprobcardit);
	   	 		fileDeletedMsg=getString(R.string.filedellit);
	   	 		notValidFileMsg=getString(R.string.notvalidflit);
	   	 		deleteConfirmMsg=getString(R.string.delconfmsjit);
	   	 		break;
	   	 	case 4:
	   	 		dbImportMsg=getString(R.string.strdbimprtsp);
	   	 		dbMissingCardMsg=getString(R.string.strdbmisscardsp);
	   	 		dbSaveMsg=getString(R.string.strdbsavetsp);
	   	 		dbUpdatedMsg=getString(R.string.strdbupdatedsp);
	   	 		probCardMsg=getString(R.string.strprobcardsp);
	   	 		fileDeletedMsg=getString(R.string.filedellsp);
	   	 		notValidFileMsg=getString(R.string.notvalidflsp);
	   	 		deleteConfirmMsg=getString(R.string.delconfmsjsp);
	   	 		break;
	   	 }
		}
	
	// Save operator code to shared preferences
	public void saveCode(int numCode) {
	     
	     // Index 0 saves the current code1 field as "code1", and index 1 saves code2 as "code2".
	     // Any other index writes nothing. The caller must update the field before calling.
	     switch (numCode){
	     
	     	case 0:
	     		prefEditor=code1Prefs.edit();
				prefEditor.putString("code1", code1);
				prefEditor.commit();
				break;
	     		
			case 1:
				prefEditor=code2Prefs.edit();
				prefEditor.putString("code2", code2);
				prefEditor.commit();
				break;
			
	     }
         
	}
	
	// Saving language index to shared preferences
	public void saveLang(int langID) {
		// The saved index takes effect at the next loadPrefs. This method does not change
		// langIndex itself.
		prefEditor=langPrefs.edit();
		prefEditor.putInt("lang", langID);
		prefEditor.commit();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Sets up the main screen. The order matters: appContext and the views must exist before
		// loadPrefs, and listeners are attached only after it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.form1);
		this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// loadPrefs and every dialog read appContext, so it must be set before anything else uses
		// it.
		appContext = this;
		
		// Set up ad
		adView = (AdView) this.findViewById(R.id.adView); 
		adView.setVisibility(View.VISIBLE); 
		// Registers the emulator and one extra device id as test devices, so those devices get
		// test ads.
		AdRequest adRequest = new AdRequest.Builder() 
		                                 .addTestDevice(AdRequest.DEVICE_ID_EMULATOR) 
		                                 // All emulators 
		                                 .addTestDevice("TEST_DEVICE_ID") 
		                                 // Test device 
		                                 .build(); 
		adView.loadAd(adRequest);
		
		callButton=(Button) findViewById(R.id.Button01);
		settingsButton=(Button) findViewById(R.id.button1);
		// The call and code buttons start disabled. Only the listeners can enable them.
		callButton.setEnabled(false);
		codeButton=(Button) findViewById(R.id.Button02);
		// contactsList must be found before loadPrefs, because loadPrefs may call refreshList, and
		// refreshList always scrolls contactsList.
		contactsList=(ListView) findViewById(R.id.listView1);
		headerText=(TextView) findViewById(R.id.textView2);
		titleText=(TextView) findViewById(R.id.textView1);
		  
		codeSummaryText=(TextView) findViewById(R.id.textView3);
		stateImage=(ImageView) findViewById(R.id.imageView1);
		phoneEdit=(EditText) findViewById(R.id.editText1);
		
		// Check first run and load prefs
		loadPrefs();
		// codeSummary and toCallText are set only inside loadPrefs, so these setText calls have to
		// come after it.
		codeSummaryText.setText(codeSummary);
		titleText.setText(toCallText);
		codeButton.setEnabled(false);
		// The list gets one listener for a tap and another for a long press.
		codeButton.setOnClickListener(new MainCodeClickListener(this));
		settingsButton.setOnClickListener(new MainSettingsListener(this));
		callButton.setOnClickListener(new CallNumberListener(this));
		contactsList.setOnItemClickListener(new NumberItemClickListener(this));
		contactsList.setOnItemLongClickListener(new MainLongClickListener(this));
		
		
		
		
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Reloading on every start shows changes made while the activity was hidden. On the first
		// start it also loads the list after the first-run dialog path skipped it.
		refreshList(contactsList);
		
	}

	@Override
	protected void onDestroy() {
		// Each instance makes its own pollTimer; its thread ends with the instance.
		pollTimer.cancel();
		// The timer is cancelled before the superclass call so that no task runs on it once
		// destruction continues.
		super.onDestroy();
	}

}
