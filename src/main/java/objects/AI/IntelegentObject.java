package objects.AI;

import com.sun.j3d.utils.geometry.Cylinder;
import com.sun.j3d.utils.geometry.Primitive;

import javax.media.j3d.Node;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Vector3d;

import main.AmmoManager;
import main.TerrainManager;

import objects.DynamicObject;
import objects.DynamicObjectManager;

import utils.Logger;

/**
 * A being with a body, life and spells: the AIs and the player.
 */
public abstract class IntelegentObject implements DynamicObject
{
	private static final int MAX_LIFE = 100;

	/**
	 * Under 0.35, so the player's own beam, which starts at the eye, never hits the player.
	 */
	private static final float RADIUS = 0.3f;

	private static final float HEIGHT = 0.5f;

	protected int life = MAX_LIFE;

	protected int damageDelt = 0;

	protected AmmoManager ammoManager;

	protected DynamicObjectManager objectManager;

	private Primitive body;

	private TransformGroup avatar;

	public IntelegentObject(Logger log, DynamicObjectManager objectManager,
			TerrainManager terrain, Vector3d start)
	{
		this.objectManager = objectManager;
		body = new Cylinder(RADIUS, HEIGHT);
		body.setUserData(this);
		body.setCapability(Node.ALLOW_LOCAL_TO_VWORLD_READ);
		Transform3D transform3d = new Transform3D();
		transform3d.setTranslation(start);
		avatar = new TransformGroup(transform3d);
		avatar.addChild(body);
	}

	/**
	 * Registers the body with the object manager, now that the subclass and its name are built,
	 * and returns the node to place in the scene.
	 */
	public Node getAvatar()
	{
		objectManager.addObject(body);
		return avatar;
	}

	/**
	 * The body's world position; the body must be live.
	 */
	public Vector3d getPosition()
	{
		Transform3D transform3d = new Transform3D();
		body.getLocalToVworld(transform3d);
		Vector3d position = new Vector3d();
		transform3d.get(position);
		return position;
	}

	public double getRange()
	{
		return RADIUS;
	}

	public void collidingEffectOn(DynamicObject data)
	{
	}

	public int doDamage(int[] damage)
	{
		life -= damage[0];
		return damage[0];
	}

	public void reset()
	{
		life = MAX_LIFE;
	}
}// end of IntelegentObject
