/*
 * Checked exception for BTChip errors that can carry a numeric status word (sw). toString appends
 * that status in hex whenever it is not zero.
 */
package io.taldano.monerokit.btchip;

/**
 * BTChip Exceptions
 */
public class BTChipException extends Exception {

	private static final long serialVersionUID = 5512803003827126405L;

	/**
	 * Stays 0 when the exception is built without a status word, and 0 is treated as "none".
	 */
	private int sw;

	public BTChipException(String message) {
		super(message);
	}
	
	public BTChipException(String message, Throwable e) {
		super(message, e);
	}
	
	public BTChipException(String message, int sw) {
		super(message);
		this.sw = sw;
	}
	
	public int getSW() {
		return sw;
	}
	
	@Override
	public String toString() {
		if (sw == 0) {
			return "BTChip Exception : " + this.getMessage();
		}
		else {
			// The status word is written in hex with no padding, so 0x6982 prints as 6982.
			return "BTChip Exception : " + this.getMessage() + " " + Integer.toHexString(sw);
		}
	}

}
