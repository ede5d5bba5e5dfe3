/*
 * Tests how the gene pool hands out brains, breeds from its best when all are in use, ranks
 * reported brains by fitness, and is scheduled on the terrain.
 */
package objects.AI;

import java.util.ArrayList;

import javax.media.j3d.BranchGroup;

import junit.framework.TestCase;

import main.TerrainManager;

import objects.Effects.GenePoolBehavior;

import utils.Logger;

public class TestEvolutionGenePool extends TestCase {

	/**
	 * JUnit 3 builds a new test instance per test method, so each test starts from an empty pool.
	 */
	private EvolutionGenePool pool = new EvolutionGenePool();

	public void testBreedsFromTheTopThreeWhenEveryBrainIsInUse() {
		ArrayList<Instinct> first = new ArrayList<Instinct>();
		// Nine brains are taken first; the tenth request must be bred rather than handed out.
		for (int i = 0; i < 9; i++) {
			first.add(pool.getNewBrain());
		}
		Instinct child = pool.getNewBrain();
		assertFalse(first.contains(child));
		// the child's chances are taken from the parents, then scaled together
		double ratio = child.chanceToRun / child.chanceToCharge;
		boolean fromParents = false;
		for (Instinct run : first.subList(0, 3)) {
			for (Instinct charge : first.subList(0, 3)) {
				// Scaling both chances by one factor keeps their quotient, so the child's ratio
				// must equal run/charge for some pair of the first three brains. A relative
				// tolerance of 1e-9 absorbs rounding.
				fromParents |= Math.abs(run.chanceToRun / charge.chanceToCharge - ratio) < 1e-9 * Math.abs(ratio);
			}
		}
		assertTrue(fromParents);
	}

	public void testReportedBrainsSortBestFirst() {
		pool.notifyDead(pool.getNewBrain(), 10, 1500);
		pool.notifyDead(pool.getNewBrain(), 30, 0);
		// a full life doubles the score, half a life adds half
		pool.notifyDead(pool.getNewBrain(), 20, 3000);
		String top = pool.toString();
		int best = top.indexOf("Fitness for bot: 40.0");
		int second = top.indexOf("Fitness for bot: 30.0");
		int third = top.indexOf("Fitness for bot: 15.0");
		// The report is passed as the message, so a failure prints the whole ranking.
		assertTrue(top, 0 < best && best < second && second < third);
	}

	public void testBrainsAreHandedOutAfterResetEvolution() {
		pool.resetEvolution();
		for (int i = 0; i < 10; i++) {
			assertNotNull(pool.getNewBrain());
		}
	}

	public void testTerrainSchedulesTheGenePool() {
		TerrainManager terrain = World.terrain(new Logger(Logger.NOTE | Logger.OUT_TO_FILE), new BranchGroup());
		// Searches the terrain group's children for the behaviour. Java 3D runs a behaviour only
		// when its scheduling bounds are set.
		for (int i = 0; i < terrain.getTerrain().numChildren(); i++) {
			if (terrain.getTerrain().getChild(i) instanceof GenePoolBehavior) {
				assertNotNull(((GenePoolBehavior) terrain.getTerrain().getChild(i)).getSchedulingBounds());
				return;
			}
		}
		fail("no GenePoolBehavior on the terrain");
	}
}
