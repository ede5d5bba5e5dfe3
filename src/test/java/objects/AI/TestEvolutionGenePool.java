package objects.AI;

import java.util.ArrayList;

import javax.media.j3d.BranchGroup;

import junit.framework.TestCase;

import main.TerrainManager;

import objects.Effects.GenePoolBehavior;

import utils.Logger;

public class TestEvolutionGenePool extends TestCase {

	private EvolutionGenePool pool = new EvolutionGenePool();

	public void testBreedsFromTheTopThreeWhenEveryBrainIsInUse() {
		ArrayList<Instinct> first = new ArrayList<Instinct>();
		for (int i = 0; i < 9; i++) {
			first.add(pool.getNewBrain());
		}
		Instinct child = pool.getNewBrain();
		assertFalse(first.contains(child));
		boolean fromParent = false;
		for (int i = 0; i < 3; i++) {
			fromParent |= first.get(i).chanceToRun == child.chanceToRun;
		}
		assertTrue(fromParent);
	}

	public void testReportedBrainsSortBestFirst() {
		pool.notifyDead(pool.getNewBrain(), 10, 100);
		pool.notifyDead(pool.getNewBrain(), 30, 100);
		// a full life doubles the score
		pool.notifyDead(pool.getNewBrain(), 20, 3000);
		String top = pool.toString();
		int best = top.indexOf("Fitness for bot: 40.0");
		int second = top.indexOf("Fitness for bot: 30.0");
		int third = top.indexOf("Fitness for bot: 10.0");
		assertTrue(top, 0 < best && best < second && second < third);
	}

	public void testTerrainSchedulesTheGenePool() {
		TerrainManager terrain = World.terrain(new Logger(Logger.NOTE | Logger.OUT_TO_FILE), new BranchGroup());
		for (int i = 0; i < terrain.getTerrain().numChildren(); i++) {
			if (terrain.getTerrain().getChild(i) instanceof GenePoolBehavior) {
				assertNotNull(((GenePoolBehavior) terrain.getTerrain().getChild(i)).getSchedulingBounds());
				return;
			}
		}
		fail("no GenePoolBehavior on the terrain");
	}
}
