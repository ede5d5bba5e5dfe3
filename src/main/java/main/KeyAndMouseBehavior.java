package main;

import com.sun.j3d.utils.behaviors.vp.ViewPlatformAWTBehavior;

import java.awt.AWTEvent;
import java.awt.event.KeyEvent;
import java.util.Enumeration;

import javax.media.j3d.Transform3D;
import javax.media.j3d.WakeupCondition;
import javax.media.j3d.WakeupCriterion;
import javax.media.j3d.WakeupOnAWTEvent;
import javax.vecmath.Vector3d;

import utils.Logger;

/** Camera movement keys: up/down arrows move forwards/backwards, left/right arrows rotate.
 * With Ctrl held the arrows move up, down, left and right. Space fires (Ctrl: trap, Shift: enchant),
 * Escape quits.
 */

public class KeyAndMouseBehavior extends ViewPlatformAWTBehavior{
	
	private static final double MOVE_AMT = 0.1;
	private static final double ROT_AMT = Math.PI/8.0; // 16 steps per full turn
	/**
	 * Static, so every instance shares it. It starts at PI/2 and changes only in doRotateY: four
	 * left turns of PI/8 bring it to PI.
	 */
	private static double rotated = Math.PI/2;
	/**
	 * Steps are in the platform's own axes; forward is -z because the view looks down its local
	 * -z.
	 */
	private static final Vector3d VFWD = new Vector3d(0,0,-MOVE_AMT);
	private static final Vector3d VBACK = new Vector3d(0,0,MOVE_AMT);
	private static final Vector3d VLEFT = new Vector3d(-MOVE_AMT,0,0);
	private static final Vector3d VRIGHT = new Vector3d(MOVE_AMT,0,0);
	private static final Vector3d VDOWN = new Vector3d(0,-MOVE_AMT,0);
	private static final Vector3d VUP = new Vector3d(0, MOVE_AMT,0);

	// key codes
	private int forwardKey = KeyEvent.VK_UP;
	private int backKey = KeyEvent.VK_DOWN;
	private int leftKey = KeyEvent.VK_LEFT;
	private int rightKey = KeyEvent.VK_RIGHT;
	
	private int fireKey = KeyEvent.VK_SPACE;

	private int quitKey = KeyEvent.VK_ESCAPE;

	private WakeupCondition keyPress;        // key pressed (any key)
	
	private TerrainManager terrain;
	private AmmoManager ammoManager;
	
	private Logger log;
	
	private Transform3D transform3d = new Transform3D();
	private Transform3D toMove = new Transform3D();
	private Transform3D toRot = new Transform3D();
	private Vector3d transformedVector = new Vector3d();
	
	
	public KeyAndMouseBehavior(TerrainManager terrain, AmmoManager ammoManager, Logger log)
	{
	  keyPress = new WakeupOnAWTEvent(KeyEvent.KEY_PRESSED);  // key press event
	  this.terrain = terrain;
	  this.ammoManager = ammoManager;
	  this.log = log;
	}

	public void initialize()
	{ wakeupOn(keyPress); }       // initialize to be woken by keyPress

	// process the key presses
	public void processStimulus(Enumeration criteria)

	{ WakeupCriterion wakeup;
	  AWTEvent[] event;

	  while(criteria.hasMoreElements())     // more than one key may have been pressed
	  { wakeup = (WakeupCriterion) criteria.nextElement();
	    if (wakeup instanceof WakeupOnAWTEvent)
	    {  event = ((WakeupOnAWTEvent)wakeup).getAWTEvent();
	       for(int i=0; i < event.length; i++)
	       { if (event[i].getID() == KeyEvent.KEY_PRESSED)   // key press on a key (not interested in the release)
	           processKeyEvent( (KeyEvent) event[i]);
	       }
	    }
	  }
	  // A behaviour's wakeup condition is used up once it fires. Without re-arming it here, only
	  // the first key press would ever be handled.
	  wakeupOn(keyPress);
	}

	private void processKeyEvent(KeyEvent eventKey)
	// keyPressed event
	{ int keyCode = eventKey.getKeyCode();
	 	  
	  // Ctrl is tested before Shift, so Ctrl+Shift+Space lays a trap. Escape quits only when no
	  // modifier is held.
	  if(eventKey.isControlDown()){
		  controlMove(keyCode);
	  }else if(eventKey.isShiftDown()){
		  shiftMove(keyCode);
	  }else if(keyCode == quitKey){
		  System.exit(0);
	  }else{
		  standardMove(keyCode);
	  }
	} 
	
	private void controlMove(int keyCode){
		if (keyCode == backKey)
	        moveBy(VDOWN, 0);
		else if (keyCode == forwardKey)
			moveBy(VUP, 0);
		else if (keyCode == leftKey)
	        moveBy(VLEFT, 0);
	      else if (keyCode == rightKey)
	        moveBy(VRIGHT, 0);
		else if (keyCode == fireKey){
			ammoManager.fireTrap();
		}
	}
	
	private void shiftMove(int keyCode){
		if (keyCode == fireKey){
			ammoManager.fireEnchant();
		}
	}
	
	private void standardMove(int keyCode){
	      if (keyCode == forwardKey)
	        moveBy(VFWD, 0);
	      else if (keyCode == backKey)
	        moveBy(VBACK, 0);
	      else if (keyCode == leftKey)
	        doRotateY(ROT_AMT);
	      else if (keyCode == rightKey)
	        doRotateY(-ROT_AMT);
	      else if (keyCode == fireKey)
	        ammoManager.fireRanged();
	}
	
	/**
	 * possibleMove leaves the moved transform in transform3d. It is applied only when the terrain
	 * allows the target position, so a blocked step leaves the view where it was.
	 */
	private void moveBy(Vector3d theMove, int counter)
	// Translate view platform by theMove vector.
	{
		Vector3d nextLocation;
		targetTG.getTransform(transform3d);
		log.println("theMove is: "+theMove.toString());
		  
		// translate along current axes
		nextLocation = possibleMove(theMove);
		log.println("nextLocation is: ("+nextLocation.x+","+nextLocation.y+","+nextLocation.z+")");
		boolean canMove = terrain.canMoveTo(nextLocation);
		if(canMove)
			targetTG.setTransform(transform3d);
	}

	/**
	 * Post-multiplying applies the step in the platform's rotated frame. After a half turn, VFWD
	 * (0,0,-0.1) moves +0.1 along world z. The returned vector is a shared field, so the next call
	 * overwrites it.
	 */
	private Vector3d possibleMove(Vector3d theMove){
		targetTG.getTransform(transform3d);
		toMove.setTranslation(theMove);
	   transform3d.mul(toMove);
	   transform3d.get(transformedVector);
	   return transformedVector;
	}

	private void doRotateY(double radians)
	// rotate view platform by angle radians about its own y-axis
	{ targetTG.getTransform(transform3d);
	  toRot.rotY(radians);
	  transform3d.mul(toRot);
	  targetTG.setTransform(transform3d);
	  // Wraps back to 0 once the total passes 2*PI; turning right past 0 is not wrapped.
	  rotated = rotated + radians;
	  if(rotated > Math.PI*2){
		  rotated = 0;
	  }
	}

	private void doRotateX(double radians)
	// rotate view platform by angle radians about its own x-axis
	{ targetTG.getTransform(transform3d);
	  toRot.rotX(radians);
	  transform3d.mul(toRot);
	  targetTG.setTransform(transform3d);
	}

	/**
	 * Keys are handled by the overridden processStimulus, so these superclass hooks are left
	 * empty.
	 */
	@Override
	protected void processAWTEvents(AWTEvent[] arg0) {
		
	}

	@Override
	protected void integrateTransforms() {
		
	}
	
}
