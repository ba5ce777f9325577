package com.lansalia.basketballlite;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;
import java.util.Random;

class GameView extends SurfaceView implements SurfaceHolder.Callback {
    private Context mContext;

    /**
     * run() draws a single frame and schedules itself again on mHandler. All game state is read
     * and changed while holding the mSurfaceHolder monitor.
     */
    class GameThread extends Thread {
        private int mGameMode;
        private int mWhichGame;
        private int oni;
        /**
         * Seven shooting spots, mirrored around the middle, indexed by mOnATWSpot like every
         * computer angle and velocity table below.
         */
        private int[] ATW_ballX = {335, 254, 183, 88, 183, 254, 335};
        private float[] ATWcpuAngles = {13.838417f, 20.93663f, 24.001888f, 33.34886f, 29.996555f, 24.084055f, 13.838417f};
        private float[] ATWcpuVels = {10.2f, 10.71f, 12.2025f, 12.75f, 11.73f, 10.965f, 10.2f};
        private float[] HPcpuAngles = {13.838417f, 13.838417f, 20.93663f, 20.93663f, 24.001888f, 24.001888f, 33.34886f};
        private float[] HPcpuVels = {10.2f, 10.9f, 10.71f, 11.75f, 12.6025f, 12.85f, 12.75f};
        private float[] HPcpuAngles_Bounce = {172.38611f, 170.24802f, 166.71614f, 164.2907f, 157.88245f, 153.7719f, 0f};
        private float[] HPcpuVels_Bounce = {12.75f, 12.75f, 12.75f, 12.75f, 12.75f, 12.75f, 0f};
        private float[] HPcpuAngles_NoBackboard = {10.596079f, 13.857424f, 12.127349f, 14.171316f, 18.150385f, 22.047304f, 32.16611f};
        private float[] HPcpuVels_NoBackboard = {10.2f, 10.71f, 12.75f, 12.75f, 12.75f, 12.75f, 12.75f};

        public int MAX_BALLS = 5;
        private boolean mRun = false;
        private SurfaceHolder mSurfaceHolder;
        private Handler mHandler;
        private int mShotsMade = 0;
        private int mShotsMissed = 0;
        private int mPlaySounds = 0;
        private int[] ballTrailX, ballTrailY;
        private float[] d, ballX, ballY, ballDX, ballDY;
        private int mScore = 0;
        private int i = 0;
        private boolean[] mInHoop;
        private int BALL_RAD = 12;
        private int HOOP_FRONT_THRESHOLD = 0;
        private int HOOP_BACK_X1 = 433;
        private int HOOP_BACK_X2 = 453;
        private int HOOP_BACK_TOP_Y = 50;
        private int HOOP_BACK_BOTTOM_Y = 145;
        private int BASKET_START_X = 399;
        private int BASKET_END_X = 433;
        private int BASKET_START_Y = 125;
        private int BASKET_END_Y = 165;
        private int BALL_STATIC_START_Y = 220;
        private int LINE_3PT = 185;
        private int BALL_START_X = BALL_STATIC_START_X + 70;
        private int BALL_START_Y = BALL_STATIC_START_Y;
        private int GUY_OFFSET = 45;
        private int GUY_START_X = BALL_START_X - GUY_OFFSET;
        private float DIST_TO_HOOP_FRONT = 189;
        private int HOOP_FRONT_RAD = 3;
        private int HOOP_FRONT_X = 402;
        private int HOOP_FRONT_Y = 124;
        private int GROUND = 300;
        private boolean[] mWentIn,ballActive;
        private boolean[] mHitBackboard;
        private int[] mRimBounceCount;
        private int[] mBounceCount;
        private boolean[] mBallBounced;
        private int mOnGuy = 1;
        private boolean mGameOver = false;
        private boolean[] mNoBasket;
        private boolean mStopTrail = false;
        private int mInARow = 0;
        private boolean[] mScoredThis;
        private int mOnATWSpot = 0;
        private int mDifficultyLevel = 0;
        private boolean[] mBallsMoving;
        private int BLOCKER_START_Y = GUY_START_Y - 19;
        private int BLOCKER_X = BLOCKER_START_X;
        private float BLOCKER_Y = BLOCKER_START_Y;
        private int BLOCKER_HEIGHT = 143;
        private float BLOCKER_MOVE_AMT = 2;
        private float BLOCKER_GRAVITY = 0.35f;
        private int mInARowBest = 0;
        private int mATWOnPlayer = 1;
        private boolean mATWLastChance = false;
        private boolean mHorseMustMake = false;
        private boolean mHorseProving = false;
        private float mLastVel = 0.0f;
        private float mLastAngle = 0.0f;
        private float mLastVelMade = 0.0f;
        private float mLastAngleMade = 0.0f;
        private int mOnHorseStep = 1;
        private int mHorseShot = 0;
        private int mDelay = 10;
        private boolean IsRapidFire = false;
        private int[] mBackboardY;
        private boolean IsBlocker = false;
        Random generator;

        public void doStart() {
            synchronized (mSurfaceHolder) {
                setRunning(true);
            }
        }

        @Override
        public void run() {
            if (mRun) {
                Canvas c = null;
                try {
                    c = mSurfaceHolder.lockCanvas(null);
                    synchronized (mSurfaceHolder) {
                        if (mGameMode == 2) {
                            boolean moveTheBalls = false;
                            for (i = 0; i < MAX_BALLS; i++) {
                                if (mBallsMoving[i]) {
                                    moveTheBalls = true;
                                    break;
                                }
                            }

                            if (moveTheBalls) {
                                moveBall();
                            } else if (mWhichGame == 6 && mATWOnPlayer == 2 && mDifficultyLevel != 4) { // Computer's turn in around the world
                                computerATWChoice();
                            } else if ((mWhichGame == 7 || mWhichGame == 8) && mATWOnPlayer == 2 && mDifficultyLevel != 4) {
                                // Computer HORSE turn as a small state machine: step 1 moves to 3
                                // on the next frame, step 3 shoots, and step 4 returns to 1 after
                                // a 3 second pause. Any other step is left unchanged here.
                                if (mOnHorseStep == 1) {
                                    mOnHorseStep = 3;
                                } else if (mOnHorseStep == 3) {
                                    computerHorseChoice();
                                } else if (mOnHorseStep == 4) { // Wait before the next step
                                    mOnHorseStep = 1;
                                    mDelay = 3000;
                                }
                            }
                            gameAnimations();
                        }
                        doDraw(c);

                        // Re-posting itself is what keeps the frame loop going. It only happens
                        // while mRun is true, so clearing mRun stops the loop after the current
                        // frame.
                        mHandler.postDelayed(this, mDelay);
                        // A longer delay set during this frame, such as the 3000 ms pause below,
                        // applies to the next frame only; every later frame waits 5 ms.
                        mDelay = 5;
                    }
                } finally {
                    // The canvas is released even if drawing throws, but only when the lock
                    // actually returned one.
                    if (c != null) mSurfaceHolder.unlockCanvasAndPost(c);
                }
            }
        }

        public void computerToast(int which) {
            synchronized (mSurfaceHolder) {
                // 0 reports going back one spot and 1 reports staying; any other value shows
                // nothing.
                if (which == 0) {
                    Toast toast = Toast.makeText(mContext, "The computer chose to go back one place.", Toast.LENGTH_LONG);
                    toast.show();
                } else if (which == 1) {
                    Toast toast = Toast.makeText(mContext, "The computer chose to stay.", Toast.LENGTH_LONG);
                    toast.show();
                }
            }
        }

        public void computerATWChoice() {
            synchronized (mSurfaceHolder) {
                if (mATWLastChance) { // Just make their last chance
                    computerShoot(ATWcpuAngles[mOnATWSpot], ATWcpuVels[mOnATWSpot]);
                } else {
                    int genInt = generator.nextInt(100);
                    if (mOnATWSpot == 1) { // Just make this shot
                        computerShoot(ATWcpuAngles[mOnATWSpot], ATWcpuVels[mOnATWSpot]);
                    } else {
                        // genInt is 0 to 99, so after one miss level 1 stays on this spot 19% of
                        // the time (81 to 99) and level 2 9% of the time. Other levels always
                        // shoot.
                        if (mShotsMissed == 1 && ((mDifficultyLevel == 1 && genInt > 80) || mDifficultyLevel == 2 && genInt > 90)) {
                            mShotsMissed = 0;
                            ballX[0] = ATW_ballX[mOnATWSpot];
                            ballY[0] = BALL_STATIC_START_Y;
                            // The start position decides the 3 point check when a later shot
                            // scores. For example, spots at x 183 and 88 are at or inside LINE_3PT
                            // (185) and score 3; spots at 335 and 254 score 2.
                            BALL_START_X = (int) ballX[0];
                            BALL_START_Y = (int) ballY[0];
                            // -1 marks an empty trail slot. The trail arrays hold at least 1000
                            // entries, the same cap moveBall uses.
                            for (i = 0; i < 1000; i++) {
                                ballTrailX[i] = -1;
                                ballTrailY[i] = -1;
                            }
                            GUY_START_X = BALL_START_X - GUY_OFFSET;
                            computerToast(1);
                            nextATWPlayer();
                        } else if (mShotsMissed == 2 && ((mDifficultyLevel == 1 && genInt > 30) || mDifficultyLevel == 2 && genInt > 70)) {
                            mOnATWSpot--;
                            ballX[0] = ATW_ballX[mOnATWSpot];
                            mShotsMissed = 0;
                            ballY[0] = BALL_STATIC_START_Y;
                            BALL_START_X = (int) ballX[0];
                            BALL_START_Y = (int) ballY[0];
                            for (i = 0; i < 1000; i++) {
                                ballTrailX[i] = -1;
                                ballTrailY[i] = -1;
                            }
                            GUY_START_X = BALL_START_X - GUY_OFFSET;
                            computerToast(0);
                            nextATWPlayer();
                        } else {
                            computerShoot(ATWcpuAngles[mOnATWSpot], ATWcpuVels[mOnATWSpot]);
                        }
                    }
                }
            }
        }

        public void computerHorseChoice() {
            synchronized (mSurfaceHolder) {
                // Priority: copy the player's last shot, then repeat the computer's own last made
                // shot, then pick from the table for the current shot type and spot.
                if (mHorseMustMake) { // Just make the players shot
                    computerShoot(mLastAngle, mLastVel);
                } else if (mHorseProving) { // Repeat the computer's last made shot
                    computerShoot(mLastAngleMade, mLastVelMade);

                } else if (mHorseShot == 0 || mHorseShot == 3) {
                    computerShoot(HPcpuAngles[mOnATWSpot], HPcpuVels[mOnATWSpot]);

                } else if (mHorseShot == 1) { // Bounce's off the back
                    computerShoot(HPcpuAngles_Bounce[mOnATWSpot], HPcpuVels_Bounce[mOnATWSpot]);

                } else if (mHorseShot == 2) { // No backboard
                    computerShoot(HPcpuAngles_NoBackboard[mOnATWSpot], HPcpuVels_NoBackboard[mOnATWSpot]);

                }
            }
        }

        public void gameAnimations() {
            synchronized (mSurfaceHolder) {
                if (IsBlocker) {
                    // The speed changes before the position. When the blocker falls back to its
                    // start height it lands and jumps again. For example, -5 with gravity 0.15
                    // rises about 83 px (25 / 0.3), and -10 with 0.39 rises about 128 px.
                    BLOCKER_MOVE_AMT += BLOCKER_GRAVITY;
                    BLOCKER_Y += BLOCKER_MOVE_AMT;
                    // Game 18 uses weaker jumps on levels 2 and 3. Any other level keeps the
                    // current speed and gravity.
                    if (mWhichGame == 18) {
                        if (BLOCKER_Y > BLOCKER_START_Y) {
                            BLOCKER_Y = BLOCKER_START_Y;
                            if (mDifficultyLevel == 1) {
                                BLOCKER_MOVE_AMT = -5.0f;
                                BLOCKER_GRAVITY = 0.15f;
                            } else if (mDifficultyLevel == 2) {
                                BLOCKER_MOVE_AMT = -7.0f;
                                BLOCKER_GRAVITY = 0.35f;
                            } else if (mDifficultyLevel == 3) {
                                BLOCKER_MOVE_AMT = -8.0f;
                                BLOCKER_GRAVITY = 0.39f;
                            }
                        }
                    } else {
                        if (BLOCKER_Y > BLOCKER_START_Y) {
                            BLOCKER_Y = BLOCKER_START_Y;
                            if (mDifficultyLevel == 1) {
                                BLOCKER_MOVE_AMT = -5.0f;
                                BLOCKER_GRAVITY = 0.15f;
                            } else if (mDifficultyLevel == 2) {
                                BLOCKER_MOVE_AMT = -8.0f;
                                BLOCKER_GRAVITY = 0.35f;
                            } else if (mDifficultyLevel == 3) {
                                BLOCKER_MOVE_AMT = -10.0f;
                                BLOCKER_GRAVITY = 0.39f;
                            }
                        }
                    }
                }
            }
        }

        public void moveBall() {
            synchronized (mSurfaceHolder) {
                for (int i = 0; i < MAX_BALLS; i++) {
                    if (ballActive[i]) {
                        if (mBallsMoving[i]) {
                            // Record the ball's path for the trail
                            if (!IsRapidFire) {
                                if (oni < 1000) {
                                    if (!mStopTrail) {
                                        ballTrailX[oni] = (int) ballX[i];
                                        ballTrailY[oni] = (int) ballY[i];
                                        oni++;
                                    }
                                }
                            }
                            // Apply gravity, then move the ball
                            ballDY[i] += 0.35f;
                            ballX[i] += ballDX[i];
                            ballY[i] += ballDY[i];
                            // This clears the no-basket mark, so a ball that went back up above
                            // the rim can still score on the way down.
                            if ((float) (ballY[i] + BALL_RAD) < BASKET_START_Y) { // Un mark no basket if we end up above basket start y
                                mNoBasket[i] = false;
                            }
                            checkForCollision(i);
                        }
                    }
                }
                if (IsRapidFire) {
                    checkCollision();
                }
            }
        }

        public void checkForCollision(int balli) {
            synchronized (mSurfaceHolder) {
                if (ballActive[balli]) {
                    // The ground check comes first, so in a frame where the ball touches the
                    // ground the backboard and rim are not checked.
                    if ((float) ballY[balli] > (float) (GROUND - BALL_RAD)) {
                        // The ball should bounce when it touches a surface.
                        if (mWentIn[balli])
                            ballDY[balli] = (float) (-ballDY[balli] * 0.9f * 0.7); // Friction minus 10%
                        else
                            ballDY[balli] = (float) (-ballDY[balli] * 0.9f * 0.95); // Friction minus 10%

                        ballY[balli] = GROUND - BALL_RAD; //Just make sure the ball is above the ground
                        mBounceCount[balli]++;
                        // Resetting below 2 keeps a damped ball from bouncing forever. For a miss,
                        // each ground hit keeps 85.5% of the speed (0.9 * 0.95), e.g. 10 becomes
                        // 8.55; after a basket it keeps 63%.
                        if (Math.abs(ballDY[balli]) < 2f || mWentIn[balli] || mHitBackboard[balli]) { // Less than 2f is making it bounce forever so reset and also ball doesn't have to bounce if it went in
                            resetBall(balli);
                        } else {
                            if (mPlaySounds == 1 || mPlaySounds == 0) playSound(2);
                            if (!IsRapidFire) mOnGuy = 4; // Guy should miss
                            mNoBasket[balli] = true;
                            if (!mWentIn[balli])
                                mBallBounced[balli] = true;
                        }
                    } else if (!((float) ballX[balli] > (float) (580 + BALL_RAD)) && !((float) ballX[balli] < (float) 0)) {
                        if (ballX[balli] + BALL_RAD >= HOOP_BACK_X1 && ballX[balli] - BALL_RAD <= HOOP_BACK_X2
                                && ballY[balli] + BALL_RAD >= HOOP_BACK_TOP_Y && ballY[balli] - BALL_RAD <= HOOP_BACK_BOTTOM_Y) {
                            // The board counts as hit only while the ball is above rim height. The
                            // first contact height is kept, and -1 means not yet hit.
                            if (ballY[balli] + 4 < HOOP_FRONT_Y && ballX[balli] + BALL_RAD >= HOOP_BACK_X1) { // Ball hit backboard
                                mHitBackboard[balli] = true;
                                if (mBackboardY[balli] == -1) mBackboardY[balli] = (int) ballY[balli];
                                if (mPlaySounds == 1 || mPlaySounds == 0) playSound(2);
                            }
                            // The ball should bounce when it touches a surface.
                            if (ballY[balli] < HOOP_BACK_TOP_Y && ballX[balli] >= HOOP_BACK_X1) {
                                ballDY[balli] = (float) (-ballDY[balli] * 0.9f * 0.6); // Friction minus 10%
                                // Landing on top of the board reverses the vertical speed; any
                                // other contact reverses the horizontal speed and puts the ball at
                                // x 420.5, left of the board.
                                ballY[balli] = HOOP_BACK_TOP_Y - BALL_RAD - 0.5f; //Just make sure the ball is above the top of the backboard
                            } else {
                                ballDX[balli] = (float) (-ballDX[balli] * 0.9f * 0.6); // Friction minus 10%
                                ballX[balli] = HOOP_BACK_X1 - BALL_RAD - 0.5f; //Just make sure the ball is out of the backboard and in the game
                            }

                            if (!IsRapidFire) mOnGuy = 4; // Guy should miss
                            mStopTrail = true;
                        } else if (ballX[balli] >= HOOP_FRONT_THRESHOLD) {
                            // This is the squared distance to the rim point, so it is compared
                            // with 189 directly. Contact happens within about 13.7 px.
                            d[balli] = (ballX[balli] - HOOP_FRONT_X) * (ballX[balli] - HOOP_FRONT_X) + (ballY[balli] - HOOP_FRONT_Y) * (ballY[balli] - HOOP_FRONT_Y);
                            if (Math.abs(d[balli]) <= DIST_TO_HOOP_FRONT) { // bounce off
                                if (mPlaySounds == 1 || mPlaySounds == 0) playSound(5);
                                if (!IsRapidFire) mOnGuy = 4; // Guy should miss

                                mRimBounceCount[balli]++;
                                mStopTrail = true;
                                // Undo this frame's move first, so the ball is outside the rim
                                // again before its speed is reversed and cut to 45%.
                                ballX[balli] -= ballDX[balli];
                                ballY[balli] -= ballDY[balli];
                                ballDX[balli] = (float) (-ballDX[balli] * 0.9f * 0.5); // Friction minus 10%
                                ballDY[balli] = (float) (-ballDY[balli] * 0.9f * 0.5); // Friction minus 10%
                                // Send the ball away from the rim point horizontally, whatever
                                // direction it came from.
                                if (ballX[balli] >= HOOP_FRONT_X) {
                                    ballDX[balli] = Math.abs(ballDX[balli]); //dx bigger than 0
                                } else {
                                    ballDX[balli] = -Math.abs(ballDX[balli]); //dx negative
                                }
                                // After more than three rim hits, the ball is pushed 16 px clear
                                // of the rim (radius 12 + rim 3 + 1) so it cannot stay stuck
                                // bouncing on it.
                                if (mRimBounceCount[balli] > 3) {
                                    if (ballX[balli] < HOOP_FRONT_X)
                                        ballX[balli] = HOOP_FRONT_X - BALL_RAD - HOOP_FRONT_RAD - 1;
                                    else ballX[balli] = HOOP_FRONT_X + BALL_RAD + HOOP_FRONT_RAD + 1;
                                }
                            }
                        }
                    } else {
                        resetBall(balli);
                    }

                    if (IsBlocker) {
                        //Check for collision with the blocker guy
                        if (ballY[balli] + BALL_RAD >= BLOCKER_Y && ballY[balli] - BALL_RAD <= BLOCKER_Y + BLOCKER_HEIGHT && ballX[balli] + BALL_RAD >= BLOCKER_X && ballX[balli] - BALL_RAD <= BLOCKER_X + 12) {
                            // Contact with the top of the blocker flips the vertical speed.
                            // Contact with its side flips the horizontal speed and puts the ball
                            // left of it. Neither loses speed.
                            if (ballDX[balli] > 0) { //Only while moving right, so a ball already bounced back is not hit again
                                if (ballY[balli] < BLOCKER_Y && ballX[balli] >= BLOCKER_X) {
                                    ballDY[balli] = -ballDY[balli];
                                    ballY[balli] = BLOCKER_Y - BALL_RAD - 1; //Just make sure the ball is out of the blocker and in the game
                                } else {
                                    ballDX[balli] = -ballDX[balli];
                                    ballX[balli] = BLOCKER_X - BALL_RAD - 1; //Just make sure the ball is out of the blocker and in the game
                                }
                            }
                        }
                    }

                    // A ball that is below the rim and still moving right, with its back edge
                    // behind BASKET_START_X, came in from underneath or the side and cannot score
                    // until it rises above the rim again.
                    if (ballY[balli] > BASKET_START_Y && ballDX[balli] > 0) {
                        if (ballX[balli] - BALL_RAD < BASKET_START_X) { // Not a basket, it will be a miss, ball too far back
                            mNoBasket[balli] = true;
                            mOnGuy = 3;
                        }
                    }

                    if ((float) ballX[balli] > (float) BASKET_START_X && (float) ballX[balli] < (float) BASKET_END_X && (float) ballY[balli] > (float) BASKET_START_Y && (float) ballY[balli] < (float) BASKET_END_Y) {
                        if (ballDY[balli] > 0) { // Ball is falling, count it as a basket
                            // Horizontal speed is cleared so the ball drops straight through the
                            // net.
                            ballDX[balli] = 0;
                            mInHoop[balli] = true;
                            mStopTrail = true;
                            if (!mGameOver) {
                                // mScoredThis makes each ball score at most once, even though it
                                // stays inside the zone for several frames.
                                if (!mScoredThis[balli] && !mNoBasket[balli]) {
                                    mWentIn[balli] = true;
                                    if (!IsRapidFire) mOnGuy = 5;
                                    if (BALL_START_X <= LINE_3PT) {
                                        mScore += 3;
                                        startMsgCountdown(2);
                                    } else {
                                        mScore += 2;
                                        startMsgCountdown(1);
                                    }
                                    if (mPlaySounds == 0 || mPlaySounds == 1) {
                                        // These HORSE conditions change only whether the swoosh
                                        // plays. The points above have already been added.
                                        if ((mWhichGame == 7 || mWhichGame == 8) && mWentIn[balli]) {
                                            if (mHorseShot == 1) { // bounce
                                                if (mBallBounced[balli])
                                                    playSound(4); // only counts if the ball bounced first
                                            } else if (mHorseShot == 2) { // no backboard
                                                if (!mHitBackboard[balli])
                                                    playSound(4); // only counts if the backboard was not hit
                                            } else {
                                                playSound(4);
                                            }
                                        } else {
                                            playSound(4); // Swoosh sound
                                        }
                                    }
                                    mInARow++;
                                    if (mInARow > mInARowBest) {
                                        mInARowBest = mInARow;
                                        // The best streak is saved each time it is raised.
                                        saveInARowBest();
                                    }
                                    mShotsMade++;
                                    mScoredThis[balli] = true;
                                }
                            } else if (!mScoredThis[balli] && !mNoBasket[balli]) {
                                mShotsMade++;
                            }
                        }
                    } else if (ballX[balli] - BALL_RAD > BASKET_START_X && ballX[balli] + BALL_RAD < BASKET_END_X && ballY[balli] > BASKET_START_Y && ballY[balli] < BASKET_END_Y) {
                        mInHoop[balli] = true;
                        mStopTrail = true;
                    } else {
                        mInHoop[balli] = false;
                    }

                    // A second ground bounce always ends the ball.
                    if (mBounceCount[balli] >= 2) {
                        resetBall(balli);
                    }

                    if (mRimBounceCount[balli] > 20) {
                        resetBall(balli);
                    }
                }
            }
        }
    }
}
