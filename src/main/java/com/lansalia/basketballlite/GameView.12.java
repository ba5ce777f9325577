package com.lansalia.basketballlite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

class GameView extends SurfaceView implements SurfaceHolder.Callback {

    // thread that draws the game screens
    class GameThread extends Thread {

        // high scores
        private String HIGHSCORE_3CHANCES_DATE;
        private String HIGHSCORE_3CHANCES_PLAYER;
        private String HIGHSCORE_3CHANCES_SCORE;
        private int HIGHSCORE_DATE_X;
        private int HIGHSCORE_DATE_Y;

        // current screen; 2 while a game is running, 3 for the high scores
        private int mGameMode;
        // which game is being played
        private int mWhichGame;

        /* maximum number of balls that can be in the screen at once */
        public int MAX_BALLS = 5;

        /* 0 - all sounds, 1 - ball only, 2 - notices only, otherwise off */
        private int mPlaySounds = 0;

        private int newcounter = 0;  // used when drawing the high score
        /**
         * This is shared by the draw loops, so nested use overwrites it.
         */
        private int i = 0; // general purpose counter

        /* radius of basketball in pixels */
        private int BALL_RAD = 12;

        private int GUY_START_Y = 180;
        /**
         * The guy is placed GUY_OFFSET to the left of the ball's starting x.
         */
        private int GUY_START_X = BALL_START_X - GUY_OFFSET;

        /* position of the front of the hoop */
        private int HOOP_IMG_X = 399;
        /**
         * The hoop front uses this same position both in game and on the menu and high score
         * screens.
         */
        private int HOOP_IMG_Y = 123;

        /* y of the ground; ball shadows are drawn on it */
        private int GROUND = 300;

        /* The current guy image shown.  1 to 5 */
        private int mOnGuy = 1;

        /* The current ball that user is on */
        private int onBall = 0;

        /* when mOnMsg is non-zero, an image is shown when points are earned */
        private int mOnMsg = 0;

        /* when mOnMsg2 is 5, a welcome image is shown when a game is started */
        private int mOnMsg2 = 0;

        /* which page of the high scores is shown */
        private int mWhichHighScores = 0;

        /* used for game mode - pig -horse - atw */
        private int mOnHorseStep = 1;

        /* 0 - classic, 1 - flick */
        private int mPowerMethod = 0;

        /**
         * This is recomputed on each game frame from mInHoop of the active balls.
         */
        boolean ballwasin = false;

        /* whether to show the quit mode screen */
        private boolean mShowQuit = false;

        /** Handle to the surface manager object we interact with */
        private SurfaceHolder mSurfaceHolder;

        /* current value of score, but as string */
        private String mScoreStr;

        // these arrays are used to draw the movement of any ball in the screen
        // a negative value is used as a flag to determine when a trail ends.
        private int ballTrailX[];
        private int ballTrailY[];

        // x,y positions of each ball
        private float ballX[];
        /**
         * The ball arrays are indexed from 0 to MAX_BALLS - 1, so each needs at least MAX_BALLS
         * entries.
         */
        private float ballY[];
        // array storing whether or not the specific basketball is in the goal or not
        private boolean mInHoop[];
        // array storing whether or not the specific basketball has went in the goal or not
        private boolean mWentIn[];
        // array indicating which balls are currently active on screen
        private boolean ballActive[];
        // array indicating which balls are grabbed by the user dragging on them
        private boolean mGrabbing[];

        // arrow drawn while a grabbed ball is aimed with the classic power method
        private Path arrow;

        //Our matrix to use for the ball
        private Matrix ballmatrix;

        private String HIGHSCORE_1MINUTE_SCORE, HIGHSCORE_1MINUTE_DATE, HIGHSCORE_1MINUTE_PLAYER;
        private String HIGHSCORE_30SECONDS_SCORE, HIGHSCORE_30SECONDS_DATE, HIGHSCORE_30SECONDS_PLAYER;
        private String HIGHSCORE_5CHANCES_SCORE, HIGHSCORE_5CHANCES_DATE, HIGHSCORE_5CHANCES_PLAYER;
        private String HIGHSCORE_PIG_WIN, HIGHSCORE_HORSE_WIN, HIGHSCORE_ATW_WIN;
        private String HIGHSCORE_PIG_LOSS, HIGHSCORE_HORSE_LOSS, HIGHSCORE_ATW_LOSS;
        private String HIGHSCORE_PIG_PERCENT, HIGHSCORE_HORSE_PERCENT, HIGHSCORE_ATW_PERCENT;

        /* the background pictures */
        private Bitmap mBackgroundImage;
        private Bitmap mBackgroundImage2;
        /* basketball in game - big version, and its shadow */
        private Bitmap bmpBalllong;
        private Bitmap bmpBallShadow;
        /* the portion of goal that is shown in front */
        private Bitmap bmpHoopFront;
        private Bitmap bmpHoopFrontlong, bmpHoopFrontInlong;
        /* drawn behind the score at the top of the screen */
        private Bitmap bmpScoreHover;
        private Bitmap bmpExitMode;
        private Bitmap bmpGuy6;
        /* guy in game - big version */
        private Bitmap bmpGuy1long, bmpGuy2long, bmpGuy3long, bmpGuy4long, bmpGuy5long;
        private Bitmap bmpPowerClassic, bmpPowerFlick;
        private Bitmap bmpSoundsOn, bmpSoundsOff, bmpSoundsBallOnly, bmpSoundsNoticeOnly;
        private Bitmap bmpMsg2Pts, bmpMsg3Pts, bmpMsgWelcome1, bmpMsgWelcome2;

        // general use colors and paints
        private Paint whitepaint;
        private Paint whitepaint2;
        private Paint blackpaint;
        private Paint scorepaint;
        private Paint arrowpaint;
        private Paint bgballpaint;

        /**
         * Draws a game frame in a fixed order: background, trail, guy, balls, hoop front, score,
         * then messages. Each layer covers the ones drawn before it.
         */
        public void doGameDrawLong(Canvas canvas) {

            synchronized (mSurfaceHolder) {
                // Draw the background image first,
                // then draw other objects on top of it
                canvas.drawBitmap(mBackgroundImage, 0, 0, null);

                // An entry of -1 at the start means there is no trail, so nothing is drawn.
                // Otherwise up to 1000 points are drawn, which means both trail arrays need at
                // least 1000 entries unless a negative marker always comes first.
                if (ballTrailX[0] != -1) {
                    // draw background points
                    for (i = 0; i < 1000; i++) {
                        canvas.drawPoint(ballTrailX[i], ballTrailY[i], blackpaint);
                        // The check comes after the draw, so the marker entry itself is passed to
                        // drawPoint. A negative x lies left of the canvas.
                        if (ballTrailX[i] < 0)
                            break;  // end of trail reached
                    }
                }

                // A ball that went in shows the last guy pose no matter what mOnGuy holds. onBall
                // must be a valid index into mWentIn.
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

                // This is reset every frame so the hoop image reflects only the balls drawn in
                // this frame.
                ballwasin = false;
                // i is a field rather than a local, so this loop overwrites it. Do not call this
                // method from inside another loop that relies on i.
                for (i = 0; i < MAX_BALLS; i++) {
                    if (ballActive[i]) {
                        // The shadow follows only the ball's x. It always stays on the ground
                        // line, 3 pixels above GROUND.
                        canvas.drawBitmap(bmpBallShadow, ballX[i] - BALL_RAD, GROUND - 3, null);
                        // This runs for each ball before ballmatrix is drawn below, so any
                        // per-ball state it sets applies to this ball.
                        setBallRect(i);
                        // This circle is one pixel wider than the ball radius and is drawn under
                        // the ball bitmap.
                        canvas.drawCircle(ballX[i], ballY[i], BALL_RAD + 1, bgballpaint);
                        if (mGrabbing[i] && mPowerMethod == 0) {
                            // The aim arrow is only drawn for the classic power method. It is
                            // drawn before the ball so the ball sits on top of it.
                            canvas.drawPath(arrow, arrowpaint);
                        }
                        canvas.drawBitmap(bmpBalllong, ballmatrix, null);

                        // If any active ball is in the hoop, the whole frame uses the "in" hoop
                        // image.
                        if (mInHoop[i]) {
                            ballwasin = true;

                        }
                    }
                }

                // The hoop front is drawn after the balls so it covers a ball passing through the
                // rim.
                if (ballwasin)
                    canvas.drawBitmap(bmpHoopFrontInlong, HOOP_IMG_X, HOOP_IMG_Y, null);
                else
                    canvas.drawBitmap(bmpHoopFrontlong, HOOP_IMG_X, HOOP_IMG_Y, null);


                // draw score background on top
                canvas.drawBitmap(bmpScoreHover, 0, 0, null);

                // draw score
                canvas.drawText(mScoreStr, 7, 24, scorepaint);

                // Only values 1 and 2 show a message. Any other non-zero value draws nothing here.
                if (mOnMsg == 1) {
                    // display message you get 2 points
                    canvas.drawBitmap(bmpMsg2Pts, 338, 50, null);
                } else if (mOnMsg == 2) {
                    // display message you get 3 points
                    canvas.drawBitmap(bmpMsg3Pts, 338, 50, null);
                }

                // Horse and pig show the welcome only on step 3. Every other game shows it
                // whenever mOnMsg2 is 5.
                if (mOnMsg2 == 5) {
                    // display the welcome message
                    if (mWhichGame == 7 || mWhichGame == 8) {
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
            // doGameDrawLong locks the same holder again. Java monitors are reentrant, so this
            // nested lock does not block.
            synchronized (mSurfaceHolder) {
                // Draw black background first
                canvas.drawRect(0, 0, 480, 900, blackpaint);

                // Game types not listed below fall through to doGameDraw.
                if (mGameMode == 2) {
                    // draw game type
                    if (mWhichGame == 1 || mWhichGame == 2 || mWhichGame == 13 || mWhichGame == 15) {
                        doGameDrawTimed(canvas);
                    } else if (mWhichGame == 7 || mWhichGame == 8) {
                        doGameDrawHorsePig(canvas);
                    } else if (mWhichGame == 3 || mWhichGame == 17) {
                        doGameDrawBlocker(canvas);
                    } else if (mWhichGame == 6) {
                        doGameDrawAroundTheWorld(canvas);
                    } else if (mWhichGame == 11) {
                        doGameDrawLong(canvas);
                    } else if (mWhichGame == 14 || mWhichGame == 16) {
                        doGameDrawTimedLong(canvas);
                    } else if (mWhichGame == 18) {
                        doGameDrawBlockerLong(canvas);
                    } else if (mWhichGame == 19) {
                        doGameDraw5ChancesLong(canvas);
                    } else
                        doGameDraw(canvas);

                    // The quit overlay is drawn after the game screen so it appears on top of it.
                    if (mShowQuit) {
                        canvas.drawBitmap(bmpExitMode, 86, 96, null);
                    }

                }
                // Draw menu background image first,
                else if (mGameMode == 1 || mGameMode == 4 || mGameMode == 5 || mGameMode == 8 || mGameMode == 7 || mGameMode == 6 || mGameMode == 9) {
                    // then draw other objects on top of it
                    canvas.drawBitmap(mBackgroundImage2, 0, 0, null);
                    // The hoop front goes between the two backgrounds. mBackgroundImage is drawn
                    // over it, so only what that image leaves uncovered shows.
                    canvas.drawBitmap(bmpHoopFront, HOOP_IMG_X, HOOP_IMG_Y, null);
                    canvas.drawBitmap(mBackgroundImage, 0, 0, null);

                    // The sound, power and guy widgets appear only on mode 1, not on the other
                    // menu modes.
                    if (mGameMode == 1) {
                        // Any value other than 0, 1 or 2 shows the sounds-off image.
                        if (mPlaySounds == 0)
                            canvas.drawBitmap(bmpSoundsOn, 22, 214, null);
                        else if (mPlaySounds == 1)
                            canvas.drawBitmap(bmpSoundsBallOnly, 22, 214, null);
                        else if (mPlaySounds == 2)
                            canvas.drawBitmap(bmpSoundsNoticeOnly, 22, 214, null);
                        else
                            canvas.drawBitmap(bmpSoundsOff, 22, 214, null);

                        if (mPowerMethod == 0)
                            canvas.drawBitmap(bmpPowerClassic, 149, 214, null);
                        else
                            canvas.drawBitmap(bmpPowerFlick, 149, 214, null);

                        canvas.drawBitmap(bmpGuy6, 385, GUY_START_Y, null);
                    }

                } else if (mGameMode == 3) {
                    // Page 0 lists the scored games. Any other page value shows the win and loss
                    // page.
                    if (mWhichHighScores == 0) {
                        // then draw other objects on top of it
                        canvas.drawBitmap(mBackgroundImage2, 0, 0, null);
                        canvas.drawBitmap(bmpHoopFront, HOOP_IMG_X, HOOP_IMG_Y, null);
                        canvas.drawBitmap(mBackgroundImage, 0, 0, null);

                        // This sets the column x positions: Game at 70, Date at 165, Score at 240
                        // and Player at 315.
                        HIGHSCORE_DATE_X = 240;
                        HIGHSCORE_DATE_Y = 75;
                        // newcounter is reset each frame so the rows start again from the header.
                        newcounter = 0;

                        canvas.drawText("Game", HIGHSCORE_DATE_X - 170, HIGHSCORE_DATE_Y + newcounter, whitepaint2);
                        canvas.drawText("Date", HIGHSCORE_DATE_X - 75, HIGHSCORE_DATE_Y + newcounter, whitepaint2);
                        canvas.drawText("Score", HIGHSCORE_DATE_X, HIGHSCORE_DATE_Y + newcounter, whitepaint2);
                        canvas.drawText("Player", HIGHSCORE_DATE_X + 75, HIGHSCORE_DATE_Y + newcounter, whitepaint2);
                        canvas.drawLine(17, HIGHSCORE_DATE_Y + newcounter + 4, 384, HIGHSCORE_DATE_Y + newcounter + 6, whitepaint2);

                        // The first row sits 28 below the header and the rest are 24 apart. That
                        // gives y values 75, 103, 127, 151 and 175.
                        newcounter += 4;

                        /* display one row per game */
                        newcounter += 24;
                        // All the high score strings must be set before mode 3 is drawn, because
                        // each one is passed straight to drawText.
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

                        // On this page the header is at y 90 and the rows are at 123, 150 and 177.
                        HIGHSCORE_DATE_X = 240;
                        HIGHSCORE_DATE_Y = 90;
                        newcounter = 0;

                        canvas.drawText("Game", HIGHSCORE_DATE_X - 170, HIGHSCORE_DATE_Y + newcounter, whitepaint);
                        canvas.drawText("Win %", HIGHSCORE_DATE_X - 75, HIGHSCORE_DATE_Y + newcounter, whitepaint);
                        canvas.drawText("Wins", HIGHSCORE_DATE_X, HIGHSCORE_DATE_Y + newcounter, whitepaint);
                        canvas.drawText("Losses", HIGHSCORE_DATE_X + 75, HIGHSCORE_DATE_Y + newcounter, whitepaint);
                        canvas.drawLine(17, HIGHSCORE_DATE_Y + newcounter + 6, 384, HIGHSCORE_DATE_Y + newcounter + 6, whitepaint);

                        newcounter += 6;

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
                        // The label is split into two lines, with the second line 18 pixels lower
                        // at y 195.
                        canvas.drawText("the World", HIGHSCORE_DATE_X - 170, HIGHSCORE_DATE_Y + newcounter + 18, whitepaint);

                    }

                }
            }
        }

    }    // end of thread for game animation

} // end of GameView class
