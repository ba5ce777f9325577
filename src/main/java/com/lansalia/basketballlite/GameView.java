/*
 * Runs a 2D basketball shooting game on an Android SurfaceView. The view owns one GameThread that
 * holds all game state, and each frame moves the balls, runs computer turns and draws the current
 * screen. touchDownXY, touchMoveXY and touchUpXY turn a drag into a shot angle and speed. moveBall
 * and checkForCollision then integrate the flight and detect ground, backboard, rim, blocker and
 * basket contacts, and resetBall scores the result and moves the shooter for the next shot.
 * setGameMode, startNewGame and setHoopPosition switch screens, modes and hoop geometry, while
 * scores and settings live in SharedPreferences and game-over results appear in AlertDialogs. The
 * thread's state is guarded by the SurfaceHolder lock; the started thread draws the first frame,
 * and later frames are reposted through the view's Handler.
 */
package com.lansalia.basketballlite;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

/**
 * Surface view that owns the single GameThread. It registers itself as the holder's callback, so
 * surface creation starts the thread and surface destruction stops it, and it relays status
 * messages to a TextView supplied later.
 */
class GameView extends SurfaceView implements SurfaceHolder.Callback {
	/**
	 * Handle to the application context.
	 * Assigned by the GameThread constructor from its context argument, not by this view.
	 */
	private Context mContext;
	/**
	 * Status label set through setTextView. The Handler built in the constructor dereferences it
	 * on every message, so setTextView must be called before any message is sent to that handler.
	 */
	private TextView mStatusText;
	/**
	 * Created once in the constructor and never replaced, so the same thread object serves every
	 * surface lifetime of this view.
	 */
	private GameThread thread;

	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		SurfaceHolder holder = getHolder();
		// Registering before the thread exists works because the callbacks only fire once the
		// surface is created, and surfaceCreated is where the thread gets started.
		holder.addCallback(this);
		// The game thread posts status text updates through this handler
		thread = new GameThread(holder, context, new Handler() {
			@Override
			public void handleMessage(Message m) {
				// Each message must carry an int under "viz" holding a View visibility value and a
				// String under "text". A missing int reads as 0, which is View.VISIBLE.
				mStatusText.setVisibility(m.getData().getInt("viz"));
				mStatusText.setText(m.getData().getString("text"));
			}
		});
		// Lets the view take focus so key events can be delivered to it.
		setFocusable(true);
	}

	/**
	 * Exposes the game thread so touch coordinates and settings can be handed to it; its methods
	 * lock on the surface holder themselves.
	 */
	public GameThread getThread() {
		return thread;
	}

	/**
	 * The body is empty, so window focus changes neither pause nor resume the frame loop; only the
	 * surface callbacks affect the thread.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
	}

	public void setTextView(TextView textView) {
		mStatusText = textView;
	}

	/**
	 * Size changes are ignored because all drawing uses fixed pixel coordinates, such as the
	 * 480-wide black clear in doDraw and the hit boxes in touchDownXY.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Thread.start throws if the thread was already started, for example when the surface is
		// recreated after being destroyed. The empty catch swallows that, so a later
		// surfaceCreated does not begin a new frame loop.
		try {
			thread.start();
		} catch (Exception e) {
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		boolean retry = true;
		// Clearing mRun first makes the next run call return without reposting, which ends the
		// Handler-driven frame loop.
		thread.setRunning(false);
		// Wait until the game thread has finished
		while (retry) {
			try {
				// join only waits for the started thread, whose run draws a single frame. An
				// InterruptedException leaves retry true, so the wait is repeated until that
				// thread has ended.
				thread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * The game thread holds all game state, images, paints, scores and tuning constants for every
	 * mode.
	 * All state of this thread is read and written under a lock on mSurfaceHolder. Every shown
	 * accessor and setter takes that lock.
	 * The per-ball arrays are indexed by ball number, and onBall is the ball the player controls.
	 */
	class GameThread extends Thread {

		/*
		 * Various member variables
		 */
		/** Handle to the surface manager object we interact with */
		private SurfaceHolder mSurfaceHolder;

		/**
		 * Target of run's postDelayed(this, mDelay). It belongs to the thread that built the view,
		 * so every frame after the first executes on that thread's looper.
		 */
		private Handler mHandler;

		/**
		 * Kept only for getFirstRun and setFirstRun; the constructor starts it at false and no
		 * game logic reads it.
		 */
		private boolean mFirstRun;

		/* current value of score, but as string */
		private String mScoreStr;
		/**
		 * Holds the trimmed SAVE_GAME_<game> string that showMessageContinue5Chances reads from
		 * the save preferences file.
		 */
		private String mstr;
		// these arrays are used to draw the movement of any ball in the screen
		// a negative value is used as a flag to determine when a trail ends.
		private int[] ballTrailX;
		/**
		 * Paired with ballTrailX at the same index. moveBall writes both at index oni, and the
		 * draw loops stop at the first negative x.
		 */
		private int[] ballTrailY;
		/**
		 * Maximum number of balls that can be in the screen at once.
		 * This 5 only holds until resetGameVars sets 1 or 15.
		 * Bound for every per-ball loop; ballActive, ballX, ballY, mInHoop and mGrabbing need at least
		 * this many entries.
		 * This is public and not final, so other code can change it. The per-ball arrays are sized
		 * separately from it.
		 */
		public int MAX_BALLS = 5;

		/**
		 * Clock for the timed modes. It is null until startCountdown first runs, which is why
		 * every cancel call on it sits inside a try that swallows the exception.
		 */
		public CountDownTimer CountdownTimer1;
		/**
		 * Clears mOnMsg, the 2 or 3 point image, 1.5 seconds after startMsgCountdown sets it.
		 */
		public CountDownTimer CountdownTimerMsg;
		/**
		 * Clears mOnMsg2 2.5 seconds after startMsgCountdown2 sets it.
		 */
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
		 * Game identifiers held in mWhichGame. The number is also embedded in the
		 * SharedPreferences keys SCORE_<n>_SCORE, SCORE_<n>_WIN, INAROWBEST_<n>_<difficulty> and
		 * SAVE_GAME_<n>, so renumbering a mode moves its stored records.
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
		/**
		 * Display strings for the best-score table. loadHighscores turns a stored 0 into an empty
		 * string so the cell stays blank, but startNewGame stores the raw number, so a first
		 * game's score bar can read Best: 0 Pts.
		 */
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
		
		/**
		 * Win, loss and percentage strings for the versus games, filled by loadHighscores when the
		 * wins-and-losses page is selected.
		 */
		private String HIGHSCORE_HORSE_WIN;
		
		private String HIGHSCORE_HORSE_LOSS;
		
		private String HIGHSCORE_HORSE_PERCENT;

		private String HIGHSCORE_PIG_WIN;
		
		private String HIGHSCORE_PIG_LOSS;
		
		private String HIGHSCORE_PIG_PERCENT;

		private String HIGHSCORE_ATW_WIN;
		
		private String HIGHSCORE_ATW_LOSS;
		
		private String HIGHSCORE_ATW_PERCENT;
		
		/**
		 * Most recent game-over dialog builder. The OK handler in showMessageGameOver reassigns it
		 * to build the follow-up score dialog.
		 */
		private AlertDialog.Builder alert;

		/*
		 * Variables to store bitmap images loaded from resources
		 */
		BitmapFactory.Options options; // Options for decoding resource bitmaps
		/**
		 * Preference keys for whether the help overlay was dismissed. The constructor and
		 * cancelHelpMsg spell the same keys as literals, so a rename must change those calls too.
		 */
		private static final String sDispHelpOld = "DISPHELP008";
		private static final String sDispHelp = "DISPHELP009";
		/** The drawable to use as the background of the animation canvas */
		private Bitmap mBackgroundImage;
		/**
		 * Court picture drawn beneath the menu and high-score overlays. Its day or night version
		 * follows mTheme and is swapped by setTheme.
		 */
		private Bitmap mBackgroundImage2;
		/* basketball in game - big version, and its shadow */
		private Bitmap bmpBall,bmpBalllong; // Ball Image
		private Bitmap bmpBallShadow; // Ball shadow Image
		/* the portion of goal that is shown in front */
		private Bitmap bmpHoopFront,bmpHoopFrontIn,bmpHoopFrontlong,bmpHoopFrontInlong; // Hoop Images
		/* drawn behind the score at the top of the screen */
		private Bitmap bmpScoreHover; // Score Background Image
		/**
		 * Quit confirmation panel drawn at 86,96 over the game while mShowQuit is true;
		 * gameTouched holds the matching Yes and No areas.
		 */
		private Bitmap bmpExitMode;
		/**
		 * Hot Shot 5 remaining-shot icons: shots5 is drawn at zero misses, down to shots0 at five
		 * misses.
		 */
		private Bitmap bmpShots0, bmpShots1, bmpShots2, bmpShots3, bmpShots4,
				bmpShots5; // Images for the Hot Shot Icons
		/**
		 * Shooter poses selected by mOnGuy: 1 idle, 2 aiming, 3 shot released, 4 missed, 5 made.
		 * bmpGuy6 is only drawn on the title screen.
		 */
		private Bitmap bmpGuy1, bmpGuy2, bmpGuy3, bmpGuy4, bmpGuy5, bmpGuy6; // Images for the Guy Icons
		/* guy in game - big version */
		private Bitmap bmpGuy1long,bmpGuy2long,bmpGuy3long,bmpGuy4long,bmpGuy5long,bmpDunkBar;
		/**
		 * Second-shooter poses, drawn whenever mATWOnPlayer is not 1 so the two sides of a versus
		 * game look different. These images are the same for both gender settings.
		 */
		private Bitmap bmpGuy1b, bmpGuy2b, bmpGuy3b, bmpGuy4b, bmpGuy5b; // Alternate images for the Guy Icons
		/**
		 * Miss indicators shared by Around the World and Hot Shot 3, chosen from mShotsMissed.
		 */
		private Bitmap bmpATWShots0, bmpATWShots1, bmpATWShots2, bmpATWShots3; // Images for the Around the World shot icons
		/**
		 * Title-screen icons showing which aiming method mPowerMethod selects: classic (0) or
		 * flick (1).
		 */
		private Bitmap bmpPowerClassic, bmpPowerFlick;
		/**
		 * One icon per sound setting, drawn on the title screen from mPlaySounds.
		 */
		private Bitmap bmpSoundsOn, bmpSoundsOff, bmpSoundsBallOnly,
				bmpSoundsNoticeOnly;

		/**
		 * Score popups and help overlays. welcome1 is drawn when mPowerMethod is 0 and welcome2
		 * otherwise.
		 */
		private Bitmap bmpMsg2Pts, bmpMsg3Pts, bmpMsgWelcome1, bmpMsgWelcome2;

		/**
		 * Around the World top-left images: the stay button after one miss, the go-back button
		 * after two, and the last-chance banner.
		 */
		private Bitmap bmpATWButtonStay, bmpATWButtonGoBack, bmpATWLastChance;

		/**
		 * The standing image is used only while BLOCKER_Y equals BLOCKER_START_Y exactly; any
		 * other height draws the jump image.
		 */
		private Bitmap bmpBlockerStand,bmpBlockerStandlong;

		private Bitmap bmpBlockerJump,bmpBlockerJumplong;

		private Bitmap bmpGuy6long;

		/**
		 * Shot-type panel for HORSE and PIG, plus the four badges drawn at 375,218 during the
		 * shooting step, one per mHorseShot value.
		 */
		private Bitmap bmpHorseShots, bmpHorseShotNormal, bmpHorseShotBounce, bmpHorseShotSwish,
				bmpHorseShotEyesClosed;
		/**
		 * Step overlays for HORSE and PIG: the place-the-shooter prompt, the whose-turn-to-choose
		 * prompts, and the Prove It panel shown while mHorseProving.
		 */
		private Bitmap bmpChooseLoc, bmpChooseShot, bmpChooseShotP1, bmpChooseShotP2,
				bmpChooseShotComputer, bmpProveIt;
		/*
		 * Basket location
		 */
		private int BASKET_START_X = 399;
		/**
		 * The scoring box spans BASKET_START_X..BASKET_END_X by BASKET_START_Y..BASKET_END_Y,
		 * which is 399..433 by 125..165 here. setHoopPosition rewrites all four, to 420..442 by
		 * 167..185 for the lowered hoop.
		 */
		private int BASKET_END_X = BASKET_START_X + 34;
		private int BASKET_START_Y = 125;
		private int BASKET_END_Y = BASKET_START_Y + 40;

		/*
		 * Sound setting (one of the ALL_SOUNDS values)
		 */
		/* 0 - all sounds, 1 - ball only, 2 - notices only, otherwise off */
		private int mPlaySounds = 0;

		/*
		 * X and Y locations for the grab a guy menu interface system
		 */
		private float GRAB_x1, GRAB_y1, GRAB_x2, GRAB_y2;

		/*
		 * Variable to hold what type of time mode (30 seconds or 1 minute) being played
		 * and game and loading game
		 */
		/**
		 * mTimeMode is -1 for untimed games.
		 */
		//mTimeMode=60 - 60 second mode, =30 - 30 second mode.
		private int mTimeMode = 0;
		/**
		 * Set to 1 or 2 by taps on the more-games screen and by setLoadMarket(int); this class
		 * only writes it.
		 */
		public int mLoadWhichGame = 0;
		// current screen; 2 while a game is running, 3 for the high scores
		private int mGameMode;
		// which game is being played
		private int mWhichGame = 0;
		/**
		 * Holds the game id passed to clearHighScores or clearWinsLosses, so the dialog's Yes
		 * handler, which runs later, can build the preference keys.
		 */
		private int mWhichGameTmp = 0;

		/*
		 * Game time
		 */
		private int mTime = 30;

		/*
		 * Sound Pool
		 */
		private SoundPool soundPool;
		/**
		 * Maps SOUND_ constants to SoundPool sample ids. playSound unboxes the looked-up value, so
		 * it needs an entry for every sound it is given.
		 */
		private HashMap<Integer, Integer> soundPoolMap;
		/**
		 * Keys into soundPoolMap. The constructor loads samples for WIN, HIT, BUZZER, SWISH and
		 * RIM only, so playSound must be given one of those.
		 */
		public static final int SOUND_WIN = 1;
		public static final int SOUND_HIT = 2;
		public static final int SOUND_BUZZER = 3;
		public static final int SOUND_SWISH = 4;
		public static final int SOUND_RIM = 5;
		public static final int SOUND_BACKBOARD = 6;
		/**
		 * Sound settings persisted as WHICHSOUNDS. Ball sounds play for ON and BALL_ONLY, the
		 * buzzer for ON and NOTICE_ONLY, and toggleSounds cycles 0, 1, 2, 3, then back to 0.
		 */
		private static final int ALL_SOUNDS_ON = 0;
		private static final int ALL_SOUNDS_BALL_ONLY = 1;
		private static final int ALL_SOUNDS_NOTICE_ONLY = 2;
		private static final int ALL_SOUNDS_OFF = 3;
		/**
		 * DIFF_2PLAYER turns off computer turns and stops wins and losses from being saved. Modes
		 * picked straight from the mode menus use 0, which matches none of these constants.
		 */
		private static final int DIFF_EASY = 1;
		private static final int DIFF_NORMAL = 2;
		private static final int DIFF_HARD = 3;
		private static final int DIFF_2PLAYER = 4;
		/**
		 * Gender values stored under GENDER. The constructor and setGender compare with the
		 * literal 0, so any non-zero value selects the female images.
		 */
		private static final int GENDER_MALE = 0;
		private static final int GENDER_FEMALE = 1;
		
		/**
		 * One Random shared by shooter placement, computer shot choice and error, and the
		 * first-player coin toss in startNewGame.
		 */
		Random generator;
		
		/**
		 * Physics tuning values. moveBall adds the literal 0.35 and touchUpXY multiplies by the
		 * literal 0.26, so changing these names alone does not change the flight.
		 */
		private static final float BOUNCE_REDUCE = 0.9F;
		private static final float GRAVITY = 0.35f;
		private static final int MAX_BOUNCES = 2;
		private static final float VEL_ADJUST = 0.26F;
		private static final float MIN_REST = 2.0F;

		/**
		 * Theme values stored under THEME: 0 selects the bg1b court images and 1 the bg1c ones.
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
		/**
		 * Rapid Fire makes since the shooter last moved; resetBall only relocates the shooter once
		 * this reaches 6.
		 */
		private int shotsIn = 0;

		/*
		 * Paint variables
		 */
		private Paint goldpaint;
		private Paint whitepaint;
		private Paint whitepaint2;
		/**
		 * Used for the full-screen clear in doDraw and for the trail dots.
		 */
		private Paint blackpaint;
		/**
		 * Timer digits and the opponent's HORSE or PIG letters.
		 */
		private Paint redpaint;
		/**
		 * Draws the X that marks where a shot touched the backboard during a no-backboard HORSE or
		 * PIG shot.
		 */
		private Paint redpaintx;
		/**
		 * Score-bar text, dark grey at size 13.
		 */
		private Paint scorepaint;

		/**
		 * Translucent fill for the aiming arrow path.
		 */
		private Paint arrowpaint;
		private Paint ballbgpaint;
		/**
		 * Brown disc one pixel larger than the ball, painted behind the rotating ball bitmap.
		 */
		private Paint bgballpaint;
		/**
		 * Opaque black that covers the court below the score bar for the eyes-closed HORSE shot.
		 */
		private Paint fadepaint;

		/*
		 * Path for the arrow
		 */
		// arrow drawn while a grabbed ball is aimed with the classic power method
		private Path arrow;

		/*
		 * Matrices for transforming bitmaps
		 */
		private Matrix matrix;
		//Our matrix to use for the ball
		private Matrix ballmatrix;

		
		/*
		 * Instruction screen state
		 */
		private int mShowInstScreen = 0;
	
		/*
		 * Variable to store the name of the player
		 */
		private String mPlayerName;
		
		/**
		 * Frame-loop switch. run draws and reposts only while this is true, so setRunning(false)
		 * stops the loop after the current frame.
		 */
		private boolean mRun = false;

		/*
		 * General use counters
		 */
		/**
		 * newcounter is used when drawing the high score.
		 * The field i doubles as the trail-reset counter in the constructor and is left at 1000
		 * afterwards, so any other loop reusing it must reset it first.
		 * This is shared by the draw loops, so nested use overwrites it.
		 */
		private int newcounter = 0,i=0,last3=0;
		/**
		 * Step counter for the loop in checkCollision that walks a ball out of an overlap.
		 */
		private int jj;

		/*
		 * Ball information
		 */
		// X position of ball (center)
		private float[] ballX;
		// Y position of ball (center)
		private float[] ballY;
		// drag distance per ball, sets the shot power
		private float[] d;
		/**
		 * Spin of each ball in degrees; setBallRect adds or subtracts 5 per frame and zeroes it
		 * when the ball is still.
		 */
		private int[] ballAnimAngle;
		private float ballDXhelp = 0; // Ball DX Help
		private float ballDYhelp = 0; // Ball DY Help

		/*
		 * Ball Size
		 */
		// Pixel radius of ball
		private int BALL_RAD = 12;
		/**
		 * Derived once at construction; setHoopPosition sets BALL_RAD and BALL_DIAM separately, so
		 * keep them as radius and double.
		 * The diameter is computed once from BALL_RAD, giving 24. Changing BALL_RAD afterwards
		 * does not update it.
		 */
		private int BALL_DIAM = BALL_RAD * 2;

		/*
		 * Size and location of the front and back of the hoop
		 */
		private int HOOP_FRONT_THRESHOLD = 0; // Threshold for front of the hoop
		/**
		 * With BASKET_START_X 399 and BASKET_START_Y 125, the backboard box is x 433..453 and y
		 * 50..145, the same values setHoopPosition(0) assigns.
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
		/**
		 * Leftmost shooter position and the ball's resting height. Placement code randomises ball
		 * x from this base, for example 90..365 after a normal made shot.
		 */
		private int BALL_STATIC_START_Y = 220;

		/*
		 * X position of the 3-point line
		 */
		private int LINE_3PT = BASKET_START_X - 214;
		
		
		/*
		 * Values for where the ball will start and trajectory
		 */
		private int BALL_START_X = BALL_STATIC_START_X + 70;
		/**
		 * Launch point of the current shot. resetBall, nextATWPlayer and HORSE placement rewrite
		 * it whenever the shooter moves, and scoring compares it with LINE_3PT to award 2 or 3
		 * points.
		 */
		private int BALL_START_Y = BALL_STATIC_START_Y;
		/**
		 * Top of the shooter sprite: 180 here and 201 for the lowered hoop.
		 */
		private int GUY_START_Y = 180;
		/**
		 * Horizontal gap from ball to shooter sprite. GUY_START_X is recomputed as BALL_START_X -
		 * GUY_OFFSET after each move, giving 160 - 45 = 115 at start.
		 */
		private int GUY_OFFSET = 45;
		private int GUY_START_X = BALL_START_X - GUY_OFFSET;

		/**
		 * Compared with a squared distance in checkForCollision, so 189 means the ball centre must
		 * come within about 13.7 pixels of the rim point. The lowered hoop uses 87, about 9.3
		 * pixels.
		 */
		private float DIST_TO_HOOP_FRONT = 189.0f;
		
		
		private float[] theta, ballVel, ballAngle, ballDX, ballDY;

		/*
		 * Hoop location and size
		 */
		/* position of the front of the hoop */
		private int HOOP_IMG_X = BASKET_START_X;
		/**
		 * The hoop front uses this same position both in game and on the menu and high score
		 * screens.
		 * HOOP_IMG_Y is 123, HOOP_FRONT_X is 402 and HOOP_FRONT_Y is 124.
		 */
		private int HOOP_IMG_Y = BASKET_START_Y - 2;
		// Radius of hoop front
		private int HOOP_FRONT_RAD = 3;
		private int HOOP_FRONT_X = HOOP_IMG_X + 3;
		private int HOOP_FRONT_Y = HOOP_IMG_Y + 1;

		/**
		 * Current streak of made shots. A miss in resetBall zeroes it, and a new best is saved at
		 * once through saveInARowBest.
		 */
		private int mInARow = 0;

		/*
		 * Location of ground
		 */
		/* y of the ground; ball shadows are drawn on it */
		private int GROUND = 300;

		/* The current guy image shown.  1 to 5 */
		private int mOnGuy = 1;

		private float ballXhelp = BALL_START_X;
		private float ballYhelp = BALL_START_Y;


		/**
		 * When true, resetGameVars keeps the shot counters and resetBall skips the miss
		 * bookkeeping. Every assignment to it in this class sets it to false.
		 */
		private boolean mLoadedGame = false;

		/* when mOnMsg2 is 5, a welcome image is shown when a game is started */
		private int mOnMsg2 = 0;

		/**
		 * Once a ball touches the backboard, rim or basket, moveBall stops adding trail points, so
		 * the dotted trail shows only the clean arc.
		 */
		private boolean mStopTrail = false;

		/**
		 * Gate that allows one dialog at a time. Every dialog button and mMessageCancelled clear
		 * it, and startNewGame clears it as well.
		 */
		private boolean mShowingMessage = false;
		// Back, or a touch outside, closes a message; this clears the flag as its buttons do.
		private final DialogInterface.OnCancelListener mMessageCancelled = new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				mShowingMessage = false;
			}
		};
		
		/**
		 * 0 for solo modes picked straight from the mode menus, 1 to 3 for games against the
		 * computer or the blocker, and 4 for two human players.
		 */
		private int mDifficultyLevel = 0;
		
		/**
		 * Once true, launches are refused, made shots no longer add points, and computerShoot does
		 * nothing; startNewGame clears it.
		 */
		private boolean mGameOver = false;

		/**
		 * Blocker x, resting y and height: 345, 161 and 143 for the normal hoop. setHoopPosition
		 * resets them, to 395, 192 and 71 when the hoop is lowered.
		 */
		private int BLOCKER_START_X = BASKET_START_X - 54;
		private int BLOCKER_START_Y = GUY_START_Y - 19;;
		private int BLOCKER_HEIGHT = BASKET_START_Y + 18;

		/**
		 * BLOCKER_MOVE_AMT is the blocker's vertical speed, with down as positive. Starting at
		 * +2.0 means the first animation frame lands it below its rest height, so gameAnimations
		 * immediately clamps it and launches the first jump.
		 */
		private int BLOCKER_X = BLOCKER_START_X;
		private float BLOCKER_Y = BLOCKER_START_Y;
		private float BLOCKER_MOVE_AMT = 2.0f;
		private float BLOCKER_GRAVITY = GRAVITY;

		
		/**
		 * Best streak for this game and difficulty, loaded by getBestInARow and written by
		 * saveInARowBest.
		 */
		private int mInARowBest = 0;

		/* when mOnMsg is non-zero, an image is shown when points are earned */
		private int mOnMsg = 0;

		// What spot we are on: 0-6
		private int mOnATWSpot = 0;
		/**
		 * Text of the backboard marker; doGameDrawHorsePig draws the same letter as a literal.
		 */
		private static final String strX = "X";
		/**
		 * Shooter x for each of the seven Around the World spots. With BASKET_START_X 399 they are
		 * 335, 254, 183, 88, 183, 254, 335, so the route goes out and back. They are computed once
		 * here, so setHoopPosition does not change them.
		 */
		private int[] ATW_ballX = {335,BASKET_START_X - 145,BASKET_START_X - 216,BASKET_START_X - 311,BASKET_START_X - 216,BASKET_START_X - 145,335};
		/**
		 * Launch angle in degrees for each spot when the computer shoots in Around the World,
		 * indexed by mOnATWSpot like ATW_ballX.
		 */
		private float[] ATWcpuAngles = {(float) 13.838417,(float) 20.93663,(float) 24.001888,(float) 33.34886,(float) 29.996555,(float) 24.084055,(float) 13.838417};
		/**
		 * Launch speed for each spot, paired with ATWcpuAngles; computerShoot may add a random
		 * angle error before launching.
		 */
		private float[] ATWcpuVels = {(float) 10.2, (float) 10.71, (float) 12.2025, (float) 12.75, (float) 11.73, (float) 10.965, (float) 10.2};
		// How long we've been on spot
		private int mOnATWSpot2 = 0;
		// Direction of player - 1 to shoot 3-point
		// -1 to shoot layup
		private int mOnATWSpotDir = 1;

		/* The current ball that user is on */
		private int onBall = 0;

		/**
		 * Scratch values for checkCollision, shared across ball pairs rather than kept per pair.
		 */
		private float dx, dy, oldx, oldy, d2, oldd2;
		/**
		 * Half the arrow length, rounded; it places the arrow head in preResetArrowMatrix.
		 */
		private int dhalf;
		/**
		 * Ball diameter, used by checkCollision as a per-axis prefilter before the
		 * squared-distance test.
		 */
		private float r2;

		/**
		 * Unit step along a ball's launch direction, used to walk it out of an overlap.
		 */
		private float dx2,dy2;

		/**
		 * Next free trail slot. Launches reset it to 0, and moveBall stops recording at 1000.
		 */
		private int oni;
		/**
		 * New velocity components for balls i and j. All four are computed before any is stored,
		 * so none uses an already-updated value.
		 */
		private float txi, txj, tyi, tyj;

		/**
		 * True while the second shooter must copy the shot just made. The computer replays
		 * mLastAngle and mLastVel in that state.
		 */
		private boolean mHorseMustMake = false;

		/**
		 * Seven shooter x positions for the computer's HORSE and PIG shots: 335, 300, 254, 230,
		 * 183, 150 and 88 with the normal hoop.
		 */
		private int[] HP_ballX = {335,300,BASKET_START_X - 145,BASKET_START_X - 169,BASKET_START_X - 216,BASKET_START_X - 249,BASKET_START_X - 311,};
		/**
		 * Angle and speed per position for the computer's normal and eyes-closed shots, indexed by
		 * mOnATWSpot.
		 */
		private float[] HPcpuAngles = {(float) 13.838417,(float) 13.838417,(float) 20.93663,(float) 20.93663,(float) 24.001888,(float) 24.001888,(float) 33.34886,};
		private float[] HPcpuVels = {(float) 10.2, (float) 10.9, (float) 10.71, (float) 11.75, (float) 12.6025, (float) 12.85, (float) 12.75};
		/**
		 * Bounce-shot angle and speed per position. The seventh entry is zero, and
		 * computerPickShot only picks positions 0..5 for this shot type.
		 */
		private float[] HPcpuAngles_Bounce = {(float) 172.38611,(float) 170.24802,(float) 166.71614,(float) 164.2907,(float) 157.88245,(float) 153.7719,(float) 0};
		private float[] HPcpuVels_Bounce = {(float) 12.75, (float)12.75, (float)12.75, (float)12.75, (float)12.75, (float)12.75, (float)0};
		/**
		 * Angles and speeds for the no-backboard shot from the same seven positions.
		 */
		private float[] HPcpuAngles_NoBackboard = {(float) 10.596079,(float) 13.857424,(float) 12.127349,(float) 14.171316,(float) 18.150385,(float) 22.047304,(float) 32.16611};
		private float[] HPcpuVels_NoBackboard = {(float) 10.2, (float) 10.71, (float) 12.75, (float) 12.75, (float) 12.75, (float) 12.75, (float) 12.75};
		/**
		 * True once a shooter has taken their last letter; the shooter who set the shot must then
		 * make it again to end the game.
		 */
		private boolean mHorseProving = false;

		/**
		 * Set by the draw loops when any active ball is inside the hoop, so the rim is redrawn
		 * over it with the in-hoop image.
		 */
		boolean ballwasin = false;
  
		/**
		 * Per-ball flight flags, cleared on each launch or reset. mHitBackboard disqualifies a
		 * no-backboard HORSE shot and ends the flight at the next ground contact.
		 */
		private boolean[] mHitBackboard;
		/**
		 * Rim hits this flight. Above 3 the ball is pushed clear of the rim, and above 20 it is
		 * reset.
		 */
		private int[] mRimBounceCount;
		/**
		 * Ground contacts this flight; the second one resets the ball.
		 */
		private int[] mBounceCount;
		/**
		 * Set when a ball that has not gone in touches the ground, which a bounce HORSE shot
		 * requires before it counts.
		 */
		private boolean[] mBallBounced;
		private boolean[] mInHoop; // Boolean to determine if ball is in or out of hoop
		private boolean[] mWentIn; // Boolean to determine if ball went in
		private boolean[] ballActive; // Boolean to determine if ball is active or not
		/**
		 * Set by a ground bounce or by an entry from below the rim; moveBall clears it once the
		 * ball rises above the basket top again.
		 */
		private boolean[] mNoBasket; // True = no basket made
		private boolean[] mGrabbing; // Boolean to determine if ball is being grabbed or not
		/**
		 * Keeps one ball from scoring twice while it stays inside the basket box across several
		 * frames.
		 */
		private boolean[] mScoredThis; // Boolean indicating if they scored this time
		/**
		 * run only calls moveBall while at least one entry is true. Launches set it and resetBall
		 * clears it.
		 */
		private boolean[] mBallsMoving; // Boolean to indicate if balls are moving

		
		/**
		 * Only read and written through getLoadMoreGames and setLoadMoreGames.
		 */
		private boolean mLoadMoreGames = false;

		/**
		 * Current court theme, read at startup and changed by setTheme; setGameMode uses it to
		 * choose the in-game background.
		 */
		private int mTheme = 0;

		private int mGender = 0;
		// How many balls present
		private int ActiveBalls = 0;

		/**
		 * Milliseconds before the next frame. run resets it to 5 after each post, so a 3000 set by
		 * the computer's turn logic delays only one frame.
		 */
		private int mDelay = 10;

		/**
		 * Caps computerPickShot's reroll loop at 100 attempts.
		 */
		private int mTries = 0;
		
		/**
		 * Squared centre distance below which two balls overlap, about 17.6 pixels, less than the
		 * 24-pixel ball diameter.
		 */
		private float RADSQUARE = 310;
		
		/* 0 - classic, 1 - flick */
		private int mPowerMethod = 0;

		// Which player presently shooting (1 or 2)
		private int mATWOnPlayer = 1;

		// Is this a Rapid Fire or Blocker game?
		private boolean IsRapidFire = false;

		/**
		 * Derived from mWhichGame in startNewGame. It enables blocker motion in gameAnimations and
		 * the blocker hit test in checkForCollision.
		 */
		private boolean IsBlocker = false;

		/**
		 * True after one player makes spot 6 in Around the World. The other player then gets one
		 * run at it, and their miss or go-back ends the game.
		 */
		private boolean mATWLastChance = false;

		/**
		 * Raised by a title-screen tap and reported through getLoadMarket; this class does not act
		 * on it.
		 */
		private boolean mLoadMarket = false;

		/**
		 * 1 while a game is on screen and 2 on every other screen, set by setGameMode.
		 */
		private int mShowAd = 0;

		/* which page of the high scores is shown */
		private int mWhichHighScores = 0;
		/**
		 * Values of mWhichHighScores: page 0 shows best scores, page 1 shows wins and losses.
		 */
		public final static int HIGHSCORES_SCORES = 0;
		public final static int HIGHSCORES_WINSLOSSES = 1;

		/**
		 * Table headings and row labels; doDraw draws the same text as literals.
		 */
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

		/**
		 * 0 for a tie, 1 when player one wins, 2 when the second player or the computer wins; read
		 * by showMessageGameOverATW.
		 */
		private int mWinnerIs = 0;

		/**
		 * Letters held by each side in HORSE and PIG. PIG is lost at 3 and HORSE at 5.
		 */
		private int mShotsMissedComputer = 0;
		private int mShotsMissedHuman = 0;

		/**
		 * True while the player drags the shooter to a spot on the HORSE and PIG place step.
		 */
		private boolean mPlacingGuy = false;

		/**
		 * Read from DISPHELP008 at startup.
		 */
		private boolean mDisplayedHelpMsgOld = false;

		/**
		 * Anchor of the high-score table: columns are offset from this x and rows step down from
		 * this y.
		 */
		private int HIGHSCORE_DATE_X;

		private int HIGHSCORE_DATE_Y;

		/**
		 * When false, startNewGame shows the welcome overlay. The first launch sets it true and
		 * saves DISPHELP009, and switching aiming method clears it again.
		 */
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
		/**
		 * Last human launch angle and speed, recorded in touchUpXY so the computer can copy the
		 * player's shot.
		 */
		private float mLastVel = 0;
		private float mLastAngle = 0;
		/**
		 * Angle and speed of the last made shot by either side, replayed when the computer must
		 * prove it.
		 */
		private float mLastVelMade = 0;
		private float mLastAngleMade = 0;
		/**
		 * Accuracy threshold in computerShoot: a random 0..99 above it spoils the computer's HORSE
		 * or PIG shot.
		 */
		private int mGive = 0;
		/**
		 * HORSE and PIG turn steps held in mOnHorseStep: 1 choose shot, 2 place shooter, 3 shoot,
		 * and 4 a pause before the computer's turn that run turns back into step 1.
		 */
		private static final int HORSE_STEP_1 = 1;
		private static final int HORSE_STEP_2 = 2;
		private static final int HORSE_STEP_3 = 3;
		private static final int HORSE_STEP_RESTART = 4;
		/* used for game mode - pig -horse - atw */
		private int mOnHorseStep = HORSE_STEP_1;
		/**
		 * Chosen shot type: 0 normal, 1 bounce, 2 no backboard, 3 eyes closed. Only 1 and 2 change
		 * whether a made shot counts.
		 */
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
		/**
		 * Argument values for computerToast.
		 */
		private static final int MSG_ATWCOMPBACK = 0;
		private static final int MSG_ATWCOMPSTAY = 1;
		/**
		 * mOnMsg2 value that shows the welcome overlay.
		 */
		private static final int MSG_WELCOME = 5;
		private static final int MSG_NONE = 6;
		// Computer choice messages
		private static final String sComputerGoingBack = "The computer chose to go back one place.";
		private static final String sComputerStaying = "The computer chose to stay.";
		
		
		/* whether to show the quit mode screen */
		private boolean mShowQuit = false;
		
		private final static String sStrTime = "Time: ";
		/**
		 * Candidate shot while computerPickShot rerolls, so it never repeats the previous type.
		 */
		private int mHorseShotNew = 0;
		private static final String STR_HORSE_NEWSHOT = "New Shot";
		
		/**
		 * Name box in the new-high-score dialog, kept as a field so the OK handler can read it.
		 */
		private EditText input;


		/**
		 * Runs the game off the UI thread; its constructor loads preferences, sprites, sounds and
		 * paints, then starts the game in mode 1.
		 */
		//Constructor
		public GameThread(SurfaceHolder surfaceHolder, Context context, Handler handler) {


			// Stored first, since every method below locks on this holder.
			mSurfaceHolder = surfaceHolder;
			mHandler = handler;
			mContext = context;
			mFirstRun = false;
			mScoreStr = new String();
	        // Trail capacity of 1000 points. Every reset loop and draw loop uses the same literal
	        // bound.
	        ballTrailX = new int[1000];
	        ballTrailY = new int[1000];
			// Balls left of this x skip the rim distance test. At construction HOOP_FRONT_X is
			// 402, so the threshold is 402 - 48 = 354.
			HOOP_FRONT_THRESHOLD=HOOP_FRONT_X-(BALL_DIAM*2);
	        //initialize ball trail
			while(i<1000){
				ballTrailX[i] = -1;
				ballTrailY[i]=-1;
				i++;
			}
			   // Fifteen entries matches the largest MAX_BALLS, the 15 set for Rapid Fire in
			   // resetGameVars.
			   d = new float[15]; theta = new float[15];
				   ballX = new float[15];
				   ballY = new float[15];
				   ballVel = new float[15]; ballDX = new float[15]; ballDY = new float[15];
				   ballAngle = new float[15];ballAnimAngle = new int[15];
				   mInHoop=new boolean[15];mWentIn=new boolean[15];
				   ballActive=new boolean[15];mHitBackboard=new boolean[15];
				   mRimBounceCount=new int[15];mBounceCount=new int[15];
				   mBackboardY=new int[15]; 
				   mBallBounced=new boolean[15];mHitBackboard=new boolean[15];mNoBasket=new boolean[15];mGrabbing=new boolean[15];mScoredThis=new boolean[15];mBallsMoving =new boolean[15];
			   // MAX_BALLS is still 5 at this point, so only entries 0..4 are set here; the rest
			   // keep Java's zero and false defaults.
			   resetAllBalls();//must be done AFTER instantiation!
			mstr=new String();
			arrow = new Path();
			ballmatrix = new Matrix();

			// Settings file: the player name, theme, gender, sound, aiming method and help flags
			// are all read from it below.
			SharedPreferences settings = mContext.getSharedPreferences("SelticeBasketballLite", Context.MODE_PRIVATE);
	    	//load PlayerName
	    	String palyername = settings.getString("PlayerName", "Player");
	    	mPlayerName=new String();
	    	mPlayerName=palyername;

			options = new BitmapFactory.Options();
			options.inDither = false;
			options.inScaled = false;

			matrix = new Matrix();
			// Created before any game starts, since startNewGame and resetBall draw from it.
			generator = new Random();

           // Set up sound effects
	        soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
	        soundPoolMap = new HashMap<Integer, Integer>();
	        // getContext() here is the enclosing GameView's context. load returns a sample id,
	        // which playSound later looks up through this map.
	        soundPoolMap.put(SOUND_WIN, soundPool.load(getContext(), R.raw.win, 1));
	        soundPoolMap.put(SOUND_HIT, soundPool.load(getContext(), R.raw.hit, 1));
	        soundPoolMap.put(SOUND_BUZZER, soundPool.load(getContext(), R.raw.buzzer,1));
	        soundPoolMap.put(SOUND_SWISH, soundPool.load(getContext(), R.raw.swish,1));
	        soundPoolMap.put(SOUND_RIM, soundPool.load(getContext(), R.raw.rim,1));
	        
				// Starting every table string as empty means drawText never receives null before
				// loadHighscores runs.
				HIGHSCORE_1MINUTE_SCORE=new String();HIGHSCORE_1MINUTE_SCORE="";
		    	HIGHSCORE_1MINUTE_DATE=new String();HIGHSCORE_1MINUTE_DATE="";
		    	HIGHSCORE_1MINUTE_PLAYER=new String();HIGHSCORE_1MINUTE_PLAYER="";
				HIGHSCORE_30SECONDS_SCORE=new String();HIGHSCORE_30SECONDS_SCORE="";
		    	HIGHSCORE_30SECONDS_DATE=new String();HIGHSCORE_30SECONDS_DATE="";
		    	HIGHSCORE_30SECONDS_PLAYER=new String();HIGHSCORE_30SECONDS_PLAYER="";
				HIGHSCORE_5CHANCES_SCORE=new String();HIGHSCORE_5CHANCES_SCORE="";
		    	HIGHSCORE_5CHANCES_DATE=new String();HIGHSCORE_5CHANCES_DATE="";
		    	HIGHSCORE_5CHANCES_PLAYER=new String();HIGHSCORE_5CHANCES_PLAYER="";
				HIGHSCORE_PIG_WIN=new String();HIGHSCORE_PIG_WIN="";
				HIGHSCORE_HORSE_WIN=new String();HIGHSCORE_HORSE_WIN="";
				HIGHSCORE_ATW_WIN=new String();HIGHSCORE_ATW_WIN="";
				HIGHSCORE_PIG_LOSS=new String();HIGHSCORE_PIG_LOSS="";
				HIGHSCORE_HORSE_LOSS=new String();HIGHSCORE_HORSE_LOSS="";
				HIGHSCORE_ATW_LOSS=new String();HIGHSCORE_ATW_LOSS="";
				HIGHSCORE_PIG_PERCENT=new String();HIGHSCORE_PIG_PERCENT="";
				HIGHSCORE_HORSE_PERCENT=new String();HIGHSCORE_HORSE_PERCENT="";
				HIGHSCORE_ATW_PERCENT=new String();HIGHSCORE_ATW_PERCENT="";

				//create sprites - Background
	    		mBackgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.splashscreen);

	    		//load theme and gender to figure out what to draw
	    		mTheme = settings.getInt("THEME", 0);mGender = settings.getInt("GENDER", 0);
	    		//load theme court
		    	if(mTheme==1){mBackgroundImage2 = BitmapFactory.decodeResource(getResources(), R.drawable.bg1c);
		    	} else {mBackgroundImage2 = BitmapFactory.decodeResource(getResources(), R.drawable.bg1b);}

		    	
		    	//create sprites - Misc
	    		bmpBall = BitmapFactory.decodeResource(getResources(), R.drawable.basketballsmall);
          		// Long-court sprites, drawn instead of the normal ones in the long-shot modes.
          		bmpBalllong = BitmapFactory.decodeResource(getResources(), R.drawable.basketballsmalllong);
	    		bmpBallShadow = BitmapFactory.decodeResource(getResources(), R.drawable.ballshadow);
	    		bmpHoopFront = BitmapFactory.decodeResource(getResources(), R.drawable.hoopfrontb);
	    		bmpHoopFrontIn = BitmapFactory.decodeResource(getResources(), R.drawable.hoopfrontinb);
	    		bmpHoopFrontlong = BitmapFactory.decodeResource(getResources(), R.drawable.hoopfrontblong);
	    		bmpHoopFrontInlong = BitmapFactory.decodeResource(getResources(), R.drawable.hoopfrontinblong);
	    		bmpScoreHover = BitmapFactory.decodeResource(getResources(), R.drawable.scorehover);
	    		bmpExitMode = BitmapFactory.decodeResource(getResources(), R.drawable.exitdialog);
	    		bmpShots0 = BitmapFactory.decodeResource(getResources(), R.drawable.shots0);
	    		bmpShots1 = BitmapFactory.decodeResource(getResources(), R.drawable.shots1);
	    		bmpShots2 = BitmapFactory.decodeResource(getResources(), R.drawable.shots2);
	    		bmpShots3 = BitmapFactory.decodeResource(getResources(), R.drawable.shots3);
	    		bmpShots4 = BitmapFactory.decodeResource(getResources(), R.drawable.shots4);
	    		bmpShots5 = BitmapFactory.decodeResource(getResources(), R.drawable.shots5);
	    		//player graphics
	    		if(mGender==0){
		    		// Any gender value other than 0 loads the girl sprites; setGender repeats this
		    		// choice when the setting changes.
		    		bmpGuy1 = BitmapFactory.decodeResource(getResources(), R.drawable.guy1);
		    		bmpGuy2 = BitmapFactory.decodeResource(getResources(), R.drawable.guy2);
		    		bmpGuy3 = BitmapFactory.decodeResource(getResources(), R.drawable.guy3);
		    		bmpGuy4 = BitmapFactory.decodeResource(getResources(), R.drawable.guy4);
		    		bmpGuy5 = BitmapFactory.decodeResource(getResources(), R.drawable.guy5);
		    		bmpGuy6 = BitmapFactory.decodeResource(getResources(), R.drawable.guy6);
	    		} else {//female
		    		bmpGuy1 = BitmapFactory.decodeResource(getResources(), R.drawable.girl1);
		    		bmpGuy2 = BitmapFactory.decodeResource(getResources(), R.drawable.girl2);
		    		bmpGuy3 = BitmapFactory.decodeResource(getResources(), R.drawable.girl3);
		    		bmpGuy4 = BitmapFactory.decodeResource(getResources(), R.drawable.girl4);
		    		bmpGuy5 = BitmapFactory.decodeResource(getResources(), R.drawable.girl5);
		    		bmpGuy6 = BitmapFactory.decodeResource(getResources(), R.drawable.girl6);		    		
	    		}
	    		//Longshot players
	    		if(mGender==0){//for male(default)
		    		// Long-court shooter poses follow the same gender choice as the normal poses
		    		// above.
		    		bmpGuy1long = BitmapFactory.decodeResource(getResources(), R.drawable.guy1long);
		    		bmpGuy2long = BitmapFactory.decodeResource(getResources(), R.drawable.guy2long);
		    		bmpGuy3long = BitmapFactory.decodeResource(getResources(), R.drawable.guy3long);
		    		bmpGuy4long= BitmapFactory.decodeResource(getResources(), R.drawable.guy4long);
		    		bmpGuy5long= BitmapFactory.decodeResource(getResources(), R.drawable.guy5long);
	    		} else {//for female
		    		bmpGuy1long = BitmapFactory.decodeResource(getResources(), R.drawable.girl1long);
		    		bmpGuy2long = BitmapFactory.decodeResource(getResources(), R.drawable.girl2long);
		    		bmpGuy3long = BitmapFactory.decodeResource(getResources(), R.drawable.girl3long);
		    		bmpGuy4long= BitmapFactory.decodeResource(getResources(), R.drawable.girl4long);
		    		bmpGuy5long= BitmapFactory.decodeResource(getResources(), R.drawable.girl5long);
	    		}
	    			    		
	    		//alternate player graphics
	    		bmpGuy1b = BitmapFactory.decodeResource(getResources(), R.drawable.guy1b);
	    		bmpGuy2b = BitmapFactory.decodeResource(getResources(), R.drawable.guy2b);
	    		bmpGuy3b = BitmapFactory.decodeResource(getResources(), R.drawable.guy3b);
	    		bmpGuy4b = BitmapFactory.decodeResource(getResources(), R.drawable.guy4b);
	    		bmpGuy5b = BitmapFactory.decodeResource(getResources(), R.drawable.guy5b);
	    
	    		//shot graphics for ATW mode
	    		bmpATWShots0 = BitmapFactory.decodeResource(getResources(), R.drawable.atwshots0);
	    		bmpATWShots1 = BitmapFactory.decodeResource(getResources(), R.drawable.atwshots1);
	    		bmpATWShots2 = BitmapFactory.decodeResource(getResources(), R.drawable.atwshots2);
	    		bmpATWShots3 = BitmapFactory.decodeResource(getResources(), R.drawable.atwshots3); 
		    	
		    	//create sprites - Menu
	    		bmpPowerClassic = BitmapFactory.decodeResource(getResources(), R.drawable.shootmode_classic);
	    		bmpPowerFlick = BitmapFactory.decodeResource(getResources(), R.drawable.shootmode_flick);
	    		bmpSoundsOn = BitmapFactory.decodeResource(getResources(), R.drawable.soundson);
	    		bmpSoundsOff = BitmapFactory.decodeResource(getResources(), R.drawable.soundsoff);
	    		bmpSoundsBallOnly = BitmapFactory.decodeResource(getResources(), R.drawable.soundsonball);
	    		bmpSoundsNoticeOnly = BitmapFactory.decodeResource(getResources(), R.drawable.soundsonnotice);		    		
	    		
		    	//create sprites - Messages
	    		bmpMsg2Pts = BitmapFactory.decodeResource(getResources(), R.drawable.pts2);
	    		bmpMsg3Pts = BitmapFactory.decodeResource(getResources(), R.drawable.pts3);
	    		bmpMsgWelcome1 = BitmapFactory.decodeResource(getResources(), R.drawable.welcomemsg1);	    		
	    		bmpMsgWelcome2 = BitmapFactory.decodeResource(getResources(), R.drawable.welcomemsg2);	    		
	    		bmpATWButtonStay = BitmapFactory.decodeResource(getResources(), R.drawable.atwdonestayhere);		    		
	    		bmpATWButtonGoBack = BitmapFactory.decodeResource(getResources(), R.drawable.atwdonegoback);		    		
	    		bmpATWLastChance = BitmapFactory.decodeResource(getResources(), R.drawable.atwlastchance);
	    		
	    		// Blocker sprites in normal and long-court sizes; the draw methods switch between
	    		// stand and jump by height.
	    		bmpBlockerStand = BitmapFactory.decodeResource(getResources(), R.drawable.blockerstand);
	    		bmpBlockerJump = BitmapFactory.decodeResource(getResources(), R.drawable.blockerjump);	    		
	    		bmpBlockerStandlong = BitmapFactory.decodeResource(getResources(), R.drawable.blockerstandlong);
	    		bmpBlockerJumplong = BitmapFactory.decodeResource(getResources(), R.drawable.blockerjumplong);	    		
	    		
		        //load sound prefs
		    	mPlaySounds = settings.getInt("WHICHSOUNDS", 0);

		    	//load help message flags
		    	mDisplayedHelpMsg = settings.getBoolean("DISPHELP009", false);
		    	mDisplayedHelpMsgOld = settings.getBoolean("DISPHELP008", false);
                
		    	//load shootmethod prefs
		    	mPowerMethod=settings.getInt("POWERMETHOD", 0);
    			//Get Horse Shots Stuff
	    		bmpHorseShots = BitmapFactory.decodeResource(getResources(), R.drawable.horseshots);
	    		bmpHorseShotNormal = BitmapFactory.decodeResource(getResources(), R.drawable.horsenormal);
	    		bmpHorseShotBounce = BitmapFactory.decodeResource(getResources(), R.drawable.horsebounce);
	    		bmpHorseShotSwish = BitmapFactory.decodeResource(getResources(), R.drawable.horseswish);
	    		bmpHorseShotEyesClosed = BitmapFactory.decodeResource(getResources(), R.drawable.horseeyesclosed);	
	    		//Get graphics for Location / Shot Choice / Challenge
	    		bmpChooseLoc = BitmapFactory.decodeResource(getResources(), R.drawable.chooseloc);
	    		bmpChooseShot = BitmapFactory.decodeResource(getResources(), R.drawable.chooseshot);
	    		bmpChooseShotP1 = BitmapFactory.decodeResource(getResources(), R.drawable.chooseshotp1);
	    		bmpChooseShotP2 = BitmapFactory.decodeResource(getResources(), R.drawable.chooseshotp2);
	    		bmpChooseShotComputer = BitmapFactory.decodeResource(getResources(), R.drawable.chooseshotcomputer);

	    		bmpProveIt = BitmapFactory.decodeResource(getResources(), R.drawable.proveit);
                
			//create styles
			goldpaint = new Paint();
			// Semi-opaque gold outline, five pixels wide.
			goldpaint.setARGB(244, 255, 204, 0);
			goldpaint.setStyle(Style.STROKE);
			goldpaint.setStrokeWidth(5);

			whitepaint = new Paint();
			whitepaint.setStyle(Style.FILL);
			whitepaint.setTextSize(16);
			whitepaint.setColor(Color.WHITE);
			whitepaint.setAntiAlias(true);
			// setARGB runs after setColor, so this paint ends up opaque black despite its name;
			// whitepaint2 below gets the same treatment.
			whitepaint.setARGB(255, 0, 0, 0);
			whitepaint.setTextAlign(Paint.Align.CENTER);

			whitepaint2 = new Paint();
			whitepaint2.setStyle(Style.FILL);
			whitepaint2.setTextSize(13);
			whitepaint2.setColor(Color.WHITE);
			whitepaint2.setAntiAlias(true);
			whitepaint2.setARGB(255, 0, 0, 0);
			whitepaint2.setTextAlign(Paint.Align.CENTER);
			
			blackpaint = new Paint();
			blackpaint.setStyle(Style.FILL);
			blackpaint.setTextSize(16);
			blackpaint.setAntiAlias(true);
			blackpaint.setColor(Color.BLACK);
			blackpaint.setARGB(255, 0, 0, 0);
			
			redpaint = new Paint();
			redpaint.setStyle(Style.FILL);
			redpaint.setTextSize(13);
			redpaint.setAntiAlias(true);
			redpaint.setARGB(255, 200, 0, 0);

			redpaintx = new Paint();
			redpaintx.setStyle(Style.FILL);
			redpaintx.setTextSize(15);
			redpaintx.setAntiAlias(true);
			redpaintx.setARGB(255, 0, 0, 0);
			
			scorepaint = new Paint();
			scorepaint.setStyle(Style.FILL);
			scorepaint.setTextSize(13);
			scorepaint.setAntiAlias(true);
			scorepaint.setARGB(255, 70, 70, 70);
			
			arrowpaint = new Paint();
			arrowpaint.setStyle(Style.FILL);
			arrowpaint.setAntiAlias(true);
			// Alpha 100 keeps the arrow see-through over the ball and court.
			arrowpaint.setARGB(100, 0, 0, 0);
                
			ballbgpaint = new Paint();
			ballbgpaint.setStyle(Style.FILL);
			ballbgpaint.setAntiAlias(true);
			ballbgpaint.setARGB(50, 0, 0, 0);
			
			bgballpaint = new Paint();
			bgballpaint.setStyle(Style.FILL);
			bgballpaint.setAntiAlias(true);
			bgballpaint.setARGB(255, 144, 77, 37);
            
			fadepaint= new Paint();
			fadepaint.setStyle(Style.FILL);
			// Fully opaque, so the eyes-closed shot hides everything drawn before it.
			fadepaint.setARGB(255, 0, 0, 0); 

		    	// Entering the title screen also runs setHoopPosition(0), so the hoop geometry is
		    	// valid before any game. doStart then sets mRun, and the first frame is drawn once
		    	// surfaceCreated starts the thread.
		    	setGameMode(GAME_MODE_SPLASHSCREEN);	
				doStart();

		}


        /**
         * Only raises mRun; starting the thread is left to surfaceCreated.
         */
        public void doStart() {
            synchronized (mSurfaceHolder) {
                setRunning(true);
            }
        }


        /**
         * Draws exactly one frame and then schedules itself again through mHandler. With mRun
         * false it returns at once and does not repost, which ends the loop.
         */
        @Override
        public void run() {
            if (mRun) {
                Canvas c = null;
                try {
                    // Locks the whole surface. The canvas is unlocked in finally even if drawing
                    // throws.
                    c = mSurfaceHolder.lockCanvas(null);
                    synchronized (mSurfaceHolder) {
                        if (mGameMode == GAME_MODE_PLAY) {
                            boolean moveTheBalls = false;
                            // Reuses the shared field i. That works because the draw methods that
                            // also use it run later in the same frame on the same thread.
                            for (i = 0; i < MAX_BALLS; i++) {
                                if (mBallsMoving[i]) {
                                    moveTheBalls = true;
                                    break;
                                }
                            }

                            // Balls in flight take priority; the computer only takes its turn when
                            // nothing is moving.
                            if (moveTheBalls) {
                                moveBall();
                            } else if (mWhichGame == GM_AROUNDTHEWORLD && mATWOnPlayer == 2 && mDifficultyLevel != DIFF_2PLAYER) { // Computer's turn in around the world
                                computerATWChoice();
                            } else if ((mWhichGame == GM_HORSE || mWhichGame == GM_PIG) && mATWOnPlayer == 2 && mDifficultyLevel != DIFF_2PLAYER) {
                                // For the computer the choose and place steps are skipped, because
                                // computerPickShot already chose the shot type and position; step
                                // 1 jumps straight to 3.
                                if (mOnHorseStep == 1) {
                                    mOnHorseStep = 3;
                                } else if (mOnHorseStep == 3) {
                                    // Step 3 takes the computer's shot. computerShoot sets
                                    // mBallsMoving, so later frames go to moveBall instead.
                                    computerHorseChoice();
                                } else if (mOnHorseStep == 4) { // Wait before the next step
                                    mOnHorseStep = 1;
                                    // Step 4 follows startNewGame when the computer opens. It
                                    // returns to step 1 and makes the next frame wait 3 seconds so
                                    // the player can read the computer's choice.
                                    mDelay = 3000;
                                }
                            }
                            // Runs every play frame, whether or not a ball moved, so the blocker
                            // keeps jumping between shots.
                            gameAnimations();
                        }
                        doDraw(c);

                        // Reschedules this Runnable on the view's Handler; mDelay is read before
                        // being reset just below.
                        mHandler.postDelayed(this, mDelay);
                        // Restores the normal frame interval, so any longer delay applies to one
                        // frame only.
                        mDelay = 5;
                    }
                } finally {
                    if (c != null) mSurfaceHolder.unlockCanvasAndPost(c);
                }
            }
        }


        /**
         * 0 announces that the computer went back one place and 1 that it stayed; any other value
         * shows nothing.
         */
        public void computerToast(int which) {
            synchronized (mSurfaceHolder) {
                if (which == 0) {
                    Toast toast = Toast.makeText(mContext, "The computer chose to go back one place.", Toast.LENGTH_LONG);
                    toast.show();
                } else if (which == 1) {
                    Toast toast = Toast.makeText(mContext, "The computer chose to stay.", Toast.LENGTH_LONG);
                    toast.show();
                }
            }
        }


        /**
         * Computer decision in Around the World after a miss. The last chance, spot 1 and hard
         * difficulty always shoot. Otherwise a roll may make it stay after one miss or step back
         * after two, handing the turn over in both cases.
         */
        public void computerATWChoice() {
            synchronized (mSurfaceHolder) {
                if (mATWLastChance) { // Just make their last chance
                    computerShoot(ATWcpuAngles[mOnATWSpot], ATWcpuVels[mOnATWSpot]);
                } else {
                    // Roll 0..99. On easy it stays after one miss when the roll is above 80 (19 of
                    // 100 values) and goes back after two when above 30 (69 values); normal uses
                    // 90 and 70.
                    int genInt = generator.nextInt(100);
                    if (mOnATWSpot == 1) { // Just make this shot
                        computerShoot(ATWcpuAngles[mOnATWSpot], ATWcpuVels[mOnATWSpot]);
                    } else {
                        if (mShotsMissed == 1 && ((mDifficultyLevel == DIFF_EASY && genInt > 80) || mDifficultyLevel == DIFF_NORMAL && genInt > 90)) {
                            mShotsMissed = 0;
                            // Uses index 0 directly; Around the World has MAX_BALLS 1 and onBall
                            // 0.
                            ballX[0] = ATW_ballX[mOnATWSpot];
                            ballY[0] = BALL_STATIC_START_Y;
                            BALL_START_X = (int) ballX[0];
                            BALL_START_Y = (int) ballY[0];
                            for (i = 0; i < 1000; i++) {
                                ballTrailX[i] = -1;
                                ballTrailY[i] = -1;
                            }
                            GUY_START_X = BALL_START_X - GUY_OFFSET;
                            computerToast(1);
                            // nextATWPlayer swaps spots, so the computer's unchanged spot is saved
                            // for its next turn and the player's spot is loaded.
                            nextATWPlayer();
                        } else if (mShotsMissed == 2 && ((mDifficultyLevel == DIFF_EASY && genInt > 30) || mDifficultyLevel == DIFF_NORMAL && genInt > 70)) {
                            // Stepping back before the swap stores the lower spot as the
                            // computer's saved position. For example, spot 4 with two misses
                            // resumes from spot 3 next turn.
                            mOnATWSpot--;
                            ballX[0] = ATW_ballX[mOnATWSpot];
                            mShotsMissed = 0;
                            ballY[0] = BALL_STATIC_START_Y;
                            BALL_START_X = (int) ballX[0];
                            BALL_START_Y = (int) ballY[0];
                            for (i = 0; i < 1000; i++) {
                                ballTrailX[i] = -1;
                                ballTrailY[i] = -1;
                            }
                            GUY_START_X = BALL_START_X - GUY_OFFSET;
                            computerToast(0);
                            nextATWPlayer();
                        } else {
                            // No stay or go-back chosen, so the computer takes the shot from the
                            // current spot.
                            computerShoot(ATWcpuAngles[mOnATWSpot], ATWcpuVels[mOnATWSpot]);
                        }
                    }
                }
            }
        }


        /**
         * Picks the computer's launch values for HORSE and PIG. Copying the player's last shot
         * comes first, then replaying its own made shot while proving, then the table entry for
         * the chosen shot type at mOnATWSpot.
         */
        public void computerHorseChoice() {
            synchronized (mSurfaceHolder) {
                if (mHorseMustMake) { // Just make the players shot
                    computerShoot(mLastAngle, mLastVel);
                } else if (mHorseProving) { // Repeat the computer's last made shot
                    computerShoot(mLastAngleMade, mLastVelMade);

                } else if (mHorseShot == 0 || mHorseShot == 3) {
                    // Eyes-closed shots use the normal tables, since closing the eyes only changes
                    // what the player sees.
                    computerShoot(HPcpuAngles[mOnATWSpot], HPcpuVels[mOnATWSpot]);

                } else if (mHorseShot == 1) { // Bounce's off the back
                    computerShoot(HPcpuAngles_Bounce[mOnATWSpot], HPcpuVels_Bounce[mOnATWSpot]);

                } else if (mHorseShot == 2) { // No backboard
                    computerShoot(HPcpuAngles_NoBackboard[mOnATWSpot], HPcpuVels_NoBackboard[mOnATWSpot]);

                }
            }
        }


        /**
         * Moves the blocker one frame: speed grows by gravity and height follows speed. When it
         * drops below its rest height it is clamped there and relaunched upward with a speed set
         * by difficulty.
         */
        public void gameAnimations() {
            synchronized (mSurfaceHolder) {
                if (IsBlocker) {
                    BLOCKER_MOVE_AMT += BLOCKER_GRAVITY;
                    BLOCKER_Y += BLOCKER_MOVE_AMT;
                    if (mWhichGame == GM_BLOCKERLS) {
                        if (BLOCKER_Y > BLOCKER_START_Y) {
                            // Long-shot relaunch values. Normal lifts about 7 squared / (2 x
                            // 0.35), or 70 pixels; hard lifts 64 / 0.78, about 82 pixels.
                            BLOCKER_Y = BLOCKER_START_Y;
                            if (mDifficultyLevel == DIFF_EASY) {
                                BLOCKER_MOVE_AMT = -5.0f;
                                BLOCKER_GRAVITY = 0.15f;
                            } else if (mDifficultyLevel == DIFF_NORMAL) {
                                BLOCKER_MOVE_AMT = -7.0f;
                                BLOCKER_GRAVITY = 0.35f;
                            } else if (mDifficultyLevel == DIFF_HARD) {
                                BLOCKER_MOVE_AMT = -8.0f;
                                BLOCKER_GRAVITY = 0.39f;
                            }
                        }
                    } else {
                        if (BLOCKER_Y > BLOCKER_START_Y) {
                            BLOCKER_Y = BLOCKER_START_Y;
                            // Normal-hoop relaunch values. Normal rises 8 / 0.35, about 23 frames,
                            // and peaks about 91 pixels up; easy peaks about 25 / 0.3, about 83
                            // pixels, but more slowly.
                            if (mDifficultyLevel == DIFF_EASY) {
                                BLOCKER_MOVE_AMT = -5.0f;
                                BLOCKER_GRAVITY = 0.15f;
                            } else if (mDifficultyLevel == DIFF_NORMAL) {
                                BLOCKER_MOVE_AMT = -8.0f;
                                BLOCKER_GRAVITY = 0.35f;
                            } else if (mDifficultyLevel == DIFF_HARD) {
                                BLOCKER_MOVE_AMT = -10.0f;
                                BLOCKER_GRAVITY = 0.39f;
                            }
                        }
                    }
                }
            }
        }


        /**
         * Advances every active, moving ball one step, records the trail, and runs the per-ball
         * hit tests; in Rapid Fire it then resolves ball-to-ball contacts.
         */
        public void moveBall() {
            synchronized (mSurfaceHolder) {
                // This local i shadows the shared field i, so the reset loops it calls indirectly
                // cannot disturb this loop.
                for (int i = 0; i < MAX_BALLS; i++) {
                    if (ballActive[i]) {
                        if (mBallsMoving[i]) {
                            // Record the ball's path for the trail
                            if (!IsRapidFire) {
                                // The trail only follows the flight up to the first wall, rim or
                                // basket contact, and at most 1000 points.
                                if (oni < 1000) {
                                    if (!mStopTrail) {
                                        ballTrailX[oni] = (int) ballX[i];
                                        ballTrailY[oni] = (int) ballY[i];
                                        oni++;
                                    }
                                }
                            }
                            // Apply gravity, then move the ball
                            ballDY[i] += 0.35f;
                            ballX[i] += ballDX[i];
                            ballY[i] += ballDY[i];
                            if (ballY[i] + BALL_RAD < BASKET_START_Y) { // Un mark no basket if we end up above basket start y
                                mNoBasket[i] = false;
                            }
                            // Hit tests run after the move, so they see the new position and may
                            // push the ball back out.
                            checkForCollision(i);
                        }
                    }
                }
                // Only Rapid Fire keeps more than one ball active, so pair collisions are checked
                // only there.
                if (IsRapidFire) {
                    checkCollision();
                }
            }
        }


        /**
         * Hit tests for one ball, in order: ground, screen edges, backboard and rim, blocker, the
         * too-low approach, and the basket box, then the bounce and rim limits. Several of these
         * can call resetBall, which puts the ball back at the launch point.
         */
        public void checkForCollision(int balli) {
            synchronized (mSurfaceHolder) {
                if (ballActive[balli]) {
                    // With GROUND 300 and BALL_RAD 12, contact starts once the centre passes y
                    // 288.
                    if (ballY[balli] > GROUND - BALL_RAD) {
                        // The ball should bounce when it touches a surface.
                        if (mWentIn[balli])
                            ballDY[balli] = (float) (-ballDY[balli] * 0.9f * 0.7); // Friction minus 10%
                        else
                            ballDY[balli] = (float) (-ballDY[balli] * 0.9f * 0.95); // Friction minus 10%

                        // Clamping to the ground keeps the next frame from seeing the ball still
                        // under the floor.
                        ballY[balli] = GROUND - BALL_RAD; //Just make sure the ball is above the ground
                        mBounceCount[balli]++;
                        // A made ball or one that touched the backboard ends its flight at its
                        // first ground contact. Otherwise it needs a post-bounce speed of at least
                        // 2: a fall speed of 3 becomes 2.57 and bounces, while 2.2 becomes 1.88
                        // and resets.
                        if (Math.abs(ballDY[balli]) < 2f || mWentIn[balli] || mHitBackboard[balli]) { // Less than 2f is making it bounce forever so reset and also ball doesn't have to bounce if it went in
                            resetBall(balli);
                        } else {
                            // Reached only for a ball that bounces and keeps flying.
                            if (mPlaySounds == ALL_SOUNDS_BALL_ONLY || mPlaySounds == ALL_SOUNDS_ON) playSound(SOUND_HIT);
                            if (!IsRapidFire) mOnGuy = 4; // Guy should miss
                            // After a bounce the ball can only score after rising above the rim
                            // again, which moveBall checks.
                            mNoBasket[balli] = true;
                            if (!mWentIn[balli])
                                mBallBounced[balli] = true;
                        }
                    } else if (!(ballX[balli] > 580 + BALL_RAD) && !(ballX[balli] < 0)) {
                        // Overlap test between the ball's bounding square and the backboard box,
                        // each side grown by the ball radius.
                        if (ballX[balli] + BALL_RAD >= HOOP_BACK_X1 && ballX[balli] - BALL_RAD <= HOOP_BACK_X2
                                && ballY[balli] + BALL_RAD >= HOOP_BACK_TOP_Y && ballY[balli] - BALL_RAD <= HOOP_BACK_BOTTOM_Y) {
                            // The first contact height is kept for the X marker drawn for
                            // no-backboard HORSE shots.
                            if (ballY[balli] + 4 < HOOP_FRONT_Y && ballX[balli] + BALL_RAD >= HOOP_BACK_X1) { // Ball hit backboard
                                mHitBackboard[balli] = true;
                                if (mBackboardY[balli] == -1) mBackboardY[balli] = (int) ballY[balli];
                                if (mPlaySounds == ALL_SOUNDS_BALL_ONLY || mPlaySounds == ALL_SOUNDS_ON) playSound(SOUND_HIT);
                            }
                            // The ball should bounce when it touches a surface.
                            if (ballY[balli] < HOOP_BACK_TOP_Y && ballX[balli] >= HOOP_BACK_X1) {
                                // Landing on top of the board reverses and damps vertical speed to
                                // 54%; for example dy 5 becomes -2.7.
                                ballDY[balli] = (float) (-ballDY[balli] * 0.9f * 0.6); // Friction minus 10%
                                ballY[balli] = HOOP_BACK_TOP_Y - BALL_RAD - 0.5f; //Just make sure the ball is above the top of the backboard
                            } else {
                                // Side hits reverse and damp horizontal speed to 54% and move the
                                // ball just left of the board.
                                ballDX[balli] = (float) (-ballDX[balli] * 0.9f * 0.6); // Friction minus 10%
                                ballX[balli] = HOOP_BACK_X1 - BALL_RAD - 0.5f; //Just make sure the ball is out of the backboard and in the game
                            }

                            if (!IsRapidFire) mOnGuy = 4; // Guy should miss
                            // Trail recording stops at the first contact so the dotted arc stays
                            // clean.
                            mStopTrail = true;
                        } else if (ballX[balli] >= HOOP_FRONT_THRESHOLD) {
                            d[balli] = (ballX[balli] - HOOP_FRONT_X) * (ballX[balli] - HOOP_FRONT_X) + (ballY[balli] - HOOP_FRONT_Y) * (ballY[balli] - HOOP_FRONT_Y);
                            if (Math.abs(d[balli]) <= DIST_TO_HOOP_FRONT) { // bounce off
                                if (mPlaySounds == ALL_SOUNDS_BALL_ONLY || mPlaySounds == ALL_SOUNDS_ON) playSound(SOUND_RIM);
                                if (!IsRapidFire) mOnGuy = 4; // Guy should miss

                                mRimBounceCount[balli]++;
                                mStopTrail = true;
                                // Stepping back one frame's movement pulls the ball out of the rim
                                // before its speed is reversed and cut to 45%.
                                ballX[balli] -= ballDX[balli];
                                ballY[balli] -= ballDY[balli];
                                ballDX[balli] = (float) (-ballDX[balli] * 0.9f * 0.5); // Friction minus 10%
                                ballDY[balli] = (float) (-ballDY[balli] * 0.9f * 0.5); // Friction minus 10%
                                // Forces the rebound away from the rim point, to the right when
                                // the ball is past it and to the left otherwise.
                                if (ballX[balli] >= HOOP_FRONT_X) {
                                    ballDX[balli] = Math.abs(ballDX[balli]); //dx bigger than 0
                                } else {
                                    ballDX[balli] = -Math.abs(ballDX[balli]); //dx negative
                                }
                                // After more than 3 rim hits the ball is placed fully clear. With
                                // HOOP_FRONT_X 401, BALL_RAD 12 and rim radius 3, that is x 385 on
                                // the left or 417 on the right.
                                if (mRimBounceCount[balli] > 3) {
                                    if (ballX[balli] < HOOP_FRONT_X)
                                        ballX[balli] = HOOP_FRONT_X - BALL_RAD - HOOP_FRONT_RAD - 1;
                                    else ballX[balli] = HOOP_FRONT_X + BALL_RAD + HOOP_FRONT_RAD + 1;
                                }
                            }
                        }
                    } else {
                        // Off-screen balls return to the launch point, which counts as a miss
                        // unless the ball had already scored.
                        resetBall(balli);
                    }

                    // The blocker is a 12-pixel-wide column from BLOCKER_Y down by BLOCKER_HEIGHT.
                    if (IsBlocker) {
                        //Check for collision with the blocker guy
                        if (ballY[balli] + BALL_RAD >= BLOCKER_Y && ballY[balli] - BALL_RAD <= BLOCKER_Y + BLOCKER_HEIGHT && ballX[balli] + BALL_RAD >= BLOCKER_X && ballX[balli] - BALL_RAD <= BLOCKER_X + 12) {
                            if (ballDX[balli] > 0) { //Only while moving right, so a ball already bounced back is not hit again
                                // A ball above the blocker's top bounces upward; any other hit
                                // reflects it back toward the shooter.
                                if (ballY[balli] < BLOCKER_Y && ballX[balli] >= BLOCKER_X) {
                                    ballDY[balli] = -ballDY[balli];
                                    ballY[balli] = BLOCKER_Y - BALL_RAD - 1; //Just make sure the ball is out of the blocker and in the game
                                } else {
                                    ballDX[balli] = -ballDX[balli];
                                    ballX[balli] = BLOCKER_X - BALL_RAD - 1; //Just make sure the ball is out of the blocker and in the game
                                }
                            }
                        }
                    }

                    // A ball still moving right below the rim whose left edge is behind the
                    // basket's near side came in too low. For example, x 390, y 130: 390 - 12 =
                    // 378 < 399, so it can no longer count.
                    if (ballY[balli] > BASKET_START_Y && ballDX[balli] > 0) {
                        if (ballX[balli] - BALL_RAD < BASKET_START_X) { // Not a basket, it will be a miss, ball too far back
                            mNoBasket[balli] = true;
                            mOnGuy = 3;
                        }
                    }

                    // A basket needs the centre inside the scoring box, 399 < x < 433 and 125 < y
                    // < 165, while falling.
                    if (ballX[balli] > BASKET_START_X && ballX[balli] < BASKET_END_X && ballY[balli] > BASKET_START_Y && ballY[balli] < BASKET_END_Y) {
                        if (ballDY[balli] > 0) { // Ball is falling, count it as a basket
                            // Stopping horizontal motion lets the made ball drop straight through
                            // the net.
                            ballDX[balli] = 0;
                            mInHoop[balli] = true;
                            mStopTrail = true;
                            if (!mGameOver) {
                                // Scores at most once per flight, and never for a ball flagged as
                                // bounced or entering from below.
                                if (!mScoredThis[balli] && !mNoBasket[balli]) {
                                    mWentIn[balli] = true;
                                    if (!IsRapidFire) mOnGuy = 5;
                                    // The value depends on where the shot was taken, not where the
                                    // ball is. From x 180 with LINE_3PT 185 it is worth 3; from x
                                    // 200 it is worth 2.
                                    if (BALL_START_X <= LINE_3PT) {
                                        mScore += 3;
                                        startMsgCountdown(2);
                                    } else {
                                        mScore += 2;
                                        startMsgCountdown(1);
                                    }
                                    if (mPlaySounds == ALL_SOUNDS_ON || mPlaySounds == ALL_SOUNDS_BALL_ONLY) {
                                        // In HORSE and PIG the swish only plays when the shot-type
                                        // rule is met, though the points above have already been
                                        // added.
                                        if ((mWhichGame == GM_HORSE || mWhichGame == GM_PIG) && mWentIn[balli]) {
                                            if (mHorseShot == 1) { // bounce
                                                if (mBallBounced[balli])
                                                    playSound(SOUND_SWISH); // only counts if the ball bounced first
                                            } else if (mHorseShot == 2) { // no backboard
                                                if (!mHitBackboard[balli])
                                                    playSound(SOUND_SWISH); // only counts if the backboard was not hit
                                            } else {
                                                playSound(SOUND_SWISH);
                                            }
                                        } else {
                                            playSound(SOUND_SWISH); // Swoosh sound
                                        }
                                    }
                                    // The streak and its saved best update immediately, so a best
                                    // survives even if the game is abandoned.
                                    mInARow++;
                                    if (mInARow > mInARowBest) {
                                        mInARowBest = mInARow;
                                        saveInARowBest();
                                    }
                                    mShotsMade++;
                                    mScoredThis[balli] = true;
                                }
                            } else if (!mScoredThis[balli] && !mNoBasket[balli]) {
                                mShotsMade++;
                                mScoredThis[balli] = true;
                            }
                        }
                    } else if (ballX[balli] - BALL_RAD > BASKET_START_X && ballX[balli] + BALL_RAD < BASKET_END_X && ballY[balli] > BASKET_START_Y && ballY[balli] < BASKET_END_Y) {
                        mInHoop[balli] = true;
                        mStopTrail = true;
                    } else {
                        mInHoop[balli] = false;
                    }

                    // The second ground contact ends the flight even if the ball is still
                    // bouncing.
                    if (mBounceCount[balli] >= 2) {
                        resetBall(balli);
                    }

                    // Caps rim rattles, so a ball trapped between rim and board is eventually
                    // reset.
                    if (mRimBounceCount[balli] > 20) {
                        resetBall(balli);
                    }
                }
            }
        }


		/* Detect collisions and react */
		public void checkCollision() {
			synchronized (mSurfaceHolder) {
				//compute for all balls
				for (int i=0; i<MAX_BALLS; i++) {
					// Balls resting at the launch point are skipped, so a new ball is never
					// knocked by ones in flight.
					if (mBallsMoving[i]) {
						for (int j=i+1; j<MAX_BALLS; j++) {
							if (mBallsMoving[j]) {
								dy = ballY[i] - ballY[j];
								dx = ballX[i] - ballX[j];
								dx2 = 0f;
								dy2 = 0f;

								// r2 is the ball diameter, 24 pixels with the normal hoop.
								r2 = BALL_RAD*2;

								// Cheap prefilter: either axis within one diameter. The
								// squared-distance test below then decides.
								if ( ((dy < r2) && (dy > -r2)) || ((dx < r2) && (dx > -r2)) ) {

									d2 = ( (ballX[i] - ballX[j]) * (ballX[i] - ballX[j]) ) + ( (ballY[i] - ballY[j]) * (ballY[i] - ballY[j]) );
									// d2 below 310 means the centres are closer than about 17.6
									// pixels.
									if (d2 < RADSQUARE) {

										// A negative relative velocity along the centre line means
										// the balls are still closing, so they must be separated
										// before bouncing.
										if (ballDX[i] * dx + ballDY[i] * dy - ( ballDX[j] * dx + ballDY[j] * dy ) < 0) {

											//make sure not stuck inside
											dx2 = (float)Math.sin(ballAngle[i]/180f*Math.PI);
											dy2 = (float)-Math.cos(ballAngle[i]/180f*Math.PI);

											// Starts from ball i's previous-frame position and
											// steps one pixel at a time along its launch direction
											// while it is still farther than RADSQUARE from ball
											// j.
											oldx = ballX[i]-ballDX[i];
											oldy = ballY[i]-ballDY[i];
											d2 = ( (oldx - ballX[j]) * (oldx - ballX[j]) ) + ( (oldy - ballY[j]) * (oldy - ballY[j]) );
											oldd2 = 0;
											jj = 0;
											while (d2 > RADSQUARE || jj > 100) {
												oldx += dx2;
												oldy += dy2;
												d2 = ( (oldx - ballX[j]) * (oldx - ballX[j]) ) + ( (oldy - ballY[j]) * (oldy - ballY[j]) );

												// Once the distance starts growing, the last step
												// went the wrong way, so it is undone and the walk
												// stops.
												if (oldd2-d2 < 0 && jj > 0) {
													//move back to prev position
													oldx -= dx2;
													oldy -= dy2;
													break;
												}
												oldd2 = d2;
												jj++;
											}

											// Positions are truncated to whole pixels, and the
											// separation values are recomputed for the velocity
											// exchange below.
											ballX[i] = (int)oldx;
											ballY[i] = (int)oldy;
											dy = ballY[i] - ballY[j];
											dx = ballX[i] - ballX[j];
											d2 = ( (ballX[i] - ballX[j]) * (ballX[i] - ballX[j]) ) + ( (ballY[i] - ballY[j]) * (ballY[i] - ballY[j]) );
										}

										//exchange velocities with bounce action
										txi = (ballDX[j] * dx * dx + ballDY[j] * dx * dy + ballDX[i] * dy * dy - ballDY[i] * dx * dy) / d2;
										tyi = (ballDX[j] * dx * dy + ballDY[j] * dy * dy - ballDX[i] * dx * dy + ballDY[i] * dx * dx) / d2;
										txj = (ballDX[i] * dx * dx + ballDY[i] * dx * dy + ballDX[j] * dy * dy - ballDY[j] * dx * dy) / d2;
										tyj = (ballDX[i] * dx * dy + ballDY[i] * dy * dy - ballDX[j] * dx * dy + ballDY[j] * dx * dx) / d2;

										//update
										ballDY[j] = tyj;
										ballDX[i] = txi;
										ballDY[i] = tyi;
										ballDX[j] = txj;
									}
								}
							}
						}
					}
				}
			}
		}


		// reset the ball to start position for shooting
		public void resetBall(int ballis) {
			synchronized (mSurfaceHolder) {
				// In Rapid Fire a ball that was in flight is retired instead of returned. The next
				// shot uses another slot, which touchUpXY activates.
				if (mBallsMoving[ballis] && IsRapidFire) {
					ballActive[ballis] = false;
				}
				mBallsMoving[ballis] = false;
				ballX[ballis] = BALL_START_X;
				ballY[ballis] = BALL_STATIC_START_Y;
				ballDX[ballis] = 0;
				ballDY[ballis] = 0;
				mBounceCount[ballis] = 0;
				mOnGuy = 1;
				mBackboardY[ballis] = -1;
				// in PIG and HORSE a made shot must match the chosen shot type
				if ((mWhichGame == GM_PIG || mWhichGame == GM_HORSE) && mWentIn[ballis]) {
					// A bounce shot that went in without a prior bounce, or a no-backboard shot
					// that touched the board, is turned into a miss here, so the miss branch below
					// handles it.
					if (mHorseShot == 1){
						if (!mBallBounced[ballis]) {
							mWentIn[ballis] = false;
						}
					} else if (mHorseShot == 2) {
						if (mHitBackboard[ballis]) {
							mWentIn[ballis] = false;
						}
					}
				} else if ((mWhichGame == GM_5CHANCES || mWhichGame == GM_5CHANCESLS) && mWentIn[ballis]) {
					if (!mHitBackboard[ballis]) {
					}
				} else if (mWhichGame == GM_3CHANCES && mWentIn[ballis]) {
					if (!mHitBackboard[ballis]) {
					}
				}
				// Cleared only after the shot-type rule above has read it.
				mHitBackboard[ballis] = false;
				// if it went in, reset for next play
				if (mWentIn[ballis]) {
					// Kept so the shooter who set this shot can be made to repeat it when proving.
					mLastVelMade = ballVel[ballis];
					mLastAngleMade = ballAngle[ballis];

					// Around the World: advance to the next spot
					if (mWhichGame == GM_AROUNDTHEWORLD) {
						// Spots 0..5 advance by one. Making spot 6 either ends the game as a tie
						// on the last chance, or gives the other player their last chance.
						if (mOnATWSpot < 6) {
							mOnATWSpot++;
						} else {
							if (mATWLastChance) {
								mWinnerIs = 0;
								mGameOver = true;
							} else {
								// last spot made, the other player gets a last chance
								mOnATWSpot = 0;
								// nextATWPlayer swaps spots, so the finished player's saved spot
								// becomes 0 while the other player resumes from their own.
								mATWLastChance = true;
								nextATWPlayer();
							}
						}
						// After a possible swap this is the current shooter's spot.
						ballX[ballis] = ATW_ballX[mOnATWSpot];
						mShotsMissed = 0;
					} else if (mWhichGame == GM_PIG || mWhichGame == GM_HORSE) {
						// A matched shot passes the turn to the other side, who sets a new one. A
						// human gets a random spot; the computer picks through computerPickShot.
						if (mHorseMustMake) {
							nextHorsePlayer();
							if (mATWOnPlayer == 1 || mDifficultyLevel == DIFF_2PLAYER) {
								// Random x from 90 to 319.
								ballX[ballis] = generator.nextInt(230) + BALL_STATIC_START_X;
								if (ballX[ballis] <= LINE_3PT) {
									last3 = 0;
								} else {
									last3++;
								}

								// More than four turns in a row outside the three-point line force
								// a spot at x 90..104, which is inside three-point range.
								if (last3 > 4) {
									ballX[ballis] = generator.nextInt(15) + BALL_STATIC_START_X;
									last3 = 0;
								}
								mOnHorseStep = 1;
							} else {
								// computer's turn, pick a shot
								computerPickShot();
							}
							mHorseMustMake = false;
						} else if (mHorseProving) {
							mGameOver = true;
						} else {
							// A new shot was made, so the opponent must match it from the same
							// spot.
							nextHorsePlayer();
							// move to next step
							mHorseMustMake = true;

							ballX[ballis] = BALL_START_X;
						}

					} else {
						// Non-versus modes move the shooter after a make: Blocker to x 90..309 and
						// the others to 90..365. Rapid Fire only moves after every 6 makes.
						if (IsBlocker) {
							ballX[ballis] = generator.nextInt(220)+BALL_STATIC_START_X;
						} else if (IsRapidFire) {
							shotsIn++;
							if (shotsIn >= 6) {
								ballX[ballis] = generator.nextInt(276)+BALL_STATIC_START_X;
								shotsIn = 0;
							}
						} else {
							ballX[ballis] = generator.nextInt(276)+BALL_STATIC_START_X;
						}

						// last3 counts consecutive placements outside the three-point line. A run
						// of three forces x 90..149, a three-point spot for both hoop heights.
						if (ballX[ballis] <= LINE_3PT) {
							last3 = 0;
						} else {
							last3++;
						}

						if (last3 > 2) {
							ballX[ballis] = generator.nextInt(60)+BALL_STATIC_START_X;
							last3 = 0;
						}
					}
					ballY[ballis] = BALL_STATIC_START_Y;

					// new starting position
					BALL_START_X = (int)ballX[ballis];
					// The rested ball and the guy are redrawn from this new launch point.
					BALL_START_Y = (int)ballY[ballis];

					// reset next ball to new starting position
					if (!mBallsMoving[onBall]) {
						// In Rapid Fire the ball waiting to be shot may differ from the one that
						// just scored, so it is moved to the new launch point too.
						ballX[onBall] = BALL_START_X;
						ballY[onBall] = BALL_START_Y;
					}

					// reset trail
					for (i=0;i<1000;i++) {
						ballTrailX[i] = -1;
						ballTrailY[i] = -1;
					}
				} else {
					// Missing during the last chance hands the win to the other side.
					if (mATWLastChance) {
						// lose
						if (mATWOnPlayer == 2) {
							// mWinnerIs names the side that did not miss: 1 when the computer or
							// second player missed.
							mWinnerIs = 1;
						} else {
							mWinnerIs = 2;
						}
						mGameOver = true;
					} else {
						// Any miss ends the streak, including misses in versus games.
						mInARow = 0;
						// so if we loaded game, dont add
						if (mShots > 0 && !mLoadedGame) {

							// A miss in HORSE or PIG passes the turn. A miss on a shot that had to
							// be matched also earns a letter, and the last letter triggers
							// proving.
							if (mWhichGame==GM_HORSE || mWhichGame==GM_PIG) {
								// True when this shot was an attempt to copy the opponent's made
								// shot.
								if (mHorseMustMake) {
									// just missed our H.O.R.S.E shot
									if (mATWOnPlayer == 1) {
										// player
										mShotsMissedHuman++;
										// lose our last chance?
										if ((mWhichGame == GM_PIG && mShotsMissedHuman == 3) || (mWhichGame == GM_HORSE && mShotsMissedHuman == 5)) {
											// The shooter has their last letter, so the opponent
											// must now prove the shot from the same spot.
											nextHorsePlayer();

											mHorseProving = true;
											ballX[ballis] = BALL_START_X;
										} else {
											// The turn passes, and whoever is next sets a new
											// shot, either chosen by the human or picked by the
											// computer.
											nextHorsePlayer();
											if (mATWOnPlayer == 1) {
												// move to next step
												ballX[ballis] = generator.nextInt(276)+BALL_STATIC_START_X;
												BALL_START_X = (int)ballX[ballis];
												mOnHorseStep = 1;
											} else {
												// computer's turn, pick a shot
												computerPickShot();
											}
										}
									} else if (mATWOnPlayer == 2) {
										// computer
										mShotsMissedComputer++;
										// lose our last chance?
										if ((mWhichGame == GM_PIG && mShotsMissedComputer == 3) || (mWhichGame == GM_HORSE && mShotsMissedComputer == 5)) {
											// The computer has its last letter, so the player must
											// now prove the shot.
											nextHorsePlayer();

											mHorseProving = true;
											ballX[ballis] = BALL_START_X;
										} else {
											nextHorsePlayer();
											if (mATWOnPlayer == 1 || mDifficultyLevel == DIFF_2PLAYER) {
												// move to next step
												ballX[ballis] = generator.nextInt(276)+BALL_STATIC_START_X;
												BALL_START_X = (int)ballX[ballis];
												mOnHorseStep = 1;
											} else {
												// computer's turn, pick a shot
												computerPickShot();
											}
										}
									}
									mHorseMustMake = false;
								} else {
									// just missed proving our first, so don't add to it
									if (mHorseProving) {
										// Missing while proving gives back the letter just taken
										// from the other side, so the game continues. mATWOnPlayer
										// still names the shooter who missed.
										if (mATWOnPlayer == 1) {
											mShotsMissedComputer--;
										} else {
											mShotsMissedHuman--;
										}
										mHorseProving = false;
									}
									// A missed new shot carries no penalty; the turn simply
									// passes.
									nextHorsePlayer();
									// need to setup to shoot
									if (mATWOnPlayer == 1 || mDifficultyLevel == DIFF_2PLAYER) {
										// move to next step
										ballX[ballis] = generator.nextInt(276)+BALL_STATIC_START_X;
										BALL_START_X = (int)ballX[ballis];
										mOnHorseStep = 1;
									} else {
										// computer's turn, pick shot
										computerPickShot();
									}
								}
								// Either way the next shot is a fresh one, not a copy.
								mHorseMustMake = false;
							} else {
								// keep count of misses
								mShotsMissed++;
							}
						}
						// The shooter stays at the spot of the missed shot unless the branches
						// above moved them.
						ballX[ballis] = BALL_START_X;
						ballY[ballis] = BALL_START_Y;
						// Around the World turn limits: at spot 0 any miss passes the turn, at
						// spot 1 two misses do, and beyond that three misses do. The player
						// restarts at spot 0.
						if (mWhichGame==GM_AROUNDTHEWORLD) {
							// too many misses at a spot sends the player back to the start and passes the turn
							int mGoBack = 0;
							if (mOnATWSpot == 0) {
								// go back to start
								if (mShotsMissed > 0 && mOnATWSpotDir == 1) {
									mGoBack = 2;
								}
							} else if (mOnATWSpot == 1) {
								// go back to start
								if (mShotsMissed == 2 && mOnATWSpotDir == 1) {
									mGoBack = 2;
								}
							} else if (mOnATWSpot > 1) {
								// Three misses at spots 2..6 means the player did not choose to
								// stay or go back after two.
								if (mShotsMissed == 3 ) {
									mGoBack = 2;
								}
							}
							if (mGoBack == 2) {
								// Being sent back during the last chance loses the game.
								if (mATWLastChance) {
									// lose
									if (mATWOnPlayer == 2) {
										mWinnerIs = 1;
									} else {
										mWinnerIs = 2;
									}
									mGameOver = true;
								} else {
									// Sending the player back to spot 0 before the swap makes 0
									// their saved spot for their next turn.
									mShotsMissed = 0;
									mOnATWSpot = 0;
									nextATWPlayer();
								}
							}
						}
					}
				}
				// Rounded success rate: 7 of 9 gives 77.8, shown as 78.
				if (mShots > 0) {
					mShotsPercent = Math.round(((float)mShotsMade/(float)mShots)*100);
				} else {
					mShotsPercent = 0;
				}
				// game over if they missed 5 shots
				if ((mWhichGame == GM_5CHANCES || mWhichGame == GM_5CHANCESLS) && mShotsMissed >= 5) {
					// Hot Shot 5 ends on the fifth miss and Hot Shot 3 on the third. The dialog
					// decides whether the score is a new high.
					showMessageGameOver();
					mShowingMessage = true;
				} else if (mWhichGame == GM_3CHANCES && mShotsMissed >= 3) {
					showMessageGameOver();
					mShowingMessage = true;
				} else if (mWhichGame == GM_PIG && mGameOver) {
					// the game end flag is set above
					if (mShotsMissedComputer >= 3 || mShotsMissedHuman >= 3) {
						// Only reached after a proven shot ended the game, so one side holds all
						// three letters.
						showMessageGameOverPIG();
						mShowingMessage = true;
					}
				} else if (mWhichGame == GM_HORSE && mGameOver) {
					// the game end flag is set above
					if (mShotsMissedComputer >= 5 || mShotsMissedHuman >= 5) {
						showMessageGameOverHORSE();
						mShowingMessage = true;
					}
				} else if (mWhichGame == GM_AROUNDTHEWORLD && mGameOver) {
					showMessageGameOverATW();
					mShowingMessage = true;
				}
				// reset the guy
				GUY_START_X = BALL_START_X-GUY_OFFSET;
				// Cleared last, because the HORSE, Around the World and scoring branches above all
				// read it.
				mWentIn[ballis] = false;
				// re-arm the current ball
				if (ballis == onBall) {
					// Only the ball the player controls returns the shooter to the idle pose.
					mOnGuy = 1;
				}
				// saveGame and mLoadedGame are updated only for the modes that support continuing.
				if (mWhichGame==GM_BLOCKER || mWhichGame==GM_CONTINUOUS || mWhichGame==GM_5CHANCES || mWhichGame==GM_5CHANCESLS) {
					saveGame();
					mLoadedGame = false;
				}
				// Refreshes the score bar so a new score, streak or percentage shows on the next
				// frame.
				createScoreString();
			}
		}


		/**
		 * The computer chooses a new HORSE or PIG shot type, different from the last, then a
		 * position for it, and schedules a 3-second pause before playing. It only acts on the
		 * computer's turn.
		 */
		public void computerPickShot() {
			synchronized (mSurfaceHolder) {
				if (mATWOnPlayer == 2) {
					// computer's turn
					mHorseShotNew = mHorseShot;
					// Rerolls until the type changes, with a limit of 100 tries.
					mTries = 0;
					// don't pick same as before
					while (mHorseShotNew == mHorseShot && mTries < 100) {

						// Hard picks any of the four types evenly.
						if (mDifficultyLevel == DIFF_HARD) {
							mHorseShotNew = generator.nextInt(4);
						} else if (mDifficultyLevel == DIFF_NORMAL) {
							// Normal picks any type 39% of the time (rolls 61..99) and otherwise
							// only normal or bounce.
							if (generator.nextInt(100) > 60) {
								mHorseShotNew = generator.nextInt(4);
							} else {
								mHorseShotNew = generator.nextInt(2);
							}

						} else if (mDifficultyLevel == DIFF_EASY) {
							// Easy picks any type 29% of the time (rolls 71..99) and otherwise
							// only normal or bounce.
							if (generator.nextInt(100) > 70) {
								mHorseShotNew = generator.nextInt(4);
							} else {
								mHorseShotNew = generator.nextInt(2);
							}
						}
						mTries++;
					}
					mHorseShot = mHorseShotNew;
					// place the ball for the chosen shot
					if (mHorseShot == 0 || mHorseShot == 3 || mHorseShot == 2) {
						// Any of the seven table positions fits normal, no-backboard and
						// eyes-closed shots.
						mOnATWSpot = generator.nextInt(7);
						ballX[0] = HP_ballX[mOnATWSpot];
						BALL_START_X = (int)ballX[0];
					} else if (mHorseShot == 1) {
						// Bounce shots choose from positions 0..5, because the seventh bounce
						// table entry is zero.
						mOnATWSpot = generator.nextInt(6);
						ballX[0] = HP_ballX[mOnATWSpot];
						BALL_START_X = (int)ballX[0];
					}
					GUY_START_X = BALL_START_X-GUY_OFFSET;
					// Makes the next frame wait 3 seconds so the player can see the computer's
					// choice.
					mDelay = 3000;
					mOnHorseStep = 1;
				}
			}
		}


		// no game state is stored
		public void saveGame() {
			synchronized (mSurfaceHolder) {
			}
		}


		public void clearSaveGame() {
			synchronized (mSurfaceHolder) {
			}
		}


		public void saveGameNow() {
			synchronized (mSurfaceHolder) {
			}
		}


		/**
		 * Asks before clearing one game's best score, date and player. which is a game id, used in
		 * the keys SCORE_<which>_SCORE, _DATE and _PLAYER.
		 */
		public void clearHighScores(int which) {
			synchronized (mSurfaceHolder) {
				// Kept in a field, because the Yes handler runs after this method has returned.
				mWhichGameTmp = which;
				// if we're not showing a message, clear the high scores
				if (!mShowingMessage) {
					// Raised before the dialog is shown, so a second request is ignored while this
					// one is open.
					mShowingMessage = true;
					new AlertDialog.Builder(mContext)
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setMessage("Are you sure you want to clear your high scores?")
						.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int whichButton) {

								// User clicked Yes
								SharedPreferences settings = mContext.getSharedPreferences("SelticeBasketballLite", 0);

								SharedPreferences.Editor editor = settings.edit();

								// Zero, not removal. loadHighscores shows a zero score as a blank
								// cell.
								editor.putInt("SCORE_" + mWhichGameTmp +"_SCORE", 0);
								editor.putString("SCORE_" + mWhichGameTmp +"_DATE", "");
								editor.putString("SCORE_" + mWhichGameTmp +"_PLAYER", "");

								// commit changes
								editor.commit();

								// reset message flag
								mShowingMessage = false;

								// load back into display
								loadHighscores();
							}
						})
						.setNegativeButton("No", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int whichButton) {
								// reset message flag
								mShowingMessage = false;
							}
						})
						.setOnCancelListener(mMessageCancelled)
						.show();
				}
			}
		}


		/**
		 * Asks before zeroing one versus game's win and loss counts, stored as SCORE_<which>_WIN
		 * and _LOSS.
		 */
		public void clearWinsLosses(int which) {
			synchronized (mSurfaceHolder) {
				mWhichGameTmp = which;
				// if we're not showing a message, clear the wins and losses
				if (!mShowingMessage) {
					mShowingMessage = true;
					new AlertDialog.Builder(mContext)
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setMessage("Are you sure you want to clear your wins and losses?")
						.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int whichButton) {

								// User clicked Yes
								SharedPreferences settings = mContext.getSharedPreferences("SelticeBasketballLite", 0);

								SharedPreferences.Editor editor = settings.edit();

								// With both counts zero, loadHighscores shows the percentage as
								// 0%.
								editor.putInt("SCORE_" + mWhichGameTmp +"_WIN", 0);
								editor.putInt("SCORE_" + mWhichGameTmp +"_LOSS", 0);

								// commit changes
								editor.commit();

								// reset message flag
								mShowingMessage = false;

								// load back into display
								loadHighscores();
							}
						})
						.setNegativeButton("No", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int whichButton) {
								// reset message flag
								mShowingMessage = false;
							}
						})
						.setOnCancelListener(mMessageCancelled)
						.show();
				}
			}
		}

    	
    	/**
    	 * Fills the table strings for the page in mWhichHighScores: best scores for the solo modes
    	 * on page 0, and wins, losses and win rate for PIG, HORSE and Around the World otherwise.
    	 */
    	public void loadHighscores() {
    		synchronized (mSurfaceHolder) {
    			// Page 0 reads games 4, 9, 1, 2, 13, 15, 14, 16 and 19; each key number is the GM_
    			// value of that mode.
    			if (mWhichHighScores == 0) {
    				SharedPreferences settings = mContext.getSharedPreferences("SelticeBasketballLite", 0);
    				
    				int tmp1 = 0;
    				
    				tmp1 = settings.getInt("SCORE_4_SCORE", 0);
			        HIGHSCORE_5CHANCES_SCORE = Integer.toString(tmp1);
			        // A zero score is shown as an empty cell.
			        if (HIGHSCORE_5CHANCES_SCORE.equals("0"))
			        	HIGHSCORE_5CHANCES_SCORE = "";
    		        HIGHSCORE_5CHANCES_DATE = settings.getString("SCORE_4_DATE", "");
    		        HIGHSCORE_5CHANCES_PLAYER = settings.getString("SCORE_4_PLAYER", "");
    				
    		        tmp1 = settings.getInt("SCORE_9_SCORE", 0);
			        HIGHSCORE_3CHANCES_SCORE = Integer.toString(tmp1);
			        if (HIGHSCORE_3CHANCES_SCORE.equals("0"))
			        	HIGHSCORE_3CHANCES_SCORE = "";
    		        HIGHSCORE_3CHANCES_DATE = settings.getString("SCORE_9_DATE", "");
    		        HIGHSCORE_3CHANCES_PLAYER = settings.getString("SCORE_9_PLAYER", "");
    		        
    		        tmp1 = settings.getInt("SCORE_1_SCORE", 0);
			        HIGHSCORE_30SECONDS_SCORE = Integer.toString(tmp1);
			        if (HIGHSCORE_30SECONDS_SCORE.equals("0"))
			        	HIGHSCORE_30SECONDS_SCORE = "";
    		        HIGHSCORE_30SECONDS_DATE = settings.getString("SCORE_1_DATE", "");
    		        HIGHSCORE_30SECONDS_PLAYER = settings.getString("SCORE_1_PLAYER", "");
    		        
    		        tmp1 = settings.getInt("SCORE_2_SCORE", 0);
			        HIGHSCORE_1MINUTE_SCORE = Integer.toString(tmp1);
			        if (HIGHSCORE_1MINUTE_SCORE.equals("0"))
			        	HIGHSCORE_1MINUTE_SCORE = "";
    		        HIGHSCORE_1MINUTE_DATE = settings.getString("SCORE_2_DATE", "");
    		        HIGHSCORE_1MINUTE_PLAYER = settings.getString("SCORE_2_PLAYER", "");
    		        
    		        tmp1 = settings.getInt("SCORE_13_SCORE", 0);
			        HIGHSCORE_30SECONDSRF_SCORE = Integer.toString(tmp1);
			        if (HIGHSCORE_30SECONDSRF_SCORE.equals("0"))
			        	HIGHSCORE_30SECONDSRF_SCORE = "";
    		        HIGHSCORE_30SECONDSRF_DATE = settings.getString("SCORE_13_DATE", "");
    		        HIGHSCORE_30SECONDSRF_PLAYER = settings.getString("SCORE_13_PLAYER", "");
    		        
    		        tmp1 = settings.getInt("SCORE_15_SCORE", 0);
			        HIGHSCORE_60SECONDSRF_SCORE = Integer.toString(tmp1);
			        if (HIGHSCORE_60SECONDSRF_SCORE.equals("0"))
			        	HIGHSCORE_60SECONDSRF_SCORE = "";
    		        HIGHSCORE_60SECONDSRF_DATE = settings.getString("SCORE_15_DATE", "");
    		        HIGHSCORE_60SECONDSRF_PLAYER = settings.getString("SCORE_15_PLAYER", "");
    		        
    		        tmp1 = settings.getInt("SCORE_14_SCORE", 0);
			        HIGHSCORE_30SECONDSLS_SCORE = Integer.toString(tmp1);
			        if (HIGHSCORE_30SECONDSLS_SCORE.equals("0"))
			        	HIGHSCORE_30SECONDSLS_SCORE = "";
    		        HIGHSCORE_30SECONDSLS_DATE = settings.getString("SCORE_14_DATE", "");
    		        HIGHSCORE_30SECONDSLS_PLAYER = settings.getString("SCORE_14_PLAYER", "");
    		        
    		        tmp1 = settings.getInt("SCORE_16_SCORE", 0);
			        HIGHSCORE_60SECONDSLS_SCORE = Integer.toString(tmp1);
			        if (HIGHSCORE_60SECONDSLS_SCORE.equals("0"))
			        	HIGHSCORE_60SECONDSLS_SCORE = "";
    		        HIGHSCORE_60SECONDSLS_DATE = settings.getString("SCORE_16_DATE", "");
    		        HIGHSCORE_60SECONDSLS_PLAYER = settings.getString("SCORE_16_PLAYER", "");
    		        
    		        tmp1 = settings.getInt("SCORE_19_SCORE", 0);
			        HIGHSCORE_5CHANCESLS_SCORE = Integer.toString(tmp1);
			        if (HIGHSCORE_5CHANCESLS_SCORE.equals("0"))
			        	HIGHSCORE_5CHANCESLS_SCORE = "";
    		        HIGHSCORE_5CHANCESLS_DATE = settings.getString("SCORE_19_DATE", "");
    		        HIGHSCORE_5CHANCESLS_PLAYER = settings.getString("SCORE_19_PLAYER", "");
	        	} else {
	        		// Page 1 reads game ids 8 (PIG), 7 (HORSE) and 6 (Around the World).
	        		SharedPreferences settings = mContext.getSharedPreferences("SelticeBasketballLite", 0);
	        		int tmpwin = settings.getInt("SCORE_8_WIN", 0);
	        		HIGHSCORE_PIG_WIN = Integer.toString(tmpwin);
	        		int tmploss = settings.getInt("SCORE_8_LOSS", 0);
	        		HIGHSCORE_PIG_LOSS = Integer.toString(tmploss);
	        		// No games played shows 0% rather than dividing by zero.
	        		if (tmploss == 0 && tmpwin == 0) {
	        			HIGHSCORE_PIG_PERCENT = "0%";
	        		} else if (tmploss + tmpwin == 0) {
	        			HIGHSCORE_PIG_PERCENT = "100%";
	        		} else {
	        			// Win rate truncated to a whole percent: 2 wins and 1 loss gives 66.67,
	        			// shown as 66%.
	        			HIGHSCORE_PIG_PERCENT = Integer.toString((int)((tmpwin / (tmpwin + (double)tmploss)) * 100)) + "%";
	        		}
	        		
	        		tmpwin = settings.getInt("SCORE_7_WIN", 0);
	        		HIGHSCORE_HORSE_WIN = Integer.toString(tmpwin);
	        		tmploss = settings.getInt("SCORE_7_LOSS", 0);
	        		HIGHSCORE_HORSE_LOSS = Integer.toString(tmploss);
	        		if (tmploss == 0 && tmpwin == 0) {
	        			HIGHSCORE_HORSE_PERCENT = "0%";
	        		} else if (tmploss + tmpwin == 0) {
	        			HIGHSCORE_HORSE_PERCENT = "100%";
	        		} else {
	        			HIGHSCORE_HORSE_PERCENT = Integer.toString((int)((tmpwin / (tmpwin + (double)tmploss)) * 100)) + "%";
	        		}
	        		
	        		tmpwin = settings.getInt("SCORE_6_WIN", 0);
	        		HIGHSCORE_ATW_WIN = Integer.toString(tmpwin);
	        		tmploss = settings.getInt("SCORE_6_LOSS", 0);
	        		HIGHSCORE_ATW_LOSS = Integer.toString(tmploss);
	        		if (tmploss == 0 && tmpwin == 0) {
	        			HIGHSCORE_ATW_PERCENT = "0%";
	        		} else if (tmploss + tmpwin == 0) {
	        			HIGHSCORE_ATW_PERCENT = "100%";
	        		} else {
	        			HIGHSCORE_ATW_PERCENT = Integer.toString((int)((tmpwin / (tmpwin + (double)tmploss)) * 100)) + "%";
	        		}
	        	}
    		}
    	}

    	
    	/**
    	 * Plays one loaded sample at the music stream's current volume, read on every call so
    	 * volume changes take effect at once.
    	 */
    	public void playSound(int sound) {
    		synchronized (mSurfaceHolder) {
    			AudioManager mgr = (AudioManager)GameView.this.getContext().getSystemService(Context.AUDIO_SERVICE);
    	        int streamVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
    	        // The map lookup must find the sound, since only five samples are loaded.
    	        soundPool.play(soundPoolMap.get(sound), streamVolume, streamVolume, 1, 0, 1f);
    	    }
		}


        /**
         * Ends an Around the World game and shows the result with Menu, Play and Scores choices.
         * mGameOver is set even when another dialog is already open.
         */
        public void showMessageGameOverATW() {
            synchronized (mSurfaceHolder) {
            	mGameOver = true;
            	if (!mShowingMessage) {
    				clearSaveGame();
            		
            		alert = new AlertDialog.Builder(mContext);
            		// mWinnerIs comes from resetBall: 0 when the last chance was also made,
            		// otherwise the side that did not fail.
            		if (mWinnerIs == 0) {
            			alert.setMessage("            It's a Tie            ");
            		} else if (mWinnerIs == 1) {
            			if (mDifficultyLevel == DIFF_2PLAYER) {
            				alert.setMessage("        Player 1 Wins!        ");
            			} else {
            				alert.setMessage("             You Win!             ");
            				// Wins and losses are only recorded against the computer; saveWin and
            				// saveLoss check that too.
            				saveWin();
            			}
            		} else {
            			if (mDifficultyLevel == DIFF_2PLAYER) {
            				alert.setMessage("        Player 2 Wins!        ");
            			} else {
            				alert.setMessage("        The Computer Wins.        ");
            				saveLoss();
            			}
            		}
                	
            		// Every button clears mShowingMessage before acting, so the next dialog can
            		// open.
            		alert.setPositiveButton("Menu", new DialogInterface.OnClickListener() {
            			public void onClick(DialogInterface dialog, int whichButton) {
            				mShowingMessage = false;
            				setGameMode(GAME_MODE_SPLASHSCREEN);
            			}
                    });
            		
            		alert.setNegativeButton("Play", new DialogInterface.OnClickListener() {
            			public void onClick(DialogInterface dialog, int whichButton) {
            				mShowingMessage = false;
            				startNewGame();
            			}
                    });
            		
            		// Scores goes to the page picker rather than a specific page.
            		alert.setNeutralButton("Scores", new DialogInterface.OnClickListener() {
            			public void onClick(DialogInterface dialog, int whichButton) {
            				mShowingMessage = false;
            				setGameMode(GAME_MODE_HIGHSCORESPRE);
            			}
                    });

            		// Back or an outside touch only clears the flag and stays on the finished
            		// game, where a tap on the court starts a new one.
            		alert.setOnCancelListener(mMessageCancelled);
            		alert.show();
            	}
            }
        }

        
        /**
         * Ends a PIG game. The side with three letters has lost, and the human side is checked
         * first.
         */
        public void showMessageGameOverPIG() {
            synchronized (mSurfaceHolder) {
            	mGameOver = true;
				if (!mShowingMessage) {
					clearSaveGame();

					alert = new AlertDialog.Builder(mContext);

					// With two players, holding all the letters as player one means player two
					// wins.
					if (mShotsMissedHuman >= 3) {
						if (mDifficultyLevel == DIFF_2PLAYER) {
							alert.setMessage("        Player 2 Wins!        ");
						} else {
							alert.setMessage("        The Computer Wins.        ");
							saveLoss();
						}
					} else if (mShotsMissedComputer >= 3) {
						if (mDifficultyLevel == DIFF_2PLAYER) {
							alert.setMessage("        Player 1 Wins!        ");
						} else {
							alert.setMessage("             You Win!             ");
							saveWin();
						}
					}

					alert.setPositiveButton("Menu", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							mShowingMessage = false;
							setGameMode(GAME_MODE_SPLASHSCREEN);
						}
					});

					alert.setNegativeButton("Play", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							mShowingMessage = false;
							startNewGame();
						}
					});
					
					alert.setNeutralButton("Scores", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							mShowingMessage = false;
							setGameMode(GAME_MODE_HIGHSCORESPRE);
						}
					});

					alert.setOnCancelListener(mMessageCancelled);
					alert.show();
				}
            }
        }

        
        /**
         * Same dialog as for PIG, but the letter limit follows the mode, so it serves both HORSE
         * and PIG.
         */
        public void showMessageGameOverHORSE() {
            synchronized (mSurfaceHolder) {
            	mGameOver = true;
            	if (!mShowingMessage) {
    				clearSaveGame();
            		
            		alert = new AlertDialog.Builder(mContext);

					// game 8 is PIG (3 misses lose), game 7 is HORSE (5 misses lose)
					if ((mWhichGame == GM_PIG && mShotsMissedHuman >= 3) || (mWhichGame == GM_HORSE && mShotsMissedHuman >= 5)) {
						if (mDifficultyLevel == DIFF_2PLAYER) {
							alert.setMessage("        Player 2 Wins!        ");
						} else {
							alert.setMessage("        The Computer Wins.        ");
							saveLoss();
						}
					} else if ((mWhichGame == GM_PIG && mShotsMissedComputer >= 3) || (mWhichGame == GM_HORSE && mShotsMissedComputer >= 5)) {
						if (mDifficultyLevel == DIFF_2PLAYER) {
							alert.setMessage("        Player 1 Wins!        ");
						} else {
							alert.setMessage("             You Win!             ");
							saveWin();
						}
					}
					
					alert.setPositiveButton("Menu", new DialogInterface.OnClickListener() {
            			public void onClick(DialogInterface dialog, int whichButton) {
            				mShowingMessage = false;
            				setGameMode(GAME_MODE_SPLASHSCREEN);
            			}
                    });
            		
            		alert.setNegativeButton("Play", new DialogInterface.OnClickListener() {
            			public void onClick(DialogInterface dialog, int whichButton) {
            				mShowingMessage = false;
            				startNewGame();
            			}
                    });
            		
            		alert.setNeutralButton("Scores", new DialogInterface.OnClickListener() {
            			public void onClick(DialogInterface dialog, int whichButton) {
            				mShowingMessage = false;
            				setGameMode(GAME_MODE_HIGHSCORESPRE);
            			}
                    });
            		
            		alert.setOnCancelListener(mMessageCancelled);
            		alert.show();
            	}
            }
        }

        
        /**
         * Ends a scored mode. A score above the stored best is saved at once under the player name
         * Unknown, then the player is asked for a name; otherwise the final score is shown.
         * Callers set mShowingMessage after calling it.
         */
        public void showMessageGameOver() {
            synchronized (mSurfaceHolder) {
            	mGameOver = true;
            	if (!mShowingMessage) {
            		SharedPreferences settings = mContext.getSharedPreferences("SelticeBasketballLite", 0);
            		// The mode's GM_ id selects the record, for example SCORE_1_SCORE for the
            		// 30-second game.
            		int mHighScore = settings.getInt("SCORE_" + mWhichGame + "_SCORE", 0);
            		// Strictly greater, so tying the best does not replace it.
            		if (mScore > mHighScore) {
            			clearSaveGame();
            			SharedPreferences.Editor editor = settings.edit();
    			        Calendar cal = new GregorianCalendar();
    			        int month = cal.get(Calendar.MONTH) + 1;
    			        int day = cal.get(Calendar.DAY_OF_MONTH);
    			        int year = cal.get(Calendar.YEAR);
    			        editor.putInt("SCORE_" + mWhichGame + "_SCORE", mScore);
    			        // Date saved as month/day/year with no zero padding; the month is 1-based
    			        // after adding 1.
    			        editor.putString("SCORE_" + mWhichGame + "_DATE", month + "/" + day + "/" + year);
    			        // Written before the name is asked for, so the score is kept even if the
    			        // app closes while the name box is open.
    			        editor.putString("SCORE_" + mWhichGame + "_PLAYER", "Unknown");
    			        editor.commit();
    			        
    			        alert = new AlertDialog.Builder(mContext);
    			        
    			        alert.setMessage("New High Score!\nEnter a name to be saved with\nyour score.");
    			        
    			        input = new EditText(mContext);
    			        input.setSingleLine(true);
    			        input.setText(mPlayerName);
    			        // The name box cannot be dismissed with Back, so the OK handler always
    			        // runs and writes the name.
    			        alert.setCancelable(false);
    			        alert.setView(input);
    			        
    			        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
    			        	public void onClick(DialogInterface dialog, int whichButton) {
    			        		Editable value = input.getText();
    			        		
    			        		clearSaveGame();
    			        		
    			        		SharedPreferences settings = mContext.getSharedPreferences("SelticeBasketballLite", 0);
    			        		SharedPreferences.Editor editor = settings.edit();
    			        		// The typed name becomes the default for the next high score and
    			        		// is persisted as PlayerName.
    			        		mPlayerName = value.toString();
    			        		editor.putString("PlayerName", mPlayerName);

    			        		Calendar cal = new GregorianCalendar();
    			        		int month = cal.get(Calendar.MONTH) + 1;
    			        		int day = cal.get(Calendar.DAY_OF_MONTH);
    			        		int year = cal.get(Calendar.YEAR);
    			        		editor.putInt("SCORE_" + mWhichGame + "_SCORE", mScore);
    			        		editor.putString("SCORE_" + mWhichGame + "_DATE", month + "/" + day + "/" + year);
    			        		editor.putString("SCORE_" + mWhichGame + "_PLAYER", mPlayerName);
    			        		editor.commit();
    			        		
    			        		// After the name is saved, a second dialog offers the same Menu,
    			        		// Play and Scores choices as a normal game end.
    			        		alert = new AlertDialog.Builder(mContext);
    			        		
    			        		alert.setMessage("Your final score was " + mScore + " Pts.");
    			        		
    			        		alert.setPositiveButton("Menu", new DialogInterface.OnClickListener() {
        			                public void onClick(DialogInterface dialog, int whichButton) {
        			                	mShowingMessage = false;
        			                	setGameMode(GAME_MODE_SPLASHSCREEN);
        			                }
        			            });
    			        		
    			        		alert.setNegativeButton("Play", new DialogInterface.OnClickListener() {
        			                public void onClick(DialogInterface dialog, int whichButton) {
        			                	mShowingMessage = false;
        			                	startNewGame();
        			                }
        			            });
    			        		
    			        		alert.setNeutralButton("Scores", new DialogInterface.OnClickListener() {
        			                public void onClick(DialogInterface dialog, int whichButton) {
        			                	mShowingMessage = false;
        			                	setGameMode(GAME_MODE_HIGHSCORESPRE);
        			                }
        			            });
    			        		
    			        		alert.setOnCancelListener(mMessageCancelled);
    			        		alert.show();
    			        	}
    			        });
    			        
    			        alert.show();
            		} else {
       				 	// Not a new best, so only the final score and the three choices are shown.
       				 	clearSaveGame();
       			 
       				 	alert = new AlertDialog.Builder(mContext);
       				 	
       				 	alert.setMessage("Your final score was " + mScore + " Pts.");
       				 
       				 	alert.setPositiveButton("Menu", new DialogInterface.OnClickListener() {
       			        	public void onClick(DialogInterface dialog, int whichButton) {
       			        		mShowingMessage = false;
       			        		setGameMode(GAME_MODE_SPLASHSCREEN);
       			            }
       			        });
       				 
       				 	alert.setNegativeButton("Play", new DialogInterface.OnClickListener() {
       			        	public void onClick(DialogInterface dialog, int whichButton) {
       			        		mShowingMessage = false;
       			        		startNewGame();
       			            }
       			        });
       				 
       				 	alert.setNeutralButton("Scores", new DialogInterface.OnClickListener() {
       			        	public void onClick(DialogInterface dialog, int whichButton) {
       			        		mShowingMessage = false;
       			        		setGameMode(GAME_MODE_HIGHSCORESPRE);
       			            }
       			        });
       				 
       				 	alert.setOnCancelListener(mMessageCancelled);
       				 	alert.show();
            		}
            	}
            }
        }


		// show a custom message
		public void showMessage(final String Title, String Message, String Button1, String Button2) {
			synchronized (mSurfaceHolder) {

				if(mShowingMessage == false) {
					mShowingMessage = true;
					new AlertDialog.Builder(mContext)
					.setTitle(Title)
					.setMessage(Message)
					.setPositiveButton(Button1, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialogInterface, int i) {
							mShowingMessage = false;
						}
					})
					.setNegativeButton(Button2, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialogInterface, int i) {
							mShowingMessage = false;
						}
					})
					.setOnCancelListener(mMessageCancelled)
					.show();
				}


			}
		}


		/**
		 * Only raises the flag. doDraw then shows the exit panel, and gameTouched handles its Yes
		 * and No areas.
		 */
		public void showMessageQuit() {
			synchronized (mSurfaceHolder) {
				mShowQuit = true;

			}
		}


		/**
		 * Confirms restarting the current game. On Yes the timer is stopped and startNewGame
		 * resets everything.
		 */
		public void showMessageReset() {
			synchronized (mSurfaceHolder) {

				if(mShowingMessage == false) {
					mShowingMessage = true;
					alert = new AlertDialog.Builder(mContext);
					String wmsg = new String();

					// The endless mode's wording warns that statistics are erased, since
					// restarting zeroes its shot counts.
					if (mWhichGame == GM_CONTINUOUS) {
						alert.setMessage("Are you sure you want to restart this game and erase your statistics?");
						wmsg = "Yes, Erase Now";
					} else {
						alert.setMessage("Are you sure you want to restart this game now?");
						wmsg = "Yes, Restart Now";
					}

					alert.setPositiveButton(wmsg, new DialogInterface.OnClickListener() {  
						public void onClick(DialogInterface dialog, int whichButton) {
							mShowingMessage = false;
							clearSaveGame();
							stopCountdown();
							startNewGame();
						}
					});  

					alert.setNegativeButton("No", new DialogInterface.OnClickListener() {  
						public void onClick(DialogInterface dialog, int whichButton) {  
							mShowingMessage = false;
						}
					});  

					alert.setOnCancelListener(mMessageCancelled);
					alert.show();  


				}
			}
		}


		// add a win to the stats for this game
		public void saveWin() {
			synchronized (mSurfaceHolder) {
				// not saved at difficulty level 4
				if(mDifficultyLevel != DIFF_2PLAYER) {

					SharedPreferences settings = mContext.getSharedPreferences("SelticeBasketballLite", Context.MODE_PRIVATE);
					int mHighScore =  settings.getInt("SCORE_" + mWhichGame + "_WIN", 0);
					SharedPreferences.Editor editor = settings.edit();
					// increment the win count for this game
					editor.putInt("SCORE_" + mWhichGame + "_WIN", mHighScore+1);
					editor.commit();  

				}

			}
		}


		// add a loss to the stats for this game
		public void saveLoss() {
			synchronized (mSurfaceHolder) {
				// not saved at difficulty level 4
				if(mDifficultyLevel != DIFF_2PLAYER) {

					SharedPreferences settings = mContext.getSharedPreferences("SelticeBasketballLite", Context.MODE_PRIVATE);
					int mHighScore =  settings.getInt("SCORE_" + mWhichGame + "_LOSS", 0);
					SharedPreferences.Editor editor = settings.edit();
					// increment the loss count for this game
					editor.putInt("SCORE_" + mWhichGame + "_LOSS", mHighScore+1);
					editor.commit();  

				}
			}
		}


		// set the game mode
		public void setGameMode(int mode) {
			synchronized (mSurfaceHolder) {
				// The ad state becomes 2 for any screen and is lowered to 1 below for play.
				mShowAd = 2;

				// select which image to load based upon which mode is loaded
				if(mode == GAME_MODE_SPLASHSCREEN) {
					setHoopPosition(0);
					// Recycled before reassignment, since only the newly decoded bitmap is ever
					// drawn again.
					mBackgroundImage.recycle();
					mBackgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.splashscreen);
				} else if(mode == GAME_MODE_HIGHSCORES) {
					setHoopPosition(0);

					// Page 1 uses the wins-and-losses picture, any other value the score picture.
					if(mWhichHighScores == 1) {
						mBackgroundImage.recycle();
						mBackgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.bestscoreswins);					
					} else {
						mBackgroundImage.recycle();
						mBackgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.bestscores);
					}
				} else if(mode == GAME_MODE_HIGHSCORESPRE) {
					setHoopPosition(0);
					mBackgroundImage.recycle();
					mBackgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.bestscores1);
				} else if(mode == GAME_MODE_DIFFICULTY) {
					setHoopPosition(0);
					mBackgroundImage.recycle();
					mBackgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.difficulty);
				} else if(mode == GAME_MODE_HOWMANYPLAYERS) {
					setHoopPosition(0);
					mBackgroundImage.recycle();
					mBackgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.howmanyplayers);		
				} else if(mode == GAME_MODE_PLAY) {

					// The play branch does not touch the hoop geometry; startNewGame has already
					// set it.
					mShowAd = 1;

					mBackgroundImage.recycle();
					// game types played on the long court
					if(mWhichGame == GM_OVERTHEHOUSE || mWhichGame == GM_30SECONDSLS || mWhichGame == GM_60SECONDSLS || mWhichGame == GM_BLOCKERLS || mWhichGame == GM_5CHANCESLS) {
						// The long-shot modes use the long court in either theme; others choose
						// the day or night court, with a separate picture for Around the World.
						if (mTheme == 0) {
							mBackgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.bg1blong);
						} else {
							mBackgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.bg1clong);
						}
					} else if(mTheme==0) {
						if(mWhichGame == GM_AROUNDTHEWORLD) {
							mBackgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.bg1atwb);
						} else {
							mBackgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.bg1b);
						}
					} else {
						if(mWhichGame == GM_AROUNDTHEWORLD) {
							mBackgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.bg1atwc);
						} else {
							mBackgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.bg1c);
						}
					}

				} else if(mode == GAME_MODE_WHICHMODE) {
					setHoopPosition(0);
					mBackgroundImage.recycle();
					mBackgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.whichmode);
				} else if(mode == GAME_MODE_WHICHMODE2) {
					setHoopPosition(0);
					mBackgroundImage.recycle();
					mBackgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.whichmode2);					
				}
				// Any other mode value, such as the more-games screen, keeps the current
				// background and only changes mGameMode.
				mGameMode = mode;


			}
		}


		public int getGameMode() {
			synchronized (mSurfaceHolder) {
				return mGameMode;
			}
		}

		public int getWhichGame()
		{
			synchronized (mSurfaceHolder) {
				return mWhichGame;
			}
		}


		public boolean getFirstRun() {
			synchronized (mSurfaceHolder) {
				return mFirstRun;
			}
		}


		public void setFirstRun(boolean which) {
			synchronized (mSurfaceHolder) {
				mFirstRun = which;
			}
		}



		// return sound state
		public boolean getSounds() {
			synchronized (mSurfaceHolder) {
				boolean result = true;
				if(mPlaySounds == ALL_SOUNDS_OFF)
				{
					result = false;
				}
				return result;
			}
		}


		// set the state of sound for the game
		public void setSounds(boolean which) {
			synchronized (mSurfaceHolder) {
				SharedPreferences settings = mContext.getSharedPreferences("SelticeBasketballLite", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();

				if(which == true) {
					mPlaySounds = ALL_SOUNDS_ON;
					editor.putInt("WHICHSOUNDS", 0);
				} else {
					mPlaySounds = ALL_SOUNDS_OFF;
					editor.putInt("WHICHSOUNDS",3);
				}

				editor.commit();
			}
		}


		/**
		 * Persists and applies a theme to the menu court image. A game already on screen keeps its
		 * court until the next setGameMode(GAME_MODE_PLAY).
		 */
		public void setTheme(int which) {
			synchronized (mSurfaceHolder) {
				SharedPreferences settings = mContext.getSharedPreferences("SelticeBasketballLite", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				editor.putInt("THEME", which);
				editor.commit();  

				mTheme = which;
				// recycle runs inside a try, so an exception there does not stop the new image
				// from loading.
				try {
					mBackgroundImage2.recycle();
				} catch (Exception e) { }

				if(mTheme == 0)
				{
					mBackgroundImage2 = BitmapFactory.decodeResource(getResources(), R.drawable.bg1b);
				} else {
					mBackgroundImage2 = BitmapFactory.decodeResource(getResources(), R.drawable.bg1c);
				}

			}
		}


		/**
		 * Persists the gender setting, recycles the gender-specific shooter images and loads the
		 * new set. The second-shooter images are not reloaded.
		 */
		public void setGender(int which) {
			synchronized (mSurfaceHolder) {
				SharedPreferences settings = mContext.getSharedPreferences("SelticeBasketballLite", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				editor.putInt("GENDER", which);
				editor.commit();  

				mGender = which;

				// One try covers all the recycles, so an exception partway skips the rest but
				// still lets the images below load.
				try {
					bmpGuy1.recycle();
					bmpGuy2.recycle();
					bmpGuy3.recycle();
					bmpGuy4.recycle();
					bmpGuy5.recycle();
					bmpGuy6.recycle();
					bmpGuy1long.recycle();
					bmpGuy2long.recycle();
					bmpGuy3long.recycle();
					bmpGuy4long.recycle();
					bmpGuy5long.recycle();
					bmpGuy6long.recycle();

				} catch(Exception e) { }

				// check gender selection, load correct images
				if(mGender == 0) {

					bmpGuy1 = BitmapFactory.decodeResource(getResources(), R.drawable.guy1);
					bmpGuy2 = BitmapFactory.decodeResource(getResources(), R.drawable.guy2);
					bmpGuy3 = BitmapFactory.decodeResource(getResources(), R.drawable.guy3);
					bmpGuy4 = BitmapFactory.decodeResource(getResources(), R.drawable.guy4);
					bmpGuy5 = BitmapFactory.decodeResource(getResources(), R.drawable.guy5);
					bmpGuy6 = BitmapFactory.decodeResource(getResources(), R.drawable.guy6);
				} else {
					bmpGuy1 = BitmapFactory.decodeResource(getResources(), R.drawable.girl1);
					bmpGuy2 = BitmapFactory.decodeResource(getResources(), R.drawable.girl2);
					bmpGuy3 = BitmapFactory.decodeResource(getResources(), R.drawable.girl3);
					bmpGuy4 = BitmapFactory.decodeResource(getResources(), R.drawable.girl4);
					bmpGuy5 = BitmapFactory.decodeResource(getResources(), R.drawable.girl5);
					bmpGuy6 = BitmapFactory.decodeResource(getResources(), R.drawable.girl6);
				}

				// check gender selection, load correct images
				if(mGender == 0) {

					bmpGuy1long = BitmapFactory.decodeResource(getResources(), R.drawable.guy1long);
					bmpGuy2long = BitmapFactory.decodeResource(getResources(), R.drawable.guy2long);
					bmpGuy3long = BitmapFactory.decodeResource(getResources(), R.drawable.guy3long);
					bmpGuy4long = BitmapFactory.decodeResource(getResources(), R.drawable.guy4long);
					bmpGuy5long = BitmapFactory.decodeResource(getResources(), R.drawable.guy5long);
				} else {
					bmpGuy1long = BitmapFactory.decodeResource(getResources(), R.drawable.girl1long);
					bmpGuy2long = BitmapFactory.decodeResource(getResources(), R.drawable.girl2long);
					bmpGuy3long = BitmapFactory.decodeResource(getResources(), R.drawable.girl3long);
					bmpGuy4long = BitmapFactory.decodeResource(getResources(), R.drawable.girl4long);
					bmpGuy5long = BitmapFactory.decodeResource(getResources(), R.drawable.girl5long);
				}

			}
		}



		/**
		 * Saves mPowerMethod as it stands; the title-screen tap toggles it before calling this.
		 */
		public void setPowerMethod() {
			synchronized (mSurfaceHolder) {
				SharedPreferences settings;
				SharedPreferences.Editor editor;
				settings = mContext.getSharedPreferences("SelticeBasketballLite", Context.MODE_PRIVATE);
				editor = settings.edit();

				editor.putInt("POWERMETHOD",mPowerMethod);
				editor.commit();
			}
		}


		// save the best in a row score for this game and difficulty
		public void saveInARowBest() {
			synchronized (mSurfaceHolder) {

				SharedPreferences settings;
				SharedPreferences.Editor editor;

				settings = mContext.getSharedPreferences("SelticeBasketballLiteSave", Context.MODE_PRIVATE);
				editor = settings.edit();

				// save in a row best
				editor.putInt("INAROWBEST_"+mWhichGame+"_"+mDifficultyLevel,mInARowBest);
				editor.commit();

			}
		}


		// ask the user, then reset their best in a row score
		public void clearInARowBest() {
			synchronized (mSurfaceHolder) {
				if(mShowingMessage == false) {

					mShowingMessage = true;

					new AlertDialog.Builder(mContext)
					.setMessage("Are you sure you want to permanently clear and delete your best in a row score?")
					.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialogInterface, int i) {
							SharedPreferences settings;
							SharedPreferences.Editor editor;

							settings = mContext.getSharedPreferences("SelticeBasketballLiteSave", Context.MODE_PRIVATE);
							editor = settings.edit();

							// reset in a row best
							editor.putInt("INAROWBEST_"+mWhichGame+"_"+mDifficultyLevel,0);
							// The in-memory best is zeroed too, and the score bar is rebuilt so
							// the change shows immediately.
							mInARowBest = 0;
							editor.commit();

							mShowingMessage = false;
							createScoreString();
						}
					})
					.setNegativeButton("No", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialogInterface, int i) {
							// nothing will happen
							mShowingMessage = false;
						}
					})
					.setOnCancelListener(mMessageCancelled)
					.show();
				}
			}
		}


		// load the best in a row score for the current game and difficulty level
		public void getBestInARow() {
			synchronized (mSurfaceHolder) {
				SharedPreferences settings = mContext.getSharedPreferences("SelticeBasketballLiteSave", Context.MODE_PRIVATE);
				mInARowBest =  settings.getInt("INAROWBEST_"+mWhichGame+"_"+mDifficultyLevel, 0);
			}
		}


		// toggle sound state to one of four options
		public void toggleSounds() {
			synchronized (mSurfaceHolder) {
				SharedPreferences settings;
				SharedPreferences.Editor editor;

				settings = mContext.getSharedPreferences("SelticeBasketballLite", Context.MODE_PRIVATE);
				editor = settings.edit();

				if(mPlaySounds == ALL_SOUNDS_ON) {
					mPlaySounds = ALL_SOUNDS_BALL_ONLY;
					editor.putInt("WHICHSOUNDS",1);
				} else if(mPlaySounds == ALL_SOUNDS_BALL_ONLY) {
					mPlaySounds = ALL_SOUNDS_NOTICE_ONLY;
					editor.putInt("WHICHSOUNDS",2);
				} else if(mPlaySounds == ALL_SOUNDS_NOTICE_ONLY) {
					mPlaySounds = ALL_SOUNDS_OFF;
					editor.putInt("WHICHSOUNDS",3);
				} else {
					mPlaySounds = ALL_SOUNDS_ON;
					editor.putInt("WHICHSOUNDS",0);
				}

				editor.commit();
			}
		}


		/**
		 * Sets Run state to true or false
		 */
		public void setRunning(boolean b) {
			synchronized (mSurfaceHolder) {
				mRun = b;
			}
		}


		// round to two decimals
		public double roundTwoDecimals(double d) {
			synchronized (mSurfaceHolder) {

				DecimalFormat twoDForm = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
				return Double.valueOf(twoDForm.format(d));

			}
		}


		public void setSurfaceSizeNew(double width, double height, float density) {
			synchronized (mSurfaceHolder) {

			}
		}


		public void setInstScreens() {
			synchronized (mSurfaceHolder) {

			}
		}


		/**
		 * Rebuilds the score bar text. Scored modes show the points and stored best; the others
		 * show made, attempted and percentage. All variants end with the streak and best streak.
		 */
		public void createScoreString() {
			synchronized (mSurfaceHolder) {
				if(mWhichGame == GM_5CHANCES) {
					// For example: 12 Pts (Best: 30 Pts) | 2 in a row (Best: 5).
					mScoreStr = new String(mScore + " Pts (Best: " + HIGHSCORE_5CHANCES_SCORE + " Pts)" + " | " + mInARow + " in a row (Best: "+mInARowBest+")");					
				} else if(mWhichGame == GM_5CHANCESLS) {
					mScoreStr = new String(mScore + " Pts (Best: " + HIGHSCORE_5CHANCESLS_SCORE + " Pts)" + " | " + mInARow + " in a row (Best: "+mInARowBest+")");					
				} else if(mWhichGame == GM_3CHANCES) {
					mScoreStr = new String(mScore + " Pts (Best: " + HIGHSCORE_3CHANCES_SCORE + " Pts)" + " | " + mInARow + " in a row (Best: "+mInARowBest+")");					
				} else if (mWhichGame == GM_30SECONDS) {
					mScoreStr = new String(mScore + " Pts (Best: " + HIGHSCORE_30SECONDS_SCORE + " Pts)" + " | " + mInARow + " in a row (Best: "+mInARowBest+")");
				} else if (mWhichGame == GM_30SECONDSLS) {
					mScoreStr = new String(mScore + " Pts (Best: " + HIGHSCORE_30SECONDSLS_SCORE + " Pts)" + " | " + mInARow + " in a row (Best: "+mInARowBest+")");
				} else if (mWhichGame == GM_30SECONDSRF) {
					mScoreStr = new String(mScore + " Pts (Best: " + HIGHSCORE_30SECONDSRF_SCORE + " Pts)" + " | " + mInARow + " in a row (Best: "+mInARowBest+")");
				} else if (mWhichGame == GM_1MINUTE) {
					mScoreStr = new String(mScore + " Pts (Best: " + HIGHSCORE_1MINUTE_SCORE + " Pts)" + " | " + mInARow + " in a row (Best: "+mInARowBest+")");
				} else if (mWhichGame == GM_60SECONDSLS) {
					mScoreStr = new String(mScore + " Pts (Best: " + HIGHSCORE_60SECONDSLS_SCORE + " Pts)" + " | " + mInARow + " in a row (Best: "+mInARowBest+")");
				} else if (mWhichGame == GM_60SECONDSRF) {
					mScoreStr = new String(mScore + " Pts (Best: " + HIGHSCORE_60SECONDSRF_SCORE + " Pts)" + " | " + mInARow + " in a row (Best: "+mInARowBest+")");
				} else {
					// For example: 6 Pts | Made 3 of 5 (60%) | 0 in a row (Best: 4).
					mScoreStr = new String(mScore + " Pts | Made " + mShotsMade + " of " + mShots + " (" + mShotsPercent + "%)" + " | " + mInARow + " in a row (Best: "+mInARowBest+")");				
				}
			}
		}


        /**
         * Launches the computer's ball with the given angle and speed, sometimes spoiled by
         * difficulty, then resets the same flight state as touchUpXY. It does nothing after game
         * over or on the human's turn.
         */
        public void computerShoot(float Angle, float Vel) {
            synchronized (mSurfaceHolder) {
                if (!mGameOver && mATWOnPlayer == 2) {
                    ballAngle[onBall] = Angle;
                    ballVel[onBall] = Vel;

                    // In HORSE and PIG a spoiled shot loses 5 degrees and 1 unit of speed. For
                    // example, on hard a normal shot is spoiled when the roll is 86..99, 14 times
                    // in 100.
                    if (mWhichGame == GM_PIG || mWhichGame == GM_HORSE) {
                        if (mDifficultyLevel == DIFF_HARD) {
                            if (mHorseShot == 0) {
                                mGive = 85;
                            } else if (mHorseShot == 1) {
                                mGive = 85;
                            } else if (mHorseShot == 2) {
                                mGive = 75;
                            } else if (mHorseShot == 3) {
                                mGive = 70;
                            }
                            // Rolls above mGive spoil the shot. Easy's thresholds of 40 down to 30
                            // spoil 59 to 69 shots in 100.
                            if (generator.nextInt(100) > mGive) {
                                ballAngle[onBall] -= 5;
                                ballVel[onBall] -= 1;
                            }
                        } else if (mDifficultyLevel == DIFF_NORMAL) {
                            if (mHorseShot == 0) {
                                mGive = 70;
                            } else if (mHorseShot == 1) {
                                mGive = 70;
                            } else if (mHorseShot == 2) {
                                mGive = 65;
                            } else if (mHorseShot == 3) {
                                mGive = 60;
                            }
                            if (generator.nextInt(100) > mGive) {
                                ballAngle[onBall] -= 5;
                                ballVel[onBall] -= 1;
                            }
                        } else if (mDifficultyLevel == DIFF_EASY) {
                            if (mHorseShot == 0) {
                                mGive = 40;
                            } else if (mHorseShot == 1) {
                                mGive = 35;
                            } else if (mHorseShot == 2) {
                                mGive = 30;
                            } else if (mHorseShot == 3) {
                                mGive = 30;
                            }
                            if (generator.nextInt(100) > mGive) {
                                ballAngle[onBall] -= 5;
                                ballVel[onBall] -= 1;
                            }
                        }
                    } else {
                        // Outside HORSE and PIG a spoiled shot turns 15..29 degrees further. Hard
                        // spoils on rolls 81..99, normal on 61..99 and easy on 41..99. The first
                        // Around the World spot is exempt.
                        if (mDifficultyLevel == DIFF_HARD) {
                            if (generator.nextInt(100) > 80) {
                                if (mWhichGame != GM_AROUNDTHEWORLD || mOnATWSpot != 0) // left-hand layup
                                    ballAngle[onBall] += generator.nextInt(15) + 15;
                            } else if (mATWLastChance) { // Last chance (going for the
                                           // win)
                                if (mOnATWSpot == 3 || mOnATWSpot == 5) {
                                    // On hard, during the last chance, the spots at indexes 3 and
                                    // 5 get a further 24-in-100 spoil on rolls 76..99.
                                    if (generator.nextInt(100) > 75) // If 3-point spot, make 25% of the shots miss a little
                                        ballAngle[onBall] += generator.nextInt(15) + 15;
                                }
                            }
                        } else if (mDifficultyLevel == DIFF_NORMAL) {
                            if (generator.nextInt(100) > 60) {
                                if (mWhichGame != GM_AROUNDTHEWORLD || mOnATWSpot != 0) // left-hand layup
                                    ballAngle[onBall] += generator.nextInt(15) + 15;
                            }
                        } else if (mDifficultyLevel == DIFF_EASY) {
                            if (generator.nextInt(100) > 40) {
                                if (mWhichGame != GM_AROUNDTHEWORLD || mOnATWSpot != 0) // left-hand layup
                                    ballAngle[onBall] += generator.nextInt(15) + 15;
                            }
                        }
                    }

                    // Angle 0 is straight up and 90 is straight right. For example, 13.84 degrees
                    // at speed 10.2 gives dx 2.44 and dy -9.90.
                    ballDX[onBall] = (float) (Math.sin(ballAngle[onBall] / 180.0f * Math.PI) * ballVel[onBall]);
                    ballDY[onBall] = (float) -Math.cos(ballAngle[onBall] / 180.0f * Math.PI) * ballVel[onBall];

                    mBounceCount[onBall] = 0; // Not bounced yet
                    mBallsMoving[onBall] = true; // Count the ball as "moving"

                    mWentIn[onBall] = false;
                    mScoredThis[onBall] = false;
                    mStopTrail = false;
                    mNoBasket[onBall] = false;
                    mRimBounceCount[onBall] = 0;

                    // Reset ball trail
                    oni = 0;
                    // The trail is cleared so the new arc is drawn from scratch.
                    for (i = 0; i < 1000; i++) {
                        ballTrailX[i] = -1;
                        ballTrailY[i] = -1;
                    }
                    mGrabbing[onBall] = false;

                    // Computer shots count toward mShots, so the shared percentage includes both
                    // sides.
                    mShots++;

                    mOnGuy = 3;
                }

            }
        }


        /*
         * Cancels help message
         */
        public void cancelHelpMsg() {
            synchronized (mSurfaceHolder) {
                mDisplayedHelpMsg = true;

                SharedPreferences settings = mContext.getSharedPreferences(
                        "SelticeBasketballLite", 0);
                SharedPreferences.Editor editor = settings.edit();
                editor.putBoolean("DISPHELP009", true);
                editor.commit();
            }
        }


        /*
         * Asks whether to continue a saved game, then starts the game
         */
        public void showMessageContinue5Chances() {
            synchronized (mSurfaceHolder) {
                if (!mShowingMessage) {
                    mShowingMessage = true;

                    // Check for a saved game
                    SharedPreferences settings = mContext.getSharedPreferences(
                            "SelticeBasketballLiteSave", 0);
                    // An empty or blank save string counts as no saved game.
                    mstr = settings.getString("SAVE_GAME_" + mWhichGame, "");
                    mstr = mstr.trim();
                    if (!mstr.equals("")) {
                        new AlertDialog.Builder(mContext)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setMessage(
                                        "Would you like to continue your previous game from its most recent auto-save point?")
                                .setPositiveButton("Yes",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                                mShowingMessage = false;
                                                // Clears the flag first, because startNewGame also
                                                // clears it and then runs with no dialog open.
                                                startNewGame();
                                            }
                                        })
                                .setNegativeButton("No",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
    
                                                mShowingMessage = false;
                                                startNewGame();
                                            }
                                        }).setOnCancelListener(mMessageCancelled).show();
                    } else {
                        mShowingMessage = false;
                        startNewGame();
                    }
                } else {
                    // A dialog was already marked as open; the flag is cleared and the game starts
                    // anyway.
                    mShowingMessage = false;
                    startNewGame();
                }
            }
        }

        public boolean getLoadMarket() {
            synchronized (mSurfaceHolder) {
                return mLoadMarket;
            }
        }


        /**
         * This overload stores a more-games choice in mLoadWhichGame; the boolean overload below
         * sets mLoadMarket instead.
         */
        public void setLoadMarket(int which) {
            synchronized (mSurfaceHolder) {
                mLoadWhichGame = which;
            }
        }

        
        public void setLoadMarket(boolean which) {
            synchronized (mSurfaceHolder) {
                mLoadMarket = which;
            }
        }


        /**
         * 1 while playing, 2 on other screens, as set by setGameMode unless overridden by
         * setShowAd.
         */
        public int getShowAd() {
            synchronized (mSurfaceHolder) {
                return mShowAd;
            }
        }


        public void setShowAd(int which) {
            synchronized (mSurfaceHolder) {
                mShowAd = which;
            }
        }


        /*
         * Load more games boolean
         */
        public boolean getLoadMoreGames() {
            synchronized (mSurfaceHolder) {
                return mLoadMoreGames;
            }
        }


        public void setLoadMoreGames(boolean which) {
            synchronized (mSurfaceHolder) {
                mLoadMoreGames = which;
            }
        }


        /*
         * Allows hoop to be moved up or down, depending on the game mode
         * 
         * @param which 0 for the normal hoop, 1 for the lowered hoop
         */
        public void setHoopPosition(int which) {
            // Sets all geometry for the normal hoop (0) or the lowered long-shot hoop (1); any
            // other value changes nothing. Ball size, backboard, scoring box, three-point line,
            // start points, rim and blocker are all reset together, since the hit tests depend on
            // each other's values.
            synchronized (mSurfaceHolder) {
                if (which == 0) { // Normal hoop
                    // For the normal hoop, HOOP_FRONT_X becomes 3 + 399 - 1 = 401 and HOOP_FRONT_Y
                    // 3 + 123 - 2 = 124, giving a rim threshold of 401 - 48 = 353.
                    BALL_RAD = 12;
                    BALL_DIAM = 24;
                    HOOP_BACK_X1 = 433; // Where backboard ends
                    HOOP_BACK_X2 = 453; // Where backboard ends
                    HOOP_BACK_TOP_Y = 50; // Y coordinate of top of
                                                 // backboard
                    HOOP_BACK_BOTTOM_Y = 145; // Y coordinate of bottom of
                                                     // backboard
                    BASKET_START_X = 399; // Maker threshred (X)
                    BASKET_END_X = 433; // Maker threshred (x)
                    BASKET_START_Y = 125; // Maker threshred (Y)
                    BASKET_END_Y = 165; // Maker threshred (Y)
                    BALL_STATIC_START_X = 90; // Where ball "rests" on guy hand
                    BALL_STATIC_START_Y = 220;
                    LINE_3PT = 185; // 3-point line
                    BALL_START_X = BALL_STATIC_START_X + 70; // Half diameter
                                                                    // before
                                                                    // release
                                                                    // (see
                                                                    // ball
                                                                    // drawing
                                                                    // code
                    BALL_START_Y = BALL_STATIC_START_Y; // for ball drawing
                                                               // code
                    GUY_START_Y = 180;
                    GUY_OFFSET = 45; // For Guy starting point (BALL -+ OFFSET)
                    GUY_START_X = BALL_START_X - GUY_OFFSET;
                    DIST_TO_HOOP_FRONT = 189.0f; // For figuring out
                                                          // basketball force,
                                                          // distance from guys
                                                          // hand to hoop front
                    HOOP_IMG_X = 399; // Where to draw hoop bitmap
                    HOOP_IMG_Y = 123; // Where to draw hoop bitmap
                    HOOP_FRONT_RAD = 3; // Radius of hoop front
                    // The rim point is the centre of the small circle the ball rebounds from in
                    // checkForCollision.
                    HOOP_FRONT_X = HOOP_FRONT_RAD + HOOP_IMG_X - 1;
                    HOOP_FRONT_Y = HOOP_FRONT_RAD + HOOP_IMG_Y - 2;
                                             // Where to draw front of hoop
                    GROUND = 300; // Where the ground is (if ball gets that
                                         // low, it's over)
                    HOOP_FRONT_THRESHOLD = HOOP_FRONT_X - (BALL_DIAM * 2);
                    
                    // Rim Blocker vars
                    BLOCKER_START_X = 345;
                    // The blocker rests 19 pixels above the shooter's top and is placed at its
                    // rest position right away.
                    BLOCKER_START_Y = GUY_START_Y - 19;
                    BLOCKER_X = BLOCKER_START_X;
                    BLOCKER_Y = BLOCKER_START_Y;
                    BLOCKER_HEIGHT = 143; // For computer to see if hoop obstructed
                } else if (which == 1) { // Lowered hoop
                    // For the lowered hoop the rim point is 420 + 2 - 1 = 421 by 2 + 167 = 169,
                    // and the threshold is 421 - 24 = 397.
                    BALL_RAD = 6; // Pixel radius of ball
                    BALL_DIAM = 12; // diameter of ball
                    HOOP_BACK_X1 = 442; // Where backboard ends
                    HOOP_BACK_X2 = 449; // Where backboard ends
                    HOOP_BACK_TOP_Y = 128; // Y coordinate of top of
                                                   // backboard
                    HOOP_BACK_BOTTOM_Y = 176; // Y coordinate of bottom of
                                                     // backboard
                    BASKET_START_X = 420; // Maker threshred (X)
                    BASKET_END_X = 442; // Maker threshred (x)
                    BASKET_START_Y = 167; // Maker threshred (Y)
                    BASKET_END_Y = 185; // Maker threshred (Y)
                    BALL_STATIC_START_X = 90; // Where ball "rests" on guy hand
                    BALL_STATIC_START_Y = 220;
                    LINE_3PT = 304; // 3-point line
                    BALL_START_X = BALL_STATIC_START_X + 70; // Half diameter
                                                                    // before
                                                                    // release
                                                                    // (see
                                                                    // ball
                                                                    // drawing
                                                                    // code)
                    BALL_START_Y = BALL_STATIC_START_Y; // for ball drawing code
                    GUY_START_Y = 201;
                    GUY_OFFSET = 22; // For Guy starting point (BALL -+ OFFSET)
                    GUY_START_X = BALL_START_X - GUY_OFFSET;
                    DIST_TO_HOOP_FRONT = 87.0f; // for figuring basketball force,
                                               // distance from guys hand to hoop
                                               // front
                    HOOP_IMG_X = 422; // Where to draw hoop bitmap
                    HOOP_IMG_Y = 167; // Where to draw hoop bitmap
                    HOOP_FRONT_RAD = 2; // Radius of hoop front
                    // The rim x is taken from the scoring box start rather than the hoop image
                    // position.
                    HOOP_FRONT_X = BASKET_START_X + HOOP_FRONT_RAD - 1;
                    HOOP_FRONT_Y = HOOP_FRONT_RAD + HOOP_IMG_Y;
                                     // Where to draw front of hoop
                    GROUND = 258; // Where the ground is (if ball gets that
                                         // low, it's over)
                    HOOP_FRONT_THRESHOLD = HOOP_FRONT_X - (BALL_DIAM * 2);
                    
                    // Rim Blocker vars
                    BLOCKER_START_X = 395;
                    // The lowered blocker rests 9 pixels above the shooter's top, at y 192.
                    BLOCKER_START_Y = GUY_START_Y - 9;
                    BLOCKER_X = BLOCKER_START_X;
                    BLOCKER_Y = BLOCKER_START_Y;
                    BLOCKER_HEIGHT = 71; // For computer to see if hoop obstructed
                }
            }
        }


        /*
         * Starts new game
         */
        public void startNewGame() {
            synchronized (mSurfaceHolder) {
                // Which games have a Rim Blocker?
                if (mWhichGame == GM_BLOCKER || mWhichGame == GM_BLOCKERRF
                        || mWhichGame == GM_BLOCKERLS) {
                    IsBlocker = true;
                } else {
                    IsBlocker = false;
                }

                // Which games are Rapid Fire?
                if (mWhichGame == GM_RAPIDFIRE || mWhichGame == GM_30SECONDSRF
                        || mWhichGame == GM_60SECONDSRF || mWhichGame == GM_BLOCKERRF) {
                    IsRapidFire = true;
                } else {
                    IsRapidFire = false;
                }
                
                // Which games are long-shot
                if (mWhichGame == GM_OVERTHEHOUSE || mWhichGame == GM_5CHANCESLS || mWhichGame == GM_30SECONDSLS 
                        || mWhichGame == GM_60SECONDSLS || mWhichGame == GM_BLOCKERLS) {
                    // Geometry must be set before resetGameVars, which places the ball from
                    // BALL_STATIC_START_X.
                    setHoopPosition(1);
                } else {
                    setHoopPosition(0);
                }

                mLoadedGame = false;

                // Stop timed games
                stopCountdown();
                
                // Clears the state of the previous game and of any versus game.
                mWinnerIs = 0;
                mInARow = 0;
                last3 = 0;
    
                mGameOver = false;
                mShowingMessage = false;
                mPlacingGuy = false;

                mOnATWSpot = 0;
                mOnATWSpot2 = 0;
                mOnATWSpotDir = 1;
                
                mScore = 0;

                if (mWhichGame == GM_AROUNDTHEWORLD || mWhichGame == GM_HORSE || mWhichGame == GM_PIG) { // ATW or horse
                    // Even odds for who shoots first in the versus games. Other modes keep the
                    // value the mode menu set, which is 1.
                    if (generator.nextInt(100) < 50) {
                        mATWOnPlayer = 1;
                    } else {
                        mATWOnPlayer = 2;
                    }
                }
                mATWLastChance = false;
                
                mShotsMissedComputer = 0;
                mShotsMissedHuman = 0;
                mHorseMustMake = false;
                mHorseProving = false;
                mOnHorseStep = 1;

                // Determine high scores
                if (mWhichGame == GM_5CHANCES) { // Game 4: 5 chances
                    // Stored as the raw number, so a mode never played shows Best: 0 Pts until
                    // loadHighscores has run.
                    HIGHSCORE_5CHANCES_SCORE = Integer
                            .toString(mContext.getSharedPreferences("SelticeBasketballLite", 0)
                                    .getInt("SCORE_4_SCORE", 0));
                } else if (mWhichGame == GM_5CHANCESLS) { // 19: 5 chances, long-shot
                    HIGHSCORE_5CHANCESLS_SCORE = Integer
                            .toString(mContext.getSharedPreferences("SelticeBasketballLite", 0)
                                    .getInt("SCORE_19_SCORE", 0));
                } else if (mWhichGame == GM_3CHANCES) { // 3_chances high score
                    HIGHSCORE_3CHANCES_SCORE = Integer
                            .toString(mContext.getSharedPreferences("SelticeBasketballLite", 0)
                                    .getInt("SCORE_9_SCORE", 0));
                } else if (mWhichGame == GM_30SECONDS) { // Game 1: 30 seconds
                    HIGHSCORE_30SECONDS_SCORE = Integer
                            .toString(mContext.getSharedPreferences("SelticeBasketballLite", 0)
                                    .getInt("SCORE_1_SCORE", 0));
                } else if (mWhichGame == GM_1MINUTE) {
                    HIGHSCORE_1MINUTE_SCORE = Integer
                            .toString(mContext.getSharedPreferences("SelticeBasketballLite", 0)
                                    .getInt("SCORE_2_SCORE", 0));
                } else if (mWhichGame == GM_30SECONDSRF) { // Game 13: 30 seconds rapid fire
                    HIGHSCORE_30SECONDSRF_SCORE = Integer
                            .toString(mContext.getSharedPreferences("SelticeBasketballLite", 0)
                                    .getInt("SCORE_13_SCORE", 0));
                } else if (mWhichGame == GM_60SECONDSRF) { // Game 15: 60 seconds rapid fire
                    HIGHSCORE_60SECONDSRF_SCORE = Integer
                            .toString(mContext.getSharedPreferences("SelticeBasketballLite", 0)
                                    .getInt("SCORE_15_SCORE", 0));
                } else if (mWhichGame == GM_30SECONDSLS) { // Game 14: 30 seconds long-shot
                    HIGHSCORE_30SECONDSLS_SCORE = Integer
                            .toString(mContext.getSharedPreferences("SelticeBasketballLite", 0)
                                    .getInt("SCORE_14_SCORE", 0));
                } else if (mWhichGame == GM_60SECONDSLS) { // Game 16: 60 seconds long-shot
                    HIGHSCORE_60SECONDSLS_SCORE = Integer
                            .toString(mContext.getSharedPreferences("SelticeBasketballLite", 0)
                                    .getInt("SCORE_16_SCORE", 0));
                }

                // Show the help message until it has been dismissed
                if (!mDisplayedHelpMsg) {
                    // The welcome overlay shows until the first shot dismisses it.
                    mOnMsg2 = 5;
                }

                // Reset the data vars (shots, ball angle, etc.
                resetGameVars();

                // Start timed games
                if (mWhichGame == GM_30SECONDS || mWhichGame == GM_1MINUTE || mWhichGame == GM_30SECONDSRF || mWhichGame == GM_60SECONDSRF
                        || mWhichGame == GM_30SECONDSLS || mWhichGame == GM_60SECONDSLS) {
                    // Only the six timed modes get a clock.
                    setCountdown();
                }

                // Needs mWhichGame and mDifficultyLevel, which are both final by this point.
                getBestInARow();
                createScoreString();

                // Entered after resetGameVars, so the court image loads for the mode's final
                // settings.
                setGameMode(GAME_MODE_PLAY);
                
                // If the computer goes first in H-O-R-S-E, let it pick a shot
                if ((mWhichGame == GM_HORSE || mWhichGame == GM_PIG) && mATWOnPlayer == 2
                        && mDifficultyLevel != DIFF_2PLAYER) {
                    // computerPickShot sets step 1, which is overridden to 4 so run waits before
                    // showing the choice. From there run goes 4 to 1, 1 to 3 and then shoots.
                    computerPickShot();
                    mOnHorseStep = 4;
                }

                // Set game vars to reflect game-not-loaded status:
                mLoadedGame = false;
            }
    
        }


        /**
         * Per-game reset: ball count by mode, all balls cleared, counters zeroed on a fresh game,
         * and the ball placed at the mode's first position.
         */
        public void resetGameVars() {
            synchronized (mSurfaceHolder) {
                if (IsRapidFire) {
                    // The 15 balls need the per-ball arrays, which are sized 15 in the
                    // constructor.
                    MAX_BALLS = 15;
                    shotsIn = 0;
                } else {
                    MAX_BALLS = 1;
                }
                ActiveBalls = 1;

                // Reset all the balls
                resetAllBalls();

                mOnGuy = 1; // Draw guy, etc
                mShotsPercent = 0;

                // A fresh game zeroes the counts, while a continued one keeps them and its launch
                // point.
                if (!mLoadedGame) { // Fresh game
                    mShots = 0;
                    mShotsMade = 0;
                    mShotsMissed = 0;
                    // Start on first AtW spot
                    if (mWhichGame == GM_AROUNDTHEWORLD) {
                        mOnATWSpot = 0;
                        ballX[onBall] = ATW_ballX[mOnATWSpot];
                    } else {
                        // Fresh solo games open at x 180, which is inside the three-point line for
                        // both hoop heights (185 and 304).
                        ballX[onBall] = (BALL_STATIC_START_X + 90);
                    }
                } else { // Picked up from last game
                    ballX[onBall] = BALL_START_X;
                }
                ballY[onBall] = (BALL_STATIC_START_Y);

                // For animating ball, (put back where it came from at start of
                // drawing code)
                BALL_START_X = (int) (ballX[onBall]);
                // Copied back from the ball, so drawing and scoring use the same launch point.
                BALL_START_Y = (int) (ballY[onBall]);
                
                // Clear trails
                for (i = 0; i < 1000; i++) {
                    ballTrailX[i] = -1;
                    ballTrailY[i] = -1;
                }
                
                BLOCKER_X = BLOCKER_START_X;
                BLOCKER_Y = BLOCKER_START_Y;
                
                // Reactivates the player's ball at the launch point and moves the shooter with it.
                resetOneBall(onBall);
            }
        }

        
        /**
         * Clears every per-ball field up to MAX_BALLS and leaves only ball 0 active, so the caller
         * must set MAX_BALLS first.
         */
        public void resetAllBalls() {
            synchronized (mSurfaceHolder) {
                for (i = 0; i < MAX_BALLS; i++) {
                    ballX[i] = BALL_STATIC_START_X;
                    ballY[i] = BALL_STATIC_START_Y;
                    ballVel[i] = 0;
                    ballDX[i] = 0;
                    ballDY[i] = 0;
                    ballAngle[i] = 0;
                    ballAnimAngle[i] = 0;
                    mInHoop[i] = false;
                    mWentIn[i] = false;
                    ballActive[i] = false;
                    mHitBackboard[i] = false;
                    mRimBounceCount[i] = 0;
                    mBackboardY[i] = -1;
                    mBallBounced[i] = false;
                    mHitBackboard[i] = false;
                    mBounceCount[i] = 0;
                    mNoBasket[i] = false;
                    mGrabbing[i] = false;
                    mScoredThis[i] = false;
                    mBallsMoving[i] = false;
                    d[i] = 0;
                    theta[i] = 0;
                }
                // Slot 0 becomes the player's ball again; in Rapid Fire touchUpXY then cycles
                // through the other slots.
                onBall = 0;
                ballActive[onBall] = true; // Only this one active
            }
        }

		
		/**
		 * Readies one slot for the next shot at the current launch point without touching the
		 * others. This is how Rapid Fire brings up a new ball while earlier ones fly.
		 */
		public void resetOneBall(int ballis)
    	{
    		synchronized(mSurfaceHolder)
    		{
    			ballX[ballis]=BALL_START_X;
           	 	ballY[ballis]=BALL_START_Y;        		
           	 	ballVel[ballis]=0;	
    			ballDX[ballis]=0;
    			ballDY[ballis]=0;
    			ballAngle[ballis]=0;
    			ballAnimAngle[ballis]=0;
				mInHoop[ballis]=false;			
				mWentIn[ballis]=false;
				ballActive[ballis]=true;
				mHitBackboard[ballis]=false;
				mRimBounceCount[ballis]=0;
				mBackboardY[ballis]=-1;
				mBallBounced[ballis]=false;	
				mHitBackboard[ballis]=false;    			
				mBounceCount[ballis]=0;
				mNoBasket[ballis]=false;
				mGrabbing[ballis]=false;
				mScoredThis[ballis]=false;
				mBallsMoving[ballis]=false;
				GUY_START_X=((int)ballX[ballis])-GUY_OFFSET;
    		}
    	}

		/**
		 * Handles a press on the court when no ball of the player's is moving. It covers the quit
		 * panel, the HORSE and PIG choose and place steps, grabbing the ball to aim, the Around
		 * the World stay and go-back button, and the top-right quit button.
		 */
		public void gameTouched(int x,int y)
    	{
    		synchronized(mSurfaceHolder)
    		{
    			// While the quit panel is up, only its two buttons respond.
    			if(mShowQuit)
    			{
    				// Yes is x 137..235 by y 189..222 and returns to the mode menu; No is x
    				// 246..344 and only hides the panel.
    				if (x >= 137 && y >= 189 && x <= 235 && y <= 222) 
                    {
                 	   setGameMode(GAME_MODE_WHICHMODE);
                 	   mShowQuit=false;
                    } else if (x >= 246 && y >= 189 && x <= 344 && y <= 222) 
                    {
                 	   mShowQuit=false;
                    }   			
    			} else
    			{
    				if((mATWOnPlayer==1) || (mDifficultyLevel==DIFF_2PLAYER))
    				{	
    					// Four shot buttons side by side, each about 90 pixels wide, at y
    					// 215..293. A hit sets the shot type and moves on to placing the shooter.
    					if((mWhichGame==GM_HORSE || mWhichGame==GM_PIG) && (mOnHorseStep==1)) // horse: pick the shot
	    	    		{
		    	    		if (x >= 23 && x <= 113 && y >= 215 && y <= 293)
		    	    		{
		    	        		mHorseShot=0;
		    	    			mOnHorseStep=2;
		    	    		} else if (x >= 122 && x <= 213 && y >= 215 && y <= 293)
		    	    		{
		    	        		mHorseShot=1;
		    	    			mOnHorseStep=2;
		    	    		} else if (x >= 222 && x <= 312 && y >= 215 && y <= 293)
		    	    		{
		    	        		mHorseShot=2;
		    	    			mOnHorseStep=2;
		    	    		} else if (x >= 322 && x <= 412 && y >= 215 && y <= 293)
		    	    		{
		    	        		mHorseShot=3;
		    	    			mOnHorseStep=2;
		    	    		}	    		
		    	    	} else 	if((mWhichGame==GM_HORSE || mWhichGame==GM_PIG) && (mOnHorseStep==2)) // place guy
		    	    	{
		    	    		// The shooter follows the finger, clamped to x 90..376, and drags
		    	    		// continue in touchMoveXY.
		    	    		ballX[onBall]=x;
		    	    		if(ballX[onBall]>376.0f) 
		        		    {
		    	    			ballX[onBall]=376.0f;
		        		    } else if(ballX[onBall]<(BALL_STATIC_START_X))
		        		    {
		        		    	ballX[onBall]=BALL_STATIC_START_X;
		        		    }
		    	    		BALL_START_X=(int)ballX[onBall];
		    	    		GUY_START_X=((int)ballX[onBall])-GUY_OFFSET;    				    	    		
		    	    		mPlacingGuy=true;
		    	    	} else if(
		    	    				(!mBallsMoving[onBall] && 
		    	    				  ((mPowerMethod==0 && (y>=(ballY[onBall]-BALL_RAD-15) && y<=(ballY[onBall]+BALL_RAD+25) && x>=(ballX[onBall]-BALL_RAD-15) && x<=(ballX[onBall]+BALL_RAD+15)))
		    	    					   || ((mPowerMethod==1) && y>=30)))	
		    	    				 && !mGameOver)
		    	    	{
							// No aiming during the choose and place steps or on the computer's
							// turn; the tap is ignored.
							if(((mWhichGame==GM_HORSE || mWhichGame==GM_PIG) && (mOnHorseStep==1 || mOnHorseStep==2))
				    			|| ((mATWOnPlayer==2) && (mDifficultyLevel!=DIFF_2PLAYER)))
				       	       {
				       	    	   
				       	       } else
				       	       {
					    	    	mOnGuy=1;
					    	    	if(mPowerMethod==0)
					    	    	{
					    	            // Classic aiming anchors at the ball's centre, so the
					    	            // arrow grows from the ball. The grab area is the ball ±27
					    	            // pixels across and from 27 above to 37 below.
					    	            GRAB_x1=ballX[onBall]; // set first grab points
					    	            GRAB_y1=ballY[onBall];
					    	            GRAB_x2=ballX[onBall];
					    	            GRAB_y2=ballY[onBall];
					    	            mOnGuy=2;
					    	            mGrabbing[onBall]=true;
					    	            preResetArrowMatrix(x,y,true);
					
					    	    	} else
					    	    	{
					    	    		// draggable mouse control
					    	    		GRAB_x1=x; // set first grab points
					    	    		// Flick aiming anchors wherever the finger lands below y
					    	    		// 30, so the swipe direction sets the shot.
					    	    		GRAB_y1=y;
					            		GRAB_x2=x;
					            		GRAB_y2=y;
					            		mOnGuy=2;
					            		mGrabbing[onBall]=true;
					    	    	}
				    	    	}
		    	    	} else if((!mBallsMoving[onBall]) && ( (mATWOnPlayer==1) || (mDifficultyLevel==DIFF_2PLAYER)) && !mGameOver && y<40 && x<180 && mWhichGame==GM_AROUNDTHEWORLD) // ATW: top-left button
		    	    	{
		        			// The top-left button works outside the last chance, after one miss
		        			// (stay) or two misses (go back), and always hands over the turn.
		        			if(!mATWLastChance)
		    	    		{
		    	    			// At spot 1 only staying is offered, since going back would mean
		    	    			// spot 0.
		    	    			if(mOnATWSpot==1)
		    	    			{
		    	    				if(mShotsMissed==1)
		    	    				{
		    	    					mOnATWSpot=1;
		    	    					mShotsMissed=0;
		    	    	            	mOnATWSpotDir=1;
		    	            		    ballX[onBall]=ATW_ballX[mOnATWSpot];
		    	           		        ballY[onBall]=BALL_STATIC_START_Y;	
		    	           		        BALL_START_X=(int)ballX[onBall];
		    	       	           	 	BALL_START_Y=(int)ballY[onBall];
		    	       	           	 	for(i=0;i<1000;i++)
		    	    	 	    		{
		      	   	  	       			ballTrailX[i]=-1; // setup ball trail to invisible
		      	   	  	       	   		ballTrailY[i]=-1;	            			     					
		    	    	   	       	 	}
		    	       	           	 	GUY_START_X=BALL_START_X-GUY_OFFSET;
		    	       	           	 	nextATWPlayer();
		    	       	           	 	return;
		    	    				}
		    	    			} else
		    	    			{
		    	    				if(mShotsMissed==1)
		    	    				{
		    	    					mShotsMissed=0;
		    	            		    ballX[onBall]=ATW_ballX[mOnATWSpot];
		    	           		        ballY[onBall]=BALL_STATIC_START_Y;	
		    	           		        BALL_START_X=(int)ballX[onBall];
		    	       	           	 	BALL_START_Y=(int)ballY[onBall];
		    	       	           	 	for(i=0;i<1000;i++)
		    	    	 	    		{
		      	   	  	       			ballTrailX[i]=-1; // setup ball trail to invisible
		      	   	  	       	   		ballTrailY[i]=-1;	            			     					
		    	    	   	       	 	}
		    	       	           	 	GUY_START_X=BALL_START_X-GUY_OFFSET;
		    	       	           	 	nextATWPlayer();
		    	       	           	 	return;
		    	    				} else
		    	    				if(mShotsMissed==2)
		    	    				{
		    	    					// Going back one place before the swap stores the lower
		    	    					// spot as this player's saved position.
		    	    					mOnATWSpot--;
		    	            		    ballX[onBall]=ATW_ballX[mOnATWSpot];
		    	            		    mShotsMissed=0;
		    	           		        ballY[onBall]=BALL_STATIC_START_Y;	
		    	           		        BALL_START_X=(int)ballX[onBall];
		    	       	           	 	BALL_START_Y=(int)ballY[onBall];
		    	       	           	 	for(i=0;i<1000;i++)
		    	    	 	    		{
		      	   	  	       			ballTrailX[i]=-1; // setup ball trail to invisible
		      	   	  	       	   		ballTrailY[i]=-1;	            			     					
		    	    	   	       	 	}
		    	       	           	 	GUY_START_X=BALL_START_X-GUY_OFFSET;
		    	       	           	 	nextATWPlayer();
		    	       	           	 	return;		    	    					
		    	    				}
		    	    			}
		    	    		}
		    	    	} else if(y<40 && x>445)
    					{
    						// Only reached when the press matched none of the branches above.
    						showMessageQuit();
		    	    	}
    				}    			
    			}
    		}
    	}

    	/**
    	 * Entry point for a finger press. In play it restarts finished untimed games, cancels
    	 * flights or forwards to gameTouched; on the other screens it maps fixed button rectangles
    	 * to mode changes and settings.
    	 */
    	public void touchDownXY (float mX,float mY)
    	{
    		synchronized(mSurfaceHolder)
    		{
    			int x=(int)mX;
        		int y=(int)mY;
    	    	if (mGameMode==GAME_MODE_PLAY) // ingame
	    	    {
	    	    	// if game over then just start new game
	    	    	if(mGameOver)
	    	    	{
	    	    		// Timed games end through their dialog, so a tap on the finished court
	    	    		// only restarts the untimed modes.
	    	    		if(!(mWhichGame==GM_30SECONDS || mWhichGame==GM_1MINUTE || mWhichGame==GM_30SECONDSLS
	    	    		|| mWhichGame==GM_30SECONDSRF || mWhichGame==GM_60SECONDSLS || mWhichGame==GM_60SECONDSRF))
	    	    		{
	    	    			startNewGame();
	    	    		}
	    	    	} else 
	    	    	if((mATWOnPlayer==1) || ((mATWOnPlayer==2) && (mDifficultyLevel==DIFF_2PLAYER))) // only on the player's turn
	    	    	{
		    	    	// A tap during a flight cancels the shot in the solo modes, counting it as
		    	    	// a miss through resetBall. Rapid Fire, HORSE, PIG and Around the World
		    	    	// ignore it.
		    	    	if(mBallsMoving[onBall]) // reset the moving ball manually (except if rapid fire game)
		    	    	{
		    	    	   	if(!IsRapidFire)
		    	    	   	{
		    	    	   		if(mWhichGame!=GM_PIG && mWhichGame!=GM_HORSE && mWhichGame!=GM_AROUNDTHEWORLD)
		    	    	   		{
		    	    	   			resetBall(onBall);	    		        	   	
		    	    	   		}
		    	    	   	}
		    	    	} else // if not moving then grab ball and launch etc...
		    	    	{
		    	    		gameTouched(x,y);
		    	    	}
	    	    	}
	    	    } else
	    	    if(mGameMode==GAME_MODE_MOREGAMES)
			    {
		        	    // More-games screen: two entries set mLoadWhichGame, and the lower button
		        	    // returns to the title.
		        	    if (x >= 80 && x <= 194 && y >= 100 && y <= 185) 
		        	    {
		        	    	mLoadWhichGame=1;
		        	    } else if (x >= 203 && x <= 318 && y >= 100 && y <= 185) 
	        	    	{
	        	    		mLoadWhichGame=2;
	        	    	} else if (x >= 136 && x <= 261 && y >= 216 && y <= 262) 
	        	    	{
	        	    		setGameMode(GAME_MODE_SPLASHSCREEN);
	        	    	}
			    } else
			   	if(mGameMode==GAME_MODE_HIGHSCORES) // high scores screen
			   	{
		    	    if (x >= 132 && x <= 262 && y >= 230 && y <= 300) 
		    	    {
		    	    	setGameMode(GAME_MODE_SPLASHSCREEN);
	    	    	}
			   	} else
	    	    if(mGameMode==GAME_MODE_SPLASHSCREEN) // title screen
		    	{
		    	    // Title screen: play, scores, market, sound, aiming method, theme (top-right
		    	    // corner) and gender (just left of it).
		    	    if (x >= 18 && x <= 145 && y >= 120 && y <= 183) 
		    	    {
		    	    	setGameMode(GAME_MODE_WHICHMODE);
		    	    } else if (x >= 147 && x <= 258 && y >= 120 && y <= 183) 
		    	    {
		    	    	setGameMode(GAME_MODE_HIGHSCORESPRE);
		    	    } else if (x >= 264 && x <= 374 && y >= 120 && y <= 263) 
		    	    {
		    	    	// Only raises a flag, which is read through getLoadMarket.
		    	    	mLoadMarket=true;
		    	    } 
		    	    else if (x >= 16 && x <= 139 && y >= 195 && y <= 263) 
		    	    {
		    	    	toggleSounds();
		    	    } else if (x >= 149 && x <= 255 && y >= 195 && y <= 263) 
		    	    {
		    	    	// Switching aiming method also re-arms the welcome overlay, so its help
		    	    	// matches the new method.
		    	    	if(mPowerMethod==0)
		    	    	{
		    	    		mPowerMethod=1;
		    	    	} else
		    	    	{
		    	    		mPowerMethod=0;
		    	    	}
				    	mOnMsg2=5;
				    	mDisplayedHelpMsg=false;
						setPowerMethod();
		    	    } else if (x >= 422 && x <= 480 && y >= 0 && y <= 50) 
		    	    {
		    	   		 if(mTheme==0)
		    	   		 {
		    	   			 setTheme(1);
		    	   		 } else
		    	   		 {
		    	   			 setTheme(0);
		    	   		 }
		    	    } else if (x >= 370 && x < 422 && y > 0 && y <= 50) 
		    	    {
		    	   		 if(mGender==0)
		    	   		 {
		    	   			setGender(1);
		    	   		 } else
		    	   		 {
		    	   			setGender(0);
		    	   		 }
		    	    } 
		    	} else if(mGameMode==GAME_MODE_HOWMANYPLAYERS) // horse/atw play options
		    	{
		       	 	// One player goes on to the difficulty screen; two players start at once with
		       	 	// DIFF_2PLAYER.
		       	 	if(y>=130 && y<=200 && x>=90 && x<=193) 
		       	 	{
		       	 		setGameMode(GAME_MODE_DIFFICULTY);
		       	 	} else if(y>=130 && y<=200 && x>=205 && x<=309) 
		       	 	{
		       	 		mDifficultyLevel=DIFF_2PLAYER;
		       	 		startNewGame();
		    	    }
		    	} else if(mGameMode==GAME_MODE_WHICHMODE) // game select
		    	{
		        	    // Mode menu. The first solo modes start at once, Hot Shot 5 and Hot Shot 3
		        	    // check for a saved game first, Blocker asks for difficulty, and PIG,
		        	    // HORSE and Around the World ask for the number of players.
		        	    if (x >= 31 && x <= 131 && y >= 61 && y <= 122) 
		        	    {
		        	    	mWhichGame=GM_CONTINUOUS;
		        	    	mDifficultyLevel=0;
		        	    	mATWOnPlayer=1;
		        	    	startNewGame();
		        	    } else if (x >= 147 && x <= 252 && y >= 61 && y <= 122) 
		        	    {
		        	    	mWhichGame=GM_30SECONDS;
		        	    	mDifficultyLevel=0;
		        	    	mATWOnPlayer=1;
		        	    	startNewGame();
		        	    } else if (x >= 268 && x <= 370 && y >= 61 && y <= 122) 
		        	    {
		        	    	mWhichGame=GM_1MINUTE;
		        	    	mDifficultyLevel=0;
		        	    	mATWOnPlayer=1;
		        	    	startNewGame();
		        	    } 
		       	 		else if (x >= 147 && x <= 252 && y >= 133 && y <= 196) 
		        	    {
		        	    	// The same continue check serves both Hot Shot modes, keyed by their
		        	    	// own game ids.
		        	    	mWhichGame=GM_5CHANCES;
		        	    	mDifficultyLevel=0;
		        	    	mATWOnPlayer=1;
		        	    	showMessageContinue5Chances();
		        	    } else if (x >= 31 && x <= 131 && y >= 133 && y <= 196) 
		        	    {
		        	    	mWhichGame=GM_3CHANCES;
		        	    	mDifficultyLevel=0;
		        	    	mATWOnPlayer=1;
			        	    showMessageContinue5Chances();
		        	    } else if (x >= 268 && x <= 370 && y >= 133 && y <= 196) 
		        	    {
		        	    	mWhichGame=GM_BLOCKER;
		        	    	mATWOnPlayer=1;
		        	    	setGameMode(GAME_MODE_DIFFICULTY);
		        	    } else if (x >= 31 && x <= 131 && y >= 207 && y <= 271) 
		       	 	{
		       	 		mWhichGame=GM_PIG;
		       	 		setGameMode(GAME_MODE_HOWMANYPLAYERS);
		       	 	} else if (x >= 147 && x <= 252 && y >= 207 && y <= 271) 
		       	 	{
		       	 		mWhichGame=GM_HORSE;
		       	 		setGameMode(GAME_MODE_HOWMANYPLAYERS);
		       	 	} else if (x >= 268 && x <= 370 && y >= 207 && y <= 271) 
		       	 	{
		       	 		mWhichGame=GM_AROUNDTHEWORLD;
		       	 		// ATW
		       	 		setGameMode(GAME_MODE_HOWMANYPLAYERS);
		       	 	} else if (x >= 107 && x <= 305 && y >= 278 && y <= 320)
		       	 	{
		       	 		setGameMode(GAME_MODE_WHICHMODE2);
		       	 	}
		    	} else if(mGameMode==GAME_MODE_WHICHMODE2) // game select
		    	{
		        	    // Second mode page: Rapid Fire and the long-shot mode start at once, and
		        	    // the bottom bar goes back to the first page.
		        	    if (x >= 31 && x <= 131 && y >= 61 && y <= 122) 
		        	    {
		        	    	mWhichGame=GM_RAPIDFIRE;
		        	    	mDifficultyLevel=0;
		        	    	mATWOnPlayer=1;
		        	    	startNewGame();
		        	    } else if (x >= 147 && x <= 252 && y >= 61 && y <= 122) 
		        	    {
		        	    	mWhichGame=GM_OVERTHEHOUSE;
		        	    	mDifficultyLevel=0;
		        	    	mATWOnPlayer=1;
		        	    	startNewGame();
		        	    } else if (x >= 107 && x <= 305 && y >= 278 && y <= 320)
		       	 		{
		       	 			setGameMode(GAME_MODE_WHICHMODE);
		       	 		}
		    	} else if(mGameMode==GAME_MODE_DIFFICULTY) // select game difficulty
		    	{
		       	 	// Difficulty buttons for the game id already chosen; each one starts the game.
		       	 	if (x >= 31 && x <= 131 && y >= 123 && y <= 200) 
		       	 	{
		       	 		mDifficultyLevel=DIFF_EASY;
		       	 		startNewGame();
		       	 	} else if (x >= 147 && x <= 252 && y >= 123 && y <= 200) 
		       	 	{
		       	 		mDifficultyLevel=DIFF_NORMAL;
		       	 		startNewGame();
		       	 	} else if (x >= 268 && x <= 370 && y >= 123 && y <= 200) 
		       	 	{
		       	 		mDifficultyLevel=DIFF_HARD;
		       	 		startNewGame();
		       	 	}    
		    	} else if(mGameMode==GAME_MODE_HIGHSCORESPRE) // select high score sheet
		    	{
		    		// Loads the chosen page's strings before switching, so the first high-score
		    		// frame has data.
		    		if (x >= 88 && x <= 196 && y >= 123 && y <= 185) 
	       	 		{
	       	 			mWhichHighScores=0;
	       	 			loadHighscores();
	       	 			setGameMode(GAME_MODE_HIGHSCORES);
	       	 		} else if (x >= 204 && x <= 310 && y >= 123 && y <= 185) 
	       	 		{
	       	 			mWhichHighScores=1;
	       	 			loadHighscores();
	       	 			setGameMode(GAME_MODE_HIGHSCORES);
	       	 		}	    	    		
		    	} 
    		}    		
		}


    	/**
    	 * Handles a drag. While a ball is grabbed it updates the second grab point and the arrow;
    	 * during the HORSE and PIG place step it moves the shooter. mOK is not read.
    	 */
    	public void touchMoveXY (float x,float y,boolean mOK)
    	{
    		synchronized(mSurfaceHolder)
    		{
		    	if(mGameMode==GAME_MODE_PLAY) // ingame
		    	{
		        	if((mATWOnPlayer==1) || (mDifficultyLevel==DIFF_2PLAYER)) // only on the player's turn
		        	{
		        		// The arrow is rebuilt on every move, which also updates d[onBall], the
		        		// power used at release.
		        		if(mGrabbing[onBall])
		        		{
		        	    	GRAB_x2=x;
		        	    	GRAB_y2=y;
		        	    	preResetArrowMatrix(x,y,true);
		
		        		}
		            	// Same x clamp, 90..376, as the initial press on the place step.
		            	if((mWhichGame==GM_HORSE || mWhichGame==GM_PIG) && (mOnHorseStep==2) && mPlacingGuy) // place guy
	    	    		{
	    	    			ballX[onBall]=x;
	    	    			if(ballX[onBall]>376.0f)
	        	    		{
	    	    				ballX[onBall]=376.0f;
	        	    		} else if(ballX[onBall]<(BALL_STATIC_START_X))
	        		    {
	        		    	ballX[onBall]=BALL_STATIC_START_X;
	        		    }
	    	    		BALL_START_X=(int)ballX[onBall];
	    	    		GUY_START_X=((int)ballX[onBall])-GUY_OFFSET;
	    	    		} 
		        	}
		    	}
    		}
    	}

    	
        /**
         * Handles a finger release. A grabbed ball is launched from the grab points and drag
         * length, and the flight state is reset. During the HORSE and PIG place step, the release
         * fixes the shooter and advances to the shooting step.
         */
        public void touchUpXY (float mX,float mY)
    	{
    		synchronized(mSurfaceHolder)
    		{
		    	if(mGrabbing[onBall] && !mGameOver && ((mATWOnPlayer==1) || (mDifficultyLevel==DIFF_2PLAYER)))
		    	{
		        	if(mPowerMethod==0)
		        	{
		        	 	// Classic aiming shoots opposite the pull. Pulling 60 left and 60 down
		        	 	// gives atan2(60, 60), 45 degrees.
		        	 	ballAngle[onBall]=(float) (Math.atan2(GRAB_x1-GRAB_x2,GRAB_y2-GRAB_y1)*180/Math.PI); // get angle
		        	 	// Speed is 0.26 times half the drag, capped at 100 by preResetArrowMatrix,
		        	 	// so the top speed is 13. A drag of 84 gives 10.92, which at 45 degrees
		        	 	// means dx 7.72 and dy -7.72.
		        	 	ballVel[onBall]=0.26f*(d[onBall]/2);
		        	 	mLastVel=ballVel[onBall];
		        	 	mLastAngle=ballAngle[onBall];
		        	 	ballDX[onBall]=(float)(Math.sin(ballAngle[onBall]/180*Math.PI)* ballVel[onBall]);
		        	 	ballDY[onBall]=((float)(-Math.cos(ballAngle[onBall]/180*Math.PI))) * ballVel[onBall];
		        	} else
		        	{
		        	 	// Flick aiming shoots in the swipe direction, and the grab point is where
		        	 	// the finger landed.
		        	 	ballAngle[onBall]=(float) (Math.atan2(GRAB_x2-GRAB_x1,GRAB_y1-GRAB_y2)*180/Math.PI); // get angle
		        	 	ballVel[onBall]=(float) (0.26f*(d[onBall]*0.5));
		        	 	
		        	 	mLastVel=ballVel[onBall];
		        	 	mLastAngle=ballAngle[onBall];
		        	 	
		        	 	ballDX[onBall]=(float)(Math.sin(ballAngle[onBall]/180*Math.PI)* ballVel[onBall]);
		        	 	ballDY[onBall]=((float)(-Math.cos(ballAngle[onBall]/180*Math.PI))) * ballVel[onBall];
		        	}
		        	
		        	mBounceCount[onBall]=0;
		        	mBackboardY[onBall]=-1;
		        	mBallsMoving[onBall]=true;
		        	mBallBounced[onBall]=false;
		        	mWentIn[onBall]=false;
		        	mScoredThis[onBall]=false;
		        	mStopTrail=false;
		        	mNoBasket[onBall]=false;
		        	mRimBounceCount[onBall]=0;
		        	oni=0;
		        	// Cleared so the next flight's rim test does not reuse the drag length.
		        	d[onBall]=0;
		        	// Rapid Fire keeps the earlier trail, since several balls fly at once.
		        	if(!IsRapidFire)
		        	{
		        		for(i=0;i<1000;i++)
		        		{
		        			ballTrailX[i]=-1; // setup ball trail to invisible
		        			ballTrailY[i]=-1;	            			     					
		        		}	    	       	           		 
		        	}
		        	mGrabbing[onBall]=false;
		        	mShots++;
		        	mOnGuy=3;
	
		        	// The first real shot dismisses the welcome overlay for good.
		        	if(!mDisplayedHelpMsg)
		        	{
			        	mOnMsg2=0;
			        	cancelHelpMsg();
		        	}
		        	
		        	// Rapid Fire moves to the next of the 15 slots, wrapping to 0, and readies it
		        	// at once so the player can shoot again while this ball flies.
		        	if(IsRapidFire)
		        	{
		        		onBall++;
		        		if(onBall>=MAX_BALLS) onBall=0;
		        		resetOneBall(onBall);
		        	}
		    	}
		    	// The shooter's final position is set where the finger lifts, and step 3 makes
		    	// grabbing the ball possible.
		    	if((mWhichGame==GM_HORSE || mWhichGame==GM_PIG) && (mOnHorseStep==2) && mPlacingGuy) // place guy
	    		{
	    			ballX[onBall]=mX;
	    			if(ballX[onBall]>376.0f)
        		    {
	    				ballX[onBall]=376.0f;
        		    } else if(ballX[onBall]<(BALL_STATIC_START_X))
        		    {
        		    	ballX[onBall]=BALL_STATIC_START_X;
        		    }
	    			BALL_START_X=(int)ballX[onBall];
	    			GUY_START_X=((int)ballX[onBall])-GUY_OFFSET;
	    			mOnHorseStep=3;	    	    		
	    			mPlacingGuy=false;
	    		} 
    		}
    	}

        
        /**
         * Hands the Around the World turn to the other side. The current spot is swapped with the
         * saved one in mOnATWSpot2, and the ball is moved to the incoming shooter's spot. For
         * example, shooting at spot 4 with the other side saved at 2 resumes at 2 and saves 4.
         */
        public void nextATWPlayer()
        {
        	synchronized(mSurfaceHolder)
        	{
	        	int mOnATWSpotTmp=mOnATWSpot; // swap the players' spots
	        	mOnATWSpot=mOnATWSpot2;
	        	mOnATWSpot2=mOnATWSpotTmp;	
	        	if(mATWOnPlayer==1)
	    		{
	    			mATWOnPlayer=2;
	    		} else
	    		{
	    			mATWOnPlayer=1;
	    		}
	        	
	    		// Misses are per turn, so they reset with the swap.
	    		ballX[onBall]=ATW_ballX[mOnATWSpot];
	    		mShotsMissed=0;
	            ballY[onBall]=BALL_STATIC_START_Y;	
	            BALL_START_X=(int)ballX[onBall];
	   	   	 	BALL_START_Y=(int)ballY[onBall];
	       	   	for(i=0;i<1000;i++)
	   	 		{
	       	   		ballTrailX[i]=-1; // setup ball trail to invisible
	       	   		ballTrailY[i]=-1;	            			     					
	       	   	}
	   	       	GUY_START_X=BALL_START_X-GUY_OFFSET;
        	}
        }

        
        /**
         * Hands the HORSE or PIG turn to the other side with the same spot swap. Unlike
         * nextATWPlayer it leaves the ball where it is, and callers move it when a new shot is
         * needed.
         */
        public void nextHorsePlayer()
        {
        	synchronized(mSurfaceHolder)
        	{
	    		int mOnATWSpotTmp=mOnATWSpot; // swap the players' spots
	    		mOnATWSpot=mOnATWSpot2;
	    		mOnATWSpot2=mOnATWSpotTmp;	
	    		if(mATWOnPlayer==1)
	    		{
	    			mATWOnPlayer=2;
	    		} else
	    		{
	    			mATWOnPlayer=1;
	    		}
	
	            GUY_START_X=BALL_START_X-GUY_OFFSET;
	            for(i=0;i<1000;i++)
	            {
	            	ballTrailX[i]=-1; // setup ball trail to invisible
	       	   		ballTrailY[i]=-1;	            			     					
	       	   	}
        	}
        }


        /**
         * Starts the clock for the timed modes, unless a dialog is open. It sets mTimeMode to 30
         * or 60, or -1 for an untimed mode, and starts a countdown one second longer than the
         * game.
         */
        public void setCountdown() {
			synchronized (mSurfaceHolder) {
				
				if(mShowingMessage == false) {
					stopCountdown();
					
					mTimeMode = -1;
					mTime = 0;
					
	                if(mGameOver == false) {
	        			if ((mWhichGame == GM_30SECONDS) || (mWhichGame == GM_30SECONDSRF) || (mWhichGame == GM_30SECONDSLS)) {
		                	mTimeMode = 30;
		                	// 31000 ms. The shown seconds are the remaining milliseconds divided
		                	// by 1000, so 30999 displays 30.
		                	startCountdown((30*1000)+1000);
		                } else if ((mWhichGame == GM_1MINUTE) || (mWhichGame == GM_60SECONDSRF) || (mWhichGame == GM_60SECONDSLS)) {
		                	mTimeMode = 60;
		                	startCountdown((60*1000)+1000);
		                }
	                }

				}

			}
		}


		/**
		 * Cancels the game clock. Before the first start the field is null, and the catch absorbs
		 * that.
		 */
		public void stopCountdown() {
			synchronized (mSurfaceHolder) {
				try {
					CountdownTimer1.cancel();
				} catch (Exception e) { }
			}
		}


		/**
		 * Replaces any running clock with a new one that ticks every second and ends the game when
		 * it finishes.
		 */
		public void startCountdown(int time) {
			synchronized (mSurfaceHolder) {
				try {
					CountdownTimer1.cancel();
				} catch (Exception e) { }

				CountdownTimer1 = new CountDownTimer(time,1000) {

					public void onTick(long millisUntilFinished) {
						
						if(mGameOver == false) {
							// The displayed seconds freeze once the game is over.
							mTime = (int)(millisUntilFinished  / 1000);
						}
		
					}

					// On expiry a timed game ends, the buzzer sounds if notices are on, and the
					// game-over dialog opens.
					public void onFinish() {
		
			            if(mGameOver  == false) {
			            	if((mWhichGame == GM_30SECONDS) || (mWhichGame == GM_1MINUTE) || (mWhichGame == GM_30SECONDSRF) || (mWhichGame == GM_30SECONDSLS) 
			            			|| (mWhichGame == GM_60SECONDSRF) || (mWhichGame == GM_60SECONDSLS)) {
				                mGameOver = true;
				                mTime = 0;
				                
				                if((mPlaySounds == ALL_SOUNDS_NOTICE_ONLY) || (mPlaySounds == ALL_SOUNDS_ON)) {
				                	playSound(SOUND_BUZZER);
				                }
								
								showMessageGameOver();
								
								// Set after the dialog call, because showMessageGameOver only
								// opens a dialog while this flag is still false.
								mShowingMessage = true;
			            	}
			        	}
						
		
					}

				}.start();
			}
		}


        public int getHighScoreType() {
			synchronized (mSurfaceHolder) {
				return mWhichHighScores;
			}
		}


		/**
		 * Shows overlay WhichMsg and clears it 2.5 seconds later. Cancelling the earlier timer
		 * means an older timer cannot clear a newer message early.
		 */
		public void startMsgCountdown2(int WhichMsg) {
			synchronized (mSurfaceHolder) {
				
				try {
					CountdownTimerMsg2.cancel();
				} catch (Exception e) { }
				
				mOnMsg2 = WhichMsg;

		        // Clear the message after 2.5 seconds
		        CountdownTimerMsg2 = new CountDownTimer(2500,500) {
					public void onTick(long millisUntilFinished) {
				
					}

					public void onFinish() {
			            mOnMsg2 = 0;
					}
		        }.start();

			}
		}


		/**
		 * Shows score popup WhichMsg, 1 for 2 points and 2 for 3 points, and clears it 1.5 seconds
		 * later. The earlier timer is cancelled first for the same reason.
		 */
		public void startMsgCountdown(int WhichMsg) {
			synchronized (mSurfaceHolder) {
				
				try {
					CountdownTimerMsg.cancel();
				} catch (Exception e) { }
				
				mOnMsg = WhichMsg;

		        // Clear the message after 1.5 seconds
		        CountdownTimerMsg = new CountDownTimer(1500,500) {
					public void onTick(long millisUntilFinished) {
				
					}

					public void onFinish() {
			            mOnMsg = 0;
					}
		        }.start();

			}
		}


        public int getTimeMode() {
			synchronized (mSurfaceHolder) {
				return mTimeMode;
			}
        }


		/**
		 * Builds the aiming arrow from the two grab points. With newtheta true it recomputes the
		 * angle and length; otherwise it reuses the stored ones.
		 */
		public void preResetArrowMatrix(float x, float y, boolean newtheta) {

			synchronized (mSurfaceHolder) {
				if (newtheta == true) {
					// Angle of the finger relative to the anchor, with 0 for a finger straight
					// above. The arrow is drawn pointing down and then rotated by this angle, so
					// its head points away from the finger, the classic shot direction.
					theta[onBall] = (float) (Math.atan2((GRAB_x2 - GRAB_x1), (GRAB_y1 - GRAB_y2)) * 180 / Math.PI);
					// Drag length in whole pixels, truncated, and reused by touchUpXY as shot
					// power.
					d[onBall] = (int) (Math.sqrt((((GRAB_x1 - GRAB_x2) * (GRAB_x1 - GRAB_x2)) + ((GRAB_y1 - GRAB_y2) * (GRAB_y1 - GRAB_y2)))));
				}

				// Capping at 100 limits both the arrow length and the launch speed.
				if (d[onBall] > 100) {
					d[onBall] = 100;
				}
			    matrix.reset();
			    matrix.setRotate(theta[onBall], GRAB_x1, GRAB_y1);
			    dhalf = Math.round(d[onBall] / 2);
			    arrow.reset();
			    // Unrotated shape: a 4-pixel shaft from d above the anchor to d/2 below, then an
			    // 8-pixel head ending 10 pixels further. With d 60 the shaft runs from -60 to +30
			    // and the tip sits at +40.
			    arrow.moveTo(GRAB_x1 - 2, GRAB_y1 - d[onBall]);
			    arrow.lineTo(GRAB_x1 + 2, GRAB_y1 - d[onBall]);
			    arrow.lineTo(GRAB_x1 + 2, GRAB_y1 + dhalf);
				arrow.lineTo(GRAB_x1 + 4, GRAB_y1 + (dhalf));
			    arrow.lineTo(GRAB_x1, GRAB_y1 + dhalf + 10);
			    arrow.lineTo(GRAB_x1 - 4, GRAB_y1 + (dhalf));
				arrow.lineTo(GRAB_x1 - 2, GRAB_y1 + (dhalf));
			    arrow.lineTo(GRAB_x1 - 2, GRAB_y1 - d[onBall]);
			    arrow.close();
			    // Rotating about the anchor keeps the arrow pinned to the ball or the touch point.
			    arrow.transform(matrix);
			}
		}


		/**
		 * Prepares ballmatrix to draw ball ballis centred on its position and spun by its
		 * animation angle. A still ball resets to no spin.
		 */
		public void setBallRect(int ballis) {

			synchronized (mSurfaceHolder) {
				
				// A moving ball spins 5 degrees per frame: clockwise when heading right,
				// anticlockwise otherwise.
				if((ballDX[ballis] == 0) && (ballDY[ballis] == 0)) {
					ballAnimAngle[ballis] = 0;
				} else {
					if(ballDX[ballis] > 0) {
						ballAnimAngle[ballis] += 5;
					} else {
						ballAnimAngle[ballis] -= 5;
					}
				}

				// The bitmap's top-left is moved to minus the radius so the rotation happens about
				// the ball's centre, then the result is moved to the ball's position.
				ballmatrix.reset();
				ballmatrix.setTranslate(-BALL_RAD, -BALL_RAD);
				ballmatrix.postRotate(ballAnimAngle[ballis]);
				ballmatrix.postTranslate(ballX[ballis], ballY[ballis]);
			}

		}


		/**
		 * Default in-game painter. Order matters: background, trail, shooter, balls, then the hoop
		 * front over the balls, so a ball in the basket appears behind the rim. After that come
		 * the score bar, mode icons and popups.
		 */
		public void doGameDraw(Canvas canvas) {
			
			synchronized (mSurfaceHolder) {
				
		    	   //***** Set the Background Image *****
						canvas.drawBitmap(mBackgroundImage, 0, 0, null);

					// Ball Trail
					if(IsRapidFire == false) {
						// An empty trail starts with -1, so the loop is skipped.
						if(ballTrailX[0] != -1) {
							for(i = 0;i < 1000;i++){
								canvas.drawPoint(ballTrailX[i], ballTrailY[i], blackpaint);
								if(ballTrailX[i] < 0){
									break;
								}
							}
						}
					}

					// Player one uses the main poses, and the other side uses the alternate set.
					if(mATWOnPlayer == 1) {
						if (mWentIn[onBall] == true) {
							canvas.drawBitmap(bmpGuy5, GUY_START_X, GUY_START_Y, null);
						} else {
							if(mOnGuy == 1) {
								canvas.drawBitmap(bmpGuy1, GUY_START_X, GUY_START_Y, null);
							} else if(mOnGuy == 2) {
								canvas.drawBitmap(bmpGuy2, GUY_START_X, GUY_START_Y, null);
							} else if(mOnGuy == 3) {
								canvas.drawBitmap(bmpGuy3, GUY_START_X, GUY_START_Y, null);
							} else if(mOnGuy == 4) {
								canvas.drawBitmap(bmpGuy4, GUY_START_X, GUY_START_Y, null);
							} else if(mOnGuy == 5) {
								canvas.drawBitmap(bmpGuy5, GUY_START_X, GUY_START_Y, null);
							}
						}												
					} else {

						if (mWentIn[onBall] == true) {
							canvas.drawBitmap(bmpGuy5b, GUY_START_X, GUY_START_Y, null);
						} else {
							if(mOnGuy == 1) {
								canvas.drawBitmap(bmpGuy1b, GUY_START_X, GUY_START_Y, null);
							} else if(mOnGuy == 2) {
								canvas.drawBitmap(bmpGuy2b, GUY_START_X, GUY_START_Y, null);
							} else if(mOnGuy == 3) {
								canvas.drawBitmap(bmpGuy3b, GUY_START_X, GUY_START_Y, null);
							} else if(mOnGuy == 4) {
								canvas.drawBitmap(bmpGuy4b, GUY_START_X, GUY_START_Y, null);
							} else if(mOnGuy == 5) {
								canvas.drawBitmap(bmpGuy5b, GUY_START_X, GUY_START_Y, null);
							}
						}
					}

					// Reset each frame and set if any ball is inside the basket.
					ballwasin = false;
					for (i = 0;i<MAX_BALLS;i++){



						if(ballActive[i] == true) {

							// Shadows sit at a fixed height near the ground, following only the
							// ball's x.
							canvas.drawBitmap(bmpBallShadow, ballX[i] - BALL_RAD, GROUND - 3, null);

							setBallRect(i);

							// The disc behind the bitmap fills any gaps as the ball image rotates.
							canvas.drawCircle(ballX[i], ballY[i], BALL_RAD + 1, bgballpaint);
														
							// The arrow only exists in classic aiming, and it is drawn under the
							// ball.
							if((mGrabbing[i] == true) && (mPowerMethod == 0)) {
								canvas.drawPath(arrow, arrowpaint);
							}
							canvas.drawBitmap(bmpBall, ballmatrix, null);
							if(mInHoop[i] == true) {
								ballwasin = true;
							}
						}
					}

					// The in-hoop rim image covers a ball inside the basket.
					if(ballwasin == true) {
						canvas.drawBitmap(bmpHoopFrontIn, HOOP_IMG_X, HOOP_IMG_Y, null);
					} else {
						canvas.drawBitmap(bmpHoopFront, HOOP_IMG_X, HOOP_IMG_Y, null);
					}
					
					// Score bar background, then the score text at 7,24.
					canvas.drawBitmap(bmpScoreHover, 0, 0, null);							
					canvas.drawText(mScoreStr, (float) 7.0,(float) 24.0,scorepaint);


					// Remaining-shot icons for the Hot Shot modes. Misses beyond the last icon
					// draw nothing.
					if(mWhichGame == GM_5CHANCES) {
						if(mShotsMissed == 0) {
							canvas.drawBitmap(bmpShots5, (float) 300.0, (float) 9.0, null);
						} else if(mShotsMissed == 1) {
							canvas.drawBitmap(bmpShots4, (float) 300.0, (float) 9.0, null);
						} else if(mShotsMissed == 2) {
							canvas.drawBitmap(bmpShots3, (float) 300.0, (float) 9.0, null);
						} else if(mShotsMissed == 3) {
							canvas.drawBitmap(bmpShots2, (float) 300.0, (float) 9.0, null);
						} else if(mShotsMissed == 4) {
							canvas.drawBitmap(bmpShots1, (float) 300.0, (float) 9.0, null);
						} else if(mShotsMissed == 5) {
							canvas.drawBitmap(bmpShots0, (float) 300.0, (float) 9.0, null);					
						}
					} else if(mWhichGame == GM_3CHANCES) {
						if(mShotsMissed == 0) {
							canvas.drawBitmap(bmpATWShots0, (float) 300.0, (float) 9.0, null);
						} else if(mShotsMissed == 1) {
							canvas.drawBitmap(bmpATWShots1, (float) 300.0, (float) 9.0, null);
						} else if(mShotsMissed == 2) {
							canvas.drawBitmap(bmpATWShots2, (float) 300.0, (float) 9.0, null);
						} else if(mShotsMissed == 3) {
							canvas.drawBitmap(bmpATWShots3, (float) 300.0, (float) 9.0, null);
						}
					}

					// Score popup set by startMsgCountdown.
					if(mOnMsg == 1) {
						canvas.drawBitmap(bmpMsg2Pts, (float) 338.0, (float) 50.0, null);
					} else if(mOnMsg == 2) {
						canvas.drawBitmap(bmpMsg3Pts, (float) 338.0, (float) 50.0, null);
					}
					
					// In HORSE and PIG the welcome overlay only appears on the shooting step, so
					// it does not cover the choice panels.
					if(mOnMsg2 == 5) {
						if((mWhichGame == GM_HORSE) || (mWhichGame == GM_PIG)) {
							if(mOnHorseStep == 3) {
								if(mPowerMethod == 0) {
									canvas.drawBitmap(bmpMsgWelcome1, (float) 5.0, (float) 90.0, null);
								} else {
									canvas.drawBitmap(bmpMsgWelcome2, (float) 5.0, (float) 90.0, null);
								}
							}
						} else {
							if(mPowerMethod == 0) {
								canvas.drawBitmap(bmpMsgWelcome1, (float) 5.0, (float) 90.0, null);
							} else {
								canvas.drawBitmap(bmpMsgWelcome2, (float) 5.0, (float) 90.0, null);
							}
						}
					}
				}
		}


		

		
		/**
		 * Hot Shot 5 long-shot painter: long-court sprites, the same player for every turn, and
		 * always the Hot Shot 5 shot icons.
		 */
		public void doGameDraw5ChancesLong(Canvas canvas) {
			
			synchronized (mSurfaceHolder) {
				
		    	   //***** Set the Background Image *****
						canvas.drawBitmap(mBackgroundImage, 0, 0, null);

					// Ball Trail
						if(ballTrailX[0] != -1) {
							for(i = 0;i < 1000;i++){
								canvas.drawPoint(ballTrailX[i], ballTrailY[i], blackpaint);
								if(ballTrailX[i] < 0){
									break;
								}
							}
						}

						if (mWentIn[onBall] == true) {
							canvas.drawBitmap(bmpGuy5long, GUY_START_X, GUY_START_Y, null);
						} else {
							if(mOnGuy == 1) {
								canvas.drawBitmap(bmpGuy1long, GUY_START_X, GUY_START_Y, null);
							} else if(mOnGuy == 2) {
								canvas.drawBitmap(bmpGuy2long, GUY_START_X, GUY_START_Y, null);
							} else if(mOnGuy == 3) {
								canvas.drawBitmap(bmpGuy3long, GUY_START_X, GUY_START_Y, null);
							} else if(mOnGuy == 4) {
								canvas.drawBitmap(bmpGuy4long, GUY_START_X, GUY_START_Y, null);
							} else if(mOnGuy == 5) {
								canvas.drawBitmap(bmpGuy5long, GUY_START_X, GUY_START_Y, null);
							}
						}												


					ballwasin = false;
					for (i = 0;i<MAX_BALLS;i++){



						if(ballActive[i] == true) {

							canvas.drawBitmap(bmpBallShadow, ballX[i] - BALL_RAD, GROUND - 3, null);

							setBallRect(i);
														
							canvas.drawCircle(ballX[i], ballY[i], BALL_RAD + 1, bgballpaint);
														
							if((mGrabbing[i] == true) && (mPowerMethod == 0)) {
								canvas.drawPath(arrow, arrowpaint);
							}
							canvas.drawBitmap(bmpBalllong, ballmatrix, null);
							if(mInHoop[i] == true) {
								ballwasin = true;
							}
						}
					}

					if(ballwasin == true) {
						canvas.drawBitmap(bmpHoopFrontInlong, HOOP_IMG_X, HOOP_IMG_Y, null);
					} else {
						canvas.drawBitmap(bmpHoopFrontlong, HOOP_IMG_X, HOOP_IMG_Y, null);
					}
					
					canvas.drawBitmap(bmpScoreHover, 0, 0, null);							
					canvas.drawText(mScoreStr, (float) 7.0,(float) 24.0,scorepaint);


					// Same mapping from misses to icons as Hot Shot 5 on the normal court.
					if(mShotsMissed == 0) {
						canvas.drawBitmap(bmpShots5, (float) 300.0, (float) 9.0, null);
					} else if(mShotsMissed == 1) {
						canvas.drawBitmap(bmpShots4, (float) 300.0, (float) 9.0, null);
					} else if(mShotsMissed == 2) {
						canvas.drawBitmap(bmpShots3, (float) 300.0, (float) 9.0, null);
					} else if(mShotsMissed == 3) {
						canvas.drawBitmap(bmpShots2, (float) 300.0, (float) 9.0, null);
					} else if(mShotsMissed == 4) {
						canvas.drawBitmap(bmpShots1, (float) 300.0, (float) 9.0, null);
					} else if(mShotsMissed == 5) {
						canvas.drawBitmap(bmpShots0, (float) 300.0, (float) 9.0, null);					
					}


					if(mOnMsg == 1) {
						canvas.drawBitmap(bmpMsg2Pts, (float) 338.0, (float) 50.0, null);
					} else if(mOnMsg == 2) {
						canvas.drawBitmap(bmpMsg3Pts, (float) 338.0, (float) 50.0, null);
					}
					
					if(mOnMsg2 == 5) {
						if((mWhichGame == GM_HORSE) || (mWhichGame == GM_PIG)) {
							if(mOnHorseStep == 3) {
								if(mPowerMethod == 0) {
									canvas.drawBitmap(bmpMsgWelcome1, (float) 5.0, (float) 90.0, null);
								} else {
									canvas.drawBitmap(bmpMsgWelcome2, (float) 5.0, (float) 90.0, null);
								}
							}
						} else {
							if(mPowerMethod == 0) {
								canvas.drawBitmap(bmpMsgWelcome1, (float) 5.0, (float) 90.0, null);
							} else {
								canvas.drawBitmap(bmpMsgWelcome2, (float) 5.0, (float) 90.0, null);
							}
						}
					}
				}
		}


		/**
		 * Painter for the normal-court timed modes. It also draws the seconds left, and Rapid Fire
		 * variants get no trail.
		 */
		public void doGameDrawTimed(Canvas canvas) {
			synchronized (mSurfaceHolder) {
				canvas.drawBitmap(mBackgroundImage, 0, 0, null);
				// Rapid Fire games skip the trail, matching the unrecorded trail in moveBall.
				if (mWhichGame == GM_30SECONDSRF || mWhichGame == GM_60SECONDSRF || ballTrailX[0] == -1) {
					// dont draw
				} else {
					for (i = 0; i < 1000; i++) {
						canvas.drawPoint(ballTrailX[i], ballTrailY[i], blackpaint);
						if (ballTrailX[i] >= 0) {

						} else {
							// Setting i to 1000 ends the loop after drawing the first unused
							// point.
							i = 1000;
						}
					}
				}
				if (mATWOnPlayer == 1) {
					if (mWentIn[onBall]) {
						canvas.drawBitmap(bmpGuy5, GUY_START_X,
								GUY_START_Y, null);
					} else {
						if (mOnGuy == 1) {
							canvas.drawBitmap(bmpGuy1, GUY_START_X,
									GUY_START_Y, null);
						} else if (mOnGuy == 2) {
							canvas.drawBitmap(bmpGuy2, GUY_START_X,
									GUY_START_Y, null);
						} else if (mOnGuy == 3) {
							canvas.drawBitmap(bmpGuy3, GUY_START_X,
									GUY_START_Y, null);
						} else if (mOnGuy == 4) {
							canvas.drawBitmap(bmpGuy4, GUY_START_X,
									GUY_START_Y, null);
						} else if (mOnGuy == 5) {
							canvas.drawBitmap(bmpGuy5, GUY_START_X,
									GUY_START_Y, null);
						}
					}
				} else {
					if (mWentIn[onBall]) {
						canvas.drawBitmap(bmpGuy5b, GUY_START_X,
								GUY_START_Y, null);
					} else {
						if (mOnGuy == 1) {
							canvas.drawBitmap(bmpGuy1b, GUY_START_X,
									GUY_START_Y, null);
						} else if (mOnGuy == 2) {
							canvas.drawBitmap(bmpGuy2b, GUY_START_X,
									GUY_START_Y, null);
						} else if (mOnGuy == 3) {
							canvas.drawBitmap(bmpGuy3b, GUY_START_X,
									GUY_START_Y, null);
						} else if (mOnGuy == 4) {
							canvas.drawBitmap(bmpGuy4b, GUY_START_X,
									GUY_START_Y, null);
						} else if (mOnGuy == 5) {
							canvas.drawBitmap(bmpGuy5b, GUY_START_X,
									GUY_START_Y, null);
						}
					}
				}
				ballwasin = false;
				for (i = 0; i < MAX_BALLS; i++) {
					if (ballActive[i]) {
						canvas.drawBitmap(bmpBallShadow, ballX[i] - BALL_RAD,
								GROUND - 3, null);
						setBallRect(i);
						canvas.drawCircle(ballX[i], ballY[i], BALL_RAD + 1,
								bgballpaint);
						if (mGrabbing[i] && mPowerMethod == 0) {
							canvas.drawPath(arrow, arrowpaint);
						}
						canvas.drawBitmap(bmpBall, ballmatrix, null);
						if (mInHoop[i]) {
							ballwasin = true;
						}
					}
				}
				if (ballwasin) {
					canvas.drawBitmap(bmpHoopFrontIn, HOOP_IMG_X, HOOP_IMG_Y,
							null);
				} else {
					canvas.drawBitmap(bmpHoopFront, HOOP_IMG_X, HOOP_IMG_Y,
							null);
				}

				canvas.drawBitmap(bmpScoreHover, 0, 0, null);
				canvas.drawText(mScoreStr, 7, 24, scorepaint);
				// The label and seconds sit to the right of the score text, with the seconds in
				// red.
				canvas.drawText("Time: ", 350, 24, scorepaint);
				canvas.drawText(Integer.toString(mTime), 385, 24, redpaint);

				if (mOnMsg == 1) {
					canvas.drawBitmap(bmpMsg2Pts, 338.0f, 50.0f, null);
				} else if (mOnMsg == 2) {
					canvas.drawBitmap(bmpMsg3Pts, 338.0f, 50.0f, null);
				}
				
				if(mOnMsg2 == 5)
				{
					if(mWhichGame == GM_HORSE || mWhichGame == GM_PIG)
					{
						if(mOnHorseStep == 3){
							if (mPowerMethod == 0) {
								canvas.drawBitmap(bmpMsgWelcome1, 5.0f, 90.0f, null);
							} else {
								canvas.drawBitmap(bmpMsgWelcome2, 5.0f, 90.0f, null);
							}
						}
					}
					else
					{
						if (mPowerMethod == 0) {
							canvas.drawBitmap(bmpMsgWelcome1, 5.0f, 90.0f, null);
						} else {
							canvas.drawBitmap(bmpMsgWelcome2, 5.0f, 90.0f, null);
						}
					}
				}

			}
		}

		
		/**
		 * Painter for the long-shot timed modes, with long-court sprites and a single player.
		 */
		public void doGameDrawTimedLong(Canvas canvas) {
			synchronized (mSurfaceHolder) {
				canvas.drawBitmap(mBackgroundImage, 0, 0, null);
				if (ballTrailX[0] == -1) {
					// dont draw
				} else {
					for (i = 0; i < 1000; i++) {
						canvas.drawPoint(ballTrailX[i], ballTrailY[i], blackpaint);
						if (ballTrailX[i] >= 0) {

						} else {
							i = 1000;
						}
					}
				}
				if (mWentIn[onBall]) {
					canvas.drawBitmap(bmpGuy5long, GUY_START_X,
							GUY_START_Y, null);
				} else {
					if (mOnGuy == 1) {
						canvas.drawBitmap(bmpGuy1long, GUY_START_X,
								GUY_START_Y, null);
					} else if (mOnGuy == 2) {
						canvas.drawBitmap(bmpGuy2long, GUY_START_X,
								GUY_START_Y, null);
					} else if (mOnGuy == 3) {
						canvas.drawBitmap(bmpGuy3long, GUY_START_X,
								GUY_START_Y, null);
					} else if (mOnGuy == 4) {
						canvas.drawBitmap(bmpGuy4long, GUY_START_X,
								GUY_START_Y, null);
					} else if (mOnGuy == 5) {
						canvas.drawBitmap(bmpGuy5long, GUY_START_X,
								GUY_START_Y, null);
					}
				}
				ballwasin = false;
				for (i = 0; i < MAX_BALLS; i++) {
					if (ballActive[i]) {
						canvas.drawBitmap(bmpBallShadow, ballX[i] - BALL_RAD,
								GROUND - 3, null);
						setBallRect(i);
						canvas.drawCircle(ballX[i], ballY[i], BALL_RAD + 1,
								bgballpaint);
						if (mGrabbing[i] && mPowerMethod == 0) {
							canvas.drawPath(arrow, arrowpaint);
						}
						canvas.drawBitmap(bmpBalllong, ballmatrix, null);
						if (mInHoop[i]) {
							ballwasin = true;
						}
					}
				}
				if (ballwasin) {
					canvas.drawBitmap(bmpHoopFrontInlong, HOOP_IMG_X, HOOP_IMG_Y,
							null);
				} else {
					canvas.drawBitmap(bmpHoopFrontlong, HOOP_IMG_X, HOOP_IMG_Y,
							null);
				}

				canvas.drawBitmap(bmpScoreHover, 0, 0, null);
				canvas.drawText(mScoreStr, 7, 24, scorepaint);
				canvas.drawText("Time: ", 350, 24, scorepaint);
				canvas.drawText(Integer.toString(mTime), 385, 24, redpaint);

				if (mOnMsg == 1) {
					canvas.drawBitmap(bmpMsg2Pts, 338.0f, 50.0f, null);
				} else if (mOnMsg == 2) {
					canvas.drawBitmap(bmpMsg3Pts, 338.0f, 50.0f, null);
				}
				
				if(mOnMsg2 == 5)
				{
					if(mWhichGame == GM_HORSE || mWhichGame == GM_PIG)
					{
						if(mOnHorseStep == 3){
							if (mPowerMethod == 0) {
								canvas.drawBitmap(bmpMsgWelcome1, 5.0f, 90.0f, null);
							} else {
								canvas.drawBitmap(bmpMsgWelcome2, 5.0f, 90.0f, null);
							}
						}
					}
					else
					{
						if (mPowerMethod == 0) {
							canvas.drawBitmap(bmpMsgWelcome1, 5.0f, 90.0f, null);
						} else {
							canvas.drawBitmap(bmpMsgWelcome2, 5.0f, 90.0f, null);
						}
					}
				}

			}
		}

		
		/**
		 * Around the World painter. It adds the spot and miss indicators and the stay, go-back or
		 * last-chance buttons at the top left.
		 */
		public void doGameDrawAroundTheWorld(Canvas canvas) {
			synchronized (mSurfaceHolder) {
				canvas.drawBitmap(mBackgroundImage, 0, 0, null);
				if (ballTrailX[0] == -1) {
					// dont draw
				} else {
					for (i = 0; i < 1000; i++) {
						canvas.drawPoint(ballTrailX[i], ballTrailY[i], blackpaint);
						if (ballTrailX[i] >= 0) {

						} else {
							i = 1000;
						}
					}
				}
				if (mATWOnPlayer == 1) {
					if (mWentIn[onBall]) {
						canvas.drawBitmap(bmpGuy5, GUY_START_X,
								GUY_START_Y, null);
					} else {
						if (mOnGuy == 1) {
							canvas.drawBitmap(bmpGuy1, GUY_START_X,
									GUY_START_Y, null);
						} else if (mOnGuy == 2) {
							canvas.drawBitmap(bmpGuy2, GUY_START_X,
									GUY_START_Y, null);
						} else if (mOnGuy == 3) {
							canvas.drawBitmap(bmpGuy3, GUY_START_X,
									GUY_START_Y, null);
						} else if (mOnGuy == 4) {
							canvas.drawBitmap(bmpGuy4, GUY_START_X,
									GUY_START_Y, null);
						} else if (mOnGuy == 5) {
							canvas.drawBitmap(bmpGuy5, GUY_START_X,
									GUY_START_Y, null);
						}
					}
				} else {
					if (mWentIn[onBall]) {
						canvas.drawBitmap(bmpGuy5b, GUY_START_X,
								GUY_START_Y, null);
					} else {
						if (mOnGuy == 1) {
							canvas.drawBitmap(bmpGuy1b, GUY_START_X,
									GUY_START_Y, null);
						} else if (mOnGuy == 2) {
							canvas.drawBitmap(bmpGuy2b, GUY_START_X,
									GUY_START_Y, null);
						} else if (mOnGuy == 3) {
							canvas.drawBitmap(bmpGuy3b, GUY_START_X,
									GUY_START_Y, null);
						} else if (mOnGuy == 4) {
							canvas.drawBitmap(bmpGuy4b, GUY_START_X,
									GUY_START_Y, null);
						} else if (mOnGuy == 5) {
							canvas.drawBitmap(bmpGuy5b, GUY_START_X,
									GUY_START_Y, null);
						}
					}
				}

				// Place-prompt overlay while a shooter is being placed; in Around the World
				// mPlacingGuy stays false, so this normally draws nothing.
				if(mPlacingGuy)
				{
					canvas.drawBitmap(bmpChooseLoc, 0.0f, 78.0f, null);
				}
				
				ballwasin = false;
				for (i = 0; i < MAX_BALLS; i++) {
					if (ballActive[i]) {
						canvas.drawBitmap(bmpBallShadow, ballX[i] - BALL_RAD,
								GROUND - 3, null);
						setBallRect(i);
						canvas.drawCircle(ballX[i], ballY[i], BALL_RAD + 1,
								bgballpaint);
						if (mGrabbing[i] && mPowerMethod == 0) {
							canvas.drawPath(arrow, arrowpaint);
						}
						canvas.drawBitmap(bmpBall, ballmatrix, null);
						if (mInHoop[i]) {
							ballwasin = true;
						}
					}
				}
				if (ballwasin) {
					canvas.drawBitmap(bmpHoopFrontIn, HOOP_IMG_X, HOOP_IMG_Y,
							null);
				} else {
					canvas.drawBitmap(bmpHoopFront, HOOP_IMG_X, HOOP_IMG_Y,
							null);
				}

				canvas.drawBitmap(bmpScoreHover, 0, 0, null);

				// Indicators depend on spot and misses. Spot 0 shows only the no-miss state, spot
				// 1 adds the stay button after one miss, and later spots add stay after one miss
				// and go back after two.
				if(!mATWLastChance)
				{
					if(mOnATWSpot == 0)
					{
						if(mShotsMissed == 0)
						{
							canvas.drawBitmap(bmpATWShots2, 295.0f, 9.0f, null);
						}
					}
					else if(mOnATWSpot == 1)
					{
						if(mShotsMissed == 0)
						{
							canvas.drawBitmap(bmpATWShots1, 295.0f, 9.0f, null);
						}
						else if(mShotsMissed == 1)
						{
							// The stay button is drawn where gameTouched accepts it, at y below 40
							// and x below 180.
							canvas.drawBitmap(bmpATWButtonStay, 3.0f, 5.0f, null);
							canvas.drawBitmap(bmpATWShots2, 295.0f, 9.0f, null);
						}
					}
					else
					{
						if(mShotsMissed == 0)
						{
							canvas.drawBitmap(bmpATWShots0, 295.0f, 9.0f, null);
						}
						else if(mShotsMissed == 1)
						{
							canvas.drawBitmap(bmpATWButtonStay, 3.0f, 5.0f, null);
							canvas.drawBitmap(bmpATWShots1, 295.0f, 9.0f, null);
						}
						else if(mShotsMissed == 2)
						{
							// The go-back button shares the stay button's area and appears once
							// two misses leave only that choice.
							canvas.drawBitmap(bmpATWButtonGoBack, 3.0f, 5.0f, null);
							canvas.drawBitmap(bmpATWShots2, 295.0f, 9.0f, null);
						}
					}
				}
				else
				{
					// During the last chance the banner replaces the buttons and the indicator
					// shows the final state.
					canvas.drawBitmap(bmpATWLastChance, 3.0f, 5.0f, null);
					canvas.drawBitmap(bmpATWShots2, 295.0f, 9.0f, null);
				}

				
				if(mOnMsg2 == 5)
				{
					if(mWhichGame == GM_HORSE || mWhichGame == GM_PIG)
					{
						if(mOnHorseStep == 3){
							if (mPowerMethod == 0) {
								canvas.drawBitmap(bmpMsgWelcome1, 5.0f, 90.0f, null);
							} else {
								canvas.drawBitmap(bmpMsgWelcome2, 5.0f, 90.0f, null);
							}
						}
					}
					else
					{
						if (mPowerMethod == 0) {
							canvas.drawBitmap(bmpMsgWelcome1, 5.0f, 90.0f, null);
						} else {
							canvas.drawBitmap(bmpMsgWelcome2, 5.0f, 90.0f, null);
						}
					}
				}

			}
		}

		
		/**
		 * Blocker painter for the normal court; the Rapid Fire blocker game omits the trail.
		 */
		public void doGameDrawBlocker(Canvas canvas) {
			synchronized (mSurfaceHolder) {
				canvas.drawBitmap(mBackgroundImage, 0, 0, null);
				if (mWhichGame == GM_BLOCKERRF || ballTrailX[0] == -1) {
					// dont draw
				} else {
					for (i = 0; i < 1000; i++) {
						canvas.drawPoint(ballTrailX[i], ballTrailY[i], blackpaint);
						if (ballTrailX[i] >= 0) {

						} else {
							i = 1000;
						}
					}
				}
				if (mWentIn[onBall]) {
					canvas.drawBitmap(bmpGuy5, GUY_START_X,
							GUY_START_Y, null);
				} else {
					if (mOnGuy == 1) {
						canvas.drawBitmap(bmpGuy1, GUY_START_X,
								GUY_START_Y, null);
					} else if (mOnGuy == 2) {
						canvas.drawBitmap(bmpGuy2, GUY_START_X,
								GUY_START_Y, null);
					} else if (mOnGuy == 3) {
						canvas.drawBitmap(bmpGuy3, GUY_START_X,
								GUY_START_Y, null);
					} else if (mOnGuy == 4) {
						canvas.drawBitmap(bmpGuy4, GUY_START_X,
								GUY_START_Y, null);
					} else if (mOnGuy == 5) {
						canvas.drawBitmap(bmpGuy5, GUY_START_X,
								GUY_START_Y, null);
					}
				}
				ballwasin = false;
				for (i = 0; i < MAX_BALLS; i++) {
					if (ballActive[i]) {
						canvas.drawBitmap(bmpBallShadow, ballX[i] - BALL_RAD,
								GROUND - 3, null);
						setBallRect(i);
						canvas.drawCircle(ballX[i], ballY[i], BALL_RAD + 1,
								bgballpaint);
						if (mGrabbing[i] && mPowerMethod == 0) {
							canvas.drawPath(arrow, arrowpaint);
						}
						canvas.drawBitmap(bmpBall, ballmatrix, null);
						if (mInHoop[i]) {
							ballwasin = true;
						}
					}
				}
				
				if (ballwasin) {
					canvas.drawBitmap(bmpHoopFrontIn, HOOP_IMG_X, HOOP_IMG_Y,
							null);
				} else {
					canvas.drawBitmap(bmpHoopFront, HOOP_IMG_X, HOOP_IMG_Y,
							null);
				}

				canvas.drawBitmap(bmpScoreHover, 0, 0, null);
				canvas.drawText(mScoreStr, 7, 24, scorepaint);
				
				// The blocker stands only when exactly at rest; every other height, rising or
				// falling, uses the jump image.
				if(BLOCKER_Y == BLOCKER_START_Y)
				{
					canvas.drawBitmap(bmpBlockerStand, BLOCKER_X, BLOCKER_Y, null);
				}
				else
				{
					canvas.drawBitmap(bmpBlockerJump, BLOCKER_X, BLOCKER_Y, null);
				}

				if (mOnMsg == 1) {
					canvas.drawBitmap(bmpMsg2Pts, 338.0f, 50.0f, null);
				} else if (mOnMsg == 2) {
					canvas.drawBitmap(bmpMsg3Pts, 338.0f, 50.0f, null);
				}
				
				if(mOnMsg2 == 5)
				{
					if(mWhichGame == GM_HORSE || mWhichGame == GM_PIG)
					{
						if(mOnHorseStep == 3){
							if (mPowerMethod == 0) {
								canvas.drawBitmap(bmpMsgWelcome1, 5.0f, 90.0f, null);
							} else {
								canvas.drawBitmap(bmpMsgWelcome2, 5.0f, 90.0f, null);
							}
						}
					}
					else
					{
						if (mPowerMethod == 0) {
							canvas.drawBitmap(bmpMsgWelcome1, 5.0f, 90.0f, null);
						} else {
							canvas.drawBitmap(bmpMsgWelcome2, 5.0f, 90.0f, null);
						}
					}
				}

			}
		}

    
    /**
     * Blocker painter for the long court, using the long sprites for player, ball, hoop and
     * blocker.
     */
    public void doGameDrawBlockerLong(Canvas canvas)
    {
      synchronized (mSurfaceHolder){
        canvas.drawBitmap(mBackgroundImage, 0, 0, null);
        if(ballTrailX[0]!=-1)
        {
          for (i=0; i < 1000; i++) 
          {
            canvas.drawPoint(ballTrailX[i],ballTrailY[i],blackpaint);
            if(ballTrailX[i]<0) break;
          }
        }
        if(mWentIn[onBall])
            canvas.drawBitmap(bmpGuy5long, GUY_START_X, GUY_START_Y, null);
        else
        {
          if(mOnGuy == 1)      canvas.drawBitmap(bmpGuy1long,GUY_START_X, GUY_START_Y, null);
          else if(mOnGuy == 2) canvas.drawBitmap(bmpGuy2long,GUY_START_X, GUY_START_Y, null);
          else if(mOnGuy == 3) canvas.drawBitmap(bmpGuy3long,GUY_START_X, GUY_START_Y, null);
          else if(mOnGuy == 4) canvas.drawBitmap(bmpGuy4long,GUY_START_X, GUY_START_Y, null);
          else if(mOnGuy == 5) canvas.drawBitmap(bmpGuy5long,GUY_START_X, GUY_START_Y, null);
        }
    
        ballwasin = false;
        for (i = 0; i < MAX_BALLS; i++)  
        {
          if(ballActive[i])
          { 
        	  canvas.drawBitmap(bmpBallShadow, ballX[i]-BALL_RAD,GROUND-3,null);
        	setBallRect(i);
        	canvas.drawCircle(ballX[i],ballY[i],BALL_RAD+1,bgballpaint);
           
        	if(mGrabbing[i] && mPowerMethod == 0)
            {
          	  canvas.drawPath(arrow, arrowpaint);
            } 
          
          	canvas.drawBitmap(bmpBalllong, ballmatrix, null);
    
          	if(mInHoop[i])
          	  ballwasin = true;
         }
        }
        if(ballwasin)
        {
          canvas.drawBitmap(bmpHoopFrontInlong,HOOP_IMG_X,HOOP_IMG_Y,null); //hoop
        }
        else
        {
          canvas.drawBitmap(bmpHoopFrontlong,HOOP_IMG_X,HOOP_IMG_Y,null); //hoop
        }
    
        canvas.drawBitmap(bmpScoreHover, 0, 0, null);
        canvas.drawText(mScoreStr,7,24,scorepaint);
        
        if(BLOCKER_Y == BLOCKER_START_Y)
        {
          canvas.drawBitmap(bmpBlockerStandlong, BLOCKER_X, BLOCKER_Y, null);
        }
        else //blocker is going up or down
          canvas.drawBitmap(bmpBlockerJumplong, BLOCKER_X, BLOCKER_Y, null);
    
        if(mOnMsg==1)      canvas.drawBitmap(bmpMsg2Pts, 338, 50, null);
    
        else if(mOnMsg==2) canvas.drawBitmap(bmpMsg3Pts,338,50,null);
    
        if(mOnMsg2==5)
        {
          if(mWhichGame==GM_HORSE || mWhichGame==GM_PIG)
          {
            if(mOnHorseStep==3) //shot
            {
              if(mPowerMethod==0) 
          	    canvas.drawBitmap(bmpMsgWelcome1,5,90,null);
              else
                canvas.drawBitmap(bmpMsgWelcome2,5,90,null);
            }
          }
          else   
          {
            if(mPowerMethod==0) 
          	  canvas.drawBitmap(bmpMsgWelcome1,5,90,null);
            else
              canvas.drawBitmap(bmpMsgWelcome2,5,90,null);
          } 
        } 
      return;
      }
    }

    

    /**
     * HORSE and PIG painter. What appears depends on mOnHorseStep: the shot-choice panel on step
     * 1, the place prompt on step 2, and on step 3 the shooter, balls and the badge for the chosen
     * shot. It also draws each side's letters and the turn status.
     */
    public void doGameDrawHorsePig(Canvas canvas)
    {
     synchronized (mSurfaceHolder){
        canvas.drawBitmap(mBackgroundImage, 0, 0, null);
        
        if(ballTrailX[0]!=-1)
        {
          for (i=0; i < 1000; i++) 
          {
            canvas.drawPoint(ballTrailX[i],ballTrailY[i],blackpaint);
            if(ballTrailX[i]<0) break;
          }
        }
        // The shooter and balls are hidden while a shot is being chosen, and on the place step
        // until the finger is down.
        if((mOnHorseStep!=1) && (mOnHorseStep!=2 || mPlacingGuy))
        {
    	  if(mATWOnPlayer==1)
        	{
            if(mWentIn[onBall])
              canvas.drawBitmap(bmpGuy5, GUY_START_X, GUY_START_Y, null);
            else
            {
              if(mOnGuy == 1)      canvas.drawBitmap(bmpGuy1,GUY_START_X, GUY_START_Y, null);
              else if(mOnGuy == 2) canvas.drawBitmap(bmpGuy2,GUY_START_X, GUY_START_Y, null);
              else if(mOnGuy == 3) canvas.drawBitmap(bmpGuy3,GUY_START_X, GUY_START_Y, null);
              else if(mOnGuy == 4) canvas.drawBitmap(bmpGuy4,GUY_START_X, GUY_START_Y, null);
              else if(mOnGuy == 5) canvas.drawBitmap(bmpGuy5,GUY_START_X, GUY_START_Y, null);
            }
    	    }
    	    else
    	    {
              if(mWentIn[onBall])
                canvas.drawBitmap(bmpGuy5b, GUY_START_X, GUY_START_Y, null);
              else
              {
                if(mOnGuy == 1)      canvas.drawBitmap(bmpGuy1b,GUY_START_X, GUY_START_Y, null);
                else if(mOnGuy == 2) canvas.drawBitmap(bmpGuy2b,GUY_START_X, GUY_START_Y, null);
                else if(mOnGuy == 3) canvas.drawBitmap(bmpGuy3b,GUY_START_X, GUY_START_Y, null);
                else if(mOnGuy == 4) canvas.drawBitmap(bmpGuy4b,GUY_START_X, GUY_START_Y, null);
                else if(mOnGuy == 5) canvas.drawBitmap(bmpGuy5b,GUY_START_X, GUY_START_Y, null);
              }
    	    }
    	    
    	    if(mPlacingGuy) canvas.drawBitmap(bmpChooseLoc,0,78,null);
        }
        else if(mOnHorseStep==1) 
        { 
            // Step 1 shows whose turn it is to choose. On the computer's turn in a one-player
            // game, its choice is framed in gold.
            if(mATWOnPlayer==1)
            {
              if(mDifficultyLevel==DIFF_2PLAYER)	canvas.drawBitmap(bmpChooseShotP1,0,78,null);
              else                    	canvas.drawBitmap(bmpChooseShot,0,78,null);
              canvas.drawBitmap(bmpHorseShots,0,190,null);
            }
            else
            {
              if(mDifficultyLevel==DIFF_2PLAYER)	canvas.drawBitmap(bmpChooseShotP2,0,78,null);
              else                    	canvas.drawBitmap(bmpChooseShotComputer,0,78,null);
              canvas.drawBitmap(bmpHorseShots,0,190,null);
              if(mDifficultyLevel!=DIFF_2PLAYER)
              {
                // Frames line up with the four shot buttons gameTouched accepts, moved down to the
                // panel's inner area.
                if(mHorseShot==0)      canvas.drawRect(23,232,111,290,goldpaint); //normal
                else if(mHorseShot==1) canvas.drawRect(122,232,210,290,goldpaint); //bounce
                else if(mHorseShot==2) canvas.drawRect(222,232,310,290,goldpaint); //swish
                else if(mHorseShot==3) canvas.drawRect(322,232,410,290,goldpaint); //eyes closed
              }
            }
        }
        else if(mOnHorseStep==2) canvas.drawBitmap(bmpChooseLoc,0,78,null);
        
    	  // The eyes-closed shot covers the court below the score bar before the balls are drawn,
    	  // so only the ball and hoop show.
    	  if(mOnHorseStep==3 && mHorseShot==3)
    	  {
            canvas.drawRect(0,37,480,320,fadepaint);
        	}
        
        // The same show-or-hide rule as for the shooter. On the hidden steps only the empty hoop
        // front is drawn.
        if((mOnHorseStep!=1) && (mOnHorseStep!=2 || mPlacingGuy))
        {
          ballwasin = false;
          for (i = 0; i < MAX_BALLS; i++)  
          {
            if(ballActive[i])
            {
          	  canvas.drawBitmap(bmpBallShadow, ballX[i]-BALL_RAD,GROUND-3,null);
              setBallRect(i);
              canvas.drawCircle(ballX[i],ballY[i],BALL_RAD+1,bgballpaint);
              if(mGrabbing[i] && mPowerMethod == 0)
              {
        	    canvas.drawPath(arrow, arrowpaint);
              } 
            
          	  canvas.drawBitmap(bmpBall, ballmatrix, null);
            
              if(mInHoop[i])
            	ballwasin = true;
            }
          }
         if(ballwasin)
         {
        	 canvas.drawBitmap(bmpHoopFrontIn,HOOP_IMG_X,HOOP_IMG_Y,null); //hoop
         }
         else
         {
           canvas.drawBitmap(bmpHoopFront,HOOP_IMG_X,HOOP_IMG_Y,null); //hoop
         }
        }
        else
        {
       	  // The hoop front is still drawn on the choose and place steps, so the court never loses
       	  // its rim.
       	  canvas.drawBitmap(bmpHoopFront,HOOP_IMG_X,HOOP_IMG_Y,null); //hoop
        }

        // The shooting step shows the chosen shot type as a badge in the lower right.
        if(mOnHorseStep==3)
        {
          if(mHorseShot==0)      canvas.drawBitmap(bmpHorseShotNormal,375,218,null);
          else if(mHorseShot==1) canvas.drawBitmap(bmpHorseShotBounce,375,218,null);
          else if(mHorseShot==2) canvas.drawBitmap(bmpHorseShotSwish,375,218,null);
          else if(mHorseShot==3) canvas.drawBitmap(bmpHorseShotEyesClosed,375,218,null);
        }

        canvas.drawBitmap(bmpScoreHover, 0, 0, null);

        // The human side's letters are drawn at x 7 and the other side's in red at x 95. The
        // status text shows whether the current shot is new, must be matched, or must be proven.
        if(mWhichGame==GM_PIG) //pig
        {
          if(mShotsMissedHuman==1)      canvas.drawText("P",7,24,scorepaint);
          else if(mShotsMissedHuman==2) canvas.drawText("P I",7,24,scorepaint);
          else if(mShotsMissedHuman==3) canvas.drawText("P I G",7,24,scorepaint);

          if(mShotsMissedComputer==1)      canvas.drawText("P",95,24,redpaint);
          else if(mShotsMissedComputer==2) canvas.drawText("P I",95,24,redpaint);
          else if(mShotsMissedComputer==3) canvas.drawText("P I G",95,24,redpaint);
          
	      // While proving, the Prove It panel stays up until the game ends. The eyes-closed shot
	      // also repeats the status in text, because the fade covers the panel.
	      if(mHorseProving)
	      {
	        if(mHorseShot == 3)
	    	  canvas.drawText("Prove It!", 290,24,scorepaint);
	        if(!mGameOver)
                canvas.drawBitmap(bmpProveIt,0,78,null);
	      }
	      else
	      {
		    if(mHorseMustMake) 
		    	canvas.drawText("Make the Shot",290,24,scorepaint);
		    else
		    	canvas.drawText("New Shot",290,24,scorepaint);
	      }
        } 
        else if(mWhichGame==GM_HORSE) //horse
        {
          if(mShotsMissedHuman==1)      canvas.drawText("H",7,24,scorepaint);
          else if(mShotsMissedHuman==2) canvas.drawText("H O",7,24,scorepaint);
          else if(mShotsMissedHuman==3) canvas.drawText("H O R",7,24,scorepaint);
          else if(mShotsMissedHuman==4) canvas.drawText("H O R S",7,24,scorepaint);
          else if(mShotsMissedHuman==5) canvas.drawText("H O R S E",7,24,scorepaint);

          if(mShotsMissedComputer==1)      canvas.drawText("H",115,24,redpaint);
          else if(mShotsMissedComputer==2) canvas.drawText("H O",115,24,redpaint);
          else if(mShotsMissedComputer==3) canvas.drawText("H O R",115,24,redpaint);
          else if(mShotsMissedComputer==4) canvas.drawText("H O R S",115,24,redpaint);
          else if(mShotsMissedComputer==5) canvas.drawText("H O R S E",115,24,redpaint);
          
          if(mHorseProving)
          {
            if(mHorseShot == 3)
        	  canvas.drawText("Prove It!", 290,24,scorepaint);
        	
        	if(!mGameOver)
                    canvas.drawBitmap(bmpProveIt,0,78,null);
          }
        	else
        	{
        	  if(mHorseMustMake) 
        		canvas.drawText("Make the Shot",290,24,scorepaint);
        	  else
            	canvas.drawText("New Shot",290,24,scorepaint);
        	}
        }
        
        if(mOnMsg2==5)
        {
          if(mWhichGame==GM_HORSE || mWhichGame==GM_PIG)
          {
            if(mOnHorseStep==3) //shot
            {
              if(mPowerMethod==0) 
          	    canvas.drawBitmap(bmpMsgWelcome1,5,90,null);
              else
                canvas.drawBitmap(bmpMsgWelcome2,5,90,null);
            }
          }
          else   
          {
            if(mPowerMethod==0) 
          	  canvas.drawBitmap(bmpMsgWelcome1,5,90,null);
            else
              canvas.drawBitmap(bmpMsgWelcome2,5,90,null);
          } 
        }         
          
        // The X is drawn just left of the board at the height of the first backboard contact, only
        // for a no-backboard shot that touched the board.
        if((mWhichGame==GM_HORSE || mWhichGame==GM_PIG) && mBackboardY[onBall]!=-1 && mHorseShot==2)
        	canvas.drawText("X",HOOP_BACK_X1-3,mBackboardY[onBall],redpaintx);
      return;
      }
    }


        /**
         * Painter for the long-shot game without a clock or blocker, using long-court sprites.
         */
        public void doGameDrawLong(Canvas canvas) {

            synchronized (mSurfaceHolder) {
                // Draw the background image first,
                // then draw other objects on top of it
                canvas.drawBitmap(mBackgroundImage, 0, 0, null);

                if (ballTrailX[0] != -1) {
                    // draw background points
                    for (i = 0; i < 1000; i++) {
                        canvas.drawPoint(ballTrailX[i], ballTrailY[i], blackpaint);
                        if (ballTrailX[i] < 0)
                            break;  // end of trail reached
                    }
                }

                if (mWentIn[onBall]) {
                    canvas.drawBitmap(bmpGuy5long, GUY_START_X, GUY_START_Y, null);
                } else if (mOnGuy == 1) {
                    canvas.drawBitmap(bmpGuy1long, GUY_START_X, GUY_START_Y, null);
                } else if (mOnGuy == 2) {
                    canvas.drawBitmap(bmpGuy2long, GUY_START_X, GUY_START_Y, null);
                } else if (mOnGuy == 3) {
                    canvas.drawBitmap(bmpGuy3long, GUY_START_X, GUY_START_Y, null);
                } else if (mOnGuy == 4) {
                    canvas.drawBitmap(bmpGuy4long, GUY_START_X, GUY_START_Y, null);
                } else if (mOnGuy == 5) {
                    canvas.drawBitmap(bmpGuy5long, GUY_START_X, GUY_START_Y, null);
                }

                ballwasin = false;
                for (i = 0; i < MAX_BALLS; i++) {
                    if (ballActive[i]) {
                        canvas.drawBitmap(bmpBallShadow, ballX[i] - BALL_RAD, GROUND - 3, null);
                        setBallRect(i);
                        canvas.drawCircle(ballX[i], ballY[i], BALL_RAD + 1, bgballpaint);
                        if (mGrabbing[i] && mPowerMethod == 0) {
                            canvas.drawPath(arrow, arrowpaint);
                        }
                        canvas.drawBitmap(bmpBalllong, ballmatrix, null);

                        if (mInHoop[i]) {
                            ballwasin = true;

                        }
                    }
                }

                if (ballwasin)
                    canvas.drawBitmap(bmpHoopFrontInlong, HOOP_IMG_X, HOOP_IMG_Y, null);
                else
                    canvas.drawBitmap(bmpHoopFrontlong, HOOP_IMG_X, HOOP_IMG_Y, null);


                // draw score background on top
                canvas.drawBitmap(bmpScoreHover, 0, 0, null);

                // draw score
                canvas.drawText(mScoreStr, 7, 24, scorepaint);

                if (mOnMsg == 1) {
                    // display message you get 2 points
                    canvas.drawBitmap(bmpMsg2Pts, 338, 50, null);
                } else if (mOnMsg == 2) {
                    // display message you get 3 points
                    canvas.drawBitmap(bmpMsg3Pts, 338, 50, null);
                }

                if (mOnMsg2 == 5) {
                    // display the welcome message
                    if (mWhichGame == GM_HORSE || mWhichGame == GM_PIG) {
                        // horse or pig game
                        if (mOnHorseStep == 3) {
                            if (mPowerMethod == 0)
                                canvas.drawBitmap(bmpMsgWelcome1, 5, 90, null);
                            else
                                canvas.drawBitmap(bmpMsgWelcome2, 5, 90, null);
                        }
                    } else {
                        if (mPowerMethod == 0)
                            canvas.drawBitmap(bmpMsgWelcome1, 5, 90, null);
                        else
                            canvas.drawBitmap(bmpMsgWelcome2, 5, 90, null);
                    }
                }
            }
        }


        /* Draws the current screen */
        private void doDraw(Canvas canvas) {
            // Paints the current screen each frame. Play screens go to the painter for their mode;
            // menu screens draw the court, the hoop and their overlay; the high-score screen adds
            // the table for the selected page.
            synchronized (mSurfaceHolder) {
                // Draw black background first
                canvas.drawRect(0, 0, 480, 900, blackpaint);

                // Play painter dispatch: timed normal-court modes, HORSE and PIG, Blocker, Around
                // the World, and each long-court mode. Everything else, including the endless, Hot
                // Shot and Rapid Fire modes, uses doGameDraw.
                if (mGameMode == GAME_MODE_PLAY) {
                    // draw game type
                    if (mWhichGame == GM_30SECONDS || mWhichGame == GM_1MINUTE || mWhichGame == GM_30SECONDSRF || mWhichGame == GM_60SECONDSRF) {
                        doGameDrawTimed(canvas);
                    } else if (mWhichGame == GM_HORSE || mWhichGame == GM_PIG) {
                        doGameDrawHorsePig(canvas);
                    } else if (mWhichGame == GM_BLOCKER || mWhichGame == GM_BLOCKERRF) {
                        doGameDrawBlocker(canvas);
                    } else if (mWhichGame == GM_AROUNDTHEWORLD) {
                        doGameDrawAroundTheWorld(canvas);
                    } else if (mWhichGame == GM_OVERTHEHOUSE) {
                        doGameDrawLong(canvas);
                    } else if (mWhichGame == GM_30SECONDSLS || mWhichGame == GM_60SECONDSLS) {
                        doGameDrawTimedLong(canvas);
                    } else if (mWhichGame == GM_BLOCKERLS) {
                        doGameDrawBlockerLong(canvas);
                    } else if (mWhichGame == GM_5CHANCESLS) {
                        doGameDraw5ChancesLong(canvas);
                    } else
                        doGameDraw(canvas);

                    // The quit panel is drawn last, so it sits above every painter's output.
                    if (mShowQuit) {
                        canvas.drawBitmap(bmpExitMode, 86, 96, null);
                    }

                }
                // Draw menu background image first,
                else if (mGameMode == GAME_MODE_SPLASHSCREEN || mGameMode == GAME_MODE_MOREGAMES || mGameMode == GAME_MODE_WHICHMODE || mGameMode == GAME_MODE_WHICHMODE2 || mGameMode == GAME_MODE_HIGHSCORESPRE || mGameMode == GAME_MODE_DIFFICULTY || mGameMode == GAME_MODE_HOWMANYPLAYERS) {
                    // then draw other objects on top of it
                    canvas.drawBitmap(mBackgroundImage2, 0, 0, null);
                    // The menu overlay is drawn after the court and hoop, so those only show where
                    // the overlay lets them through.
                    canvas.drawBitmap(bmpHoopFront, HOOP_IMG_X, HOOP_IMG_Y, null);
                    canvas.drawBitmap(mBackgroundImage, 0, 0, null);

                    if (mGameMode == GAME_MODE_SPLASHSCREEN) {
                        if (mPlaySounds == ALL_SOUNDS_ON)
                            canvas.drawBitmap(bmpSoundsOn, 22, 214, null);
                        else if (mPlaySounds == ALL_SOUNDS_BALL_ONLY)
                            canvas.drawBitmap(bmpSoundsBallOnly, 22, 214, null);
                        else if (mPlaySounds == ALL_SOUNDS_NOTICE_ONLY)
                            canvas.drawBitmap(bmpSoundsNoticeOnly, 22, 214, null);
                        else
                            canvas.drawBitmap(bmpSoundsOff, 22, 214, null);

                        if (mPowerMethod == 0)
                            canvas.drawBitmap(bmpPowerClassic, 149, 214, null);
                        else
                            canvas.drawBitmap(bmpPowerFlick, 149, 214, null);

                        // Title-screen figure at a fixed x, using the shooter's current top y.
                        canvas.drawBitmap(bmpGuy6, 385, GUY_START_Y, null);
                    }

                } else if (mGameMode == GAME_MODE_HIGHSCORES) {
                    // Page 0 shows four solo rows 24 pixels apart; page 1 shows the three versus
                    // games 27 pixels apart.
                    if (mWhichHighScores == 0) {
                        // then draw other objects on top of it
                        canvas.drawBitmap(mBackgroundImage2, 0, 0, null);
                        canvas.drawBitmap(bmpHoopFront, HOOP_IMG_X, HOOP_IMG_Y, null);
                        canvas.drawBitmap(mBackgroundImage, 0, 0, null);

                        // The table is anchored at 240,75. Labels go 170 left of the anchor, dates
                        // 75 left and players 75 right.
                        HIGHSCORE_DATE_X = 240;
                        HIGHSCORE_DATE_Y = 75;
                        newcounter = 0;

                        canvas.drawText("Game", HIGHSCORE_DATE_X - 170, HIGHSCORE_DATE_Y + newcounter, whitepaint2);
                        canvas.drawText("Date", HIGHSCORE_DATE_X - 75, HIGHSCORE_DATE_Y + newcounter, whitepaint2);
                        canvas.drawText("Score", HIGHSCORE_DATE_X, HIGHSCORE_DATE_Y + newcounter, whitepaint2);
                        canvas.drawText("Player", HIGHSCORE_DATE_X + 75, HIGHSCORE_DATE_Y + newcounter, whitepaint2);
                        canvas.drawLine(17, HIGHSCORE_DATE_Y + newcounter + 4, 384, HIGHSCORE_DATE_Y + newcounter + 6, whitepaint2);

                        // Row spacing is added before each row is drawn, so the first row sits 28
                        // pixels below the header.
                        newcounter += 4;

                        /* display one row per game */
                        newcounter += 24;
                        // Values drawn as empty strings leave blank cells for modes never played.
                        canvas.drawText(HIGHSCORE_3CHANCES_DATE, HIGHSCORE_DATE_X - 75, HIGHSCORE_DATE_Y + newcounter, whitepaint2);
                        canvas.drawText(HIGHSCORE_3CHANCES_SCORE, HIGHSCORE_DATE_X, HIGHSCORE_DATE_Y + newcounter, whitepaint2);
                        canvas.drawText(HIGHSCORE_3CHANCES_PLAYER, HIGHSCORE_DATE_X + 75, HIGHSCORE_DATE_Y + newcounter, whitepaint2);
                        canvas.drawText("Hot Shot 3", HIGHSCORE_DATE_X - 170, HIGHSCORE_DATE_Y + newcounter, whitepaint2);

                        newcounter += 24;
                        canvas.drawText(HIGHSCORE_5CHANCES_DATE, HIGHSCORE_DATE_X - 75, HIGHSCORE_DATE_Y + newcounter, whitepaint2);
                        canvas.drawText(HIGHSCORE_5CHANCES_SCORE, HIGHSCORE_DATE_X, HIGHSCORE_DATE_Y + newcounter, whitepaint2);
                        canvas.drawText(HIGHSCORE_5CHANCES_PLAYER, HIGHSCORE_DATE_X + 75, HIGHSCORE_DATE_Y + newcounter, whitepaint2);
                        canvas.drawText("Hot Shot 5", HIGHSCORE_DATE_X - 170, HIGHSCORE_DATE_Y + newcounter, whitepaint2);

                        newcounter += 24;
                        canvas.drawText(HIGHSCORE_30SECONDS_DATE, HIGHSCORE_DATE_X - 75, HIGHSCORE_DATE_Y + newcounter, whitepaint2);
                        canvas.drawText(HIGHSCORE_30SECONDS_SCORE, HIGHSCORE_DATE_X, HIGHSCORE_DATE_Y + newcounter, whitepaint2);
                        canvas.drawText(HIGHSCORE_30SECONDS_PLAYER, HIGHSCORE_DATE_X + 75, HIGHSCORE_DATE_Y + newcounter, whitepaint2);
                        canvas.drawText("30s Normal", HIGHSCORE_DATE_X - 170, HIGHSCORE_DATE_Y + newcounter, whitepaint2);

                        newcounter += 24;
                        canvas.drawText(HIGHSCORE_1MINUTE_DATE, HIGHSCORE_DATE_X - 75, HIGHSCORE_DATE_Y + newcounter, whitepaint2);
                        canvas.drawText(HIGHSCORE_1MINUTE_SCORE, HIGHSCORE_DATE_X, HIGHSCORE_DATE_Y + newcounter, whitepaint2);
                        canvas.drawText(HIGHSCORE_1MINUTE_PLAYER, HIGHSCORE_DATE_X + 75, HIGHSCORE_DATE_Y + newcounter, whitepaint2);
                        canvas.drawText("60s Normal", HIGHSCORE_DATE_X - 170, HIGHSCORE_DATE_Y + newcounter, whitepaint2);
                    } else {
                        // then draw other objects on top of it
                        canvas.drawBitmap(mBackgroundImage2, 0, 0, null);
                        canvas.drawBitmap(bmpHoopFront, HOOP_IMG_X, HOOP_IMG_Y, null);
                        canvas.drawBitmap(mBackgroundImage, 0, 0, null);

                        // The wins page starts lower, at y 90, and uses the larger paint.
                        HIGHSCORE_DATE_X = 240;
                        HIGHSCORE_DATE_Y = 90;
                        newcounter = 0;

                        canvas.drawText("Game", HIGHSCORE_DATE_X - 170, HIGHSCORE_DATE_Y + newcounter, whitepaint);
                        canvas.drawText("Win %", HIGHSCORE_DATE_X - 75, HIGHSCORE_DATE_Y + newcounter, whitepaint);
                        canvas.drawText("Wins", HIGHSCORE_DATE_X, HIGHSCORE_DATE_Y + newcounter, whitepaint);
                        canvas.drawText("Losses", HIGHSCORE_DATE_X + 75, HIGHSCORE_DATE_Y + newcounter, whitepaint);
                        canvas.drawLine(17, HIGHSCORE_DATE_Y + newcounter + 6, 384, HIGHSCORE_DATE_Y + newcounter + 6, whitepaint);

                        newcounter += 6;

                        // The first data row sits 33 pixels below the header. The Around the World
                        // label takes two lines, the second 18 pixels lower.
                        newcounter += 27;
                        canvas.drawText(HIGHSCORE_PIG_PERCENT, HIGHSCORE_DATE_X - 75, HIGHSCORE_DATE_Y + newcounter, whitepaint);
                        canvas.drawText(HIGHSCORE_PIG_WIN, HIGHSCORE_DATE_X, HIGHSCORE_DATE_Y + newcounter, whitepaint);
                        canvas.drawText(HIGHSCORE_PIG_LOSS, HIGHSCORE_DATE_X + 75, HIGHSCORE_DATE_Y + newcounter, whitepaint);
                        canvas.drawText("PIG", HIGHSCORE_DATE_X - 170, HIGHSCORE_DATE_Y + newcounter, whitepaint);

                        newcounter += 27;
                        canvas.drawText(HIGHSCORE_HORSE_PERCENT, HIGHSCORE_DATE_X - 75, HIGHSCORE_DATE_Y + newcounter, whitepaint);
                        canvas.drawText(HIGHSCORE_HORSE_WIN, HIGHSCORE_DATE_X, HIGHSCORE_DATE_Y + newcounter, whitepaint);
                        canvas.drawText(HIGHSCORE_HORSE_LOSS, HIGHSCORE_DATE_X + 75, HIGHSCORE_DATE_Y + newcounter, whitepaint);
                        canvas.drawText("HORSE", HIGHSCORE_DATE_X - 170, HIGHSCORE_DATE_Y + newcounter, whitepaint);

                        newcounter += 27;
                        canvas.drawText(HIGHSCORE_ATW_PERCENT, HIGHSCORE_DATE_X - 75, HIGHSCORE_DATE_Y + newcounter, whitepaint);
                        canvas.drawText(HIGHSCORE_ATW_WIN, HIGHSCORE_DATE_X, HIGHSCORE_DATE_Y + newcounter, whitepaint);
                        canvas.drawText(HIGHSCORE_ATW_LOSS, HIGHSCORE_DATE_X + 75, HIGHSCORE_DATE_Y + newcounter, whitepaint);
                        canvas.drawText("Around", HIGHSCORE_DATE_X - 170, HIGHSCORE_DATE_Y + newcounter, whitepaint);
                        canvas.drawText("the World", HIGHSCORE_DATE_X - 170, HIGHSCORE_DATE_Y + newcounter + 18, whitepaint);

                    }

                }
            }
        }
	}
}
