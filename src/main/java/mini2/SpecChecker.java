/*
 * Grades mini2.Searcher's static search(Maze, int, int) with JUnit tests run through the SpecCheck
 * framework. Behavioral tests build a Maze from one of the string grids and call Searcher.search
 * from that maze's start cell. They then check the boolean result, or watch one cell's status
 * changes through ObserverImpl, or compare every cell's final status with a maze that
 * OurSearcher.search worked on. Reflection tests check that the class exists, is exactly public,
 * declares search as public static returning boolean, adds no other non-private members, and
 * declares no fields at all. The expected mazes maze1 to maze5 are rebuilt by setup before each
 * test, so no test sees another test's search results.
 */
package mini2;

import api.Maze;
import api.MazeCell;
import api.MazeObserver;
import api.Status;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import speccheck.SpecCheck;
import speccheck.SpecCheckTest;

/**
 * Structural and behavioral checks for mini2.Searcher, run through the SpecCheck framework.
 */
public class SpecChecker {
	// launch for the test autograder
	public static void main(String[] args) {
		// Only the presence of an argument matters here; the arguments' contents are never read.
		boolean testOnly = args.length > 0;

		// with any argument, only grade and print the result
		if (testOnly) {
			String result = SpecCheck.grade(SpecChecker.class);
			System.out.println(result);
			// grade it, *then* create a ZIP file for submission
		} else {
			// invokeLater queues the Runnable on the Swing event dispatch thread, so main returns
			// at once and grading plus zipping happen once that thread runs it.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					SpecCheck.testAndZip(SpecChecker.class,
							"SUBMIT_THIS_mini2", "mini2",
							"src/main/java/mini2/Searcher.java");
				}
			});
		}
	}

	public void initializationError() {
		System.out.println("foo");
	}

	// ************************************************************************
	// Test mazes.
	// ************************************************************************
	public static final String[] MAZE0 = {
		"###",
		"#S#",
		"###",
	};

	/**
	 * MAZE1 and MAZE2 each contain a '$' character, and testReturnValue1 and testReturnValue2
	 * expect search to return true for them.
	 */
	public static final String[] MAZE1 = {
		"#######",
		"#  #$ #",
		"# ### #",
		"#   # #",
		"# ### #",
		"#     #",
		"#S#####",
		"#######",
	};

	public static final String[] MAZE2 = {
		"#########",
		"#  #$ # #",
		"# ### # #",
		"#   # # #",
		"# ###   #",
		"#     ###",
		"#S###   #",
		"#########",
	};

	/**
	 * MAZE3 and MAZE4 contain no '$' character, and their return-value tests expect search to
	 * return false.
	 */
	public static final String[] MAZE3 = {
		"#######",
		"#  #  #",
		"# ### #",
		"#   # #",
		"# ### #",
		"#    S#",
		"#######",
	};

	public static final String[] MAZE4 = {
		"#######",
		"#     #",
		"# ### #",
		"#     #",
		"# ### #",
		"#     #",
		"#S# # #",
		"#######",
	};

	/**
	 * MAZE5 is the largest grid, with 29 rows; its return-value test expects true, and its path
	 * and full-grid comparisons are worth 2 points each.
	 */
	public static final String[] MAZE5 = {
		"#############################",
		"#                          S#",
		"### #### # ## # ### # # ## ##",
		"# #    # #    #     ##  ##  #",
		"# ###### ###########   #   ##",
		"#        #           ### ## #",
		"########### # #### # # #    #",
		"#           #    # #   # ####",
		"# # # # ### # ## # ##### #  #",
		"#   ### # # #    #    ## #  #",
		"## #  # # # ######### ## ## #",
		"#  ## # # #       # # ##    #",
		"##    # #   ### # # # ##    #",
		"#  ###### # # # # #   #### ##",
		"# #   #       # # ###### ####",
		"# # #### #### ###      #   ##",
		"#   #  # #      ###### # #  #",
		"#   # ## ######    # #    # #",
		"#   #  #       ###   # #### #",
		"#   # ########## ##### #    #",
		"### #                  ######",
		"# ###### # ###########      #",
		"#        #        # ####### #",
		"# ################# #     # #",
		"#                 # ### ### #",
		"# # # ######### #     #     #",
		"## # #   #   # ## ## ########",
		"#$     #   #      #         #",
		"#############################",
	};

	/**
	 * Expected-result mazes: the comparison tests run OurSearcher.search on these, and their final
	 * cell statuses become the grid that Searcher's result must match.
	 */
	private Maze maze1;
	private Maze maze2;
	private Maze maze3;
	private Maze maze4;
	private Maze maze5;

	@Before
	public void setup() {

		maze1 = new Maze(MAZE1);
		maze2 = new Maze(MAZE2);
		maze3 = new Maze(MAZE3);
		maze4 = new Maze(MAZE4);
		maze5 = new Maze(MAZE5);
	}

	// ************************************************************************
	// Test search().
	// ************************************************************************

	@Test
	@SpecCheckTest(order = 13, nPoints = 1)
	public void checkForVariables() {

		// getDeclaredFields reports static and instance fields of any visibility, so even one
		// private constant fails this test, although the structural test accepts private fields.
		Field[] fields = Searcher.class.getDeclaredFields();

		if (fields.length > 0) {
			String msg = "The Searcher class should not have any static or instance variables.  " +
					"All variables must be local in the search() method.";
			fail(msg);
		}
	}


	/**
	 * Each return-value test builds its own Maze and starts from that maze's own start row and
	 * column, so a result depends only on the grid named in the message.
	 */
	@Test
	@SpecCheckTest(order = 14, nPoints = 1)
	public void testReturnValue1() {
		Maze maze = new Maze(MAZE1);
		boolean ret = Searcher.search(maze, maze.getStartRow(), maze.getStartColumn());
		String msg = "For MAZE1, search should return true. ";
		assertEquals(msg, true, ret);
	}
	@Test
	@SpecCheckTest(order = 15, nPoints = 1)
	public void testReturnValue2() {
		Maze maze = new Maze(MAZE2);
		boolean ret = Searcher.search(maze, maze.getStartRow(), maze.getStartColumn());
		String msg = "For MAZE2, search should return true. ";
		assertEquals(msg, true, ret);
	}
	@Test
	@SpecCheckTest(order = 16, nPoints = 1)
	public void testReturnValue3() {
		Maze maze = new Maze(MAZE3);
		boolean ret = Searcher.search(maze, maze.getStartRow(), maze.getStartColumn());
		String msg = "For MAZE3, search should return false. ";
		assertEquals(msg, false, ret);
	}
	@Test
	@SpecCheckTest(order = 17, nPoints = 1)
	public void testReturnValue4() {
		Maze maze = new Maze(MAZE4);
		boolean ret = Searcher.search(maze, maze.getStartRow(), maze.getStartColumn());
		String msg = "For MAZE4, search should return false. ";
		assertEquals(msg, false, ret);
	}
	@Test
	@SpecCheckTest(order = 18, nPoints = 1)
	public void testReturnValue5() {
		Maze maze = new Maze(MAZE5);
		boolean ret = Searcher.search(maze, maze.getStartRow(), maze.getStartColumn());
		String msg = "For MAZE5, search should return true. ";
		assertEquals(msg, true, ret);
	}

	/**
	 * Besides the observer's in-callback checks, this test asserts the update count and final status after search.
	 */
	@Test
	@SpecCheckTest(msg = "For MAZE0, cell (1, 1) should take on status for EXPLORING_UP, DOWN, LEFT, RIGIHT, and FAILED, in that order ", order = 27, nPoints = 1)
	public void testExploring0() {
		// ObserverImpl asserts each callback against this sequence as it happens. The count of 5
		// afterwards means at least five status changes reached the observer, because counting
		// stops once the expected list is used up. MAZE0's start has a wall on every side, and the
		// test expects up, down, left and right to be tried in that order before FAILED.
		ObserverImpl o = new ObserverImpl(Status.EXPLORING_UP, Status.EXPLORING_DOWN, Status.EXPLORING_LEFT, Status.EXPLORING_RIGHT, Status.FAILED);
		Maze maze = new Maze(MAZE0);
		maze.getCell(1, 1).setObserver(o);
		Searcher.search(maze, maze.getStartRow(), maze.getStartColumn());
		// This equality check catches a search that changed the cell fewer than five times, which
		// the in-callback assertions alone cannot detect.
		assertEquals("There should have been 5 updates to status. ", 5, o.getCount());
		// The final status is read from the cell itself, so a change after the fifth callback,
		// which the observer ignores, is still caught here.
		assertEquals("Final status should be FAILED. ", Status.FAILED, maze.getCell(1, 1).getStatus());
	}
	@Test
	@SpecCheckTest(msg = "For MAZE1, cell (5, 1) should first change to status EXPLORING_UP", order = 27, nPoints = 1)
	public void testExploring1() {
		// With a single expected status, only the first change is checked and count caps at 1, so
		// any later updates to (5, 1) are ignored.
		ObserverImpl o = new ObserverImpl(Status.EXPLORING_UP);
		Maze maze = new Maze(MAZE1);
		maze.getCell(5, 1).setObserver(o);
		Searcher.search(maze, maze.getStartRow(), maze.getStartColumn());
		assertEquals("There should have been at least 1 update to status. ", 1, o.getCount());
	}

	@Test
	@SpecCheckTest(msg = "For MAZE1, cell (5, 1) should take on status for EXPLORING_UP, DOWN, LEFT, RIGIHT, and SUCCEEDED, in that order ", order = 27, nPoints = 1)
	public void testExploring2() {
		ObserverImpl o = new ObserverImpl(Status.EXPLORING_UP, Status.EXPLORING_DOWN, Status.EXPLORING_LEFT, Status.EXPLORING_RIGHT, Status.SUCCEEDED);
		Maze maze = new Maze(MAZE1);
		maze.getCell(5, 1).setObserver(o);
		Searcher.search(maze, maze.getStartRow(), maze.getStartColumn());
		assertEquals("There should have been 5 updates to status. ", 5, o.getCount());
		assertEquals("Final status should be SUCCEEDED. ", Status.SUCCEEDED, maze.getCell(5, 1).getStatus());
	}

	@Test
	@SpecCheckTest(msg = "For MAZE1, cell (4, 1) should take on status for EXPLORING_UP, DOWN, LEFT, RIGIHT, and FAILED, in that order ", order = 27, nPoints = 1)
	public void testExploring3() {
		ObserverImpl o = new ObserverImpl(Status.EXPLORING_UP, Status.EXPLORING_DOWN, Status.EXPLORING_LEFT, Status.EXPLORING_RIGHT, Status.FAILED);
		Maze maze = new Maze(MAZE1);
		maze.getCell(4, 1).setObserver(o);
		Searcher.search(maze, maze.getStartRow(), maze.getStartColumn());
		assertEquals("There should have been 5 updates to status. ", 5, o.getCount());
		assertEquals("Final status should be FAILED. ", Status.FAILED, maze.getCell(4, 1).getStatus());
	}

	@Test
	@SpecCheckTest(msg = "For MAZE2, cell (5, 5) should take on status for EXLORING_UP and SUCCEEDED, in that order ", order = 27, nPoints = 1)
	public void testExploring4() {
		// Only EXPLORING_UP then SUCCEEDED is allowed for (5, 5), so the test expects exploring
		// upward from that cell to succeed before any other direction is tried.
		ObserverImpl o = new ObserverImpl(Status.EXPLORING_UP, Status.SUCCEEDED);
		Maze maze = new Maze(MAZE1);
		maze.getCell(5, 5).setObserver(o);
		Searcher.search(maze, maze.getStartRow(), maze.getStartColumn());
		// A count of 2 means both expected changes arrived; a third change would not be counted,
		// but the final-status check below would see it.
		assertEquals("There should have been 2 updates to status. ", 2, o.getCount());
		assertEquals("Final status should be SUCCEEDED. ", Status.SUCCEEDED, maze.getCell(5, 5).getStatus());
	}

	@Test
	@SpecCheckTest(order = 27, nPoints = 1)
	public void testMazePathExample1() {
		Maze maze = new Maze(MAZE1);
		Searcher.search(maze, maze.getStartRow(), maze.getStartColumn());
		// The search under test runs on the local maze and the expected one on the field maze1;
		// both start unexplored, one from construction and one from setup.
		OurSearcher.search(maze1, maze1.getStartRow(), maze1.getStartColumn());

		// Compare only the SUCCEEDED cells.
		checkMaze2DPath("MAZE1", maze1, maze);
	}

	@Test
	@SpecCheckTest(order = 28, nPoints = 1)
	public void testMazePathExample2() {
		Maze maze = new Maze(MAZE2);
		Searcher.search(maze, maze.getStartRow(), maze.getStartColumn());
		OurSearcher.search(maze2, maze2.getStartRow(), maze2.getStartColumn());

		// Compare only the SUCCEEDED cells.
		checkMaze2DPath("MAZE2", maze2, maze);
	}

	@Test
	@SpecCheckTest(order = 31, nPoints = 2)
	public void testMazePathExample5() {
		Maze maze = new Maze(MAZE5);
		Searcher.search(maze, maze.getStartRow(), maze.getStartColumn());
		OurSearcher.search(maze5, maze5.getStartRow(), maze5.getStartColumn());

		// Compare only the SUCCEEDED cells.
		checkMaze2DPath("MAZE5", maze5, maze);
	}


	@Test
	@SpecCheckTest(order = 27, nPoints = 2)
	public void testMazeExample1() {
		Maze maze = new Maze(MAZE1);
		Searcher.search(maze, maze.getStartRow(), maze.getStartColumn());
		// The path comparison runs first so that a wrong path gets the more specific path message
		// rather than the first differing cell of the full scan.
		OurSearcher.search(maze1, maze1.getStartRow(), maze1.getStartColumn());

		// Fail fast before we check the whole maze.
		checkMaze2DPath("MAZE1", maze1, maze);

		// Make sure everything's the same.
		checkMaze2D("MAZE1", maze1, maze);
	}

	@Test
	@SpecCheckTest(order = 28, nPoints = 2)
	public void testMazeExample2() {
		Maze maze = new Maze(MAZE2);
		Searcher.search(maze, maze.getStartRow(), maze.getStartColumn());
		OurSearcher.search(maze2, maze2.getStartRow(), maze2.getStartColumn());

		// Make sure everything's the same.
		checkMaze2D("MAZE2", maze2, maze);
	}

	@Test
	@SpecCheckTest(order = 29, nPoints = 2)
	public void testMazeExample3() {
		Maze maze = new Maze(MAZE3);
		Searcher.search(maze, maze.getStartRow(), maze.getStartColumn());
		OurSearcher.search(maze3, maze3.getStartRow(), maze3.getStartColumn());

		// Make sure everything's the same.
		checkMaze2D("MAZE3", maze3, maze);
	}

	@Test
	@SpecCheckTest(order = 30, nPoints = 2)
	public void testMazeExample4() {
		Maze maze = new Maze(MAZE4);
		Searcher.search(maze, maze.getStartRow(), maze.getStartColumn());
		OurSearcher.search(maze4, maze4.getStartRow(), maze4.getStartColumn());

		// Make sure everything's the same.
		checkMaze2D("MAZE4", maze4, maze);
	}

	@Test
	@SpecCheckTest(order = 31, nPoints = 2)
	public void testMazeExample5() {
		Maze maze = new Maze(MAZE5);
		Searcher.search(maze, maze.getStartRow(), maze.getStartColumn());
		OurSearcher.search(maze5, maze5.getStartRow(), maze5.getStartColumn());

		// Make sure everything's the same.
		checkMaze2D("MAZE5", maze5, maze);
	}

	/**
	 * Only SUCCEEDED is compared, in both directions: a cell expected SUCCEEDED but found
	 * otherwise fails, and so does one found SUCCEEDED but not expected. Any other difference,
	 * such as FAILED versus an exploring status, passes here. Both loops use the expected maze's
	 * height and width, so both mazes must have the same size, which holds because each test
	 * builds both from the same grid.
	 */
	private void checkMaze2DPath(String name, Maze expected, Maze actual) {
		// Make sure that SUCCEEDED cells are correct.  This is a subset of
		// behaviors tested by the full check of the maze, but if the path is wrong,
		// then we can report that problem here *without* having to wait for the full check.
		for (int row = 0; row < expected.getHeight(); row++) {
			for (int col = 0; col < expected.getWidth(); col++) {
				Status e = expected.getCell(row, col).getStatus();
				Status a = actual.getCell(row, col).getStatus();
				// Example: expected SUCCEEDED, actual FAILED at row 3 column 1 gives "Checking
				// path for MAZE1: Path missing SUCCEEDED cell at row 3 column 1: Expected
				// SUCCEEDED, found FAILED. ".
				if (e == Status.SUCCEEDED && a != Status.SUCCEEDED) {
					String msg =
							"Checking path for " + name + ": " +
									"Path missing SUCCEEDED cell at " +
									"row " + row + " column " + col + ": " +
									"Expected " + e + ", found " + a + ". ";
					fail(msg);
				} else if (e != Status.SUCCEEDED && a == Status.SUCCEEDED) {
					String msg =
							"Checking path for " + name + ": " +
									"Path has incorrect SUCCEEDED cell at " +
									"row " + row + " column " + col + ": " +
									"Expected " + e + ", found " + a + ". ";
					fail(msg);
				}
			}
		}
	}

	/**
	 * Scans row by row from the top-left corner and fails at the first cell whose status differs.
	 * Comparing with != is correct because Status is an enum, so each value is a single constant.
	 */
	private void checkMaze2D(String name, Maze expected, Maze actual) {
		// Here we make sure that the two mazes are identical.
		for (int row = 0; row < expected.getHeight(); row++) {
			for (int col = 0; col < expected.getWidth(); col++) {
				Status e = expected.getCell(row, col).getStatus();
				Status a = actual.getCell(row, col).getStatus();
				if (e != a) {
					String msg =
							"Checking solution for " + name + ": " +
									"Maze status at " +
									"row " + row + " column " + col + ": " +
									"Expected " + e + ", found " + a + ". ";
					fail(msg);
				}
			}
		}
	}

	private void printMaze(Maze m) {
		for (int row = 0; row < m.getHeight(); row++) {
			for (int col = 0; col < m.getWidth(); col++) {
				Status s = m.getCell(row, col).getStatus();
				char ch = ' ';
				switch (s) {
					case WALL:
						ch = '#';
						break;
					case GOAL:
						ch = '$';
						break;
					case EXPLORING_UP:
					case EXPLORING_DOWN:
					case EXPLORING_LEFT:
					case EXPLORING_RIGHT:
						ch = '?';
						break;
					case FAILED:
						ch = 'x';
						break;
					case SUCCEEDED:
						ch = '*';
						break;
				}
				System.out.print(ch);
			}
			System.out.println();
		}
	}


	/**
	 * Use bitwise comparison to verify the matching of the modifiers applied to a given member with the expected modifiers.
	 * If they do not match, an appropriate error message is returned.
	 *
	 * @param expected Expected modifiers for a member.
	 * @param actual   Actual modifiers of the member being tested.
	 * @return Empty if the two modifiers match, error message making the error clear otherwise.
	 */
	public static String getModifierDiff(int expected, int actual) {
		// Compares seven modifier flags one by one and appends one sentence for each mismatch,
		// phrased as the change needed. Example: expected STATIC | PUBLIC, actual PUBLIC. isStatic
		// differs and actual is not static, so no "not " is inserted and the result is "It should
		// be static. ". An empty string means none of these seven flags differ.
		String msg = "";
		if (Modifier.isStatic(expected) != Modifier.isStatic(actual)) {
			msg += "It should " + (Modifier.isStatic(actual) ? "not " : "") + "be static. ";
		}
		if (Modifier.isPublic(expected) != Modifier.isPublic(actual)) {
			msg += "It should " + (Modifier.isPublic(actual) ? "not " : "") + "be public. ";
		}
		if (Modifier.isProtected(expected) != Modifier.isProtected(actual)) {
			msg += "It should " + (Modifier.isProtected(actual) ? "not " : "") + "be protected. ";
		}
		if (Modifier.isPrivate(expected) != Modifier.isPrivate(actual)) {
			msg += "It should " + (Modifier.isPrivate(actual) ? "not " : "") + "be private. ";
		}
		if (Modifier.isFinal(expected) != Modifier.isFinal(actual)) {
			msg += "It should " + (Modifier.isFinal(actual) ? "not " : "") + "be final. ";
		}
		// Abstract is checked only when the interface flags agree, because an interface's
		// modifiers also carry the abstract bit, which would otherwise add a second sentence for
		// the same difference.
		if (Modifier.isInterface(expected) != Modifier.isInterface(actual)) {
			msg += "It should " + (Modifier.isInterface(actual) ? "not " : "") + "be interface. ";
		} else if (Modifier.isAbstract(expected) != Modifier.isAbstract(actual)) {
			msg += "It should " + (Modifier.isAbstract(actual) ? "not " : "") + "be abstract. ";
		}
		return msg;
	}

	/**
	 * Joins the canonical names with ", " and appends ".class" to each. For example, {Maze.class,
	 * int.class} gives "api.Maze.class, int.class", and an empty array gives "". Callers strip the
	 * ".class" suffixes to print a readable parameter list.
	 */
	private static String getTypesList(Class<?>[] types) {
		String list = "";
		if (types.length > 0) {
			list += types[0].getCanonicalName() + ".class";
			for (int i = 1; i < types.length; i++) {
				list += ", " + types[i].getCanonicalName() + ".class";
			}
			return list;
		} else {
			return list;
		}
	}

	@SpecCheckTest(order = 0)
	@Test
	/* Check that the given class exists */
	public void testForClasses() throws Exception {
		try {
			// Loading by the fully qualified name checks only that the class exists in package
			// mini2, and gives one clear message when it does not.
			Class.forName("mini2.Searcher");
		}
		catch(ClassNotFoundException e) {
			fail("A class by the name of mini2.Searcher could not be found. " +
					"Check case, spelling, and that you created your class in the right package.");
		}

	}

	@SpecCheckTest(order = 10)
	@Test
	/* Structural test for mini2.Searcher. */
	public void testMini2Searcher() throws Exception {
		Class<?> cls;
		try {
			cls = Class.forName("mini2.Searcher");
			// The class modifiers must equal PUBLIC exactly, so adding final or abstract also
			// fails, and getModifierDiff names the flag that differs.
			assertTrue("The modifiers for class mini2.Searcher are not correct. " +
							getModifierDiff(Modifier.PUBLIC, cls.getModifiers()),
					Modifier.PUBLIC == cls.getModifiers());
		}
		catch(ClassNotFoundException e) {
			// fail throws AssertionError, so the reflection calls below run only when the class
			// loaded.
			fail("A class by the name of mini2.Searcher could not be found. " +
					"Check case, spelling, and that you created your class in the right package.");
		}

		LinkedList<Field> fields = new LinkedList<>();
		Field actual;


		for (Field f : Class.forName("mini2.Searcher").getDeclaredFields()) {
			fields.add(f);
		}

		for (Iterator<Field> itr = fields.iterator(); itr.hasNext(); ) {
			actual = itr.next();
			// Static and instance fields alike must be private or protected, so public and
			// package-private fields fail the assertion in either branch.
			if (Modifier.isStatic(actual.getModifiers())) { // static fields
				assertTrue(String.format(
						"Field mini2.Searcher.%1$s is not in the specification. Any static fields " +
								"you add should be private.", actual.getName()),
						Modifier.isPrivate(actual.getModifiers()) ||
								Modifier.isProtected(actual.getModifiers()));
			} else { // instance variables
				assertTrue("Instance variables must be private (or possibly protected). mini2.Searcher." + actual.getName() + " is not. " +
						"The only public variables should be specified constants, which must be static and final.", Modifier.isPrivate(actual.getModifiers()) || Modifier.isProtected(actual.getModifiers()));
			}
		}

		java.util.List<Class<?>> exceptions = null;
		java.util.List<Class<?>> outlawedExceptions = null;
		LinkedList<Constructor<?>> ctors = new LinkedList<>();
		Constructor<?> actualCtor;


		for (Constructor<?> c : Class.forName("mini2.Searcher").getDeclaredConstructors()) {
			ctors.add(c);
		}
		for (Iterator<Constructor<?>> itr = ctors.iterator(); itr.hasNext(); ) {
			actualCtor = itr.next();
			// Only public constructors with parameters are rejected. A public no-argument
			// constructor, including the implicit default one, passes, and so does any non-public
			// constructor.
			if (Modifier.isPublic(actualCtor.getModifiers()) && actualCtor.getParameterTypes().length != 0) {
				fail(String.format("Constructor %1$s(%2$s) is not in the specification. Any constructors " +
								"you add should be private (or possibly protected).",
						actualCtor.getName(), getTypesList(actualCtor.getParameterTypes()).replaceAll(".class", "")));
			}
		}

		java.lang.reflect.Method method = null;

// ensure included methods
		try {
			// If search is missing, fail throws before method is used, so the null initial value
			// is never dereferenced below.
			method = Class.forName("mini2.Searcher").getDeclaredMethod("search", Maze.class, int.class, int.class);
		}
		catch(NoSuchMethodException e) {
			fail("You need a search method in class mini2.Searcher taking 3 arguments, having types api.Maze, int, int.");
		}
		assertEquals("Your method search(api.Maze, int, int) in class mini2.Searcher has the wrong return type.",
				boolean.class, method.getReturnType());
		// Exact equality with PUBLIC | STATIC means any extra flag, such as final or synchronized,
		// also fails, even though getModifierDiff reports only seven flags.
		assertTrue("The modifiers for method search(api.Maze, int, int) in class mini2.Searcher are not correct. " +
						getModifierDiff(Modifier.STATIC | Modifier.PUBLIC, method.getModifiers()),
				(Modifier.STATIC | Modifier.PUBLIC) == method.getModifiers());

// exceptions
		exceptions = Arrays.asList(method.getExceptionTypes());
		outlawedExceptions = Arrays.asList();
		for (Class<?> exception : exceptions) {
			assertFalse("The specification requires method search(api.Maze, int, int) in class mini2.Searcher to handle and not throw " +
							exception.getName() + ".",
					outlawedExceptions.contains(exception));
		}
// ensure excluded methods
		LinkedList<java.lang.reflect.Method> methods = new LinkedList<>();
		for (java.lang.reflect.Method m : Class.forName("mini2.Searcher").getDeclaredMethods()) {
			methods.add(m);
		}
		try {
			// search is looked up again and removed so that the loop below judges only the other
			// declared methods. The empty catch is reached only when search is absent, which the
			// earlier lookup has already reported.
			method = Class.forName("mini2.Searcher").getDeclaredMethod("search", Maze.class, int.class, int.class);
			methods.remove(method);
		}
		catch(NoSuchMethodException e) {
		}

		for (java.lang.reflect.Method m : methods) {
			// A method fails unless it is a bridge method, private, protected, or named main.
			// Package-private helpers therefore fail as well as public ones, and a method named
			// main passes whatever its signature.
			if (!m.isBridge() && !Modifier.isPrivate(m.getModifiers()) && !Modifier.isProtected(m.getModifiers()) &&
					!m.getName().equals("main")) {
				fail(String.format("Method mini2.Searcher.%1$s(%2$s) is not in the specification. Any " +
								"methods you add should be private (or possibly protected).",
						m.getName(), getTypesList(m.getParameterTypes()).replaceAll(".class", "")));
			}
		}

	}

	/**
	 * Watches one cell and checks each status change against an expected sequence while the search
	 * runs, so an out-of-order status fails at the moment it is set.
	 */
	private class ObserverImpl implements MazeObserver {
		/**
		 * Last status seen in a callback; it stays null until the first change arrives.
		 */
		private Status current;
		/**
		 * Statuses the cell must take, in order; count indexes the next one to match.
		 */
		Status[] expected;
		int count;

		public ObserverImpl(Status... expected) {
			this.expected = expected;
			current = null;
			count = 0;
		}

		@Override
		public void statusChanged(MazeCell cell) {
			// Updates beyond the expected list are ignored, so count never exceeds
			// expected.length. A mismatch throws AssertionError out of statusChanged into the code
			// that changed the cell's status.
			if (count < expected.length) {
				current = cell.getStatus();
				assertEquals(expected[count], current);
				count++;
			}
		}

		public int getCount() {
			return count;
		}

		public Status getCurrent() {
			return current;
		}

	}
}
