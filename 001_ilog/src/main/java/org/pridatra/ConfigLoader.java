/*
 * Loads a properties file once in the constructor and then answers typed lookups from it. Each
 * typed getter trims the raw text before parsing it. The list getters split on commas and trim
 * each piece, and getIntegerList builds on getStringList. A missing key gives null from get and a
 * NullPointerException from the typed getters; an unreadable file surfaces as
 * UncheckedIOException.
 */
package org.pridatra;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Reads a run's settings from a Java properties file. Lists are comma-separated values.
 */
public class ConfigLoader {
    private final Properties properties = new Properties();

    public ConfigLoader(String path) {
        try (InputStream in = new FileInputStream(path)) {
            properties.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public boolean containsKey(String key) {
        return properties.containsKey(key);
    }

    public String get(String key) {
        return properties.getProperty(key);
    }

    public Integer getInteger(String key) {
        return Integer.valueOf(get(key).trim());
    }

    public Double getDouble(String key) {
        return Double.valueOf(get(key).trim());
    }

    public List<String> getStringList(String key) {
        List<String> values = new ArrayList<>();
        // split drops trailing empty strings, so "1,2," gives [1, 2], but "1,,2" keeps an empty
        // middle element, which getIntegerList then fails to parse.
        for (String value : get(key).split(",")) {
            values.add(value.trim());
        }
        return values;
    }

    public List<Integer> getIntegerList(String key) {
        List<Integer> values = new ArrayList<>();
        for (String value : getStringList(key)) {
            values.add(Integer.valueOf(value));
        }
        return values;
    }

    /** The class that the value names. */
    public Class<?> getClass(String key) {
        try {
            // The trimmed value must be a fully qualified class name that the current class loader
            // can find.
            return Class.forName(get(key).trim());
        } catch (ClassNotFoundException e) {
            // Rethrown unchecked, so callers do not have to handle ClassNotFoundException.
            throw new IllegalArgumentException(e);
        }
    }
}
