package com.lansalia.basketballlite;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

class GameView extends SurfaceView implements SurfaceHolder.Callback {

	private Context mContext;

	/**
	 * All state of this thread is read and written under a lock on mSurfaceHolder. Every shown
	 * accessor and setter takes that lock.
	 */
	class GameThread extends Thread
	{
		private String mScoreStr;
		private int mGameMode;
		private int mWhichGame;
		private boolean mRun = false;
		private SurfaceHolder mSurfaceHolder;
		private Bitmap mBackgroundImage;
		private Bitmap mBackgroundImage2;
		private int mShots = 0;
		private int mShotsMade = 0;
		private int mShotsPercent = 0;
		private int mPlaySounds = 0;
		private int mScore = 0;
		private boolean mShowingMessage = false;
		private int mInARow = 0;
		private int mDifficultyLevel = 0;
		private int mInARowBest = 0;
		private int mWhichHighScores = 0;
		private AlertDialog.Builder alert;
		private int mPowerMethod = 0;
		private int mTheme = 0;
		private int mGender = 0;
		private int mShowAd = 0;
		private boolean mShowQuit = false;
		private boolean mFirstRun;
		
		private String HIGHSCORE_1MINUTE_SCORE;
		private String HIGHSCORE_30SECONDS_SCORE;
		private String HIGHSCORE_30SECONDSLS_SCORE;
		private String HIGHSCORE_30SECONDSRF_SCORE;
		private String HIGHSCORE_5CHANCES_SCORE;
		private String HIGHSCORE_3CHANCES_SCORE;
		private String HIGHSCORE_60SECONDSRF_SCORE;
		private String HIGHSCORE_60SECONDSLS_SCORE;
		private String HIGHSCORE_5CHANCESLS_SCORE;

		private Bitmap bmpGuy1;
		private Bitmap bmpGuy2;
		private Bitmap bmpGuy3;
		private Bitmap bmpGuy4;
		private Bitmap bmpGuy5;
		private Bitmap bmpGuy6;
		private Bitmap bmpGuy1long;
		private Bitmap bmpGuy2long;
		private Bitmap bmpGuy3long;
		private Bitmap bmpGuy4long;
		private Bitmap bmpGuy5long;
		private Bitmap bmpGuy6long;

		// show a custom message
		public void showMessage(final String Title, String Message, String Button1, String Button2) {
			// The button listeners run later, after this lock is released. They only reset
			// mShowingMessage.
			synchronized (mSurfaceHolder) {

				if(mShowingMessage == false) {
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
					.show();
				}


			}
		}

		public void showMessageQuit() {
			synchronized (mSurfaceHolder) {
				// This only raises mShowQuit. No dialog is built here.
				mShowQuit = true;

			}
		}

		public void showMessageReset() {
			synchronized (mSurfaceHolder) {

				if(mShowingMessage == false) {
					alert = new AlertDialog.Builder(mContext);
					String wmsg = new String();

					// Game 5 keeps statistics, so its confirmation warns that restarting erases
					// them.
					if (mWhichGame == 5) {
						alert.setMessage("Are you sure you want to restart this game and erase your statistics?");
						wmsg = "Yes, Erase Now";
					} else {
						alert.setMessage("Are you sure you want to restart this game now?");
						wmsg = "Yes, Restart Now";
					}

					alert.setPositiveButton(wmsg, new DialogInterface.OnClickListener() {  
						public void onClick(DialogInterface dialog, int whichButton) {
							mShowingMessage = false;
							// The saved game is cleared and the countdown stopped before
							// startNewGame runs.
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

					alert.show();  


				}
			}
		}

		// add a win to the stats for this game
		public void saveWin() {
			synchronized (mSurfaceHolder) {
				// not saved at difficulty level 4
				if(mDifficultyLevel != 4) {

					// Win and loss counts live in the settings file, keyed per game. For example,
					// game 4 uses "SCORE_4_WIN". A missing key counts from 0. The read and the
					// write happen under the same lock.
					SharedPreferences settings = mContext.getSharedPreferences("SelticeBasketballLite", Context.MODE_PRIVATE);
					int mHighScore =  settings.getInt("SCORE_" + mWhichGame + "_WIN", 0);
					SharedPreferences.Editor editor = settings.edit();
					// increment the win count for this game
					editor.putInt("SCORE_" + mWhichGame + "_WIN", mHighScore+1);
					// commit writes synchronously, so the new count is stored before this returns.
					editor.commit();  

				}

			}
		}

		// add a loss to the stats for this game
		public void saveLoss() {
			synchronized (mSurfaceHolder) {
				// not saved at difficulty level 4
				if(mDifficultyLevel != 4) {

					// This uses the same file and scheme as saveWin, with the key suffix "_LOSS"
					// instead of "_WIN".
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
				// Every mode sets mShowAd to 2 except mode 2, which overrides it to 1 below.
				mShowAd = 2;

				// select which image to load based upon which mode is loaded
				if(mode == 1) {
					// Every mode except mode 2 resets the hoop position to 0. Mode 2 keeps the
					// current one.
					setHoopPosition(0);
					// The old bitmap is recycled with no null check, so mBackgroundImage must
					// already be loaded before the first call.
					mBackgroundImage.recycle();
					mBackgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.splashscreen);
				} else if(mode == 3) {
					setHoopPosition(0);

					if(mWhichHighScores == 1) {
						mBackgroundImage.recycle();
						mBackgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.bestscoreswins);					
					} else {
						mBackgroundImage.recycle();
						mBackgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.bestscores);
					}
				} else if(mode == 7) {
					setHoopPosition(0);
					mBackgroundImage.recycle();
					mBackgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.bestscores1);
				} else if(mode == 6) {
					setHoopPosition(0);
					mBackgroundImage.recycle();
					mBackgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.difficulty);
				} else if(mode == 9) {
					setHoopPosition(0);
					mBackgroundImage.recycle();
					mBackgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.howmanyplayers);		
				} else if(mode == 2) {

					mShowAd = 1;

					mBackgroundImage.recycle();
					// game types played on the long court
					if(mWhichGame == 11 || mWhichGame == 14 || mWhichGame == 16 || mWhichGame == 18 || mWhichGame == 19) {
						if (mTheme == 0) {
							mBackgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.bg1blong);
						} else {
							mBackgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.bg1clong);
						}
					} else if(mTheme==0) {
						if(mWhichGame == 6) {
							mBackgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.bg1atwb);
						} else {
							mBackgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.bg1b);
						}
					} else {
						if(mWhichGame == 6) {
							mBackgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.bg1atwc);
						} else {
							mBackgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.bg1c);
						}
					}

				} else if(mode == 5) {
					setHoopPosition(0);
					mBackgroundImage.recycle();
					mBackgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.whichmode);
				} else if(mode == 8) {
					setHoopPosition(0);
					mBackgroundImage.recycle();
					mBackgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.whichmode2);					
				}
				// mGameMode is stored even for a mode no branch handles. In that case the
				// background stays unchanged.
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
				// mPlaySounds runs from 0 to 3. Only 3 means sound is off, so 1 and 2 both report
				// true.
				if(mPlaySounds == 3)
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

				// setSounds writes only 0 or 3, both to the field and to "WHICHSOUNDS", so it can
				// leave 1 or 2 set by toggleSounds.
				if(which == true) {
					mPlaySounds = 0;
					editor.putInt("WHICHSOUNDS", 0);
				} else {
					mPlaySounds = 3;
					editor.putInt("WHICHSOUNDS",3);
				}

				editor.commit();
			}
		}

		public void setTheme(int which) {
			synchronized (mSurfaceHolder) {
				SharedPreferences settings = mContext.getSharedPreferences("SelticeBasketballLite", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				editor.putInt("THEME", which);
				editor.commit();  

				mTheme = which;
				// The catch lets the first call pass while mBackgroundImage2 is still null.
				try {
					mBackgroundImage2.recycle();
				} catch (Exception e) { }

				// Theme 0 uses the bg1b image, and any other value uses bg1c. These are the same
				// images mode 2 uses for regular games.
				if(mTheme == 0)
				{
					mBackgroundImage2 = BitmapFactory.decodeResource(getResources(), R.drawable.bg1b);
				} else {
					mBackgroundImage2 = BitmapFactory.decodeResource(getResources(), R.drawable.bg1c);
				}

			}
		}

		public void setGender(int which) {
			synchronized (mSurfaceHolder) {
				SharedPreferences settings = mContext.getSharedPreferences("SelticeBasketballLite", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				editor.putInt("GENDER", which);
				editor.commit();  

				mGender = which;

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
		 * There is no argument. This stores whatever mPowerMethod already holds as "POWERMETHOD".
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

				// In-a-row bests go in the separate save file, not the settings file.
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

					// The flag is set before the dialog shows, so repeated calls cannot stack
					// dialogs. Both buttons clear it.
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
							// The stored value and the field are reset together. The score string
							// is then rebuilt so the display shows "Best: 0".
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
					.show();
				}
			}
		}

		// load the best in a row score for the current game and difficulty level
		public void getBestInARow() {
			synchronized (mSurfaceHolder) {
				SharedPreferences settings = mContext.getSharedPreferences("SelticeBasketballLiteSave", Context.MODE_PRIVATE);
				// This is 0 when no best has been saved for this game and difficulty.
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

				// The cycle runs 0, 1, 2, 3, then back to 0. Any value outside 0 to 2 also goes
				// back to 0.
				if(mPlaySounds == 0) {
					mPlaySounds = 1;
					editor.putInt("WHICHSOUNDS",1);
				} else if(mPlaySounds == 1) {
					mPlaySounds = 2;
					editor.putInt("WHICHSOUNDS",2);
				} else if(mPlaySounds == 2) {
					mPlaySounds = 3;
					editor.putInt("WHICHSOUNDS",3);
				} else {
					mPlaySounds = 0;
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

				// Locale.US fixes '.' as the separator so Double.valueOf can parse the text.
				// "#.##" keeps at most two decimals, has no grouping, and drops trailing zeros.
				// For example, 3.14159 becomes "3.14", then 3.14, and 7.0 becomes "7", then 7.0.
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
		 * Games 4, 19, 9, 1, 14, 13, 2, 16 and 15 show points against their stored best. Every
		 * other game shows made shots instead. Each branch ends with the in-a-row part.
		 */
		public void createScoreString() {
			synchronized (mSurfaceHolder) {
				if(mWhichGame == 4) {
					mScoreStr = new String(mScore + " Pts (Best: " + HIGHSCORE_5CHANCES_SCORE + " Pts)" + " | " + mInARow + " in a row (Best: "+mInARowBest+")");					
				} else if(mWhichGame == 19) {
					mScoreStr = new String(mScore + " Pts (Best: " + HIGHSCORE_5CHANCESLS_SCORE + " Pts)" + " | " + mInARow + " in a row (Best: "+mInARowBest+")");					
				} else if(mWhichGame == 9) {
					mScoreStr = new String(mScore + " Pts (Best: " + HIGHSCORE_3CHANCES_SCORE + " Pts)" + " | " + mInARow + " in a row (Best: "+mInARowBest+")");					
				} else if (mWhichGame == 1) {
					mScoreStr = new String(mScore + " Pts (Best: " + HIGHSCORE_30SECONDS_SCORE + " Pts)" + " | " + mInARow + " in a row (Best: "+mInARowBest+")");
				} else if (mWhichGame == 14) {
					mScoreStr = new String(mScore + " Pts (Best: " + HIGHSCORE_30SECONDSLS_SCORE + " Pts)" + " | " + mInARow + " in a row (Best: "+mInARowBest+")");
				} else if (mWhichGame == 13) {
					mScoreStr = new String(mScore + " Pts (Best: " + HIGHSCORE_30SECONDSRF_SCORE + " Pts)" + " | " + mInARow + " in a row (Best: "+mInARowBest+")");
				} else if (mWhichGame == 2) {
					mScoreStr = new String(mScore + " Pts (Best: " + HIGHSCORE_1MINUTE_SCORE + " Pts)" + " | " + mInARow + " in a row (Best: "+mInARowBest+")");
				} else if (mWhichGame == 16) {
					mScoreStr = new String(mScore + " Pts (Best: " + HIGHSCORE_60SECONDSLS_SCORE + " Pts)" + " | " + mInARow + " in a row (Best: "+mInARowBest+")");
				} else if (mWhichGame == 15) {
					mScoreStr = new String(mScore + " Pts (Best: " + HIGHSCORE_60SECONDSRF_SCORE + " Pts)" + " | " + mInARow + " in a row (Best: "+mInARowBest+")");
				} else {
					// mShotsPercent is shown as stored and is not computed here. For example, a
					// score of 6 with 3 made of 4 at 75, 2 in a row and a best of 5 gives "6 Pts |
					// Made 3 of 4 (75%) | 2 in a row (Best: 5)".
					mScoreStr = new String(mScore + " Pts | Made " + mShotsMade + " of " + mShots + " (" + mShotsPercent + "%)" + " | " + mInARow + " in a row (Best: "+mInARowBest+")");				
				}
			}
		}
	}
}
