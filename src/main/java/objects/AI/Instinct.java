package objects.AI;

public class Instinct implements Cloneable
{
	/**
	 * Same limit as AI's 3000-update lifetime. Fitness divides time lived by it.
	 */
	public static final int MAX_TIME_TO_LIVE = 3000;

	public double chanceToRun;

	public double chanceToCharge;

	public double chanceToRangedAttack;

	public double chanceToLayTrap;

	public double chanceToEnchant;

	public long decisionTime;

	public boolean alive = false;

	/** chance of all decisions must sum to 1
	 *  Represents full range of decisions.
	 */
	public void fixProbabilites()
	{
		// E.g. 20, 30, 50, 0, 0 becomes 0.2, 0.3, 0.5, 0, 0; a sum of 0 or less leaves them
		// unchanged.
		double sum = chanceToRun + chanceToCharge + chanceToRangedAttack
				+ chanceToLayTrap + chanceToEnchant;
		if (sum > 0)
		{ // prevent x / 0
			chanceToRun /= sum;
			chanceToCharge /= sum;
			chanceToRangedAttack /= sum;
			chanceToLayTrap /= sum;
			chanceToEnchant /= sum;
		}
	}

	public Instinct()
	{
	}// end Instinct

	/**
	 * alive is not copied, so a copy starts out not alive.
	 */
	public Instinct(Instinct stats)
	{
		chanceToRun = stats.chanceToRun;
		chanceToCharge = stats.chanceToCharge;
		chanceToRangedAttack = stats.chanceToRangedAttack;
		chanceToLayTrap = stats.chanceToLayTrap;
		chanceToEnchant = stats.chanceToEnchant;
		decisionTime = stats.decisionTime;
	}

	public Object clone()
	{
		return new Instinct(this);
	}

	public String toString()
	{
		return "DecisionTime: " + decisionTime + "\n" + "chanceToRun: "
				+ chanceToRun + "\n" + "chanceToCharge: " + chanceToCharge
				+ "\n" + "chanceToRangedAttack: " + chanceToRangedAttack + "\n"
				+ "chanceToLayTrap: " + chanceToLayTrap + "\n"
				+ "chanceToEnchant: " + chanceToEnchant;
	}
} // end of class Instinct
