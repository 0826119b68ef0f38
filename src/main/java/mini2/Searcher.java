package mini2;

import api.Maze;

/**
 * The search graded by SpecChecker; a submission puts its own search here.
 */
public class Searcher {
    public static boolean search(Maze maze, int x, int y) {
        return OurSearcher.search(maze, x, y);
    }
}
