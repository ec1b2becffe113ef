// Stand-in for Bukkit's configuration file, on SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends HashMap<String, Object> {
	public void load(File file) throws IOException {
		try (Reader reader = new FileReader(file)) {
			Map<String, Object> values = new Yaml().load(reader);
			if (values != null) putAll(values);
		}
	}

	public void save(File file) throws IOException {
		try (Writer writer = new FileWriter(file)) { new Yaml().dump(this, writer); }
	}

	/**
	 * Dotted paths stay one flat key here, unlike Bukkit, which nests sections.
	 */
	public void set(String path, Object value) { put(path, value); }

	public List<String> getStringList(String path) { return get(path) instanceof List list ? list : new ArrayList<>(); }
}
