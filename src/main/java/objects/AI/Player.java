package objects.AI;

import com.sun.j3d.utils.universe.PlatformGeometry;

import main.AmmoManager;
import main.TerrainManager;

import objects.DynamicObjectManager;

import utils.Logger;

public class Player extends IntelegentObject
{
	public Player(PlatformGeometry platformGeometry, Logger log, DynamicObjectManager
			dynamicObjects, AmmoManager ammoManager, TerrainManager terrain)
	{
		// Starts at the terrain's start position.
		super(log, dynamicObjects, terrain, terrain.getStartPosition());
	}

	public String getName()
	{
		// The manager drops duplicate names ignoring case, so only one Player registers.
		return "Player";
	}
}// end of Player
