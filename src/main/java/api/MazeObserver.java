package api;

/**
 * Told of every status a cell takes.
 */
public interface MazeObserver {
    void statusChanged(MazeCell cell);
}
