/*
 * Holds shared static settings for the controllers: an on/off flag, scale factors that map touch
 * coordinates to scene coordinates, the listener that receives control events, and two store
 * links. GameRestarter passes end-of-round events on to that listener.
 */
package game.play.mymotox.crazymx.common;

import game.play.mymotox.crazymx.MXMayhemLiteActivity;

/**
 * 游戏内部配置参数
 */
public class AppConfig {

	public static boolean enabled = false;
	
	/**
	 * 触摸 X 坐标到场景坐标的缩放系数
	 */
	public static float scaleX = 1.0f;
	/**
	 * 触摸 Y 坐标到场景坐标的缩放系数
	 */
	public static float scaleY = 1.0f;

	/**
	 * This starts as null, so it must be assigned before any GameRestarter method runs. Restart
	 * and out-of-bounds both call stop, while reaching the end calls pause.
	 */
	public static ControlListener listener = null;
	
	public static String marketSearchUrl = "market://search?q=pub:ExampleStudio";
	public static String marketDetailsUrl = "market://details?id=" + MXMayhemLiteActivity.class.getPackage().getName();

	/**
	 * 一局的重新开始与结束
	 */
	public static class GameRestarter {

		public static void restart() {
			listener.stop();
		}

		public static void onOutOfBounds() {
			listener.stop();
		}

		public static void onReachedEnd() {
			listener.pause();
		}
	}
}
