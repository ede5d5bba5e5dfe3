/*
 * Checks the mode names Logger reports, logs at three levels, and, for file output, compares the
 * day's log file before and after logging.
 */
package tests;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import junit.framework.TestCase;

import utils.Logger;

/**
 * Each new Logger replaces the shared static mode and log stream.
 */
public class TestLogger extends TestCase{

	Logger test;
	
	public void testCreation() {
		test = new Logger(Logger.NOTE | Logger.OUT_TO_WINDOW);
		assertEquals("NOTE OUT_TO_WINDOW", Logger.printLevels());
	}
	
	public void testMessage1() {
		test = new Logger(Logger.ALL);
		test.println("This is but a test.", Logger.NOTE);
		test.println("This is a warning.", Logger.WARNING);
		test.println("This is an exception.", Logger.EXCEPTION);
	}
	
	public void testMessage2() throws Exception {
		// Only NOTE passes the mode check; WARNING and EXCEPTION share no bit with it.
		test = new Logger(Logger.NOTE | Logger.OUT_TO_FILE);
		Calendar date = Calendar.getInstance();
		// Calendar months count from zero, hence the +1, and the parts are not zero-padded, so
		// March 5 gives year-3-5.log.
		File log = new File("./logs/" + date.get(Calendar.YEAR) + "-" + (date.get(Calendar.MONTH) + 1) + "-" + date.get(Calendar.DAY_OF_MONTH) + ".log");
		// The file must already exist, or readString throws; its current length marks where this
		// run's output begins.
		int start = Files.readString(log.toPath()).length();
		String run = " " + System.nanoTime();
		test.println("This is but a test." + run, Logger.NOTE);
		test.println("This is a warning." + run, Logger.WARNING);
		test.println("This is an exception." + run, Logger.EXCEPTION);
		// Exactly one line, ending in a newline, may be appended.
		assertEquals("This is but a test." + run + "\n", Files.readString(log.toPath()).substring(start));
		assertEquals("NOTE OUT_TO_FILE", Logger.printLevels());
	}
	
	
}
