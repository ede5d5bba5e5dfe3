/*
 * An AI creature whose update steps a lifetime counter, counts down death or stun, and, while in
 * DECESION_READY, picks chase, patrol or a battle state from whether any target is listed. Its
 * Instinct brain comes from the shared EvolutionGenePool. reset reports the damage dealt and the
 * time lived to the pool and draws a fresh brain, so each life is scored on its own.
 */
package objects.AI;

import com.sun.j3d.utils.picking.PickTool;

import java.util.ArrayList;
import java.util.Iterator;

import javax.vecmath.Vector3d;

import main.AmmoManager;
import main.Controller;
import main.TerrainManager;

import objects.DynamicObject;
import objects.DynamicObjectManager;
import objects.Effects.AIBehavior;

import utils.Logger;

public class AI extends IntelegentObject
{
	private static final float DEFAULT_SPEED = 1.0f;

	private static final long DEFAULT_PATH_RECALC_TIME = 4000;

	private static final int DEFAULT_TIME_DELAY = 100;

	private static final int STUN_DELAY = 5;

	/**
	 * Updates without a target that still count as a chase; once timeSinceTargetLastSeen reaches
	 * 30 the AI patrols instead.
	 */
	private static final int MAXIMUM_CHASE_TIME = 30;

	public static final int NORMAL_STATE_IDLE = 0;

	public static final int NORMAL_STATE_PATROL = 1;

	public static final int NORMAL_STATE_CHASE = 2;

	public static final int BATTLE_STATE_ATTACK = 3;

	public static final int BATTLE_STATE_RUN_AWAY = 5;

	public static final int WOUNDED_STATE_HURT = 6;

	public static final int DECESION_READY = 9;

	public int aiNumber;

	private int timeInPlay = 0;

	// Path Following Specific Variables
	private int timeSinceTargetLastSeen = 999;

	private PathFinder pathFinder;

	private Iterator currentPath;

	private Vector3d nextPathLocation;

	private Instinct brain;

	private EvolutionGenePool genePool;

	/**
	 * Cached between calls: canSeeATarget refetches only while this is empty, and what it fetches
	 * is the manager's own object list, not a copy.
	 */
	private ArrayList<DynamicObject> targetList = new ArrayList<DynamicObject>();

	private PickTool lineOfSight;

	private int aiState;

	private int timeStunned;

	private long timeSincePathRecalc;

	private long pathRecalcTime;

	public AI(Logger log, DynamicObjectManager dynamicObjects,
			TerrainManager terrain, Vector3d start)
	{
		super(log, dynamicObjects, terrain, start);
	}

	public AI(Vector3d position, Logger log, DynamicObjectManager dynamicObjects,
			AmmoManager ammoManager, TerrainManager terrain, PickTool pickTool,
			int aiNumber, EvolutionGenePool genePool)
	{
		this(log, dynamicObjects, terrain, position);
		this.ammoManager = ammoManager;
		this.genePool = genePool;
		brain = genePool.getNewBrain();
		lineOfSight = pickTool;
		this.aiNumber = aiNumber;
		AIBehavior aiBehavior = new AIBehavior(DEFAULT_TIME_DELAY, this);
		aiBehavior.setSchedulingBounds(Controller.UNIVERSE_BOUNDS);
		terrain.getTerrain().addChild(aiBehavior);
	}

	public void update()
	{
		// After Instinct.MAX_TIME_TO_LIVE updates the AI resets whatever its state, which reports its
		// brain to the gene pool.
		if (timeInPlay > Instinct.MAX_TIME_TO_LIVE){
			reset();
			return;
		}
		timeInPlay++;
		// A dead AI counts STUN_DELAY more updates, then resets; with STUN_DELAY 5 it resets on
		// the sixth update after death, when timeStunned has reached 5.
		if (life <= 0)
		{ // if this guy is dead, reset him once the stun delay has passed
			if (timeStunned >= STUN_DELAY)
			{
				reset();
				return;
			}
			timeStunned++;
		} else if (aiState == WOUNDED_STATE_HURT)
		{ // this means this guy is not dead, but is stunned
			if (timeStunned < STUN_DELAY)
			{
				timeStunned++;
				return;
			} else
			{
				timeStunned = 0;
				aiState = DECESION_READY;
			}
		}
		
		// The decision runs only in this state, and the state it picks replaces DECESION_READY, so
		// the next decision waits for a hit or a reset.
		if (aiState == DECESION_READY)
		{
			if (canSeeATarget())
			{
				timeSinceTargetLastSeen = 0;
				setAiState(chooseBattleState());
			} else if (timeSinceTargetLastSeen < MAXIMUM_CHASE_TIME
					&& !canSeeATarget())
			{
				timeSinceTargetLastSeen++;
				setAiState(NORMAL_STATE_CHASE);
			} else
			{
				setAiState(NORMAL_STATE_PATROL);
			}
		}
	}// end of update

	private boolean canSeeATarget()
	{
		if (targetList.size() == 0)
			targetList = objectManager.targetAcquisition();
		if (targetList != null && targetList.size() > 0)
			return true;

		return false;
	}

	
	protected void setAiState(int aiState)
	{
		this.aiState = aiState;
		switch (aiState)
		{
		case NORMAL_STATE_IDLE:
			break;
		case NORMAL_STATE_PATROL:
			break;
		case NORMAL_STATE_CHASE:
			break;
		case BATTLE_STATE_ATTACK:
			break;
		case BATTLE_STATE_RUN_AWAY:
			break;
		case WOUNDED_STATE_HURT:
			setPathFinder(null);
			break;
		default:
			setPathFinder(null);
			break;
		}
	}

	public void setPathFinder(PathFinder pathFinder)
	{
		// Only a different path finder discards the current path and restarts the recalculation
		// timer; passing the same one keeps the progress made.
		if (this.pathFinder != pathFinder)
		{
			this.pathFinder = pathFinder;
			currentPath = null;
			timeSincePathRecalc = 0;
		}
	}

	public int chooseBattleState()
	{
		// Math.random lies in [0, 1) and chanceToRangedAttack is a normalised share, so a share of
		// 0.3 attacks about 30% of the time and runs away otherwise.
		float p = (float) Math.random();
		if (p <= brain.chanceToRangedAttack){
			return BATTLE_STATE_ATTACK;
		} else {
			return BATTLE_STATE_RUN_AWAY;
		}
	}

	
	/**
	 * A hit stuns the AI: it skips STUN_DELAY updates, then decides again.
	 */
	public int doDamage(int[] damage)
	{
		timeStunned = 0;
		setAiState(WOUNDED_STATE_HURT);
		return super.doDamage(damage);
	}

	public boolean canSee(){
		return true;
	}
	
	// Other
	public String getName()
	{
		return "AI number " + aiNumber;
	}// end of getName()

	public void reset()
	{
		super.reset();
		// The pool is told before a new brain is drawn, so the old brain is ranked on this life's
		// damage, including the ammo manager's total, and on its time in play.
		damageDelt += ammoManager.getAllDamage();
		genePool.notifyDead(brain, damageDelt, timeInPlay);
		brain = genePool.getNewBrain();
		damageDelt = 0;
		timeInPlay = 0;
		setAiState(DECESION_READY);
		setPathFinder(null);
		// 999 is far above MAXIMUM_CHASE_TIME, so a fresh AI that sees nothing patrols rather than
		// chases.
		timeSinceTargetLastSeen = 999;
	}
}// end of AI
