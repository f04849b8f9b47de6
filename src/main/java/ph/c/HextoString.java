/*
 * Declares an empty class in ph.c with no fields or methods.
 */
package ph.c;

public class HextoString {

}
