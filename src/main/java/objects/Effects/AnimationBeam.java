package objects.Effects;

import objects.Spells.Spell;

/**
 * simulate some light stuff moving
 *
 */
public class AnimationBeam extends Thread{
	private Spell shot;
	
	public AnimationBeam(Spell ls) {
		this.shot = ls;
	}
	
	/**
	 * Runs the whole beam flight, including its sleeps, off the caller's thread.
	 */
	public void run() {
		shot.moveBeam();
	}
}
