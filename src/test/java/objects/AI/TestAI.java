/*
 * Drives single AIs of a fresh World by calling update() directly, since behaviours never run
 * there. It checks the stun after a hit, then death with a reset and a report to the gene pool,
 * then the end of a lifetime.
 */
package objects.AI;

import junit.framework.TestCase;

public class TestAI extends TestCase {

	private World world;

	protected void setUp() {
		world = new World();
	}

	/**
	 * aiState is private, so it is read by reflection.
	 */
	private int state(AI ai) throws Exception {
		return (Integer) World.field(ai, "aiState");
	}

	public void testHitStunsThenDecides() throws Exception {
		AI ai = world.ai(1);
		// doDamage subtracts and returns element 0 of the array, taking life from 100 to 80.
		assertEquals(20, ai.doDamage(new int[] { 20, 1 }));
		assertEquals(80, ai.life);
		for (int i = 0; i < 5; i++) {
			ai.update();
			assertEquals(AI.WOUNDED_STATE_HURT, state(ai));
		}
		// The sixth update after the hit is the first that leaves the hurt state.
		ai.update();
		// it sees the player, so it picks a battle state
		int decided = state(ai);
		assertTrue(decided == AI.BATTLE_STATE_ATTACK || decided == AI.BATTLE_STATE_RUN_AWAY);
	}

	public void testKilledAIResetsAfterStunAndReportsItsBrain() throws Exception {
		AI ai = world.ai(2);
		Object brain = World.field(ai, "brain");
		ai.damageDelt = 40;
		for (int i = 0; i < 5; i++) {
			// Five hits of 20 take life from 100 to exactly 0.
			ai.doDamage(new int[] { 20, 1 });
		}
		for (int i = 0; i < 5; i++) {
			ai.update();
		}
		assertEquals(0, ai.life);
		ai.update();
		assertEquals(100, ai.life);
		assertEquals(AI.DECESION_READY, state(ai));
		// After the reset the AI holds a different brain from the gene pool.
		assertNotSame(brain, World.field(ai, "brain"));
		// 40 damage over 6 updates of a 3000-update life
		assertTrue(World.field(ai, "genePool").toString().startsWith("Top 3 Brains:\n1.\nFitness for bot: 40.08Generation"));
	}

	public void testLifetimeEndsOnceAndStartsOver() {
		AI ai = world.ai(3);
		ai.life = 50;
		// 3001 updates leave life untouched, and the next one restores it to 100.
		for (int i = 0; i < 3001; i++) {
			ai.update();
		}
		assertEquals(50, ai.life);
		ai.update();
		assertEquals(100, ai.life);
		ai.life = 50;
		// A second update right after the reset keeps life at 50, so the lifetime restarts rather
		// than ending again.
		ai.update();
		assertEquals(50, ai.life);
	}
}
