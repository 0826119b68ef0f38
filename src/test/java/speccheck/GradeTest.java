/*
 * Checks SpecCheck's grading and zipping against the real SpecChecker, a small fixture class and a
 * compiled stub search. The last test grades inside a separate class loader so a search that
 * returns false at once replaces the built Searcher.
 */
package speccheck;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.zip.ZipFile;

import javax.tools.ToolProvider;

import org.hamcrest.Matcher;
import org.junit.Test;

import mini2.SpecChecker;

public class GradeTest {
    /**
     * Graded fixture: a and b tie on order 1, so the name puts a first, and only b fails.
     */
    public static class Checks {
        @Test
        @SpecCheckTest(order = 1, nPoints = 3, msg = "why ")
        public void b() {
            fail("boom");
        }

        @Test
        @SpecCheckTest(order = 1, nPoints = 2)
        public void a() {
        }

        @Test
        @SpecCheckTest(order = 0)
        public void c() {
        }
    }

    @Test
    public void shippedSearcherEarnsFullPoints() {
        String report = SpecCheck.grade(SpecChecker.class);
        assertTrue(report, report.endsWith("\n25 of 25 points"));
        assertFalse(report, report.contains("FAIL"));
    }

    @Test
    public void reportFollowsOrderAndCountsPassedPoints() {
        // c runs first with order 0 and 0 points; a passes for 2; b fails, losing 3, so 2 of 5.
        assertEquals("PASS c\nPASS a\nFAIL b: why java.lang.AssertionError: boom\n2 of 5 points",
                SpecCheck.grade(Checks.class));
    }

    @Test
    public void archiveHoldsSearcherSource() throws Exception {
        String source = "src/main/java/mini2/Searcher.java";
        SpecCheck.testAndZip(Checks.class, "target/submit", "mini2", source);
        try (ZipFile zip = new ZipFile("target/submit.zip")) {
            assertArrayEquals(Files.readAllBytes(Paths.get(source)),
                    zip.getInputStream(zip.getEntry("mini2/Searcher.java")).readAllBytes());
        }
    }

    @Test
    public void searchThatNeverUpdatesCellsFailsExploringChecks() throws Exception {
        Path dir = Files.createDirectories(Paths.get("target/idle"));
        // Compiled against the built classes so it can refer to api.Maze.
        Path source = Files.write(dir.resolve("Searcher.java"), ("package mini2; public class Searcher {"
                + " public static boolean search(api.Maze maze, int row, int col) { return false; } }").getBytes());
        URL classes = location(SpecChecker.class);
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
                "-cp", Paths.get(classes.toURI()).toString(), "-d", dir.toString(), source.toString()));
        URL[] path = {dir.toUri().toURL(), classes, location(Test.class), location(Matcher.class)};
        // With a null parent, classes come only from these locations, and the stub's folder is
        // listed first, so its mini2.Searcher is found before the built one; SpecCheck is loaded
        // the same way so grade sees that loader's annotation.
        try (URLClassLoader loader = new URLClassLoader(path, null)) {
            String report = (String) loader.loadClass("speccheck.SpecCheck").getMethod("grade", Class.class)
                    .invoke(null, loader.loadClass("mini2.SpecChecker"));
            assertTrue(report, report.contains("FAIL testExploring0"));
            assertTrue(report, report.contains("FAIL testExploring1"));
        }
    }

    /**
     * Gives the folder or jar the class was loaded from.
     */
    private static URL location(Class<?> type) {
        return type.getProtectionDomain().getCodeSource().getLocation();
    }
}
