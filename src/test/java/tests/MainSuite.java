package tests;

import junit.framework.Test;
import junit.framework.TestSuite;

public class MainSuite {
	
	/**
	 * Builds a suite from TestLogger's test methods for a JUnit runner.
	 */
	public static Test suite() {
		return new TestSuite(TestLogger.class);
	}
}
