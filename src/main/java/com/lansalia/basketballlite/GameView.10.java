package com.lansalia.basketballlite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The game is drawn onto this SurfaceView, and surface lifecycle events arrive through
 * SurfaceHolder.Callback.
 */
class GameView extends SurfaceView implements
		SurfaceHolder.Callback {

	class GameThread extends Thread {

		private SurfaceHolder mSurfaceHolder;
		private int mWhichGame;

		public int MAX_BALLS = 5;

		private int mShotsMissed = 0, mTime = 30;

		/**
		 * This loop counter is a field shared by every draw loop here, and each loop resets it
		 * before use.
		 */
		private int i = 0;

		private int BALL_RAD = 12, GUY_START_Y = 180, GUY_START_X = BALL_START_X - GUY_OFFSET,
                HOOP_IMG_X = 399,
				HOOP_IMG_Y = 123, GROUND = 300, mOnGuy = 1, onBall = 0,
				mOnMsg = 0, mOnMsg2 = 0, mOnATWSpot = 0;
		/**
		 * This relies on declaration order: GUY_START_Y is already 180 here, so BLOCKER_START_Y is
		 * 161, and BLOCKER_X copies BLOCKER_START_X.
		 */
		private int BLOCKER_START_Y = GUY_START_Y - 19, BLOCKER_X = BLOCKER_START_X;
		private float BLOCKER_Y = BLOCKER_START_Y;
		private int mATWOnPlayer = 1;
		private boolean mATWLastChance = false;
		private int mOnHorseStep = 1;
		
		private boolean mPlacingGuy = false;

		private int[] ballTrailX, ballTrailY;

		private float ballX[], ballY[];
		private int mPowerMethod = 0;

		private String mScoreStr;

		private boolean[] mInHoop, mWentIn, ballActive, mGrabbing;

		private Matrix ballmatrix;
		private Path arrow;

		boolean ballwasin = false;

		private Bitmap mBackgroundImage, bmpBall, bmpBalllong,
		bmpBallShadow, bmpHoopFront, bmpHoopFrontIn, bmpHoopFrontlong,
		bmpHoopFrontInlong, bmpScoreHover, bmpGuy1,
				bmpGuy2, bmpGuy3, bmpGuy4, bmpGuy5, 
				bmpGuy1long, bmpGuy2long, bmpGuy3long, 
				bmpGuy4long, bmpGuy5long,
				bmpGuy1b, bmpGuy2b, bmpGuy3b, bmpGuy4b,
				bmpGuy5b, bmpATWShots0, bmpATWShots1, bmpATWShots2, bmpMsg2Pts, 
				bmpMsg3Pts, bmpMsgWelcome1, bmpMsgWelcome2, bmpATWButtonStay,
				bmpATWButtonGoBack, bmpATWLastChance, bmpBlockerStand, bmpBlockerJump,
				bmpChooseLoc;

		private Paint blackpaint, redpaint, scorepaint, arrowpaint, bgballpaint;

		public void doGameDrawTimed(Canvas canvas) {
			// The fields read below stay under the surface holder lock for the whole frame, so
			// code locking on the same holder cannot change them mid-draw.
			synchronized (mSurfaceHolder) {
				canvas.drawBitmap(mBackgroundImage, 0, 0, null);
				// A trail whose first x is -1 is empty. Games 13 and 15 never show the trail in
				// this mode.
				if (mWhichGame == 13 || mWhichGame == 15 || ballTrailX[0] == -1) {
					// dont draw
				} else {
					// A negative x marks the end of the trail, and setting i to 1000 leaves the
					// loop after that entry is drawn. Without a negative entry the loop reads all
					// 1000 entries, so both trail arrays must hold at least that many.
					for (i = 0; i < 1000; i++) {
						canvas.drawPoint(ballTrailX[i], ballTrailY[i], blackpaint);
						if (ballTrailX[i] >= 0) {

						} else {
							i = 1000;
						}
					}
				}
				if (mATWOnPlayer == 1) {
					// A made shot, meaning mWentIn for the current ball, forces frame 5 over
					// mOnGuy. An mOnGuy outside 1 to 5 draws no player at all. An mATWOnPlayer
					// other than 1 switches to the b sprites.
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
				// The loop covers indices 0 to MAX_BALLS - 1, so every per-ball array must be at
				// least MAX_BALLS long.
				for (i = 0; i < MAX_BALLS; i++) {
					if (ballActive[i]) {
						// The shadow sits on the ground line at y 297 and is shifted left by
						// BALL_RAD (12) so it lines up under the ball's left edge.
						canvas.drawBitmap(bmpBallShadow, ballX[i] - BALL_RAD,
								GROUND - 3, null);
						// ballmatrix and arrow are single fields shared by all balls, so each ball
						// is drawn in the same iteration as its setBallRect(i) call.
						setBallRect(i);
						// This circle has radius 13, one pixel wider than the ball, and is drawn
						// under the ball bitmap.
						canvas.drawCircle(ballX[i], ballY[i], BALL_RAD + 1,
								bgballpaint);
						// The aiming arrow appears only while the ball is grabbed and power method
						// 0 is active.
						if (mGrabbing[i] && mPowerMethod == 0) {
							canvas.drawPath(arrow, arrowpaint);
						}
						canvas.drawBitmap(bmpBall, ballmatrix, null);
						if (mInHoop[i]) {
							ballwasin = true;
						}
					}
				}
				// The hoop front is drawn after the balls so it covers them. If any active ball is
				// in the hoop, the In version is used.
				if (ballwasin) {
					canvas.drawBitmap(bmpHoopFrontIn, HOOP_IMG_X, HOOP_IMG_Y,
							null);
				} else {
					canvas.drawBitmap(bmpHoopFront, HOOP_IMG_X, HOOP_IMG_Y,
							null);
				}

				canvas.drawBitmap(bmpScoreHover, 0, 0, null);
				canvas.drawText(mScoreStr, 7, 24, scorepaint);
				// The label sits at x 350 and the remaining time at x 385 in red, on the same
				// baseline as the score.
				canvas.drawText("Time: ", 350, 24, scorepaint);
				canvas.drawText(Integer.toString(mTime), 385, 24, redpaint);

				// A value of 1 shows the 2-point message and 2 the 3-point one; any other value
				// shows none.
				if (mOnMsg == 1) {
					canvas.drawBitmap(bmpMsg2Pts, 338.0f, 50.0f, null);
				} else if (mOnMsg == 2) {
					canvas.drawBitmap(bmpMsg3Pts, 338.0f, 50.0f, null);
				}
				
				// Games 7 and 8 show the welcome message only at horse step 3, while other games
				// show it whenever mOnMsg2 is 5. Power method 0 picks the first message image.
				if(mOnMsg2 == 5)
				{
					if(mWhichGame == 7 || mWhichGame == 8)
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
		 * This is the same frame as the timed mode, but with the long bitmap set and no
		 * second-player sprites.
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
					if(mWhichGame == 7 || mWhichGame == 8)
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
		 * The around-the-world frame has no score or time text; the shot counter and buttons take
		 * their place.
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

				// The placement prompt is drawn before the balls so a ball passes over it.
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

				// The last-chance banner replaces the whole table with a fixed pair of images.
				if(!mATWLastChance)
				{
					// The shot indicator depends on spot and misses. Spot 0 shows it only with no
					// miss. Spot 1 adds the stay button after one miss. Any other spot allows two
					// misses, and the second shows the go-back button. Combinations not listed
					// draw no indicator.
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
							canvas.drawBitmap(bmpATWButtonGoBack, 3.0f, 5.0f, null);
							canvas.drawBitmap(bmpATWShots2, 295.0f, 9.0f, null);
						}
					}
				}
				else
				{
					canvas.drawBitmap(bmpATWLastChance, 3.0f, 5.0f, null);
					canvas.drawBitmap(bmpATWShots2, 295.0f, 9.0f, null);
				}

				
				if(mOnMsg2 == 5)
				{
					if(mWhichGame == 7 || mWhichGame == 8)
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
		 * Blocker mode shows no timer text, and the blocker is drawn after the score overlay so it
		 * sits on top. Game 17 never shows the trail.
		 */
		public void doGameDrawBlocker(Canvas canvas) {
			synchronized (mSurfaceHolder) {
				canvas.drawBitmap(mBackgroundImage, 0, 0, null);
				if (mWhichGame == 17 || ballTrailX[0] == -1) {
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
				
				// The float comparison is exact. The stand sprite shows only when BLOCKER_Y equals
				// BLOCKER_START_Y, and any other value, even a fraction off, shows the jump
				// sprite.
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
					if(mWhichGame == 7 || mWhichGame == 8)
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

	}

}
