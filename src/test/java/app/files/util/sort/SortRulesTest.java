/*
 * Robolectric test that sorts plain File objects, which need not exist on disk, with two of the
 * package's comparators and compares the resulting names.
 */
package app.files.util.sort;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SortRulesTest
{
    private static List<String> names(List<File> files)
    {
        List<String> out = new ArrayList<>();
        for (File f : files)
            out.add(f.getName());
        return out;
    }

    @Test
    public void nameOrderIgnoresCaseAndExtensionOrderIgnoresName()
    {
        List<File> files = new ArrayList<>(Arrays.asList(new File("b.txt"), new File("A.zip"), new File("c.apk")));
        Collections.sort(files, new NameComparator());
        // A.zip ahead of b.txt shows that NameComparator compares names without regard to case.
        assertEquals(Arrays.asList("A.zip", "b.txt", "c.apk"), names(files));

        Collections.sort(files, new SortedNameComparator());
        // SortedNameComparator orders by extension, apk before txt before zip, whatever the names
        // are.
        assertEquals(Arrays.asList("c.apk", "b.txt", "A.zip"), names(files));
    }
}
