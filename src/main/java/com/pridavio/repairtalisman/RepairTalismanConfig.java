/*
 * Reads the talisman's settings from a Java properties file into public static fields that the
 * rest of the mod reads directly. load() starts from the field initialisers as fallbacks, parses
 * each key, clamps the numeric ones and assigns the results back to the fields. If the file is
 * missing, it writes the resulting values out through save(). Call load() once, before anything
 * reads the fields.
 */
package com.pridavio.repairtalisman;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

/**
 * Loads settings from a {@link Properties} file once at startup. If the file doesn't exist yet, it
 * gets written out with the current values so the options are easy to discover.
 */
public final class RepairTalismanConfig {
    /** Number of game ticks between repair pulses. 20 ticks = 1 second. */
    public static int intervalTicks = 60;

    /** Durability points restored per stack per pulse. */
    public static int repairAmount = 1;

    /** When true, the talisman only does anything while it occupies a hotbar slot (0-8). */
    public static boolean onlyInHotbar = false;

    /**
     * When false, inventory slots from Inventory.INVENTORY_SIZE upward are skipped during a pulse,
     * except the offhand slot.
     */
    public static boolean repairArmor = true;
    /**
     * Checked separately for Inventory.SLOT_OFFHAND, so it applies even when repairArmor is false.
     */
    public static boolean repairOffhand = true;

    private RepairTalismanConfig() {}

    /**
     * A read failure only logs a warning: props stays partly or fully empty and every missing key
     * falls back to the current field value.
     */
    public static void load(Path file) {
        Properties props = new Properties();
        if (Files.exists(file)) {
            try (InputStream in = Files.newInputStream(file)) {
                props.load(in);
            } catch (IOException e) {
                RepairTalismanMod.LOGGER.warn("Could not read {}; using defaults", file, e);
            }
        }

        // The clamps hold intervalTicks at 1 or more, so the item's tickCount modulo never divides
        // by zero. For example, 0 becomes 1 and 100000 becomes 72000.
        intervalTicks = clamp(readInt(props, "intervalTicks", intervalTicks), 1, 72000);
        repairAmount = clamp(readInt(props, "repairAmount", repairAmount), 1, 10000);
        onlyInHotbar = readBool(props, "onlyInHotbar", onlyInHotbar);
        repairArmor = readBool(props, "repairArmor", repairArmor);
        repairOffhand = readBool(props, "repairOffhand", repairOffhand);

        // A file that exists but could not be read is left untouched; only an absent file is
        // created.
        if (!Files.exists(file)) {
            save(file);
        }
    }

    /**
     * Writes all five current field values, so it must run after load has assigned them.
     */
    private static void save(Path file) {
        Properties props = new Properties();
        props.setProperty("intervalTicks", Integer.toString(intervalTicks));
        props.setProperty("repairAmount", Integer.toString(repairAmount));
        props.setProperty("onlyInHotbar", Boolean.toString(onlyInHotbar));
        props.setProperty("repairArmor", Boolean.toString(repairArmor));
        props.setProperty("repairOffhand", Boolean.toString(repairOffhand));

        try {
            // Creates the config directory if it is absent, since newOutputStream does not create
            // parent folders.
            Files.createDirectories(file.getParent());
            try (OutputStream out = Files.newOutputStream(file)) {
                props.store(out, "Repair Talisman settings. intervalTicks: ticks between repair pulses (20 = 1 second)."
                        + " repairAmount: durability restored per item per pulse. onlyInHotbar: talisman must be in the hotbar to work.");
            }
        } catch (IOException e) {
            RepairTalismanMod.LOGGER.warn("Could not write {}", file, e);
        }
    }

    /**
     * An absent key returns the fallback silently; a non-numeric value such as "abc" logs a
     * warning and also returns the fallback.
     */
    private static int readInt(Properties props, String key, int fallback) {
        String raw = props.getProperty(key);
        if (raw == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(raw.trim());
        } catch (NumberFormatException e) {
            RepairTalismanMod.LOGGER.warn("Bad value for {} in config ({}); using {}", key, raw, fallback);
            return fallback;
        }
    }

    /**
     * Boolean.parseBoolean accepts only "true" in any letter case, so a value like "yes" or "1"
     * reads as false without a warning.
     */
    private static boolean readBool(Properties props, String key, boolean fallback) {
        String raw = props.getProperty(key);
        return raw == null ? fallback : Boolean.parseBoolean(raw.trim());
    }

    /**
     * Bounds the value from above first, then from below: clamp(-5, 1, 10000) gives max(1, -5) =
     * 1.
     */
    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
