/*
 * Turns a map character and level into a textured, pickable scenery node: a flat floor tile, a
 * block or a cylinder, wrapped in a TransformGroup placed at (x, height, z). The three appearances
 * are built once per factory instance, when its fields are initialized, and shared by every node
 * that instance creates, so each texture is loaded once per instance.
 */
package objects.Factories;

import com.sun.j3d.utils.geometry.Box;
import com.sun.j3d.utils.geometry.Cylinder;
import com.sun.j3d.utils.geometry.Primitive;
import com.sun.j3d.utils.image.TextureLoader;
import com.sun.j3d.utils.picking.PickTool;

import javax.media.j3d.Appearance;
import javax.media.j3d.Material;
import javax.media.j3d.Node;
import javax.media.j3d.Texture2D;
import javax.media.j3d.TextureAttributes;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Color3f;
import javax.vecmath.Vector3d;

import main.TerrainManager;

public class StaticFactory extends Factory {
	/**
	 * Half-extent for a Box and radius for a Cylinder, so every tile is one unit wide.
	 */
	private static final float RADIUS = 0.5f;
	private static final float HEIGHT = 1.0f;
	private static final float FLOOR_HEIGHT = 0.15f;

	private static final Color3f black = new Color3f(0.0f, 0.0f,0.0f);
	private static final Color3f grey = new Color3f(0.5f, 0.5f, 0.5f);
	private static final Color3f blue = new Color3f(0.0f, 0.0f, 1.0f);
	private static final Color3f medgreen = new Color3f(0.0f, 0.5f, 0.1f);

	private static final String BLOCK_TEX = "images/plate.jpg";
	private static final String CYL_TEX = "images/cobbles.jpg";
	private static final String FLOOR_IMG = "images/stone.jpg";

	private Appearance blockApp = makeAppearance(blue, BLOCK_TEX);
	private Appearance cylApp = makeAppearance(medgreen, CYL_TEX);
	private Appearance basicFloorApp = makeAppearance(grey, FLOOR_IMG);
	
	
	
	public TransformGroup getObject(char type, double z, double x, int y, PickTool pickTool) {

		Node o;
		switch (type) {
		// Zero y half-extent makes the floor a flat square.
		case TerrainManager.STANDARD_FLOOR_TYLE:
			o = new Box(RADIUS, 0f, RADIUS, Primitive.GENERATE_NORMALS | Primitive.GENERATE_TEXTURE_COORDS, basicFloorApp);
			break;
		case TerrainManager.STATIC_BLOCK:
			o = new Box(RADIUS, HEIGHT, RADIUS, Primitive.GENERATE_NORMALS | Primitive.GENERATE_TEXTURE_COORDS, blockApp);
			break;
		case TerrainManager.CYLINDER_BLOCK:
			// Cylinder blocks are twice as tall as the default cylinder.
			o = new Cylinder(RADIUS, 2 * HEIGHT, Primitive.GENERATE_NORMALS | Primitive.GENERATE_TEXTURE_COORDS, cylApp);
			break;
		default:
			o = new Cylinder(RADIUS, HEIGHT, Primitive.GENERATE_NORMALS | Primitive.GENERATE_TEXTURE_COORDS, cylApp);
			break;
		}

		// Full pick intersection is set only on the four box sides or the cylinder body; tops and
		// bottoms are left unchanged.
		if (o instanceof Box) {
			PickTool.setCapabilities(((Box) o).getShape(Box.FRONT), PickTool.INTERSECT_FULL);
			PickTool.setCapabilities(((Box) o).getShape(Box.BACK), PickTool.INTERSECT_FULL);
			PickTool.setCapabilities(((Box) o).getShape(Box.LEFT), PickTool.INTERSECT_FULL);
			PickTool.setCapabilities(((Box) o).getShape(Box.RIGHT), PickTool.INTERSECT_FULL);
		} else {
			PickTool.setCapabilities(((Cylinder) o).getShape(Cylinder.BODY), PickTool.INTERSECT_FULL);
		}
		
		// The cases fall through, so level y sums its steps down to 1, alternating 0.9 and HEIGHT:
		// y=1 gives 0.9, y=3 gives 0.9+1.0+0.9 = 2.8, y=6 gives about 5.7. Any other y, including
		// 0, leaves the height at 0.
		double height = 0;
		switch (y) {
		case 6:
			height += HEIGHT;
		case 5:
			height += 0.9f;
		case 4:
			height += HEIGHT;
		case 3:
			height += 0.9f;
		case 2:
			height += HEIGHT;
		case 1:
			height += 0.9f;
			break;
		}

		TransformGroup posnTG = new TransformGroup();
		Transform3D trans = new Transform3D();

		// The parameters come as z, x, but the translation is x, height, z.
		trans.setTranslation(new Vector3d(x, height, z));
		posnTG.setTransform(trans);
		posnTG.addChild(o);

		return posnTG;
	}

	/**
	 * Modulate mode tints the texture by the lit material color; the texture path is relative to
	 * the working directory.
	 */
	private Appearance makeAppearance(Color3f color, String textureFileName) {

		Appearance app = new Appearance();

		// Create Texture Attribute and add to Appearance
		TextureAttributes textureAttributes = new TextureAttributes();
		textureAttributes.setTextureMode(TextureAttributes.MODULATE);
		app.setTextureAttributes(textureAttributes);

		System.out.println("Loading obstacle texture from " + textureFileName);

		// Load texture
		TextureLoader loader = new TextureLoader(textureFileName, null);
		Texture2D texture = (Texture2D) loader.getTexture();
		app.setTexture(texture);

		// Emissive is black, so color shows only under lighting; specular is 0.5 grey.
		Material mat = new Material(color, black, color, grey, 20.0f);
		mat.setLightingEnable(true);
		app.setMaterial(mat);

		return app;
	}
}
