/*
 * Sets up the game's activity as a full-screen, landscape GL view that the cocos2d director draws
 * into, then opens the first scene. The activity's lifecycle calls drive the director and the
 * sound manager. Pausing always stops both. Resuming restarts the director only if it was running
 * when the activity paused, so a pause the player chose in the game stays in force after the app
 * returns.
 */
package game.play.mymotox.crazymx;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import game.play.mymotox.crazymx.common.AppConfig;
import game.play.mymotox.crazymx.managers.PreferenceStore;
import game.play.mymotox.crazymx.managers.SoundManager;
import game.play.mymotox.crazymx.managers.StageManager;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;

public class MXMayhemLiteActivity extends Activity {

	/** the game's own pause (the HUD's) had paused the director when the activity paused */
	private boolean gamePaused;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so this comes
		// before the view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		CCGLSurfaceView surfaceView = new CCGLSurfaceView(this);
		setContentView(surfaceView);

		CCDirector director = CCDirector.sharedDirector();
		director.attachInView(surfaceView);
		// Fixes the director's screen size at 800x480, the same size the scale factors below map
		// device pixels to.
		director.setScreenSize(800, 480);
		// 1/60 s, about 16.7 ms between frames.
		director.setAnimationInterval(1.0f / 60);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Device pixels to 800x480 units: on a 1600x960 screen scaleX and scaleY are both 0.5, and
		// on an 800x480 screen both are 1.
		AppConfig.scaleX = 800.0f / dm.widthPixels;
		AppConfig.scaleY = 480.0f / dm.heightPixels;

		// The preference store gets its context here, before any scene is built.
		PreferenceStore.getInstance().init(this);
		StageManager.getInstance().switchScene(0);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Records whether the director was already paused, for example by the HUD's pause button,
		// before this pause overwrites that state.
		gamePaused = CCDirector.sharedDirector().getIsPaused();
		CCDirector.sharedDirector().pause();
		SoundManager.getInstance().pauseAll();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// If the player had paused the game, the director stays paused until the pause layer
		// resumes it.
		if (!gamePaused) {
			CCDirector.sharedDirector().resume();
		}
		SoundManager sound = SoundManager.getInstance();
		// Sound always pauses in onPause but resumes only while the static music switch is on.
		if (SoundManager.musicEnabled) {
			sound.resumeAll();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the director once the activity is gone.
		CCDirector.sharedDirector().end();
	}
}
