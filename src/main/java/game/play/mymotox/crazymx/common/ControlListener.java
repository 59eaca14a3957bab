/*
 * Callbacks that a controller host implements: start, stop and pause, plus queries for whether an
 * action is held and at what degree.
 */
package game.play.mymotox.crazymx.common;

import game.play.mymotox.crazymx.controls.ControlType;

public interface ControlListener {

	void start();

	void stop();

	void pause();

	boolean isActive(ControlType action);

	int getDegree(ControlType action);

}
