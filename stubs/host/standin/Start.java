/*
 * The start: runs the console (StartConsole, the engine's and the device's part) as a Robolectric
 * JUnit class and ends the JVM, since Robolectric's main thread is not a daemon.
 * Run it with: mvn -q test-compile exec:java
 */
package standin;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public class Start {
	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(StartConsole.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
