package objects.Effects;

import com.sun.j3d.utils.geometry.Sphere;
import com.sun.j3d.utils.image.TextureLoader;

import javax.media.j3d.Appearance;
import javax.media.j3d.Material;
import javax.media.j3d.Switch;
import javax.media.j3d.Texture2D;
import javax.media.j3d.TextureAttributes;
import javax.media.j3d.Transform3D;
import javax.vecmath.Color3f;
import javax.vecmath.Vector3d;

import objects.DynamicObject;
import objects.DynamicObjectManager;

import utils.Logger;

public class Explosion implements DynamicObject {
	private static final int DELAY = 100;
	private Switch explosion;
	private Texture2D flames;
	private String type;
	private Logger log;

	/**
	 * Create explosion <br>
	 * right now type determine which picture to use for texture mapping
	 * 
	 * @param size
	 *            furthest extend of the explosion
	 * @param type
	 *            type of explosion (to determine image)
	 * @param objectManager
	 */
	public Explosion(float size, String type, DynamicObjectManager objectManager) {
		// type picks the texture file: "fire" loads ./images/fire.jpg, relative to the working
		// directory.
		this.type = type;
		
		// Create the Texture Loader for the image file
		TextureLoader loader = new TextureLoader("./images/" + type + ".jpg", null);
		// loader.getTexture() creates a texture2D object
		flames = (Texture2D) loader.getTexture();
		
		createObject(size);
		
		// Must follow createObject, which creates the spheres this styles.
		createAppearance();
	}
	
	public Switch getExplosion() {
		return explosion;
	}

	private void createAppearance() {
		Appearance tempAppearance = null;
		float colorRatio = 1.0f;
		for (int counter=0; counter < explosion.numChildren(); counter++) {
			tempAppearance = new Appearance();

			// Attach TextureAttributes
			TextureAttributes textureAttributes = new TextureAttributes();
			textureAttributes.setTextureMode(TextureAttributes.MODULATE);
			tempAppearance.setTextureAttributes(textureAttributes);
			tempAppearance.setTexture(flames);

			// Create a material
			Material material = new Material(new Color3f(0.5f, colorRatio, 0.0f), new Color3f(0.5f, colorRatio, 0.0f),
					new Color3f(0.5f, colorRatio, 0.0f), new Color3f(1f, 1f, 1f), 0.0f);
			material.setLightingEnable(true);
			tempAppearance.setMaterial(material);
			// The green component halves per sphere (1.0, 0.5, 0.25, 0.125), so larger spheres
			// shift toward red.
			colorRatio -= colorRatio/2;
			
			// The cast holds because createObject adds only Spheres.
			Sphere sphere = (Sphere) explosion.getChild(counter);
			sphere.setAppearance(tempAppearance);
		}
	}
	
	/**
	 * create the explosion switch
	 * @param size furthest extend of the explosion
	 */
	private void createObject(float size) {
		explosion = new Switch();
		// lets showSeries change the shown sphere once the switch is live
		explosion.setCapability(Switch.ALLOW_SWITCH_WRITE);
		
		// Lets code holding the Switch get back to this Explosion.
		explosion.setUserData(this);
		
		int counter = 0;
		// Radii start at size/4 and grow by half while below size, at most five. For size 0.5 that
		// gives 0.125, 0.1875, 0.28125 and 0.421875, then 0.63 stops it: four spheres. A size of
		// zero or less gives none.
		for (float step = size/4; counter < 5 && step < size; step += step / 2, counter++) {
			explosion.addChild(new Sphere(step, 6, 36));
			explosion.setWhichChild(Switch.CHILD_NONE);
		}
	}

	/**
	 * Blocks the calling thread DELAY ms per sphere, 400 ms for four. An interrupt only shortens a
	 * frame, and the switch always ends hidden.
	 */
	public void showSeries() {
		for (int i = 0; i < explosion.numChildren(); i++) {
			explosion.setWhichChild(i);
			try{
				Thread.sleep(DELAY);
			} catch (Exception e) {
				
			}
		}
		explosion.setWhichChild(Switch.CHILD_NONE);
	}
	
	/**
	 * getPosition reuses these and returns the same Vector3d each call, so copy it to keep a value
	 * past the next call.
	 */
	Transform3D location = new Transform3D();
	Vector3d thisPosition = new Vector3d();

	@Override
	public Vector3d getPosition() {
		getExplosion().getLocalToVworld(location);
		location.get(thisPosition);
		return thisPosition;
	}

	/**
	 * not used
	 */
	@Override
	public void collidingEffectOn(DynamicObject data) {

	}

	/**
	 * An explosion has zero range, takes no damage and has no name.
	 */
	@Override
	public double getRange() {
		return 0.0;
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
