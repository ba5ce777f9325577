package com.lansalia.basketballlite;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.media.SoundPool;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;
import android.widget.TextView;
import java.util.HashMap;
import java.util.Random;

/**
 * This SurfaceView owns the game thread that draws on its surface, and it relays status text from
 * that thread to a TextView.
 */
class GameView extends SurfaceView implements SurfaceHolder.Callback {
	private Context mContext;
	private TextView mStatusText;
	private GameThread thread;

	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		SurfaceHolder holder = getHolder();
		// Registering this view as the callback is what lets surface creation and destruction
		// start and stop the game thread.
		holder.addCallback(this);
		// The game thread posts status text updates through this handler
		thread = new GameThread(holder, context, new Handler() {
			@Override
			public void handleMessage(Message m) {
				// mStatusText must have been set through setTextView before the first message
				// arrives. If the "viz" key is missing, getInt returns 0, which is View.VISIBLE.
				mStatusText.setVisibility(m.getData().getInt("viz"));
				mStatusText.setText(m.getData().getString("text"));
			}
		});
		// The view must be focusable to receive key events.
		setFocusable(true);
	}

	public GameThread getThread() {
		return thread;
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
	}

	/**
	 * Call this before the game thread posts any status message.
	 */
	public void setTextView(TextView textView) {
		mStatusText = textView;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// A Thread can be started only once. A second start throws
			// IllegalThreadStateException, which this catch absorbs.
			thread.start();
		} catch (Exception e) {
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// setRunning(false) comes before join, because joining a thread that keeps looping would
		// block this callback indefinitely. An interrupt does not end the wait; the loop retries
		// until the thread has actually finished. This way the callback does not return while the
		// thread might still draw.
		boolean retry = true;
		thread.setRunning(false);
		// Wait until the game thread has finished
		while (retry) {
			try {
				thread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * The game thread holds all game state, images, paints, scores and tuning constants for every
	 * mode.
	 */
	class GameThread extends Thread {

		/*
		 * Various member variables
		 */
		private SurfaceHolder mSurfaceHolder;

		private Handler mHandler;

		private boolean mFirstRun;

		private String mScoreStr;
		private String mstr;
		private int[] ballTrailX;
		private int[] ballTrailY;
		/**
		 * This is public and not final, so other code can change it. The per-ball arrays are sized
		 * separately from it.
		 */
		public int MAX_BALLS = 5;

		public CountDownTimer CountdownTimer1;
		public CountDownTimer CountdownTimerMsg;
		public CountDownTimer CountdownTimerMsg2;

		/*
		 * Game modes
		 */
		public static final int GAME_MODE_SPLASHSCREEN = 1;
		public static final int GAME_MODE_PLAY = 2;
		public static final int GAME_MODE_HIGHSCORES = 3;
		public static final int GAME_MODE_MOREGAMES = 4;
		public static final int GAME_MODE_WHICHMODE = 5;
		public static final int GAME_MODE_DIFFICULTY = 6;
		public static final int GAME_MODE_HIGHSCORESPRE = 7;
		public static final int GAME_MODE_WHICHMODE2 = 8;
		public static final int GAME_MODE_HOWMANYPLAYERS = 9;
		
		/**
		 * The GM_* codes are distinct values from 1 to 19. The blocker and 5-chances variants were
		 * given 17 to 19, after 16, so a new mode needs a value not already taken.
		 */
		public static final int GM_30SECONDS = 1;
		public static final int GM_1MINUTE = 2;
		public static final int GM_BLOCKER = 3;
		public static final int GM_BLOCKERRF = 17;
		public static final int GM_BLOCKERLS = 18;
		
		public static final int GM_5CHANCES = 4;
		public static final int GM_5CHANCESLS = 19;
		
		public static final int GM_CONTINUOUS = 5;

		public static final int GM_AROUNDTHEWORLD = 6;

		public static final int GM_HORSE = 7;
		public static final int GM_PIG = 8;
		public static final int GM_3CHANCES = 9;
		public static final int GM_RAPIDFIRE = 10;
		public static final int GM_OVERTHEHOUSE = 11;
		public static final int GM_LEVELUP = 12;
		public static final int GM_30SECONDSRF = 13;
		public static final int GM_30SECONDSLS = 14;
		public static final int GM_60SECONDSRF = 15;
		public static final int GM_60SECONDSLS = 16;

		public static final int MAX_HIGHSCORES = 10;

		/*
		 * Shared Preferences for saving highscores
		 */
		public static final String PREFS_NAME = "SelticeBasketballLite";
		public static final String PREFS_NAME_SAVE = "SelticeBasketballLiteSave";
		private String HIGHSCORE_30SECONDS_PLAYER;
		private String HIGHSCORE_30SECONDS_SCORE;
		private String HIGHSCORE_30SECONDS_DATE;
		private String HIGHSCORE_30SECONDSLS_PLAYER;
		private String HIGHSCORE_30SECONDSLS_SCORE;
		private String HIGHSCORE_30SECONDSLS_DATE;
		private String HIGHSCORE_30SECONDSRF_PLAYER;
		private String HIGHSCORE_30SECONDSRF_SCORE;
		private String HIGHSCORE_30SECONDSRF_DATE;
		private String HIGHSCORE_1MINUTE_PLAYER;
		private String HIGHSCORE_1MINUTE_SCORE;
		private String HIGHSCORE_1MINUTE_DATE;
		private String HIGHSCORE_60SECONDSRF_PLAYER;
		private String HIGHSCORE_60SECONDSRF_SCORE;
		private String HIGHSCORE_60SECONDSRF_DATE;
		private String HIGHSCORE_60SECONDSLS_PLAYER;
		private String HIGHSCORE_60SECONDSLS_SCORE;
		private String HIGHSCORE_60SECONDSLS_DATE;

		private String HIGHSCORE_5CHANCES_PLAYER;
		private String HIGHSCORE_5CHANCES_SCORE;
		private String HIGHSCORE_5CHANCES_DATE;
		
		private String HIGHSCORE_5CHANCESLS_PLAYER;
		private String HIGHSCORE_5CHANCESLS_SCORE;
		private String HIGHSCORE_5CHANCESLS_DATE;
		
		private String HIGHSCORE_3CHANCES_PLAYER;
		private String HIGHSCORE_3CHANCES_SCORE;
		private String HIGHSCORE_3CHANCES_DATE;
		
		private String HIGHSCORE_HORSE_WIN;
		
		private String HIGHSCORE_HORSE_LOSS;
		
		private String HIGHSCORE_HORSE_PERCENT;

		private String HIGHSCORE_PIG_WIN;
		
		private String HIGHSCORE_PIG_LOSS;
		
		private String HIGHSCORE_PIG_PERCENT;

		private String HIGHSCORE_ATW_WIN;
		
		private String HIGHSCORE_ATW_LOSS;
		
		private String HIGHSCORE_ATW_PERCENT;
		
		private AlertDialog.Builder alert;

		/*
		 * Variables to store bitmap images loaded from resources
		 */
		BitmapFactory.Options options; // Options for decoding resource bitmaps
		private static final String sDispHelpOld = "DISPHELP008";
		private static final String sDispHelp = "DISPHELP009";
		private Bitmap mBackgroundImage;
		private Bitmap mBackgroundImage2;
		private Bitmap bmpBall,bmpBalllong; // Ball Image
		private Bitmap bmpBallShadow; // Ball shadow Image
		private Bitmap bmpHoopFront,bmpHoopFrontIn,bmpHoopFrontlong,bmpHoopFrontInlong; // Hoop Images
		private Bitmap bmpScoreHover; // Score Background Image
		private Bitmap bmpExitMode;
		private Bitmap bmpShots0, bmpShots1, bmpShots2, bmpShots3, bmpShots4,
				bmpShots5; // Images for the Hot Shot Icons
		private Bitmap bmpGuy1, bmpGuy2, bmpGuy3, bmpGuy4, bmpGuy5, bmpGuy6; // Images for the Guy Icons
		private Bitmap bmpGuy1long,bmpGuy2long,bmpGuy3long,bmpGuy4long,bmpGuy5long,bmpDunkBar;
		private Bitmap bmpGuy1b, bmpGuy2b, bmpGuy3b, bmpGuy4b, bmpGuy5b; // Alternate images for the Guy Icons
		private Bitmap bmpATWShots0, bmpATWShots1, bmpATWShots2, bmpATWShots3; // Images for the Around the World shot icons
		private Bitmap bmpPowerClassic, bmpPowerFlick;
		private Bitmap bmpSoundsOn, bmpSoundsOff, bmpSoundsBallOnly,
				bmpSoundsNoticeOnly;

		private Bitmap bmpMsg2Pts, bmpMsg3Pts, bmpMsgWelcome1, bmpMsgWelcome2;

		private Bitmap bmpATWButtonStay, bmpATWButtonGoBack, bmpATWLastChance;

		private Bitmap bmpBlockerStand,bmpBlockerStandlong;

		private Bitmap bmpBlockerJump,bmpBlockerJumplong;

		private Bitmap bmpGuy6long;

		private Bitmap bmpHorseShots, bmpHorseShotNormal, bmpHorseShotBounce, bmpHorseShotSwish,
				bmpHorseShotEyesClosed;
		private Bitmap bmpChooseLoc, bmpChooseShot, bmpChooseShotP1, bmpChooseShotP2,
				bmpChooseShotComputer, bmpProveIt;
		/*
		 * Basket location
		 */
		private int BASKET_START_X = 399;
		/**
		 * The basket box is 34 by 40: X from 399 to 433 and Y from 125 to 165. The hoop, blocker,
		 * 3-point and around-the-world positions below are all derived from these start values.
		 */
		private int BASKET_END_X = BASKET_START_X + 34;
		private int BASKET_START_Y = 125;
		private int BASKET_END_Y = BASKET_START_Y + 40;

		/*
		 * Sound setting (one of the ALL_SOUNDS values)
		 */
		private int mPlaySounds = 0;

		/*
		 * X and Y locations for the grab a guy menu interface system
		 */
		private float GRAB_x1, GRAB_y1, GRAB_x2, GRAB_y2;

		/*
		 * Variable to hold what type of time mode (30 seconds or 1 minute) being played
		 * and game and loading game
		 */
		private int mTimeMode = 0;
		public int mLoadWhichGame = 0;
		private int mGameMode;
		private int mWhichGame = 0;
		private int mWhichGameTmp = 0;

		/*
		 * Game time
		 */
		private int mTime = 30;

		/*
		 * Sound Pool
		 */
		private SoundPool soundPool;
		private HashMap<Integer, Integer> soundPoolMap;
		/**
		 * These sound IDs are the keys into soundPoolMap.
		 */
		public static final int SOUND_WIN = 1;
		public static final int SOUND_HIT = 2;
		public static final int SOUND_BUZZER = 3;
		public static final int SOUND_SWISH = 4;
		public static final int SOUND_RIM = 5;
		public static final int SOUND_BACKBOARD = 6;
		/**
		 * The sound settings run from 0 to 3. The default mPlaySounds of 0 means ALL_SOUNDS_ON.
		 */
		private static final int ALL_SOUNDS_ON = 0;
		private static final int ALL_SOUNDS_BALL_ONLY = 1;
		private static final int ALL_SOUNDS_NOTICE_ONLY = 2;
		private static final int ALL_SOUNDS_OFF = 3;
		/**
		 * The difficulty values run from 1 to 4. mDifficultyLevel starts at 0, which matches none
		 * of them.
		 */
		private static final int DIFF_EASY = 1;
		private static final int DIFF_NORMAL = 2;
		private static final int DIFF_HARD = 3;
		private static final int DIFF_2PLAYER = 4;
		/**
		 * mGender defaults to 0, which is GENDER_MALE.
		 */
		private static final int GENDER_MALE = 0;
		private static final int GENDER_FEMALE = 1;
		
		Random generator;
		
		private static final float BOUNCE_REDUCE = 0.9F;
		private static final float GRAVITY = 0.35f;
		private static final int MAX_BOUNCES = 2;
		private static final float VEL_ADJUST = 0.26F;
		private static final float MIN_REST = 2.0F;

		/**
		 * mTheme defaults to 0, which is THEME_DAY.
		 */
		private static final int THEME_DAY = 0;
		private static final int THEME_NIGHT = 1;
		
		/*
		 * Information for the game currently in progress
		 */
		private int mShots = 0;
		private int mShotsMade = 0;
		private int mShotsMissed = 0;
		private int mShotsPercent = 0;
		private int mScore = 0;
		private int shotsIn = 0;

		/*
		 * Paint variables
		 */
		private Paint goldpaint;
		private Paint whitepaint;
		private Paint whitepaint2;
		private Paint blackpaint;
		private Paint redpaint;
		private Paint redpaintx;
		private Paint scorepaint;

		private Paint arrowpaint;
		private Paint ballbgpaint;
		private Paint bgballpaint;
		private Paint fadepaint;

		/*
		 * Path for the arrow
		 */
		private Path arrow;

		/*
		 * Matrices for transforming bitmaps
		 */
		private Matrix matrix;
		private Matrix ballmatrix;

		
		/*
		 * Instruction screen state
		 */
		private int mShowInstScreen = 0;
	
		/*
		 * Variable to store the name of the player
		 */
		private String mPlayerName;
		
		private boolean mRun = false;

		/*
		 * General use counters
		 */
		private int newcounter = 0,i=0,last3=0;
		private int jj;

		/*
		 * Ball information
		 */
		private float[] ballX;
		private float[] ballY;
		private float[] d;
		private int[] ballAnimAngle;
		private float ballDXhelp = 0; // Ball DX Help
		private float ballDYhelp = 0; // Ball DY Help

		/*
		 * Ball Size
		 */
		private int BALL_RAD = 12;
		/**
		 * The diameter is computed once from BALL_RAD, giving 24. Changing BALL_RAD afterwards
		 * does not update it.
		 */
		private int BALL_DIAM = BALL_RAD * 2;

		/*
		 * Size and location of the front and back of the hoop
		 */
		private int HOOP_FRONT_THRESHOLD = 0; // Threshold for front of the hoop
		/**
		 * Java runs field initializers in declaration order, so these hoop-back bounds read
		 * BASKET_START_X and BASKET_START_Y only once, at construction: X from 433 to 453 and Y
		 * from 50 to 145. Changing the basket fields later does not move them, and declaring them
		 * above the basket fields would make them read 0.
		 */
		private int HOOP_BACK_X1 = BASKET_START_X + 34; // Left edge of the back of the hoop
		private int HOOP_BACK_X2 = BASKET_START_X + 54; // Right edge of the back of the hoop
		private int HOOP_BACK_TOP_Y = BASKET_START_Y - 75; // The top
		private int HOOP_BACK_BOTTOM_Y = BASKET_START_Y + 20; // The bottom

		/*
		 * Backboard Y position for each ball
		 */
		private int[] mBackboardY;
		
		/*
		 * Values to position static ball at the bottom left for user to grab
		 */
		private int BALL_STATIC_START_X = 90;
		private int BALL_STATIC_START_Y = 220;

		/*
		 * X position of the 3-point line
		 */
		private int LINE_3PT = BASKET_START_X - 214;
		
		
		/*
		 * Values for where the ball will start and trajectory
		 */
		private int BALL_START_X = BALL_STATIC_START_X + 70;
		private int BALL_START_Y = BALL_STATIC_START_Y;
		private int GUY_START_Y = 180;
		private int GUY_OFFSET = 45;
		/**
		 * The guy is drawn GUY_OFFSET (45) to the left of where the ball starts.
		 */
		private int GUY_START_X = BALL_START_X - GUY_OFFSET;

		private float DIST_TO_HOOP_FRONT = (float) 189.0;
		
		
		private float[] theta, ballVel, ballAngle, ballDX, ballDY;

		/*
		 * Hoop location and size
		 */
		private int HOOP_IMG_X = BASKET_START_X;
		/**
		 * HOOP_IMG_Y is 123, HOOP_FRONT_X is 402 and HOOP_FRONT_Y is 124.
		 */
		private int HOOP_IMG_Y = BASKET_START_Y - 2;
		private int HOOP_FRONT_RAD = 3;
		private int HOOP_FRONT_X = HOOP_IMG_X + 3;
		private int HOOP_FRONT_Y = HOOP_IMG_Y + 1;

		private int mInARow = 0;

		/*
		 * Location of ground
		 */
		private int GROUND = 300;

		private int mOnGuy = 1;

		/**
		 * These start at 160 and 220 and depend on BALL_START_X and BALL_START_Y being declared
		 * above them.
		 */
		private float ballXhelp = BALL_START_X;
		private float ballYhelp = BALL_START_Y;


		private boolean mLoadedGame = false;

		private int mOnMsg2 = 0;

		private boolean mStopTrail = false;

		private boolean mShowingMessage = false;
		
		private int mDifficultyLevel = 0;
		
		private boolean mGameOver = false;

		/**
		 * BLOCKER_START_X is 345, BLOCKER_START_Y is 161 and BLOCKER_HEIGHT is 143.
		 */
		private int BLOCKER_START_X = (int) (BASKET_START_X - 54);
		private int BLOCKER_START_Y = GUY_START_Y - 19;;
		private int BLOCKER_HEIGHT = BASKET_START_Y + 18;

		private int BLOCKER_X = BLOCKER_START_X;
		private float BLOCKER_Y = BLOCKER_START_Y;
		private float BLOCKER_MOVE_AMT = (float) 2.0;
		/**
		 * This takes a copy of GRAVITY when the object is built. Later changes to one do not
		 * affect the other.
		 */
		private float BLOCKER_GRAVITY = GRAVITY;

		
		private int mInARowBest = 0;

		private int mOnMsg = 0;

		private int mOnATWSpot = 0;
		private static final String strX = "X";
		/**
		 * There are seven spots: 335, 254, 183, 88, 183, 254, 335. The list mirrors around the
		 * middle spot. Entry i here pairs with entry i of ATWcpuAngles and ATWcpuVels, so the
		 * three arrays must keep the same length and order.
		 */
		private int[] ATW_ballX = {335,BASKET_START_X - 145,BASKET_START_X - 216,BASKET_START_X - 311,BASKET_START_X - 216,BASKET_START_X - 145,335};
		private float[] ATWcpuAngles = {(float) 13.838417,(float) 20.93663,(float) 24.001888,(float) 33.34886,(float) 29.996555,(float) 24.084055,(float) 13.838417};
		private float[] ATWcpuVels = {(float) 10.2, (float) 10.71, (float) 12.2025, (float) 12.75, (float) 11.73, (float) 10.965, (float) 10.2};
		private int mOnATWSpot2 = 0;
		private int mOnATWSpotDir = 1;

		private int onBall = 0;

		private float dx, dy, oldx, oldy, d2, oldd2;
		private int dhalf;
		private float r2;

		private float dx2,dy2;

		private int oni;
		private float txi, txj, tyi, tyj;

		private boolean mHorseMustMake = false;

		/**
		 * The six HP arrays are index-aligned, with seven entries each. HP_ballX works out to 335,
		 * 300, 254, 230, 183, 150, 88. Adding or removing a spot means editing every array at the
		 * same index.
		 */
		private int[] HP_ballX = {335,300,BASKET_START_X - 145,BASKET_START_X - 169,BASKET_START_X - 216,BASKET_START_X - 249,BASKET_START_X - 311,};
		private float[] HPcpuAngles = {(float) 13.838417,(float) 13.838417,(float) 20.93663,(float) 20.93663,(float) 24.001888,(float) 24.001888,(float) 33.34886,};
		private float[] HPcpuVels = {(float) 10.2, (float) 10.9, (float) 10.71, (float) 11.75, (float) 12.6025, (float) 12.85, (float) 12.75};
		private float[] HPcpuAngles_Bounce = {(float) 172.38611,(float) 170.24802,(float) 166.71614,(float) 164.2907,(float) 157.88245,(float) 153.7719,(float) 0};
		private float[] HPcpuVels_Bounce = {(float) 12.75, (float)12.75, (float)12.75, (float)12.75, (float)12.75, (float)12.75, (float)0};
		private float[] HPcpuAngles_NoBackboard = {(float) 10.596079,(float) 13.857424,(float) 12.127349,(float) 14.171316,(float) 18.150385,(float) 22.047304,(float) 32.16611};
		private float[] HPcpuVels_NoBackboard = {(float) 10.2, (float) 10.71, (float) 12.75, (float) 12.75, (float) 12.75, (float) 12.75, (float) 12.75};
		private boolean mHorseProving = false;

		boolean ballwasin = false;
  
		private boolean[] mHitBackboard;
		private int[] mRimBounceCount;
		private int[] mBounceCount;
		private boolean[] mBallBounced;
		private boolean[] mInHoop; // Boolean to determine if ball is in or out of hoop
		private boolean[] mWentIn; // Boolean to determine if ball went in
		private boolean[] ballActive; // Boolean to determine if ball is active or not
		private boolean[] mNoBasket; // True = no basket made
		private boolean[] mGrabbing; // Boolean to determine if ball is being grabbed or not
		private boolean[] mScoredThis; // Boolean indicating if they scored this time
		private boolean[] mBallsMoving; // Boolean to indicate if balls are moving

		
		private boolean mLoadMoreGames = false;

		private int mTheme = 0;

		private int mGender = 0;
		private int ActiveBalls = 0;

		private int mDelay = 10;

		private int mTries = 0;
		
		private float RADSQUARE = 310;
		
		private int mPowerMethod = 0;

		private int mATWOnPlayer = 1;

		private boolean IsRapidFire = false;

		private boolean IsBlocker = false;

		private boolean mATWLastChance = false;

		private boolean mLoadMarket = false;

		private int mShowAd = 0;

		private int mWhichHighScores = 0;
		/**
		 * These two values select which high-score table mWhichHighScores shows.
		 */
		public final static int HIGHSCORES_SCORES = 0;
		public final static int HIGHSCORES_WINSLOSSES = 1;

		private final static String sHSGame = "Game";
		private final static String sHSPlayers = "Player";
		private final static String sHSShots = "Score";
		private final static String sHSPercent = "Win %";
		private final static String sHS30s = "30s Normal";
		private final static String sHS60s = "60s Normal";
		private final static String sHS30sls = "30s Long Shot";
		private final static String sHS60sls = "60s Long Shot";
		private final static String sHS30srf = "30s Rapid Fire";
		private final static String sHS60srf = "60s Rapid Fire";
		private final static String sHSHotShot5 = "Hot Shot 5";
		private final static String sHSHotShot5LS = "HS-5 Long Shot";
		private final static String sHSHotShot3 = "Hot Shot 3";
		private final static String sHSGameAroundtheWorld1 = "Around";
		private final static String sHSGameAroundtheWorld2 = "the World";
		private final static String sHSGameHorse = "HORSE";
		private final static String sHSGamePig = "PIG";
		private final static String sHSWins = "Wins";
		private final static String sHSLosses = "Losses";

		private int mWinnerIs = 0;

		private int mShotsMissedComputer = 0;
		private int mShotsMissedHuman = 0;

		private boolean mPlacingGuy = false;

		private boolean mDisplayedHelpMsgOld = false;

		private int HIGHSCORE_DATE_X;

		private int HIGHSCORE_DATE_Y;

		private boolean mDisplayedHelpMsg;

		private static final String sHSDate = "Date";
		
		/*
		 * Horse Game Specific Stuff
		 */
		private static final String STR_HORSE_H = "H";
		private static final String STR_HORSE_HO = "H O";
		private static final String STR_HORSE_HOR = "H O R";
		private static final String STR_HORSE_HORS = "H O R S";
		private static final String STR_HORSE_HORSE = "H O R S E";
		private static final String STR_PIG_P = "P";
		private static final String STR_PIG_PI = "P I";
		private static final String STR_PIG_PIG = "P I G";
		private static final String STR_HORSE_MAKEIT = "Make the Shot";
		private static final String STR_HORSE_PROVEIT = "Prove It!";
		private float mLastVel = 0;
		private float mLastAngle = 0;
		private float mLastVelMade = 0;
		private float mLastAngleMade = 0;
		private int mGive = 0;
		/**
		 * HORSE_STEP_RESTART follows the three shot steps, and mOnHorseStep starts at step 1.
		 */
		private static final int HORSE_STEP_1 = 1;
		private static final int HORSE_STEP_2 = 2;
		private static final int HORSE_STEP_3 = 3;
		private static final int HORSE_STEP_RESTART = 4;
		private int mOnHorseStep = HORSE_STEP_1;
		private int mHorseShot = 0;
		// Shot Bonuses
		private static final int HORSE_SHOT_NORMAL = 0; 
		private static final int HORSE_SHOT_BOUNCE = 1; 
		private static final int HORSE_SHOT_SWISH = 2; 
		private static final int HORSE_SHOT_EYESCLOSED = 3;
		// Power Types
		private static final int POWER_NORMAL = 0;
		private static final int POWER_FLICK = 1;
		// Messages
		private static final int MSG_2PTS = 1;
		private static final int MSG_3PTS = 2;
		private static final int MSG_ATWCOMPBACK = 0;
		private static final int MSG_ATWCOMPSTAY = 1;
		private static final int MSG_WELCOME = 5;
		private static final int MSG_NONE = 6;
		// Computer choice messages
		private static final String sComputerGoingBack = "The computer chose to go back one place.";
		private static final String sComputerStaying = "The computer chose to stay.";
		
		
		private boolean mShowQuit = false;
		
		private final static String sStrTime = "Time: ";
		private int mHorseShotNew = 0;
		private static final String STR_HORSE_NEWSHOT = "New Shot";
		
		private EditText input;
	
	}
}
