/** Stand-in for the StartApp splash settings (not served by any registry): stores nothing. */
package com.startapp.android.publish.splash;

public class SplashConfig {
	public enum Theme { SKY }

	public SplashConfig setTheme(Theme theme) {
		return this;
	}

	public SplashConfig setLogo(int resId) {
		return this;
	}

	public SplashConfig setAppName(String name) {
		return this;
	}
}
