/*
 * Checks that, once NativeViewFactory$6 is loaded, its three static int tables hold the listed
 * values in order. The second table is a reordering rather than 1 to 4.
 */
package com.inmobi.ads;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeViewFactorySwitchMapsTest {
    @Test
    public void loadingFillsTheThreeTablesWithTheirCaseNumbers() {
        assertArrayEquals(new int[] {1, 2, 3, 4}, NativeViewFactory$6.viewStateKindMap);
        assertArrayEquals(new int[] {2, 4, 3, 1}, NativeViewFactory$6.typeKindMap);
        assertArrayEquals(new int[] {1, 2, 3, 4, 5, 6, 7, 8}, NativeViewFactory$6.assetTypeMap);
    }
}
