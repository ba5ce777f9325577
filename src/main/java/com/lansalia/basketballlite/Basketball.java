/*
 * Hosts the game screen: onCreate runs the license check, makes the window full-screen, binds the
 * GameView from the layout and gives its GameThread the first-run result and the display size.
 * Touches go straight to the thread. After each release, the activity reads requests the thread
 * may have raised: opening the store, or showing or hiding the ad view. It clears each request it
 * acts on. The options menu is rebuilt from the thread's game mode each time it opens, the Back
 * key moves the thread between modes, and pause, stop and destroy interrupt the thread and end the
 * process.
 */
package com.lansalia.basketballlite;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import static com.lansalia.basketballlite.GameView.GameThread.*;

public class Basketball extends Activity {
	
    // Menu item ids
	private static final int MENU_EXIT = Menu.FIRST;
	/**
	 * onOptionsItemSelected switches on these, so they must stay distinct; the offsets cover 0 to
	 * 14 with none shared, though not in declaration order.
	 */
	private static final int MENU_SOUNDSON = Menu.FIRST +1;
	private static final int MENU_SOUNDSOFF = Menu.FIRST +2;
	private static final int MENU_SPLASHSCREEN = Menu.FIRST + 3;
	private static final int MENU_HELP = Menu.FIRST + 4;
	private static final int MENU_TOS = Menu.FIRST + 5;
	private static final int MENU_CLEAR_HOTSHOT3 = Menu.FIRST + 6;
	private static final int MENU_CLEAR_HOTSHOT5 = Menu.FIRST + 9;
	private static final int MENU_CLEAR_30S = Menu.FIRST + 7;
	private static final int MENU_CLEAR_60S = Menu.FIRST + 8;
	private static final int MENU_CLEAR_PIG = Menu.FIRST + 11;
	private static final int MENU_CLEAR_HORSE = Menu.FIRST + 12;
	private static final int MENU_CLEAR_ATW = Menu.FIRST + 13;
	private static final int MENU_CLEARINAROWBEST = Menu.FIRST + 10;
	private static final int MENU_UPDATES = Menu.FIRST + 14;
	
	public static final String PREFS_NAME = "SelticeBasketballLite";
	
	// The actual game play thread
    private GameView.GameThread mGameThread;
    // View that has the game thread embedded in it
    private GameView mGameView;
    
    // Game starts off here
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Display the End User License Agreement (EULA)
        mFirstRun = UserAgreement.show(this, false);
        
        mReleased = true;
        
        // remove the title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // remove the status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                              WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Force volume control to music stream
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        // Comes after requestWindowFeature, which the platform requires before content is set, and
        // before the findViewById calls, which need this layout inflated.
        setContentView(R.layout.main);

        // get the game view from the layout
        mGameView = findViewById(R.id.gameview);

        // get the game thread from the view
        mGameThread = mGameView.getThread();

        // mFirstRun is true only if the agreement was accepted on an earlier run; when the dialog
        // is shown, show returns false at once and onCreate carries on without waiting for the
        // answer.
        mGameThread.setFirstRun(mFirstRun);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        
        mGameThread.setSurfaceSizeNew(dm.widthPixels, dm.heightPixels, dm.density);
        
        findViewById(R.id.ad).setVisibility(View.GONE);
    	mGameThread.setShowAd(0);
       
        // Set up the touch listeners
        mGameView.setOnTouchListener(new View.OnTouchListener() {
        	public boolean onTouch(View v, MotionEvent event) {
        		
                // A DOWN is taken only while mReleased is true; it goes false here and true again
                // only at the end of the UP branch, so one press is handled fully before the next.
                if(event.getAction() == MotionEvent.ACTION_DOWN && mReleased) {
                	
                    mReleased = false;
                    mGameThread.touchDownXY(event.getX(), event.getY());
                }
                else if(event.getAction() == MotionEvent.ACTION_MOVE) {
                    mGameThread.touchMoveXY(event.getX(), event.getY(), false);
                }
                else if(event.getAction() == MotionEvent.ACTION_UP) {

                	mGameThread.touchUpXY(event.getX(), event.getY());
                	
                	// After touchUpXY the thread may have raised one of these requests; the chain
                	// handles at most one per release, in this order, and clears the flag before
                	// acting so it fires once. A show-ad value of 1 shows the view, 2 hides it,
                	// and 0 does nothing.
                	if (mGameThread.getLoadMoreGames()) {
                		mGameThread.setLoadMoreGames(false);
                		
                		Intent appStoreIntent = new Intent(Intent.ACTION_VIEW,
					          Uri.parse("market://search?q=pub:Example Publisher"));
		                startActivity(appStoreIntent);
                		
                	} else if (mGameThread.getLoadMarket()) {
                		mGameThread.setLoadMarket(false);
                	
                		Intent appStoreIntent = new Intent(Intent.ACTION_VIEW,
						          Uri.parse("market://search?q=pub:Example Publisher"));
				        startActivity(appStoreIntent);
                	}
                	
                	else if(mGameThread.getShowAd() == 1) {
                		findViewById(R.id.ad).setVisibility(View.VISIBLE);
                    	mGameThread.setShowAd(0);
                	}
                	
                	else if (mGameThread.getShowAd() == 2) {
                		findViewById(R.id.ad).setVisibility(View.GONE);
                    	mGameThread.setShowAd(0);
                	}
                	
                	mReleased = true;
                }
            
                // Returning true for every event, ignored ones included, keeps this listener
                // receiving the rest of each gesture; false on ACTION_DOWN would stop the later
                // MOVE and UP events.
                return true;
            }
        });
    }

    // Hides the ad view
    public void killAds() {

        findViewById(R.id.ad).setVisibility(View.GONE);
    	mGameThread.setShowAd(0);

    }
   
    
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		// The menu is prepared before every showing, so clearing first keeps items from piling up.
		menu.clear();

		if(mGameThread.getGameMode() == GAME_MODE_SPLASHSCREEN) {
			menu.add(0, MENU_TOS, 0, R.string.menu_tos);
			menu.add(0, MENU_UPDATES, 0, R.string.updates_title);
		}
		
		else if(mGameThread.getGameMode() == GAME_MODE_PLAY) {
			
			// The item names the current setting: with sounds on it adds MENU_SOUNDSON, whose
			// handler turns sounds off, and with sounds off the reverse.
			if (mGameThread.getSounds()) {
				menu.add(0, MENU_SOUNDSON, 0, R.string.menu_soundson);
			} else {
				menu.add(0, MENU_SOUNDSOFF, 0, R.string.menu_soundsoff);
			}
			
			menu.add(0, MENU_HELP, 0, R.string.menu_help);
			menu.add(0, MENU_CLEARINAROWBEST, 0, R.string.menu_clearinarowbest);
			menu.add(0, MENU_SPLASHSCREEN, 0, R.string.menu_splashscreen);	
		}
		
		else if(mGameThread.getGameMode() == GAME_MODE_HIGHSCORES) {
						
			if(mGameThread.getHighScoreType() == 0) {
				menu.add(0, MENU_CLEAR_HOTSHOT3, 0, R.string.menu_clear_hotshot3);			
				menu.add(0, MENU_CLEAR_HOTSHOT5, 0, R.string.menu_clear_hotshot5);
				menu.add(0, MENU_CLEAR_30S, 0, R.string.menu_clear_30sec);	
				menu.add(0, MENU_CLEAR_60S, 0, R.string.menu_clear_60sec);	
			}
			else {
				menu.add(0, MENU_CLEAR_PIG, 0, R.string.menu_clear_pig);			
				menu.add(0, MENU_CLEAR_HORSE, 0, R.string.menu_clear_horse);
				menu.add(0, MENU_CLEAR_ATW, 0, R.string.menu_clear_atw);	
			}
		}
		
		menu.add(0, MENU_EXIT, 0, R.string.menu_exit);
		
		return true;
    }
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean result = true;

		switch (item.getItemId()) {

		case MENU_SOUNDSON:
			mGameThread.setSounds(false);
			break;
		case MENU_SOUNDSOFF:
			mGameThread.setSounds(true);
			break;
		case MENU_SPLASHSCREEN:
			mGameThread.setGameMode(GAME_MODE_SPLASHSCREEN);
			break;
		case MENU_TOS:
			// Passing true shows the agreement even after acceptance; refusing or cancelling it
			// then finishes this activity.
			UserAgreement.show(this, true);
			break;
		case MENU_UPDATES:
			Updates.show(this, true);
			break;
		case MENU_CLEAR_HOTSHOT3:
			mGameThread.clearHighScores(GM_3CHANCES);
			break;	
		case MENU_CLEAR_HOTSHOT5:
			mGameThread.clearHighScores(GM_5CHANCES);
			break;	
		case MENU_CLEAR_30S:
			mGameThread.clearHighScores(GM_30SECONDS);
			break;	
		case MENU_CLEAR_60S:
			mGameThread.clearHighScores(GM_1MINUTE);
			break;	
		case MENU_CLEAR_PIG:
			mGameThread.clearWinsLosses(GM_PIG);
			break;			
			
		case MENU_CLEAR_HORSE:
			mGameThread.clearWinsLosses(GM_HORSE);
			break;	
		case MENU_CLEAR_ATW:
			mGameThread.clearWinsLosses(GM_AROUNDTHEWORLD);
			break;			
		case MENU_CLEARINAROWBEST:
			mGameThread.clearInARowBest();
			break;			
			
		case MENU_HELP:
			Instructions.show(this);
			break;
			
		case MENU_EXIT:		
			finish();
			break;
		default:
			result = false;
			break;
		}
		return result;
	}
    
    // Guards against a new touch before the previous one is released
    private boolean mReleased = true;
    // Result of the EULA check, passed to the game thread
    private boolean mFirstRun = true;   
    
    /**
     * Invoked when the Activity loses user focus.
     */
    @Override
    protected void onPause() {
        super.onPause();

        // Interrupts the game thread, then ends the whole process with System.exit(0), so leaving
        // the screen terminates the app instead of suspending it; onStop and onDestroy do the
        // same.
        mGameThread.interrupt();
        System.exit(0);
    }
    
    @Override
	public void onDestroy() {
    	
		super.onDestroy();
		mGameThread.interrupt();

		System.exit(0);


	}
    
    @Override
	public void onRestoreInstanceState(Bundle b) {
		super.onRestoreInstanceState(b);
	}

	/**
	 * Invoked when the Activity is asked to store its state; stops the game thread.
	 *
	 * @param outState the Bundle into which state is stored
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		// Interrupts the thread but does not exit, and nothing of the game is written to outState.
		mGameThread.interrupt();
	}
	
	@Override
	public void onStop() {
		
		
		super.onStop();
		mGameThread.interrupt();

		System.exit(0);

	}
	
	/**
     * Standard override to get key-press events.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
    	
    	boolean handled = false;
    	
    	// Only the first BACK event of a press is handled here; auto-repeats have a nonzero count
    	// and go to the default handling in the else branch.
    	if (keyCode == KeyEvent.KEYCODE_BACK && msg.getRepeatCount() == 0) {
    		int mode = mGameThread.getGameMode();
    		
    		findViewById(R.id.ad).setVisibility(View.GONE);
	    	mGameThread.setShowAd(0);
    		
    		 if(mode == GAME_MODE_SPLASHSCREEN) {
    			 // From the splash screen Back gets the default Activity handling; in every other
    			 // mode it is consumed here.
    			 handled = super.onKeyDown(keyCode, msg);
        	 } 
    		 
 			else if(mode == GAME_MODE_PLAY) {
 				
 				int whichmode = mGameThread.getWhichGame();
 				
 				// Games in this list return to GAME_MODE_WHICHMODE2 and all others to
 				// GAME_MODE_WHICHMODE, so a new game id must be added here to return to the right
 				// mode.
 				if(whichmode  == GM_RAPIDFIRE || whichmode == GM_OVERTHEHOUSE || whichmode  == GM_30SECONDSLS || whichmode  == GM_30SECONDSRF || whichmode  == GM_60SECONDSLS || whichmode == GM_60SECONDSRF || whichmode == GM_BLOCKERLS || whichmode == GM_BLOCKERRF || whichmode  == GM_5CHANCESLS)
 					mGameThread.setGameMode(GAME_MODE_WHICHMODE2);
 				else
 					mGameThread.setGameMode(GAME_MODE_WHICHMODE);
 				
 				handled = true;
 			}

 			else {
 				// Any other mode, such as high scores, goes back to the splash screen.
 				mGameThread.setGameMode(GAME_MODE_SPLASHSCREEN);
 				handled = true;
 			}
    		
    	} else {
    		if (keyCode == KeyEvent.KEYCODE_HOME) {
    			msg.getRepeatCount();
    		}
            handled = super.onKeyDown(keyCode, msg);
        }
    	
        return handled;
    }
    
}
