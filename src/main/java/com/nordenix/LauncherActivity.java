/*
 * Turns the activity into a home-screen launcher: it finds every launchable app, sorts the apps by
 * label, splits them into pages of 16 and shows each page as a GridView inside a JazzyViewPager. A
 * fixed grid of shortcuts sits at position 0. A swipe-up panel holds quick toggles (Wi-Fi,
 * Bluetooth, ringer, airplane mode, torch, brightness) and shortcut icons, and animations show and
 * hide it. The pager gets its adapter, saved transition effect, wallpaper and first icon load in
 * onWindowFocusChanged, once it has a size. A package broadcast receiver rebuilds the app list,
 * the page adapters and the grids whenever an app is added, changed or removed.
 */
package com.nordenix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.AlarmClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.startapp.android.publish.adsCommon.d_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LauncherActivity extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
	
	/**
	 * Tag used by the Log calls that report the app and screen counts.
	 */
	public static String LOG_TAG = "Launcher";

	/**
	 * Set once in onWindowFocusChanged from the pager's measured height.
	 */
	static int pagerHeight;
	/**
	 * Icon size in pixels, derived from the pager size in onWindowFocusChanged; the height is
	 * capped to the width.
	 */
	static int iconHeight;
	static int iconWidth;
	/**
	 * GridPagerAdapter.instantiateItem registers each page with this pager, so the pager must be
	 * assigned before any page is created.
	 */
	static JazzyViewPager pager;
	LinearLayout parentLayout;
	FrameLayout.LayoutParams pagerParams;
	LinearLayout actionCenter;
	
	ImageView phoneIcon, messageIcon, safariIcon, musicIcon, wifiIcon, 
			  settingsIcon, bluetoothIcon,airplaneIcon, mobileDataIcon,
			  alarmIcon, gpsIcon, autoRotateIcon, silentIcon,flashIcon, 
			  cameraIcon, batteryIcon;
	ImageView downArrow;
	SeekBar brightnessBar;
	RelativeLayout actionLayout;
	Camera camera = null;

	/**
	 * Request code for SettingsActivity, started from home grid position 9; onActivityResult
	 * restarts the activity or reapplies the wallpaper for it.
	 */
	final int requestCodeSettings = 10;
	final int requestCodeRestart=11;
	final int requestCodeSettingsScreen=12;
	/**
	 * pageCount is the number of app pages plus extraScreens, and itemsPerPage is the size of each
	 * app slice; for example 35 apps give 3 app pages and 4 pages in all.
	 */
	private int pageCount, itemsPerPage=16;
	/**
	 * Used as the travel distance of the slide-down animation that hides the action center.
	 */
	private int screenHeight;
	String[] effectNames;
	/**
	 * Bundled wallpapers chosen by the "bgpos" preference; an index of 9 or more means a custom
	 * image file instead.
	 */
	int[] wallpaperIds={R.drawable.wall1,R.drawable.wall2,R.drawable.wall3,
			R.drawable.wall4,R.drawable.wall5,R.drawable.wall6,R.drawable.wall7,
			R.drawable.wall8,R.drawable.wall9};
	
	/**
	 * Guards the one-time setup in onWindowFocusChanged, which also runs on every later focus gain
	 * or loss.
	 */
	boolean firstLayout=true;
	private int columnWidth=80;
	private int columnCount=4;					
	GridView gridView;
	/**
	 * Number of pages before the app pages; index 0 of pageGrids is the home grid, so app page i
	 * is at index i + extraScreens.
	 */
	int extraScreens=1;
	private boolean pendingReload=false;
	/**
	 * GridPagerAdapter keeps this same list object, so clearing and refilling it changes what the
	 * pager shows.
	 */
	ArrayList<GridView> pageGrids=new ArrayList<GridView>();
	/**
	 * packageNames and activityNames are parallel lists: entry i of both describes the same app,
	 * holding the first launcher activity found for that package.
	 */
	ArrayList<String> packageNames=new ArrayList<String>();
	ArrayList<String> activityNames=new ArrayList<String>();
	/**
	 * One adapter per app page, in page order; setupGridPages reads it by index.
	 */
	ArrayList<AppListAdapter> pageAdapters = new ArrayList<AppListAdapter>();
	ArrayList<Item> appItems=new ArrayList<Item>();
	private GridPagerAdapter pagerAdapter;
	private List<AppInfo> apps;
	/**
	 * Set in onCreateContextMenu when an app is long-pressed and read when the chosen menu item is
	 * handled.
	 */
	private String selectedPackage;
	private BroadcastReceiver packageReceiver;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Layout setup and view lookups come first, because every later step reads these views.
		super.onCreate(savedInstanceState);
	
		this.setContentView(R.layout.launcher_activity);
		
		// The display height is stored for the hide animation, which must slide the panel fully
		// off screen.
		DisplayMetrics displaymetrics = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
	    this.screenHeight = displaymetrics.heightPixels;
		firstLayout=true;	
		

		parentLayout=(LinearLayout) findViewById(R.id.parent);
		pager=(JazzyViewPager) this.findViewById(R.id.pager);
		actionCenter=(LinearLayout) findViewById(R.id.action_center);
		actionLayout=(RelativeLayout) findViewById(R.id.action_layout);
		
		pagerParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
	  	pagerParams.setMargins(4, 4, 4, 4);
	  	
	  	effectNames=this.getResources().getStringArray(R.array.jazzy_effects);
	  	
	  	//action center icons
	  	downArrow=(ImageView) findViewById(R.id.down_arrow);
	  	phoneIcon=(ImageView) findViewById(R.id.phone);
	  	messageIcon=(ImageView) findViewById(R.id.message);
	  	safariIcon=(ImageView) findViewById(R.id.safari);
	  	musicIcon=(ImageView) findViewById(R.id.music);
	  	wifiIcon=(ImageView) findViewById(R.id.wifi);
	  	settingsIcon=(ImageView) findViewById(R.id.settings);
	  	bluetoothIcon=(ImageView) findViewById(R.id.bluetooth);
	  	airplaneIcon=(ImageView) findViewById(R.id.airplane);
	  	alarmIcon=(ImageView) findViewById(R.id.alarm);
	  	gpsIcon=(ImageView) findViewById(R.id.gps);
	  	
	  	cameraIcon=(ImageView) findViewById(R.id.action_camera);
	  	cameraIcon.setOnClickListener(this);
	  	
	  	batteryIcon=(ImageView) findViewById(R.id.battery);
	  	batteryIcon.setOnClickListener(this);
	  	autoRotateIcon=(ImageView) findViewById(R.id.auto_rotate);
	  	silentIcon=(ImageView) findViewById(R.id.silent);
	  	flashIcon=(ImageView) findViewById(R.id.flash);
	  	mobileDataIcon=(ImageView) findViewById(R.id.mobiledata);
	  	brightnessBar=(SeekBar) findViewById(R.id.seekbar);
	  	brightnessBar.setOnSeekBarChangeListener(this);
	  	
		wifiIcon.setOnClickListener(this);
		bluetoothIcon.setOnClickListener(this);
	  	settingsIcon.setOnClickListener(this);
	  	phoneIcon.setOnClickListener(this);
	  	messageIcon.setOnClickListener(this);
	  	safariIcon.setOnClickListener(this);
	  	musicIcon.setOnClickListener(this);
	  	downArrow.setOnClickListener(this);
	  	airplaneIcon.setOnClickListener(this);
	  	alarmIcon.setOnClickListener(this);
	  	gpsIcon.setOnClickListener(this);
	  	autoRotateIcon.setOnClickListener(this);
	  	silentIcon.setOnClickListener(this);
	  	flashIcon.setOnClickListener(this);
	  	
		// Loading the apps also fills packageNames and activityNames, which the home grid's click
		// handler searches.
		apps=loadLaunchableApps(true);
 
		
		mobileDataIcon.setOnClickListener(this);
		
	  	// Each icon starts out matching the current device state; onClick flips it on every tap
	  	// after that.
	  	DeviceStateChecker _checker= new DeviceStateChecker(this); 
	  	
	  	if (_checker.isWifiOn())
	  		wifiIcon.setImageResource(R.drawable.action_wifi_on);
	  	else
	  		wifiIcon.setImageResource(R.drawable.action_wifi_off);
	  	
	  	if(_checker.isBluetoothOn())
	  		bluetoothIcon.setImageResource(R.drawable.action_bluetooth_on);
	  	else
	  		bluetoothIcon.setImageResource(R.drawable.action_bluetooth_off);
	  	
	  	if(_checker.getRingerMode()==AudioManager.RINGER_MODE_SILENT)
			silentIcon.setImageResource(R.drawable.action_sound_off);
		else
			silentIcon.setImageResource(R.drawable.action_sound_on);

	  	if(_checker.isAirplaneModeOn())
	  		airplaneIcon.setImageResource(R.drawable.action_airplane_on);
	  	else
	  		airplaneIcon.setImageResource(R.drawable.action_airplane_off);
	  	
	  	actionLayout.setOnClickListener(this);
	  	
	  	try {
			// The SeekBar starts at the stored system brightness; if the setting is missing, the
			// bar keeps its layout default.
			int _level=android.provider.Settings.System.getInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS);
			brightnessBar.setProgress(_level);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}

	  	
	  	
		// A swipe up reveals the action center: it slides from its own height below its position
		// up to its place over 300 ms.
		findViewById(R.id.bottom_layout).setOnTouchListener(new GestureTouchListener(){
			
			@Override
			public void onSwipeUp() {
				actionCenter.setVisibility(View.VISIBLE);
				actionLayout.setVisibility(View.VISIBLE);
				TranslateAnimation animation=new TranslateAnimation(0, 0, actionCenter.getHeight(), 0);
				animation.setDuration(300);
				actionCenter.startAnimation(animation);					
			}		
		});
		
		// The dock icons carry the same swipe-up handler as the bottom area, so a swipe that
		// starts on an icon still opens the panel; taps still reach onClick.
		phoneIcon.setOnTouchListener(new GestureTouchListener(){
			
			@Override
			public void onSwipeUp() {
				actionLayout.setVisibility(View.VISIBLE);
				actionCenter.setVisibility(View.VISIBLE);
				TranslateAnimation animation=new TranslateAnimation(0, 0, actionCenter.getHeight(), 0);
				animation.setDuration(300);
				actionCenter.startAnimation(animation);					
			}		
		});
		
		messageIcon.setOnTouchListener(new GestureTouchListener(){
			@Override
			public void onSwipeUp() {
				actionLayout.setVisibility(View.VISIBLE);
				actionCenter.setVisibility(View.VISIBLE);
				TranslateAnimation animation=new TranslateAnimation(0, 0, actionCenter.getHeight(), 0);
				animation.setDuration(300);
				// fillAfter keeps the panel at the animation's end position after it finishes.
				animation.setFillAfter(true);
				actionCenter.startAnimation(animation);					
			}		
		});
		
		safariIcon.setOnTouchListener(new GestureTouchListener(){
			@Override
			public void onSwipeUp() {
				actionCenter.setVisibility(View.VISIBLE);
				actionLayout.setVisibility(View.VISIBLE);
				TranslateAnimation animation=new TranslateAnimation(0, 0, actionCenter.getHeight(), 0);
				animation.setDuration(300);
				animation.setFillAfter(true);
				actionCenter.startAnimation(animation);					
			}		
		});
		
		musicIcon.setOnTouchListener(new GestureTouchListener(){
			@Override
			public void onSwipeUp() {
				actionCenter.setVisibility(View.VISIBLE);
				actionLayout.setVisibility(View.VISIBLE);
				TranslateAnimation animation=new TranslateAnimation(0, 0, actionCenter.getHeight(), 0);
				animation.setDuration(300);
				animation.setFillAfter(true);
				actionCenter.startAnimation(animation);					
			}		
		});

		Log.i (LOG_TAG, "No. Of Apps: " + apps.size());
		// Integer math on the float quotient: 35 apps give 35/16 = 2.19, rounded up to 3 app
		// pages, and 4 pages with the home grid; zero apps leave only the home page.
		pageCount = (int)Math.ceil((float)apps.size() / itemsPerPage);
		pageCount+=extraScreens;
		Log.i(LOG_TAG, "No. Of Screens: " + String.valueOf(pageCount));
		// The order matters: the home grid must be added before the app pages so it stays at index
		// 0, and the adapters must exist before setupGridPages reads them by index.
		setupFirstPage();
		createPageAdapters();
		setupGridPages();
		// The adapter is built now but attached to the pager only in onWindowFocusChanged, once
		// the pager has a size.
		pagerAdapter = new GridPagerAdapter(pageGrids);
		
		packageReceiver = new BroadcastReceiver()
    	{
    		@Override
    		public void onReceive(Context arg0, Intent arg1) 
    		{
    			Log.i("Enter","Enters here");
    			// Refill apps list with latest info
    			apps.clear();
    			// loadLaunchableApps skips any package already in packageNames, so both lists must
    			// be emptied first or no app would be found again.
    			packageNames.clear();
    			activityNames.clear();
    			apps = loadLaunchableApps(true);
    			// The page count uses the same formula as in onCreate, so the pages match the new
    			// app count.
    			pageCount = (int)Math.ceil((float)apps.size() / itemsPerPage);
    			pageCount+=extraScreens;
    			// for now just clean the complete grid and its pages
    			// setupGridPages reads adapters from index 0, so the old adapters must be dropped
    			// before new ones are appended.
    			pageAdapters.clear();
    			// New adapters are sliced from the reloaded apps list.
    			createPageAdapters();
    			// The home grid is rebuilt together with the app pages, so it stays at position 0.
    			// The attached adapter serves pageGrids, so the pager is told that they changed.
    			pageGrids.clear();
    			setupFirstPage();
    			setupGridPages();						
    			// Because GridPagerAdapter returns POSITION_NONE, this makes the pager drop every
    			// old GridView and ask for the new ones.
    			pagerAdapter.notifyDataSetChanged();
    			// Kick off a background task to refresh the gridview with icons
    			new IconLoaderTask().execute(apps.toArray(new AppInfo[] {}));
    		}
    	};

        // set up intent filters for package added, removed operations
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // An IntentFilter with no data scheme matches only intents that carry no data, and package
        // broadcasts carry a package: URI, so the scheme is needed for any of these actions to
        // arrive.
        packageFilter.addDataScheme("package");

        // register for package add, remove notifications
        this.registerReceiver(packageReceiver, packageFilter);
	}
	
	/**
	 * Builds the fixed shortcut grid shown at pager position 0; HomeAppsAdapter supplies the
	 * cells, and the click handler below maps each cell position to a fixed action.
	 */
	private void setupFirstPage() {
			gridView=new GridView(this.getApplicationContext());
			gridView.setColumnWidth(columnWidth);
			gridView.setNumColumns(columnCount);
			LinearLayout.LayoutParams linearparams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			linearparams.gravity=Gravity.CENTER;
			gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			gridView.setLayoutParams(linearparams);
			gridView.setAdapter(new HomeAppsAdapter(this));
			// Added at index 0 only because the caller has just emptied pageGrids, or it is still
			// empty during onCreate.
			pageGrids.add(gridView);
			gridView.setSelector(R.drawable.background1);
			gridView.setVerticalScrollBarEnabled(false);
			gridView.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Returning true for move events consumes them, so the grid does not scroll on
					// its own; taps still arrive as down and up events.
					return (event.getAction() ==MotionEvent.ACTION_MOVE);
				}
			});
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {		
					
					// The label lets a loop that finds its target leave the whole switch with
					// break OUTER; a plain break inside a for loop leaves only the loop.
					OUTER:switch(position)
					{
						// Among the handlers for a text/html send, the first whose package
						// contains "email" or whose activity name contains "mail" is used, and the
						// chooser is limited to that package. If none matches, nothing opens.
						case 0:
							try{
								Intent email= new Intent(android.content.Intent.ACTION_SEND);
								email.setType("text/html");									
								PackageManager pm= getPackageManager();
								List<ResolveInfo> appList=pm.queryIntentActivities(email, 0);
								 
								// The break inside this loop stops the search after the first
								// match.
								if (!appList.isEmpty()) {									 
								    for (ResolveInfo info : appList) {
								        String packageN= info.activityInfo.packageName;
								        String name= info.activityInfo.name;
								        if (packageN.toLowerCase().contains("email") ||
								        		name.toLowerCase().contains("mail")){
								        	email.setPackage(packageN);
								        	startActivity(Intent.createChooser(email, "Select Client"));
								        	break;
								        }
								    }								 
								}								
							}
							catch(Exception ex){
								ex.printStackTrace();
							}
							break;
						// Two calendar packages are tried by explicit component. Otherwise the
						// first package containing "clock" is launched and the switch is left; if
						// no such package exists a toast is shown.
						case 1:
							try{
								Intent i=new Intent();
								if (packageNames.contains("com.android.calendar"))
									i.setComponent(new ComponentName("com.android.calendar",
						        		"com.android.calendar.LaunchActivity"));
								else if (packageNames.contains("com.google.android.calendar"))
									i.setComponent(new ComponentName("com.google.android.calendar",
									    	   "com.android.calendar.LaunchActivity"));
								else
								{
									for (int j=0;j<packageNames.size();j++)
									{
										if (packageNames.get(j).contains("clock"))
										{
											// getLaunchIntentForPackage returns null when the
											// package has no launcher activity; the fallback then
											// uses the package name as an intent action string.
											i=getPackageManager().getLaunchIntentForPackage(packageNames.get(j));
											try {
												if(i!=null){
													startActivity(i);
												}
												else
												{
													i=new Intent(packageNames.get(j));
													startActivity(i);
												}												
											} catch (ActivityNotFoundException ex) {
												Toast.makeText(getApplicationContext(), "Error launching app", Toast.LENGTH_SHORT).show();
											}
											break OUTER;
										}
									}									
									Toast.makeText(getApplicationContext(), "Calender App does not exist", Toast.LENGTH_SHORT).show();
								}
								// Reached only when one of the calendar components was set, or
								// after the "does not exist" toast; any failure lands in the catch
								// below.
								startActivity(i);
							}
							catch(Exception ex){
								ex.printStackTrace();
							}
							break;
						case 2:
							for (int j=0;j<packageNames.size();j++)
							{
										// Matches are substrings of package names, taken in query
										// order, not in the sorted grid order.
										if (packageNames.get(j).contains("album"))
										{
												Intent i=getPackageManager().getLaunchIntentForPackage(packageNames.get(j));
											try {
												if(i!=null){
													startActivity(i);
												}
												else
												{
													i=new Intent(packageNames.get(j));
													startActivity(i);
												}												
											} catch (ActivityNotFoundException ex) {
												Toast.makeText(getApplicationContext(), "Error launching app", Toast.LENGTH_SHORT).show();
											}
											break OUTER;
										}
										
							}
							
								Log.d("gallery", "second loop");
								
								for (int j=0;j<packageNames.size();j++)
								{
											if (packageNames.get(j).contains("gallery"))
											{
												Intent i=getPackageManager().getLaunchIntentForPackage(packageNames.get(j));
												try {
													if(i!=null)
													{
														// The inner catch takes any exception from this
														// launch, so only the null-intent branch below
														// reaches the ActivityNotFoundException handler.
														try{
															startActivity(i);
														}catch(Exception ex)
														{
															ex.printStackTrace();
														}
													}
													else
													{
														i=new Intent(packageNames.get(j));
														startActivity(i);
													}												
												} catch (ActivityNotFoundException ex) {
													Toast.makeText(getApplicationContext(), "Error launching app", Toast.LENGTH_SHORT).show();
												}
												break OUTER;
											}
								}
								
								Log.d("gallery", "Third intent");
								try{
									// Last resort when no installed package name matched either
									// word.
									Intent intent = new Intent(Intent.ACTION_VIEW);						
								    intent.setType("image/*");
								    startActivity(intent);
								}
								catch(Exception ex)
								{
									Toast.makeText(getApplicationContext(), "Error in launching Gallery", Toast.LENGTH_SHORT).show();
								}
							break;
						case 3:
							try{
								Intent intent2 = new Intent();
						        // Sends a camera button key-down as an ordered broadcast, the same
						        // as the camera icon in the action center; the receivers that
						        // handle it decide what opens.
						        intent2.setAction("android.intent.action.CAMERA_BUTTON");
						        intent2.putExtra("android.intent.extra.KEY_EVENT",new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_CAMERA));
						        sendOrderedBroadcast(intent2, null);
							}
							catch(Exception ex){
								ex.printStackTrace();
							}
							break;
						case 4:
							try{
								// Opens a fixed web page in whatever handles the URL; if nothing
								// does, the failure is ignored.
								Intent i=new Intent(Intent.ACTION_VIEW,
								          Uri.parse("http://www.skyweather.com.au/national"));
								startActivity(i);
							}
							catch(ActivityNotFoundException ex){
								
							}
							break;
						case 5:
							// The first package containing "clock" is launched. The inner break
							// leaves only the loop, and the case's own break leaves the switch; no
							// match means nothing happens.
							for (int j=0;j<packageNames.size();j++)
							{
								if (packageNames.get(j).contains("clock"))
								{
									Intent i=getPackageManager().getLaunchIntentForPackage(packageNames.get(j));
									try {
										if(i!=null){
											startActivity(i);
										}
										else
										{
											i=new Intent(packageNames.get(j));
											startActivity(i);
										}										
									} catch (ActivityNotFoundException ex) {
										Toast.makeText(getApplicationContext(), "Error launching app", Toast.LENGTH_SHORT).show();
									}
									break;
								}
							}
							break;
							
						case 6:
							
							// The same first-substring search as the clock case, here for "maps".
							for (int j=0;j<packageNames.size();j++)
							{
								if (packageNames.get(j).contains("maps"))
								{
									Intent i=getPackageManager().getLaunchIntentForPackage(packageNames.get(j));
									try {
										if(i!=null){
											startActivity(i);
										}
										else
										{
											i=new Intent(packageNames.get(j));
											startActivity(i);
										}										
									} catch (ActivityNotFoundException ex) {
										Toast.makeText(getApplicationContext(), "Error launching app", Toast.LENGTH_SHORT).show();
									}
									break;
								}
							}
							break;
						case 7:
							try{
								Intent intent = new Intent(Intent.ACTION_VIEW);						
							    intent.setType("video/*");
							    startActivity(intent);
							}
							catch(Exception ex){
								ex.printStackTrace();
							}
							break;
						case 8:
							// The same first-substring search, here for "calculator".
							for (int j=0;j<packageNames.size();j++)
							{
								if (packageNames.get(j).contains("calculator"))
								{
									Intent i=getPackageManager().getLaunchIntentForPackage(packageNames.get(j));
									try {
										if(i!=null){
											startActivity(i);
										}
										else
										{
											i=new Intent(packageNames.get(j));
											startActivity(i);
										}										
									} catch (ActivityNotFoundException ex) {
										Toast.makeText(getApplicationContext(), "Error launching app", Toast.LENGTH_SHORT).show();
									}
									break;
								}
							}
							
							break;
							
						case 9:
							// Started for a result so onActivityResult can restart the activity or
							// reapply the wallpaper once settings change.
							Intent i=new Intent(LauncherActivity.this,SettingsActivity.class);						
							startActivityForResult(i,requestCodeSettings);					
							break;
							
						case 10:
							try {
								final Intent intent = new Intent();
								intent.setAction(android.content.Intent.ACTION_VIEW);
								// The URI is used only to find the app that handles market: links;
								// that app's own launch intent is what starts.
								intent.setData(Uri.parse("market://search?q=foo"));	
								List<ResolveInfo> resinfo=getPackageManager().queryIntentActivities(intent, 0);
								// With no handler installed, get(0) throws and the outer catch
								// swallows it silently.
								Intent j=getPackageManager().getLaunchIntentForPackage(resinfo.get(0).activityInfo.packageName);
								try {
									if(j!=null){
										startActivity(j);
									}
									else
									{
										j=new Intent(resinfo.get(0).activityInfo.packageName);
										startActivity(j);
									}										
								} catch (ActivityNotFoundException ex) {
									Toast.makeText(getApplicationContext(), "Error launching app", Toast.LENGTH_SHORT).show();
								}
								
							}
							catch(Exception ex)
							{
								
							}
							
							break;
						// Positions 11 and 15 make the same call.
						case 11:
							d_2.b(getApplicationContext());
							break;
							
						case 12:
							// Opens the system settings by the raw action string.
							startActivity(new Intent("android.settings.SETTINGS"));
							break;
						case 13:
							com.apptracker.android.e.c.b(getApplicationContext(),"inapp");
							break;
						case 14:
							try{
								// An installed package is launched directly. Otherwise its store
								// page opens, and only if no app handles market: links does the
								// catch fall back to a web page.
								if(packageNames.contains("health.gum"))
								{
									Intent i2=getPackageManager().getLaunchIntentForPackage("health.gum");
									try {
										if(i2!=null){
											startActivity(i2);
										}
										else
										{
											i2=new Intent("health.gum");
											startActivity(i2);
										}										
									} catch (ActivityNotFoundException exp) {
										Toast.makeText(getApplicationContext(), "Error launching app", Toast.LENGTH_SHORT).show();
									}
								}							
								else
								{
									startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=health.gum")));
								}
							}
							catch (ActivityNotFoundException exception) {
								// no store app, open the browser instead
								startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=health.gum")));
							}
							break;
						case 15:
							d_2.b(getApplicationContext());
							break;
					}
				}
			});		
	}

	/**
	 * Slices apps into windows [offSet, last) of itemsPerPage items: 35 apps give [0,16), [16,32)
	 * and [32,35). Each slice gets its own AppListAdapter. The adapters are appended, so a reload
	 * must clear pageAdapters first.
	 */
	private void createPageAdapters() {
		Log.d("No. of Apps",apps.size()+"");
		int offSet = 0,last = itemsPerPage;
		for(int i=0; i<pageCount-extraScreens; i++)
		{
			// split the app list into one adapter per page
			List<AppInfo> pageList = new ArrayList<AppInfo>();
			// The apps.size() bound trims the last slice; 35 apps leave 3 items on the third page.
			for(int j = offSet; j<last && j<apps.size();j++)
				pageList.add(apps.get(j));
			AppListAdapter pageAdapter = new AppListAdapter(this.getApplicationContext());
			pageAdapter.setApps(pageList);
			pageAdapters.add(pageAdapter);
		
			offSet=last; last+= itemsPerPage;
			
		}

		Log.d("No. of Adapters",pageAdapters.size()+"");
	}
	
	/**
	 * Creates one grid per page adapter, in order, and appends each grid after the home grid, so
	 * pageGrids index i + extraScreens shows adapter i.
	 */
	private void setupGridPages() {		
		for(int i=0; i<pageCount-extraScreens; i++)
		{
			GridView page=new GridView(this.getApplicationContext());
			page.setColumnWidth(columnWidth);
			page.setNumColumns(columnCount);
			page.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			page.setAdapter(pageAdapters.get(i));
			
			page.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Cells in app pages hold AppInfo objects from the page's adapter, so the cast
					// matches that adapter.
					AppInfo info=(AppInfo)parent.getItemAtPosition(position);
					Intent i=getPackageManager().getLaunchIntentForPackage(info.getPackageName());
					
					try {
						if(i!=null){
							Log.d("intent", "not null");
							startActivity(i);
						}
						else
						{
							Log.d("intent", "null");
							i=new Intent(info.getPackageName());
							startActivity(i);
						}
						
					} catch (ActivityNotFoundException ex) {
						// fall back to the launcher activity recorded for this package
						String prefix = "";
						// packageNames holds each package once, so at most one index matches and
						// the activity name comes from that same index; an unmatched package
						// leaves the prefix empty and the launch below fails into its catch.
						for (int i1=0;i1<packageNames.size();i1++)
							if(packageNames.get(i1).equals(info.getPackageName()))
								prefix = activityNames.get(i1);
						
						try{
						
							Intent intent = new Intent();
							intent.setComponent(new ComponentName(info.getPackageName(), prefix));
							startActivity(intent);
						}
						catch(Exception ex1){
							ex1.printStackTrace();
							Toast.makeText(getApplicationContext(), "Error launching app", Toast.LENGTH_SHORT).show();
						}
						ex.printStackTrace();
						Log.e("ERROR", "Unable to launch '" + info.getPackageName() + "': " + ex.getMessage());
						
					}
				}
			});
			
			page.setVerticalScrollBarEnabled(false);
			page.setSelector(R.drawable.background1);
			// Only app pages are registered for the context menu, so onCreateContextMenu always
			// sees a grid whose cells are AppInfo; the home grid never reaches it.
			registerForContextMenu(page);
			// Same move-swallowing rule as the home grid.
			page.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return (event.getAction() ==MotionEvent.ACTION_MOVE);
				
				}
			});
			// Save GridView for later
			
			pageGrids.add(page);
	}
	}
	
	/**
	 * Serves the GridViews in pageGrids as pager pages; it holds the caller's list itself, so
	 * every change made through pageGrids shows up here.
	 */
	public class GridPagerAdapter extends PagerAdapter {

		private List<GridView> pages;
		
		public GridPagerAdapter(List<GridView> pageViews) {
			pages = pageViews;
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The stored GridView instance is attached as is; destroyItem detaches it again, so it
			// never has two parents.
			GridView view = pages.get(position);
			container.addView(view);	
			
			// Registers the page under its position so the pager's transition effects can find the
			// view for that position.
			pager.setObjectForPosition(view, position);		
			
			return view;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			// instantiateItem returns the view itself as the page key, so an identity check is
			// enough.
			return view == obj;
		}

		@Override
		public int getItemPosition(Object object) {
			// position none: pages are always rebuilt
			return POSITION_NONE;
		}
	}
	
	/**
	 * Queries every MAIN/LAUNCHER activity, keeps one AppInfo per package (the first activity
	 * seen) and sorts the result by label ignoring case. As a side effect it appends each new
	 * package and its activity class to packageNames and activityNames.
	 */
	private List<AppInfo> loadLaunchableApps(boolean showSystemApps) {
		List<AppInfo> home_Apps = new ArrayList<AppInfo>();

		PackageManager packageManager = getPackageManager();		

		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		List<ResolveInfo> launchables = packageManager.queryIntentActivities(mainIntent, 0);
				
 
		for (int i=0;i<launchables.size();i++) {
			
			ActivityInfo activityInfo = launchables.get(i).activityInfo;
			ApplicationInfo applicationInfo = activityInfo.applicationInfo;  
			
			// Both callers pass true, so every resolved activity passes this test.
			if (showSystemApps || (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 1) {				
				AppInfo app = new AppInfo();
				
				CharSequence label = activityInfo.applicationInfo.loadLabel(packageManager);

				app.setLabel(label.toString());
				app.setPackageName(activityInfo.packageName);
				// Deduplicating on packageNames keeps that list and activityNames aligned index by
				// index; a package with two launcher activities is listed once.
				if (!packageNames.contains(activityInfo.packageName)){
					packageNames.add(activityInfo.packageName);
					Log.i("Apps",String.valueOf(i)+": "+activityInfo.packageName);
					Log.e("Class", activityInfo.name+"");
					activityNames.add(activityInfo.name);
					CharSequence desc=activityInfo.applicationInfo.loadDescription(packageManager);
					// An app with no description gets an empty string.
					app.setDescription(desc!=null?desc.toString():"");
					if(!home_Apps.contains(app))
						home_Apps.add(app);
				}
			}
		}			

		// Sorting reorders only the returned list; packageNames keeps query order. Lowercasing
		// puts "apple" before "Banana", where plain compareTo would not.
		Collections.sort(home_Apps, new Comparator<AppInfo>() {
			public int compare(AppInfo app1, AppInfo app2) {
				return compareLabels(app1, app2);
			}

			public int compareLabels(AppInfo app1, AppInfo app2) {
				return app1.getLabel().toLowerCase()
						.compareTo(app2.getLabel().toLowerCase());
	
			}
		});

		return home_Apps;
	}
	
	@Override
	public void onClick(View v) {
			switch(v.getId()){
				case R.id.wifi:
					// The icon is set from the state read just before the toggle, so it shows the
					// requested new state.
					WifiManager _wifimgr =(WifiManager) getSystemService(Context.WIFI_SERVICE);
					if (_wifimgr.isWifiEnabled()) { // Wi-fi adapter is ON
			              wifiIcon.setImageResource(R.drawable.action_wifi_off);
			              _wifimgr.setWifiEnabled(false);
			                 
			            }
			            else{
			            	wifiIcon.setImageResource(R.drawable.action_wifi_on);
			            	_wifimgr.setWifiEnabled(true);
			           }
					break;
					
				case R.id.bluetooth:
					BluetoothAdapter _blueadapter = BluetoothAdapter.getDefaultAdapter();
					// The icon follows the requested state, not a confirmed one.
					if(_blueadapter.isEnabled()){
						 _blueadapter.disable();
						 bluetoothIcon.setImageResource(R.drawable.action_bluetooth_off);
					}
					else{
						 _blueadapter.enable();
						 bluetoothIcon.setImageResource(R.drawable.action_bluetooth_on);
					}
					
					break;
					
				case R.id.silent:
					AudioManager _audio = (AudioManager) getBaseContext().getSystemService(Context.AUDIO_SERVICE);
					// Only NORMAL goes to SILENT; VIBRATE and SILENT both go to NORMAL, so a phone
					// on vibrate turns its sound on with the first tap.
					if (_audio.getRingerMode()== AudioManager.RINGER_MODE_NORMAL) {
	                    
						silentIcon.setImageResource(R.drawable.action_sound_off);
	                    _audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
					}
					else{
							silentIcon.setImageResource(R.drawable.action_sound_on);
		                  _audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
					}
										
					break;
					
					
				case R.id.airplane:
					boolean isAirplaneModeOn=false;
					try{
						// A missing setting reads as 0, meaning off, so the first tap writes 1.
						isAirplaneModeOn = Settings.System
							    .getInt(getContentResolver(),Settings.System.AIRPLANE_MODE_ON, 0)==1;
						Settings.System.putInt(getContentResolver(),Settings.System.AIRPLANE_MODE_ON, isAirplaneModeOn?0:1);
						if(isAirplaneModeOn)
							airplaneIcon.setImageResource(R.drawable.action_airplane_off);
						else
							airplaneIcon.setImageResource(R.drawable.action_airplane_on);
						Intent ii= new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
			            // The broadcast carries the new state, the opposite of the value just
			            // read.
			            ii.putExtra("state", !isAirplaneModeOn);
			            sendBroadcast(ii);
			            
					}
					catch(Exception ex){
						ex.printStackTrace();
						// If reading, writing or broadcasting throws, the user is sent to the
						// airplane mode settings screen instead.
						startActivity(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS));
					}
					
					break;
					
				case R.id.battery:
					try{
						startActivity(new Intent(android.content.Intent.ACTION_POWER_USAGE_SUMMARY));
					}
					catch(Exception ex){
						ex.printStackTrace();
					}		
					break;
					
				case R.id.flash:
					if(getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)){
						try{
							// Torch on means opening the camera, switching the flash mode to torch
							// and starting a preview; on failure the camera is released and the
							// icon shows off.
							camera=Camera.open();
							Camera.Parameters p = camera.getParameters();
				            p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
				            camera.setParameters(p);
				            camera.startPreview();
				            flashIcon.setImageResource(R.drawable.action_torch_on);
						}
						catch(Exception ex){
							if (camera != null){
								camera.stopPreview();
								camera.release();	
							}
							flashIcon.setImageResource(R.drawable.action_torch_off);
							ex.printStackTrace();
						}
						
					}
					else{
						// Devices without a flash get only a toast.
						Toast.makeText(getApplicationContext(), "Flash is not available", Toast.LENGTH_SHORT).show();
					}
					
					break;
									
				case R.id.auto_rotate:
					startActivity(new Intent(Settings.ACTION_DISPLAY_SETTINGS));
					break;
					
				case R.id.alarm:
					startActivity(new Intent(AlarmClock.ACTION_SET_ALARM));
					break;
					
				case R.id.gps:
					startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
					break;
					
				case R.id.mobiledata:
					startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
					break;
					
				case R.id.action_camera:
					Intent intent2 = new Intent();
			        intent2.setAction("android.intent.action.CAMERA_BUTTON");
			        intent2.putExtra("android.intent.extra.KEY_EVENT",new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_CAMERA));
			        sendOrderedBroadcast(intent2, null);
					break;
					
				case R.id.phone:
						try{
							startActivity(new Intent("android.intent.action.DIAL"));
						}
						catch(Exception ex){
							ex.printStackTrace();						
						}					
					break;
				case R.id.message:					
					try{
						Intent i=new Intent("android.intent.action.MAIN");
						i.addCategory("android.intent.category.DEFAULT");
						i.setType("vnd.android-dir/mms-sms");
						startActivity(i);
					}
					catch(Exception ex){
						ex.printStackTrace();
					}
					
					break;
				case R.id.safari:
					startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://www.google.com")));			
					break;
					
				case R.id.music:
					try{
						Intent i=new Intent(MediaStore.INTENT_ACTION_MUSIC_PLAYER);
						startActivity(i);
					}
					catch(Exception ex){
						ex.printStackTrace();
					}
					
					
					break;
				// The arrow and a tap on the panel background share the hide path below.
				case R.id.down_arrow:				
				case R.id.action_layout:
					// Slides the panel down by the full screen height over 600 ms.
					final TranslateAnimation animation=new TranslateAnimation(0, 0, 0, screenHeight);
					animation.setDuration(600);
					
					actionCenter.startAnimation(animation);

					// The views become GONE only when the animation ends; without fillAfter the
					// panel would jump back into place at the end, and hiding it at that moment
					// prevents that.
					new Handler().postDelayed(new Runnable() {
				        @Override
				        public void run() {
				             actionCenter.setVisibility(View.GONE);
				             actionLayout.setVisibility(View.GONE);
				        }
				    }, animation.getDuration());
					
					
					break;
					
				case R.id.settings:
					try{
						Intent i=new Intent(android.provider.Settings.ACTION_SETTINGS);
						startActivity(i);
					}
					catch(Exception ex){
						ex.printStackTrace();
					
					}				
					break;
			}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		
		// The first focus gain is the earliest point here at which the pager has a measured size,
		// so icon sizing and attaching the adapter wait for it.
		if (firstLayout){		

			int height=pager.getHeight();
			int width=pager.getWidth();
					
			// Height allows six rows and width allows 5.8 columns, and the smaller value wins: a
			// 720x1200 pager gives 200 and 124, so iconHeight becomes 124.
			iconHeight = (int)(height/(6.0f));
			iconWidth=(int) (width/(5.8f));
			
			if (iconHeight>iconWidth)
				iconHeight=iconWidth;
			
			Log.d("Icon Height",""+iconHeight);
			
			firstLayout = false;							

			pagerHeight=height;
			// Attaching the adapter makes the pager build its first pages.
			pager.setAdapter(pagerAdapter);
			pager.setFadeEnabled(true);		
		
			SharedPreferences _pref=PreferenceManager.getDefaultSharedPreferences(LauncherActivity.this);

			
			// The "pos" preference picks the page transition; a missing value means Standard.
			applyTransitionEffect(_pref.getInt("pos", 0));
			applyBackground();
			// Kick off a background task to refresh the gridview with icons
			new IconLoaderTask().execute(apps.toArray(new AppInfo[] {}));
		
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater=getMenuInflater();
		inflater.inflate(R.menu.options, menu);
		return true;
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Both items from the inflated options menu are hidden, so the menu shows only its other
		// items.
		menu.findItem(R.id.system_setting).setVisible(false);
		menu.findItem(R.id.settings).setVisible(false);
		
		super.onPrepareOptionsMenu(menu);
		return true;
	}
	
	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode,data);

		// Restarting means finishing this instance and starting the same intent again, so onCreate
		// rebuilds everything with the new settings.
		if(requestCode==requestCodeRestart && resultCode==RESULT_OK){
			finish();
			startActivity(getIntent());
		}
		if(requestCode==requestCodeSettingsScreen  && resultCode==RESULT_OK)
		{
			applyBackground();
		}
		// From SettingsActivity, an "animchange" extra set to true forces a restart so the new
		// transition effect is read; otherwise only the wallpaper is reapplied. A null result
		// intent changes nothing.
		if(requestCode==requestCodeSettings && resultCode==RESULT_OK){
			if (data!=null){
				if(data.getBooleanExtra("animchange",false))
				{
					finish();
					startActivity(getIntent());					
				}
				else
					applyBackground();
			}
				
		}		
	}
	
	/**
	 * Maps the stored index 0..11 to a JazzyViewPager transition effect; for example 3 gives
	 * CubeOut. Any other value falls back to Standard.
	 */
	void applyTransitionEffect(int pos){
		JazzyViewPager.TransitionEffect _newEffect;
		
		switch(pos){
			case 0:
				_newEffect=JazzyViewPager.TransitionEffect.Standard;
				break;
			case 1:
				_newEffect=JazzyViewPager.TransitionEffect.Tablet;
				break;
			case 2:
				_newEffect=JazzyViewPager.TransitionEffect.CubeIn;
				break;
			case 3:
				_newEffect=JazzyViewPager.TransitionEffect.CubeOut;
				break;
			case 4:
				_newEffect=JazzyViewPager.TransitionEffect.FlipVertical;
				break;
			case 5:
				_newEffect=JazzyViewPager.TransitionEffect.FlipHorizontal;
				break;
			case 6:
				_newEffect=JazzyViewPager.TransitionEffect.Stack;
				break;
			case 7:
				_newEffect=JazzyViewPager.TransitionEffect.ZoomIn;
				break;
			case 8:
				_newEffect=JazzyViewPager.TransitionEffect.ZoomOut;
				break;
			case 9:
				_newEffect=JazzyViewPager.TransitionEffect.RotateUp;
				break;
			case 10:
				_newEffect=JazzyViewPager.TransitionEffect.RotateDown;
				break;
			case 11:
				_newEffect=JazzyViewPager.TransitionEffect.Accordion;
				break;
			default:
				_newEffect=JazzyViewPager.TransitionEffect.Standard;		
		}
		
		pager.setTransitionEffect(_newEffect);
	}
	
	@Override
	public void onDestroy() {
		// unregisterReceiver throws IllegalArgumentException if the receiver is not registered, so
		// the call is guarded.
		try {
			unregisterReceiver(packageReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A torch left on holds the camera, so it is released for other apps.
		if (camera != null)
			camera.release();
		super.onDestroy();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		MenuInflater inflater=getMenuInflater();
		inflater.inflate(R.menu.context_menu, menu);
		// Only the app page grids are registered, so v is one of them and the cell is an AppInfo.
		GridView grid=(GridView) v;
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		AppInfo item=(AppInfo) grid.getItemAtPosition(info.position);
		// The package is kept in a field so the item handler can use it after the menu closes.
		selectedPackage=item.getPackageName();
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		switch (item.getItemId()) {
		case R.id.app_info:
			openAppSettings(this, selectedPackage);			
			break;
		// ACTION_DELETE with a package: URI opens the system uninstall prompt for that app;
		// nothing happens when no package was recorded.
		case R.id.app_uninstall:
			if (selectedPackage!=null)
				try{
					Intent i= new Intent(Intent.ACTION_DELETE);
					i.setData(Uri.parse("package:" + selectedPackage));  
					startActivity(i);
				}
				catch(Exception ex){
					ex.printStackTrace();
				}
			
			break;
		}
		return true;
	}
	
	/**
	 * Opens the system details screen for a package. API 9 and up use the public details action
	 * with a package URI. Older releases use the settings app's own component, with an extra named
	 * "pkg" on API 8 and the longer name below it before that.
	 */
	public static void openAppSettings(Context context,String packageName){
		Intent applicationSettings=new Intent();
		String nameToshow="pkg";
		
		if( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD)
		{
			applicationSettings.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			applicationSettings.setData(Uri.fromParts("package", packageName, null));
		}
		else  
		{
			if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.FROYO){
				nameToshow = "pkg";
			}
			else{
				nameToshow = "com.android.settings.ApplicationPkgName";
			}
			applicationSettings.setAction(Intent.ACTION_VIEW);
			applicationSettings.setClassName("com.android.settings", "com.android.settings.Install");  
			applicationSettings.putExtra(nameToshow, packageName);
		}
		context.startActivity(applicationSettings);
	}
	
	/**
     * Asynchronous task for loading the icons for appInfos.
     *
     */
    private class IconLoaderTask extends AsyncTask<AppInfo,Void,Map<String,Drawable>>
    {   	
    	/**
    	 * Runs on a worker thread and returns a map from package name to icon. The application
    	 * icon comes first; if loading it throws, the icon of the launch intent's activity is
    	 * used. If the package has no launch intent, or that lookup also fails, its entry stays
    	 * null.
    	 */
    	@Override
    	protected Map<String,Drawable> doInBackground(AppInfo... apps)
    	{      		
    		Map<String,Drawable> iconCache = new HashMap<String,Drawable>();
    		PackageManager manager = getApplicationContext().getPackageManager();
    		for (AppInfo app : apps)
    		{
    			String packageName = app.getPackageName();
    			Drawable icon = null;
 
    			try 
    			{
    				// load the application icon; fall back to the icon of the launch intent's activity

    				Intent launchIntent = manager.getLaunchIntentForPackage(packageName);
    				
    				if (launchIntent != null) {    					    			
    					try{
    						ApplicationInfo data = manager.getApplicationInfo(packageName, 0);
	    					icon=data.loadIcon(getPackageManager());
    					}
    					catch(Exception ex){
    						ex.printStackTrace();
    						// getActivityIcon can throw NameNotFoundException, which the outer
    						// catch logs.
    						icon = manager.getActivityIcon(launchIntent);
    					}
    						
    				}
    			
    			}
    			catch (PackageManager.NameNotFoundException e) 
    			{
    				Log.e("ERROR", "Unable to find icon for package '" + packageName + "': " + e.getMessage());
    			}
    	
    			// Every package gets a key, even with a null icon.
    			iconCache.put(app.getPackageName(), icon);
    		}
    		
    		return iconCache;
    	}
    	
    	/**
    	 * Each full reload starts its own task, so the map passed here covers the apps list it was
    	 * started with.
    	 */
    	@Override
    	protected void onPostExecute(Map<String,Drawable> iconCache)
    	{    		
    		// The adapters get the icons here, on the UI thread, which alone rebuilds them.
    		// The count skips the home grid, because pageAdapters only holds app pages.
    		for (int i=0;i<pageCount-extraScreens;i++)
    			pageAdapters.get(i).setIconCache(iconCache);
    		
    		// Refresh page data
    		for (int i=0;i<pageCount-extraScreens;i++)
    			pageAdapters.get(i).notifyDataSetChanged();
      		// Setting the adapter again resets the pager, so the current page is saved first and
      		// restored afterwards.
      		int current=pager.getCurrentItem();
			// Re-attaching drops the pager's current pages and builds them again with the
			// refreshed adapters.
			pager.setAdapter(pagerAdapter);
			pager.setCurrentItem(current);
		}
    }

	/**
	 * Writes the system brightness and also sets this window's brightness at once. The window
	 * value is (progress + 10) / 255: progress 0 gives about 0.04, so the screen never goes fully
	 * dark, and 245 gives 1.0. Any exception, such as a refused settings write, is only printed.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		try{
			android.provider.Settings.System.putInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, progress);
			 WindowManager.LayoutParams layoutpars = getWindow().getAttributes();
			 float brightness=(progress+10)/255f;
			 layoutpars.screenBrightness = brightness;
			 getWindow().setAttributes(layoutpars);
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		 
		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}
	
	@SuppressLint("NewApi")
	void applyBackground(){
		
		int _bgPos;
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		// Positions 0..8 pick a bundled wallpaper; 9 and above read a file path from the
		// "bgimgpath" preference.
		_bgPos=pref.getInt("bgpos", 0);
		
		
		if(_bgPos >= wallpaperIds.length){
			String _path=PreferenceManager.getDefaultSharedPreferences(this).getString("bgimgpath", "");
			
			// An empty path leaves the current background untouched.
			if(!_path.equals("")){			
				 BitmapDrawable bitmap = new BitmapDrawable(getResources(), BitmapFactory.decodeFile(_path));
				 int sdk = android.os.Build.VERSION.SDK_INT;
				 // Above API 16 setBackground is used; API 16 and below use setBackgroundDrawable.
				 if(sdk >android.os.Build.VERSION_CODES.JELLY_BEAN ){
			      Log.d("sdk je","jelly "+sdk);
			      parentLayout.setBackground(bitmap);    //set background
				 }
				 else{
					 Log.d("sdk je","honey "+sdk);
					 parentLayout.setBackgroundDrawable(bitmap);
				 }
			}
		}
		else{
			parentLayout.setBackgroundResource(wallpaperIds[_bgPos]);
		}
	}

	@Override
	public void onBackPressed() {
		// The panel is hidden the same way as from the arrow: a 600 ms slide down, then GONE when
		// it ends.
		if(actionLayout.isShown()){
			final TranslateAnimation animation=new TranslateAnimation(0, 0, 0, screenHeight);
			animation.setDuration(600);
			
			actionCenter.startAnimation(animation);

			new Handler().postDelayed(new Runnable() {
		        @Override
		        public void run() {
		             actionCenter.setVisibility(View.GONE);
		             actionLayout.setVisibility(View.GONE);
		        }
		    }, animation.getDuration());
		}
		else{
			// Back never leaves the launcher; it returns the pager to the home grid at position 0.
			pager.setCurrentItem(0);
		}
	}

	
	
}
