/*
 * Declares no fields of its own; every value it carries comes from BaseVo.
 */
package com.belrano.pridenix.bean;

/** code、message */
public class NewsCommentBean extends BaseVo {

	private static final long serialVersionUID = 1L;
}
