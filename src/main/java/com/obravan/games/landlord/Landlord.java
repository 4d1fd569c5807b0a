/*
 * On first run, reads the INSTALL_SHORTCUT app meta value to decide whether to install a launcher
 * shortcut with the app icon and name.
 */
package com.obravan.games.landlord;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.obravan.app.GameActivity;
import com.obravan.sdk.common.utils.BaseUtils;

public class Landlord extends GameActivity {
	private static final String TAG = "Landlord";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(isFirstRun()){
			String clazz = BaseUtils.getAppMeta(this, "INSTALL_SHORTCUT");
			// An empty value or "none" in any case skips the shortcut; "default" passes null as
			// the class, and any other value is passed on as the class name.
			if(!TextUtils.isEmpty(clazz) && !clazz.equalsIgnoreCase("none")){
				if(clazz.equalsIgnoreCase("default")){
					Log.d(TAG, "Install Default Shortcut.");
					installShortcut(com.melrirex.xsr.baidu.R.drawable.icon, getAppName(), null);
				} else {
					Log.d(TAG, "Install Shortcut : "+ clazz);
					installShortcut(com.melrirex.xsr.baidu.R.drawable.icon, getAppName(), clazz);
				}
			}
		}
	}
}
