/*
 * Checks the terrain built from the shipped "arena" map. It covers the start position and which
 * points canMoveTo accepts or refuses. It also checks that loading the map logs the waypoint links
 * read from the objects file.
 */
package main;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.media.j3d.BranchGroup;
import javax.vecmath.Vector3d;

import junit.framework.TestCase;

import objects.AI.World;

import utils.Logger;

public class TestTerrainManager extends TestCase {

	/**
	 * Goes through World.terrain, so the primitive geometry cache is cleared before each build.
	 */
	private TerrainManager terrain(Logger log) {
		return World.terrain(log, new BranchGroup());
	}

	public void testShippedMapStartAndMoves() {
		TerrainManager terrain = terrain(new Logger(Logger.NOTE | Logger.OUT_TO_FILE));
		// Map cells are one unit wide, so x 20.5 and z 2.5 are the centre of the cell at column
		// 20, row 2.
		assertEquals(new Vector3d(20.5, 0, 2.5), terrain.getStartPosition());
		assertTrue(terrain.canMoveTo(new Vector3d(20.5, 0, 2.5)));
		// the border wall is row 0, the pillar 'o' row 20 column 10
		assertFalse(terrain.canMoveTo(new Vector3d(20.5, 0, 1.3)));
		assertFalse(terrain.canMoveTo(new Vector3d(10.5, 0, 19.7)));
		assertFalse(terrain.canMoveTo(new Vector3d(9.7, 0, 20.5)));
		// spawner cells are cleared once their AI exists
		assertTrue(terrain.canMoveTo(new Vector3d(20.5, 0, 9.7)));
		// A negative x lies off the map and is refused.
		assertFalse(terrain.canMoveTo(new Vector3d(-0.1, 0, 2.5)));
		// beyond the map's edge counts as a wall
		assertFalse(terrain.canMoveTo(new Vector3d(20.5, 0, 0.2)));
		assertFalse(terrain.canMoveTo(new Vector3d(39.8, 0, 20.5)));
		// Raising the point to y = 3 above an open cell is enough to be refused.
		assertFalse(terrain.canMoveTo(new Vector3d(20.5, 3, 2.5)));
	}

	public void testNodeTreeIsLoadedFromTheObjectsFile() {
		// The logger here writes to the window output, so System.out is swapped for a buffer to
		// read what it printed, and restored in finally even if loading throws.
		PrintStream console = System.out;
		ByteArrayOutputStream logged = new ByteArrayOutputStream();
		System.setOut(new PrintStream(logged));
		try {
			terrain(new Logger(Logger.NOTE | Logger.OUT_TO_WINDOW));
		} finally {
			System.setOut(console);
		}
		// Every link still shows cost -1, NodeTree.NULL_COST_VALUE, since no cost has been worked
		// out at load.
		assertTrue(logged.toString().contains("node 1 (5.5,5.5) to node 2, costs -1 and node 4, costs -1 and node 5, costs -1 and\n"));
		assertTrue(logged.toString().contains("node 5 (20.5,20.5) to node 1, costs -1 and node 2, costs -1 and node 3, costs -1 and node 4, costs -1 and\n"));
	}
}
