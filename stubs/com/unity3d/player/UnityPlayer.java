// Stand-in for Unity's UnityPlayer: only the member that the activity uses.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer
{
	public static Activity currentActivity;
}
