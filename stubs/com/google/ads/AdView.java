// Stand-in for the ad SDK's banner view: it keeps what it is given until destroyed, shows no ad and
// uses no network.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
	public final AdSize adSize;
	public final String adUnitId;
	public AdRequest request;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		this.adSize = adSize;
		this.adUnitId = adUnitId;
	}

	/**
	 * Only stores the request for tests to read, while the SDK's loadAd fetches and shows an ad.
	 */
	public void loadAd(AdRequest request) {
		this.request = request;
	}

	/**
	 * Only clears the stored request, so a test can see that it ran.
	 */
	public void destroy() {
		request = null;
	}
}
