package com.lansalia.basketballlite;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Surface view for the game. Every public handler of GameThread locks mSurfaceHolder, so one touch
 * handler never sees another's changes half-done, nor does other code that takes the same lock.
 */
class GameView extends SurfaceView implements SurfaceHolder.Callback
{
	/**
	 * Holds all game state. The per-ball arrays are indexed by ball number, and onBall is the ball
	 * the player controls.
	 */
	class GameThread extends Thread
	{		
		private float GRAB_x1;
		private float GRAB_x2;
		private float GRAB_y1;
		private float GRAB_y2;
		private int mGameMode;
		private int mWhichGame;
		private int oni;
		public int MAX_BALLS=5;
		private int mShots=0;
		private int mShotsMissed=0;
		public int mLoadWhichGame=0;
		private int i=0;
		private int BALL_RAD=12;
		private int BALL_STATIC_START_X=90;
		private int BALL_STATIC_START_Y=220;
		/**
		 * Field initialisers run in order, so these must stay below the values they read: 90+70
		 * gives 160 for BALL_START_X, and 160-45 gives 115 for GUY_START_X.
		 */
		private int BALL_START_X=BALL_STATIC_START_X+70;
		private int BALL_START_Y=BALL_STATIC_START_Y;
		private int GUY_OFFSET=45;
		private int GUY_START_X=BALL_START_X-GUY_OFFSET;
		private int mOnGuy=1;
		private int onBall=0;
		private boolean mGameOver=false;
		private boolean mStopTrail=false;
		private int mDifficultyLevel=0;
		private int mWhichHighScores=0;
		private int mOnHorseStep=1;
		private int mHorseShot=0;
		private int mPowerMethod=0;
		private int mTheme=0;
		private int mGender=0;
		private SurfaceHolder mSurfaceHolder;
		private int[] ballTrailX;
		private int[] ballTrailY;
		private float[] d; // drag distance per ball, sets the shot power
		private float[] ballX;
		private float[] ballY;
		private float[] ballVel;
		private float[] ballDX;
		private float[] ballDY;
		private float[] ballAngle;
		private int[] ballAnimAngle;
		private boolean[] mInHoop;
		private boolean[] mWentIn;
		private boolean[] ballActive;
		private boolean[] mHitBackboard;
		private int[] mRimBounceCount;
		private int[] mBounceCount;
		private int[] mBackboardY;
		private boolean[] mBallBounced;
		private boolean[] mNoBasket;
		private boolean[] mGrabbing;
		private boolean[] mScoredThis;
		private boolean[] mBallsMoving;
		private boolean mDisplayedHelpMsg;

		private int mOnMsg2=0;
		private int mOnATWSpot=0;
		private int mOnATWSpot2=0;
		private int mOnATWSpotDir=1;

		/**
		 * Seven x positions for the ATW spots, indexed by mOnATWSpot. The list mirrors around
		 * index 3 (88).
		 */
		private int[] ATW_ballX={335,254,183,88,183,254,335};
		private int mATWOnPlayer=1;
		private boolean mATWLastChance=false;			
		private float mLastVel=0.0f;
		private float mLastAngle=0.0f;
		private boolean mPlacingGuy=false;

		private boolean IsRapidFire=false;
		
		/**
		 * Puts one ball back at the current BALL_START_X/Y, not the static start, and clears its
		 * flight state. The guy is lined up with it again, e.g. 160-45=115.
		 */
		public void resetOneBall(int ballis)
    	{
    		synchronized(mSurfaceHolder)
    		{
    			ballX[ballis]=(float) BALL_START_X;
           	 	ballY[ballis]=(float) BALL_START_Y;        		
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
				
		private boolean mShowQuit=false;
		/**
		 * While the quit dialog shows, it takes every touch. Yes goes to mode 5 and No closes it.
		 * A touch outside both boxes leaves it open.
		 */
		public void gameTouched(int x,int y)
    	{
    		synchronized(mSurfaceHolder)
    		{
    			if(mShowQuit)
    			{
    				if (x >= 137 && y >= 189 && x <= 235 && y <= 222) 
                    {
                 	   setGameMode(5);
                 	   mShowQuit=false;
                    } else if (x >= 246 && y >= 189 && x <= 344 && y <= 222) 
                    {
                 	   mShowQuit=false;
                    }   			
    			} else
    			{
    				// Touches act only on player 1's turn, or on both turns when mDifficultyLevel
    				// is 4.
    				if((mATWOnPlayer==1) || (mDifficultyLevel==4))
    				{	
    					if((mWhichGame==7 || mWhichGame==8) && (mOnHorseStep==1)) // horse: pick the shot
	    	    		{
		    	    		// Four shot boxes, each about 90 px wide across x 23..412. They map
		    	    		// left to right onto mHorseShot 0..3.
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
		    	    	} else 	if((mWhichGame==7 || mWhichGame==8) && (mOnHorseStep==2)) // place guy
		    	    	{
		    	    		// Guy placement clamps x to [BALL_STATIC_START_X, 376], i.e. [90,
		    	    		// 376]. BALL_START_X follows it, so later resets start from the chosen
		    	    		// spot.
		    	    		ballX[onBall]=(float) x;
		    	    		if(ballX[onBall]>376.0f) 
		        		    {
		    	    			ballX[onBall]=376.0f;
		        		    } else if(ballX[onBall]<(BALL_STATIC_START_X))
		        		    {
		        		    	ballX[onBall]=(float) (BALL_STATIC_START_X);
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
							// Reached only when the ball is idle, the game is not over and the
							// touch hit the grab zone. For power method 0 that zone runs 27 px
							// left and right of the ball centre, 27 above and 37 below. For method
							// 1 it is anywhere with y>=30. The empty branch ignores the touch in
							// the listed states.
							if(((mWhichGame==7 || mWhichGame==8) && (mOnHorseStep==1 || mOnHorseStep==2))
				    			|| ((mATWOnPlayer==2) && (mDifficultyLevel!=4)))
				       	       {
				       	    	   
				       	       } else
				       	       {
					    	    	mOnGuy=1;
					    	    	if(mPowerMethod==0)
					    	    	{
					    	            // Method 0 anchors the drag at the ball centre, so the
					    	            // drag is measured from the ball. Method 1 anchors it at
					    	            // the finger.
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
					    	    		GRAB_y1=y;
					            		GRAB_x2=x;
					            		GRAB_y2=y;
					            		mOnGuy=2;
					            		mGrabbing[onBall]=true;
					    	    	}
				    	    	}
		    	    	} else if((!mBallsMoving[onBall]) && ( (mATWOnPlayer==1) || (mDifficultyLevel==4)) && !mGameOver && y<40 && x<180 && mWhichGame==6) // ATW: top-left button
		    	    	{
		        			if(!mATWLastChance)
		    	    		{
		    	    			// On spot 1 only a single miss is handled. The other spots also
		    	    			// handle two misses by stepping back one spot. Each handled case
		    	    			// clears the trail and passes the turn.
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
		    	       	           	 	// The trail arrays must hold at least 1000 entries. A
		    	       	           	 	// value of -1 marks a point as not drawn.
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
    						showMessageQuit();
		    	    	}
    				}    			
    			}
    		}
    	}
    	
    	private boolean mLoadMarket=false;
    	/**
    	 * Dispatches a touch by screen: 1 title, 2 in game, 3 high scores, 5 and 8 game select, 6
    	 * difficulty, 7 high score sheet, 9 horse/ATW options.
    	 */
    	public void touchDownXY (float mX,float mY)
    	{
    		synchronized(mSurfaceHolder)
    		{
    			int x=(int)mX;
        		int y=(int)mY;
    	    	if (mGameMode==2) // ingame
	    	    {
	    	    	// if game over then just start new game
	    	    	if(mGameOver)
	    	    	{
	    	    		// After game over, a touch restarts every game except 1, 2, 13, 14, 15 and
	    	    		// 16. For those it does nothing here.
	    	    		if(!(mWhichGame==1 || mWhichGame==2 || mWhichGame==14
	    	    		|| mWhichGame==13 || mWhichGame==16 || mWhichGame==15))
	    	    		{
	    	    			startNewGame();
	    	    		}
	    	    	} else 
	    	    	if((mATWOnPlayer==1) || ((mATWOnPlayer==2) && (mDifficultyLevel==4))) // only on the player's turn
	    	    	{
		    	    	// A touch while the ball flies returns it early. Rapid fire and games 6, 7
		    	    	// and 8 are excluded.
		    	    	if(mBallsMoving[onBall]) // reset the moving ball manually (except if rapid fire game)
		    	    	{
		    	    	   	if(!IsRapidFire)
		    	    	   	{
		    	    	   		if(mWhichGame!=8 && mWhichGame!=7 && mWhichGame!=6)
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
	    	    if(mGameMode==4)
			    {
		        	    if (x >= 80 && x <= 194 && y >= 100 && y <= 185) 
		        	    {
		        	    	mLoadWhichGame=1;
		        	    } else if (x >= 203 && x <= 318 && y >= 100 && y <= 185) 
	        	    	{
	        	    		mLoadWhichGame=2;
	        	    	} else if (x >= 136 && x <= 261 && y >= 216 && y <= 262) 
	        	    	{
	        	    		setGameMode(1);
	        	    	}
			    } else
			   	if(mGameMode==3) // high scores screen
			   	{
		    	    if (x >= 132 && x <= 262 && y >= 230 && y <= 300) 
		    	    {
		    	    	setGameMode(1);
	    	    	}
			   	} else
	    	    if(mGameMode==1) // title screen
		    	{
		    	    if (x >= 18 && x <= 145 && y >= 120 && y <= 183) 
		    	    {
		    	    	setGameMode(5);
		    	    } else if (x >= 147 && x <= 258 && y >= 120 && y <= 183) 
		    	    {
		    	    	setGameMode(7);
		    	    } else if (x >= 264 && x <= 374 && y >= 120 && y <= 263) 
		    	    {
		    	    	// This box covers both button rows, and it only sets a flag.
		    	    	mLoadMarket=true;
		    	    } 
		    	    else if (x >= 16 && x <= 139 && y >= 195 && y <= 263) 
		    	    {
		    	    	toggleSounds();
		    	    } else if (x >= 149 && x <= 255 && y >= 195 && y <= 263) 
		    	    {
		    	    	// Switching power method shows the help message again.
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
		    	} else if(mGameMode==9) // horse/atw play options
		    	{
		       	 	if(y>=130 && y<=200 && x>=90 && x<=193) 
		       	 	{
		       	 		// The first option goes on to difficulty select. The second sets
		       	 		// difficulty 4 and starts at once.
		       	 		setGameMode(6);
		       	 	} else if(y>=130 && y<=200 && x>=205 && x<=309) 
		       	 	{
		       	 		mDifficultyLevel=4;
		       	 		startNewGame();
		    	    }
		    	} else if(mGameMode==5) // game select
		    	{
		        	    if (x >= 31 && x <= 131 && y >= 61 && y <= 122) 
		        	    {
		        	    	mWhichGame=5;
		        	    	mDifficultyLevel=0;
		        	    	mATWOnPlayer=1;
		        	    	startNewGame();
		        	    } else if (x >= 147 && x <= 252 && y >= 61 && y <= 122) 
		        	    {
		        	    	mWhichGame=1;
		        	    	mDifficultyLevel=0;
		        	    	mATWOnPlayer=1;
		        	    	startNewGame();
		        	    } else if (x >= 268 && x <= 370 && y >= 61 && y <= 122) 
		        	    {
		        	    	mWhichGame=2;
		        	    	mDifficultyLevel=0;
		        	    	mATWOnPlayer=1;
		        	    	startNewGame();
		        	    } 
		       	 		else if (x >= 147 && x <= 252 && y >= 133 && y <= 196) 
		        	    {
		        	    	mWhichGame=4;
		        	    	mDifficultyLevel=0;
		        	    	mATWOnPlayer=1;
		        	    	// Games 4 and 9 show the continue message instead of starting
		        	    	// directly.
		        	    	showMessageContinue5Chances();
		        	    } else if (x >= 31 && x <= 131 && y >= 133 && y <= 196) 
		        	    {
		        	    	mWhichGame=9;
		        	    	mDifficultyLevel=0;
		        	    	mATWOnPlayer=1;
			        	    showMessageContinue5Chances();
		        	    } else if (x >= 268 && x <= 370 && y >= 133 && y <= 196) 
		        	    {
		        	    	mWhichGame=3;
		        	    	mATWOnPlayer=1;
		        	    	setGameMode(6);
		        	    } else if (x >= 31 && x <= 131 && y >= 207 && y <= 271) 
		       	 	{
		       	 		mWhichGame=8;
		       	 		setGameMode(9);
		       	 	} else if (x >= 147 && x <= 252 && y >= 207 && y <= 271) 
		       	 	{
		       	 		mWhichGame=7;
		       	 		setGameMode(9);
		       	 	} else if (x >= 268 && x <= 370 && y >= 207 && y <= 271) 
		       	 	{
		       	 		mWhichGame=6;
		       	 		// ATW
		       	 		setGameMode(9);
		       	 	} else if (x >= 107 && x <= 305 && y >= 278 && y <= 320)
		       	 	{
		       	 		setGameMode(8);
		       	 	}
		    	} else if(mGameMode==8) // game select
		    	{
		        	    if (x >= 31 && x <= 131 && y >= 61 && y <= 122) 
		        	    {
		        	    	mWhichGame=10;
		        	    	mDifficultyLevel=0;
		        	    	mATWOnPlayer=1;
		        	    	startNewGame();
		        	    } else if (x >= 147 && x <= 252 && y >= 61 && y <= 122) 
		        	    {
		        	    	mWhichGame=11;
		        	    	mDifficultyLevel=0;
		        	    	mATWOnPlayer=1;
		        	    	startNewGame();
		        	    } else if (x >= 107 && x <= 305 && y >= 278 && y <= 320)
		       	 		{
		       	 			setGameMode(5);
		       	 		}
		    	} else if(mGameMode==6) // select game difficulty
		    	{
		       	 	if (x >= 31 && x <= 131 && y >= 123 && y <= 200) 
		       	 	{
		       	 		mDifficultyLevel=1;
		       	 		startNewGame();
		       	 	} else if (x >= 147 && x <= 252 && y >= 123 && y <= 200) 
		       	 	{
		       	 		mDifficultyLevel=2;
		       	 		startNewGame();
		       	 	} else if (x >= 268 && x <= 370 && y >= 123 && y <= 200) 
		       	 	{
		       	 		mDifficultyLevel=3;
		       	 		startNewGame();
		       	 	}    
		    	} else if(mGameMode==7) // select high score sheet
		    	{
		    		if (x >= 88 && x <= 196 && y >= 123 && y <= 185) 
	       	 		{
	       	 			mWhichHighScores=0;
	       	 			loadHighscores();
	       	 			setGameMode(3);
	       	 		} else if (x >= 204 && x <= 310 && y >= 123 && y <= 185) 
	       	 		{
	       	 			mWhichHighScores=1;
	       	 			loadHighscores();
	       	 			setGameMode(3);
	       	 		}	    	    		
		    	} 
    		}    		
		}

    	/**
    	 * While dragging, only the second grab point moves. The first stays where gameTouched set
    	 * it.
    	 */
    	public void touchMoveXY (float x,float y,boolean mOK)
    	{
    		synchronized(mSurfaceHolder)
    		{
		    	if(mGameMode==2) // ingame
		    	{
		        	if((mATWOnPlayer==1) || (mDifficultyLevel==4)) // only on the player's turn
		        	{
		        		if(mGrabbing[onBall])
		        		{
		        	    	GRAB_x2=x;
		        	    	GRAB_y2=y;
		        	    	preResetArrowMatrix(x,y,true);
		
		        		}
		            	if((mWhichGame==7 || mWhichGame==8) && (mOnHorseStep==2) && mPlacingGuy) // place guy
	    	    		{
	    	    			ballX[onBall]=(float) x;
	    	    			if(ballX[onBall]>376.0f)
	        	    		{
	    	    				ballX[onBall]=376.0f;
	        	    		} else if(ballX[onBall]<(BALL_STATIC_START_X))
	        		    {
	        		    	ballX[onBall]=(float) (BALL_STATIC_START_X);
	        		    }
	    	    		BALL_START_X=(int)ballX[onBall];
	    	    		GUY_START_X=((int)ballX[onBall])-GUY_OFFSET;
	    	    		} 
		        	}
		    	}
    		}
    	}
    	
        /**
         * On release, the grab turns into a launch. The angle is in degrees, with 0 meaning
         * straight up, since dy = -v*cos. Method 0 launches opposite the pull: dragging straight
         * down from the ball gives atan2(0,+)=0, so the ball goes up. Method 1 launches along the
         * drag.
         */
        public void touchUpXY (float mX,float mY)
    	{
    		synchronized(mSurfaceHolder)
    		{
		    	if(mGrabbing[onBall] && !mGameOver && ((mATWOnPlayer==1) || (mDifficultyLevel==4)))
		    	{
		        	if(mPowerMethod==0)
		        	{
		        	 	ballAngle[onBall]=(float) (Math.atan2(GRAB_x1-GRAB_x2,GRAB_y2-GRAB_y1)*180/Math.PI); // get angle
		        	 	// Speed is 0.13*d. For example, d=100 gives 13 per update, split into
		        	 	// dx=13*sin and dy=-13*cos.
		        	 	ballVel[onBall]=0.26f*(d[onBall]/2);
		        	 	mLastVel=ballVel[onBall];
		        	 	mLastAngle=ballAngle[onBall];
		        	 	ballDX[onBall]=(float)(Math.sin(ballAngle[onBall]/180*Math.PI)* ballVel[onBall]);
		        	 	ballDY[onBall]=((float)(-Math.cos(ballAngle[onBall]/180*Math.PI))) * ballVel[onBall];
		        	} else
		        	{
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
		        	// d is cleared after use, so the next shot needs a fresh drag.
		        	d[onBall]=0;
		        	// Rapid fire keeps the earlier balls' trails on screen.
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
	
		        	// The first launch dismisses the help message.
		        	if(!mDisplayedHelpMsg)
		        	{
			        	mOnMsg2=0;
			        	cancelHelpMsg();
		        	}
		        	
		        	if(IsRapidFire)
		        	{
		        		// Rapid fire hands control to the next ball in the cycle 0..MAX_BALLS-1
		        		// (0..4) and resets it. The ball just launched keeps flying.
		        		onBall++;
		        		if(onBall>=MAX_BALLS) onBall=0;
		        		resetOneBall(onBall);
		        	}
		    	}
		    	// Release ends guy placement even when no ball was grabbed, and moves horse setup
		    	// to step 3.
		    	if((mWhichGame==7 || mWhichGame==8) && (mOnHorseStep==2) && mPlacingGuy) // place guy
	    		{
	    			ballX[onBall]=(float) mX;
	    			if(ballX[onBall]>376.0f)
        		    {
	    				ballX[onBall]=376.0f;
        		    } else if(ballX[onBall]<(BALL_STATIC_START_X))
        		    {
        		    	ballX[onBall]=(float) (BALL_STATIC_START_X);
        		    }
	    			BALL_START_X=(int)ballX[onBall];
	    			GUY_START_X=((int)ballX[onBall])-GUY_OFFSET;
	    			mOnHorseStep=3;	    	    		
	    			mPlacingGuy=false;
	    		} 
    		}
    	}
        
        /**
         * Swapping the spot indices lets each player keep their own ATW progress. The ball then
         * moves to the new player's spot, with misses and trail cleared.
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
         * Passes the horse turn without moving the ball. The next player shoots from the same
         * BALL_START_X, with the guy lined up to it.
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
    }
}
