package api;

/**
 * A maze of cells built from rows of text: '#' is a wall, '$' the goal, 'S' the start, and any
 * other character an open cell.
 */
public class Maze {
    private final MazeCell[][] cells;
    private int startRow;
    private int startColumn;

    public Maze(String[] rows) {
        cells = new MazeCell[rows.length][];
        for (int row = 0; row < rows.length; row++) {
            cells[row] = new MazeCell[rows[row].length()];
            for (int col = 0; col < rows[row].length(); col++) {
                char ch = rows[row].charAt(col);
                if (ch == 'S') {
                    startRow = row;
                    startColumn = col;
                }
                cells[row][col] = new MazeCell(ch == '#' ? Status.WALL : ch == '$' ? Status.GOAL : Status.UNEXPLORED);
            }
        }
    }

    public MazeCell getCell(int row, int col) {
        return cells[row][col];
    }

    public int getStartRow() {
        return startRow;
    }

    public int getStartColumn() {
        return startColumn;
    }

    public int getHeight() {
        return cells.length;
    }

    public int getWidth() {
        return cells[0].length;
    }
}
