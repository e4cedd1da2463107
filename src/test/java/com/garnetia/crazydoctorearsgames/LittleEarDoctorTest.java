/*
 * Robolectric tests start LittleEarDoctor against the stub ad and engine classes and check what
 * the user sees: the engine view, the banner, the interstitials, the exit and success alerts and
 * the store link. Each test builds the activity through start() and reads back the dialog
 * Robolectric recorded last. The activity's static entry points are called only after start(), and
 * the main looper is idled before results are read, because ad load results arrive as tasks posted
 * to it.
 */
package com.garnetia.crazydoctorearsgames;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LittleEarDoctorTest {

	/**
	 * setup() runs the activity through create, start and resume. Idling then runs the posted ad
	 * load results, so a test begins with the interstitial shown or its failure toast made.
	 */
	private static LittleEarDoctor start() {
		LittleEarDoctor activity = Robolectric.buildActivity(LittleEarDoctor.class).setup().get();
		shadowOf(getMainLooper()).idle();
		return activity;
	}

	private static void assertShowing(String title, Dialog dialog) {
		assertEquals(title, shadowOf(dialog).getTitle());
		assertTrue(dialog.isShowing());
	}

	@Test
	public void startShowsEngineViewBannerAndInterstitial() {
		// Child 0 is the view that the stub Cocos2dxActivity sets as content. Child 1 is a layer
		// the activity adds on top, with the AdView as its first child.
		ViewGroup content = start().findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		// The stub shows only an ad that has loaded, so this dialog proves the load succeeded
		// before the activity called show().
		assertShowing("AdMob interstitial", ShadowDialog.getLatestDialog());
		// A banner that loads has its top layer laid out again.
		RelativeLayout top = (RelativeLayout) content.getChildAt(1);
		((AdView) top.getChildAt(0)).loadAd(new AdRequest.Builder().build());
		// loadAd only posts its result, so no layout is requested until runOneTask runs that
		// single task and the activity's listener reacts.
		assertFalse(top.isLayoutRequested());
		shadowOf(getMainLooper()).runOneTask();
		assertTrue(top.isLayoutRequested());
	}

	@Test
	public void interstitialFailsWithoutNetwork() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the stub AdRequest fails with ERROR_CODE_NETWORK_ERROR. The
		// activity answers with this toast, and no dialog appears because the ad never loaded.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		start();
		assertEquals("Interstitial Ads loading failed", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void backKeyAndEngineBackAskBeforeExit() {
		LittleEarDoctor activity = start();
		activity.onBackPressed();
		assertExitAskedAndNoKeepsPlaying(activity);
		// The static entry takes no activity, yet it must bring up the same alert on the activity
		// started above.
		LittleEarDoctor.onKeyBackClicked();
		assertExitAskedAndNoKeepsPlaying(activity);
	}

	private static void assertExitAskedAndNoKeepsPlaying(LittleEarDoctor activity) {
		// Idling lets an alert that was posted rather than shown directly appear before it is
		// read.
		shadowOf(getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertShowing("Exit the Game", dialog);
		assertEquals("Are you sure?", shadowOf(dialog).getMessage());
		ImageView icon = dialog.findViewById(android.R.id.icon);
		// getCreatedFromResId ties the icon to the launcher drawable resource.
		assertEquals(R.drawable.ic_launcher, shadowOf(icon.getDrawable()).getCreatedFromResId());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void successDialogStaysOnOutsideTouchAndOkGoesToStartScreen() {
		start();
		LittleEarDoctor.onSuccess();
		shadowOf(getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertShowing("Congratulations!", dialog);
		assertEquals("You healed the patient successfully!", shadowOf(dialog).getMessage());
		assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		// The engine call made by OK is seen only through its log line, which must be the first
		// under this tag.
		assertEquals("gotoStartScreen: the start screen was asked for",
				ShadowLog.getLogsForTag("cocos2d-x").get(0).msg);
	}

	@Test
	public void showAdShowsAnotherInterstitial() {
		start();
		Dialog first = ShadowDialog.getLatestDialog();
		LittleEarDoctor.showAd();
		shadowOf(getMainLooper()).idle();
		// Each stub interstitial shows once, so a new dialog means showAd loaded a fresh ad and
		// showed it.
		assertNotSame(first, ShadowDialog.getLatestDialog());
		assertShowing("AdMob interstitial", ShadowDialog.getLatestDialog());
	}

	@Test
	public void showMoreAppsOpensDeveloperPage() {
		LittleEarDoctor activity = start();
		LittleEarDoctor.showMoreApps();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://play.google.com/store/apps/developer?id=ExampleDeveloper", intent.getDataString());
	}

	@Test
	public void chartboostInterstitialCachesNextOnDismiss() {
		// Dismissing the stub dialog calls the delegate. The activity then caches again at
		// location "Default", as the stub's log text shows.
		start().showCBInterstitial();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertShowing("Chartboost interstitial", dialog);
		dialog.dismiss();
		shadowOf(getMainLooper()).idle();
		assertEquals("Cached interstitial for Default", ShadowLog.getLogsForTag("Chartboost").get(0).msg);
	}
}
