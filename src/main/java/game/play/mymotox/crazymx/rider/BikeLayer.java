/*
 * Loads a LevelHelper file chosen by the current stage and level, adds its objects to the given
 * Box2D world and layer, and keeps the loader's game world size as a rectangle. The physics the
 * loader created are removed again when the layer exits.
 */
package game.play.mymotox.crazymx.rider;

import com.badlogic.gdx.physics.box2d.World;

import game.play.mymotox.crazymx.common.AppConfig;
import game.play.mymotox.crazymx.managers.StageManager;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.levelhelper.LevelHelperLoader;
import org.cocos2d.types.CGRect;

public class BikeLayer extends GameLayerBase {

	private LevelHelperLoader loader;

	private CGRect gameWorldRect;

	private CCLayer layer;

	private World world;

	public BikeLayer(World world, CCLayer layer) {
		this.world = world;
		this.layer = layer;
		buildBike(world, layer);
	}

	private void buildBike(World world, CCLayer layer) {
		loader = new LevelHelperLoader();
		if (AppConfig.enabled) {
			loader.a(true);
		}
		String bikeFile = selectBikeFile();
		loader.initWithContentOfFile(bikeFile);
		loader.addObjectsToWorld(world, layer);
		setGameWorldRect(loader.gameWorldSize());
	}

	private String selectBikeFile() {
		int level = StageManager.level;
		// Wraps any stage onto 1 to 3: stage 4 gives (3 % 3) + 1 = 1, so stage 4 at level 2 loads
		// moto1_2.plhs.
		int stage = (StageManager.stage - 1) % 3 + 1;
		String bikeFile = String.format("moto%d_%d.plhs", stage, level);
		return bikeFile;
	}

	public CGRect getGameWorldRect() {
		return gameWorldRect;
	}

	public void setGameWorldRect(CGRect gameWorldRect) {
		this.gameWorldRect = gameWorldRect;
	}

	@Override
	public void onEnter() {
		super.onEnter();
	}

	@Override
	public void onExit() {
		super.onExit();
		loader.removeAllPhysics();
	}

}
