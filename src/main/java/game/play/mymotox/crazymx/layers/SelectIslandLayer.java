/*
 * Runs a three-island carousel for choosing a map. The index map decides which island sprite is
 * shown, how many stars are lit and which arrow buttons appear; the left and right buttons slide
 * the current island off one side and its neighbour in from the other over 0.5 s, then save the
 * new index under "map". The arrow buttons are disabled when a slide starts and re-enabled only
 * when the incoming island's callback runs, which keeps slides from overlapping. Play hands the
 * index to StageManager and switches scene, and the frames loaded by the constructor are released
 * on exit.
 */
package game.play.mymotox.crazymx.layers;

import game.play.mymotox.crazymx.common.Log2;
import game.play.mymotox.crazymx.managers.PreferenceStore;
import game.play.mymotox.crazymx.managers.SoundManager;
import game.play.mymotox.crazymx.managers.StageManager;

import org.cocos2d.actions.instant.CCCallFuncND;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class SelectIslandLayer extends CacheLayer {
	public final static int MapIndex_1	 	= 1;
	public final static int MapIndex_2		= 2;
	public final static int MapIndex_3		= 3;

	private int map;
	/**
	 * Upper bound of the carousel; updateMenuArrows and showCurrentMap both test against it.
	 */
	private int mapCount;

	/**
	 * Duration in seconds of each slide action.
	 */
	private float speed;
	/**
	 * Slides off the right edge aim past this x.
	 */
	private float screenWidth;	

	private CCSprite mapisland1;
	private CCSprite mapisland2;
	private CCSprite mapisland3;

	private CCSprite star01;
	private CCSprite star02;
	private CCSprite star03;
	
	private CCMenuItemImage playLeftMenuImage;
	private CCMenuItemImage playRightMenuImage;
	
	public SelectIslandLayer() {
		Log2.debug("SelectIslandLayer", "SelectIslandLayer");
		cache.addSpriteFrames("crazymxselectland.plist");
		initState();
	}
	
	private void updateMenuArrows(int pos) {
		// At the first island the left arrow hides and at the last the right arrow hides; with
		// three islands, index 2 shows both.
		if(pos == 1) {
			playLeftMenuImage.setVisible(false);
			playRightMenuImage.setVisible(true);
		} else if(pos == mapCount) {
			playLeftMenuImage.setVisible(true);
			playRightMenuImage.setVisible(false);
		} else {
			playLeftMenuImage.setVisible(true);
			playRightMenuImage.setVisible(true);
		}
	}

	/**
	 * Indexes outside 1 to 3 return null.
	 */
	private CCSprite getIsland(int index) {
		CCSprite result = null;

		switch(index) {
		case MapIndex_1:
			result = this.mapisland1;
			break;
		case MapIndex_2:
			result = this.mapisland2;
			break;
		case MapIndex_3:
			result = this.mapisland3;
			break;
		}
		return result;
	}

	private void initState() {
		map = 1;
		mapCount = 3;
		speed = 0.5f;
		screenWidth = 800;
	}

	private CCSprite getStar(int index) {
		CCSprite result = null;

		switch(index) {
		case 1:
			result = this.star01;
			break;
		case 2:
			result = this.star02;
			break;
		case 3:
			result = this.star03;
			break;
		}
		return result;
	}

	private void updateStars(int selectedStar) {

		for(int i=0; i<3; i++) {
			// Stars 1 to selectedStar are shown and the rest hidden: selectedStar 2 lights star01
			// and star02 and hides star03.
			if(i+1<=selectedStar) {
				getStar(i+1).setVisible(true);
			} else {
				getStar(i+1).setVisible(false);
			}

		}
	}

	public void showCurrentMap() {
		Log2.debug("setShowMap", "setShowMap");

		// An out-of-range index is reset and saved as 1, and this call returns without showing any
		// island.
		if(map < 1 || map > mapCount) {
			PreferenceStore.getInstance().putValue("map", 1);
			map = 1;
			return;
		}

		try {
			CCSprite island = getIsland(map);
			if(island == null) {
				Log2.debug("setShowMap", "####"+map);
			}
			island.setVisible(true);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		updateMenuArrows(map);
		updateStars(map);
	}	

	public void slideOut(CCSprite sprite) {
		// The resting position is read first so the callback can put the sprite back there after
		// hiding it.
		CGPoint position = sprite.getPosition();
		CGSize contentSize = sprite.getContentSize();

		// The target is half the sprite's width past screenWidth, so the sprite ends fully beyond
		// the right edge.
		CCMoveTo slide = CCMoveTo.action(speed, CGPoint.ccp(contentSize.width / 2 + screenWidth, position.y));
		CCCallFuncND callback = CCCallFuncND.action(this, "ccscallbackOut", position);
		CCSequence sequence = CCSequence.actions(slide, callback);			
		sprite.runAction(sequence);
	}

	/**
	 * Changes whether the arrow items respond to taps; whether they are drawn is left to
	 * updateMenuArrows.
	 */
	public void setMenuArrowsVisible(boolean visible) {
		playLeftMenuImage.setIsEnabled(visible);
		playRightMenuImage.setIsEnabled(visible);
	}

	public void slideIn(CCSprite sprite) {
		CGPoint position = sprite.getPosition();

		// Starts just off the left edge, half its width left of x 0, then moves back to the
		// position read above.
		sprite.setPosition(-(sprite.getContentSize().width/2), position.y);		
		sprite.setVisible(true);
		CCMoveTo slide = CCMoveTo.action(speed, CGPoint.ccp(position.x, position.y));
		CCCallFuncND callback = CCCallFuncND.action(this, "ccscallbackIn", position);
		CCSequence sequence = CCSequence.actions(slide, callback);		
		sprite.runAction(sequence);
	}

	public void slideOutLeft(CCSprite sprite) {
		CGPoint position = sprite.getPosition();
		CGSize contentSize = sprite.getContentSize();

		CCMoveTo slide = CCMoveTo.action(speed, CGPoint.ccp(-(contentSize.width / 2), position.y));
		CCCallFuncND callback = CCCallFuncND.action(this, "ccscallbackOut", position);
		CCSequence sequence = CCSequence.actions(slide, callback);				
		sprite.runAction(sequence);
	}
	
	public void slideInFromRight(CCSprite sprite) {
		CGPoint position = sprite.getPosition();
		CGSize contentSize = sprite.getContentSize();

		// Mirror of slideIn, starting just past the right edge and moving back to the position
		// read above.
		sprite.setPosition((contentSize.width / 2) + screenWidth, position.y);		
		sprite.setVisible(true);
		CCMoveTo slide = CCMoveTo.action(speed, CGPoint.ccp(position.x, position.y));
		CCCallFuncND callback = CCCallFuncND.action(this, "ccscallbackIn", position);
		CCSequence sequence = CCSequence.actions(slide, callback);		
		sprite.runAction(sequence);
	}

	// CCCallFuncND actions

	public void ccscallbackIn(Object senderObject, Object dataObject) {
		// Sets the exact resting point, then re-enables the arrows the button handler disabled;
		// only incoming slides re-enable them.
		CCSprite sprite = (CCSprite)senderObject;
		sprite.setPosition((CGPoint)dataObject);	
		setMenuArrowsVisible(true);
	}

	public void ccscallbackOut(Object senderObject, Object dataObject) {
		CCSprite sprite = (CCSprite)senderObject;
		CGPoint position = (CGPoint)dataObject;
		// Hidden first, then returned to its resting spot, so it is ready to slide in later from
		// that position.
		sprite.setVisible(false);
		sprite.setPosition(position);			
	}

	// CCMenuItem actions

	public void ccsplayGame(Object sender) {
		// The chosen island becomes the stage that BackgroundLayer and ResultShowLayer read.
		StageManager.stage = map;
		StageManager.getInstance().switchScene(1);
	}

	public void ccsplayLayerCloseButton(Object sender) {
		Log2.debug("game", "playLayerCloseButton");
		SoundManager.getInstance().playEffect(7);
		StageManager.getInstance().switchScene(0);
	}

	public void ccsplayLeftButton(Object sender) {
		Log2.debug("game", "playLeftButton");
		Log2.debug("map#####",""+map+" ");
		// Arrows are disabled before the slides start, so a second tap mid-slide cannot start
		// another pair of moves.
		setMenuArrowsVisible(false);
		slideOut(getIsland(map));
		// Current island exits to the right and the one at map-1 enters from the left; the index
		// changes only after both slides are set up.
		slideIn(getIsland(map-1));
		map--;
		
		// Stored under the same "map" key that showCurrentMap resets when the index is out of
		// range.
		PreferenceStore.getInstance().putValue("map", map);
		updateMenuArrows(map);
		updateStars(map);
		SoundManager.getInstance().playEffect(7);
	}

	public void ccsplayRightButton(Object sender) {
		Log2.debug("game", "playRightButton");
		setMenuArrowsVisible(false);
		slideOutLeft(getIsland(map));
		// Mirror of the left button: the current island exits left and the one at map+1 enters
		// from the right.
		slideInFromRight(getIsland(map+1));		
		map++;
		
		PreferenceStore.getInstance().putValue("map", map);
		updateMenuArrows(map);
		updateStars(map);
		
		SoundManager.getInstance().playEffect(7);
	}

	@Override
	public void onEnter() {
		super.onEnter();
		showCurrentMap();
	}

	@Override
	public void onExit() {
		super.onExit();
		// Unloads the plist frames and texture the constructor loaded.
		CCSpriteFrameCache.sharedSpriteFrameCache().removeSpriteFramesFromFile("crazymxselectland.plist");
		CCTextureCache.sharedTextureCache().removeTexture("crazymxselectland.png");
	}
}
