/*
 * Checks FileSizeUtil on real files in a JUnit temporary folder: byte counts for a file and a
 * nested folder, conversion to each unit, and formatted strings. It also covers a missing file and
 * a locale with a comma decimal separator.
 */
package com.belmeVex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.belmeVex.com.utils.FileSizeUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class FileSizeUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void sizesOfFilesAndFoldersInEachUnit() throws Exception {
        // a.bin holds 1536 bytes at the top level and sub/b.bin holds 1048576 nested, so the
        // folder total 1536 + 1048576 = 1050112 shows that the walk enters subfolders.
        File dir = tmp.newFolder("clips");
        Files.write(new File(dir, "a.bin").toPath(), new byte[1536]);
        File sub = new File(dir, "sub");
        sub.mkdir();
        Files.write(new File(sub, "b.bin").toPath(), new byte[1048576]);

        assertEquals(1536, FileSizeUtil.getFileSize(new File(dir, "a.bin")));
        assertEquals(1050112, FileSizeUtil.getFileSizes(dir));
        // 1536 / 1024 = 1.5 KB, expected exactly (delta 0).
        assertEquals(1.5, FileSizeUtil.getFileOrFilesSize(new File(dir, "a.bin").getPath(), FileSizeUtil.SIZETYPE_KB), 0);
        assertEquals(1.0, FileSizeUtil.getFileOrFilesSize(sub, FileSizeUtil.SIZETYPE_MB), 0);
        assertEquals("1.00MB", FileSizeUtil.getAutoFileOrFilesSize(sub.getPath()));
        // Zero formats as "0B" with no decimals; other sizes get two decimals, as in 512 giving
        // "512.00B" and 2 × 1073741824 giving "2.00GB".
        assertEquals("0B", FileSizeUtil.FormetFileSize(0));
        assertEquals("512.00B", FileSizeUtil.FormetFileSize(512));
        assertEquals("2.00GB", FileSizeUtil.FormetFileSize(2L * 1073741824));
    }

    @Test
    public void missingFileMeasuresZeroAndIsNotCreated() throws Exception {
        File missing = new File(tmp.getRoot(), "gone.mp4");
        // A missing path measures 0, and exists() stays false afterwards, so measuring does not
        // create the file.
        assertEquals(0, FileSizeUtil.getFileSize(missing));
        assertEquals(0.0, FileSizeUtil.getFileOrFilesSize(missing, FileSizeUtil.SIZETYPE_B), 0);
        assertFalse(missing.exists());
    }

    @Test
    public void unitValuesDoNotDependOnTheLocale() throws Exception {
        Locale before = Locale.getDefault();
        // Germany's decimal separator is a comma; the KB value must still be exactly 1.5. The
        // finally block restores the previous default so later tests run in their usual locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            File f = tmp.newFile("a.jpg");
            Files.write(f.toPath(), new byte[1536]);
            assertEquals(1.5, FileSizeUtil.getFileOrFilesSize(f, FileSizeUtil.SIZETYPE_KB), 0);
        } finally {
            Locale.setDefault(before);
        }
    }
}
