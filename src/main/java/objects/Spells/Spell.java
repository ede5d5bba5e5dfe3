package objects.Spells;

import com.sun.j3d.utils.geometry.Sphere;

import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.media.j3d.Appearance;
import javax.media.j3d.Switch;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Vector3d;

import main.TerrainManager;

import objects.DynamicObject;
import objects.DynamicObjectManager;
import objects.Effects.AnimationBeam;
import objects.Effects.Explosion;

import utils.Logger;

/**
 * One Spell fires one beam at a time; inUse blocks a new request until the current flight ends.
 */
public abstract class Spell {
	private static final double MAX_RANGE = 10.0;
	private static final double STEP = 0.1;
	/**
	 * A step of STEP along local -z, so currentDistance tracks the distance flown.
	 */
	private static final Vector3d INCRIMENTAL_VECTOR = new Vector3d(0.0, 0.0, -STEP);
	private static final long SLEEP_TIME = 10;

	private static final float RADIUS = 0.05f;
	/**
	 * 0.25, five times the beam's radius.
	 */
	private static final float DETECT_RADIUS = RADIUS * 5;

	public static final char RANGED = 'r';
	public static final char TRAP = 't';
	public static final char ENCHANT = 'e';
	public static final String FIRE = "fire";

	private static final int DAMAGE = 20;
	private int damageDone = 0;
	private String type;

	private TransformGroup steerTransformGroup;
	private TransformGroup beamTransfomrGroup;
	private Switch beamSwitch;
	private Sphere beam;

	private Explosion explosion;

	private TerrainManager terrain;

	private volatile boolean inUse;

	/**
	 * Reused every step; two flights at once would overwrite them, and inUse keeps it to one
	 * flight.
	 */
	private Transform3D temporaryTtransform3d = new Transform3D();
	private Transform3D toMove = new Transform3D();
	private Transform3D localTransform3d = new Transform3D();
	private Vector3d currentVector = new Vector3d();

	private Logger log;

	private DynamicObjectManager objectManager;
	private ArrayList<DynamicObject> objectList;

	/**
	 * create objects arrange them place them
	 * 
	 * @param steerTransformGroup
	 * @param type
	 * @param terrain
	 * @param log
	 * @param objectManager
	 */
	public Spell(TransformGroup steerTransformGroup, String type, TerrainManager terrain, Logger log, DynamicObjectManager objectManager) {
		this.objectManager = objectManager;
		this.steerTransformGroup = steerTransformGroup;
		this.type = type;
		// makeBeam reads objectManager, so that is assigned first; terrain and log are still null
		// during makeBeam. It also calls makeAppearance from this constructor, so overrides must
		// not rely on their own instance fields.
		makeBeam(type);
		inUse = false;
		this.terrain = terrain;
		this.log = log;
	}

	/**
	 * initialize the form of the beam attack
	 * @param type type of the spell, used to pick the explosion image
	 */
	private void makeBeam(String type) {
		// set the first beam in place rotate first 
		Transform3D beamPositionTransform3d = new Transform3D();
		beamPositionTransform3d.rotX(Math.PI / 2.0d);
		// setTranslation keeps the rotation; the beam starts 0.3 below and 0.7 ahead of the
		// steering pose.
		beamPositionTransform3d.setTranslation(new Vector3d(0.0, -0.3, -0.7));

		TransformGroup beamDirectionGroup = new TransformGroup();
		beamDirectionGroup.setTransform(beamPositionTransform3d);
		beam = new Sphere(RADIUS, makeAppearance());
		beamDirectionGroup.addChild(beam);

		// make switch to show/ not show the beam
		beamSwitch = new Switch();
		beamSwitch.setCapability(Switch.ALLOW_SWITCH_WRITE);
		// Child 0 is the beam and child 1 the explosion; showBeam and showExplosion depend on this
		// order.
		beamSwitch.addChild(beamDirectionGroup);
		beamSwitch.setWhichChild(Switch.CHILD_NONE);

		// make the explosion
		explosion = new Explosion(0.5f, type, objectManager);

		// add the explosion to the switch 
		beamSwitch.addChild(explosion.getExplosion());
		beamSwitch.setWhichChild(Switch.CHILD_NONE);

		// add the beam on to the tg
		beamTransfomrGroup = new TransformGroup();
		beamTransfomrGroup.addChild(beamSwitch);

		// capability to change
		beamTransfomrGroup.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
		// Needed so moveBeam can read and write the transform once the group is live.
		beamTransfomrGroup.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);

	}

	/**
	 * implement one that will apply to each spell type.
	 * 
	 * @return the appearance of the beam
	 */
	protected abstract Appearance makeAppearance();

	/**
	 * the caster's steering transform group, which holds its current position.
	 */
	public TransformGroup getSteerTransformGroup() {
		return steerTransformGroup;
	}

	/**
	 * the damage all this spell's hits have done.
	 */
	public int getDamageDone() {
		return damageDone;
	}

	/**
	 * get the transform group.
	 */
	public TransformGroup getTransformGroup() {
		return beamTransfomrGroup;
	}

	/**
	 * try to hit and do damage
	 * a call while the spell is busy is refused; once it is free, it can be fired again.
	 * @param mode
	 * @return true if fired something. false if already firing false if did not know command
	 */
	public synchronized boolean requestFiring(char mode) {
		// moveBeam clears inUse when its flight ends; ENCHANT and TRAP clear it once done.
		if (inUse) {
			return false;
		}
		inUse = true; 		// in use
		switch (mode) {
		case ENCHANT:
			log.println("enchant the being casting this");
			inUse = false;
			break;
		case RANGED:
			// animate the beam and let the caster go on
			AnimationBeam shotEffect = new AnimationBeam(this);
			// The flight runs on its own thread, so this returns before the beam lands.
			shotEffect.start();
			break;
		case TRAP:
			// lay the trap where the caster stands
			terrain.addDynamicObject(this);
			log.println("create a trap here");
			inUse = false;
			break;
		default:
			// An unknown mode releases the flag so the spell stays usable.
			inUse = false;
			return false;
		}
		return true;
	}

	/**
	 * make the beam fired and animated \n
	 * align it with the caster's pose and shoot. \n
	 * also check to see if it hit an object \n
	 * if hit an object send what kind of damage type magnitude etc \n
	 * 
	 * 
	 */
	public void moveBeam() {
		// ready the lazer move the thing to the same position as the gun.
		steerTransformGroup.getTransform(temporaryTtransform3d);
		// Each shot starts from the caster's current pose.
		beamTransfomrGroup.setTransform(temporaryTtransform3d);

		// show the beam
		showBeam(true);

		// ready to shot.
		double currentDistance = 0;

		// ready to shot read from the changable TG.
		beamTransfomrGroup.getTransform(localTransform3d);
		localTransform3d.get(currentVector);

		// Checked before the first move, so an obstacle or target at the start pose ends the shot
		// at distance 0.
		boolean hitObsticle = !terrain.canMoveTo(currentVector);
		DynamicObject target = attackCollision(currentVector, DETECT_RADIUS);
		boolean hitTarget = (target != null);

		// Roughly 100 moves of 0.1, about 10 ms apart. The floating sum of 0.1 can need one extra
		// move to reach 10.0.
		while (currentDistance < MAX_RANGE && !hitObsticle && !hitTarget) {
			doMove(INCRIMENTAL_VECTOR);
			// read where the beam is now
			beamTransfomrGroup.getTransform(localTransform3d);
			localTransform3d.get(currentVector);
			log.println(currentVector.toString());
			hitObsticle = !terrain.canMoveTo(currentVector);
			target = attackCollision(currentVector, DETECT_RADIUS);
			if (target == null) {

				currentDistance += STEP;
				try {
					Thread.sleep(SLEEP_TIME);
				} catch (Exception e) {
					// an interrupted sleep only makes the beam move faster
				}
			} else {
				hitTarget = true;
				break;
			}

		}
		log.println(" inside laser shot impact " + currentDistance + " hit target:" + hitObsticle);
		showBeam(false);
		// An obstacle takes precedence: when both are hit in the same step, no damage is done.
		if (hitObsticle) {
			showExplosion();
		} else if (hitTarget) {
			collidingEffectOn(target);
			showExplosion();
		}
		// Cleared only after the explosion series has played, so the spell stays busy that long
		// too.
		inUse = false;
	}

	/**
	 * Iterate over the list of game objects: <br>
	 * - determine if they are close enough to the beam for a collision <br>
	 * - if so, return the first one found
	 * 
	 * also allow for damage ranged
	 * @param position
	 * @param detectRadius 
	 * 
	 * @return the object hit, or null if no collision has occurred
	 */
	private DynamicObject attackCollision(Vector3d position, float detectRadius) {
		// Returns the first object, in list order, that lies within its own range or within
		// DETECT_RADIUS. A Trap (range 0.5) is hit under 0.5, and an object with range 0 under
		// 0.25.
		if (objectManager != null) {
			objectList = objectManager.getObjectList();
			if (objectList != null && objectList.size() > 0) {
				for (DynamicObject data : objectList) {
					if (data.getRange() > objectManager.range(position, data.getPosition())
						|| DETECT_RADIUS > objectManager.range(position, data.getPosition())) {
						return data;
					}
				}
			}
		}
		return null;
	}

	/**
	 * do whatever needs to be done here
	 * 
	 * @param data
	 */
	public void collidingEffectOn(DynamicObject data) {
		// Fire spells, matched ignoring case, send {20, 1}; any other type sends {20, 0}.
		int damageType = 0; // 1 is fire
		if (type.equalsIgnoreCase(FIRE)) {
			damageType = 1;
		}
		// Accumulates over the Spell's lifetime and is never reset.
		damageDone += data.doDamage(new int[] { DAMAGE, damageType });
	}

	/**
	 * do the actually moving by the i change move the position also<br>
	 * cannot set the current position because changable transform group
	 * 
	 * do the incremental move
	 * 
	 * @param moveVector
	 */
	private void doMove(Vector3d moveVector) {
		// can't get old one. so use variables class level
		beamTransfomrGroup.getTransform(temporaryTtransform3d);
		toMove.setTranslation(moveVector);
		// Multiplying on the right applies the step in the beam's own frame, so -z follows the
		// caster's facing.
		temporaryTtransform3d.mul(toMove);
		beamTransfomrGroup.setTransform(temporaryTtransform3d);
	}

	/**
	 * show the beam depending on whether it is in this state
	 * 
	 * @param toVisible
	 */
	private void showBeam(boolean toVisible) {
		if (toVisible) {
			beamSwitch.setWhichChild(0);
		} else {
			beamSwitch.setWhichChild(Switch.CHILD_NONE);
		}
	}

	private void showExplosion() {
		beamSwitch.setWhichChild(1);
		// Blocks this thread for the whole series.
		explosion.showSeries();
		beamSwitch.setWhichChild(Switch.CHILD_NONE);
	}

	/**
	 * print out the vector the transformGroup
	 * @param transformGroup
	 * @param name
	 */
	private void printTransformGroup(TransformGroup transformGroup, String name) {
		Transform3D transform3d = new Transform3D();
		transformGroup.getTransform(transform3d);
		Vector3d vec = new Vector3d();
		transform3d.get(vec);
		// Prints two decimals, e.g. "beam Vector: (1.00, -0.30, 2.50)".
		DecimalFormat dedimalFormat = new DecimalFormat("0.00");
		log.println(name + " Vector: (" + dedimalFormat.format(vec.x)
				+ ", " + dedimalFormat.format(vec.y) + ", "
				+ dedimalFormat.format(vec.z) + ")");
	}
}
