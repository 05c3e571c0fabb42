// Stand-in for the Minecraft server's FileConfiguration: the top-level keys of a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileConfiguration {
	private Map<String, Object> values = new HashMap<String, Object>();

	public FileConfiguration(File file) {
		try {
			if (file.exists() && file.length() > 0)
				values = new org.yaml.snakeyaml.Yaml().load(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public String getString(String path) {
		return values.get(path) == null ? null : values.get(path).toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(values.get(path));
	}

	public int getInt(String path) {
		return values.get(path) instanceof Number ? ((Number) values.get(path)).intValue() : 0;
	}

	@SuppressWarnings("unchecked")
	public List<String> getStringList(String path) {
		// Returns the YAML list as it is, so numbers in it stay numbers; Bukkit turns each element
		// into a String.
		return values.get(path) instanceof List ? (List<String>) values.get(path) : new ArrayList<String>();
	}
}
