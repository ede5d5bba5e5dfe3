/*
 * Contract for tracked objects: position and range drive the collision tests.
 */
package objects;

import javax.vecmath.Vector3d;

public interface DynamicObject {

	Vector3d getPosition();
	
	double getRange();
	
	void collidingEffectOn(DynamicObject data);
	
	int doDamage(int[] damage);
	
	String getName();
	
}
