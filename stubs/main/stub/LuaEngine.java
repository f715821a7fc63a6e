package stub;

/**
 * Stand-in for the native Lua engine, which can't be had here: it takes every call from Java to
 * Lua and prints it as one line, "J2L <name> <data>".
 */
public class LuaEngine {

	public static void call(String name, String data) {
		System.out.println("J2L " + name + " " + data);
	}
}
