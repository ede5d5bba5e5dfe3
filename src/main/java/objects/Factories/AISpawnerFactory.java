/*
 * Creates an AISpawner and returns the node it builds for the given map character and coordinates.
 */
package objects.Factories;

import com.sun.j3d.utils.picking.PickTool;

import javax.media.j3d.Node;

import objects.AI.AISpawner;

import utils.Logger;

public class AISpawnerFactory extends Factory {
	
	public static Node getObject(char characterAtPosition, double z, double x, int y, Logger log, PickTool pickTool) {
		return (new AISpawner(log, pickTool)).getObject(characterAtPosition, z, x, y);
	}
}
