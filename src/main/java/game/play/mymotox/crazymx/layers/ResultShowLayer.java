/*
 * Shows the stage-selection screen for one map: it loads its sprite frames, reads how many stages
 * of the current map were passed, and puts a selector on the furthest one. A touch inside any
 * passed stage's sprite moves the selector there and records that stage as grade. Starting play
 * copies map and grade into StageManager, shows a loading sprite and, after a short delay,
 * replaces the scene with a new GameScene. Leaving the layer unloads its frames and texture.
 */
package game.play.mymotox.crazymx.layers;

import android.view.MotionEvent;

import game.play.mymotox.crazymx.common.Log2;
import game.play.mymotox.crazymx.managers.PreferenceStore;
import game.play.mymotox.crazymx.managers.StageManager;
import game.play.mymotox.crazymx.scenes.GameScene;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class ResultShowLayer extends CacheLayer {
	/**
	 * Static, so map, passedStage and grade are shared by every instance and survive between
	 * visits.
	 */
	private static int map = 1;
	private static int passedStage = 1;
	private static int grade = 1;


	private CCSprite map101;
	private CCSprite map102;
	private CCSprite map103;
	private CCSprite map104;
	private CCSprite map105;
	private CCSprite map106;
	private CCSprite map107;
	private CCSprite map108;
	private CCSprite map109;
	private CCSprite selectnumber;
	private CCSprite stage_1;
	private CCSprite stage_2;
	private CCSprite stage_3;
	private CCSprite loading;


	public ResultShowLayer() {
		cache.addSpriteFrames("crazymxshowland.plist");
		// Captured at construction; onEnter later reads saved progress for this map.
		map = StageManager.stage;
	}

	private CGPoint findStageAt(CGPoint pos) {
		CGPoint result = null;
		try {
			// Only stages 1 to passedStage are tested, so stages beyond the saved progress cannot
			// be picked; the first sprite containing the point wins.
			for(int i=1; i<=passedStage; i++) {
				CCSprite spr = getMapSprite(i);
				if(CGRect.containsPoint(spr.getBoundingBox(), pos)) {
					result = spr.getPosition();
					// Side effect: the chosen stage becomes the level that ccsstartGame hands to
					// StageManager.
					grade = i;
					break;
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();

		CCDirector director = CCDirector.sharedDirector();
		CGPoint touched = CGPoint.make(x, y);
		// Android touch coordinates grow downward from the top; convertToGL flips them into the
		// space the bounding boxes use.
		touched = director.convertToGL(touched);

		CGPoint position = findStageAt(touched);
		if(position != null) {
			selectnumber.setPosition(position);
		} 

		return true;
	}

	private void moveSelectorTo(int pos) {
		try {
			CCSprite spr = getMapSprite(pos);
			CGPoint position = spr.getPosition();
			selectnumber.setPosition(position);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	private void showStageImage(int stage) {
		// Values other than 1, 2 or 3 leave all three stage images as they were.
		switch(stage) {
		case 1:
			stage_1.setVisible(true);
			stage_2.setVisible(false);
			stage_3.setVisible(false);
			break;
		case 2:
			stage_1.setVisible(false);
			stage_2.setVisible(true);
			stage_3.setVisible(false);
			break;
		case 3:
			stage_1.setVisible(false);
			stage_2.setVisible(false);
			stage_3.setVisible(true);
			break;
		}
	}
	private CCSprite getMapSprite(int pos) {
		CCSprite result = null;
		// Positions outside 1 to 9 return null.
		switch(pos) {
		case 1:
			result = map101;
			break;
		case 2:
			result = map102;
			break;
		case 3:
			result = map103;
			break;
		case 4:
			result = map104;
			break;
		case 5:
			result = map105;
			break;
		case 6:
			result = map106;
			break;
		case 7:
			result = map107;
			break;
		case 8:
			result = map108;
			break;
		case 9:
			result = map109;
			break;
		}
		return result;
	}


	// shows the sprites of all stages above lastStage, from 9 downwards
	private void showStagesUpTo(int lastStage) {
		try {
			// With lastStage 3 this makes sprites 9 down to 4 visible; with 9 it shows none.
			for(int i=9; i>lastStage; i--) {
				CCSprite spr = getMapSprite(i);
				spr.setVisible(true);
			}
		} catch(Exception ex) {
			ex.printStackTrace();
			return;
		}
	}	

	@Override
	public void onEnter() {
		super.onEnter();		
		String key = StageManager.getInstance().stagePrefKey(map);
		// The saved value defaults to 1, so a map with no progress starts with only stage 1
		// selectable.
		passedStage = (Integer)(PreferenceStore.getInstance().getValue(key, 1));
		grade = passedStage;
		showStagesUpTo(passedStage);
		moveSelectorTo(passedStage);
		setIsTouchEnabled(true);		
		showStageImage(map);
	}

	@Override
	public void onExit() {
		super.onExit();
		CCSpriteFrameCache.sharedSpriteFrameCache().removeSpriteFramesFromFile("crazymxshowland.plist");
		// Releases the same plist frames and texture the constructor loaded.
		CCTextureCache.sharedTextureCache().removeTexture("crazymxshowland.png");
	}


	public void ccscloseBg(Object sender) {
		Log2.debug("game", "closeBg");		
		StageManager.getInstance().switchScene(0);
	}
	public void ccsdelaySometime(Object sender){
		CCDirector.sharedDirector().replaceScene(GameScene.create());
	}
	public void ccsstartGame(Object sender) {
		StageManager.stage = map;
		StageManager.level = grade;
		loading.setVisible(true);
		// Touch is turned off so no further tap can change grade while the scene change is
		// pending.
		setIsTouchEnabled(false);
		// The 0.1 s delay lets a frame with the loading sprite be drawn before GameScene.create
		// runs.
		runAction(CCSequence.actions(CCDelayTime.action(0.1f), CCCallFuncN.action(this, "ccsdelaySometime")));
	}

}
