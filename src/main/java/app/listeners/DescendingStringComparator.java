/*
 * Sorts strings in reverse natural order by comparing the right value to the left: compare("a",
 * "b") returns "b".compareTo("a"), which is positive, so "b" comes first.
 */
package app.listeners;

import com.ixritro.gardenphotoframes.AlbumActivity;

import java.util.Comparator;

public final class DescendingStringComparator implements Comparator {
    @Override
    public final int compare(Object leftValue, Object rightValue) {
        String s1 = (String) leftValue;
        String s2 = (String) rightValue;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(s1, "s");
        return s2.compareTo(s1);
    }
}
