/*
 * Calls jknot3's arithmetic and matrix routines directly on small inputs and checks exact results:
 * residues, rounding, gcd, row reduction with and without a modulus, Smith form, Dowker checking,
 * reading of the notation and text layout.
 */
import org.junit.Test;

import static org.junit.Assert.*;

// The rules the jobs rest on: residues, rounding, row and Smith reduction,
// the Dowker legality check and the reading of my notation
public class jknot3Test {
  jknot3 jZ = new jknot3();

  @Test public void modResiduesAreCentredOnZero() {
    // mder2 returns a residue in (-m/2, m/2]: -3 mod 5 is 2 and 3 mod 5 is -2; for 4 the tie -2
    // goes to 2; a modulus of 0 gives 0.
    assertEquals(2, jZ.mder2(-3, 5));
    assertEquals(-2, jZ.mder2(3, 5));
    assertEquals(2, jZ.mder2(-2, 4));
    assertEquals(-1, jZ.mder2(3, 4));
    assertEquals(0, jZ.mder2(7, 0));
    // mder returns a residue from 0 up to |m|-1, even for a negative modulus.
    assertEquals(4, jZ.mder(-1, 5));
    assertEquals(2, jZ.mder(7, -5));
  }

  @Test public void floorAndRundRoundTowardMinusInfinity() {
    assertEquals(-4, jZ.floor(-7, 2));
    assertEquals(3, jZ.floor(7, 2));
    // rund rounds halves upward: 3.5 gives 4 and -3.5 gives -3.
    assertEquals(4, jZ.rund(7, 2));
    assertEquals(-3, jZ.rund(-7, 2));
    assertEquals(0, jZ.floor(7, 0));
    assertEquals(6, jZ.gcdd(-12, 18));
    assertEquals(4, jZ.gcdd(0, -4));
  }

  @Test public void rowReductionMakesEachPivotTheColumnsGcd() {
    assertArrayEquals(new int[][]{{2}, {0}}, jZ.kallsl(new int[][]{{4}, {6}}));
    // The pivot is made positive by negating its whole row.
    assertArrayEquals(new int[][]{{3, -1}}, jZ.kallsl(new int[][]{{-3, 1}}));
    // A zero column is skipped and its pivot comes from the next column.
    assertArrayEquals(new int[][]{{0, 1}, {0, 0}}, jZ.kallsl(new int[][]{{0, 2}, {0, 3}}));
  }

  @Test public void rowReductionBringsEntriesAboveAPivotIntoTheCentredRange() {
    // The 4 above pivot 3 has 3 taken away, leaving 1.
    assertArrayEquals(new int[][]{{1, 1}, {0, 3}}, jZ.kallsl(new int[][]{{1, 4}, {0, 3}}));
  }

  @Test public void modRowReductionReducesEveryEntry() {
    assertArrayEquals(new int[][]{{1, -1}, {0, 0}}, jZ.kallsl(1, 1, new int[][]{{2, 1}, {0, 3}}, 3));
    assertArrayEquals(new int[][]{{3, 1}, {0, 4}}, jZ.kallsl(new int[][]{{3, 1}, {0, 4}}, 0));
  }

  @Test public void smithFormFindsTheGcdOfTheWholeBlock() {
    assertArrayEquals(new int[][]{{1, 0}, {0, 6}}, jZ.kallsm(new int[][]{{2, 0}, {0, 3}}));
    assertArrayEquals(new int[][]{{1, 0}, {0, 2}}, jZ.kallsm(new int[][]{{2, 0}, {0, 3}}, 4));
    // The only nonzero entry moves to the top left and its sign becomes positive.
    assertArrayEquals(new int[][]{{4, 0}, {0, 0}}, jZ.kallsm(new int[][]{{0, 0}, {0, -4}}));
  }

  @Test public void dowkerMustBeEvenAndFrom2To2n() {
    // 8 exceeds 2n = 6 and 0 is below 2.
    assertEquals("Default User Err: ie unkont", jZ.bfzl("4,6,8"));
    assertEquals("Default User Err: ie unkont", jZ.bfzl("4,0,2"));
    assertEquals("3,1,2;", jZ.bfzl("-4,-6,-2"));
  }

  @Test public void semicolonsInMyNotationEndLinkComponents() {
    assertEquals("  2 -2\r\n -2  2\r\n", jZ.b1zl("2;1;", false, false, false));
    assertEquals("  1 -1\r\n -1  1\r\n", jZ.b1zl("2,1", false, false, false));
  }

  @Test public void columnsAreAlignedToTheirWidestEntry() {
    // Every entry is padded here to width 3, the width of 10 or -3 plus one space.
    assertEquals(" 10  1  0\r\n -3 -2  0\r\n", jZ.kbzl(new int[][]{{10, 1, 0}, {-3, -2, 0}}, false));
  }
}
