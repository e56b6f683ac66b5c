/*
 * Copies launch data from the Android intent into the Unity PlayerPrefs file so game code can read
 * how the app was opened. onCreate and onNewIntent both store the intent's "title" extra, or an
 * empty string when it is absent, and its data URI. The two private setters each write one key and
 * skip null values, so a launch without a URI keeps the earlier "openedByURL" value.
 */
package com.melmevo.casanovaknight;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class CustomMainActivity extends UnityPlayerActivity
{
	
	@Override
	protected void onCreate(Bundle savedInstanceState)  
	{
		super.onCreate(savedInstanceState);

		Log.d("CustomMainActivity", "onCreate");
		Intent intent = getIntent();
		int intentFlags = intent.getFlags();
		
		// skip parsing when relaunched from the recent apps list
		if((intentFlags & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0)
		{
			// opened regularly or from notification
			if(intent.hasExtra("title"))
			{
				setPlayerPrefsNotificationTitle(intent.getStringExtra("title"));
			}
			else
			{
				// Writing an empty string clears a title left by an earlier notification, so a
				// plain launch does not report a stale one.
				setPlayerPrefsNotificationTitle("");
			}
			
			setPlayerPrefsURL(intent.getDataString());
		}
	}

    @Override
    protected void onNewIntent(Intent intent)
    {
		super.onNewIntent(intent);

		Log.d("CustomMainActivity", "onNewIntent");

		// The passed intent is read directly because getIntent() still returns the original launch
		// intent here, and no history-flag check applies.
		if(intent.hasExtra("title"))
		{
			setPlayerPrefsNotificationTitle(intent.getStringExtra("title"));
		}
		else
		{
			setPlayerPrefsNotificationTitle("");
		}
		
		setPlayerPrefsURL(intent.getDataString());
    }

	private void setPlayerPrefsURL(String url)
	{
		if(url != null)
		{
			Log.d("CustomMainActivity", "setPlayerPrefsURL " + url);

			// Save to PlayerPrefs
			Context context = UnityPlayer.currentActivity.getApplicationContext();
			// The file name is built the same way in both setters, so both keys land in one shared
			// preferences file.
			SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + ".v2.playerprefs", Context.MODE_PRIVATE);
			SharedPreferences.Editor preferencesEditor = sharedPreferences.edit();
			preferencesEditor.putString("openedByURL", url);
			// commit writes synchronously, so the value is saved before this method returns.
			preferencesEditor.commit();
		}		
	}

	private void setPlayerPrefsNotificationTitle(String title)
	{
		if(title != null)
		{
			Log.d("CustomMainActivity", "setPlayerPrefsNotificationTitle " + title);

			// Save to PlayerPrefs
			Context context = UnityPlayer.currentActivity.getApplicationContext();
			SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + ".v2.playerprefs", Context.MODE_PRIVATE);
			SharedPreferences.Editor preferencesEditor = sharedPreferences.edit();
			preferencesEditor.putString("notificationTitle", title);
			preferencesEditor.commit();
		}		
	}
}
