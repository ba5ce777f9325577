package com.lansalia.basketballlite;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.text.Editable;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;

class GameView extends SurfaceView implements SurfaceHolder.Callback {
    class GameThread extends Thread {
        private int mScore = 0;
    	
    	private SurfaceHolder mSurfaceHolder;

        private boolean mShowingMessage = false;

        private boolean mGameOver = false;

        private int mDifficultyLevel = 0;

        private int mWhichHighScores = 0;
        
        private int mWinnerIs = 0;
        
        private int mShotsMissedComputer = 0;
    	
    	private int mShotsMissedHuman = 0;
    	
    	private int mWhichGame;
    	
    	private String mPlayerName;
    	
    	private SoundPool soundPool;
      	private HashMap<Integer, Integer> soundPoolMap;
      	
      	private AlertDialog.Builder alert;
    	private EditText input;
    	
    	private String HIGHSCORE_30SECONDSRF_PLAYER;
    	private String HIGHSCORE_30SECONDSRF_DATE;
    	private String HIGHSCORE_30SECONDSRF_SCORE;
    	private String HIGHSCORE_60SECONDSRF_PLAYER;
    	private String HIGHSCORE_60SECONDSRF_DATE;
    	private String HIGHSCORE_60SECONDSRF_SCORE;
    	
    	private String HIGHSCORE_1MINUTE_SCORE;
    	private String HIGHSCORE_1MINUTE_DATE;
    	private String HIGHSCORE_1MINUTE_PLAYER;
    	
    	private String HIGHSCORE_30SECONDS_SCORE;
    	private String HIGHSCORE_30SECONDS_DATE;
    	private String HIGHSCORE_30SECONDS_PLAYER;
    	
    	private String HIGHSCORE_5CHANCES_SCORE;
    	private String HIGHSCORE_5CHANCES_DATE;
    	private String HIGHSCORE_5CHANCES_PLAYER;
    	
    	private String HIGHSCORE_3CHANCES_SCORE;
    	private String HIGHSCORE_3CHANCES_DATE;
    	private String HIGHSCORE_3CHANCES_PLAYER;
    	
    	private String HIGHSCORE_30SECONDSLS_SCORE;
    	private String HIGHSCORE_30SECONDSLS_DATE;
    	private String HIGHSCORE_30SECONDSLS_PLAYER;
    	
    	private String HIGHSCORE_60SECONDSLS_SCORE;
    	private String HIGHSCORE_60SECONDSLS_DATE;
    	private String HIGHSCORE_60SECONDSLS_PLAYER;
    	
    	private String HIGHSCORE_5CHANCESLS_SCORE;
    	private String HIGHSCORE_5CHANCESLS_DATE;
    	private String HIGHSCORE_5CHANCESLS_PLAYER;
    	
    	private String HIGHSCORE_PIG_WIN;
    	private String HIGHSCORE_HORSE_WIN;
    	private String HIGHSCORE_ATW_WIN;
    	
    	private String HIGHSCORE_PIG_LOSS;
    	private String HIGHSCORE_HORSE_LOSS;
    	private String HIGHSCORE_ATW_LOSS;
    	
    	private String HIGHSCORE_PIG_PERCENT;
    	private String HIGHSCORE_HORSE_PERCENT;
    	private String HIGHSCORE_ATW_PERCENT;
    	
    	public void loadHighscores() {
    		// Holding the surface-holder lock keeps these fields from changing while another
    		// thread reads them.
    		synchronized (mSurfaceHolder) {
    			// Mode 0 loads the best-score tables; any other value loads the win/loss records
    			// of PIG (8), HORSE (7) and ATW (6).
    			if (mWhichHighScores == 0) {
    				SharedPreferences settings = mContext.getSharedPreferences("SelticeBasketballLite", 0);
    				
    				int tmp1 = 0;
    				
    				// Keys follow "SCORE_<game>_SCORE", "_DATE" and "_PLAYER", the same pattern
    				// showMessageGameOver writes with mWhichGame.
    				tmp1 = settings.getInt("SCORE_4_SCORE", 0);
			        // A stored score of 0, which is also the default for a missing key, is shown
			        // as an empty string so unplayed games have a blank row.
			        HIGHSCORE_5CHANCES_SCORE = Integer.toString(tmp1);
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
	        		SharedPreferences settings = mContext.getSharedPreferences("SelticeBasketballLite", 0);
	        		int tmpwin = settings.getInt("SCORE_8_WIN", 0);
	        		HIGHSCORE_PIG_WIN = Integer.toString(tmpwin);
	        		int tmploss = settings.getInt("SCORE_8_LOSS", 0);
	        		HIGHSCORE_PIG_LOSS = Integer.toString(tmploss);
	        		// With no games recorded the percentage is "0%" rather than a division by
	        		// zero.
	        		if (tmploss == 0 && tmpwin == 0) {
	        			HIGHSCORE_PIG_PERCENT = "0%";
	        		} else if (tmploss + tmpwin == 0) {
	        			HIGHSCORE_PIG_PERCENT = "100%";
	        		} else {
	        			// The cast to double keeps the division from truncating to zero; the whole
	        			// percentage is then truncated, so 2 wins and 1 loss give 66.66, shown as
	        			// "66%".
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
    	
    	public void playSound(int sound) {
    		synchronized (mSurfaceHolder) {
    			AudioManager mgr = (AudioManager)GameView.this.getContext().getSystemService(Context.AUDIO_SERVICE);
    	        // The current music-stream volume is passed unchanged as both the left and right
    	        // volume.
    	        int streamVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
    	        // The sound id must be a key in soundPoolMap; a missing key unboxes null and
    	        // throws.
    	        soundPool.play(soundPoolMap.get(sound), streamVolume, streamVolume, 1, 0, 1f);
    	    }
		}

        /**
         * Ends an ATW game using mWinnerIs; win or loss records are kept only against the
         * computer.
         */
        public void showMessageGameOverATW() {
            synchronized (mSurfaceHolder) {
            	// The game is marked over even when a dialog is already up, so a second call only
            	// repeats this flag.
            	mGameOver = true;
            	if (!mShowingMessage) {
    				// The saved game is cleared before the result is recorded, in every outcome
    				// including a tie.
    				clearSaveGame();
            		
            		alert = new AlertDialog.Builder(mContext);
            		// mWinnerIs 0 is a tie and records nothing; 1 is the human or player 1; any
            		// other value is the computer or player 2.
            		if (mWinnerIs == 0) {
            			alert.setMessage("            It's a Tie            ");
            		} else if (mWinnerIs == 1) {
            			// Difficulty 4 is the two-player case: it only names the winner and stores
            			// no win or loss.
            			if (mDifficultyLevel == 4) {
            				alert.setMessage("        Player 1 Wins!        ");
            			} else {
            				alert.setMessage("             You Win!             ");
            				saveWin();
            			}
            		} else {
            			if (mDifficultyLevel == 4) {
            				alert.setMessage("        Player 2 Wins!        ");
            			} else {
            				alert.setMessage("        The Computer Wins.        ");
            				saveLoss();
            			}
            		}
                	
            		// Every button resets mShowingMessage before leaving: Menu goes to mode 1,
            		// Play starts a new game, Scores goes to mode 7.
            		alert.setPositiveButton("Menu", new DialogInterface.OnClickListener() {
            			public void onClick(DialogInterface dialog, int whichButton) {
            				// Button handlers run later, after this lock is released, so they are
            				// not covered by the synchronized block.
            				mShowingMessage = false;
            				setGameMode(1);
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
            				setGameMode(7);
            			}
                    });

            		alert.show();
            	}
            }
        }
        
        /**
         * Ends a PIG game, where 3 misses lose.
         */
        public void showMessageGameOverPIG() {
            synchronized (mSurfaceHolder) {
            	mGameOver = true;
				if (!mShowingMessage) {
					clearSaveGame();

					alert = new AlertDialog.Builder(mContext);

					// The human's misses are checked first, so if both sides have 3 misses the
					// computer or player 2 wins; if neither has 3, the dialog shows no message.
					if (mShotsMissedHuman >= 3) {
						if (mDifficultyLevel == 4) {
							alert.setMessage("        Player 2 Wins!        ");
						} else {
							alert.setMessage("        The Computer Wins.        ");
							saveLoss();
						}
					} else if (mShotsMissedComputer >= 3) {
						if (mDifficultyLevel == 4) {
							alert.setMessage("        Player 1 Wins!        ");
						} else {
							alert.setMessage("             You Win!             ");
							saveWin();
						}
					}

					alert.setPositiveButton("Menu", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							mShowingMessage = false;
							setGameMode(1);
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
							setGameMode(7);
						}
					});

					alert.show();
				}
            }
        }
        
        /**
         * Ends PIG or HORSE, depending on mWhichGame.
         */
        public void showMessageGameOverHORSE() {
            synchronized (mSurfaceHolder) {
            	mGameOver = true;
            	if (!mShowingMessage) {
    				clearSaveGame();
            		
            		alert = new AlertDialog.Builder(mContext);

					// game 8 is PIG (3 misses lose), game 7 is HORSE (5 misses lose)
					if ((mWhichGame == 8 && mShotsMissedHuman >= 3) || (mWhichGame == 7 && mShotsMissedHuman >= 5)) {
						if (mDifficultyLevel == 4) {
							alert.setMessage("        Player 2 Wins!        ");
						} else {
							alert.setMessage("        The Computer Wins.        ");
							saveLoss();
						}
					} else if ((mWhichGame == 8 && mShotsMissedComputer >= 3) || (mWhichGame == 7 && mShotsMissedComputer >= 5)) {
						if (mDifficultyLevel == 4) {
							alert.setMessage("        Player 1 Wins!        ");
						} else {
							alert.setMessage("             You Win!             ");
							saveWin();
						}
					}
					
					alert.setPositiveButton("Menu", new DialogInterface.OnClickListener() {
            			public void onClick(DialogInterface dialog, int whichButton) {
            				mShowingMessage = false;
            				setGameMode(1);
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
            				setGameMode(7);
            			}
                    });
            		
            		alert.show();
            	}
            }
        }
        
        /**
         * Ends a scored game: a new best prompts for a name before the final score is shown, and
         * any other result goes straight to the final score.
         */
        public void showMessageGameOver() {
            synchronized (mSurfaceHolder) {
            	mGameOver = true;
            	if (!mShowingMessage) {
            		SharedPreferences settings = mContext.getSharedPreferences("SelticeBasketballLite", 0);
            		// A score must be strictly greater than the stored one to count; tying the
            		// high score takes the plain final-score dialog.
            		int mHighScore = settings.getInt("SCORE_" + mWhichGame + "_SCORE", 0);
            		if (mScore > mHighScore) {
            			clearSaveGame();
            			SharedPreferences.Editor editor = settings.edit();
    			        Calendar cal = new GregorianCalendar();
    			        // Calendar.MONTH is zero-based, so one is added; January 9 is stored as
    			        // "1/9/" followed by the year.
    			        int month = cal.get(Calendar.MONTH) + 1;
    			        int day = cal.get(Calendar.DAY_OF_MONTH);
    			        int year = cal.get(Calendar.YEAR);
    			        // The record is written with player "Unknown" before any dialog shows, so
    			        // the score persists even if the name prompt is never answered.
    			        editor.putInt("SCORE_" + mWhichGame + "_SCORE", mScore);
    			        editor.putString("SCORE_" + mWhichGame + "_DATE", month + "/" + day + "/" + year);
    			        editor.putString("SCORE_" + mWhichGame + "_PLAYER", "Unknown");
    			        editor.commit();
    			        
    			        alert = new AlertDialog.Builder(mContext);
    			        
    			        alert.setMessage("New High Score!\nEnter a name to be saved with\nyour score.");
    			        
    			        input = new EditText(mContext);
    			        input.setSingleLine(true);
    			        input.setText(mPlayerName);
    			        // Not cancelable, so the dialog closes only through OK, which writes the
    			        // entered name.
    			        alert.setCancelable(false);
    			        alert.setView(input);
    			        
    			        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
    			        	public void onClick(DialogInterface dialog, int whichButton) {
    			        		Editable value = input.getText();
    			        		
    			        		clearSaveGame();
    			        		
    			        		SharedPreferences settings = mContext.getSharedPreferences("SelticeBasketballLite", 0);
    			        		SharedPreferences.Editor editor = settings.edit();
    			        		mPlayerName = value.toString();
    			        		// The name is stored on its own so the next prompt starts with it;
    			        		// the input box is prefilled from mPlayerName.
    			        		editor.putString("PlayerName", mPlayerName);

    			        		Calendar cal = new GregorianCalendar();
    			        		int month = cal.get(Calendar.MONTH) + 1;
    			        		int day = cal.get(Calendar.DAY_OF_MONTH);
    			        		int year = cal.get(Calendar.YEAR);
    			        		// The score is written again with a fresh date and the entered
    			        		// name, replacing the "Unknown" record from before the dialog.
    			        		editor.putInt("SCORE_" + mWhichGame + "_SCORE", mScore);
    			        		editor.putString("SCORE_" + mWhichGame + "_DATE", month + "/" + day + "/" + year);
    			        		editor.putString("SCORE_" + mWhichGame + "_PLAYER", mPlayerName);
    			        		editor.commit();
    			        		
    			        		// The field is replaced by a new builder for the final-score
    			        		// dialog shown after the name is saved.
    			        		alert = new AlertDialog.Builder(mContext);
    			        		
    			        		alert.setMessage("Your final score was " + mScore + " Pts.");
    			        		
    			        		alert.setPositiveButton("Menu", new DialogInterface.OnClickListener() {
        			                public void onClick(DialogInterface dialog, int whichButton) {
        			                	mShowingMessage = false;
        			                	setGameMode(1);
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
        			                	setGameMode(7);
        			                }
        			            });
    			        		
    			        		alert.show();
    			        	}
    			        });
    			        
    			        alert.show();
            		} else {
       				 	// The saved game is cleared here as well, so no finished game can be
       				 	// resumed.
       				 	clearSaveGame();
       			 
       				 	alert = new AlertDialog.Builder(mContext);
       				 	
       				 	alert.setMessage("Your final score was " + mScore + " Pts.");
       				 
       				 	alert.setPositiveButton("Menu", new DialogInterface.OnClickListener() {
       			        	public void onClick(DialogInterface dialog, int whichButton) {
       			        		mShowingMessage = false;
       			        		setGameMode(1);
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
       			        		setGameMode(7);
       			            }
       			        });
       				 
       				 	alert.show();
            		}
            	}
            }
        }
    }
    /** Handle to the application context. */
    private Context mContext;
}
