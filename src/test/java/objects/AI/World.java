package objects.AI;

import com.sun.j3d.utils.geometry.Primitive;
import com.sun.j3d.utils.picking.PickTool;
import com.sun.j3d.utils.universe.PlatformGeometry;

import java.lang.reflect.Field;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Locale;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.VirtualUniverse;
import javax.vecmath.Vector3d;

import main.AmmoManager;
import main.TerrainManager;

import utils.Logger;

/**
 * The shipped map joined as Controller joins it (terrain, player's ammo and body on the steering
 * group), made live without a window. Behaviours do not run here: tests call update() themselves.
 */
public class World {

	Logger log = new Logger(Logger.NOTE | Logger.OUT_TO_FILE);
	TerrainManager terrain;
	TransformGroup steer = new TransformGroup();
	AmmoManager ammoManager;

	World() {
		BranchGroup scene = new BranchGroup();
		terrain = terrain(log, scene);
		scene.addChild(terrain.getTerrain());
		steer.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
		steer.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
		Transform3D view = new Transform3D();
		view.rotY(-Math.PI);
		view.setTranslation(terrain.getStartPosition());
		steer.setTransform(view);
		ammoManager = new AmmoManager(steer, scene, terrain, "fire", log, terrain.getObjectManager());
		Transform3D belowEye = new Transform3D();
		belowEye.setTranslation(new Vector3d(0, -0.35, -0.1));
		TransformGroup playerModel = new TransformGroup(belowEye);
		PlatformGeometry platformGeometry = new PlatformGeometry();
		playerModel.addChild(terrain.getPlayerBody(platformGeometry, ammoManager));
		platformGeometry.addChild(playerModel);
		steer.addChild(platformGeometry);
		scene.addChild(steer);
		new Locale(new VirtualUniverse()).addBranchGraph(scene);
	}

	/**
	 * The shipped map's terrain. Primitives share cached geometry, which an earlier live world has
	 * made unchangeable, so the cache is cleared first.
	 */
	public static TerrainManager terrain(Logger log, BranchGroup scene) {
		Primitive.clearGeometryCache();
		return new TerrainManager("arena", new PickTool(scene), log);
	}

	/**
	 * AIs are numbered in build order: 0 '*' straight ahead of S, 1 '/', 2 '-', 3 '\'.
	 */
	AI ai(int aiNumber) {
		return (AI) terrain.getObjectManager().getObjectList().get(aiNumber);
	}

	static Object field(Object object, String name) throws Exception {
		Field field = object.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(object);
	}
}
