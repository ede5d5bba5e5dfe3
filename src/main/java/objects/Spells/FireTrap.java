/*
 * Fire variant of Trap; forwards its arguments to Trap, which keeps only the position.
 */
package objects.Spells;

import javax.media.j3d.TransformGroup;
import javax.vecmath.Point3d;

import main.TerrainManager;

import utils.Logger;

public class FireTrap extends Trap {

	public FireTrap(TransformGroup steerTransformGroup, TerrainManager terrain, Logger log, Point3d position) {
		super(steerTransformGroup, terrain, log, position);
	}

}
