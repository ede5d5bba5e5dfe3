/*
 * A waypoint in the path graph: its number, its point, and parallel lists in which costs.get(i) is
 * the cost of the link to node children.get(i).
 */
package objects.AI;

import java.util.ArrayList;

import javax.vecmath.Point3d;

public class Node {
	
	private int nodeNumber;
	
	private ArrayList<Integer> children;
	private ArrayList<Integer> costs;
	
	private Point3d point;
	
	public Node(int nodeNumber, Point3d point){
		this.nodeNumber = nodeNumber;
		this.point = point;
		costs = new ArrayList<Integer>();
		children = new ArrayList<Integer>();
	}
	
	public int getNodeNumber(){
		return nodeNumber;
	}
	
	public ArrayList<Integer> getChildren(){
		return children;
	}
	
	public synchronized ArrayList<Integer> getCosts(){
		return costs;
	}
	
	public synchronized void setCosts(ArrayList<Integer> costs){
		this.costs = costs;
	}
	
	public String print(){
		String string = "node " + nodeNumber + " (" + point.z + "," + point.x + ")" + " to";
		for(int i=0;i<children.size() && i<costs.size();i++){
			string += " node " + children.get(i) + ", costs " + costs.get(i) + " and";
		}
		return string;
	}
	
	public void setChildren(String [] split){
		for(String number : split){
			// The link line holds the node's own number, which is skipped; node 3 given 3, 5, 7
			// gets children 5 and 7, each starting at NodeTree.NULL_COST_VALUE.
			if(!number.equalsIgnoreCase(nodeNumber + "")){
				children.add(Integer.parseInt(number));
				costs.add(NodeTree.NULL_COST_VALUE);
			}
		}
	}

}
