/*
 * Runs Searcher on two small mazes, one with a reachable goal and one without, and checks the
 * result and the cell statuses left behind.
 */
package mini2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import api.Maze;
import api.Status;

public class SearcherTest {
    @Test
    public void findsReachableGoalAndMarksPath() {
        // Start is at (1,1); the path goes right to (1,2), then down to the goal at (2,2).
        Maze maze = new Maze(new String[] {"####", "#S #", "##$#", "####"});
        assertTrue(Searcher.search(maze, maze.getStartRow(), maze.getStartColumn()));
        assertEquals(Status.SUCCEEDED, maze.getCell(1, 1).getStatus());
        assertEquals(Status.SUCCEEDED, maze.getCell(1, 2).getStatus());
        assertEquals(Status.GOAL, maze.getCell(2, 2).getStatus());
    }

    @Test
    public void failsWhenGoalIsWalledOff() {
        // Every neighbour of the start at (1,1) is a wall, so the search must fail there.
        Maze maze = new Maze(new String[] {"#####", "#S#$#", "#####"});
        assertFalse(Searcher.search(maze, maze.getStartRow(), maze.getStartColumn()));
        assertEquals(Status.FAILED, maze.getCell(1, 1).getStatus());
    }
}
