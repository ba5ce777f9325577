package com.lansalia.basketballlite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Surface-backed game view; its GameThread renders each frame onto the holder's canvas.
 */
class GameView extends SurfaceView implements SurfaceHolder.Callback
{

	class GameThread extends Thread
	{
		/** The drawable to use as the background of the animation canvas */
		private Bitmap mBackgroundImage;
		private Paint blackpaint, arrowpaint, bgballpaint, scorepaint, goldpaint, redpaint, redpaintx, fadepaint;
		private int mWhichGame;
		private Bitmap bmpGuy1, bmpGuy2, bmpGuy3, bmpGuy4, bmpGuy5, bmpGuy1long, bmpGuy2long, bmpGuy3long, bmpGuy4long, bmpGuy5long;
		private Bitmap bmpGuy1b, bmpGuy2b, bmpGuy3b, bmpGuy4b, bmpGuy5b;
		private Bitmap bmpMsg2Pts, bmpMsg3Pts, bmpMsgWelcome1, bmpMsgWelcome2;
		private Bitmap bmpBalllong, bmpHoopFrontlong, bmpHoopFrontInlong;
		private Bitmap bmpScoreHover, bmpHorseShots, bmpHoopFront, bmpHoopFrontIn;
		private Bitmap bmpBlockerStandlong, bmpBlockerJumplong;
		private Bitmap bmpHorseShotNormal, bmpHorseShotBounce, bmpHorseShotSwish, bmpHorseShotEyesClosed;
		private Bitmap bmpChooseShot, bmpChooseShotP1, bmpChooseShotP2, bmpChooseShotComputer, bmpChooseLoc, bmpProveIt;
		private Bitmap bmpBall, bmpBallShadow;
		private SurfaceHolder mSurfaceHolder;
		private String mScoreStr;
    /**
     * Field initializers run in written order, so GUY_START_Y (180) is set before BLOCKER_START_Y
     * reads it (180-19 = 161). Moving these declarations would make that a forward reference.
     */
    private int i = 0,onBall=0,BALL_RAD = 12, HOOP_BACK_X1 = 433,GUY_START_Y = 180,GUY_START_X = BALL_START_X-GUY_OFFSET;
    private int HOOP_IMG_X = 399, HOOP_IMG_Y = 123, GROUND = 300, mOnGuy=1,BLOCKER_START_Y = GUY_START_Y-19;
    private int BLOCKER_X = BLOCKER_START_X, mOnMsg=0,mOnMsg2=0,mDifficultyLevel=0;
    /**
     * Kept as a float but compared exactly to BLOCKER_START_Y when drawing, so the standing image
     * only returns if the jump ends on exactly 161.
     */
    private float BLOCKER_Y = BLOCKER_START_Y;
    private int[] ballTrailX, ballTrailY, mBackboardY;
    private float[] ballX, ballY;
    boolean ballwasin = false;
    private boolean mGameOver = false,mHorseMustMake=false,mHorseProving=false,mPlacingGuy=false;
    private boolean[] ballActive,mInHoop,mWentIn,mGrabbing;
    private int mATWOnPlayer=1,mOnHorseStep=1,mShotsMissedComputer = 0,mShotsMissedHuman = 0,mHorseShot=0;
    private Matrix ballmatrix;
    @SuppressWarnings("FieldCanBeLocal") private Path arrow;
  private int mPowerMethod = 0;
  
	/**
	 * Bound for every per-ball loop; ballActive, ballX, ballY, mInHoop and mGrabbing need at least
	 * this many entries.
	 */
	public int MAX_BALLS=5;
    
    /**
     * Layers are painted back to front: background, trail, shooter, balls, hoop front, score,
     * blocker, messages. The hoop front goes after the balls so the rim covers a ball passing
     * through it.
     */
    public void doGameDrawBlockerLong(Canvas canvas)
    {
      // Drawing holds the holder lock, so state changes made under the same lock cannot land
      // partway through a frame.
      synchronized (mSurfaceHolder){
        canvas.drawBitmap(mBackgroundImage, 0, 0, null);
        // A first entry of -1 means there is no trail. Otherwise the loop stops at the first
        // negative x, which is itself drawn off-screen. Without such a terminator the arrays must
        // hold 1000 points.
        if(ballTrailX[0]!=-1)
        {
          for (i=0; i < 1000; i++) 
          {
            canvas.drawPoint(ballTrailX[i],ballTrailY[i],blackpaint);
            if(ballTrailX[i]<0) break;
          }
        }
        // Once the shot goes in, the fifth pose is shown whatever mOnGuy is. A value of mOnGuy
        // outside 1 to 5 draws no shooter.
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
        // The field i is the loop counter here, so nothing called inside this loop may change it.
        for (i = 0; i < MAX_BALLS; i++)  
        {
          if(ballActive[i])
          { 
        	  // The shadow stays on the ground line (297); only its x follows the ball.
        	  canvas.drawBitmap(bmpBallShadow, ballX[i]-BALL_RAD,GROUND-3,null);
        	// ballmatrix is used below, after this call for the same ball.
        	setBallRect(i);
        	// Backing circle of radius 13, one pixel wider than the ball.
        	canvas.drawCircle(ballX[i],ballY[i],BALL_RAD+1,bgballpaint);
           
        	if(mGrabbing[i] && mPowerMethod == 0)
            {
          	  canvas.drawPath(arrow, arrowpaint);
            } 
          
          	canvas.drawBitmap(bmpBalllong, ballmatrix, null);
    
          	// If any active ball is inside the hoop, the whole frame uses the in-hoop front image.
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
    
        // In games 7 and 8 the welcome hint only shows on the shooting step; other games show it
        // whenever mOnMsg2 is 5.
        if(mOnMsg2==5)
        {
          if(mWhichGame==7 || mWhichGame==8)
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
     * Steps: 1 is choosing the shot, 2 is choosing the location, 3 is shooting.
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
        // The shooter and balls appear from step 3 on, or during step 2 only while mPlacingGuy is
        // set.
        if((mOnHorseStep!=1) && (mOnHorseStep!=2 || mPlacingGuy))
        {
    	  // Player 1 uses the plain sprites; the other side uses the "b" set.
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
            if(mATWOnPlayer==1)
            {
              if(mDifficultyLevel==4)	canvas.drawBitmap(bmpChooseShotP1,0,78,null);
              else                    	canvas.drawBitmap(bmpChooseShot,0,78,null);
              canvas.drawBitmap(bmpHorseShots,0,190,null);
            }
            else
            {
              if(mDifficultyLevel==4)	canvas.drawBitmap(bmpChooseShotP2,0,78,null);
              else                    	canvas.drawBitmap(bmpChooseShotComputer,0,78,null);
              canvas.drawBitmap(bmpHorseShots,0,190,null);
              // The gold box marks the chosen shot. Each box is 88 by 58 and the boxes step right
              // by about 100 pixels, one per mHorseShot value 0 to 3.
              if(mDifficultyLevel!=4)
              {
                if(mHorseShot==0)      canvas.drawRect(23,232,111,290,goldpaint); //normal
                else if(mHorseShot==1) canvas.drawRect(122,232,210,290,goldpaint); //bounce
                else if(mHorseShot==2) canvas.drawRect(222,232,310,290,goldpaint); //swish
                else if(mHorseShot==3) canvas.drawRect(322,232,410,290,goldpaint); //eyes closed
              }
            }
        }
        else if(mOnHorseStep==2) canvas.drawBitmap(bmpChooseLoc,0,78,null);
        
    	  // Painted after the shooter but before the balls, so the eyes-closed shot dims the
    	  // shooter and court while the ball stays bright.
    	  if(mOnHorseStep==3 && mHorseShot==3)
    	  {
            canvas.drawRect(0,37,480,320,fadepaint);
        	}
        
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
       	  // On steps 1 and 2 without placing there is no ball, so the plain hoop front is used.
       	  canvas.drawBitmap(bmpHoopFront,HOOP_IMG_X,HOOP_IMG_Y,null); //hoop
        }

        if(mOnHorseStep==3)
        {
          if(mHorseShot==0)      canvas.drawBitmap(bmpHorseShotNormal,375,218,null);
          else if(mHorseShot==1) canvas.drawBitmap(bmpHorseShotBounce,375,218,null);
          else if(mHorseShot==2) canvas.drawBitmap(bmpHorseShotSwish,375,218,null);
          else if(mHorseShot==3) canvas.drawBitmap(bmpHorseShotEyesClosed,375,218,null);
        }

        canvas.drawBitmap(bmpScoreHover, 0, 0, null);

        // Each miss adds a letter. Counts above 3 here (or 5 for horse) draw no letters.
        if(mWhichGame==8) //pig
        {
          if(mShotsMissedHuman==1)      canvas.drawText("P",7,24,scorepaint);
          else if(mShotsMissedHuman==2) canvas.drawText("P I",7,24,scorepaint);
          else if(mShotsMissedHuman==3) canvas.drawText("P I G",7,24,scorepaint);

          if(mShotsMissedComputer==1)      canvas.drawText("P",95,24,redpaint);
          else if(mShotsMissedComputer==2) canvas.drawText("P I",95,24,redpaint);
          else if(mShotsMissedComputer==3) canvas.drawText("P I G",95,24,redpaint);
          
	      // "Prove It!" text only appears for the eyes-closed shot. The overlay stays up until the
	      // game ends.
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
        else if(mWhichGame==7) //horse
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
          if(mWhichGame==7 || mWhichGame==8)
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
          
        // On a swish shot, the backboard is marked at the recorded height (x = 430). A height of
        // -1 means nothing was recorded.
        if((mWhichGame==7 || mWhichGame==8) && mBackboardY[onBall]!=-1 && mHorseShot==2)
        	canvas.drawText("X",HOOP_BACK_X1-3,mBackboardY[onBall],redpaintx);
      return;
      }
    }
  }
}
