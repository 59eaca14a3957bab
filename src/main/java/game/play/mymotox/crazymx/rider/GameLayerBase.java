/*
 * Base for game nodes, with an empty per-frame update and empty enter and exit hooks, plus helpers
 * that read control state through AppConfig.listener, which GameScene sets to itself.
 */
package game.play.mymotox.crazymx.rider;

import game.play.mymotox.crazymx.common.AppConfig;
import game.play.mymotox.crazymx.controls.ControlType;

import org.cocos2d.nodes.CCSprite;

public abstract class GameLayerBase extends CCSprite {
	
	public void update(float dt) {

	}

	@Override
	public void onEnter() {

	}

	@Override
	public void onExit() {

	}
	
	protected boolean isPressed(ControlType type) {
		return AppConfig.listener.isActive(type);
	}
	
	protected int getInputState(ControlType type) {
		return AppConfig.listener.getDegree(type);
	}

}
