package main;

import com.sun.j3d.utils.picking.PickTool;
import com.sun.j3d.utils.universe.PlatformGeometry;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Node;
import javax.media.j3d.Transform3D;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

import objects.AI.EvolutionGenePool;
import objects.DynamicObjectManager;
import objects.Effects.GenePoolBehavior;
import objects.Factories.Factory;
import objects.Spells.FireTrap;
import objects.Spells.Spell;

import utils.Logger;

/**
 * Keeps the map as a character grid indexed [z][x][floor]. From it, this class builds the scene
 * graph and answers whether a position can be entered.
 */
public class TerrainManager {
	
	private static final int LENGTH = 40;
	private static final int MAX_HEIGHT = 3; // ground level, first floor and second floor only
	private static final int GENE_POOL_DELAY = 1000; // milliseconds between gene pool updates
	
	/**
	 * Centres objects in their cells: the cell at row 3, column 5 is placed at z 3.5, x 5.5.
	 */
	public static final double COORD_OFFSET = 0.5; // must offset the float location on a axis by 0.5 to get a block
	
	public static final double PLAYABLE_AREA = 1; // set to the correct amount of meters per block, of which here it is 1 square meter
	
	// Possible symbols which can be on the map
	public static final char PLAYER_SPAWNER = 'S';
	public static final char DYNAMIC_BLOCK = 't';
	public static final char KEY_DYNAMIC_BLOCK = 'T';
	public static final char STATIC_BLOCK = 'b';
	public static final char CYLINDER_BLOCK = 'o';
	public static final char EMPTY_GROUND = ' ';
	public static final char STANDARD_FLOOR_TYLE = '.';
	public static final char STANDARD_ROOF_TYLE = '_';
	public static final char LIGHT = 'l';
	public static final char LIGHT_AND_NODE_INDICATOR = 'L';
	public static final char CASTER_SPAWNER = '\\';
	public static final char FIGHTER_SPAWNER = '/';
	public static final char TRAPPER_SPAWNER = '-';
	public static final char GENERAL_SPAWNER = '*';
	
	//Two reps of the map will be kept, one terrain as a [z][x][y] 3d array for easy mapping, the other a tree
	private char[][][] terrain;
	
	//Vars which store the starting position of the player as x, z and y coords
	private double xStartPosn, zStartPosn, yStartPosn;
	
	//A hierarchical builder which will compile the terrain
	private BranchGroup terrainBranchGroup;
	private Logger log;
	private DynamicObjectManager objectManager;
	private PickTool pickTool;
	private EvolutionGenePool genePool;
	
	private int aiNumber  =0;
	
	public TerrainManager(String fileName, PickTool pickTool, Logger log){
		this.log = log;
		this.pickTool = pickTool;
		this.objectManager = new DynamicObjectManager(log);
		this.genePool = new EvolutionGenePool();
		initialiseVars();
		GenePoolBehavior genePoolBehavior = new GenePoolBehavior(GENE_POOL_DELAY, genePool);
		genePoolBehavior.setSchedulingBounds(Controller.UNIVERSE_BOUNDS);
		terrainBranchGroup.addChild(genePoolBehavior);
		readFile(fileName);
		buildTerrainRepresentation();
	}
	
	/*
	 * Set up the actual data structures for the class
	 */
	private void initialiseVars(){
		terrain = new char[LENGTH][LENGTH][MAX_HEIGHT];
		//set default values for start coords (overwritten when the player spawner is found)
		xStartPosn = LENGTH /2;
		zStartPosn = 0;
		
		terrainBranchGroup = new BranchGroup();
	}
	
	
	/*
	 * String fileName is the partial name of the files to be opened
	 * The .map file's text representation is transferred to the terrain array,
	 * the .objects file's nodes and links to the object manager's tree
	 */
	private void readFile(String fileName){
		BufferedReader input;
		String s;
		String mapName = null;
		try{
			mapName = "./maps/"+fileName+".map";
			log.println("Reading terrain plan from " + mapName, Logger.NOTE | Logger.TERRAIN_GENERATION);
			input =  new BufferedReader( new FileReader(mapName)); 
			int symbolCounter = 0;
			int floor = -1;
			// Each line is one row (z) and each character one column (x). Every 40 lines start the
			// next floor, so a three-floor map is 120 lines. Rows are expected to be 40 characters
			// long: unset cells stay char zero, and isCollidable exits on any symbol it does not
			// list.
			while(floor * LENGTH + symbolCounter < MAX_HEIGHT * LENGTH && (s = input.readLine()) != null){
				if(symbolCounter % LENGTH == 0){ //every LENGTH rows start a new floor

					symbolCounter = 0;
					floor++;
				}
				for(int i = 0 ; i < LENGTH && i < s.length(); i++){
					terrain[symbolCounter][i][floor] = s.charAt(i);
				}
				symbolCounter++;
			}
			input.close();
		}
		catch(IOException e){
			System.out.println("Error reading terrain plan from " + mapName + e.getMessage());
			System.exit(0);
		}
		// The sections must come in this order: spawner lines, which are only logged, then nodes,
		// then links. Each "[end ...]" marker must appear before the end of the file. "[node]" and
		// "[link]" header lines are skipped.
		try{
			mapName = "./maps/"+fileName+".objects";
			input =  new BufferedReader( new FileReader(mapName));
			while(!(s = input.readLine()).equalsIgnoreCase("[end spawner]")){
				log.println(s);
			}

			while(!(s = input.readLine()).equalsIgnoreCase("[end node]")){
				if(s.equalsIgnoreCase("[node]")){
					log.println("Loading nodes");
					continue;
				}
				String[] split = s.split(" ");

				// Node lines are space separated and need at least two fields.
				log.println(split[0]+","+split[1], Logger.NOTE | Logger.TERRAIN_GENERATION);
				objectManager.addNodeToTree(split); 
			}
			
			while(!(s = input.readLine()).equalsIgnoreCase("[end link]")){
				if(s.equalsIgnoreCase("[link]")){
					log.println("Loading the tree");
					continue;
				}
				objectManager.addLinksToNode(s.split(" ")); 
			}
			objectManager.printTree();
			input.close();
		}
		catch(IOException e){
			System.out.println("Error reading terrain plan from " + mapName + ": "+e.getMessage());
			System.exit(0);
		}
	}

	/*
	 * Builds the terrain graphics representing the 2D text versions of map
	 */
	private void buildTerrainRepresentation(){
		log.println("Building terrain representations... please wait");
		for(int floor = 0; floor < MAX_HEIGHT; floor++){ //for each floor in the table of size 3 representing the heights
			for(int z = 0; z < LENGTH; z++){
				for(int x = 0; x < LENGTH; x++){ //all axis are over bounds of LENGTH
					char characterAtPosition = terrain[z][x][floor]; //so get the char at any given x z y position
					switch(characterAtPosition){
					// Factory pattern creates the object specified by symbol and places it at the point in MAP
					case STATIC_BLOCK :
					case CYLINDER_BLOCK :
					case STANDARD_FLOOR_TYLE:
						// The floor doesnt require any special attributes: add and loop again
						terrainBranchGroup.addChild(Factory.getStaticObject(characterAtPosition, z + COORD_OFFSET, x + COORD_OFFSET, floor, pickTool));
						break;
					case GENERAL_SPAWNER:
					case FIGHTER_SPAWNER :
					case TRAPPER_SPAWNER :
					case CASTER_SPAWNER :
						log.println((new Vector3d(x + COORD_OFFSET, floor, z + COORD_OFFSET)).toString());
						// Each spawner gets its own ammo pool with no steering group, so another
						// 20 spells join the terrain. aiNumber numbers the AIs in build order:
						// floor, then row, then column.
						terrainBranchGroup.addChild(Factory.getNormalAI(new Vector3d(x + COORD_OFFSET, floor, z + COORD_OFFSET), log, objectManager, new AmmoManager(null, terrainBranchGroup, this, Spell.FIRE, log, objectManager), this, pickTool, aiNumber++, genePool));
						// The cell is cleared so the spawner symbol no longer blocks movement once
						// its AI exists; the player spawner is cleared the same way.
						terrain[z][x][floor] = EMPTY_GROUND;
						continue;
					case PLAYER_SPAWNER:
						xStartPosn = x +COORD_OFFSET; // In the top down grid the rows of the map give z
						zStartPosn = z+COORD_OFFSET;
						yStartPosn = floor;
						terrain[z][x][floor] = EMPTY_GROUND;
						continue;
					case STANDARD_ROOF_TYLE:
						// The roof doesnt require any special attributes: built as a floor tile
						terrainBranchGroup.addChild(Factory.getStaticObject(STANDARD_FLOOR_TYLE, z + COORD_OFFSET, x + COORD_OFFSET, floor, pickTool));
						break;
					}
				}
			}
		}
	}
	
	public BranchGroup getTerrain(){
		return terrainBranchGroup;
	}
	
	/**
	 * Lays a trap at the caster's current position and adds it to the object list.
	 */
	public void addDynamicObject(Spell spell){
		Transform3D casterTransform3d = new Transform3D();
		spell.getSteerTransformGroup().getTransform(casterTransform3d);
		Vector3d casterPosition = new Vector3d();
		casterTransform3d.get(casterPosition);
		objectManager.getObjectList().add(new FireTrap(spell.getSteerTransformGroup(), this, log, new Point3d(casterPosition)));
		log.println(objectManager.printObjectList());
	}

	public Node getPlayerBody(PlatformGeometry platformGeometry, AmmoManager ammoManager) {
		return Factory.getPlayer(platformGeometry, log, objectManager, ammoManager, this);
	}

	public Vector3d getStartPosition() {
		// Returned as (x, floor, z) in a new vector on each call.
		return new Vector3d(xStartPosn, yStartPosn, zStartPosn);
	}
	
	/**
	 * Outside 0 <= x, z < 40 and 0 <= y < 3 the move is refused. Otherwise only the neighbouring
	 * cell the position leans towards is checked, on z and x separately. For example, z 4.7 checks
	 * row 5, z 4.2 checks row 3, and z 4.5 checks no row. A row or column outside the map counts
	 * as a wall.
	 */
	public boolean canMoveTo(Vector3d nextLocation) {
		if(nextLocation.x < 0){
			return false;
		}else if(nextLocation.x >= LENGTH){
			return false;
		}else if(nextLocation.z < 0){
			return false;
		}else if(nextLocation.z >= LENGTH){
			return false;
		}else if(nextLocation.y >= MAX_HEIGHT){
			return false;
		}else if(nextLocation.y < 0){
			return false;
		}else{
			int direction = 0;
			char contains = ' ';
			//Calculate what is in the direction we are judging in
			boolean zCollide = false;
			// 999 means the position lies in the middle band of its cell on that axis, so no
			// neighbour is checked there.
			if((direction = closeToBoundryZ(nextLocation.z)) != 999){
				contains = (direction < 0 || direction >= LENGTH) ? STATIC_BLOCK : terrain[direction][(int)Math.floor(nextLocation.x)][(int)nextLocation.y];
				log.println("z-direction contains "+contains);
				if(isCollidable(contains))
					zCollide = true;
			}
			boolean xCollide = false;
			if((direction = closeToBoundryX(nextLocation.x)) != 999){
				contains = (direction < 0 || direction >= LENGTH) ? STATIC_BLOCK : terrain[(int)Math.floor(nextLocation.z)][direction][(int)nextLocation.y];
				log.println("x-direction contains "+contains);
				if(isCollidable(contains))
					xCollide = true;
			}
			log.println(zCollide + "," + xCollide);
			if (zCollide || xCollide){
				return false;
			}
			return true;
		}
	}
	
	/*
	 * Uniform batch of function to describe where the boundaries of a box are for leniancy
	 * when calculating if a move is ok
	 */
	private int closeToBoundryX(double number){
		return closeToBoundry(number, 0.35, 0.63);
	}	
	
	private int closeToBoundryY(double number){
		return closeToBoundry(number, 0, 1);
	}	
	
	private int closeToBoundryZ(double number){
		return closeToBoundry(number, 0.35, 0.63);
	}
	
	/**
	 * number % 1 is the fractional part because callers pass only values already checked to be >=
	 * 0. Fractions above upperBounds give the next index and fractions below lowerBounds give the
	 * previous one.
	 */
	private int closeToBoundry(double number, double lowerBounds, double upperBounds){		
		if(number % 1 > upperBounds){
			return (int)Math.floor(number) + 1;
		}else if(number % 1 < lowerBounds){
			return (int)Math.floor(number) - 1; 
		}else{
			return 999;
		}
	}
	
	
	/**
	 * Blocks, floor and roof tiles, spawners and dynamic blocks are solid; lights and empty ground
	 * are passable. Any other symbol is logged and ends the program.
	 */
	private boolean isCollidable(char contains) {
		boolean collidable = false;
		switch(contains){
			case STATIC_BLOCK :
				collidable = true;
				break;
			case CYLINDER_BLOCK :
				collidable = true;
				break;
			case STANDARD_FLOOR_TYLE:
				collidable = true;
				break;
			case GENERAL_SPAWNER:
				collidable = true;
				break;
			case FIGHTER_SPAWNER :
				collidable = true;
				break;
			case TRAPPER_SPAWNER :
				collidable = true;
				break;
			case CASTER_SPAWNER :
				collidable = true;
				break;
			case STANDARD_ROOF_TYLE:
				collidable = true;
				break;
			case DYNAMIC_BLOCK:
				collidable = true;
			case KEY_DYNAMIC_BLOCK:
				collidable = true;
				break;
			case LIGHT_AND_NODE_INDICATOR:
				collidable = false;
				break;
			case LIGHT:
				collidable = false;
				break;
			case EMPTY_GROUND:
				collidable = false;
				break;
			default:
				log.println("There was an error encountered in isCollidable() = "+contains, Logger.EXCEPTION);
				System.exit(0);
		}
		return collidable;
	}

	public void printMap(){
		for(int floor = 0; floor < MAX_HEIGHT; floor++){ //floor at a time
			log.println("Floor "+floor);

			for(int z = 0; z < LENGTH; z++){
				for(int x = 0; x < LENGTH; x++){
					log.print(terrain[z][x][floor]+"", Logger.NOTE);

				}
				log.println("");
			}
			log.println("");
		}
	}

	public DynamicObjectManager getObjectManager() {
		return objectManager;
	}

}
