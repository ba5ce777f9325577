package com.lansalia.basketballlite;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.Random;

/**
 * View that draws, takes keystrokes, etc. for the game.
 */
class GameView extends SurfaceView implements SurfaceHolder.Callback {
    private Context mContext;

    class GameThread extends Thread {

        // High scores shown for the scored games
        private String HIGHSCORE_30SECONDSLS_SCORE;
        private String HIGHSCORE_30SECONDSRF_SCORE;
        private String HIGHSCORE_3CHANCES_SCORE;
        private String HIGHSCORE_5CHANCESLS_SCORE;
        private String HIGHSCORE_60SECONDSLS_SCORE;
        private String HIGHSCORE_60SECONDSRF_SCORE;
        
        /**
         * X positions for spots 0 to 6. They mirror around spot 3 (x 88), so spots 0 and 6, 1 and
         * 5, and 2 and 4 share an x.
         */
        private int ATW_ballX[] = {335, 254, 183, 88, 183, 254, 335};
        /**
         * This 5 only holds until resetGameVars sets 1 or 15.
         */
        public int MAX_BALLS = 5;
        private int mShots = 0;
        private int mShotsMade = 0;
        private int mShotsMissed = 0;
        private int mShotsPercent = 0;
        public int mLoadWhichGame = 0;
        private int mScore = 0;
        private int i = 0;
        private int last3 = 0;
        
        // Ball stuff
        private float ballX[]; // X position of ball (center)
        private float ballY[]; // Y position of ball (center)
        private float ballVel[];
        private float ballDX[];
        private float ballDY[];
        private float ballAngle[];
        private int ballAnimAngle[];
        private boolean mInHoop[];
        private boolean mWentIn[];
        private boolean ballActive[];
        private boolean mHitBackboard[];
        private int mRimBounceCount[];
        private int mBounceCount[];
        private int mBackboardY[];
        private int BALL_RAD = 12; // Pixel radius of ball
        /**
         * Derived once at construction; setHoopPosition sets BALL_RAD and BALL_DIAM separately, so
         * keep them as radius and double.
         */
        private int BALL_DIAM = (BALL_RAD * 2); // diameter of ball
        private boolean mBallBounced[];
        private boolean mNoBasket[];
        private boolean mGrabbing[];
        private boolean mScoredThis[];
        private int oni;
        private boolean mBallsMoving[];

        // Various vars
        private int HOOP_FRONT_THRESHOLD = 0;
        private int HOOP_BACK_X1 = 433 + 0; // Where backboard ends
        private int HOOP_BACK_X2 = 453 + 0; // Where backboard ends
        private int HOOP_BACK_TOP_Y = 50 + 0; // Y coordinate of top of
                                                     // backboard
        private int HOOP_BACK_BOTTOM_Y = 145 + 0; // Y coordinate of bottom of
                                                         // backboard
        private int BASKET_START_X = 399 + 0; // Maker threshred (X)
        private int BASKET_END_X = 433 + 0; // Maker threshred (x)
        private int BASKET_START_Y = 125 + 0; // Maker threshred (Y)
        private int BASKET_END_Y = 165 + 0; // Maker threshred (Y)
        private int BALL_STATIC_START_X = 90 + 0; // Where ball "rests" on guy
                                                         // hand
        private int BALL_STATIC_START_Y = 220 + 0;
        private int LINE_3PT = 185; // 3-point line
        private int BALL_START_X = BALL_STATIC_START_X + 70; // Half diameter
                                                                    // before
                                                                    // release
                                                                    // (see
                                                                    // ball
                                                                    // drawing
                                                                    // code
        private int BALL_START_Y = BALL_STATIC_START_Y; // for ball drawing
                                                               // code
        private int GUY_START_Y = 180 + 0;
        private int GUY_OFFSET = 45; // For Guy starting point (BALL
                                     // -+ OFFSET)
        private int GUY_START_X = BALL_START_X - GUY_OFFSET;
        private float DIST_TO_HOOP_FRONT = 189.0f; // For figuring out
                                                           // basketball force,
                                                           // distance from
                                                           // guys hand to
                                                           // hoop front
        private int HOOP_IMG_X = 399 + 0; // Where to draw hoop bitmap
        private int HOOP_IMG_Y = 123 + 0; // Where to draw hoop bitmap
        private int HOOP_FRONT_RAD = 3; // Radius of hoop front
        /**
         * With the normal values, 3 + 399 - 1 = 401.
         */
        private int HOOP_FRONT_X = HOOP_FRONT_RAD + HOOP_IMG_X - 1; // Where
                                                                             // to
                                                                             // draw
                                                                             // front
                                                                             // of
                                                                             // hoop
        private int HOOP_FRONT_Y = HOOP_FRONT_RAD + HOOP_IMG_Y - 2; // Where
                                                                           // to
                                                                           // draw
                                                                           // front
                                                                           // of
                                                                           // hoop
        private int GROUND = 300 + 0; // Where the ground is (if ball gets that
                                      // low, it's over)
        private int mOnGuy = 1; // Whether to draw guy, etc.
        private int onBall = 0; // Which ball we are on (0-MAX_BALLS)
        private int mDifficultyLevel;

        private boolean mLoadedGame = false;
        private boolean mShowingMessage = false;
        private boolean mGameOver = false;
        private int mOnMsg2 = 0;
        private int mInARow = 0;
        private boolean mStopTrail = false; // Stop ball trail
        private int mOnATWSpot = 0; // What spot we are on: 0-6
        @SuppressWarnings("unused")
        private int mOnATWSpot2 = 0; // How long we've been on spot
        private int mOnATWSpotDir = 1; // Direction of player - 1 to shoot 3-point
                                       // -1 to shoot layup

        // Various ATW vars
        private int mATWOnPlayer = 1; // Which player presently shooting (1 or
                                      // 2)
        private boolean mATWLastChance = false;
        private int mWinnerIs = 0; // Who won, etc.

        // Rim Blocker vars
        private int BLOCKER_START_X = 345 + 0;
        /**
         * With the normal values, 180 - 19 = 161.
         */
        private int BLOCKER_START_Y = GUY_START_Y - 19;
        private int BLOCKER_X = BLOCKER_START_X;
        private float BLOCKER_Y = BLOCKER_START_Y;
        private int BLOCKER_HEIGHT = 143;

        // "H-O-R-S-E"
        private int mShotsMissedComputer = 0;
        private int mShotsMissedHuman = 0;
        private boolean mHorseMustMake = false;
        private boolean mHorseProving = false;
        private int mGive = 0;
        private int mOnHorseStep = 1;
        private int mHorseShot = 0;

        private boolean mPlacingGuy = false;

        // Load more games var
        private boolean mLoadMoreGames = false;

        // Rapid-fire shot stuff
        private int ActiveBalls = 0; // How many balls present
        private int shotsIn = 0;

        // Is this a Rapid Fire or Blocker game?
        private boolean IsRapidFire = false;
        private boolean IsBlocker = false;

        private int[] ballTrailX;
        private int[] ballTrailY;
        private float[] d;
        private float[] theta;

        private boolean mLoadMarket = false;
        private int mShowAd = 0;

        private int mWhichGame;
        Random generator;

        private String mstr;

        /** Handle to the surface manager object we interact with */
        private SurfaceHolder mSurfaceHolder;

        private String HIGHSCORE_1MINUTE_SCORE;
        private String HIGHSCORE_30SECONDS_SCORE;
        private String HIGHSCORE_5CHANCES_SCORE;

        private boolean mDisplayedHelpMsg;

        /**
         * Fires ball onBall for the computer. It does nothing once the game is over or while
         * player 1 is shooting. In games 7 and 8, a roll above mGive takes 5 degrees and 1
         * velocity off the shot. mGive comes from the difficulty and mHorseShot; an mHorseShot
         * outside 0 to 3 keeps the previous mGive.
         */
        public void computerShoot(float Angle, float Vel) {
            synchronized (mSurfaceHolder) {
                if (!mGameOver && mATWOnPlayer == 2) {
                    ballAngle[onBall] = Angle;
                    ballVel[onBall] = Vel;

                    if (mWhichGame == 8 || mWhichGame == 7) {
                        if (mDifficultyLevel == 3) {
                            if (mHorseShot == 0) {
                                mGive = 85;
                            } else if (mHorseShot == 1) {
                                mGive = 85;
                            } else if (mHorseShot == 2) {
                                mGive = 75;
                            } else if (mHorseShot == 3) {
                                mGive = 70;
                            }
                            // nextInt(100) gives 0 to 99, so with mGive 85 only rolls 86 to 99
                            // spoil the shot, 14 of 100.
                            if (generator.nextInt(100) > mGive) {
                                ballAngle[onBall] -= 5;
                                ballVel[onBall] -= 1;
                            }
                        } else if (mDifficultyLevel == 2) {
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
                        } else if (mDifficultyLevel == 1) {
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
                        if (mDifficultyLevel == 3) {
                            // Rolls 81 to 99, 19 of 100, push the angle off. On other rolls, a
                            // last-chance shot from spot 3 or 5 gets a second roll, where 76 to 99
                            // (24 of 100) push it off.
                            if (generator.nextInt(100) > 80) {
                                // Only game 6 at spot 0 is exempt from the nudge; every other game
                                // and spot can get it.
                                if (mWhichGame != 6 || mOnATWSpot != 0) // left-hand layup
                                    ballAngle[onBall] += generator.nextInt(15) + 15;
                            } else if (mATWLastChance) { // Last chance (going for the
                                           // win)
                                if (mOnATWSpot == 3 || mOnATWSpot == 5) {
                                    if (generator.nextInt(100) > 75) // If 3-point spot, make 25% of the shots miss a little
                                        ballAngle[onBall] += generator.nextInt(15) + 15;
                                }
                            }
                        } else if (mDifficultyLevel == 2) {
                            // Rolls 61 to 99 push the angle off, 39 of 100.
                            if (generator.nextInt(100) > 60) {
                                if (mWhichGame != 6 || mOnATWSpot != 0) // left-hand layup
                                    ballAngle[onBall] += generator.nextInt(15) + 15;
                            }
                        } else if (mDifficultyLevel == 1) {
                            // Rolls 41 to 99 push the angle off, 59 of 100, the most misses of the
                            // three levels.
                            if (generator.nextInt(100) > 40) {
                                if (mWhichGame != 6 || mOnATWSpot != 0) // left-hand layup
                                    ballAngle[onBall] += generator.nextInt(15) + 15;
                            }
                        }
                    }

                    // The angle is in degrees from straight up, and screen y grows downward. Angle
                    // 0 gives DX 0 and DY -Vel; angle 45 with Vel 10 gives DX about 7.07 and DY
                    // about -7.07. This runs after the random nudges so they reach the trajectory.
                    ballDX[onBall] = (float) (Math.sin(ballAngle[onBall] / 180.0f * Math.PI) * ballVel[onBall]);
                    ballDY[onBall] = (float) -Math.cos(ballAngle[onBall] / 180.0f * Math.PI) * ballVel[onBall];

                    // Per-ball flags from the previous shot are cleared here so they do not carry
                    // into this one.
                    mBounceCount[onBall] = 0; // Not bounced yet
                    mBallsMoving[onBall] = true; // Count the ball as "moving"

                    mWentIn[onBall] = false;
                    mScoredThis[onBall] = false;
                    mStopTrail = false;
                    mNoBasket[onBall] = false;
                    mRimBounceCount[onBall] = 0;

                    // Reset ball trail
                    oni = 0;
                    // -1 marks an empty trail slot. Both trail arrays must hold at least 1000
                    // entries. The field i is shared as the loop index by these loops, so none of
                    // them may call another from inside its body.
                    for (i = 0; i < 1000; i++) {
                        ballTrailX[i] = -1;
                        ballTrailY[i] = -1;
                    }
                    mGrabbing[onBall] = false;

                    // Computer shots are counted in mShots as well.
                    mShots++;

                    mOnGuy = 3;
                }

            }
        }

        /*
         * Cancels help message
         */
        public void cancelHelpMsg() {
            // Sets the flag in memory and also stores "DISPHELP009" in the "SelticeBasketballLite"
            // preferences. commit() writes synchronously, so this thread holds the surface lock
            // until the write finishes.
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
            // Looks for a save under "SAVE_GAME_" plus the game number. A missing or blank value
            // starts a game at once. While the dialog is up, mShowingMessage is true, and a second
            // call clears it and starts a game directly.
            synchronized (mSurfaceHolder) {
                if (!mShowingMessage) {
                    mShowingMessage = true;

                    // Check for a saved game
                    SharedPreferences settings = mContext.getSharedPreferences(
                            "SelticeBasketballLiteSave", 0);
                    mstr = settings.getString("SAVE_GAME_" + mWhichGame, "");
                    // trim makes a whitespace-only save count as no save, and the "" default
                    // covers a missing key.
                    mstr = mstr.trim();
                    if (!mstr.equals("")) {
                        // show() returns at once, so the game starts only from a button's onClick,
                        // which runs later on the UI thread.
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
                                        }).show();
                    } else {
                        mShowingMessage = false;
                        startNewGame();
                    }
                } else {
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
         * This int overload sets mLoadWhichGame. Only the boolean overload changes mLoadMarket.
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
            // Only 0 and 1 change anything; any other value leaves the geometry as it was. Derived
            // values are assigned after the values they read. For 0, BALL_START_X = 90 + 70 = 160,
            // GUY_START_X = 160 - 45 = 115, HOOP_FRONT_X = 3 + 399 - 1 = 401 and
            // HOOP_FRONT_THRESHOLD = 401 - 48 = 353.
            synchronized (mSurfaceHolder) {
                if (which == 0) { // Normal hoop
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
                    HOOP_FRONT_X = HOOP_FRONT_RAD + HOOP_IMG_X - 1;
                    HOOP_FRONT_Y = HOOP_FRONT_RAD + HOOP_IMG_Y - 2;
                                             // Where to draw front of hoop
                    GROUND = 300; // Where the ground is (if ball gets that
                                         // low, it's over)
                    HOOP_FRONT_THRESHOLD = HOOP_FRONT_X - (BALL_DIAM * 2);
                    
                    // Rim Blocker vars
                    BLOCKER_START_X = 345;
                    BLOCKER_START_Y = GUY_START_Y - 19;
                    BLOCKER_X = BLOCKER_START_X;
                    BLOCKER_Y = BLOCKER_START_Y;
                    BLOCKER_HEIGHT = 143; // For computer to see if hoop obstructed
                } else if (which == 1) { // Lowered hoop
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
                    HOOP_FRONT_X = BASKET_START_X + HOOP_FRONT_RAD - 1;
                    HOOP_FRONT_Y = HOOP_FRONT_RAD + HOOP_IMG_Y;
                                     // Where to draw front of hoop
                    GROUND = 258; // Where the ground is (if ball gets that
                                         // low, it's over)
                    HOOP_FRONT_THRESHOLD = HOOP_FRONT_X - (BALL_DIAM * 2);
                    
                    // Rim Blocker vars
                    BLOCKER_START_X = 395;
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
            // The order of steps matters here. IsRapidFire must be set before resetGameVars,
            // because it picks MAX_BALLS. setHoopPosition must also run before resetGameVars,
            // because resetAllBalls and the blocker reset read BALL_STATIC_START_* and
            // BLOCKER_START_*. mLoadedGame is cleared first so resetGameVars zeroes the shot
            // counters.
            synchronized (mSurfaceHolder) {
                // Which games have a Rim Blocker?
                if (mWhichGame == 3 || mWhichGame == 17
                        || mWhichGame == 18) {
                    IsBlocker = true;
                } else {
                    IsBlocker = false;
                }

                // Which games are Rapid Fire?
                if (mWhichGame == 10 || mWhichGame == 13
                        || mWhichGame == 15 || mWhichGame == 17) {
                    IsRapidFire = true;
                } else {
                    IsRapidFire = false;
                }
                
                // Which games are long-shot
                if (mWhichGame == 11 || mWhichGame == 19 || mWhichGame == 14 
                        || mWhichGame == 16 || mWhichGame == 18) {
                    setHoopPosition(1);
                } else {
                    setHoopPosition(0);
                }

                mLoadedGame = false;

                // Stop timed games
                stopCountdown();
                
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

                // A coin flip, under 50 of 100, picks who starts in games 6, 7 and 8. Player 2 is
                // the side computerShoot shoots for. Other games keep the previous mATWOnPlayer.
                if (mWhichGame == 6 || mWhichGame == 7 || mWhichGame == 8) { // ATW or horse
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
                if (mWhichGame == 4) { // Game 4: 5 chances
                    HIGHSCORE_5CHANCES_SCORE = Integer
                            .toString(mContext.getSharedPreferences("SelticeBasketballLite", 0)
                                    .getInt("SCORE_4_SCORE", 0));
                } else if (mWhichGame == 19) { // 19: 5 chances, long-shot
                    HIGHSCORE_5CHANCESLS_SCORE = Integer
                            .toString(mContext.getSharedPreferences("SelticeBasketballLite", 0)
                                    .getInt("SCORE_19_SCORE", 0));
                } else if (mWhichGame == 9) { // 3_chances high score
                    HIGHSCORE_3CHANCES_SCORE = Integer
                            .toString(mContext.getSharedPreferences("SelticeBasketballLite", 0)
                                    .getInt("SCORE_9_SCORE", 0));
                } else if (mWhichGame == 1) { // Game 1: 30 seconds
                    HIGHSCORE_30SECONDS_SCORE = Integer
                            .toString(mContext.getSharedPreferences("SelticeBasketballLite", 0)
                                    .getInt("SCORE_1_SCORE", 0));
                } else if (mWhichGame == 2) {
                    HIGHSCORE_1MINUTE_SCORE = Integer
                            .toString(mContext.getSharedPreferences("SelticeBasketballLite", 0)
                                    .getInt("SCORE_2_SCORE", 0));
                } else if (mWhichGame == 13) { // Game 13: 30 seconds rapid fire
                    HIGHSCORE_30SECONDSRF_SCORE = Integer
                            .toString(mContext.getSharedPreferences("SelticeBasketballLite", 0)
                                    .getInt("SCORE_13_SCORE", 0));
                } else if (mWhichGame == 15) { // Game 15: 60 seconds rapid fire
                    HIGHSCORE_60SECONDSRF_SCORE = Integer
                            .toString(mContext.getSharedPreferences("SelticeBasketballLite", 0)
                                    .getInt("SCORE_15_SCORE", 0));
                } else if (mWhichGame == 14) { // Game 14: 30 seconds long-shot
                    HIGHSCORE_30SECONDSLS_SCORE = Integer
                            .toString(mContext.getSharedPreferences("SelticeBasketballLite", 0)
                                    .getInt("SCORE_14_SCORE", 0));
                } else if (mWhichGame == 16) { // Game 16: 60 seconds long-shot
                    HIGHSCORE_60SECONDSLS_SCORE = Integer
                            .toString(mContext.getSharedPreferences("SelticeBasketballLite", 0)
                                    .getInt("SCORE_16_SCORE", 0));
                }

                // Show the help message until it has been dismissed
                if (!mDisplayedHelpMsg) {
                    mOnMsg2 = 5;
                }

                // Reset the data vars (shots, ball angle, etc.
                resetGameVars();

                // Start timed games
                if (mWhichGame == 1 || mWhichGame == 2 || mWhichGame == 13 || mWhichGame == 15
                        || mWhichGame == 14 || mWhichGame == 16) {
                    setCountdown();
                }

                getBestInARow();
                createScoreString();

                setGameMode(2);
                
                // If the computer goes first in H-O-R-S-E, let it pick a shot
                if ((mWhichGame == 7 || mWhichGame == 8) && mATWOnPlayer == 2
                        && mDifficultyLevel != 4) {
                    computerPickShot();
                    mOnHorseStep = 4;
                }

                // Set game vars to reflect game-not-loaded status:
                mLoadedGame = false;
            }
    
        }

        /**
         * Rapid Fire games get 15 balls and all others get 1. MAX_BALLS must be set before
         * resetAllBalls, which loops from 0 to MAX_BALLS - 1, so every ball array must hold at
         * least 15 entries. Balls at or past MAX_BALLS keep whatever state they had.
         */
        public void resetGameVars() {
            synchronized (mSurfaceHolder) {
                if (IsRapidFire) {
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

                // Starting from startNewGame always takes the fresh branch, since mLoadedGame is
                // cleared first. A loaded game keeps its counters and starts at BALL_START_X.
                if (!mLoadedGame) { // Fresh game
                    mShots = 0;
                    mShotsMade = 0;
                    mShotsMissed = 0;
                    // Start on first AtW spot
                    if (mWhichGame == 6) {
                        mOnATWSpot = 0;
                        // mOnATWSpot indexes ATW_ballX, so it must stay within 0 to 6.
                        ballX[onBall] = ATW_ballX[mOnATWSpot];
                    } else {
                        // For the default start, x = 90 + 90 = 180.
                        ballX[onBall] = (BALL_STATIC_START_X + 90);
                    }
                } else { // Picked up from last game
                    ballX[onBall] = BALL_START_X;
                }
                ballY[onBall] = (BALL_STATIC_START_Y);

                // For animating ball, (put back where it came from at start of
                // drawing code)
                BALL_START_X = (int) (ballX[onBall]);
                BALL_START_Y = (int) (ballY[onBall]);
                
                // Clear trails
                for (i = 0; i < 1000; i++) {
                    ballTrailX[i] = -1;
                    ballTrailY[i] = -1;
                }
                
                BLOCKER_X = BLOCKER_START_X;
                BLOCKER_Y = BLOCKER_START_Y;
                
                // Called after the start position and the blocker are fixed.
                resetOneBall(onBall);
            }
        }
        
        /**
         * Puts every ball up to MAX_BALLS back at the resting hand position, then makes ball 0 the
         * only active one and the current ball.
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
                    // -1 is the reset value for mBackboardY.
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
                onBall = 0;
                ballActive[onBall] = true; // Only this one active
            }
        }
    }
}
