// Part of the AMap search stand-ins, not an AMap class: reads their tab-separated data files
// (stubs/data/amap) from the class path, skipping blank and '#' comment lines.
package com.amap.api.services.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class DataFile {

    private DataFile() {
    }

    /** The trimmed fields of each row that has at least the given number of columns. */
    public static List<String[]> rows(String resource, int columns) throws IOException {
        InputStream in = DataFile.class.getClassLoader() == null ? null
                : DataFile.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) {
            throw new IOException("missing class-path resource " + resource);
        }
        List<String[]> rows = new ArrayList<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = r.readLine()) != null) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("\t");
                if (f.length < columns) {
                    continue;
                }
                for (int i = 0; i < f.length; i++) {
                    f[i] = f[i].trim();
                }
                rows.add(f);
            }
        }
        return rows;
    }
}
