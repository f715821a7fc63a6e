package stub;

/**
 * Stand-in for Umeng's analytics service, which can't be reached here: it prints each event and
 * error that it is handed as one line.
 */
public class Analytics {

	public static void onEvent(String text) {
		System.out.println("event " + text);
	}

	public static void reportError(String text) {
		System.out.println("error " + text);
	}
}
