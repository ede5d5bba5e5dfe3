package objects.AI;

import com.sun.j3d.utils.universe.PlatformGeometry;

import javax.vecmath.Vector3d;

import main.AmmoManager;
import main.TerrainManager;

import objects.DynamicObjectManager;

import utils.Logger;

public class Player extends IntelegentObject
{
	public Player(PlatformGeometry platformGeometry, Logger log, DynamicObjectManager
			dynamicObjects, AmmoManager ammoManager, TerrainManager terrain)
	{
		// The body sits in the view's platform geometry, which carries it from the terrain's start
		// position, so it is placed there with no offset of its own.
		super(log, dynamicObjects, terrain, new Vector3d());
	}

	public String getName()
	{
		// The manager drops duplicate names ignoring case, so only one Player registers.
		return "Player";
	}
}// end of Player
