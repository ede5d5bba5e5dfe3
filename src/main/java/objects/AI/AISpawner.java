/*
 * Builds spawner markers: each getObject call returns a new textured cylinder, placed by a
 * translation and swung back and forth about the vertical axis by a looping rotation interpolator.
 * One Appearance, made in the constructor, is shared by every cylinder. The DynamicObject methods
 * are stubs that report no position, zero range and no name, and take no damage.
 */
package objects.AI;

import com.sun.j3d.utils.geometry.Cylinder;
import com.sun.j3d.utils.image.TextureLoader;
import com.sun.j3d.utils.picking.PickTool;

import javax.media.j3d.Alpha;
import javax.media.j3d.Appearance;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.Material;
import javax.media.j3d.RotationInterpolator;
import javax.media.j3d.Texture2D;
import javax.media.j3d.TextureAttributes;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

import objects.DynamicObject;

import utils.Logger;

public class AISpawner implements DynamicObject  {
	private static final	float	        RADIUS	       = 0.5f;
	private static final	float	        HEIGHT	       = 1f;
	private static final	Color3f			grey		   = new Color3f( 0.5f, 0.5f, 0.5f );
	private static final	Color3f			white		   = new Color3f( 1.0f, 1.0f, 1.0f );
	private static final	Color3f			medgreen	   = new Color3f( 0.0f, 0.7f, 0.1f );
	private static final	String			CYL_TEX		   = "images/cobbles.jpg";

	private Appearance cylinderAppearance;
	
	private Logger log;
	
	private PickTool pickTool;
	
	public AISpawner(Logger log, PickTool pickTool)
	{
		this.log = log;
		this.pickTool = pickTool;
		// The texture is loaded once here, not once per cylinder built.
		cylinderAppearance = makeAppearance(medgreen,CYL_TEX );
	}

	public TransformGroup getObject(char characterAtPosition, double l, double w, int h)
	{
		// HEIGHT*2 gives a 2-unit cylinder centred on its origin, so at height h it spans h-1 to
		// h+1.
		Cylinder cylinder = new Cylinder( RADIUS, HEIGHT*2,
				Cylinder.GENERATE_NORMALS | Cylinder.GENERATE_TEXTURE_COORDS,
				cylinderAppearance );

		TransformGroup positionTransformGroup = new TransformGroup();
		Transform3D transform3D = new Transform3D();
		// Grid width maps to x, height to y and length to z.
		transform3D.setTranslation(new Vector3d(w,h,l));
		positionTransformGroup.setTransform(transform3D);
		
		BoundingSphere bounds = new BoundingSphere( new Point3d( 0.0, 0.0, 0.0 ), 100.0 );
		TransformGroup objTrans1 = new TransformGroup();
		// Write capability lets the interpolator change objTrans1's transform while the scene is
		// live.
		objTrans1.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
		TransformGroup objTrans2 = new TransformGroup();
		objTrans2.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
		objTrans1.addChild(objTrans2);
		Transform3D yAxis1 = new Transform3D( );
		yAxis1.rotY( 2*Math.PI );
		// Loops forever: it rises over 5000 ms, holds 200 ms, falls over 5000 ms and holds 200 ms,
		// about 10.4 s a cycle, with 2500 ms of easing in each change.
		Alpha twerlingAlpha = new Alpha( -1, Alpha.INCREASING_ENABLE | Alpha.DECREASING_ENABLE, 0, 0, 5000, 2500, 200, 5000, 2500, 200 );
		// Rotates objTrans1, the parent of the cylinder, between -π/2 and π/2; rotY(2π) is a full
		// turn, so the rotation axis stays y.
		RotationInterpolator twerlingTower = new RotationInterpolator( twerlingAlpha, objTrans1, yAxis1,
				-(float)Math.PI/2, (float)Math.PI/2 );
		twerlingTower.setSchedulingBounds( bounds );
		objTrans2.addChild(twerlingTower);
		objTrans2.addChild(cylinder);
		positionTransformGroup.addChild(objTrans1);
		return positionTransformGroup;
	}// end of getObject

	private Appearance makeAppearance(Color3f color, String textureFileName )
	{
		Appearance appearance = new Appearance();
		
		TextureAttributes textureAttributes = new TextureAttributes();
		// MODULATE multiplies the texture by the lit material colour, so the green tints the
		// cobbles.
		textureAttributes.setTextureMode( TextureAttributes.MODULATE );
		appearance.setTextureAttributes(textureAttributes);

		log.println(
				"Loading obstacle texture from " + textureFileName );
		TextureLoader loader = new TextureLoader(
				textureFileName, null );
		Texture2D texture = (Texture2D) loader.getTexture();
		appearance.setTexture( texture );

		Material material = new Material( color, grey, color, white, 20.0f );
		material.setLightingEnable( true );
		appearance.setMaterial(material);

		return appearance;
	}

	@Override
	public void collidingEffectOn(DynamicObject data) {
		return;
	}

	@Override
	public int doDamage(int[] damage) {return 0;}

	@Override
	public Vector3d getPosition() {return null;}

	@Override
	public double getRange() {return 0;}

	@Override
	public String getName() {return null;}

}// end of AISpawner
