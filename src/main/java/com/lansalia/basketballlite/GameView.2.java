package com.lansalia.basketballlite;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.HashMap;
import java.util.Random;

class GameView extends SurfaceView implements SurfaceHolder.Callback {

/**
 * Assigned by the GameThread constructor from its context argument, not by this view.
 */
private Context mContext;

	/**
	 * Runs the game off the UI thread; its constructor loads preferences, sprites, sounds and
	 * paints, then starts the game in mode 1.
	 */
	class GameThread extends Thread {
	private SurfaceHolder mSurfaceHolder;
	private Handler mHandler;
	private boolean mFirstRun;
	private String mScoreStr,mstr;
	private Path arrow;
	private Bitmap mBackgroundImage, mBackgroundImage2, bmpHoopFront, bmpHoopFrontIn, bmpHoopFrontlong, bmpHoopFrontInlong, bmpExitMode;
	private Bitmap	bmpBall,bmpBalllong,bmpBallShadow, bmpScoreHover, bmpShots0, bmpShots1, bmpShots2, bmpShots3, bmpShots4, bmpShots5;
	private Bitmap  bmpGuy1,bmpGuy2,bmpGuy3,bmpGuy4,bmpGuy5,bmpGuy6, bmpGuy1b,bmpGuy2b,bmpGuy3b,bmpGuy4b,bmpGuy5b;
	private Bitmap  bmpGuy1long,bmpGuy2long,bmpGuy3long,bmpGuy4long,bmpGuy5long;
	private Bitmap	bmpATWShots0, bmpATWShots1, bmpATWShots2, bmpATWShots3;
	private Bitmap	bmpATWButtonStay, bmpATWButtonGoBack, bmpATWLastChance;
	private Bitmap	bmpBlockerStand, bmpBlockerJump, bmpBlockerStandlong, bmpBlockerJumplong, bmpPowerClassic, bmpPowerFlick, bmpSoundsOn, bmpSoundsOff;
	private Bitmap	bmpSoundsBallOnly, bmpSoundsNoticeOnly;
	private Bitmap	bmpMsgWelcome1, bmpMsgWelcome2,bmpMsg2Pts,bmpMsg3Pts;
	BitmapFactory.Options options;
	private Matrix matrix;
	private String HIGHSCORE_1MINUTE_SCORE, HIGHSCORE_1MINUTE_DATE, HIGHSCORE_1MINUTE_PLAYER;
	private String HIGHSCORE_30SECONDS_SCORE, HIGHSCORE_30SECONDS_DATE, HIGHSCORE_30SECONDS_PLAYER;
	private String HIGHSCORE_5CHANCES_SCORE, HIGHSCORE_5CHANCES_DATE, HIGHSCORE_5CHANCES_PLAYER;
	private String HIGHSCORE_PIG_WIN, HIGHSCORE_HORSE_WIN, HIGHSCORE_ATW_WIN;
	private String HIGHSCORE_PIG_LOSS, HIGHSCORE_HORSE_LOSS, HIGHSCORE_ATW_LOSS;
	private String HIGHSCORE_PIG_PERCENT, HIGHSCORE_HORSE_PERCENT, HIGHSCORE_ATW_PERCENT;
	Random generator;
	/**
	 * The field i doubles as the trail-reset counter in the constructor and is left at 1000
	 * afterwards, so any other loop reusing it must reset it first.
	 */
	private int mPlaySounds=0,i=0, BALL_DIAM=24;
	private int HOOP_FRONT_THRESHOLD=0, HOOP_FRONT_X=402, mPowerMethod=0;
	private boolean mDisplayedHelpMsgOld=false;
	private int ballTrailX[], ballTrailY[];
	private String mPlayerName;
	private Matrix ballmatrix;
	private SoundPool soundPool;
	private HashMap<Integer, Integer> soundPoolMap;
	private int mTheme=0;
	private int mGender=0;//0=male(default),1=female
	
	private float d[], theta[], ballX[], ballY[], ballVel[], ballDX[],ballDY[], ballAngle[];
	private int ballAnimAngle[];
	private boolean mInHoop[],mWentIn[], ballActive[], mHitBackboard[];
	private int[] mRimBounceCount, mBounceCount, mBackboardY;
	private boolean mBallBounced[], mNoBasket[], mGrabbing[], mScoredThis[], mBallsMoving[];

		//Constructor
		public GameThread(SurfaceHolder surfaceHolder, Context context, Handler handler) {


			mSurfaceHolder = surfaceHolder;
			mHandler = handler;
			mContext = context;
			mFirstRun = false;
			mScoreStr = new String();
	        ballTrailX = new int[1000];
	        ballTrailY = new int[1000];
			// Field initializers run before this body, so BALL_DIAM and HOOP_FRONT_X already hold
			// 24 and 402 here; the threshold is 402 - (24*2) = 354.
			HOOP_FRONT_THRESHOLD=HOOP_FRONT_X-(BALL_DIAM*2);
	        //initialize ball trail
			while(i<1000){
				ballTrailX[i] = -1;
				ballTrailY[i]=-1;
				i++;
			}
			   // Fifteen parallel per-ball arrays share one index; all must keep the same length,
			   // or any per-ball loop over them would run past the end of the shorter ones.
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
			   resetAllBalls();//must be done AFTER instantiation!
			mstr=new String();
			arrow = new Path();
			ballmatrix = new Matrix();

			// Every preference below comes from this one private file; a missing key falls back to
			// the given default, so a first launch gets "Player", theme 0, gender 0, sounds 0,
			// power method 0 and both help flags false. Only THEME 1 picks court bg1c; any other
			// value uses bg1b.
			SharedPreferences settings = mContext.getSharedPreferences("SelticeBasketballLite", Context.MODE_PRIVATE);
	    	//load PlayerName
	    	String palyername = settings.getString("PlayerName", "Player");
	    	mPlayerName=new String();
	    	mPlayerName=palyername;

			options = new BitmapFactory.Options();
			options.inDither = false;
			// inScaled false keeps a bitmap's stored pixel size whatever the screen density, but
			// only for decodes that are given these options.
			options.inScaled = false;

			matrix = new Matrix();
			generator = new Random();

           // Set up sound effects
	        soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
	        // Keys 1 to 5 are the game's own sound numbers and map to the ids returned by load;
	        // playing an unmapped key would look up null.
	        soundPoolMap = new HashMap<Integer, Integer>();
	        // getContext() is the outer view's context, not the context argument; soundPool.load
	        // returns at once and decodes in the background, so a play issued right after this may
	        // be silent.
	        soundPoolMap.put(1, soundPool.load(getContext(), R.raw.win, 1));
	        soundPoolMap.put(2, soundPool.load(getContext(), R.raw.hit, 1));
	        soundPoolMap.put(3, soundPool.load(getContext(), R.raw.buzzer,1));
	        soundPoolMap.put(4, soundPool.load(getContext(), R.raw.swish,1));
	        soundPoolMap.put(5, soundPool.load(getContext(), R.raw.rim,1));
	        
				// Every high-score, win, loss and percent string starts out empty here.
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
		    		// Any GENDER value other than 0 falls through to the girl sprites, here and
		    		// for the longshot set below.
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
	    		// The alternate sprites are always the guy set, whatever GENDER holds.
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
	    		
	    		bmpBlockerStand = BitmapFactory.decodeResource(getResources(), R.drawable.blockerstand);
	    		bmpBlockerJump = BitmapFactory.decodeResource(getResources(), R.drawable.blockerjump);	    		
	    		bmpBlockerStandlong = BitmapFactory.decodeResource(getResources(), R.drawable.blockerstandlong);
	    		bmpBlockerJumplong = BitmapFactory.decodeResource(getResources(), R.drawable.blockerjumplong);	    		
	    		
		        //load sound prefs
		    	mPlaySounds = settings.getInt("WHICHSOUNDS", 0);

		    	//load help message flags
		    	mDisplayedHelpMsg = settings.getBoolean("DISPHELP009", false);
		    	// Two help flags are kept apart under separate keys, and each reads false until it
		    	// has been saved.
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
			// Alpha 244 of 255 makes this outline nearly opaque, with a 5-pixel stroke.
			goldpaint.setARGB(244, 255, 204, 0);
			goldpaint.setStyle(Style.STROKE);
			goldpaint.setStrokeWidth(5);

			whitepaint = new Paint();
			whitepaint.setStyle(Style.FILL);
			whitepaint.setTextSize(16);
			whitepaint.setColor(Color.WHITE);
			whitepaint.setAntiAlias(true);
			// The later setARGB replaces the WHITE from setColor, so this paint draws opaque black
			// text, centered on its x position.
			whitepaint.setARGB(255, 0, 0, 0);
			whitepaint.setTextAlign(Paint.Align.CENTER);

			whitepaint2 = new Paint();
			whitepaint2.setStyle(Style.FILL);
			whitepaint2.setTextSize(13);
			whitepaint2.setColor(Color.WHITE);
			whitepaint2.setAntiAlias(true);
			// As above, setARGB runs after setColor and wins, so text drawn with this paint is
			// opaque black.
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
			// This paint draws opaque black, not red, at text size 15.
			redpaintx.setARGB(255, 0, 0, 0);
			
			scorepaint = new Paint();
			scorepaint.setStyle(Style.FILL);
			scorepaint.setTextSize(13);
			scorepaint.setAntiAlias(true);
			scorepaint.setARGB(255, 70, 70, 70);
			
			// Alpha 100 of 255 gives a black fill at roughly 39% opacity.
			arrowpaint = new Paint();
			arrowpaint.setStyle(Style.FILL);
			arrowpaint.setAntiAlias(true);
			arrowpaint.setARGB(100, 0, 0, 0);
                
			// Alpha 50 of 255 gives a faint black fill at roughly 20% opacity.
			ballbgpaint = new Paint();
			ballbgpaint.setStyle(Style.FILL);
			ballbgpaint.setAntiAlias(true);
			ballbgpaint.setARGB(50, 0, 0, 0);
			
			bgballpaint = new Paint();
			bgballpaint.setStyle(Style.FILL);
			bgballpaint.setAntiAlias(true);
			bgballpaint.setARGB(255, 144, 77, 37);
            
			// Starts fully opaque black.
			fadepaint= new Paint();
			fadepaint.setStyle(Style.FILL);
			fadepaint.setARGB(255, 0, 0, 0); 

		    	// These run last, after every bitmap, sound and paint above has been assigned, and
		    	// the mode is set before the game is started.
		    	setGameMode(1);	
				doStart();

		}

		} //end game thread

}
