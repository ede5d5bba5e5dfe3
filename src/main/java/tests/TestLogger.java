package tests;

import junit.framework.TestCase;

import utils.Logger;

/**
 * Each new Logger replaces the shared static mode and log stream.
 */
public class TestLogger extends TestCase{

	Logger test;
	
	public void testCreation() {
		test = new Logger(Logger.NOTE | Logger.OUT_TO_WINDOW);
	}
	
	public void testMessage1() {
		test = new Logger(Logger.ALL);
		test.println("This is but a test.", Logger.NOTE);
		test.println("This is a warning.", Logger.WARNING);
		test.println("This is an exception.", Logger.EXCEPTION);
	}
	
	public void testMessage2() {
		// Only NOTE passes the mode check; WARNING and EXCEPTION share no bit with it.
		test = new Logger(Logger.NOTE | Logger.OUT_TO_FILE);
		test.println("This is but a test.", Logger.NOTE);
		test.println("This is a warning.", Logger.WARNING);
		test.println("This is an exception.", Logger.EXCEPTION);
	}
	
	
}
