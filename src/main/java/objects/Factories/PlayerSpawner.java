/*
 * Builds a Player on the given platform geometry and managers and returns only its avatar node for
 * the scene graph.
 */
package objects.Factories;

import com.sun.j3d.utils.universe.PlatformGeometry;

import javax.media.j3d.Node;

import main.AmmoManager;
import main.TerrainManager;

import objects.AI.Player;
import objects.DynamicObjectManager;

import utils.Logger;

public class PlayerSpawner extends Factory {
	public static Node getAvatar(PlatformGeometry platformGeometry, Logger log, DynamicObjectManager objectManager,
			AmmoManager ammoManager, TerrainManager terrain) {
		return (new Player(platformGeometry, log, objectManager, ammoManager, terrain)).getAvatar();
	}
}
