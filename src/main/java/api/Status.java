package api;

/**
 * The status of a maze cell: a wall, the goal, or where the search stands on an open cell.
 */
public enum Status {
    WALL, GOAL, UNEXPLORED, EXPLORING_UP, EXPLORING_DOWN, EXPLORING_LEFT, EXPLORING_RIGHT, FAILED, SUCCEEDED
}
