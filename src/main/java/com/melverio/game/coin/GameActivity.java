/*
 * Hosts the Unity game view and acts as its Java side: public methods such as requestPurchaseItem,
 * storeBuyCoin, goToCover and goToFreeCoinsList do platform work, often posted to the UI thread,
 * and report back through UnitySendMessage. Lifecycle and key events are forwarded to the
 * UnityPlayer, and onPause and onResume record minute timestamps and the last state in CCPrefs.
 * In-app billing is set up in onCreate with CoinvillePurchaseObserver, which sets the support flag
 * and credits purchases through storeBuyCoin. On each resume the activity also asks SponsorPay for
 * newly earned coins for the device id computed once in onCreate.
 */
package com.melverio.game.coin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.melverio.api.tracker.EventTracker;
import com.melverio.api.tracker.EventTrackerGenerator;
import com.melverio.game.coin.global.AdController;
import com.melverio.game.coin.global.CCPrefs;
import com.melverio.game.coin.global.MD5Verifier;
import com.galreza.billingtest.impl.BillingService;
import com.galreza.billingtest.impl.ResponseHandler;
import com.dornelio.DorneLio;
import com.sponsorpay.sdk.android.publisher.SponsorPayPublisher;
import com.sponsorpay.sdk.android.publisher.currency.CurrencyServerAbstractResponse;
import com.sponsorpay.sdk.android.publisher.currency.CurrencyServerDeltaOfCoinsResponse;
import com.sponsorpay.sdk.android.publisher.currency.SPCurrencyServerListener;
import com.unity3d.player.UnityPlayer;

import java.util.UUID;

public class GameActivity extends Activity{
	private UnityPlayer mUnityPlayer;
	
	private static final String GA_ID = "UA-00000000-0";
	
	/**
	 * Created in onStart and stopped in onStop; the log methods use it without a null check, so
	 * they need onStart to have run.
	 */
	private EventTracker mEventTracker;
	
	private String mUid;
	
	protected void onStart() {
		super.onStart();
		mEventTracker = EventTrackerGenerator.get(this, GA_ID);
		mEventTracker.start();
		mEventTracker.commit();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		mEventTracker.commit();
		mEventTracker.stop();
	}
	
	public void logLevelEnter(int id) {
		mEventTracker.logLevelEnter(id);
		// Each log call commits at once rather than batching.
		mEventTracker.commit();
	}
	
	public void logLevelPass(int id, int score) {
		mEventTracker.logLevelPass(id, score);
		mEventTracker.commit();
	}
	
	public void logEvent(String category, String action, String label, int value) {
		mEventTracker.logEvent(category, action, label, value);
		mEventTracker.commit();
	}

	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
		Window window = getWindow(); 
		window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);        
        
        mIsMD5CheckPassed = true;
        mUnityPlayer = new UnityPlayer(this);
        // Uses the player's saved GLES mode, or 1 when none is stored.
        int glesMode = mUnityPlayer.getSettings().getInt("gles_mode", 1);
        mUnityPlayer.init(glesMode, false);
        View playerView = mUnityPlayer.getView();
        setContentView(playerView);
        playerView.requestFocus();
        
        initPurchase();
        DataProvider.init(this);
        // The device id is computed once here and reused by every SponsorPay call.
        mUid = GetUid();
    }
    
    /**
     * Posted to the UI thread; any exception from the interstitial is swallowed, so callers get no
     * failure signal.
     */
    public void ShowInterstitial() {
    	runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					DorneLio.showInterstitial(GameActivity.this);
				}
				catch(Exception e) {
				}
			}
		});
    }
    
	private CoinvillePurchaseObserver mPurchaseObserver;
	private BillingService mBillingService;
	private boolean _supportPurchase = false;
	
	Handler mHandler = new Handler();
    /**
     * Order matters: an item's position is the index requestPurchaseItem takes and the id
     * storeBuyCoin sends to Unity.
     */
    private final String[] mStoreItems = {"coinville7", "coinville1", 
    		"coinville3", "coinville8", "coinville4", "coinville5"};
    
    protected void initPurchase() {
    	mPurchaseObserver = new CoinvillePurchaseObserver(this, mHandler);
        mBillingService = new BillingService();
        mBillingService.setContext(this);	
        // Registers the observer so billing responses can reach onBillingSupported and
        // onPurchaseStateChange.
        ResponseHandler.register(mPurchaseObserver);
    }
    
    protected void onDestroy() { 
    	super.onDestroy();
    }
    
    
    protected void onPause() { 
    	super.onPause(); 
    	// The last pause minute only moves forward, and only while the offline regeneration flag
    	// is set; onResume clears that flag.
    	int handleOfflineReGenFinished = CCPrefs.getHandleOfflineReGenFinished(this);
    	if(handleOfflineReGenFinished!=0){
    		int lastPauseTime = CCPrefs.getLastOnPauseTime(this);
    		// Minutes since the epoch, truncated to int; for example, 90,000 ms gives 1.
    		int currentTime = (int) (System.currentTimeMillis() / 1000 / 60);
    		if(currentTime > lastPauseTime){
    			CCPrefs.setLastOnPauseTime(this, currentTime);
    		}
    	}
    	CCPrefs.setOnPauseOrOnResume(GameActivity.this, CCPrefs.ONPAUSE_TYPE);
    	mUnityPlayer.pause(); 
    }
   
    protected void onResume() { 
    	super.onResume(); 
    	
    	// Clearing the flag here means the next onPause skips the pause-time update unless the
    	// flag is set again in between.
    	CCPrefs.resetHandleOfflineReGenFinished(GameActivity.this);
		
    	int currentTime = (int) (System.currentTimeMillis() / 1000 / 60);  	
    	CCPrefs.setLastOnResumeTime(this, currentTime);
    	CCPrefs.setOnPauseOrOnResume(GameActivity.this, CCPrefs.ONRESUME_TYPE);
    	mUnityPlayer.resume(); 
    	
    	CheckAdReward();
    	
    	// The field is static, so OnGameResumed is sent only on the first resume in this process,
    	// even if the activity is recreated.
    	if(sIsUnityPlayerClean == true) {
	    	sIsUnityPlayerClean = false;
	        UnityPlayer.UnitySendMessage("taizi", "OnGameResumed", "");
    	}
    }
    
	private boolean mIsMD5CheckPassed = true;
   
    public void onWindowFocusChanged(boolean hasFocus) { 
    	super.onWindowFocusChanged(hasFocus);
    	if(hasFocus) {
	    	UnityPlayer.UnitySendMessage("taizi", "onWindowFocusChanged", "true");
    	} else {
	    	UnityPlayer.UnitySendMessage("taizi", "onWindowFocusChanged", "false");
    	}
    } 
   
    public void onConfigurationChanged(Configuration newConfig) { 
    	super.onConfigurationChanged(newConfig);
    	mUnityPlayer.configurationChanged(newConfig);
    } 
   
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { 
    	// Every key press goes to Unity unchanged.
    	return mUnityPlayer.onKeyDown(keyCode, event); 
    }
   
    public boolean onKeyUp(int keyCode, KeyEvent event) { 
    	// When the exit-on-back preference is 1, back also leaves this screen; the key still goes
    	// to Unity in both cases.
    	if(keyCode == KeyEvent.KEYCODE_BACK) {
	    	if(CCPrefs.isExitUnityWhenBackKey(this) == 1) {
	    		runOnUiThread(new Runnable() {
					@Override
					public void run() {
						onBackPressed();
					}
				});
	    	}
    	}
    	return mUnityPlayer.onKeyUp(keyCode, event); 
    }
    
    public void requestPurchaseItem(int index) {
        try {
	        // Short-circuit: requestPurchase is not tried when billing is unsupported. Either
	        // failure tells Unity BillingNotSupported, while a bad index throws inside the try and
	        // is swallowed without a reply.
	        if(!_supportPurchase || !mBillingService.requestPurchase(mStoreItems[index], "")) {
		        runOnUiThread(new Runnable() {
					@Override
					public void run() {
						UnityPlayer.UnitySendMessage("taizi", "BillingNotSupported", "");
					}
				});
	        }
        } catch(Exception e) {}
    }
    
    public void goToCover() { 
    	runOnUiThread(new Runnable() {
			@Override
			public void run() {
		    	// onBackPressed finishes this activity and returns to the screen that started it.
		    	onBackPressed();
			}
		});
    }  
    
    public void setSupportPurchaseFlag(boolean flag) {
    	_supportPurchase = flag;
    }
    
    public void checkPurchaseSupportted() {
        // Replaces the flag, which the observer may also set, with the service's own answer.
        setSupportPurchaseFlag(mBillingService.checkBillingSupported());
    }
    
    public void storeBuyCoin(final String productID) {
        // Example: coinville3 maps to 2; an unknown product gives -1 and is ignored. Ads are
        // hidden on the UI thread, while the message to Unity goes out from the calling thread.
        int id = getIDByItemName(productID);
        if(id >= 0) {
    		runOnUiThread(new Runnable() {
				@Override
				public void run() {
			        AdController.hideAD();
				}
			});
            UnityPlayer.UnitySendMessage("taizi", "PurchaseFinished", "" + id);  // Send purchased goods ID into unity
        }
    }
    
    public boolean getMD5Passed() {
    	// Reports the flag that onCreate sets to true.
    	return mIsMD5CheckPassed;
    }
    
    public void updateMD5AfterWrite() {
    	MD5Verifier.updateMD5AfterWrite(this);
    }
    
    private int getIDByItemName(String name) {
    	// Linear search: the first match wins, and the result is -1 when nothing matches.
    	int id = -1;
    	for(int i = 0 ; i<mStoreItems.length ; i++) {
    		if(mStoreItems[i].equals(name)) {
    			id = i;
    			break;
    		}
    	}
    	
    	return id;
    }
    
    private static boolean sIsUnityPlayerClean = true;
    
    /**
     * Latest SponsorPay transaction id stored by RequestListener and passed with the next coin
     * request; null until the first response. Being static, it outlives the activity.
     */
    private static String transactionId = null;
    
    /**
     * Prefers the telephony device id. When that call fails or gives no id, the device's
     * Settings.Secure.ANDROID_ID is used, so the id stays the same on every create; only a device
     * without either gets "AppUser-" and a random UUID.
     */
    private String GetUid() {
		String uid = "";
		// Any throwable here, such as from a null service, leaves uid empty, so the fallback below
		// runs.
		try {
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
	        uid = tm.getDeviceId();
		}
		catch(Throwable t){
		}

        if (uid == null || uid.length() == 0) {
        	String aid = android.provider.Settings.Secure.getString(getContentResolver(),
        			android.provider.Settings.Secure.ANDROID_ID);
        	if(aid == null || aid.length() == 0)
        		aid = "AppUser-" + UUID.randomUUID().toString();
            uid = aid;
        }
        
        return uid;
	}
    
    private void CheckAdReward() {
    	try {
			// Runs on every resume with the device id and the stored transaction id; errors,
			// including a missing library, are only logged.
			SponsorPayPublisher.requestNewCoins(getApplicationContext(), mUid, _requestListener, 
					transactionId, "droidhencoin", null);	
		}
		catch(Throwable t){
			Log.e("CoinVille", "SponsorPayPublisher.requestNewCoins() Exception");
		}
    }
    
    private RequestListener _requestListener = new RequestListener();

	public boolean GetOfferWallVersionChanged() {
		return false;
	}
	
	public void goToFreeCoinsList() {
		runOnUiThread(new Runnable() {
			public void run() {
				Intent offerwallIntent = SponsorPayPublisher.getIntentForOfferWallActivity(
				getApplicationContext(), mUid);					
		    	// Opened from the UI thread and started for a result with request code 0xFF.
		    	startActivityForResult(offerwallIntent, 0xFF);
			}
		});	
	}
	/**
	 * Receives SponsorPay currency replies for CheckAdReward; errors are ignored, which leaves
	 * transactionId unchanged and sends nothing to Unity.
	 */
	private class RequestListener implements SPCurrencyServerListener{
    	
    	@Override
    	public void onSPCurrencyDeltaReceived(CurrencyServerDeltaOfCoinsResponse response) {
    		// The delta is cast to int. Only a positive amount shows a toast, but Unity receives
    		// every amount, including 0, through CheckRewardFreeCoins.
    		int amount = (int) response.getDeltaOfCoins();
    		if (amount > 0) {
    			Toast.makeText(getApplicationContext(), 
    					"You got " + amount + " coins!",
    					Toast.LENGTH_LONG).show();
    		}
    		
    		// Stored so the next request continues from this transaction.
    		transactionId = response.getLatestTransactionId();
    		UnityPlayer.UnitySendMessage("taizi", "CheckRewardFreeCoins", "" + amount);
    	}
    	
    	@Override
        public void onSPCurrencyServerError(CurrencyServerAbstractResponse response) {
        }
    }
}
