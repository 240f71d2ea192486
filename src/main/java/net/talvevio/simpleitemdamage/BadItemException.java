/*
 * Unchecked error for a bad config entry; its message is the reason followed by the entry's path.
 */
package net.talvevio.simpleitemdamage;

public class BadItemException extends RuntimeException {

    private static final long serialVersionUID = 2936724684922781269L;

    public BadItemException(String itemName, String why)
    {
        super(why + "\n Item: " + itemName);
    }
}
