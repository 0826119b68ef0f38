package api;

/**
 * One cell of a maze; tells its observer, if any, of each status it takes.
 */
public class MazeCell {
    private Status status;
    private MazeObserver observer;

    public MazeCell(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
        if (observer != null) observer.statusChanged(this);
    }

    public void setObserver(MazeObserver observer) {
        this.observer = observer;
    }
}
