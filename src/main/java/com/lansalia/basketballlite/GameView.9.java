package com.lansalia.basketballlite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.CountDownTimer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

class GameView extends SurfaceView implements SurfaceHolder.Callback {

	class GameThread extends Thread {
		/** Handle to the surface manager object we interact with */
		private SurfaceHolder mSurfaceHolder;
		private int[] ballTrailX;
		private int[] ballTrailY;
		private float GRAB_x1, GRAB_x2, GRAB_y1, GRAB_y2;

		private float[] d,theta;

		public int MAX_BALLS = 5;

		/**
		 * mTimeMode is -1 for untimed games.
		 */
		private int mShotsMissed = 0, mTime = 30, mTimeMode = 0; //mTimeMode=60 - 60 second mode, =30 - 30 second mode.
		private int mPlaySounds = 0;

		private int dhalf;
		private int i = 0;
		private int BALL_RAD = 12;
		private int GUY_START_Y = 180;
		private int GUY_START_X = BALL_START_X - GUY_OFFSET;
		private int HOOP_IMG_X = 399;
		private int HOOP_IMG_Y = 123;
		private int GROUND = 300;

		private Path arrow;
		private Matrix matrix,ballmatrix;

		private int mOnGuy = 1;
		private boolean[] mInHoop, ballActive, mWentIn, mGrabbing;
		private int onBall = 0;
		private boolean mShowingMessage = false;
		private boolean mGameOver = false;
		private int mOnMsg = 0, mOnMsg2 = 0;
		private int mWhichGame;
		private int mATWOnPlayer = 1;
		private int mWhichHighScores = 0;
		private String mScoreStr;
		private int mOnHorseStep = 1;

		private int mPowerMethod = 0;

        public void setCountdown() {
			synchronized (mSurfaceHolder) {
				
				// While a message shows, the clock is left as it is. Otherwise untimed games get
				// mTimeMode -1 and mTime 0.
				if(mShowingMessage == false) {
					stopCountdown();
					
					mTimeMode = -1;
					mTime = 0;
					
	                if(mGameOver == false) {
	        			if ((mWhichGame == 1) || (mWhichGame == 13) || (mWhichGame == 14)) {
		                	mTimeMode = 30;
		                	// The extra 1000 ms makes the first tick read 30 and not 29, since
		                	// division truncates: 30998 ms left / 1000 = 30.
		                	startCountdown((30*1000)+1000);
		                } else if ((mWhichGame == 2) || (mWhichGame == 15) || (mWhichGame == 16)) {
		                	mTimeMode = 60;
		                	startCountdown((60*1000)+1000);
		                }
	                }

				}

			}
		}

		public void stopCountdown() {
			synchronized (mSurfaceHolder) {
				try {
					// Before the first start the timer field is empty; the catch lets that cancel
					// pass.
					CountdownTimer1.cancel();
				} catch (Exception e) { }
			}
		}

		public CountDownTimer CountdownTimer1;

		public void startCountdown(int time) {
			synchronized (mSurfaceHolder) {
				try {
					// Cancelling first ensures only one countdown ever writes mTime.
					CountdownTimer1.cancel();
				} catch (Exception e) { }

				CountdownTimer1 = new CountDownTimer(time,1000) {

					public void onTick(long millisUntilFinished) {
						
						// Once the game is over, later ticks leave mTime at 0.
						if(mGameOver == false) {
							mTime = (int)(millisUntilFinished  / 1000);
						}
		
					}

					public void onFinish() {
		
			            // Only the timed games end here. Setting mShowingMessage stops
			            // setCountdown from starting a new clock while the game-over message is
			            // up.
			            if(mGameOver  == false) {
			            	if((mWhichGame == 1) || (mWhichGame == 2) || (mWhichGame == 13) || (mWhichGame == 14) 
			            			|| (mWhichGame == 15) || (mWhichGame == 16)) {
				                mGameOver = true;
				                mTime = 0;
				                
				                if((mPlaySounds == 2) || (mPlaySounds == 0)) {
				                	playSound(3);
				                }
								
								showMessageGameOver();
								
								mShowingMessage = true;
			            	}
			        	}
						
		
					}

				}.start();
			}
		}

        /**
         * Reads take the holder lock so they see values written by the drawing thread.
         */
        public int getHighScoreType() {
			synchronized (mSurfaceHolder) {
				return mWhichHighScores;
			}
		}

		public CountDownTimer CountdownTimerMsg2;

		public void startMsgCountdown2(int WhichMsg) {
			synchronized (mSurfaceHolder) {
				
				try {
					// As above, a new message keeps its full 2.5 s.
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


		public CountDownTimer CountdownTimerMsg;

		public void startMsgCountdown(int WhichMsg) {
			synchronized (mSurfaceHolder) {
				
				try {
					// Cancelling the old timer gives a new message its full 1.5 s, instead of
					// being cleared early by the previous timer's onFinish.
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

		public void preResetArrowMatrix(float x, float y, boolean newtheta) {

			synchronized (mSurfaceHolder) {
				// With newtheta false, the stored angle and length of the current ball are reused,
				// for example to rebuild the path.
				if (newtheta == true) {
					// Angle in degrees from straight up, clockwise positive because screen y grows
					// downward. Dragging 60 px straight down gives atan2(0, -60) = 180°.
					theta[onBall] = (float) (Math.atan2((GRAB_x2 - GRAB_x1), (GRAB_y1 - GRAB_y2)) * 180 / Math.PI);
					d[onBall] = (int) (Math.sqrt((((GRAB_x1 - GRAB_x2) * (GRAB_x1 - GRAB_x2)) + ((GRAB_y1 - GRAB_y2) * (GRAB_y1 - GRAB_y2)))));
				}

				// Capping at 100 bounds the arrow to 100 px of shaft behind the grab point and 60
				// px ahead of it.
				if (d[onBall] > 100) {
					d[onBall] = 100;
				}
			    matrix.reset();
			    matrix.setRotate(theta[onBall], GRAB_x1, GRAB_y1);
			    dhalf = Math.round(d[onBall] / 2);
			    arrow.reset();
			    arrow.moveTo(GRAB_x1 - 2, GRAB_y1 - d[onBall]);
			    arrow.lineTo(GRAB_x1 + 2, GRAB_y1 - d[onBall]);
			    arrow.lineTo(GRAB_x1 + 2, GRAB_y1 + dhalf);
				arrow.lineTo(GRAB_x1 + 4, GRAB_y1 + (dhalf));
			    // Unrotated, the head points down, below the grab point. After the 180° turn from
			    // a downward drag, the tip lands dhalf + 10 = 40 px above the grab point, so the
			    // arrow points against the drag.
			    arrow.lineTo(GRAB_x1, GRAB_y1 + dhalf + 10);
			    arrow.lineTo(GRAB_x1 - 4, GRAB_y1 + (dhalf));
				arrow.lineTo(GRAB_x1 - 2, GRAB_y1 + (dhalf));
			    arrow.lineTo(GRAB_x1 - 2, GRAB_y1 - d[onBall]);
			    arrow.close();
			    arrow.transform(matrix);
			}
		}

		public void setBallRect(int ballis) {

			synchronized (mSurfaceHolder) {
				
				// Spin is 5° per call toward the horizontal direction of travel, so it follows the
				// frame rate. A ball moving only vertically turns negative, and a stopped ball
				// snaps back to 0°.
				if((ballDX[ballis] == 0) && (ballDY[ballis] == 0)) {
					ballAnimAngle[ballis] = 0;
				} else {
					if(ballDX[ballis] > 0) {
						ballAnimAngle[ballis] += 5;
					} else {
						ballAnimAngle[ballis] -= 5;
					}
				}

				ballmatrix.reset();
				// The order matters: shift the bitmap point (BALL_RAD, BALL_RAD) to the origin,
				// spin about it, then move it to the ball centre.
				ballmatrix.setTranslate(-BALL_RAD, -BALL_RAD);
				ballmatrix.postRotate(ballAnimAngle[ballis]);
				ballmatrix.postTranslate(ballX[ballis], ballY[ballis]);
			}

		}
		/** The drawable to use as the background of the animation canvas */
		private Bitmap mBackgroundImage,bmpHoopFront,bmpHoopFrontIn,bmpGuy5;
		private Bitmap bmpShots0, bmpShots1, bmpShots2, bmpShots3, bmpShots4, bmpShots5;
		private Bitmap bmpGuy1, bmpGuy2, bmpGuy3, bmpGuy4;
		private Paint bgballpaint, arrowpaint, scorepaint, blackpaint;
		private Bitmap bmpBall,bmpBallShadow;
		private Bitmap bmpGuy1b, bmpGuy2b, bmpGuy3b, bmpGuy4b, bmpGuy5b;
		private Bitmap bmpScoreHover;
		private Bitmap bmpMsgWelcome1,bmpMsgWelcome2;
		private Bitmap bmpATWShots0,bmpATWShots1,bmpATWShots2,bmpATWShots3;
		private Bitmap bmpMsg2Pts, bmpMsg3Pts;

		private Bitmap bmpGuy1long, bmpGuy2long, bmpGuy3long, bmpGuy4long, bmpGuy5long;
		private Bitmap bmpHoopFrontlong,bmpHoopFrontInlong;
		private  Bitmap bmpBalllong;
		
		private boolean IsRapidFire = false;
		
		private float[] ballX, ballY, ballDX, ballDY;
		private int[] ballAnimAngle;

		boolean ballwasin = false;

		public void doGameDraw(Canvas canvas) {
			
			synchronized (mSurfaceHolder) {
				
		    	   //***** Set the Background Image *****
						canvas.drawBitmap(mBackgroundImage, 0, 0, null);

					// Ball Trail
					if(IsRapidFire == false) {
						// -1 in the first slot means there is no trail. Points run until the first
						// negative x, at most 1000.
						if(ballTrailX[0] != -1) {
							for(i = 0;i < 1000;i++){
								canvas.drawPoint(ballTrailX[i], ballTrailY[i], blackpaint);
								if(ballTrailX[i] < 0){
									break;
								}
							}
						}
					}

					if(mATWOnPlayer == 1) {
						// Once the current ball has gone in, the final pose replaces the mOnGuy
						// frame. mATWOnPlayer other than 1 selects the "b" set of images.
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

					ballwasin = false;
					// i is a field reused as the loop counter; setBallRect does not touch it.
					for (i = 0;i<MAX_BALLS;i++){



						if(ballActive[i] == true) {

							canvas.drawBitmap(bmpBallShadow, ballX[i] - BALL_RAD, GROUND - 3, null);

							setBallRect(i);

							canvas.drawCircle(ballX[i], ballY[i], BALL_RAD + 1, bgballpaint);
														
							// The aiming arrow appears only under power method 0, and only for a
							// ball being grabbed.
							if((mGrabbing[i] == true) && (mPowerMethod == 0)) {
								canvas.drawPath(arrow, arrowpaint);
							}
							canvas.drawBitmap(bmpBall, ballmatrix, null);
							if(mInHoop[i] == true) {
								ballwasin = true;
							}
						}
					}

					if(ballwasin == true) {
						// The hoop front is drawn after every ball, so a ball in the hoop sits
						// behind the rim. Any one ball in the hoop switches to the "in" image.
						canvas.drawBitmap(bmpHoopFrontIn, HOOP_IMG_X, HOOP_IMG_Y, null);
					} else {
						canvas.drawBitmap(bmpHoopFront, HOOP_IMG_X, HOOP_IMG_Y, null);
					}
					
					canvas.drawBitmap(bmpScoreHover, (float) 0.0, (float) 0.0, null);							
					canvas.drawText(mScoreStr, (float) 7.0,(float) 24.0,scorepaint);


					if(mWhichGame == 4) {
						// Game 4 shows shots left, 5 minus misses. Miss counts above 5 draw
						// nothing.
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
					} else if(mWhichGame == 9) {
						// Game 9 shows the miss count directly, 0 to 3.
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

					// 1 shows the 2-point message and 2 shows the 3-point one. mOnMsg goes back to
					// 0 when its countdown ends.
					if(mOnMsg == 1) {
						canvas.drawBitmap(bmpMsg2Pts, (float) 338.0, (float) 50.0, null);
					} else if(mOnMsg == 2) {
						canvas.drawBitmap(bmpMsg3Pts, (float) 338.0, (float) 50.0, null);
					}
					
					if(mOnMsg2 == 5) {
						// In games 7 and 8 the welcome picture appears only at horse step 3.
						if((mWhichGame == 7) || (mWhichGame == 8)) {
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
		 * Same layering as doGameDraw, using the long image set. The trail is drawn even in rapid
		 * fire, and the shot indicator ignores mWhichGame.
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
					
					canvas.drawBitmap(bmpScoreHover, (float) 0.0, (float) 0.0, null);							
					canvas.drawText(mScoreStr, (float) 7.0,(float) 24.0,scorepaint);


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
						if((mWhichGame == 7) || (mWhichGame == 8)) {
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

	}
}
