package unnamed;

import com.library.light.func.lightmessenger.ggao.ConfigKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;

/**
 * Names int constants by their ConfigKey annotation.
 */
public class ConstantNames {
	/**
	 * Maps the value of each annotated static int field of the class to its ConfigKey name.
	 */
	public static HashMap<Integer, String> namesOf(Class<?> type) {
		HashMap<Integer, String> names = new HashMap<>();
		for (Field field : type.getDeclaredFields()) {
			ConfigKey key = field.getAnnotation(ConfigKey.class);
			// getInt(null) needs a static int field, so any other field is skipped even if
			// annotated.
			if (key == null || field.getType() != int.class || !Modifier.isStatic(field.getModifiers())) {
				continue;
			}
			try {
				// Lets private constants be read too.
				field.setAccessible(true);
				// Two fields with one value keep the last name read, and getDeclaredFields has no
				// set order.
				names.put(field.getInt(null), key.value());
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return names;
	}
}
