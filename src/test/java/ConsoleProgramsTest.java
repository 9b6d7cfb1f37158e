/*
 * Checks small console programs by feeding typed input through a byte stream set as System.in and
 * capturing System.out in a buffer, then comparing the printed text or, for static helpers, the
 * returned values. The run helper sets the input, redirects output, calls a main, restores output
 * and returns the captured UTF-8 text. Input stays replaced until restore runs after each test.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

public class ConsoleProgramsTest {
    /**
     * Captured when the test instance is built, before any test swaps the streams, so restore can
     * put the real console back.
     */
    private final InputStream in = System.in;
    private final PrintStream out = System.out;

    @After
    public void restore() {
        System.setIn(in);
        System.setOut(out);
    }

    private void input(String text) {
        System.setIn(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** Runs a main with the given typed input and returns what it printed. */
    private String run(Runnable main, String text) {
        input(text);
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush is on so that everything printed has reached the buffer before it is read
        // back.
        System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
        main.run();
        // Output is restored at once so later assertion messages reach the console; input is left
        // for restore.
        System.setOut(out);
        return buffer.toString(StandardCharsets.UTF_8);
    }

    @Test
    public void powerOfModMainPrintsTheDiscreteLogOrMinusOne() {
        // 3^4 = 81 and 81 mod 7 = 4, so z = 4. Powers of 2 mod 7 cycle through 2, 4, 1, so 3 never
        // appears and -1 is printed. Only the start is compared because the text after it holds a
        // varying timing.
        assertTrue(run(() -> PowerOfMod.main(new String[0]), "3 4 7\n").startsWith("3^z mod 7= 4 となるz= 4　計算時間："));
        assertTrue(run(() -> PowerOfMod.main(new String[0]), "2 3 7\n").startsWith("2^z mod 7= 3 となるz= -1　"));
    }

    @Test
    public void powerOfModByMultiplicationAndByBinaryExponent() {
        assertEquals(4, PowerOfMod.powerOfMod(3, 4, 7));
        assertEquals(4, PowerOfMod.powerOfMod_(3, 4, 7));
        // 3^5 = 243 = 34*7 + 5, so the result is 5; exponent 0 gives 1 in both versions.
        assertEquals(5, PowerOfMod.powerOfMod_(3, 5, 7));
        assertEquals(1, PowerOfMod.powerOfMod(3, 0, 7));
        assertEquals(1, PowerOfMod.powerOfMod_(3, 0, 7));
    }

    @Test
    public void programTestDividesAndKeepsPOnZeroOrNonNumber() {
        assertEquals("100/5=20\n", run(() -> ProgramTest.main(new String[0]), "5\n"));
        // A divisor of zero prints the exception text and leaves p at 100; a non-number keeps n at
        // 1, giving 100/1.
        assertEquals("java.lang.ArithmeticException: / by zero pの値は変わりません\n100/0=100\n",
                run(() -> ProgramTest.main(new String[0]), "0\n"));
        assertEquals("abcは不正。n=1のままです\n100/1=100\n", run(() -> ProgramTest.main(new String[0]), "abc\n"));
    }

    @Test
    public void getDataOverloadsReadUntilNegativeOrEndValue() {
        double[] a = new double[5];
        // The one-element array acts as an out-parameter, so the count written by getData is
        // visible here.
        int[] count = new int[1];
        input("1.5 2.5 -1\n");
        ProgramTest.getData(count, a);
        assertEquals(2, count[0]);
        assertArrayEquals(new double[] {1.5, 2.5, 0, 0, 0}, a, 0);

        ProgramTest.Int n = new ProgramTest.Int();
        input("7 -3\n");
        ProgramTest.getData(n, a);
        assertEquals(1, n.v);
        assertEquals(7, a[0], 0);

        input("4 5 6 9\n");
        // 9 is the end value, so only 4, 5 and 6 are stored and counted; the earlier 2.5 in a[1]
        // is overwritten.
        assertEquals(3, ProgramTest.getData(a, 9));
        assertArrayEquals(new double[] {4, 5, 6, 0, 0}, a, 0);

        int unchanged = 0;
        input("8 9\n");
        // A plain int is passed by value, so the caller's variable stays 0 whatever getData
        // counts.
        ProgramTest.getData(unchanged, a, 9);
        assertEquals(0, unchanged);
        assertEquals(8, a[0], 0);
    }

    @Test
    public void soinsuuBunkaiPrintsPrimeFactorsInOrder() {
        // 12 = 2*2*3, printed one factor per line in ascending order; 1 has no prime factors and
        // prints nothing.
        assertEquals("2\n2\n3\n", run(() -> SoinsuuBunkai.main(new String[0]), "12\n"));
        assertEquals("97\n", run(() -> SoinsuuBunkai.main(new String[0]), "97\n"));
        assertEquals("", run(() -> SoinsuuBunkai.main(new String[0]), "1\n"));
    }

    @Test
    public void sortingMainPrintsSmallArraysBeforeAndAfterQuickSort() {
        // Exactly four lines are expected: the unsorted values, a timing line, the sorted values
        // and another timing line.
        String[] lines = run(() -> Sorting.main(new String[0]), "8\n41\n0\n").split("\n");
        assertEquals(4, lines.length);
        int[] before = Arrays.stream(lines[0].trim().split(" ")).mapToInt(Integer::parseInt).toArray();
        int[] after = Arrays.stream(lines[2].trim().split(" ")).mapToInt(Integer::parseInt).toArray();
        assertEquals(8, before.length);
        assertTrue(Arrays.stream(before).allMatch(v -> v >= 0 && v < 16));
        Arrays.sort(before);
        assertArrayEquals(before, after);
        assertTrue(lines[1].endsWith("ミリ秒  ") && lines[3].endsWith("ミリ秒  "));
    }

    @Test
    public void quickSortAndSelectionSortHandleDuplicates() {
        int[] quick = {3, 1, 3, 0, 2, 2, 5, 1};
        int[] selection = quick.clone();
        Sorting.quickSort(quick);
        Sorting.selectionSort(selection);
        assertArrayEquals(new int[] {0, 1, 1, 2, 2, 3, 3, 5}, quick);
        assertArrayEquals(quick, selection);
    }

    @Test
    public void typeValuePrintsAFloatQuotient() {
        // No input is given because this main reads none.
        assertEquals("2.5\n", run(() -> TypeValue.main(new String[0]), ""));
    }
}
