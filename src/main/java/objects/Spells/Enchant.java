/*
 * An enchant spell whose constructor accepts the caster's steering group, terrain and logger.
 */
package objects.Spells;

import javax.media.j3d.TransformGroup;

import main.TerrainManager;

import utils.Logger;

public class Enchant {

	public Enchant(TransformGroup steerTransformGroup, TerrainManager terrain, Logger log) {
	}
}
