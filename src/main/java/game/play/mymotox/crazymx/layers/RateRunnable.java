package game.play.mymotox.crazymx.layers;

import android.content.Intent;
import android.net.Uri;

import game.play.mymotox.crazymx.common.AppConfig;

public class RateRunnable implements Runnable {

	public RateRunnable(MMenuLayer menuLayer) {
	}

	@Override
	public void run() {
		Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.marketDetailsUrl));
		org.cocos2d.e.c.e().b().startActivity(myIntent);
	}
}
