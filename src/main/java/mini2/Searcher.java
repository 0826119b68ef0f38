package mini2;

import api.Maze;

/**
 * The search graded by SpecChecker; a submission puts its own search here.
 */
public class Searcher {
    public static boolean search(Maze maze, int row, int col) {
        return OurSearcher.search(maze, row, col);
    }
}
