/*
 * Checks that CustomMainActivity saves an intent's "title" extra as notificationTitle and its data
 * URI as openedByURL in the package's ".v2.playerprefs" preferences, both at launch and on a new
 * intent. Each test runs its steps in order, so later asserts see what earlier steps wrote.
 */
package com.melmevo.casanovaknight;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CustomMainActivityTest
{
	private static String pref(String key)
	{
		Context context = RuntimeEnvironment.getApplication();
		// Returns null when the activity never wrote the key, which the asserts take to mean
		// nothing was stored.
		return context.getSharedPreferences(context.getPackageName() + ".v2.playerprefs", Context.MODE_PRIVATE).getString(key, null);
	}

	private static Intent link(String url)
	{
		return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	}

	@Test
	public void launchStoresTitleAndURLUnlessFromRecents()
	{
		Intent intent = link("casanovaknight://a").putExtra("title", "T");
		// A copy gets the recents flag, so the unflagged intent stays available for the second
		// launch.
		Robolectric.buildActivity(CustomMainActivity.class, new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY)).setup();
		assertEquals(null, pref("notificationTitle"));
		assertEquals(null, pref("openedByURL"));
		Robolectric.buildActivity(CustomMainActivity.class, intent).setup();
		assertEquals("T", pref("notificationTitle"));
		assertEquals("casanovaknight://a", pref("openedByURL"));
	}

	@Test
	public void newIntentReplacesTitleAndKeepsURLWithoutData()
	{
		ActivityController<CustomMainActivity> controller = Robolectric.buildActivity(CustomMainActivity.class, link("casanovaknight://a")).setup();
		// This intent has no data, so openedByURL still holds the launch URI.
		controller.newIntent(new Intent().putExtra("title", "N"));
		assertEquals("N", pref("notificationTitle"));
		assertEquals("casanovaknight://a", pref("openedByURL"));
		controller.newIntent(link("casanovaknight://b"));
		// Without a title extra, the stored title becomes empty rather than staying "N".
		assertEquals("", pref("notificationTitle"));
		assertEquals("casanovaknight://b", pref("openedByURL"));
	}
}
