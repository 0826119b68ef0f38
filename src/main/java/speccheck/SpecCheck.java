/*
 * Runs a class of JUnit 4 checks, records each check as it starts and each failure as it happens,
 * then builds a report with points read from each check's SpecCheckTest. The run order, and so the
 * report order, is the annotation's order with method names breaking ties. testAndZip prints that
 * report, then zips the given files whether or not the checks passed.
 */
package speccheck;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.runner.Description;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.notification.Failure;
import org.junit.runner.notification.RunListener;

/**
 * Grades a class of JUnit 4 checks annotated with SpecCheckTest, and builds the submission archive.
 */
public class SpecCheck {
    /**
     * Runs the class's checks in their order, ties by name, and returns a line per check and the
     * points earned of the total.
     */
    public static String grade(Class<?> testClass) {
        List<Description> checks = new ArrayList<>();
        Map<Description, Failure> failures = new HashMap<>();
        JUnitCore core = new JUnitCore();
        // The listener fills both collections during core.run: checks keeps start order, which is
        // the sorted order, and a passing check gets no entry in failures.
        core.addListener(new RunListener() {
            @Override
            public void testStarted(Description check) {
                checks.add(check);
            }

            @Override
            public void testFailure(Failure failure) {
                failures.put(failure.getDescription(), failure);
            }
        });
        // The comparator reads each check's SpecCheckTest, so every test method in the class needs
        // one.
        core.run(Request.aClass(testClass).sortWith(
                Comparator.comparingInt((Description check) -> check.getAnnotation(SpecCheckTest.class).order())
                        .thenComparing(Description::getMethodName)));

        StringBuilder report = new StringBuilder();
        int earned = 0;
        int total = 0;
        for (Description check : checks) {
            SpecCheckTest spec = check.getAnnotation(SpecCheckTest.class);
            Failure failure = failures.get(check);
            // Every check adds to total, but only one with no recorded failure adds to earned;
            // checks worth 0, 2 and 3 with the 3-point one failing give 2 of 5.
            total += spec.nPoints();
            if (failure == null) {
                earned += spec.nPoints();
                report.append("PASS ").append(check.getMethodName()).append('\n');
            } else {
                // msg is joined to the exception text with no separator, so a message must carry
                // its own trailing space.
                report.append("FAIL ").append(check.getMethodName()).append(": ")
                        .append(spec.msg()).append(failure.getException()).append('\n');
            }
        }
        return report.append(earned).append(" of ").append(total).append(" points").toString();
    }

    /**
     * Grades the class and prints the report, then writes zipName.zip holding each file under
     * packageName.
     */
    public static void testAndZip(Class<?> testClass, String zipName, String packageName, String... files) {
        System.out.println(grade(testClass));
        Path zip = Paths.get(zipName + ".zip");
        // Closing the stream at the end of the try finishes the archive; an IOException is
        // printed, not thrown.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip.toFile()))) {
            for (String file : files) {
                Path path = Paths.get(file);
                // Only the file name is kept under packageName, so
                // src/main/java/mini2/Searcher.java becomes mini2/Searcher.java.
                out.putNextEntry(new ZipEntry(packageName + "/" + path.getFileName()));
                Files.copy(path, out);
                out.closeEntry();
            }
            System.out.println("Wrote " + zip.toAbsolutePath());
        } catch (IOException e) {
            System.out.println("Could not write " + zip + ": " + e);
        }
    }
}
