// Obfuscated name of the multifiledownloader library's FileUtils.formatFileSize: hands on to the copied util.FileUtils.
package com.github.valnetro.multifiledownloader.c;

import com.github.valnetro.multifiledownloader.util.FileUtils;

public class b_2 {
    public static String a(long size) {
        return FileUtils.formatFileSize(size);
    }
}
