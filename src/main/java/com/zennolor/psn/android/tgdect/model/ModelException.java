package com.zennolor.psn.android.tgdect.model;

/**
 * Thrown when a parameter string from the base cannot be parsed or the call list is inconsistent.
 */
public class ModelException extends Exception {

	private static final long serialVersionUID = 1L;

	public ModelException(String message) {
		super(message);
	}
}
