/*
 * Fire-typed Spell: the type "fire" makes Spell load the fire explosion image and deal fire
 * damage, and this class supplies the beam's red appearance.
 */
package objects.Spells;

import javax.media.j3d.Appearance;
import javax.media.j3d.Material;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Color3f;

import main.TerrainManager;

import objects.DynamicObjectManager;

import utils.Logger;

public class FireSpell extends Spell {
	private static final String TYPE = "fire";

	public FireSpell(TransformGroup steerTransformGroup, TerrainManager terrain, Logger log, DynamicObjectManager objectManager) {
		super(steerTransformGroup, TYPE, terrain, log, objectManager);
	}

	@Override
	protected Appearance makeAppearance() {
		Color3f mediumRed = new Color3f(1.0f, 0.4f, 0.3f);
		Color3f black = new Color3f(0.0f, 0.0f, 0.0f);
		Color3f specular = new Color3f(0.9f, 0.9f, 0.9f);

		// Black emission means the beam shows red only under light; shininess 80 with near-white
		// specular gives a small, bright highlight.
		Material redMaterial = new Material(mediumRed, black, mediumRed, specular, 80.0f);

		redMaterial.setLightingEnable(true);

		Appearance redAppearance = new Appearance();
		redAppearance.setMaterial(redMaterial);

		return redAppearance;
	}
}
