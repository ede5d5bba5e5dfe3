package objects.AI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import utils.MoreMath;

public class EvolutionGenePool
{

	/**
	 * The fittest three after sorting become parents of a population of nine.
	 */
	private static final int NUMBER_OF_TOP_BRAINS = 3;

	private static final int NUMBER_OF_TOTAL_BRAINS = 9;

	private ArrayList<BrainStats> brains;

	private class BrainStats extends Instinct implements Comparable
	{
		final int RATE_OF_LEARNING = 2;

		/**
		 * Drawn once per instance, so every brain carries its own learning rate.
		 */
		final double CHANGE_IN_LEARNING = 2
				* MoreMath.gausian();

		long totalDamageCaused = 0;

		long totalTimeLived = 0;

		int generation;

		public double mutationRun;

		public double mutationCharge;

		public double mutationRanged;

		public double mutationTrap;

		public double mutationEnchant;

		public BrainStats()
		{
			super();
		} // end of BrainStats()

		public BrainStats(BrainStats stats)
		{
			super(stats);
			generation = stats.generation;
		}

		public float getFitness()
		{
			// Time lived adds its share of a full life, so a life of 1500 scores one and a half
			// times the damage and a life of 3000 scores double.
			return totalDamageCaused
					+ totalDamageCaused
					* (totalTimeLived / (float) Instinct.MAX_TIME_TO_LIVE);
		} // end of getFitness()

		public void report(long damageCaused, long timeLived)
		{
			// Replaces earlier values, so only the latest life counts.
			totalDamageCaused = damageCaused;
			totalTimeLived = timeLived;
		} // end of report()

		public int compareTo(Object object)
		{
			BrainStats other = (BrainStats) object;
			float thisScore = getFitness();
			float otherScore = other.getFitness();
			// Reversed order sorts brains best first, which update() relies on when taking the
			// first three.
			if (thisScore == 0 && otherScore == 0)
				return 0;
			return MoreMath.sign(otherScore - thisScore);
		} // end of compareTo()

		public void create()
		{
			chanceToRun = MoreMath.random(100.0f);
			mutationRun = MoreMath.random(100.0f);

			chanceToCharge = MoreMath.random(100.0f);
			mutationCharge = MoreMath.random(100.0f);

			chanceToRangedAttack = MoreMath.random(100.0f);
			mutationRanged = MoreMath.random(100.0f);

			chanceToLayTrap = MoreMath.random(100.0f);
			mutationTrap = MoreMath.random(100.0f);

			chanceToEnchant = MoreMath.random(100.0f);
			mutationEnchant = MoreMath.random(100.0f);

			// Scales the five raw chances to sum to 1.
			fixProbabilites();
		} // end of create()

		public void mutate()
		{
			chanceToRun += mutationRun * MoreMath.gausian();

			chanceToCharge += mutationCharge * MoreMath.gausian();

			chanceToRangedAttack += mutationRanged * MoreMath.gausian();

			chanceToLayTrap += mutationTrap * MoreMath.gausian();

			chanceToEnchant += mutationEnchant * MoreMath.gausian();

			// Step sizes scale by a power of e, which stays positive, so they grow or shrink but
			// never change sign.
			mutationRun *= Math.pow(Math.E, CHANGE_IN_LEARNING * 2
					* MoreMath.gausian());
			mutationCharge *= Math.pow(Math.E, CHANGE_IN_LEARNING * 2
					* MoreMath.gausian());
			mutationRanged *= Math.pow(Math.E, CHANGE_IN_LEARNING * 2
					* MoreMath.gausian());
			mutationTrap *= Math.pow(Math.E, CHANGE_IN_LEARNING * 2
					* MoreMath.gausian());
			mutationEnchant *= Math.pow(Math.E, CHANGE_IN_LEARNING * 2
					* MoreMath.gausian());

			fixProbabilites();
		}

		public Object clone()
		{
			// This constructor copies the chances and generation but not the mutation step sizes.
			BrainStats b = new BrainStats(this);
			b.generation += 1;
			return b;
		}

		public String toString()
		{
			return "Fitness for bot: " + getFitness() + "Generation: "
					+ generation + "\n" + super.toString();
		}
	} // end nested class BrainStats

	public EvolutionGenePool()
	{
		brains = new ArrayList<BrainStats>();
		for (int i = 0; i < NUMBER_OF_TOTAL_BRAINS; i++)
		{
			BrainStats b = new BrainStats();
			b.create();
			brains.add(b);
		}
	} // end of evolution constructor

	public void resetEvolution()
	{
		brains.clear();
	} // end of resetEvolution()

	private ArrayList<BrainStats> parents = new ArrayList<BrainStats>();

	public synchronized void update()
	{
		// Breeds only at exactly nine brains, after notifyDead has sorted them best first.
		if (brains.size() == NUMBER_OF_TOTAL_BRAINS)
		{ // Then breed
			parents.clear();
			for (int i = 0; i < NUMBER_OF_TOP_BRAINS; i++)
			{
				parents.add(brains.get(i));
			}
			for (BrainStats s : parents)
			{
				// Parents are mutated in place before crossover, so children inherit the mutated
				// values.
				s.mutate();
			}
			// The parents themselves are not kept in the new population.
			brains.clear();
			for (int i = 0; i < NUMBER_OF_TOTAL_BRAINS; i++)
			{
				brains.add(crossover());
			}
		}
		// else wait for them to die
	} // end of update()

	private BrainStats crossover()
	{
		BrainStats child = new BrainStats();
		// Each chance comes from an independently chosen random parent, then all are scaled to sum
		// to 1.
		child.chanceToCharge = randomParent(parents).chanceToCharge;
		child.chanceToEnchant = randomParent(parents).chanceToEnchant;
		child.chanceToLayTrap = randomParent(parents).chanceToLayTrap;
		child.chanceToRangedAttack = randomParent(parents).chanceToRangedAttack;
		child.chanceToRun = randomParent(parents).chanceToRun;
		// Each step size is the mean of two random parents, possibly the same one twice.
		averageEachStatFromOneOrMoreParents(child, parents);
		child.fixProbabilites();
		return child;
	} // end of crossover

	private BrainStats randomParent(List parents)
	{
		return ((BrainStats) MoreMath.random(parents));
	} // end of randomParent

	private void averageEachStatFromOneOrMoreParents(BrainStats child,
			ArrayList<BrainStats> parents)
	{

		child.mutationCharge = average(
				randomParent(parents).mutationCharge,
				randomParent(parents).mutationCharge);
		child.mutationEnchant = average(
				randomParent(parents).mutationEnchant,
				randomParent(parents).mutationEnchant);
		child.mutationRanged = average(
				randomParent(parents).mutationRanged,
				randomParent(parents).mutationRanged);
		child.mutationRun = average(randomParent(parents).mutationRun,
				randomParent(parents).mutationRun);
		child.mutationTrap = average(randomParent(parents).mutationTrap,
				randomParent(parents).mutationTrap);

	} // end of averageEachStatFromOneOrMoreParents

	private double average(double a, double b)
	{
		return (a + b) / 2;
	} // end of average()

	public Instinct getNewBrain()
	{
		// Brains are handed out by reference and marked alive. They come back to the pool through
		// notifyDead.
		for (Instinct brain : brains)
		{
			if (!brain.alive)
			{
				brain.alive = true;
				return brain;
			}
		}
		// every brain is in use, so breed them, or add a new brain while the pool is short of nine.
		if (brains.size() < NUMBER_OF_TOTAL_BRAINS)
		{
			BrainStats b = new BrainStats();
			b.create();
			brains.add(b);
		}
		else
			update();
		return getNewBrain();
	} // end of getNewBrain

	public void notifyDead(Instinct brain, long damageCaused, long timeLived)
	{
		if (!(brain instanceof BrainStats))
			return;

		BrainStats b = (BrainStats) brain;
		{
			b.report(damageCaused, timeLived);
			// A reported brain is re-added if breeding dropped it, then the list is sorted and
			// trimmed to nine, dropping the weakest.
			if (!brains.contains(b))
				brains.add(b);
			Collections.sort(brains);
			while (brains.size() > NUMBER_OF_TOTAL_BRAINS)
			{
				brains.remove(NUMBER_OF_TOTAL_BRAINS);
			}
		}
	} // end of notifyDead()

	public String toString()
	{
		// Expects at least three brains and throws after resetEvolution.
		String retVal = "Top 3 Brains:\n";
		for (int i = 0; i < NUMBER_OF_TOP_BRAINS; i++)
		{
			retVal += (i + 1) + ".\n";
			retVal += brains.get(i) + "\n";
		}
		return retVal;
	} // end of toString
} // end of EvolutionGenePool
