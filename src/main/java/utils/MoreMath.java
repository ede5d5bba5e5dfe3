package utils;

import java.util.List;
import java.util.Random;

/*
	This is a class that brings convenient mathematical functions to the project.
*/
public class MoreMath {

	private static Random rand = new Random();
	
	/*
		Get the sign (-1, 0 or 1) of a short value.
			returns integer of the sign.
	*/
	public static int sign( short v )
	{
		return v > 0 ? 1 : v < 0 ? -1 : 0;
	}
	
	/*
		Get the sign (-1, 0 or 1) of an integer.
			returns integer of the sign.
	*/
	public static int sign( int v )
	{
		return v > 0 ? 1 : v < 0 ? -1 : 0;
	}
	
	/*
		Get the sign (-1, 0 or 1) of a long.
			returns integer of the sign.
	*/
	public static int sign( long v )
	{
		return v > 0 ? 1 : v < 0 ? -1 : 0;
	}

	/*
		Get the sign (-1, 0 or 1) of a single float.
			returns integer of the sign.
	*/
	public static int sign( float v )
	{
		return v > 0 ? 1 : v < 0 ? -1 : 0;
	}
	
	/*
		Get the sign (-1, 0 or 1) of a double.
			returns integer of the sign.
	*/
	public static int sign( double v )
	{
		return v > 0 ? 1 : v < 0 ? -1 : 0;
	}

	public static int random(int max) {
		// Rounding gives 0..max inclusive with the ends half as likely: max 2 yields 0, 1, 2 at
		// 1/4, 1/2, 1/4.
		return (int) Math.round(Math.random() * max);
	}
	
	public static int random(int min, int max) {
		return (min + random(max - min));
	}
	
	public static float random(float max) {
		return (float) Math.random() * max;
	}
	
	public static float random(float min, float max) {
		return (min + random(max - min));
	}
	
	public static Object random(List list) {
		// Indices stay within 0..size-1; an empty list makes get throw.
		return list.get(random(list.size() - 1));
	}
	
	public static double gausian() {
		return rand.nextGaussian();
	}
	
	public static boolean chance(float p) {
		// A p of 1 or more always passes; a negative p never does.
		if (Math.random() <= p) { 
			return true;
		} else {
			return false;
		}
	}
	
	public static boolean isPowerOfTwo(int n) {
		// Also true for 0 and for Integer.MIN_VALUE.
		if (((n & (n-1)) == 0)) {
			return true;
		} 
		return false; 
	}
	
	public static int getBitCount(int n) {
		int count = 0;
		int m = n;
		// Negative input returns 0, since the loop only runs while the value is positive.
		while (m > 0) {
			count += (m & 1);
			m >>= 1;
		}
		return count;
	}
	
}
