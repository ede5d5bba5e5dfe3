/*
 * Casts the player's spells through the World's AmmoManager and counts their effects. It checks
 * beam damage on the AI ahead, traps laid at the caster, and one object list entry per sphere. It
 * also checks that enchants do not use up the trap casts.
 */
package objects.AI;

import com.sun.j3d.utils.geometry.Sphere;

import javax.media.j3d.Transform3D;
import javax.vecmath.Vector3d;

import junit.framework.TestCase;

import objects.DynamicObject;
import objects.DynamicObjectManager;
import objects.Spells.FireTrap;

public class TestSpells extends TestCase {

	private World world;

	protected void setUp() {
		world = new World();
	}

	/**
	 * Counts the FireTrap entries in the terrain's object list.
	 */
	private int traps() {
		int traps = 0;
		for (DynamicObject object : world.terrain.getObjectManager().getObjectList()) {
			if (object instanceof FireTrap) {
				traps++;
			}
		}
		return traps;
	}

	public void testBeamHitsTheAIAhead() throws Exception {
		AI ai = world.ai(0);
		world.ammoManager.fireRanged();
		// Polls up to 100 times at 50 ms, about 5 seconds, until the beam's damage is recorded.
		for (int wait = 0; wait < 100 && world.ammoManager.getAllDamage() == 0; wait++) {
			Thread.sleep(50);
		}
		assertEquals(20, world.ammoManager.getAllDamage());
		assertEquals(80, ai.life);
		// Only AI 0, straight ahead of the start, takes the 20 damage.
		assertEquals(100, world.ai(1).life);
	}

	public void testTrapIsLaidAtTheCasterAndFreesTheSpell() {
		Transform3D casterAt = new Transform3D();
		casterAt.setTranslation(new Vector3d(12.5, 0, 6.5));
		// Moving the steering group moves the caster, so traps should appear at (12.5, 0, 6.5).
		world.steer.setTransform(casterAt);
		for (int i = 0; i < 25; i++) {
			world.ammoManager.fireTrap();
		}
		assertEquals(25, traps());
		// 4 + 25 is the list index the last of the 25 traps is expected at.
		DynamicObject last = world.terrain.getObjectManager().getObjectList().get(4 + 25);
		assertEquals(new Vector3d(12.5, 0, 6.5), last.getPosition());
	}

	public void testSphereRegistersWithItsOneShape() {
		DynamicObjectManager objectManager = new DynamicObjectManager(world.log);
		// The sphere is built from a single shape and must give exactly one entry.
		Sphere sphere = new Sphere(0.2f, Sphere.GEOMETRY_NOT_SHARED, null);
		sphere.setUserData(world.ai(0));
		objectManager.addObject(sphere);
		assertEquals(1, objectManager.getObjectList().size());
	}

	public void testEnchantFreesTheSpell() {
		// Twenty-five enchants are cast before the trap, which is still laid afterwards.
		for (int i = 0; i < 25; i++) {
			world.ammoManager.fireEnchant();
		}
		world.ammoManager.fireTrap();
		assertEquals(1, traps());
	}
}
