/*
 * A fixed point in the world posing as a DynamicObject: it reports a range of 0.5, deals no
 * damage, returns a null name and does nothing on collision.
 */
package objects.Spells;

import javax.media.j3d.TransformGroup;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

import main.TerrainManager;

import objects.DynamicObject;

import utils.Logger;

public class Trap implements DynamicObject {
	private static double range = 0.5;
	private Vector3d position;
	
	public Trap (TransformGroup steerTransformGroup,TerrainManager terrain, Logger log, Point3d position) {
		// Copied, so changing the caller's point later does not move the trap; the other arguments
		// are ignored.
		this.position = new Vector3d(position);
	}


	@Override
	public Vector3d getPosition() {
		return position;
	}

	@Override
	public double getRange() {
		return range;
	}

	@Override
	public void collidingEffectOn(DynamicObject data) {

	}

	@Override
	public int doDamage(int[] damage) {
		return 0;
	}


	@Override
	public String getName() {
		return null;
	}

}
