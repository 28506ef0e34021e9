/*
 * Hosts the Unity player as the activity's content view and forwards lifecycle, memory,
 * configuration, focus, key and touch events to it. onCreate also sets up NativeHandler, which
 * builds the ad controllers, and registers the activity with NativeGameServices. Later pause,
 * resume and destroy calls are passed on to NativeHandler, and activity results go to
 * NativeGameServices once its init has run.
 */
package com.beltatix.unity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.unity3d.player.UnityPlayer;

public class GameActivity extends Activity
{

    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        // The title feature has to be requested before setContentView, so this call must stay
        // ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Passing null instead of the saved state means no saved view state is restored when the
        // activity is recreated.
        super.onCreate(null);

        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        // Ads are created and start loading here, once per onCreate, replacing any controllers
        // built for an earlier activity.
        NativeHandler.create(this);

        // This resets the signed-in player and the ready flag, so NativeGameServices.init must run
        // again before sign-in works.
        NativeGameServices.getInstance().setGameActivity(this);

        System.out.println("nullapp pid: " + android.os.Process.myPid());
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        // Stores the new intent so that later getIntent calls see it instead of the launching one.
        setIntent(intent);
    }

    @Override protected void onDestroy ()
    {
        if (mUnityPlayer != null) {
            mUnityPlayer.quit();
        }

        NativeHandler.onDestroy();
        super.onDestroy();
    }

    @Override protected void onPause()
    {
        super.onPause();
        if (mUnityPlayer != null) {
            mUnityPlayer.pause();
        }

        NativeHandler.onPause();
    }

    @Override protected void onResume()
    {

        super.onResume();
        if (mUnityPlayer != null) {
            mUnityPlayer.resume();
        }

        NativeHandler.onResume();
    }

    @Override protected void onStart()
    {
        super.onStart();
        if (mUnityPlayer != null) {
            mUnityPlayer.start();
        }
    }

    @Override protected void onStop()
    {
        super.onStop();
        mUnityPlayer.stop();
    }

    @Override public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        // Only the most severe running trim level counts as low memory; other levels reach only
        // the base class.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // ACTION_MULTIPLE events go straight to the player. Other key events take the normal
        // dispatch path and reach onKeyDown or onKeyUp below.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are skipped until init has created the sign-in client, so a sign-in result
        // arriving before init is dropped.
        if(NativeGameServices.getInstance().isReady()){
            NativeGameServices.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }
    @Override public boolean onTouchEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }
    @Override public boolean onGenericMotionEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    /**
     * Only logs the event; this is where NativeHandler.trackEvent and trackPurchase end up.
     */
    public void TrackEvent(String category, String value) {
        Log.i("GameActivity", "TrackEvent " + category + ": " + value);
    }
}
