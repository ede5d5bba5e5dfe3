package objects.AI;

/**
 * Can find a path from one object (location) to another (a player).
 */
public interface PathFinder {
}
