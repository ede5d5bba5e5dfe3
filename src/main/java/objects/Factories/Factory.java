package objects.Factories;

import com.sun.j3d.utils.picking.PickTool;
import com.sun.j3d.utils.universe.PlatformGeometry;

import javax.media.j3d.Node;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Vector3d;

import main.AmmoManager;
import main.TerrainManager;

import objects.AI.EvolutionGenePool;
import objects.DynamicObjectManager;
import objects.Spells.FireSpell;
import objects.Spells.Spell;

import utils.Logger;

/**
 * Static entry points that hand each request on to the factory building that kind of object.
 */
public abstract class Factory {

	/**
	 * Made on first use and shared by every static shape, so its three textures load only once.
	 */
	private static StaticFactory staticFactory;

	/**
	 * The type "fire" gives a FireSpell; no other type is known.
	 */
	public static Spell getSpell(TransformGroup steerTransformGroup, String type, TerrainManager terrain, Logger log, DynamicObjectManager objectManager) {
		if (type.equalsIgnoreCase(Spell.FIRE)) {
			return new FireSpell(steerTransformGroup, terrain, log, objectManager);
		}
		return null;
	}

	public static Node getStaticObject(char type, double z, double x, int y, PickTool pickTool) {
		if (staticFactory == null) {
			staticFactory = new StaticFactory();
		}
		return staticFactory.getObject(type, z, x, y, pickTool);
	}

	public static Node getNormalAI(Vector3d position, Logger log, DynamicObjectManager objectManager, AmmoManager ammoManager, TerrainManager terrain, PickTool pickTool, int aiNumber, EvolutionGenePool genePool) {
		return AIFactory.createNormalAI(position, log, objectManager, ammoManager, terrain, pickTool, aiNumber, genePool);
	}

	public static Node getPlayer(PlatformGeometry platformGeometry, Logger log, DynamicObjectManager objectManager, AmmoManager ammoManager, TerrainManager terrain) {
		return PlayerSpawner.getAvatar(platformGeometry, log, objectManager, ammoManager, terrain);
	}
}
