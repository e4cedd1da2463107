/*
 * Hosts the native game in an Android activity and wraps it with a top banner ad, an interstitial
 * ad and Chartboost lifecycle hooks. Native code reaches Java through static entry points that
 * depend on selfRef and _handler, both set in onCreate, so those entry points must not run before
 * onCreate. Back-key and success requests become Messages that the handler turns into the exit or
 * success dialog. Ad requests are posted with runOnUiThread. Pressing OK in the success dialog
 * calls the native gotoStartScreen, which hands control back to the game.
 */
package com.garnetia.crazydoctorearsgames;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class LittleEarDoctor extends Cocos2dxActivity{

	/**
	 * AdMob unit used by the top banner that _showAdBanner builds; the unit below is used for the
	 * interstitial.
	 */
	private static final String kADMOB_UNITID = "ca-app-pub-0000000000000000/0000000000";
	private static final String kADMOB_INTERSTITIAL_UNITID = "ca-app-pub-0000000000000000/1111111111";

	/**
	 * Chartboost credentials, passed to startWithAppId in onCreate.
	 */
	private static final String kCB_APP_ID = "";
	private static final String kCB_APP_SIGN = "";


	/**
	 * Message codes read by the handler's switch; any other code is ignored.
	 */
	private static final int HANDLER_KEY_BACK = 1;
	private static final int HANDLER_SUCCESS = 2;

	/**
	 * Points at the most recently created activity; the static methods dereference it, so they
	 * throw a NullPointerException if called before onCreate.
	 */
	private static LittleEarDoctor selfRef = null;
	/**
	 * Created in onCreate on the main thread, so it is bound to the main looper and handleMessage
	 * runs on the UI thread even when a message is sent from the game thread.
	 */
	private static Handler _handler = null;
	/**
	 * Stays null until _showAdBanner first runs; that method builds the banner when it is null and
	 * only re-shows the layout otherwise.
	 */
	private RelativeLayout _topAdLayout = null;

	// The Interstitial ad
	private InterstitialAd interstitialAd = null;


	static {
		// Runs when the class loads, so the native library is present before any native method
		// such as gotoStartScreen is called.
		System.loadLibrary("cocos2dcpp");
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
    	
    	// Set before showAd is called at the end of onCreate, because showAd reaches the activity
    	// only through selfRef.
    	LittleEarDoctor.selfRef = this;
    	
    	LittleEarDoctor._handler = new Handler(){
    		@Override
    		public void handleMessage(Message msg) {
    			switch (msg.what) {
    			case HANDLER_KEY_BACK:
    				LittleEarDoctor.this.showExitGameConfirmDialog();
    				break;
    			case HANDLER_SUCCESS:
    				LittleEarDoctor.this.showSuccessDialog();
    				break;
    			default:
    				break;
    			}
    		}
    	};


		// Chartboost is started and given its delegate before its onCreate hook is forwarded.
		Chartboost.startWithAppId(this, kCB_APP_ID, kCB_APP_SIGN);
		Chartboost.setDelegate(this._chartboostDelegate);
		Chartboost.onCreate(this);

		this._showAdBanner();

		// Create the interstitial
		this.interstitialAd = new InterstitialAd(this);
		this.interstitialAd.setAdUnitId(kADMOB_INTERSTITIAL_UNITID);

		// Create ad listener
		this.interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// Shows the ad as soon as a load finishes, so a first showAdmobInterstitial call
				// that only starts a load still ends with the ad on screen.
				interstitialAd.show();
			}
			@Override
			public void onAdFailedToLoad(int errorCode) {
				Toast.makeText(getApplicationContext(), "Interstitial Ads loading failed",
						Toast.LENGTH_SHORT).show();
			}
		});

		// Nothing is loaded yet at launch, so this call starts a load and the listener above shows
		// the ad.
		this.showAd();
    }

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Request an 8-bit stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		return glSurfaceView;
	}
    
    /**
     * Call by JNI 
     */
    
    public static void onKeyBackClicked(){
    	// Native back-key entry point; the dialog is built by the handler on the UI thread, not on
    	// the calling thread.
    	Message msg = new Message();
    	msg.what = LittleEarDoctor.HANDLER_KEY_BACK;
    	
    	LittleEarDoctor._handler.sendMessage(msg);
    }

    public static void onSuccess(){
    	Message msg = new Message();
    	msg.what = LittleEarDoctor.HANDLER_SUCCESS;
    	
    	LittleEarDoctor._handler.sendMessage(msg);
    }
    /************/
    
    
    private void showSuccessDialog(){
    	AlertDialog.Builder builder = new AlertDialog.Builder(this)
		.setTitle("Congratulations!")
		.setMessage("You healed the patient successfully!")
    			
    		.setPositiveButton("OK", new DialogInterface.OnClickListener() {        
    			@Override
    			public void onClick(DialogInterface dialog, int which) {
    				Log.e("aaa", "OK Button Clicked");
    				LittleEarDoctor.this.gotoStartScreen();
    			}
    		});
    		// Touching outside the dialog does not dismiss it, so the player has to press OK,
    		// which sends the game back to its start screen.
    		final AlertDialog dialog = builder.show();
    		dialog.setCanceledOnTouchOutside(false);
    		

    }
    
    
    private void showExitGameConfirmDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
		.setIcon(R.drawable.ic_launcher)
		.setTitle("Exit the Game")
		.setMessage("Are you sure?")
			.setNegativeButton("No",
				new DialogInterface.OnClickListener() {

					// Does nothing, so the dialog closes and the game carries on.
					@Override
					public void onClick(DialogInterface dialog,
							int whichButton) {

					}

				})
			.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog,
							int whichButton) {
						int pid = android.os.Process.myPid();
						android.os.Process.killProcess(pid);
						System.exit(1);
					}

				});
		builder.create().show();
	}
    
    
    @Override
	protected void onResume() {
		super.onResume();
		Chartboost.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		Chartboost.onPause(this);
	}
	
	@Override
	public void onBackPressed() {

		// Uses the same message as the native back key, so the system back button asks for
		// confirmation instead of finishing the activity.
		Message msg = new Message();
		msg.what = HANDLER_KEY_BACK;
		LittleEarDoctor._handler.sendMessage(msg);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		Chartboost.onStart(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		Chartboost.onStop(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Chartboost.onDestroy(this);
	}
    
    
    /**
     * May be called from any thread; the interstitial logic is posted to the UI thread.
     */
    public static void showAd(){
    	
    	LittleEarDoctor.selfRef.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				LittleEarDoctor.selfRef.showAdmobInterstitial();
			}
		});
    }

	public static void showMoreApps(){

    	LittleEarDoctor.selfRef.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				LittleEarDoctor.selfRef.showMore();
			}
		});
    }
    
    
    
    private void _showAdBanner(){
		RelativeLayout adlayout = this._topAdLayout;
		if( adlayout == null ){
			adlayout = new RelativeLayout(this);
			
			// A full-screen overlay is added on top of the game view, and its gravity pins the
			// banner to the top centre.
			RelativeLayout.LayoutParams adlayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
			this.addContentView(adlayout, adlayoutParam);
			this._topAdLayout = adlayout;
			adlayout.setGravity( Gravity.CENTER_HORIZONTAL | Gravity.TOP );
			adlayout.bringToFront();
			
			AdView topAdBanner = new AdView(this);
			topAdBanner.setAdUnitId(kADMOB_UNITID);
			// A smart banner sizes its width to the screen.
			topAdBanner.setAdSize(AdSize.SMART_BANNER);
			
			RelativeLayout.LayoutParams adParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			topAdBanner.setLayoutParams(adParam);
			this._topAdLayout.addView(topAdBanner);
			// The listener is attached before loadAd, so the loaded callback cannot be missed.
			topAdBanner.setAdListener(this._topAdListener);
			
			
			AdRequest adRequest = new AdRequest.Builder().build();
			topAdBanner.loadAd(adRequest);
			
		}else{
			this._topAdLayout.setVisibility(View.VISIBLE);
		}
	}
    
    public void showCBInterstitial(){
		Chartboost.showInterstitial("Default"); 	
    }
    
    public void showAdmobInterstitial(){
    	// Shows the ad right away if one is already loaded; otherwise starts a load, and the ad
    	// appears later through onAdLoaded.
    	if (this.interstitialAd.isLoaded()) {
			this.interstitialAd.show();
		} else {
			AdRequest interstitialAdRequest = new AdRequest.Builder().build();
			this.interstitialAd.loadAd(interstitialAdRequest);
		}
    }

	public void showMore() {
		String strDeveloper = "ExampleDeveloper";

		// Opens the store's developer page for the fixed developer id in whatever app handles
		// ACTION_VIEW.
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, 
		Uri.parse(String.format("http://play.google.com/store/apps/developer?id=%s", strDeveloper)));
		startActivity(browserIntent);
	}

    
    private AdListener _topAdListener = new AdListener() {
		
		@Override
		public void onAdLoaded() {
			// Re-lays out the overlay once the banner has content to measure.
			LittleEarDoctor.this._topAdLayout.requestLayout();
		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
		}
	};
	
	private ChartboostDelegate _chartboostDelegate = new ChartboostDelegate(){
		@Override
		public void didDismissInterstitial(String location) {
			// Re-caches the interstitial after each dismissal, so the next show at the same
			// location has an ad ready.
			Chartboost.cacheInterstitial( location );
		}
		@Override
		public void didDismissMoreApps(String location) {

			Chartboost.showMoreApps(location);
		}
		@Override
		public void didDismissRewardedVideo(String location) {
			Chartboost.cacheRewardedVideo( location );
		}
	};
    
	/**
	 * Implemented in the native library loaded in the static block.
	 */
	public native void gotoStartScreen();
}
