package game.play.mymotox.crazymx.controls;

/**
 * Actions that a controller can press.
 */
public enum ControlType {
	/**
	 * Controllers press SpeedUp, TiltFore and TiltBack with degree 10, and Brake with 0.
	 */
	SpeedUp,
	Brake,
	TiltFore,
	TiltBack;
}
