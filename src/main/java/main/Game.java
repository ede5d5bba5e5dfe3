package main;

import javax.swing.JFrame;

import utils.Logger;

/**
 * Starts the game: java main.Game [map name], the map read from ./maps.
 */
public class Game extends JFrame {

	private static final long serialVersionUID = 1L;

	private static final String DEFAULT_MAP = "arena";

	public static void main(String[] args) {
		Logger log = new Logger(Logger.NOTE | Logger.WARNING | Logger.EXCEPTION | Logger.OUT_TO_FILE);
		Controller controller = new Controller(args.length > 0 ? args[0] : DEFAULT_MAP, log);
		Game game = new Game();
		game.setDefaultCloseOperation(EXIT_ON_CLOSE);
		game.add(controller);
		game.pack();
		game.setVisible(true);
		// The canvas needs keyboard focus, or the arrow keys never reach KeyAndMouseBehavior.
		controller.getComponent(0).requestFocusInWindow();
	}
}
