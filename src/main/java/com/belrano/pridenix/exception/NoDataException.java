/*
 * Checked exception holding only a message, so callers must catch or declare it.
 */
package com.belrano.pridenix.exception;

/**
 * 服务器没有返回数据
 */
public class NoDataException extends Exception {

	private static final long serialVersionUID = 1L;

	public NoDataException(String message) {
		super(message);
	}
}
