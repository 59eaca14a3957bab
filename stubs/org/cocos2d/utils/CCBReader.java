// Stand-in for cocos2d-android's CocosBuilder reader. No .ccb ships (engine scenes are not
// written): each file's scene is built from the layer class that the file roots. The layer's
// node-typed fields that are still null get a blank node of their type, each public ccs*
// method that takes one Object gets a menu item calling it, and those nodes are laid out on
// a grid so that none overlap. Where a .ccb names a member variable for a button, the item is
// that field, or sits in that field's menu; nodes that a .ccb leaves hidden start so.
package org.cocos2d.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCNode;

public class CCBReader {
	private static final Map<String, String> LAYERS = Map.of(
			"crazymxmenu.ccb", "MMenuLayer",
			"crazymxoption.ccb", "OptionLayer",
			"crazymxselectland.ccb", "SelectIslandLayer",
			"crazymxshowland.ccb", "ResultShowLayer",
			"hplay.ccb", "HplayLayer");
	// a handler's item, or the menu that holds it, as the .ccb files name their member variables
	private static final Map<String, String> MEMBERS = Map.of(
			"ccsplayLeftButton", "playLeftMenuImage",
			"ccsplayRightButton", "playRightMenuImage",
			"ccsHplayNextButtom", "howToPlayLayerMenu",
			"ccsHplaySecondMenuNextButton", "howToPlayLayerSecondMenu",
			"ccsHplaySecondMenuPreviowsButton", "howToPlayLayerSecondMenu",
			"ccsHplayThreeMenuDoneButton", "howToPlayLayerThreeMenu",
			"ccsHplayThreeMenuPreviowsButton", "howToPlayLayerThreeMenu");
	// nodes hidden (menus taking no touches) until their screen shows them
	private static final Set<String> HIDDEN = Set.of("howToPlaySecondLayer", "howToPlayThreeLayer",
			"howToPlayLayerSecondMenu", "howToPlayLayerThreeMenu");
	// handlers that a layer's own actions call, not buttons
	private static final Set<String> CALLBACKS = Set.of("ccsdelaySometime");

	public static CCScene sceneWithNodeGraphFromFile(String file) {
		try {
			// A file missing from LAYERS makes a class name ending in "null" and fails, whereas
			// the library reads any .ccb.
			CCNode layer = (CCNode) Class.forName("game.play.mymotox.crazymx.layers." + LAYERS.get(file))
					.getDeclaredConstructor().newInstance();
			List<CCNode> nodes = new ArrayList<>();
			for (Field field : layer.getClass().getDeclaredFields()) {
				field.setAccessible(true);
				if (!Modifier.isStatic(field.getModifiers()) && CCNode.class.isAssignableFrom(field.getType())
						&& !CCMenuItem.class.isAssignableFrom(field.getType()) && field.get(layer) == null) {
					CCNode node = (CCNode) field.getType().getDeclaredConstructor().newInstance();
					field.set(layer, node);
					layer.addChild(node);
					if (node instanceof CCMenu) {
						((CCMenu) node).setIsTouchEnabled(!HIDDEN.contains(field.getName()));
					} else {
						node.setVisible(!HIDDEN.contains(field.getName()));
						nodes.add(node);
					}
				}
			}
			CCMenu menu = new CCMenu();
			Method[] methods = layer.getClass().getMethods();
			Arrays.sort(methods, Comparator.comparing(Method::getName));
			for (Method method : methods) {
				if (method.getName().startsWith("ccs") && Arrays.equals(method.getParameterTypes(), new Class<?>[] { Object.class })
						&& !CALLBACKS.contains(method.getName())) {
					CCMenuItemImage item = new CCMenuItemImage(layer, method.getName());
					CCNode holder = menu;
					if (MEMBERS.containsKey(method.getName())) {
						Field field = layer.getClass().getDeclaredField(MEMBERS.get(method.getName()));
						field.setAccessible(true);
						if (field.getType() == CCMenuItemImage.class) {
							field.set(layer, item);
						} else {
							holder = (CCNode) field.get(layer);
						}
					}
					holder.addChild(item);
					nodes.add(item);
				}
			}
			layer.addChild(menu);
			for (int n = 0; n < nodes.size(); n++) {
				// Ten nodes per row, 80 apart, rows 96 lower from 432, whereas the library places
				// nodes where the file says. Node 12 sits at (200, 336).
				nodes.get(n).setPosition(40 + 80 * (n % 10), 432 - 96 * (n / 10));
			}
			CCScene scene = new CCScene();
			scene.addChild(layer);
			return scene;
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(file, e);
		}
	}
}
