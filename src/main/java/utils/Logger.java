/*
 * Writes messages to a per-day log file under ./logs, to standard output, or both, filtered by bit
 * flags. The constructor sets the mode and opens the day's file, then print checks each message's
 * flags against the mode before writing. The mode and stream are static, so every instance shares
 * them, and changeMode or a later constructor affects all of them.
 */
package utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Calendar;

public class Logger {
	
	public static final int NONE 				= 0x0001;
	
	public static final int OUT_TO_FILE 		= 0x0002;
	public static final int OUT_TO_WINDOW 		= 0x0004;
	
	//STACKABLE
	public static final int DEBUG				= 0x0008;
	public static final int NOTE				= 0x0010;//Normal, not important.
	public static final int WARNING				= 0x0020;
	public static final int EXCEPTION			= 0x0040;
	
	//MUST BOOLEAN WITH PREVIOUS
	public static final int PROPERTIES 			= 0x0080;
	public static final int TERRAIN_GENERATION 	= 0x0100;
	public static final int SPELL 				= 0x0200;
	public static final int TRAP 				= 0x0400;
	public static final int ENCHANT 			= 0x0800;
	public static final int OBJECT_MANAGER		= 0x1000;
	public static final int TREE				= 0x2000;
	public static final int COLLISION			= 0x4000;
	
	/**
	 * 0x3FFF sets the bits from 0x0001 through 0x2000 only, so COLLISION (0x4000) is outside it.
	 */
	public static final int ALL 				= 0x3FFF;
	
	//The mode this should run at.
	private static int mode = 0;
	private static boolean append = false;
	//Output to the log file
	private static PrintStream logOutput;
	//the name of this log.
	private static String currentDate;
	
	public Logger(int outputTypes) {
		
		mode = outputTypes;
		
		Calendar date = Calendar.getInstance();
		// Calendar months start at zero, hence the +1; a single-digit month or day is not
		// zero-padded.
		currentDate = date.get(Calendar.YEAR) + "-" + (date.get(Calendar.MONTH) + 1) + "-" + date.get(Calendar.DAY_OF_MONTH);
		
		File logFile = new File("./logs/" + currentDate + ".log");
		if (logFile.exists()) {
			append = true;
		} else {
			try {
				logFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}

			append = false;
		}

		try {
			PrintStream previous = logOutput;
			// When append is true, entries already written to the same day's file are kept.
			logOutput = new PrintStream(new FileOutputStream(logFile, append));
			// The earlier instance's stream is closed only after the new one has opened.
			if (previous != null)
				previous.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

	}
	
	public void print(String output, int outputType) {
		
		// The message is dropped unless its flags share at least one bit with the mode.
		if ((outputType & mode) > 0) {
			
			// With NOTE in the mode, every message that passed the check above is written.
			// Otherwise EXCEPTION or WARNING must be set in both values, so mode OUT_TO_FILE|DEBUG
			// with a DEBUG message writes nothing.
			if ((mode & OUT_TO_FILE) > 0) {
				//calculate the output type
				if (  ((mode & EXCEPTION) > 0) && ((outputType & EXCEPTION) > 0) || 
				      ((mode & WARNING) > 0) && ((outputType & WARNING) > 0) ||
				      ((mode & NOTE) > 0) ) {
					logOutput.print(output);
				}
			}

			if ((mode & OUT_TO_WINDOW) > 0) {
				if (  ((mode & EXCEPTION) > 0) && ((outputType & EXCEPTION) > 0) || 
				      ((mode & WARNING) > 0) && ((outputType & WARNING) > 0) ||
				      ((mode & NOTE) > 0) ) {
					System.out.print(output);
				}
			}
			
		}
		
	}
	
	public void println(String output, int outputType) {
		print(output + "\n", outputType);
	}
	
	public void println(String output) {
		// Messages logged without a type count as NOTE.
		println(output, NOTE);
	}
	
	public void close() {
		if (logOutput != null) {
			logOutput.close();
		}
	}
	
	public void changeMode(int newMode) {
		mode = newMode;
	}
	
	public int getMode() {
		return mode;
	}
	
	public static String printLevels() {
		String levels = "";
		if ((mode & DEBUG) > 0) levels += "DEBUG ";
		if ((mode & NOTE) > 0) levels += "NOTE ";
		if ((mode & WARNING) > 0) levels += "WARNING ";
		if ((mode & EXCEPTION) > 0) levels += "EXCEPTION ";
		if ((mode & OUT_TO_FILE) > 0) levels += "OUT_TO_FILE ";
		if ((mode & OUT_TO_WINDOW) > 0) levels += "OUT_TO_WINDOW ";
		// trim drops the trailing space and gives an empty string when no listed flag is set.
		return levels.trim();
	}
	
}
