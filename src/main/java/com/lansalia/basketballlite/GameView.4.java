package com.lansalia.basketballlite;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.Random;

class GameView extends SurfaceView implements SurfaceHolder.Callback {
    private Context mContext;

    // Runs ball collisions, resets and scores shots, picks computer shots and clears stored scores.
    class GameThread extends Thread {
		private int[] ATW_ballX = new int[]{335,254,183,88,183,254,335};
		private int[] HP_ballX = new int[]{335,300,254,230,183,150,88};
		private int jj;
		private float dy,dx,dy2,dx2,r2,txi,tyi,txj,tyj,d2,oldx,oldy,oldd2;

		public int MAX_BALLS = 5;
		private int mShots = 0;
		private int mShotsMade = 0;
		private int mShotsMissed = 0;
		private int mShotsPercent = 0;
		private int i = 0;
		private int last3 = 0;
		private int BALL_RAD = 12;
		private int BALL_STATIC_START_X = 90;
		private int BALL_STATIC_START_Y = 220;
		private int LINE_3PT = 185;
		private int BALL_START_X = BALL_STATIC_START_X+70;
		private int BALL_START_Y = BALL_STATIC_START_Y;
		private int GUY_OFFSET = 45;
		private int GUY_START_X = BALL_START_X-GUY_OFFSET;

		private int mOnGuy = 1;
		private int onBall = 0;
		private boolean mLoadedGame = false;
		private boolean mShowingMessage = false;
		private boolean mGameOver = false;
		private int mWhichGameTmp = 0;
		private int mInARow = 0;
		private int mOnATWSpot = 0;
		private int mOnATWSpotDir = 1;
		private int mDifficultyLevel = 0;
		private int mATWOnPlayer = 1;
		private boolean mATWLastChance = false;
		private int mWinnerIs = 0;
		private int mShotsMissedComputer = 0;
		private int mShotsMissedHuman = 0;
		private boolean mHorseMustMake = false;
		private boolean mHorseProving = false;
		private float mLastVelMade = 0.0f;
		private float mLastAngleMade = 0.0f;
		private int mOnHorseStep = 1;
		private int mHorseShot = 0;
		private int mHorseShotNew;
		private int mTries;
		private SurfaceHolder mSurfaceHolder;
		private int mDelay = 10;
		Random generator;
		private int mWhichGame;
		private int[] ballTrailX;
		private int[] ballTrailY;
		private float[] ballX;
		private float[] ballY;
		private float[] ballVel;
		private float[] ballDX;
		private float[] ballDY;
		private float[] ballAngle;
		private boolean[] mWentIn;
		private boolean[] ballActive;
		private boolean[] mHitBackboard;
		private int[] mBounceCount;
		private int[] mBackboardY;
		private boolean[] mBallBounced;
		private boolean[] mBallsMoving;

		private float RADSQUARE = 310.0f;
		private int shotsIn = 0;
		private boolean IsRapidFire = false;
		private boolean IsBlocker = false;

		/* Detect collisions and react */
		public void checkCollision() {
			synchronized (mSurfaceHolder) {
				//compute for all balls
				for (int i=0; i<MAX_BALLS; i++) {
					if (mBallsMoving[i]) {
						for (int j=i+1; j<MAX_BALLS; j++) {
							if (mBallsMoving[j]) {
								dy = ballY[i] - ballY[j];
								dx = ballX[i] - ballX[j];
								dx2 = 0f;
								dy2 = 0f;

								r2 = BALL_RAD*2;

								// Coarse filter: go on only when the centres are within two radii
								// (24) on either axis, before paying for the squared distance.
								if ( ((dy < r2) && (dy > -r2)) || ((dx < r2) && (dx > -r2)) ) {

									d2 = ( (ballX[i] - ballX[j]) * (ballX[i] - ballX[j]) ) + ( (ballY[i] - ballY[j]) * (ballY[i] - ballY[j]) );
									// Contact threshold is a squared distance: 310 is about 17.6
									// pixels between centres, tighter than the 24 used by the
									// filter above.
									if (d2 < RADSQUARE) {

										// Negative when (vi - vj)·(pi - pj) < 0, i.e. the pair is
										// closing. Only then is ball i pushed out. The velocity
										// exchange below runs for every overlapping pair.
										if (ballDX[i] * dx + ballDY[i] * dy - ( ballDX[j] * dx + ballDY[j] * dy ) < 0) {

											//make sure not stuck inside
											dx2 = (float)Math.sin(ballAngle[i]/180f*Math.PI);
											// Unit heading from ballAngle in degrees: 0 points up
											// (negative y) and 90 points along +x, e.g. 90 gives
											// (1, 0).
											dy2 = (float)-Math.cos(ballAngle[i]/180f*Math.PI);

											oldx = ballX[i]-ballDX[i];
											oldy = ballY[i]-ballDY[i];
											d2 = ( (oldx - ballX[j]) * (oldx - ballX[j]) ) + ( (oldy - ballY[j]) * (oldy - ballY[j]) );
											oldd2 = 0;
											jj = 0;
											// Step ball i's previous position one unit along its
											// heading while it is still outside contact range.
											// When the distance starts to grow, undo that step and
											// stop. The jj > 0 guard is needed because oldd2
											// starts at 0, so the first comparison would always
											// break.
											while (d2 > RADSQUARE || jj > 100) {
												oldx += dx2;
												oldy += dy2;
												d2 = ( (oldx - ballX[j]) * (oldx - ballX[j]) ) + ( (oldy - ballY[j]) * (oldy - ballY[j]) );

												if (oldd2-d2 < 0 && jj > 0) {
													//move back to prev position
													oldx -= dx2;
													oldy -= dy2;
													break;
												}
												oldd2 = d2;
												jj++;
											}

											// The cast truncates the position to whole pixels.
											ballX[i] = (int)oldx;
											ballY[i] = (int)oldy;
											// Recompute the separation from the moved position so
											// the exchange uses the current geometry.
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
				// In rapid fire, a ball reset while still in flight is taken out of play.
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
				if ((mWhichGame == 8 || mWhichGame == 7) && mWentIn[ballis]) {
					// Shot type 1 counts only if the ball bounced. Type 2 is voided if it touched
					// the backboard.
					if (mHorseShot == 1){
						if (!mBallBounced[ballis]) {
							mWentIn[ballis] = false;
						}
					} else if (mHorseShot == 2) {
						if (mHitBackboard[ballis]) {
							mWentIn[ballis] = false;
						}
					}
				} else if ((mWhichGame == 4 || mWhichGame == 19) && mWentIn[ballis]) {
					if (!mHitBackboard[ballis]) {
					}
				} else if (mWhichGame == 9 && mWentIn[ballis]) {
					if (!mHitBackboard[ballis]) {
					}
				}
				// Cleared only after the shot-type check above has read it.
				mHitBackboard[ballis] = false;
				// if it went in, reset for next play
				if (mWentIn[ballis]) {
					mLastVelMade = ballVel[ballis];
					mLastAngleMade = ballAngle[ballis];

					// Around the World: advance to the next spot
					if (mWhichGame == 6) {
						// mOnATWSpot indexes ATW_ballX and must stay within 0..6.
						if (mOnATWSpot < 6) {
							mOnATWSpot++;
						} else {
							if (mATWLastChance) {
								mWinnerIs = 0;
								mGameOver = true;
							} else {
								// last spot made, the other player gets a last chance
								mOnATWSpot = 0;
								mATWLastChance = true;
								nextATWPlayer();
							}
						}
						ballX[ballis] = ATW_ballX[mOnATWSpot];
						mShotsMissed = 0;
					} else if (mWhichGame == 8 || mWhichGame == 7) {
						if (mHorseMustMake) {
							nextHorsePlayer();
							if (mATWOnPlayer == 1 || mDifficultyLevel == 4) {
								// Random spot in x 90..319. last3 counts consecutive spots beyond
								// LINE_3PT (185). After five in a row, the spot is forced to
								// 90..104.
								ballX[ballis] = generator.nextInt(230) + BALL_STATIC_START_X;
								if (ballX[ballis] <= LINE_3PT) {
									last3 = 0;
								} else {
									last3++;
								}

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
							nextHorsePlayer();
							// move to next step
							mHorseMustMake = true;

							ballX[ballis] = BALL_START_X;
						}

					} else {
						if (IsBlocker) {
							// Blocker picks x in 90..309 and other modes 90..365. Rapid fire moves
							// only after every sixth make.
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

						if (ballX[ballis] <= LINE_3PT) {
							last3 = 0;
						} else {
							last3++;
						}

						// Outside PIG and HORSE, three spots in a row beyond the line force the
						// next into 90..149.
						if (last3 > 2) {
							ballX[ballis] = generator.nextInt(60)+BALL_STATIC_START_X;
							last3 = 0;
						}
					}
					ballY[ballis] = BALL_STATIC_START_Y;

					// new starting position
					BALL_START_X = (int)ballX[ballis];
					BALL_START_Y = (int)ballY[ballis];

					// reset next ball to new starting position
					if (!mBallsMoving[onBall]) {
						ballX[onBall] = BALL_START_X;
						ballY[onBall] = BALL_START_Y;
					}

					// reset trail
					for (i=0;i<1000;i++) {
						ballTrailX[i] = -1;
						ballTrailY[i] = -1;
					}
				} else {
					if (mATWLastChance) {
						// lose
						if (mATWOnPlayer == 2) {
							mWinnerIs = 1;
						} else {
							mWinnerIs = 2;
						}
						mGameOver = true;
					} else {
						mInARow = 0;
						// so if we loaded game, dont add
						if (mShots > 0 && !mLoadedGame) {

							if (mWhichGame==7 || mWhichGame==8) {
								if (mHorseMustMake) {
									// just missed our H.O.R.S.E shot
									if (mATWOnPlayer == 1) {
										// player
										mShotsMissedHuman++;
										// lose our last chance?
										if ((mWhichGame == 8 && mShotsMissedHuman == 3) || (mWhichGame == 7 && mShotsMissedHuman == 5)) {
											nextHorsePlayer();

											mHorseProving = true;
											ballX[ballis] = BALL_START_X;
										} else {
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
										if ((mWhichGame == 8 && mShotsMissedComputer == 3) || (mWhichGame == 7 && mShotsMissedComputer == 5)) {
											nextHorsePlayer();

											mHorseProving = true;
											ballX[ballis] = BALL_START_X;
										} else {
											nextHorsePlayer();
											if (mATWOnPlayer == 1 || mDifficultyLevel == 4) {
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
										// A miss while proving takes one miss back from the side
										// not shooting now, so the game goes on.
										if (mATWOnPlayer == 1) {
											mShotsMissedComputer--;
										} else {
											mShotsMissedHuman--;
										}
										mHorseProving = false;
									}
									nextHorsePlayer();
									// need to setup to shoot
									if (mATWOnPlayer == 1 || mDifficultyLevel == 4) {
										// move to next step
										ballX[ballis] = generator.nextInt(276)+BALL_STATIC_START_X;
										BALL_START_X = (int)ballX[ballis];
										mOnHorseStep = 1;
									} else {
										// computer's turn, pick shot
										computerPickShot();
									}
								}
								// Every miss in PIG or HORSE leaves mHorseMustMake false.
								mHorseMustMake = false;
							} else {
								// keep count of misses
								mShotsMissed++;
							}
						}
						ballX[ballis] = BALL_START_X;
						ballY[ballis] = BALL_START_Y;
						if (mWhichGame==6) {
							// too many misses at a spot sends the player back to the start and passes the turn
							int mGoBack = 0;
							// Going back to the start: at spot 0, any miss while mOnATWSpotDir is
							// 1. At spot 1, two misses. Past spot 1, three misses. In the
							// last-chance round this loses the game instead.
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
								if (mShotsMissed == 3 ) {
									mGoBack = 2;
								}
							}
							if (mGoBack == 2) {
								if (mATWLastChance) {
									// lose
									if (mATWOnPlayer == 2) {
										mWinnerIs = 1;
									} else {
										mWinnerIs = 2;
									}
									mGameOver = true;
								} else {
									mShotsMissed = 0;
									mOnATWSpot = 0;
									nextATWPlayer();
								}
							}
						}
					}
				}
				if (mShots > 0) {
					// Rounded percentage, e.g. 7 made of 9 shots gives 77.8, which becomes 78.
					// Zero shots gives 0.
					mShotsPercent = Math.round(((float)mShotsMade/(float)mShots)*100);
				} else {
					mShotsPercent = 0;
				}
				// game over if they missed 5 shots
				if ((mWhichGame == 4 || mWhichGame == 19) && mShotsMissed >= 5) {
					showMessageGameOver();
					mShowingMessage = true;
				} else if (mWhichGame == 9 && mShotsMissed >= 3) {
					showMessageGameOver();
					mShowingMessage = true;
				} else if (mWhichGame == 8 && mGameOver) {
					// the game end flag is set above
					if (mShotsMissedComputer >= 3 || mShotsMissedHuman >= 3) {
						showMessageGameOverPIG();
						mShowingMessage = true;
					}
				} else if (mWhichGame == 7 && mGameOver) {
					// the game end flag is set above
					if (mShotsMissedComputer >= 5 || mShotsMissedHuman >= 5) {
						showMessageGameOverHORSE();
						mShowingMessage = true;
					}
				} else if (mWhichGame == 6 && mGameOver) {
					showMessageGameOverATW();
					mShowingMessage = true;
				}
				// reset the guy
				GUY_START_X = BALL_START_X-GUY_OFFSET;
				mWentIn[ballis] = false;
				// re-arm the current ball
				if (ballis == onBall) {
					mOnGuy = 1;
				}
				if (mWhichGame==3 || mWhichGame==5 || mWhichGame==4 || mWhichGame==19) {
					saveGame();
					// Only these modes clear mLoadedGame, which lets later misses count.
					mLoadedGame = false;
				}
				createScoreString();
			}
		}

		public void computerPickShot() {
			synchronized (mSurfaceHolder) {
				// Acts only on the computer's turn (player 2).
				if (mATWOnPlayer == 2) {
					// computer's turn
					mHorseShotNew = mHorseShot;
					mTries = 0;
					// don't pick same as before
					while (mHorseShotNew == mHorseShot && mTries < 100) {

						if (mDifficultyLevel == 3) {
							mHorseShotNew = generator.nextInt(4);
						} else if (mDifficultyLevel == 2) {
							if (generator.nextInt(100) > 60) {
								mHorseShotNew = generator.nextInt(4);
							} else {
								mHorseShotNew = generator.nextInt(2);
							}

						} else if (mDifficultyLevel == 1) {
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
						// Types 0, 2 and 3 use any of the seven HP_ballX spots. Type 1 uses only
						// the first six, which excludes x = 88. Only ball 0 is placed.
						mOnATWSpot = generator.nextInt(7);
						ballX[0] = HP_ballX[mOnATWSpot];
						BALL_START_X = (int)ballX[0];
					} else if (mHorseShot == 1) {
						mOnATWSpot = generator.nextInt(6);
						ballX[0] = HP_ballX[mOnATWSpot];
						BALL_START_X = (int)ballX[0];
					}
					GUY_START_X = BALL_START_X-GUY_OFFSET;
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

		public void clearHighScores(int which) {
			synchronized (mSurfaceHolder) {
				// Stored in a field because the Yes listener reads it later. It is set before the
				// mShowingMessage check, so a call while the dialog is open changes which game a
				// later Yes clears.
				mWhichGameTmp = which;
				// if we're not showing a message, clear the high scores
				if (!mShowingMessage) {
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

								// Keys take the form SCORE_<which>_..., e.g. which 4 gives
								// SCORE_4_SCORE. commit() writes synchronously, so loadHighscores
								// reads the cleared values.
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
						.show();
				}
			}
		}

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

								// Same key scheme as the high scores. Only the win and loss counts
								// are zeroed.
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
						.show();
				}
			}
		}
	}

}
