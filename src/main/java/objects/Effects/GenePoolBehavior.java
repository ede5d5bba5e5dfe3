/*
 * Drives an EvolutionGenePool from the Java 3D behavior scheduler: once the behavior is live, the
 * pool's update method runs each time the delay, in milliseconds, has elapsed.
 */
package objects.Effects;

import java.util.Enumeration;

import javax.media.j3d.Behavior;
import javax.media.j3d.WakeupCondition;
import javax.media.j3d.WakeupOnElapsedTime;

import objects.AI.EvolutionGenePool;

/**
 * Behavior that updates the gene pool every time the given delay has elapsed.
 */

public class GenePoolBehavior extends Behavior {
	protected WakeupCondition wakeupCondition = null;
	private EvolutionGenePool genePool;

	public GenePoolBehavior(int delay, EvolutionGenePool genePool) {
		this.genePool = genePool;
		wakeupCondition = new WakeupOnElapsedTime(delay);
	}

	public void initialize() {
		wakeupOn(wakeupCondition);
	}

	public void processStimulus(Enumeration criteria) {
		genePool.update();
		// A wakeup condition fires only once, so it must be re-armed after each update or the pool
		// is updated a single time.
		wakeupOn(wakeupCondition);
	}

}
