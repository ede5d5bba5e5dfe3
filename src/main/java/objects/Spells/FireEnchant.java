/*
 * Fire variant of Enchant; its constructor only forwards the caster's transform group, terrain and
 * logger.
 */
package objects.Spells;

import javax.media.j3d.TransformGroup;

import main.TerrainManager;

import utils.Logger;

public class FireEnchant extends Enchant {

	public FireEnchant(TransformGroup steerTransformGroup, TerrainManager terrain, Logger log) {
		super(steerTransformGroup, terrain, log);
	}
}
