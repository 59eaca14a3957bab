package game.play.mymotox.crazymx.common;

/**
 * Logging is switched off; all methods do nothing.
 */
public class Log2 {

	public static void debug(String tag, String msg) {
	}
	
	public static void info(String tag, String msg) {
	}
	
	/**
	 * The throwable is dropped without being logged or rethrown.
	 */
	public static void error(String tag, Throwable t) {
	}
}
