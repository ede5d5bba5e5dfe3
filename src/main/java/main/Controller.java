/*
 * Builds the Swing panel that hosts a Canvas3D and its SimpleUniverse, then fills one scene branch
 * group in a fixed order: ambient light, terrain loaded through TerrainManager, then the viewpoint
 * with player body, spells and key behaviour. The branch group is handed to the universe last,
 * because prepareViewPoint still adds spell nodes to it and a Java 3D group that has gone live
 * cannot take new children unless that capability is set.
 */
package main;

import com.sun.j3d.utils.picking.PickTool;
import com.sun.j3d.utils.universe.PlatformGeometry;
import com.sun.j3d.utils.universe.SimpleUniverse;
import com.sun.j3d.utils.universe.ViewingPlatform;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.Toolkit;

import javax.media.j3d.AmbientLight;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.Group;
import javax.media.j3d.Node;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.View;
import javax.swing.JPanel;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

import objects.Spells.Spell;

import utils.Logger;

public class Controller extends JPanel{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Width fills the screen, and height is the screen height less 100 pixels.
	 */
	private static final int PWIDTH = Toolkit.getDefaultToolkit().getScreenSize().width;
	// application window width which will be drawn; pixels
	private static final int PHEIGHT = Toolkit.getDefaultToolkit().getScreenSize().height - 100;
	// application window height; pixels
	private static final int BOUNDSIZE = 100;
	// behaviour bounding sphere radius

	private SimpleUniverse simpleUniverse;
	private BranchGroup sceneBranchGroup;
	/**
	 * A radius-100 sphere at the origin, used as the light's influence bounds and as the
	 * behaviours' scheduling bounds here and in TerrainManager; anything outside it is not lit or
	 * woken.
	 */
	public static final BoundingSphere UNIVERSE_BOUNDS = 
			new BoundingSphere( new Point3d(0,0,0), BOUNDSIZE);
	
	private TerrainManager terrain;

	private Logger log;
		
	
	/** Construct a SimpleUniverse, make one light and a scene graph. */
	public Controller(String fileName, Logger log)
	{
		this.log = log;
		setLayout( new BorderLayout() );
		setOpaque( false );
		setPreferredSize( new Dimension(PWIDTH, PHEIGHT) );
		GraphicsConfiguration config =
			SimpleUniverse.getPreferredConfiguration();
		Canvas3D canvas3D = new Canvas3D(config);
		add("Center", canvas3D);
		canvas3D.setFocusable(true);        // give focus to the canvas 
		canvas3D.requestFocus(); 
		simpleUniverse = new SimpleUniverse(canvas3D);
		sceneBranchGroup = new BranchGroup();
		lightScene();
		// The pick tool searches the whole scene branch group and is shared with the terrain and
		// the objects it builds.
		PickTool pickTool = new PickTool(sceneBranchGroup);
		terrain = new TerrainManager(fileName, pickTool, log);
		sceneBranchGroup.addChild( terrain.getTerrain()  ); 
		// Must run after the terrain is built, since the start position is only known once the map
		// has been read.
		prepareViewPoint();
		simpleUniverse.addBranchGraph(sceneBranchGroup);
	}
	
	/*
	 * Adds a grey ambient light to the scene
	 */
	
	private void lightScene(){
		Color3f grey = new Color3f(0.5f, 0.5f, 0.5f);
		AmbientLight ambientLightNode = new AmbientLight(grey); 

		ambientLightNode.setInfluencingBounds(UNIVERSE_BOUNDS);
		sceneBranchGroup.addChild(ambientLightNode);
	}

	
	  private void initViewPosition(TransformGroup steerTransformGroup)
	  { 
	    Transform3D transformation3d = new Transform3D();                // transform to change
	    	steerTransformGroup.getTransform( transformation3d );
	    Transform3D toRotate = new Transform3D();
	    	// Turns the view half a turn about y; setTranslation then moves it to the start cell
	    	// while keeping that rotation.
	    	toRotate.rotY(-Math.PI);
	    	transformation3d.mul(toRotate);
	    	transformation3d.setTranslation(terrain.getStartPosition());
	    
	    steerTransformGroup.setTransform(transformation3d); 
	  }
	
	/*
	 * Sets up the view, the player's body and ammo, and the key behaviour on the ViewPlatform
	 */
	private void prepareViewPoint()
	{
	  View userView = simpleUniverse.getViewer().getView();
	  // A 90 degree view, with near and far planes at 0.05 and 20, a 400 to 1 depth ratio.
	  userView.setFieldOfView(Math.toRadians(90)); // field of view
	  userView.setBackClipDistance(20);         // far clipping plane
	  userView.setFrontClipDistance(0.05);      // near clipping plane

		ViewingPlatform viewingPlatform = simpleUniverse.getViewingPlatform();
		TransformGroup steerTG = viewingPlatform.getViewPlatformTransform();
		
		initViewPosition(steerTG);
		
		// The player's spells steer from the view platform transform, so they start from wherever
		// the camera is.
		AmmoManager ammoManager = new AmmoManager(steerTG, sceneBranchGroup, terrain, Spell.FIRE, log, terrain.getObjectManager());

		PlatformGeometry platformGeometry = new PlatformGeometry();
		
		Transform3D t3d = new Transform3D();
		// Places the player body 0.35 below and 0.1 in front of the eye, in view platform
		// coordinates.
		t3d.setTranslation(new Vector3d(0, -0.35, -0.1));
		TransformGroup playerModel = new TransformGroup(t3d);
		playerModel.addChild(terrain.getPlayerBody(platformGeometry, ammoManager));
		
		platformGeometry.addChild(playerModel);
		
		platformGeometry.setCapabilityIsFrequent(Group.ALLOW_COLLISION_BOUNDS_READ);
		platformGeometry.setCapability(Node.ALLOW_COLLIDABLE_READ);
		viewingPlatform.setPlatformGeometry(platformGeometry);
		// add the behaviour to the ViewingPlatform
		KeyAndMouseBehavior keyBehavior = new KeyAndMouseBehavior(terrain, ammoManager, log);
		// The behaviour only receives key events while the view stays inside the universe bounds.
		keyBehavior.setSchedulingBounds(UNIVERSE_BOUNDS);
		viewingPlatform.setViewPlatformBehavior(keyBehavior);
	}
	

}
