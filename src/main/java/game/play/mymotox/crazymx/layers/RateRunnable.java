/*
 * Opens the URL in AppConfig.marketDetailsUrl with a view intent, started from the director's
 * activity; the menu layer passed to the constructor is not kept.
 */
package game.play.mymotox.crazymx.layers;

import android.content.Intent;
import android.net.Uri;

import game.play.mymotox.crazymx.common.AppConfig;

import org.cocos2d.nodes.CCDirector;

public class RateRunnable implements Runnable {

	public RateRunnable(MMenuLayer menuLayer) {
	}

	@Override
	public void run() {
		Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.marketDetailsUrl));
		// If no installed activity handles the URL, startActivity throws
		// ActivityNotFoundException.
		CCDirector.sharedDirector().getActivity().startActivity(myIntent);
	}
}
