package objects.AI;

import java.util.ArrayList;

import utils.Logger;

/**
 * The waypoint nodes read from a map's .objects file, kept in load order.
 */
public class NodeTree {

	/**
	 * The cost a link carries until one is worked out for it.
	 */
	public static final int NULL_COST_VALUE = -1;

	private ArrayList<Node> nodes;

	private Logger log;

	public NodeTree(Logger log){
		this.log = log;
		nodes = new ArrayList<Node>();
	}

	public void add(Node node){
		nodes.add(node);
	}

	/**
	 * Nodes are numbered from 1 in the order they were added.
	 */
	public Node getNode(int nodeNumber){
		return nodes.get(nodeNumber - 1);
	}

	public void print(){
		for(Node node : nodes){
			log.println(node.print());
		}
	}
}
