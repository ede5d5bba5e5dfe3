/*
 * Keeps the registry of DynamicObjects and the waypoint NodeTree. Node lines are numbered from 1
 * in the order they are added, so addLinksToNode can only find a node once its line has been
 * added. collisionDetection treats each object as a sphere whose radius is its range, and
 * targetAcquisition hands out the live registry.
 */
package objects;

import com.sun.j3d.utils.geometry.Box;
import com.sun.j3d.utils.geometry.Primitive;
import com.sun.j3d.utils.picking.PickTool;

import java.util.ArrayList;
import java.util.Iterator;

import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

import main.TerrainManager;

import objects.AI.Node;
import objects.AI.NodeTree;

import utils.Logger;

public class DynamicObjectManager {

	private NodeTree tree;
	
	private Logger log;
	
	private PickTool pickTool;
	
	private ArrayList<DynamicObject> objList;
	private ArrayList<ArrayList<Integer>> patrolPaths;
	
	private int counter = 1;
	
	public DynamicObjectManager(Logger log){	
		this.log = log;
		tree = new NodeTree(log);
		objList = new ArrayList<DynamicObject>();
	}
	
	public void addNodeToTree(String[] split){
		// split[0] becomes z and split[1] becomes x, both shifted by COORD_OFFSET, at a fixed
		// height of 1.5.
		Point3d point = new Point3d(Integer.parseInt(split[1])+TerrainManager.COORD_OFFSET, 1.5, Integer.parseInt(split[0])+TerrainManager.COORD_OFFSET);
		tree.add(new Node(counter, point));
		counter++;
	}//end of addNodeToTree
	
	public void addLinksToNode(String [] split){
		Node node = tree.getNode(Integer.parseInt(split[0]));
		node.setChildren(split);
	}//end of addLinksToNode
	
	public double range(Vector3d nextPosition, Vector3d objectPosition){
		return new Vector3d(objectPosition.x-nextPosition.x, objectPosition.y-nextPosition.y, objectPosition.z-nextPosition.z).length();
	}//end of range
	
	public void printTree(){
		tree.print();
	}//end of print tree
	
	// Other Functions
	public String printObjectList(){
		int i = 0;
		String print = "";
		for(DynamicObject object : objList){
			print += "objectList(" + i++ + "): " + object.getClass() + "(" + object.getPosition() + ")" + "\n";
		}
		return print;
	}//end of printObjectList
	
	public synchronized void removeObject(DynamicObject object){
		objList.remove(object);
	}//end of removeObject
	
	/**
	 * The primitive's user data must be a DynamicObject, or the casts below fail.
	 */
	public synchronized void addObject(Primitive object){
		Iterator<DynamicObject> iterator = objList.iterator();
		DynamicObject registered;
		while(iterator.hasNext()){
			registered = iterator.next();
			// Names are the identity: a second object whose name matches, ignoring case, is not
			// registered.
			if(registered.getName().equalsIgnoreCase(((DynamicObject)object.getUserData()).getName())){
				return;
			}
		}
		objList.add((DynamicObject)object.getUserData());
		// Only non-Box primitives get full-intersection picking on shapes 0 and 1, where they have
		// them; a sphere has only shape 0.
		if(!(object instanceof Box)){
			PickTool.setCapabilities(object.getShape(0),PickTool.INTERSECT_FULL);
			if(object.getShape(1) != null)
				PickTool.setCapabilities(object.getShape(1),PickTool.INTERSECT_FULL);
		}
		log.println(printObjectList());
	}//end of addObject

	public synchronized ArrayList<DynamicObject> collisionDetection(DynamicObject collider) {
		ArrayList<DynamicObject> collided = new ArrayList<DynamicObject>();
		Vector3d nextPosition = collider.getPosition();
		double range = 0.0;
		for(DynamicObject collidie: objList){
			range = range(nextPosition, collidie.getPosition());
			// Two spheres touch when the gap is at most the sum of their ranges; ranges 0.5 and 1
			// at a distance of 1.4 collide. A registered collider also matches itself at distance
			// 0.
			if(range <= collidie.getRange() + collider.getRange()){
				collided.add(collidie);
			}
		}//end of for()
		return collided;
	}//end of collisionDetection()
	
	public synchronized ArrayList<DynamicObject> targetAcquisition(){
		// Returns the registry itself, so callers see later additions and removals.
		return objList;
	}//end of targetAcquisition()
	
	public ArrayList<DynamicObject> getObjectList(){
		return objList;
	}//end of getObjectList()
}//end of DynamicObjectManager
