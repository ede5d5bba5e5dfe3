/*
 * Builds an AI from the given position, managers, pick tool, number and gene pool, and hands back
 * only its avatar node for the scene graph.
 */
package objects.Factories;

import com.sun.j3d.utils.picking.PickTool;

import javax.media.j3d.Node;
import javax.vecmath.Vector3d;

import main.AmmoManager;
import main.TerrainManager;

import objects.AI.AI;
import objects.AI.EvolutionGenePool;
import objects.DynamicObjectManager;

import utils.Logger;

public class AIFactory extends Factory {

	public static Node createNormalAI(Vector3d position, Logger log, DynamicObjectManager objectManager, AmmoManager ammoManager, TerrainManager terrain, PickTool pickTool, int aiNumber, EvolutionGenePool genePool) {
		return (new AI(position, log, objectManager, ammoManager, terrain, pickTool, aiNumber, genePool)).getAvatar();
	}
}
