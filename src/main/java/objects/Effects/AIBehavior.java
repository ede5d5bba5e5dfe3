package objects.Effects;

import java.util.Enumeration;

import javax.media.j3d.Behavior;
import javax.media.j3d.WakeupCondition;
import javax.media.j3d.WakeupOnElapsedTime;

import objects.AI.AI;

/**
 * Behavior that updates an AI every time the given delay has elapsed.
 */

public class AIBehavior extends Behavior {
	protected WakeupCondition wakeupCondition = null;
	private AI ai;

	/**
	 * delay is in milliseconds, as WakeupOnElapsedTime takes it.
	 */
	public AIBehavior(int delay, AI ai) {
		this.ai = ai;
		wakeupCondition = new WakeupOnElapsedTime(delay);
	}

	public void initialize() {
		wakeupOn(wakeupCondition);
	}

	/**
	 * A wakeup fires only once, so re-arming it here keeps ai.update() running every delay.
	 */
	public void processStimulus(Enumeration criteria) {
		ai.update();
		wakeupOn(wakeupCondition);
	}

}
