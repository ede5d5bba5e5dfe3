package objects.AI;

import java.util.List;

import utils.MoreMath;

/**
 * A node in A*. Lists neighbors that can be found from this node and
 * can estimate cost to a possibly neighboring node.
 */
public abstract class AStarNode implements Comparable  {    
    /**
     * The parent node to this one in the path. 
     */
    AStarNode pathParent;
    
    /**
     * Distance from origin node in path.
     */
    float costFromStart;
    
    /**
     * Estimated distance to goal.
     */
    float estimatedCostToGoal;

    /**
     * Gets the total cost to reach this node.
     * @return float the total cost from the start to this node plus the
     * estimated cost to the goal.
     */
    public float getCost(){
        // Total cost is cost so far plus the estimate; e.g. 4 + 6 gives 10.
        return costFromStart + estimatedCostToGoal;
    }
    
    /**
     * Compares this node to another by total cost.
     * @param other AStarNode the other node to compare to.
     * @return int the sign of this node's cost minus the other node's cost.
     */
    public int compareTo(Object other ){
        // Orders by total cost, cheapest first. Comparing with anything but an AStarNode throws
        // ClassCastException.
        float otherValue = ((AStarNode)other).getCost();
        float thisValue = this.getCost();
        
        return MoreMath.sign(thisValue - otherValue);
    }
    
    /**
     * Estimates the cost between this node and the endNode.
     * @param endNode AStarNode the node to find the cost to.
     * @return float the estimated cost to the endNode.
     */
    public abstract float getEstimatedCost(AStarNode endNode);

    /**
     * Unlike getCost(), this takes a node and is left to subclasses.
     */
    public abstract float getCost(AStarNode pathNode);

    /**
     * Gets the neighboring nodes of this one.
     * @return List a list of AStarNode objects.
     */
    public abstract List getNeighbors();
}
