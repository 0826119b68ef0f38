/*
 * Depth-first recursive search that tries up, down, left, then right from a cell, stops at the
 * first direction reaching a GOAL cell, and leaves each visited cell marked SUCCEEDED or FAILED.
 */
package mini2;

import api.Maze;
import api.MazeCell;
import api.Status;

public class OurSearcher {
    public static boolean search(Maze maze, int row, int col) {
        MazeCell c = maze.getCell(row, col);

        if (c.getStatus() == Status.GOAL) return true;
        // Any other status, including one this search has already set, ends this branch.
        if (c.getStatus() != Status.UNEXPLORED) return false;

        boolean succeeded = false;

        if (!succeeded) {
            // The status changes before recursing, so later calls cannot re-enter this cell.
            c.setStatus(Status.EXPLORING_UP);
            succeeded = search(maze, row-1, col);
        }

        if (!succeeded) {
            c.setStatus(Status.EXPLORING_DOWN);
            succeeded = search(maze, row+1, col);
        }

        if (!succeeded) {
            c.setStatus(Status.EXPLORING_LEFT);
            succeeded = search(maze, row, col-1);
        }

        if (!succeeded) {
            c.setStatus(Status.EXPLORING_RIGHT);
            succeeded = search(maze, row, col+1);
        }

        if (succeeded) {
            c.setStatus(Status.SUCCEEDED);
        } else {
            c.setStatus(Status.FAILED);
        }

        return succeeded;
    }
}
