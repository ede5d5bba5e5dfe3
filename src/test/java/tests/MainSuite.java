package tests;

import junit.framework.TestSuite;

public class MainSuite {
	
	/**
	 * Builds a suite from TestLogger's test methods; it is not returned.
	 */
	public static void suit() {
		new TestSuite(TestLogger.class);
	}
}
