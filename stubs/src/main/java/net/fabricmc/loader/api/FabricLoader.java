// Stands in for Fabric Loader: a mod is a class-path folder with a fabric.mod.json; the game folder is the working one.
package net.fabricmc.loader.api;

import java.net.URL;
import java.nio.file.*;
import java.util.*;

import com.google.gson.*;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    /** Each fabric.mod.json on the class path and its folder, found once. */
    public static final Map<JsonObject, Path> MODS = read();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return Path.of("config").toAbsolutePath();
    }

    public Optional<ModContainer> getModContainer(String id) {
        return MODS.entrySet().stream().filter(mod -> mod.getKey().get("id").getAsString().equals(id))
                .map(mod -> (ModContainer) () -> List.of(mod.getValue())).findFirst();
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        try {
            for (JsonObject mod : MODS.keySet()) {
                // Each mod must list this key as an array of class names. Fabric Loader also skips
                // mods that lack the key, and it accepts object entries and field or method
                // references.
                for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray(key)) {
                    entrypoints.add(type.cast(Class.forName(name.getAsString()).getConstructor().newInstance()));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return entrypoints;
    }

    private static Map<JsonObject, Path> read() {
        Map<JsonObject, Path> mods = new LinkedHashMap<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
                Path file = Path.of(url.toURI());
                mods.put(new JsonParser().parse(Files.readString(file)).getAsJsonObject(), file.getParent());
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return mods;
    }
}
